/*
 * A word puzzle screen in which thirteen one-letter boxes must spell a fixed word. Four of the
 * boxes are seeded as hints, and the score and letters persist in a local SQLite database.
 * onCreate binds the boxes, seeds a state row once, restores it and checks it silently before
 * wiring listeners. After that, every text change runs checkAnswers, which saves state and, on a
 * full match, locks the boxes, unlocks the next level's row and offers a return to the levels
 * menu. Two clickable labels spend score: revealing a letter costs 10 and highlighting wrong
 * letters costs 5, both floored at zero.
 */
package com.prilavel.patrickross.cryptoworld;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Every view field below is looked up again by several methods, so each of them works against the
 * current layout rather than relying on one earlier binding.
 */
public class Level18 extends AppCompatActivity {
    TextView L18score, L18showLetter, L18showMistake;
    /**
     * Boxes in screen order C, H, A, R, L, E, S, D, A2, R2, W, I, N. That order matches columns
     * letter1 to letter13 of tbl_state18. A, R, A2 and R2 are the hint boxes and are left out of
     * the focus chain, the reveal chain and the mistake check.
     */
    EditText answerC, answerH, answerA, answerR, answerL, answerE, answerS, answerD, answerA2, answerR2, answerW, answerI, answerN;

    /**
     * Used as a whitelist: the filter accepts inserted text only when it appears as a substring of
     * this string. A typed uppercase "C" passes, while a lowercase "c" is not found and is
     * dropped.
     */
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    // Rejects text that is not part of blockCharacterSet; longer accepted input loses its last character
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" discards the insertion, e.g. "q" or "XZ". The empty string passes
            // because every string contains it, so clearing a box or setText("") is not blocked.
            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            }

            // A multi-character run that passed the check, such as "ABC", is inserted as "AB".
            if (source != null && source.length() > 1) {
                return source.toString().substring(0, source.toString().length() - 1).toString().toUpperCase();
            }

            // Null tells the framework to keep the source as is, so a single valid letter is
            // inserted unchanged.
            return null;
        }
    };

    //VOLUME
    private void checkvolumeStatus2(){
        // tbl_volume is created if absent so the query cannot fail on a fresh install. Any row
        // whose status is 'volume' starts the game service; no such row stops it.
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        Cursor c = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        if(c.moveToFirst()){
            startService(new Intent(this, game.class));
        }
        else{
            stopService(new Intent(this, game.class));
        }
        c.close();
        db.close();
    }
    @Override
    protected void onPause(){
        super.onPause();
        // Stopping on every pause means the service runs only while this screen is in front;
        // onResume decides whether it restarts.
        stopService(new Intent(Level18.this, game.class));
    }
    @Override
    protected void onResume(){
        super.onResume();
        // Runs on each resume, including the one right after onCreate, so the volume setting is
        // re-read each time the screen returns.
        checkvolumeStatus2();
    }

    /**
     * Called from every box's TextWatcher. Each box is compared case-insensitively with its
     * expected letter, and all thirteen must match. Unlike checkAnswers2, it saves state in both
     * branches, and on success it also unlocks the next level and shows the completion dialog.
     */
    private void checkAnswers()
    {
        try
        {
            L18showLetter = (TextView)findViewById(R.id.tv18_showLetter);
            L18showMistake = (TextView)findViewById(R.id.tv18_showMistake);

            // Lowercasing lets the uppercase letters the filter admits match the lowercase
            // literals below. An empty box yields "" and fails its test.
            String c = answerC.getText().toString().toLowerCase();
            String h = answerH.getText().toString().toLowerCase();
            String a = answerA.getText().toString().toLowerCase();
            String r = answerR.getText().toString().toLowerCase();
            String l = answerL.getText().toString().toLowerCase();
            String e = answerE.getText().toString().toLowerCase();
            String s = answerS.getText().toString().toLowerCase();
            String d = answerD.getText().toString().toLowerCase();
            String a2 = answerA2.getText().toString().toLowerCase();
            String r2 = answerR2.getText().toString().toLowerCase();
            String w = answerW.getText().toString().toLowerCase();
            String i = answerI.getText().toString().toLowerCase();
            String n = answerN.getText().toString().toLowerCase();

            // Each box is tested against its own letter, so the repeated A and R must both be in
            // their own positions; an "A" typed into answerR fails.
            if (c.equals("c") && h.equals("h") && a.equals("a") && r.equals("r") && l.equals("l") && e.equals("e") && s.equals("s")
                    && d.equals("d") && a2.equals("a") && r2.equals("r") && w.equals("w") && i.equals("i") && n.equals("n"))
            {
                // Green text on gray marks every box as solved.
                answerC.setTextColor(Color.GREEN);
                answerC.setBackgroundColor(Color.GRAY);
                answerH.setTextColor(Color.GREEN);
                answerH.setBackgroundColor(Color.GRAY);
                answerA.setTextColor(Color.GREEN);
                answerA.setBackgroundColor(Color.GRAY);
                answerR.setTextColor(Color.GREEN);
                answerR.setBackgroundColor(Color.GRAY);
                answerL.setTextColor(Color.GREEN);
                answerL.setBackgroundColor(Color.GRAY);
                answerE.setTextColor(Color.GREEN);
                answerE.setBackgroundColor(Color.GRAY);
                answerS.setTextColor(Color.GREEN);
                answerS.setBackgroundColor(Color.GRAY);
                answerD.setTextColor(Color.GREEN);
                answerD.setBackgroundColor(Color.GRAY);
                answerA2.setTextColor(Color.GREEN);
                answerA2.setBackgroundColor(Color.GRAY);
                answerR2.setTextColor(Color.GREEN);
                answerR2.setBackgroundColor(Color.GRAY);
                answerW.setTextColor(Color.GREEN);
                answerW.setBackgroundColor(Color.GRAY);
                answerI.setTextColor(Color.GREEN);
                answerI.setBackgroundColor(Color.GRAY);
                answerN.setTextColor(Color.GREEN);
                answerN.setBackgroundColor(Color.GRAY);

                // Disabled boxes take no more user input, so the solved word stays as is.
                answerC.setEnabled(false);
                answerH.setEnabled(false);
                answerA.setEnabled(false);
                answerR.setEnabled(false);
                answerL.setEnabled(false);
                answerE.setEnabled(false);
                answerS.setEnabled(false);
                answerD.setEnabled(false);
                answerA2.setEnabled(false);
                answerR2.setEnabled(false);
                answerW.setEnabled(false);
                answerI.setEnabled(false);
                answerN.setEnabled(false);

                L18showLetter.setEnabled(false);
                L18showMistake.setEnabled(false);
                // Stores the final letters and score in tbl_state18 and copies the score into
                // tbl_levels before the next level is unlocked.
                saveState();
                unlockNextLevel();
                // The message reads the score from the label, the same value saveState has just
                // written. "No" only closes the dialog and leaves the locked puzzle on screen.
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage("Wow, you've completed the level, and your score is: " + L18score.getText().toString() + "! Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int id)
                            {
                                // finish() removes this screen from the back stack after opening
                                // the levels menu.
                                Intent j = new Intent(Level18.this, Levels.class);
                                startActivity(j);
                                finish();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }

            else
            {
                // On a wrong or incomplete answer, the nine non-hint boxes go back to black, which
                // clears any red left by showMistakes. A, R, A2 and R2 keep the green set by
                // InitialHint.
                answerC.setTextColor(Color.BLACK);
                answerH.setTextColor(Color.BLACK);
                answerL.setTextColor(Color.BLACK);
                answerE.setTextColor(Color.BLACK);
                answerS.setTextColor(Color.BLACK);
                answerD.setTextColor(Color.BLACK);
                answerW.setTextColor(Color.BLACK);
                answerI.setTextColor(Color.BLACK);
                answerN.setTextColor(Color.BLACK);
                // Saving on every change means a partially filled puzzle is restored the next time
                // the screen opens.
                saveState();
            }
        }
        catch (Exception Ex)
        {
            // Any exception during the check is shown in a long toast; the check is not retried
            // until the next text change.
            Toast.makeText(Level18.this, "Check Answer Error: " + Ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reached only from the success branch of checkAnswers. tbl_levels is created with question,
     * state and score columns if absent; on a fresh table the updates match no rows.
     */
    private void unlockNextLevel()
    {
        try
        {
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            // Level numbers are stored as text, so the row is matched by the string '19'.
            db.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '19';");
            db.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '18';");
            db.close();
        }
        catch (Exception ex)
        {
            Toast.makeText(this, "Unlock Next Level Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Colours the four seeded hint boxes green. It is called from retrieveState after the letters
     * are restored, and later resets to black skip these boxes.
     */
    private void InitialHint() {
        answerA.setTextColor(Color.GREEN);
        answerR.setTextColor(Color.GREEN);
        answerA2.setTextColor(Color.GREEN);
        answerR2.setTextColor(Color.GREEN);
    }
    /**
     * Inserts the starting row only when tbl_state18 is empty, so progress survives restarts. It
     * must run before saveState and retrieveState, which only update or read an existing row with
     * id '18'.
     */
    private void createState()
    {
        try
        {
            L18score = (TextView)findViewById(R.id.tv18_score);
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state18(id VHARCHAR, score VARCHAR, letter1 VARCHAR, " +
                    "letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR," +
                    " letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, " +
                    "letter12 VARCHAR, letter13 VARCHAR);");
            // Any existing row counts as seeded; its id is not checked.
            Cursor seeded = db.rawQuery("SELECT * FROM tbl_state18", null);
            if (!seeded.moveToFirst()) {
                // Starting score is 100. letter3/letter4 and letter9/letter10 hold A and R, which
                // retrieveState puts into answerA, answerR, answerA2 and answerR2; the other nine
                // boxes start empty.
                db.execSQL("INSERT INTO tbl_state18 VALUES('18', '100', '', '', 'A', 'R', '', '', '', '', 'A', 'R', '', '', '');");
            }
            seeded.close();
            db.close();
        }
        catch (Exception ex)
        {
            Toast.makeText(this, "Create State Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Writes the score label and all thirteen box texts into the id '18' row, then copies the
     * score into tbl_levels for question '18'. It rebinds every box and its filter first, the same
     * binding onCreate does. It only updates, so nothing is stored if createState never inserted
     * the row.
     */
    private void saveState()
    {
        try
        {
            answerC = (EditText)findViewById(R.id.et18_C);
            answerC.setFilters(new InputFilter[]{filter});
            answerH = (EditText)findViewById(R.id.et18_H);
            answerH.setFilters(new InputFilter[]{filter});
            answerA = (EditText)findViewById(R.id.et18_A);
            answerA.setFilters(new InputFilter[]{filter});
            answerR = (EditText)findViewById(R.id.et18_R);
            answerR.setFilters(new InputFilter[]{filter});
            answerL = (EditText)findViewById(R.id.et18_L);
            answerL.setFilters(new InputFilter[]{filter});
            answerE = (EditText)findViewById(R.id.et18_E);
            answerE.setFilters(new InputFilter[]{filter});
            answerS = (EditText)findViewById(R.id.et18_S);
            answerS.setFilters(new InputFilter[]{filter});
            answerD = (EditText)findViewById(R.id.et18_D);
            answerD.setFilters(new InputFilter[]{filter});
            answerA2 = (EditText)findViewById(R.id.et18_A1);
            answerA2.setFilters(new InputFilter[]{filter});
            answerR2 = (EditText)findViewById(R.id.et18_R1);
            answerR2.setFilters(new InputFilter[]{filter});
            answerW = (EditText)findViewById(R.id.et18_W);
            answerW.setFilters(new InputFilter[]{filter});
            answerI = (EditText)findViewById(R.id.et18_I);
            answerI.setFilters(new InputFilter[]{filter});
            answerN = (EditText)findViewById(R.id.et18_N);
            answerN.setFilters(new InputFilter[]{filter});

            L18score = (TextView)findViewById(R.id.tv18_score);
            String score = L18score.getText().toString();
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state18(id VHARCHAR, score VARCHAR, letter1 VARCHAR, " +
                    "letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR," +
                    " letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, " +
                    "letter12 VARCHAR, letter13 VARCHAR);");
            // Column order letter1 to letter13 follows box order C, H, A, R, L, E, S, D, A2, R2,
            // W, I, N. Changing one side without the other would restore letters into the wrong
            // boxes.
            db.execSQL("UPDATE tbl_state18 SET id = '18'," +
                    " score = '" + score + "', letter1='" + answerC.getText().toString() + "', letter2 = '" + answerH.getText().toString() +
                    "', letter3 = '" + answerA.getText().toString() + "', letter4 = '" + answerR.getText().toString() +
                    "', letter5 = '" + answerL.getText().toString() + "', letter6 = '" + answerE.getText().toString() +
                    "', letter7 = '" + answerS.getText().toString() + "', letter8 = '" + answerD.getText().toString() +
                    "', letter9 = '" + answerA2.getText().toString() + "', letter10 = '" + answerR2.getText().toString() +
                    "', letter11 = '" + answerW.getText().toString() + "', letter12 = '" + answerI.getText().toString() +
                    "', letter13 = '" + answerN.getText().toString() + "' WHERE id = '18';");
            // The score is stored as text, and the level key is built by concatenating the int 18
            // into '18'.
            String s = "UPDATE tbl_levels SET score = '" + score + "' WHERE question = '" + 18 + "'";
            db.execSQL(s);
            db.close();
        }
        catch (Exception ex)
        {
            Toast.makeText(this, "Save State Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Loads the id '18' row into the score label and the boxes. It runs in onCreate before any
     * TextWatcher is added, so these setText calls trigger no checkAnswers, focus jumps or saves.
     * Each restored letter still passes through the input filter.
     */
    private void retrieveState()
    {
        try
        {
            answerC = (EditText)findViewById(R.id.et18_C);
            answerC.setFilters(new InputFilter[]{filter});
            answerH = (EditText)findViewById(R.id.et18_H);
            answerH.setFilters(new InputFilter[]{filter});
            answerA = (EditText)findViewById(R.id.et18_A);
            answerA.setFilters(new InputFilter[]{filter});
            answerR = (EditText)findViewById(R.id.et18_R);
            answerR.setFilters(new InputFilter[]{filter});
            answerL = (EditText)findViewById(R.id.et18_L);
            answerL.setFilters(new InputFilter[]{filter});
            answerE = (EditText)findViewById(R.id.et18_E);
            answerE.setFilters(new InputFilter[]{filter});
            answerS = (EditText)findViewById(R.id.et18_S);
            answerS.setFilters(new InputFilter[]{filter});
            answerD = (EditText)findViewById(R.id.et18_D);
            answerD.setFilters(new InputFilter[]{filter});
            answerA2 = (EditText)findViewById(R.id.et18_A1);
            answerA2.setFilters(new InputFilter[]{filter});
            answerR2 = (EditText)findViewById(R.id.et18_R1);
            answerR2.setFilters(new InputFilter[]{filter});
            answerW = (EditText)findViewById(R.id.et18_W);
            answerW.setFilters(new InputFilter[]{filter});
            answerI = (EditText)findViewById(R.id.et18_I);
            answerI.setFilters(new InputFilter[]{filter});
            answerN = (EditText)findViewById(R.id.et18_N);
            answerN.setFilters(new InputFilter[]{filter});

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state18(id VHARCHAR, score VARCHAR, letter1 VARCHAR, " +
                    "letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR," +
                    " letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, " +
                    "letter12 VARCHAR, letter13 VARCHAR);");
            // If no row is found, the views keep their layout defaults and no hint colour is
            // applied.
            Cursor c = db.rawQuery("SELECT * FROM tbl_state18 WHERE id = '18' ", null);
            if (c.moveToFirst())
            {
                // Column 0 is id, 1 is score, and 2 to 14 are letter1 to letter13. For example,
                // the seeded row puts "100" in the label, 'A' from column 4 into answerA and 'R'
                // from column 11 into answerR2.
                L18score.setText(c.getString(1));
                answerC.setText(c.getString(2));
                answerH.setText(c.getString(3));
                answerA.setText(c.getString(4));
                answerR.setText(c.getString(5));
                answerL.setText(c.getString(6));
                answerE.setText(c.getString(7));
                answerS.setText(c.getString(8));
                answerD.setText(c.getString(9));
                answerA2.setText(c.getString(10));
                answerR2.setText(c.getString(11));
                answerW.setText(c.getString(12));
                answerI.setText(c.getString(13));
                answerN.setText(c.getString(14));
                // The hint colour is applied after the letters are set, on every successful load.
                InitialHint();
            }
            c.close();
            db.close();
        }
        catch (Exception ex)
        {
            Toast.makeText(this, "Retrieve State Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Runs the same test and solved styling as checkAnswers but saves nothing, unlocks nothing and
     * shows no dialog. onCreate uses it so a puzzle solved earlier reopens locked without
     * repeating the completion flow. It also binds the two hint labels, which onCreate relies on
     * when it sets their click listeners.
     */
    private void checkAnswers2()
    {
        try
        {
            L18showLetter = (TextView)findViewById(R.id.tv18_showLetter);
            L18showMistake = (TextView)findViewById(R.id.tv18_showMistake);

            String c = answerC.getText().toString().toLowerCase();
            String h = answerH.getText().toString().toLowerCase();
            String a = answerA.getText().toString().toLowerCase();
            String r = answerR.getText().toString().toLowerCase();
            String l = answerL.getText().toString().toLowerCase();
            String e = answerE.getText().toString().toLowerCase();
            String s = answerS.getText().toString().toLowerCase();
            String d = answerD.getText().toString().toLowerCase();
            String a2 = answerA2.getText().toString().toLowerCase();
            String r2 = answerR2.getText().toString().toLowerCase();
            String w = answerW.getText().toString().toLowerCase();
            String i = answerI.getText().toString().toLowerCase();
            String n = answerN.getText().toString().toLowerCase();

            if (c.equals("c") && h.equals("h") && a.equals("a") && r.equals("r") && l.equals("l") && e.equals("e") && s.equals("s")
                    && d.equals("d") && a2.equals("a") && r2.equals("r") && w.equals("w") && i.equals("i") && n.equals("n"))
            {
                answerC.setTextColor(Color.GREEN);
                answerC.setBackgroundColor(Color.GRAY);
                answerH.setTextColor(Color.GREEN);
                answerH.setBackgroundColor(Color.GRAY);
                answerA.setTextColor(Color.GREEN);
                answerA.setBackgroundColor(Color.GRAY);
                answerR.setTextColor(Color.GREEN);
                answerR.setBackgroundColor(Color.GRAY);
                answerL.setTextColor(Color.GREEN);
                answerL.setBackgroundColor(Color.GRAY);
                answerE.setTextColor(Color.GREEN);
                answerE.setBackgroundColor(Color.GRAY);
                answerS.setTextColor(Color.GREEN);
                answerS.setBackgroundColor(Color.GRAY);
                answerD.setTextColor(Color.GREEN);
                answerD.setBackgroundColor(Color.GRAY);
                answerA2.setTextColor(Color.GREEN);
                answerA2.setBackgroundColor(Color.GRAY);
                answerR2.setTextColor(Color.GREEN);
                answerR2.setBackgroundColor(Color.GRAY);
                answerW.setTextColor(Color.GREEN);
                answerW.setBackgroundColor(Color.GRAY);
                answerI.setTextColor(Color.GREEN);
                answerI.setBackgroundColor(Color.GRAY);
                answerN.setTextColor(Color.GREEN);
                answerN.setBackgroundColor(Color.GRAY);

                answerC.setEnabled(false);
                answerH.setEnabled(false);
                answerA.setEnabled(false);
                answerR.setEnabled(false);
                answerL.setEnabled(false);
                answerE.setEnabled(false);
                answerS.setEnabled(false);
                answerD.setEnabled(false);
                answerA2.setEnabled(false);
                answerR2.setEnabled(false);
                answerW.setEnabled(false);
                answerI.setEnabled(false);
                answerN.setEnabled(false);

                L18showLetter.setEnabled(false);
                L18showMistake.setEnabled(false);
            }

            else
            {
                // The same nine-box reset as in checkAnswers; the hint boxes keep their green.
                answerC.setTextColor(Color.BLACK);
                answerH.setTextColor(Color.BLACK);
                answerL.setTextColor(Color.BLACK);
                answerE.setTextColor(Color.BLACK);
                answerS.setTextColor(Color.BLACK);
                answerD.setTextColor(Color.BLACK);
                answerW.setTextColor(Color.BLACK);
                answerI.setTextColor(Color.BLACK);
                answerN.setTextColor(Color.BLACK);
            }
        }
        catch (Exception Ex)
        {
            Toast.makeText(this, "Check Answers2 Error: " + Ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Turns red each of the nine non-hint boxes that is filled but wrong; empty boxes and hint
     * boxes are left alone. The 5-point deduction applies on every click, whether or not any box
     * was wrong. The red itself is not stored; the next wrong-answer check turns it back to black.
     */
    private void showMistakes()
    {
        try
        {
            // The expected-letter test lowercases the text, while the emptiness test uses the raw
            // text. So "C" counts as correct and "" is skipped.
            if (!answerC.getText().toString().toLowerCase().equals("c") && !answerC.getText().toString().equals("")){answerC.setTextColor(Color.RED);}
            if (!answerH.getText().toString().toLowerCase().equals("h") && !answerH.getText().toString().equals("")) {answerH.setTextColor(Color.RED);}
            if (!answerL.getText().toString().toLowerCase().equals("l") && !answerL.getText().toString().equals("")){answerL.setTextColor(Color.RED);}
            if (!answerE.getText().toString().toLowerCase().equals("e") && !answerE.getText().toString().equals("")){answerE.setTextColor(Color.RED);}
            if (!answerS.getText().toString().toLowerCase().equals("s") && !answerS.getText().toString().equals("")){answerS.setTextColor(Color.RED);}
            if (!answerD.getText().toString().toLowerCase().equals("d") && !answerD.getText().toString().equals("")) {answerD.setTextColor(Color.RED);}
            if (!answerW.getText().toString().toLowerCase().equals("w") && !answerW.getText().toString().equals("")) {answerW.setTextColor(Color.RED);}
            if (!answerI.getText().toString().toLowerCase().equals("i") && !answerI.getText().toString().equals("")){answerI.setTextColor(Color.RED);}
            if (!answerN.getText().toString().toLowerCase().equals("n") && !answerN.getText().toString().equals("")) {answerN.setTextColor(Color.RED);}

            // Deducting before saveState means the reduced score is what gets persisted.
            minusScore5();
            saveState();
        }
        catch (Exception ep)
        {
            Toast.makeText(this, "Show Mistakes Error: " + ep.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reveals the letter for whichever non-hint box has focus, provided that box is empty, at a
     * cost of 10 points. Boxes are tested in chain order and the first match wins. A focused hint
     * box matches none of the branches and falls through to the toast.
     */
    private void showLetters()
    {
        try
        {
            if (answerC.isFocused() && answerC.getText().toString().equals(""))
            {
                // The deduction comes before setText because setting the letter fires that box's
                // TextWatcher. The watcher runs checkAnswers and its saveState with the lowered
                // score already on the label, then moves focus to the next box.
                minusScore10();
                answerC.setText("C");
            }
            else if (answerH.isFocused() && answerH.getText().toString().equals("")) {
                minusScore10();
                answerH.setText("H");
            }
            else if (answerL.isFocused() && answerL.getText().toString().equals(""))
            {
                minusScore10();
                answerL.setText("L");
            }
            else if (answerE.isFocused() && answerE.getText().toString().equals(""))
            {
                minusScore10();
                answerE.setText("E");
            }
            else if (answerS.isFocused() && answerS.getText().toString().equals(""))
            {
                minusScore10();
                answerS.setText("S");
            }
            else if (answerD.isFocused() && answerD.getText().toString().equals(""))
            {
                minusScore10();
                answerD.setText("D");
            }
            else if (answerW.isFocused() && answerW.getText().toString().equals("")) {
                minusScore10();
                answerW.setText("W");
            }
            else if (answerI.isFocused() && answerI.getText().toString().equals(""))
            {
                minusScore10();
                answerI.setText("I");
            }
            else if (answerN.isFocused() && answerN.getText().toString().equals("")) {
                minusScore10();
                answerN.setText("N");
            }
            else{
                // No points are taken when nothing qualifies, e.g. the focused box already holds a
                // letter.
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }
            // Runs in every branch, saving score and letters again after any save the watcher
            // made.
            saveState();
        }
        catch (Exception ep)
        {
            Toast.makeText(this, "Show Letters Error: " + ep.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Parses the label as an int and lowers it by 10 with a floor of 0. For example, 100 becomes
     * 90 with a "-10 Score" toast, 7 becomes 0 with a "Score is now 0" toast, and 0 stays 0
     * silently. Negative values also fall into the <=10 branch and become 0. A non-numeric label
     * throws NumberFormatException, which the caller's catch reports before its save runs.
     */
    private void minusScore10()
    {
        L18score = (TextView)findViewById(R.id.tv18_score);
        int score = Integer.parseInt(L18score.getText().toString());

        if(score == 0)
        {
            // score - score is always 0, so this branch just rewrites "0".
            int totalDeduction = score - score;
            String displayScore = Integer.toString(totalDeduction);
            L18score.setText(displayScore);
        }
        else if (score <= 10)
        {
            int totalDeduction = score - score;
            String displayScore = Integer.toString(totalDeduction);
            L18score.setText(displayScore);
            Toast.makeText(this, "Score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if(score > 10)
        {
            int totalDeduction = score - 10;
            String displayScore = Integer.toString(totalDeduction);
            L18score.setText(displayScore);
            Toast.makeText(this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The same floor-at-zero pattern in 5-point steps: 100 becomes 95, 3 becomes 0 with a toast,
     * and 0 stays 0 without one. It throws on a non-numeric label just like minusScore10.
     */
    private void minusScore5()
    {
        L18score = (TextView)findViewById(R.id.tv18_score);
        int score = Integer.parseInt(L18score.getText().toString());

        if(score == 0)
        {
            int totalDeduction = score - score;
            String displayScore = Integer.toString(totalDeduction);
            L18score.setText(displayScore);
        }
        else if (score <= 5)
        {
            int totalDeduction = score - score;
            String displayScore = Integer.toString(totalDeduction);
            L18score.setText(displayScore);
            Toast.makeText(this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if(score > 5)
        {
            // Only reached for scores above 5, so the result stays positive, e.g. 6 becomes 1.
            int totalDeduction = score - 5;
            String displayScore = Integer.toString(totalDeduction);
            L18score.setText(displayScore);
            Toast.makeText(this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including those inside the state
        // methods below.
        setContentView(R.layout.activity_level18);

        try
        {
            // Each box gets the letter filter before any text is restored into it.
            answerC = (EditText)findViewById(R.id.et18_C);
            answerC.setFilters(new InputFilter[]{filter});
            answerH = (EditText)findViewById(R.id.et18_H);
            answerH.setFilters(new InputFilter[]{filter});
            answerA = (EditText)findViewById(R.id.et18_A);
            answerA.setFilters(new InputFilter[]{filter});
            answerR = (EditText)findViewById(R.id.et18_R);
            answerR.setFilters(new InputFilter[]{filter});
            answerL = (EditText)findViewById(R.id.et18_L);
            answerL.setFilters(new InputFilter[]{filter});
            answerE = (EditText)findViewById(R.id.et18_E);
            answerE.setFilters(new InputFilter[]{filter});
            answerS = (EditText)findViewById(R.id.et18_S);
            answerS.setFilters(new InputFilter[]{filter});
            answerD = (EditText)findViewById(R.id.et18_D);
            answerD.setFilters(new InputFilter[]{filter});
            answerA2 = (EditText)findViewById(R.id.et18_A1);
            answerA2.setFilters(new InputFilter[]{filter});
            answerR2 = (EditText)findViewById(R.id.et18_R1);
            answerR2.setFilters(new InputFilter[]{filter});
            answerW = (EditText)findViewById(R.id.et18_W);
            answerW.setFilters(new InputFilter[]{filter});
            answerI = (EditText)findViewById(R.id.et18_I);
            answerI.setFilters(new InputFilter[]{filter});
            answerN = (EditText)findViewById(R.id.et18_N);
            answerN.setFilters(new InputFilter[]{filter});
            L18score = (TextView)findViewById(R.id.tv18_score);

            // Order matters here. createState seeds the row so retrieveState has something to
            // load, and checkAnswers2 then locks a solved puzzle and binds the labels used at the
            // end of this method. Listeners are added only afterwards, so restoring text fires
            // none of them.
            createState();
            retrieveState();
            checkAnswers2();

            // Places the cursor after any restored letter in the first box.
            answerC.setSelection(answerC.getText().length());
            // Each watcher re-checks the whole puzzle on every change. When its box is non-empty,
            // it moves focus to the next non-hint box in the order C, H, L, E, S, D, W, I, N.
            // Clearing a box leaves focus where it is.
            answerC.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // onTextChanged runs after the new text is in the box, so checkAnswers sees
                    // the letter just entered or removed.
                    checkAnswers();
                    if(!answerC.getText().toString().equals(""))
                    {
                        answerH.requestFocus();
                        // Puts the cursor after any letter already in the next box.
                        answerH.setSelection(answerH.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s){}
            });

            answerH.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    checkAnswers();
                    if(!answerH.getText().toString().equals(""))
                    {
                        answerL.requestFocus();
                        answerL.setSelection(answerL.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s){}
            });

            answerL.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    checkAnswers();
                    if(!answerL.getText().toString().equals(""))
                    {
                        answerE.requestFocus();
                        answerE.setSelection(answerE.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s){}
            });

            answerE.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    checkAnswers();
                    if(!answerE.getText().toString().equals(""))
                    {
                        answerS.requestFocus();
                        answerS.setSelection(answerS.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s){}
            });

            answerS.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    checkAnswers();
                    if(!answerS.getText().toString().equals(""))
                    {
                        answerD.requestFocus();
                        answerD.setSelection(answerD.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s){}
            });

            answerD.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    checkAnswers();
                    if(!answerD.getText().toString().equals(""))
                    {
                        answerW.requestFocus();
                        answerW.setSelection(answerW.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s){}
            });

            answerW.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    checkAnswers();
                    if(!answerW.getText().toString().equals(""))
                    {
                        answerI.requestFocus();
                        answerI.setSelection(answerI.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s){}
            });

            answerI.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    checkAnswers();
                    if(!answerI.getText().toString().equals(""))
                    {
                        answerN.requestFocus();
                        answerN.setSelection(answerN.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s){}
            });

            answerN.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // N is the last box in the chain, so focus stays here whether or not it is
                    // filled.
                    checkAnswers();
                    if(!answerN.getText().toString().equals(""))
                    {
                        return;
                    }
                }

                @Override
                public void afterTextChanged(Editable s){}
            });

            // L18showLetter and L18showMistake are non-null here only because checkAnswers2 bound
            // them above.
            L18showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {showLetters();}
            });
            L18showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {showMistakes();}
            });
        }
        catch (Exception ex)
        {
            // Any setup failure is reported in a toast. Views and listeners bound before the
            // failure stay in place.
            Toast.makeText(this, "OnCreate Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onBackPressed(){
        // Back always opens the levels menu with a custom transition and finishes this screen,
        // instead of returning to whatever screen started it.
        Intent intent = new Intent(Level18.this, Levels.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
