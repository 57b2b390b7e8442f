/*
 * Runs one letter-box puzzle level with twelve single-letter boxes. The boxes must spell a fixed
 * word, and four of them are pre-filled hints. The boxes and a score are kept in one SQLite row
 * with id '16'. onCreate seeds that row, loads it into the boxes and checks it without a dialog,
 * and only then attaches watchers, so each later edit re-checks, saves and moves focus on. Two
 * help views trade score for aid, and a full match locks the boxes, stores the score and unlocks
 * the next level. Background music follows a stored volume flag on pause and resume.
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

public class Level16 extends AppCompatActivity {

    /**
     * The twelve answer boxes in screen order. The fields ending in 2 are the second box for a
     * repeated letter. The A, O, A2 and O2 boxes are the hint boxes that InitialHint colours
     * green, and they are left out of the mistake, reveal and focus-chain logic.
     */
    EditText letterBoxP, letterBoxA, letterBoxB, letterBoxL, letterBoxO, letterBoxP2;
    EditText letterBoxI, letterBoxC, letterBoxA2, letterBoxS, letterBoxS2, letterBoxO2;
    /**
     * The reveal and mistake views are looked up only inside checkAnswers and checkAnswers2, so
     * they stay null until one of those has run. The score view holds the live score as plain
     * digits, which the minusScore methods parse back into an int.
     */
    TextView L16showLetter, L16showMistake, L16score;

    //input filter
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Shared by all twelve boxes so that typing only accepts uppercase A to Z. It is installed
     * again on every lookup in saveState, retrieveState and onCreate, because those methods
     * re-fetch the views.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The whole inserted text must appear as a run inside the alphabet string, or the
            // insert is replaced with nothing. For example, 'a', '5' or a quote is dropped, while
            // 'Q' passes. Text set in code, such as the restored letters or a revealed letter,
            // goes through this filter too.
            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            } else if (source != null && source.length() > 1) {
                // A multi-letter insert that is a run of the alphabet loses its last character.
                // For example, 'AB' becomes 'A' and 'ABC' becomes 'AB'.
                return source.toString().substring(0, source.toString().length() - 1).toString().toUpperCase();
            }
            // Returning null tells the framework to keep the source as it is, so a single
            // uppercase letter goes in unchanged.
            return null;
        }
    };


    //Check volume status
    private void checkvolumeStatus2() {
        // Opens the app-wide database, the same file that the state and level tables use.
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        // Creating the table first lets the query below run on a fresh install, where the empty
        // table then means no music.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        Cursor c = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        // The music service runs only when some row holds the status 'volume'. Any other content,
        // or no row at all, stops it.
        if (c.moveToFirst()) {
            startService(new Intent(this, game.class));
        } else {
            stopService(new Intent(this, game.class));
        }
        c.close();
        db.close();
    }

    /**
     * Music is stopped whenever the level leaves the foreground. onResume decides again from the
     * stored flag whether it should restart.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopService(new Intent(this, game.class));
    }

    /**
     * Runs on first display and on every return, so a volume setting changed on another screen
     * takes effect here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkvolumeStatus2();
    }


    /**
     * Called by every box's text watcher on each edit. It compares all twelve boxes, ignoring
     * case, against the answer. A full match locks the puzzle, saves, unlocks the next level and
     * asks whether to leave. Any other state resets the non-hint colours and saves, so each
     * keystroke is stored.
     */
    private void checkAnswers() {
        try {
            // These lookups fill the help-view fields that the disabling below needs, and that
            // onCreate later uses to attach click handlers.
            L16showLetter = (TextView) findViewById(R.id.tv16_showLetter);
            L16showMistake = (TextView) findViewById(R.id.tv16_showMistake);

            // Lower-casing lets the stored uppercase letters match the lowercase answer strings.
            String LB1 = letterBoxP.getText().toString().toLowerCase();
            String LB2 = letterBoxA.getText().toString().toLowerCase();
            String LB3 = letterBoxB.getText().toString().toLowerCase();
            String LB4 = letterBoxL.getText().toString().toLowerCase();
            String LB5 = letterBoxO.getText().toString().toLowerCase();
            String LB6 = letterBoxP2.getText().toString().toLowerCase();
            String LB7 = letterBoxI.getText().toString().toLowerCase();
            String LB8 = letterBoxC.getText().toString().toLowerCase();
            String LB9 = letterBoxA2.getText().toString().toLowerCase();
            String LB10 = letterBoxS.getText().toString().toLowerCase();
            String LB11 = letterBoxS2.getText().toString().toLowerCase();
            String LB12 = letterBoxO2.getText().toString().toLowerCase();

            // Each box has to hold exactly one matching letter. An empty box, or a box holding two
            // letters, fails the whole check.
            if (LB1.equals("p") && LB2.equals("a") && LB3.equals("b") && LB4.equals("l") && LB5.equals("o") &&
                    LB6.equals("p") && LB7.equals("i") && LB8.equals("c") && LB9.equals("a") &&
                    LB10.equals("s") && LB11.equals("s") && LB12.equals("o")) {
                //correct
                letterBoxP.setTextColor(Color.GREEN);
                letterBoxP.setBackgroundColor(Color.GRAY);
                letterBoxA.setTextColor(Color.GREEN);
                letterBoxA.setBackgroundColor(Color.GRAY);
                letterBoxB.setTextColor(Color.GREEN);
                letterBoxB.setBackgroundColor(Color.GRAY);
                letterBoxL.setTextColor(Color.GREEN);
                letterBoxL.setBackgroundColor(Color.GRAY);
                letterBoxO.setTextColor(Color.GREEN);
                letterBoxO.setBackgroundColor(Color.GRAY);
                letterBoxP2.setTextColor(Color.GREEN);
                letterBoxP2.setBackgroundColor(Color.GRAY);
                letterBoxI.setTextColor(Color.GREEN);
                letterBoxI.setBackgroundColor(Color.GRAY);
                letterBoxC.setTextColor(Color.GREEN);
                letterBoxC.setBackgroundColor(Color.GRAY);
                letterBoxA2.setTextColor(Color.GREEN);
                letterBoxA2.setBackgroundColor(Color.GRAY);
                letterBoxS.setTextColor(Color.GREEN);
                letterBoxS.setBackgroundColor(Color.GRAY);
                letterBoxS2.setTextColor(Color.GREEN);
                letterBoxS2.setBackgroundColor(Color.GRAY);
                letterBoxO2.setTextColor(Color.GREEN);
                letterBoxO2.setBackgroundColor(Color.GRAY);

                // Disabling the boxes stops further edits, so the watchers cannot fire
                // checkAnswers again and repeat the save, unlock and dialog.
                letterBoxP.setEnabled(false);
                letterBoxA.setEnabled(false);
                letterBoxB.setEnabled(false);
                letterBoxL.setEnabled(false);
                letterBoxO.setEnabled(false);
                letterBoxP2.setEnabled(false);
                letterBoxI.setEnabled(false);
                letterBoxC.setEnabled(false);
                letterBoxA2.setEnabled(false);
                letterBoxS.setEnabled(false);
                letterBoxS2.setEnabled(false);
                letterBoxO2.setEnabled(false);
                // Disabled views stop taking clicks, so after a win the reveal and mistake
                // penalties can no longer lower the stored score.
                L16showLetter.setEnabled(false);
                L16showMistake.setEnabled(false);

                // Saving comes before unlocking, so tbl_levels already holds the final score when
                // the next level opens.
                saveState();
                unlockNextLevel();
                // The message reads the score from the view at this moment, which is the same
                // value that saveState just wrote.
                new AlertDialog.Builder(Level16.this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage("Wow, you've completed the level, and your score is: " + L16score.getText().toString() + "! Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Choosing Yes replaces this level with the level list. No leaves
                                // the locked, solved board on screen.
                                Intent intent = new Intent(Level16.this, Levels.class);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            } else {

                // Only the eight non-hint boxes go back to black. This clears any red from
                // showMistakes after an edit, while the four hint boxes keep their green.
                letterBoxP.setTextColor(Color.BLACK);
                letterBoxB.setTextColor(Color.BLACK);
                letterBoxL.setTextColor(Color.BLACK);
                letterBoxP2.setTextColor(Color.BLACK);
                letterBoxI.setTextColor(Color.BLACK);
                letterBoxC.setTextColor(Color.BLACK);
                letterBoxS.setTextColor(Color.BLACK);
                letterBoxS2.setTextColor(Color.BLACK);
                // Saving on a wrong or incomplete answer is what keeps partial progress between
                // visits.
                saveState();
            }
        }catch (Exception e){
            // Any failure here, for example a box lookup that returned null, is shown as a long
            // toast instead of closing the screen.
            Toast.makeText(this, "Check Answer Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }//end of check answers

    /**
     * Marks the following question as unlocked in the shared levels table. It is called only from
     * the winning branch of checkAnswers.
     */
    private void unlockNextLevel() {
        //it will automatically unlock the next level
        try {
            SQLiteDatabase db_next = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            // The table is created if it is missing, so the updates below run against an existing
            // table even when no level rows were ever written. In that case they change nothing.
            db_next.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            // The UPDATE touches only rows whose question is '17'. If no such row exists it
            // changes nothing and raises no error.
            db_next.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '17';");
            db_next.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '16';");
            db_next.close();
        }catch (Exception e){
            Toast.makeText(this, "Unlock Next Level Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }//end of unlocknextlevel

    /**
     * Colours the four given letters green to set them apart as hints. It runs after retrieveState
     * has filled the boxes, and the black reset in checkAnswers leaves them alone.
     */
    private void InitialHint(){
        letterBoxA.setTextColor(Color.GREEN);
        letterBoxO.setTextColor(Color.GREEN);
        letterBoxA2.setTextColor(Color.GREEN);
        letterBoxO2.setTextColor(Color.GREEN);
    }//end of Initial Hint

    /**
     * Makes sure the level's state row exists before retrieveState reads it. It must run first in
     * onCreate.
     */
    private void createState() {
        try {
            L16score = (TextView) findViewById(R.id.tv16_score);

            SQLiteDatabase db16 = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            // Columns in order are id, score, then letter1 to letter12, matching the twelve boxes
            // from P to O2. Cursor indexes 1 to 13 in retrieveState rely on this order.
            db16.execSQL("CREATE TABLE IF NOT EXISTS tbl_state16(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");
            // This runs on every onCreate, but inserts only while the table is empty, so
            // retrieveState reads the one row with id '16'.
            Cursor seeded = db16.rawQuery("SELECT * FROM tbl_state16", null);
            if (!seeded.moveToFirst()) {
                // The starting row has a score of 100 and only the hint positions filled. The
                // letters are uppercase so that they pass the input filter when retrieveState
                // restores them.
                db16.execSQL("INSERT INTO tbl_state16 VALUES('16', '100', '', 'A', '', '', 'O', '', '', '', 'A', '', '', 'O');");
            }
            seeded.close();
            //hint letters: A letter2, O letter5, A letter9, O letter12
            db16.close();
        }catch (Exception e){
            Toast.makeText(this, "Create State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }//end of create state

    /**
     * Writes the current score and all twelve box texts over the row with id '16', and copies the
     * score into the level's tbl_levels row. If the seeded row is missing, the first UPDATE
     * matches nothing and progress is not stored.
     */
    private void saveState() {
        try {
            // The views are looked up again and the filter reinstalled each time. The fields then
            // point at the current layout even when saveState runs before onCreate has assigned
            // them.
            letterBoxP = (EditText) findViewById(R.id.et16_P);
            letterBoxP.setFilters(new InputFilter[] { filter });
            letterBoxA = (EditText) findViewById(R.id.et16_A);
            letterBoxA.setFilters(new InputFilter[] { filter });
            letterBoxB = (EditText) findViewById(R.id.et16_B);
            letterBoxB.setFilters(new InputFilter[] { filter });
            letterBoxL = (EditText) findViewById(R.id.et16_L);
            letterBoxL.setFilters(new InputFilter[] { filter });
            letterBoxO = (EditText) findViewById(R.id.et16_O);
            letterBoxO.setFilters(new InputFilter[] { filter });
            letterBoxP2 = (EditText) findViewById(R.id.et16_P1);
            letterBoxP2.setFilters(new InputFilter[] { filter });
            letterBoxI = (EditText) findViewById(R.id.et16_I);
            letterBoxI.setFilters(new InputFilter[] { filter });
            letterBoxC = (EditText) findViewById(R.id.et16_C);
            letterBoxC.setFilters(new InputFilter[] { filter });
            letterBoxA2 = (EditText) findViewById(R.id.et16_A1);
            letterBoxA2.setFilters(new InputFilter[] { filter });
            letterBoxS = (EditText) findViewById(R.id.et16_S);
            letterBoxS.setFilters(new InputFilter[] { filter });
            letterBoxS2 = (EditText) findViewById(R.id.et16_S1);
            letterBoxS2.setFilters(new InputFilter[] { filter });
            letterBoxO2 = (EditText) findViewById(R.id.et16_O1);
            letterBoxO2.setFilters(new InputFilter[] { filter });

            // The score is saved exactly as the view shows it. The minusScore methods must have
            // already updated the text for a penalty to persist.
            L16score = (TextView) findViewById(R.id.tv16_score);
            String scorenow = L16score.getText().toString();

            SQLiteDatabase db16 = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db16.execSQL("CREATE TABLE IF NOT EXISTS tbl_state16(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");
            // The values are spliced into the SQL text. The input filter limits box contents to A
            // to Z, so the letters need no escaping.
            db16.execSQL("UPDATE tbl_state16 SET id = '16', score = '" + scorenow + "', letter1='" + letterBoxP.getText().toString() + "', letter2 = '" + letterBoxA.getText().toString() + "', letter3 = '" + letterBoxB.getText().toString() + "', letter4 = '" + letterBoxL.getText().toString() + "', letter5 = '" + letterBoxO.getText().toString() + "', letter6 = '" + letterBoxP2.getText().toString() + "', letter7 = '" + letterBoxI.getText().toString() + "', letter8 = '" + letterBoxC.getText().toString() + "', letter9 = '" + letterBoxA2.getText().toString() + "', letter10 = '" + letterBoxS.getText().toString() + "', letter11 = '" + letterBoxS2.getText().toString() + "', letter12 = '" + letterBoxO2.getText().toString() + "' WHERE id = '16';");
            // Keeps the level list's copy of this level's score in step with the state row on
            // every save, not only on completion.
            db16.execSQL("UPDATE tbl_levels SET score = '" + scorenow + "' WHERE question = '16'");
            db16.close();
        }catch (Exception e){
            Toast.makeText(this, "Save State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }//end of save state

    /**
     * Loads the saved score and the twelve letters back into the views. In onCreate it runs before
     * any text watcher is attached, so restoring the text does not trigger checkAnswers, saving or
     * focus moves.
     */
    private void retrieveState() {
        try {
            letterBoxP = (EditText) findViewById(R.id.et16_P);
            letterBoxP.setFilters(new InputFilter[] { filter });
            letterBoxA = (EditText) findViewById(R.id.et16_A);
            letterBoxA.setFilters(new InputFilter[] { filter });
            letterBoxB = (EditText) findViewById(R.id.et16_B);
            letterBoxB.setFilters(new InputFilter[] { filter });
            letterBoxL = (EditText) findViewById(R.id.et16_L);
            letterBoxL.setFilters(new InputFilter[] { filter });
            letterBoxO = (EditText) findViewById(R.id.et16_O);
            letterBoxO.setFilters(new InputFilter[] { filter });
            letterBoxP2 = (EditText) findViewById(R.id.et16_P1);
            letterBoxP2.setFilters(new InputFilter[] { filter });
            letterBoxI = (EditText) findViewById(R.id.et16_I);
            letterBoxI.setFilters(new InputFilter[] { filter });
            letterBoxC = (EditText) findViewById(R.id.et16_C);
            letterBoxC.setFilters(new InputFilter[] { filter });
            letterBoxA2 = (EditText) findViewById(R.id.et16_A1);
            letterBoxA2.setFilters(new InputFilter[] { filter });
            letterBoxS = (EditText) findViewById(R.id.et16_S);
            letterBoxS.setFilters(new InputFilter[] { filter });
            letterBoxS2 = (EditText) findViewById(R.id.et16_S1);
            letterBoxS2.setFilters(new InputFilter[] { filter });
            letterBoxO2 = (EditText) findViewById(R.id.et16_O1);
            letterBoxO2.setFilters(new InputFilter[] { filter });

            SQLiteDatabase db16 = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db16.execSQL("CREATE TABLE IF NOT EXISTS tbl_state16(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");
            // Only the id '16' row is read. If it is absent, the boxes stay as the layout defines
            // them and the hints are not coloured.
            Cursor c = db16.rawQuery("SELECT * FROM tbl_state16 WHERE id = '16' ", null);

            if (c.moveToFirst()) {
                // Index 1 is the score column. Indexes 2 to 13 map to letter1 to letter12 in the
                // same box order that saveState writes.
                L16score.setText(c.getString(1));
                letterBoxP.setText(c.getString(2));
                letterBoxA.setText(c.getString(3));
                letterBoxB.setText(c.getString(4));
                letterBoxL.setText(c.getString(5));
                letterBoxO.setText(c.getString(6));
                letterBoxP2.setText(c.getString(7));
                letterBoxI.setText(c.getString(8));
                letterBoxC.setText(c.getString(9));
                letterBoxA2.setText(c.getString(10));
                letterBoxS.setText(c.getString(11));
                letterBoxS2.setText(c.getString(12));
                letterBoxO2.setText(c.getString(13));
                // Hint colouring comes after the restore so that the green applies to the filled
                // hint boxes.
                InitialHint();
            }
            c.close();
            db16.close();
        }catch (Exception e){
            Toast.makeText(this, "Retrieve State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }//end of retrieve state

    /**
     * Runs once from onCreate to show a level that was already solved in its finished, locked
     * state. Unlike checkAnswers it does not save, unlock or show the completion dialog, so
     * reopening a solved level does not repeat those steps.
     */
    private void checkAnswers2() {
        try {
            // onCreate attaches click handlers to these two views right after this method returns,
            // and relies on these assignments.
            L16showLetter = (TextView) findViewById(R.id.tv16_showLetter);
            L16showMistake = (TextView) findViewById(R.id.tv16_showMistake);

            String LB1 = letterBoxP.getText().toString().toLowerCase();
            String LB2 = letterBoxA.getText().toString().toLowerCase();
            String LB3 = letterBoxB.getText().toString().toLowerCase();
            String LB4 = letterBoxL.getText().toString().toLowerCase();
            String LB5 = letterBoxO.getText().toString().toLowerCase();
            String LB6 = letterBoxP2.getText().toString().toLowerCase();
            String LB7 = letterBoxI.getText().toString().toLowerCase();
            String LB8 = letterBoxC.getText().toString().toLowerCase();
            String LB9 = letterBoxA2.getText().toString().toLowerCase();
            String LB10 = letterBoxS.getText().toString().toLowerCase();
            String LB11 = letterBoxS2.getText().toString().toLowerCase();
            String LB12 = letterBoxO2.getText().toString().toLowerCase();

            if (LB1.equals("p") && LB2.equals("a") && LB3.equals("b") && LB4.equals("l") && LB5.equals("o") &&
                    LB6.equals("p") && LB7.equals("i") && LB8.equals("c") && LB9.equals("a") &&
                    LB10.equals("s") && LB11.equals("s") && LB12.equals("o")) {
                //correct
                letterBoxP.setTextColor(Color.GREEN);
                letterBoxP.setBackgroundColor(Color.GRAY);
                letterBoxA.setTextColor(Color.GREEN);
                letterBoxA.setBackgroundColor(Color.GRAY);
                letterBoxB.setTextColor(Color.GREEN);
                letterBoxB.setBackgroundColor(Color.GRAY);
                letterBoxL.setTextColor(Color.GREEN);
                letterBoxL.setBackgroundColor(Color.GRAY);
                letterBoxO.setTextColor(Color.GREEN);
                letterBoxO.setBackgroundColor(Color.GRAY);
                letterBoxP2.setTextColor(Color.GREEN);
                letterBoxP2.setBackgroundColor(Color.GRAY);
                letterBoxI.setTextColor(Color.GREEN);
                letterBoxI.setBackgroundColor(Color.GRAY);
                letterBoxC.setTextColor(Color.GREEN);
                letterBoxC.setBackgroundColor(Color.GRAY);
                letterBoxA2.setTextColor(Color.GREEN);
                letterBoxA2.setBackgroundColor(Color.GRAY);
                letterBoxS.setTextColor(Color.GREEN);
                letterBoxS.setBackgroundColor(Color.GRAY);
                letterBoxS2.setTextColor(Color.GREEN);
                letterBoxS2.setBackgroundColor(Color.GRAY);
                letterBoxO2.setTextColor(Color.GREEN);
                letterBoxO2.setBackgroundColor(Color.GRAY);

                letterBoxP.setEnabled(false);
                letterBoxA.setEnabled(false);
                letterBoxB.setEnabled(false);
                letterBoxL.setEnabled(false);
                letterBoxO.setEnabled(false);
                letterBoxP2.setEnabled(false);
                letterBoxI.setEnabled(false);
                letterBoxC.setEnabled(false);
                letterBoxA2.setEnabled(false);
                letterBoxS.setEnabled(false);
                letterBoxS2.setEnabled(false);
                letterBoxO2.setEnabled(false);
                L16showLetter.setEnabled(false);
                L16showMistake.setEnabled(false);
            } else {

                // Same colour reset as in checkAnswers but without saving. At startup the state
                // has just been loaded from the database.
                letterBoxP.setTextColor(Color.BLACK);
                letterBoxB.setTextColor(Color.BLACK);
                letterBoxL.setTextColor(Color.BLACK);
                letterBoxP2.setTextColor(Color.BLACK);
                letterBoxI.setTextColor(Color.BLACK);
                letterBoxC.setTextColor(Color.BLACK);
                letterBoxS.setTextColor(Color.BLACK);
                letterBoxS2.setTextColor(Color.BLACK);
            }
        }catch (Exception e){
            Toast.makeText(this, "Check Answers2 Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }//end of check answers2

    /**
     * Turns each of the eight non-hint boxes red if it is non-empty and does not hold its answer
     * letter. Empty or correct boxes keep their colour. The 5-point penalty and the save happen
     * even when no box is wrong.
     */
    private void showMistakes() {
        try{
            // The empty branch stands for "leave as is". Only the else branch marks a wrong,
            // non-empty letter.
            if(letterBoxP.getText().toString().toLowerCase().equals("p") || letterBoxP.getText().toString().equals("")) {}
            else { letterBoxP.setTextColor(Color.RED); }
            if(letterBoxB.getText().toString().toLowerCase().equals("b") || letterBoxB.getText().toString().equals("")) {}
            else { letterBoxB.setTextColor(Color.RED); }
            if(letterBoxL.getText().toString().toLowerCase().equals("l") || letterBoxL.getText().toString().equals("")) {}
            else { letterBoxL.setTextColor(Color.RED); }
            if(letterBoxP2.getText().toString().toLowerCase().equals("p") || letterBoxP2.getText().toString().equals("")) {}
            else { letterBoxP2.setTextColor(Color.RED); }
            if(letterBoxI.getText().toString().toLowerCase().equals("i") || letterBoxI.getText().toString().equals("")) {}
            else { letterBoxI.setTextColor(Color.RED); }
            if(letterBoxC.getText().toString().toLowerCase().equals("c") || letterBoxC.getText().toString().equals("")) {}
            else { letterBoxC.setTextColor(Color.RED); }
            if(letterBoxS.getText().toString().toLowerCase().equals("s") || letterBoxS.getText().toString().equals("")) {}
            else { letterBoxS.setTextColor(Color.RED); }
            if(letterBoxS2.getText().toString().toLowerCase().equals("s") || letterBoxS2.getText().toString().equals("")) {}
            else { letterBoxS2.setTextColor(Color.RED); }

            // The penalty is applied before saving, so the lower score is stored together with the
            // current letters.
            minusScore5();
            saveState();
        }catch (Exception e){
            Toast.makeText(this, "Show Mistakes Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }//end of show mistakes

    /**
     * Reveals the answer letter in whichever non-hint box has focus, but only if that box is
     * empty, for 10 points. The first matching branch wins, and at most one box can hold focus, so
     * at most one letter is revealed per press.
     */
    private void showLetters() {
        try {
            // A box that already holds any letter, right or wrong, gets no reveal. Clearing it
            // first is required.
            if (letterBoxP.isFocused() && letterBoxP.getText().toString().equals("")) {
                minusScore10();
                // setText fires that box's watcher. The watcher runs checkAnswers and moves focus
                // on, after minusScore10 has run.
                letterBoxP.setText("P");
            } else if (letterBoxB.isFocused() && letterBoxB.getText().toString().equals("")) {
                minusScore10();
                letterBoxB.setText("B");
            } else if (letterBoxL.isFocused() && letterBoxL.getText().toString().equals("")) {
                minusScore10();
                letterBoxL.setText("L");
            } else if (letterBoxP2.isFocused() && letterBoxP2.getText().toString().equals("")) {
                minusScore10();
                letterBoxP2.setText("P");
            } else if (letterBoxI.isFocused() && letterBoxI.getText().toString().equals("")) {
                minusScore10();
                letterBoxI.setText("I");
            } else if (letterBoxC.isFocused() && letterBoxC.getText().toString().equals("")) {
                minusScore10();
                letterBoxC.setText("C");
            } else if (letterBoxS.isFocused() && letterBoxS.getText().toString().equals("")) {
                minusScore10();
                letterBoxS.setText("S");
            } else if (letterBoxS2.isFocused() && letterBoxS2.getText().toString().equals("")) {
                minusScore10();
                letterBoxS2.setText("S");
            } else {
                // Reached when no non-hint box has focus, or the focused one is filled. No score
                // is taken in that case.
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }
            // This save runs on both outcomes. After a reveal it stores the lowered score again
            // after the watcher's own save.
            saveState();
        }catch (Exception e){
            Toast.makeText(this, "Show Letters Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }//end of showletter


    /**
     * Takes 10 off the displayed score, with 0 as the floor. For example, 25 becomes 15, 10 or 7
     * becomes 0 with a toast, and 0 stays 0 silently. A non-numeric score text makes parseInt
     * throw, and the calling method's catch handles it.
     */
    private void minusScore10() {
        L16score = (TextView) findViewById(R.id.tv16_score);
        int score1 = Integer.parseInt(L16score.getText().toString());
        String newScore;

        if(score1 == 0){
            newScore = Integer.toString(score1 - score1);
            L16score.setText(newScore);
        }
        else if(score1 <= 10){
            // Any score from 1 to 10 drops to exactly 0 rather than going negative, so the score
            // never falls below 0.
            newScore = Integer.toString(score1 - score1);
            L16score.setText(newScore);
            Toast.makeText(this, "Score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if(score1 > 10){
            // For example, 100 becomes 90 after one reveal, and ten reveals from 100 reach 0.
            newScore = Integer.toString(score1 - 10);
            L16score.setText(newScore);
            Toast.makeText(this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }//end of minus score 10

    /**
     * Same rule as minusScore10 with a step of 5. For example, 100 becomes 95, 5 or 3 becomes 0
     * with a toast, and 0 stays 0.
     */
    private void minusScore5() {
        L16score = (TextView) findViewById(R.id.tv16_score);
        int score1 = Integer.parseInt(L16score.getText().toString());
        String newScore;

        if(score1 == 0){
            newScore = Integer.toString(score1 - score1);
            L16score.setText(newScore);
        }
        else if(score1 <= 5){
            // A score from 1 to 5 is clamped to 0 instead of going negative.
            newScore = Integer.toString(score1 - score1);
            L16score.setText(newScore);
            Toast.makeText(this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if(score1 > 5){
            // For example, 12 becomes 7, and a further call then takes 7 to 2.
            newScore = Integer.toString(score1 - 5);
            L16score.setText(newScore);
            Toast.makeText(this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }//end of minus score 5

    /**
     * Builds the screen, restores the saved state, and only then wires up input. The order
     * matters. Seeding must come before loading, loading before the silent check, and the check
     * before the click handlers that use the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level16);

        try {
            // Each box gets the letter filter before any text is restored into it, so the restored
            // values are filtered as well.
            letterBoxP = (EditText) findViewById(R.id.et16_P);
            letterBoxP.setFilters(new InputFilter[] { filter });
            letterBoxA = (EditText) findViewById(R.id.et16_A);
            letterBoxA.setFilters(new InputFilter[] { filter });
            letterBoxB = (EditText) findViewById(R.id.et16_B);
            letterBoxB.setFilters(new InputFilter[] { filter });
            letterBoxL = (EditText) findViewById(R.id.et16_L);
            letterBoxL.setFilters(new InputFilter[] { filter });
            letterBoxO = (EditText) findViewById(R.id.et16_O);
            letterBoxO.setFilters(new InputFilter[] { filter });
            letterBoxP2 = (EditText) findViewById(R.id.et16_P1);
            letterBoxP2.setFilters(new InputFilter[] { filter });
            letterBoxI = (EditText) findViewById(R.id.et16_I);
            letterBoxI.setFilters(new InputFilter[] { filter });
            letterBoxC = (EditText) findViewById(R.id.et16_C);
            letterBoxC.setFilters(new InputFilter[] { filter });
            letterBoxA2 = (EditText) findViewById(R.id.et16_A1);
            letterBoxA2.setFilters(new InputFilter[] { filter });
            letterBoxS = (EditText) findViewById(R.id.et16_S);
            letterBoxS.setFilters(new InputFilter[] { filter });
            letterBoxS2 = (EditText) findViewById(R.id.et16_S1);
            letterBoxS2.setFilters(new InputFilter[] { filter });
            letterBoxO2 = (EditText) findViewById(R.id.et16_O1);
            letterBoxO2.setFilters(new InputFilter[] { filter });

            L16score = (TextView) findViewById(R.id.tv16_score);

            // This call guarantees the state row exists on first launch, so the restore and every
            // later save have a row to work on.
            createState();
            // Called before the watchers are attached, so filling the boxes does not count as user
            // edits.
            retrieveState();
            // Locks an already solved board without a dialog. It also assigns the two help views
            // used below.
            checkAnswers2();

            // Puts the cursor after any restored letter in the first box, so typing starts after
            // it rather than before.
            letterBoxP.setSelection(letterBoxP.getText().length());
            // Every non-hint box gets a watcher. Each watcher runs the full answer check on any
            // change and then hands focus to the next non-hint box, in the order P, B, L, P2, I,
            // C, S, S2. The hint boxes have no watcher, so edits to them are checked only when
            // another box changes.
            letterBoxP.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The check runs on deletions too, so clearing a letter saves the emptier
                    // state and undoes nothing else.
                    checkAnswers();
                    // Focus moves on only when the box now holds text, so deleting a letter keeps
                    // the cursor where it is.
                    if (!letterBoxP.getText().toString().equals("")) {
                        letterBoxB.requestFocus();
                        // Placing the cursor at the end of the next box means a letter typed there
                        // adds after any existing one.
                        letterBoxB.setSelection(letterBoxB.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            letterBoxB.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Like the first box's watcher, this one runs inside setText when showLetters
                    // reveals B. That means the check and the save follow a reveal at once.
                    checkAnswers();
                    if (!letterBoxB.getText().toString().equals("")) {
                        letterBoxL.requestFocus();
                        letterBoxL.setSelection(letterBoxL.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            letterBoxL.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterBoxL.getText().toString().equals("")) {
                        letterBoxP2.requestFocus();
                        letterBoxP2.setSelection(letterBoxP2.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            letterBoxP2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterBoxP2.getText().toString().equals("")) {
                        letterBoxI.requestFocus();
                        letterBoxI.setSelection(letterBoxI.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            letterBoxI.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterBoxI.getText().toString().equals("")) {
                        letterBoxC.requestFocus();
                        letterBoxC.setSelection(letterBoxC.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            letterBoxC.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterBoxC.getText().toString().equals("")) {
                        letterBoxS.requestFocus();
                        letterBoxS.setSelection(letterBoxS.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            letterBoxS.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterBoxS.getText().toString().equals("")) {
                        letterBoxS2.requestFocus();
                        letterBoxS2.setSelection(letterBoxS2.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            letterBoxS2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // The last box in the chain has no next box, so after its check the focus stays
                // put.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterBoxS2.getText().toString().equals("")) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // This depends on checkAnswers2 having set the view field. Without it the call would
            // throw and land in the catch below.
            L16showLetter.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showLetters();
                }
            });
            // Each tap costs 5 points, whether or not any mistakes are shown.
            L16showMistake.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showMistakes();
                }
            });


        }catch (Exception e){
            // Any setup failure, such as a missing view id, shows a toast. The watchers or click
            // handlers after the failing line are then never attached.
            Toast.makeText(this, "OnCreate Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }//end of onCreate

    /**
     * Back always returns to the level list with custom transition animations, and closes this
     * level so it is not kept on the back stack.
     */
    public void onBackPressed() {
        Intent intent = new Intent(this, Levels.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }

}//end of level 16
