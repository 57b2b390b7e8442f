/*
 * Runs one word-puzzle level with eleven single-letter boxes that must spell a fixed answer. Four
 * of the boxes start filled with hint letters, and a score that starts at 100 goes down when the
 * player uses paid hints. onCreate seeds and restores a one-row SQLite state table and applies the
 * solved look if the restored letters already match. Only after that does it attach the text
 * watchers, so restoring text triggers no checks or focus jumps. Each edit in a player box runs
 * checkAnswers, which saves the letters and score; on a full match it locks the board, marks the
 * level finished and offers a return to the levels menu. Background music is started on resume
 * when the volume setting row exists and stopped on pause.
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

public class Level20 extends AppCompatActivity {

    /**
     * One box per answer letter, in display order. The A, A2, A3 and A4 boxes hold the prefilled
     * hint letters: they have no text watchers and are skipped by the colour reset, the mistake
     * check and the reveal. onCreate assigns these fields, and saveState and retrieveState
     * reassign them from the same ids.
     */
    EditText letterBoxS, letterBoxA, letterBoxU, letterBoxD, letterBoxI, letterBoxA2, letterBoxR, letterBoxA3, letterBoxB, letterBoxI2, letterBoxA4;
    /**
     * L20score holds the score as decimal text that the deduction methods parse with
     * Integer.parseInt. The two hint views are looked up inside the answer checks, and onCreate
     * relies on checkAnswers2 having assigned them before it sets their click listeners.
     */
    TextView L20score, L20showLetter, L20showMistake;

    //input filter
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Accepts only uppercase letters. An insertion whose text does not appear as a run inside
     * blockCharacterSet is replaced with nothing, so a lowercase "s" or a digit is dropped. A
     * multi-character insertion that passes, such as "ABC", loses its last character and becomes
     * "AB". A single letter such as "S" reaches the final null, which keeps the input unchanged.
     * One instance is shared by all eleven boxes, and the reveal's setText calls also pass through
     * it.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            if (source != null && !blockCharacterSet.contains(""+source))
                return "";
            // Only text already found inside the uppercase alphabet reaches this test, so the
            // uppercase call leaves its letters as they are.
            if (source != null && source.length() > 1)
                return source.toString().substring(0, source.toString().length() - 1 ).toString().toUpperCase();
            return null;
        }
    };

    //starts or stops the music service depending on the saved volume setting
    private void checkvolumeStatus2() {
        // CREATE IF NOT EXISTS lets the query run on a fresh install. With no matching row, the
        // else branch stops the service, so music stays off until a row with status 'volume'
        // exists.
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        Cursor c = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);

        // A matching row means sound is on. Calling startService on a service that is already
        // running delivers another start command rather than creating a second instance.
        if (c.moveToFirst()) {
            startService(new Intent(this, game.class));
        } else {
            stopService(new Intent(this, game.class));
        }
        // The cursor and database are opened on every resume, so both are closed here to avoid
        // leaking them.
        c.close();
        db.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping the music here and re-checking in onResume keeps it tied to this screen being
        // in front.
        stopService(new Intent(this, game.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The setting is read again on each resume, so a change made while this screen was hidden
        // takes effect when it returns.
        checkvolumeStatus2();
    }

    /**
     * Runs from every text watcher on each change, including deletions. It lowercases each box
     * before comparing, so the single uppercase letters the filter admits still match, and one
     * empty box fails the whole check. On success it colours and disables every box, disables both
     * hint views, saves, marks the level finished and shows the completion dialog. On failure it
     * resets the seven player boxes to black, which clears any red mistake marks, and saves the
     * current letters.
     */
    private void checkAnswers() {
        try {
            L20showLetter = (TextView) findViewById(R.id.tv20_showLetter);
            L20showMistake = (TextView) findViewById(R.id.tv20_showMistake);

            String a = letterBoxS.getText().toString().toLowerCase();
            String b = letterBoxA.getText().toString().toLowerCase();
            String c = letterBoxU.getText().toString().toLowerCase();
            String d = letterBoxD.getText().toString().toLowerCase();
            String e = letterBoxI.getText().toString().toLowerCase();
            String f = letterBoxA2.getText().toString().toLowerCase();
            String g = letterBoxR.getText().toString().toLowerCase();
            String h = letterBoxA3.getText().toString().toLowerCase();
            String i = letterBoxB.getText().toString().toLowerCase();
            String j = letterBoxI2.getText().toString().toLowerCase();
            String k = letterBoxA4.getText().toString().toLowerCase();

            // Example: boxes holding S, A, U, D, I, A, R, A, B, I, A in field order pass. One
            // blank or wrong box sends control to the else branch.
            if(a.equals("s") && b.equals("a") && c.equals("u") && d.equals("d") && e.equals("i") && f.equals("a") && g.equals("r") && h.equals("a") && i.equals("b") && j.equals("i") && k.equals("a")){
                letterBoxS.setTextColor(Color.GREEN);
                letterBoxS.setBackgroundColor(Color.GRAY);
                letterBoxA.setTextColor(Color.GREEN);
                letterBoxA.setBackgroundColor(Color.GRAY);
                letterBoxU.setTextColor(Color.GREEN);
                letterBoxU.setBackgroundColor(Color.GRAY);
                letterBoxD.setTextColor(Color.GREEN);
                letterBoxD.setBackgroundColor(Color.GRAY);
                letterBoxI.setTextColor(Color.GREEN);
                letterBoxI.setBackgroundColor(Color.GRAY);
                letterBoxA2.setTextColor(Color.GREEN);
                letterBoxA2.setBackgroundColor(Color.GRAY);
                letterBoxR.setTextColor(Color.GREEN);
                letterBoxR.setBackgroundColor(Color.GRAY);
                letterBoxA3.setTextColor(Color.GREEN);
                letterBoxA3.setBackgroundColor(Color.GRAY);
                letterBoxB.setTextColor(Color.GREEN);
                letterBoxB.setBackgroundColor(Color.GRAY);
                letterBoxI2.setTextColor(Color.GREEN);
                letterBoxI2.setBackgroundColor(Color.GRAY);
                letterBoxA4.setTextColor(Color.GREEN);
                letterBoxA4.setBackgroundColor(Color.GRAY);

                letterBoxS.setEnabled(false);
                letterBoxA.setEnabled(false);
                letterBoxU.setEnabled(false);
                letterBoxD.setEnabled(false);
                letterBoxI.setEnabled(false);
                letterBoxA2.setEnabled(false);
                letterBoxR.setEnabled(false);
                letterBoxA3.setEnabled(false);
                letterBoxB.setEnabled(false);
                letterBoxI2.setEnabled(false);
                letterBoxA4.setEnabled(false);
                // A disabled view does not deliver clicks to its listener, so no more points can
                // be spent once the word is solved.
                L20showLetter.setEnabled(false);
                L20showMistake.setEnabled(false);

                // Saving comes before the dialog, so the final score and letters are stored
                // however the player leaves the screen.
                saveState();
                unlockNextLevel();

                // "Yes" opens the levels screen and finishes this activity. "No" has no listener
                // and only closes the dialog, leaving the locked board on screen.
                AlertDialog.Builder alert = new AlertDialog.Builder(Level20.this);
                alert.setIcon(android.R.drawable.ic_dialog_info);
                alert.setTitle("Level Completed!");
                // The score is read at this moment, after all deductions made while solving.
                alert.setMessage("Wow, you've completed the level, and your score is: " +L20score.getText().toString()+ "! Go to levels menu? Press yes to proceed and no to stay.");
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Level20.this, Levels.class);
                        startActivity(intent);
                        finish();
                    }
                });
                alert.setNegativeButton("No", null);
                alert.show();
            }else{
                // Only the seven player boxes are reset; the A boxes keep the green colour set by
                // InitialHint.
                letterBoxS.setTextColor(Color.BLACK);
                letterBoxU.setTextColor(Color.BLACK);
                letterBoxD.setTextColor(Color.BLACK);
                letterBoxI.setTextColor(Color.BLACK);
                letterBoxR.setTextColor(Color.BLACK);
                letterBoxB.setTextColor(Color.BLACK);
                letterBoxI2.setTextColor(Color.BLACK);
                // Saving on every edit means a partly solved board survives leaving the screen and
                // is put back by retrieveState.
                saveState();
            }
        } catch (Exception err) {
            Toast.makeText(this, "Check Answer Error: " +err.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called only after a correct answer; it updates the row for question '20'. Any SQL error is
     * caught here and shown as a toast, so checkAnswers still goes on to show the completion
     * dialog.
     */
    private void unlockNextLevel() {
        try {
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            db.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '20';");
            db.close();
        } catch (Exception e) {
            Toast.makeText(this, "Unlock Next Level Error: " +e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Colours the four prefilled A boxes green so they read as given letters. It is needed after
     * each restore because retrieveState's setText calls set text only, not colour.
     */
    private void InitialHint(){
        letterBoxA.setTextColor(Color.GREEN);
        letterBoxA2.setTextColor(Color.GREEN);
        letterBoxA3.setTextColor(Color.GREEN);
        letterBoxA4.setTextColor(Color.GREEN);
    }

    /**
     * Seeds the single state row the first time the level opens: id '20', score '100', and letter1
     * to letter11 in box order (S, A, U, D, I, A2, R, A3, B, I2, A4), with 'A' in positions 2, 6,
     * 8 and 11 as the hints. The insert happens only when the table is empty, so a saved game is
     * never overwritten. This must run before any saveState, whose UPDATE changes nothing when no
     * row exists.
     */
    private void createState() {
        try {
            L20score = (TextView) findViewById(R.id.tv20_score);
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state20(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR);");
            Cursor seeded = db.rawQuery("SELECT * FROM tbl_state20", null);
            if (!seeded.moveToFirst()) {
                // Example: read back by retrieveState, this row gives box S an empty string and
                // box A the letter "A", so only the hint boxes start filled.
                db.execSQL("INSERT INTO tbl_state20 VALUES('20', '100', '', 'A', '', '', '', 'A', '', 'A', '', '', 'A');");
            }
            seeded.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(this, "Create State Error: " +e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Looks up each box again and reapplies the filter before reading. It then writes the score
     * text and all eleven letters into the row with id '20' through bound arguments, and copies
     * the score into tbl_levels for question '20'. checkAnswers, showMistakes and showLetters call
     * it; a failure becomes a toast, and the views keep their values.
     */
    private void saveState() {
        try {
            letterBoxS = (EditText)findViewById(R.id.et20_S);
            letterBoxS.setFilters(new InputFilter[] { filter });
            letterBoxA = (EditText)findViewById(R.id.et20_A);
            letterBoxA.setFilters(new InputFilter[] { filter });
            letterBoxU = (EditText)findViewById(R.id.et20_U);
            letterBoxU.setFilters(new InputFilter[] { filter });
            letterBoxD = (EditText)findViewById(R.id.et20_D);
            letterBoxD.setFilters(new InputFilter[] { filter });
            letterBoxI = (EditText)findViewById(R.id.et20_I);
            letterBoxI.setFilters(new InputFilter[] { filter });
            letterBoxA2 = (EditText)findViewById(R.id.et20_A1);
            letterBoxA2.setFilters(new InputFilter[] { filter });
            letterBoxR = (EditText)findViewById(R.id.et20_R);
            letterBoxR.setFilters(new InputFilter[] { filter });
            letterBoxA3 = (EditText)findViewById(R.id.et20_A2);
            letterBoxA3.setFilters(new InputFilter[] { filter });
            letterBoxB = (EditText)findViewById(R.id.et20_B);
            letterBoxB.setFilters(new InputFilter[] { filter });
            letterBoxI2 = (EditText)findViewById(R.id.et20_I1);
            letterBoxI2.setFilters(new InputFilter[] { filter });
            letterBoxA4 = (EditText)findViewById(R.id.et20_A3);
            letterBoxA4.setFilters(new InputFilter[] { filter });

            // The score is read from the view as text, so it holds whatever the latest deduction
            // wrote.
            L20score = (TextView) findViewById(R.id.tv20_score);
            String score = L20score.getText().toString();

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state20(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR);");
            // The argument order must match the letter columns: letter1 is box S, through letter11
            // for box A4. retrieveState reads them back in the same order by column index.
            db.execSQL("UPDATE tbl_state20 SET id = '20', score = ?, letter1 = ?, letter2 = ?, letter3 = ?, letter4 = ?, letter5 = ?, letter6 = ?, letter7 = ?, letter8 = ?, letter9 = ?, letter10 = ?, letter11 = ? WHERE id = '20';",
                    new Object[] { score, letterBoxS.getText().toString(), letterBoxA.getText().toString(), letterBoxU.getText().toString(), letterBoxD.getText().toString(), letterBoxI.getText().toString(), letterBoxA2.getText().toString(), letterBoxR.getText().toString(), letterBoxA3.getText().toString(), letterBoxB.getText().toString(), letterBoxI2.getText().toString(), letterBoxA4.getText().toString() });
            // Mirrors the current score into the levels table under question '20', in the same
            // call as the board save.
            db.execSQL("UPDATE tbl_levels SET score = ? WHERE question = '20'", new Object[] { score });
            db.close();
        } catch (Exception e) {
            Toast.makeText(this, "Save State Error: " +e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Restores the saved row into the views. Column 0 is the id, column 1 the score, and columns 2
     * to 12 the letters in box order, so column n+1 fills letter n. It runs in onCreate before any
     * watcher is attached, so these setText calls neither trigger checkAnswers nor move focus.
     */
    private void retrieveState() {
        try {
            letterBoxS = (EditText)findViewById(R.id.et20_S);
            letterBoxS.setFilters(new InputFilter[] { filter });
            letterBoxA = (EditText)findViewById(R.id.et20_A);
            letterBoxA.setFilters(new InputFilter[] { filter });
            letterBoxU = (EditText)findViewById(R.id.et20_U);
            letterBoxU.setFilters(new InputFilter[] { filter });
            letterBoxD = (EditText)findViewById(R.id.et20_D);
            letterBoxD.setFilters(new InputFilter[] { filter });
            letterBoxI = (EditText)findViewById(R.id.et20_I);
            letterBoxI.setFilters(new InputFilter[] { filter });
            letterBoxA2 = (EditText)findViewById(R.id.et20_A1);
            letterBoxA2.setFilters(new InputFilter[] { filter });
            letterBoxR = (EditText)findViewById(R.id.et20_R);
            letterBoxR.setFilters(new InputFilter[] { filter });
            letterBoxA3 = (EditText)findViewById(R.id.et20_A2);
            letterBoxA3.setFilters(new InputFilter[] { filter });
            letterBoxB = (EditText)findViewById(R.id.et20_B);
            letterBoxB.setFilters(new InputFilter[] { filter });
            letterBoxI2 = (EditText)findViewById(R.id.et20_I1);
            letterBoxI2.setFilters(new InputFilter[] { filter });
            letterBoxA4 = (EditText)findViewById(R.id.et20_A3);
            letterBoxA4.setFilters(new InputFilter[] { filter });

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state20(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR);");
            Cursor c = db.rawQuery("SELECT * FROM tbl_state20 WHERE id = '20' ", null);

            // Without a row, the views are left as they are and InitialHint is skipped.
            if (c.moveToFirst()){
                    L20score.setText(c.getString(1));
                    letterBoxS.setText(c.getString(2));
                    letterBoxA.setText(c.getString(3));
                    letterBoxU.setText(c.getString(4));
                    letterBoxD.setText(c.getString(5));
                    letterBoxI.setText(c.getString(6));
                    letterBoxA2.setText(c.getString(7));
                    letterBoxR.setText(c.getString(8));
                    letterBoxA3.setText(c.getString(9));
                    letterBoxB.setText(c.getString(10));
                    letterBoxI2.setText(c.getString(11));
                    letterBoxA4.setText(c.getString(12));
                    InitialHint();
            }
            c.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(this, "Retrieve State Error: " +e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Performs the same match as checkAnswers but without saving, unlocking or showing the dialog.
     * onCreate calls it once after the restore, so a level that is already solved opens locked and
     * green without the completion flow running again. It also assigns the two hint views that
     * onCreate later attaches click listeners to, so it must stay ahead of those lines.
     */
    private void checkAnswers2(){
        try{
            L20showLetter = (TextView) findViewById(R.id.tv20_showLetter);
            L20showMistake = (TextView) findViewById(R.id.tv20_showMistake);

            String a = letterBoxS.getText().toString().toLowerCase();
            String b = letterBoxA.getText().toString().toLowerCase();
            String c = letterBoxU.getText().toString().toLowerCase();
            String d = letterBoxD.getText().toString().toLowerCase();
            String e = letterBoxI.getText().toString().toLowerCase();
            String f = letterBoxA2.getText().toString().toLowerCase();
            String g = letterBoxR.getText().toString().toLowerCase();
            String h = letterBoxA3.getText().toString().toLowerCase();
            String i = letterBoxB.getText().toString().toLowerCase();
            String j = letterBoxI2.getText().toString().toLowerCase();
            String k = letterBoxA4.getText().toString().toLowerCase();

            if(a.equals("s") && b.equals("a") && c.equals("u") && d.equals("d") && e.equals("i") && f.equals("a") && g.equals("r") && h.equals("a") && i.equals("b") && j.equals("i") && k.equals("a")){
                letterBoxS.setTextColor(Color.GREEN);
                letterBoxS.setBackgroundColor(Color.GRAY);
                letterBoxA.setTextColor(Color.GREEN);
                letterBoxA.setBackgroundColor(Color.GRAY);
                letterBoxU.setTextColor(Color.GREEN);
                letterBoxU.setBackgroundColor(Color.GRAY);
                letterBoxD.setTextColor(Color.GREEN);
                letterBoxD.setBackgroundColor(Color.GRAY);
                letterBoxI.setTextColor(Color.GREEN);
                letterBoxI.setBackgroundColor(Color.GRAY);
                letterBoxA2.setTextColor(Color.GREEN);
                letterBoxA2.setBackgroundColor(Color.GRAY);
                letterBoxR.setTextColor(Color.GREEN);
                letterBoxR.setBackgroundColor(Color.GRAY);
                letterBoxA3.setTextColor(Color.GREEN);
                letterBoxA3.setBackgroundColor(Color.GRAY);
                letterBoxB.setTextColor(Color.GREEN);
                letterBoxB.setBackgroundColor(Color.GRAY);
                letterBoxI2.setTextColor(Color.GREEN);
                letterBoxI2.setBackgroundColor(Color.GRAY);
                letterBoxA4.setTextColor(Color.GREEN);
                letterBoxA4.setBackgroundColor(Color.GRAY);

                letterBoxS.setEnabled(false);
                letterBoxA.setEnabled(false);
                letterBoxU.setEnabled(false);
                letterBoxD.setEnabled(false);
                letterBoxI.setEnabled(false);
                letterBoxA2.setEnabled(false);
                letterBoxR.setEnabled(false);
                letterBoxA3.setEnabled(false);
                letterBoxB.setEnabled(false);
                letterBoxI2.setEnabled(false);
                letterBoxA4.setEnabled(false);
                L20showLetter.setEnabled(false);
                L20showMistake.setEnabled(false);
            }else{
                letterBoxS.setTextColor(Color.BLACK);
                letterBoxU.setTextColor(Color.BLACK);
                letterBoxD.setTextColor(Color.BLACK);
                letterBoxI.setTextColor(Color.BLACK);
                letterBoxR.setTextColor(Color.BLACK);
                letterBoxB.setTextColor(Color.BLACK);
                letterBoxI2.setTextColor(Color.BLACK);
            }
        }catch(Exception err){
            Toast.makeText(this, "Check Answers2 Error: "+err.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks each non-empty wrong letter among the seven player boxes red; empty boxes and the A
     * hints are not checked. The 5-point deduction is charged on every press, even when no box is
     * wrong, and saveState then stores the lower score. The red marks are only colours and are not
     * saved; the next edit's checkAnswers turns them back to black, or to green if that edit
     * solves the word.
     */
    private void showMistakes(){
        try{
            // Example: box S holding "T" turns red, while holding "S" or nothing leaves it
            // unchanged.
            if(!letterBoxS.getText().toString().toLowerCase().equals("s") && !letterBoxS.getText().toString().equals("") ){
                letterBoxS.setTextColor(Color.RED);
            }
            if(!letterBoxU.getText().toString().toLowerCase().equals("u") && !letterBoxU.getText().toString().equals("")){
                letterBoxU.setTextColor(Color.RED);
            }
            if(!letterBoxD.getText().toString().toLowerCase().equals("d") && !letterBoxD.getText().toString().equals("")){
                letterBoxD.setTextColor(Color.RED);
            }
            if(!letterBoxI.getText().toString().toLowerCase().equals("i") && !letterBoxI.getText().toString().equals("")){
                letterBoxI.setTextColor(Color.RED);
            }
            if(!letterBoxR.getText().toString().toLowerCase().equals("r") && !letterBoxR.getText().toString().equals("")){
                letterBoxR.setTextColor(Color.RED);
            }
            if(!letterBoxB.getText().toString().toLowerCase().equals("b") && !letterBoxB.getText().toString().equals("")){
                letterBoxB.setTextColor(Color.RED);
            }
            if(!letterBoxI2.getText().toString().toLowerCase().equals("i") && !letterBoxI2.getText().toString().equals("")){
                letterBoxI2.setTextColor(Color.RED);
            }
            // minusScore5 has no handler of its own, so a score text that is not a number ends up
            // in the catch below, and the save is skipped.
            minusScore5();
            saveState();
        }catch (Exception e){
            Toast.makeText(this, "Show Mistakes Error: " +e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reveals the answer letter in the focused box. It checks the seven player boxes in order and
     * acts on the first one that is both focused and empty. A filled box, a hint box or no focus
     * at all gives only the toast, with no deduction. The 10 points are taken before setText, so
     * the save triggered through the watcher already holds the lower score.
     */
    private void showLetters(){
        try{
            if(letterBoxS.isFocused() && letterBoxS.getText().toString().equals("")){
                minusScore10();
                // setText fires that box's watcher, which runs checkAnswers (saving the state) and
                // moves focus to the next box after the deduction.
                letterBoxS.setText("S");
            }else if(letterBoxU.isFocused() && letterBoxU.getText().toString().equals("")){
                minusScore10();
                letterBoxU.setText("U");
            }else if(letterBoxD.isFocused() && letterBoxD.getText().toString().equals("")){
                minusScore10();
                letterBoxD.setText("D");
            }else if(letterBoxI.isFocused() && letterBoxI.getText().toString().equals("")){
                minusScore10();
                letterBoxI.setText("I");
            }else if(letterBoxR.isFocused() && letterBoxR.getText().toString().equals("")){
                minusScore10();
                letterBoxR.setText("R");
            }else if(letterBoxB.isFocused() && letterBoxB.getText().toString().equals("")){
                minusScore10();
                letterBoxB.setText("B");
            }else if(letterBoxI2.isFocused() && letterBoxI2.getText().toString().equals("")){
                minusScore10();
                letterBoxI2.setText("I");
            }else{
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }
            // Saves again, also when no box qualified and the watcher did not run.
            saveState();
        }catch(Exception err){
            Toast.makeText(this, "Show Letters Error: " +err.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes 10 points but never goes below zero. A score of 100 becomes 90 and 15 becomes 5; any
     * value of 10 or less, such as 7, 10 or a negative number, becomes 0 with a toast, and 0 stays
     * 0 with no toast. The score text must parse as an int; a NumberFormatException has no handler
     * here and reaches the caller's catch.
     */
    private void minusScore10(){
        L20score = (TextView) findViewById(R.id.tv20_score);
        int s = Integer.parseInt(L20score.getText().toString());

        if (s == 0){
            s = Integer.parseInt(L20score.getText().toString());
            int newScore = s - s;
            String minusS = Integer.toString(newScore);

            L20score.setText(minusS);
        }else if(s <= 10){
            s = Integer.parseInt(L20score.getText().toString());
            int newScore = s - s;
            String minusS = Integer.toString(newScore);
            L20score.setText(minusS);
            Toast.makeText(this, "Score is now 0", Toast.LENGTH_SHORT).show();
        }else if(s > 10){
            s = Integer.parseInt(L20score.getText().toString());
            int newScore = s - 10;
            String minusS = Integer.toString(newScore);
            L20score.setText(minusS);
            Toast.makeText(this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same shape as minusScore10 with a step of 5. A score of 100 becomes 95 and 8 becomes 3; any
     * value of 5 or less becomes 0 with a toast, and 0 stays 0 with no toast.
     */
    private void minusScore5(){
        L20score = (TextView) findViewById(R.id.tv20_score);
        int s = Integer.parseInt(L20score.getText().toString());

        if (s == 0){
            s = Integer.parseInt(L20score.getText().toString());
            int newScore = s - s;
            String minusNum = Integer.toString(newScore);
            L20score.setText(minusNum);
        }else if(s <= 5){
            s = Integer.parseInt(L20score.getText().toString());
            int newScore = s - s;
            String minusNum = Integer.toString(newScore);
            L20score.setText(minusNum);
            Toast.makeText(this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        }else if(s > 5){
            s = Integer.parseInt(L20score.getText().toString());
            int newScore = s - 5;
            String minusNum = Integer.toString(newScore);
            L20score.setText(minusNum);
            Toast.makeText(this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the boxes and attaches the filter, then runs createState, retrieveState and
     * checkAnswers2 in that order: seed, restore, then apply the solved look. The watchers and
     * click listeners come last, so restored text triggers no checks. One try covers the whole
     * setup, so an exception skips every step after it and shows a single toast.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level20);
        try {
            letterBoxS = (EditText)findViewById(R.id.et20_S);
            letterBoxS.setFilters(new InputFilter[] { filter });
            letterBoxA = (EditText)findViewById(R.id.et20_A);
            letterBoxA.setFilters(new InputFilter[] { filter });
            letterBoxU = (EditText)findViewById(R.id.et20_U);
            letterBoxU.setFilters(new InputFilter[] { filter });
            letterBoxD = (EditText)findViewById(R.id.et20_D);
            letterBoxD.setFilters(new InputFilter[] { filter });
            letterBoxI = (EditText)findViewById(R.id.et20_I);
            letterBoxI.setFilters(new InputFilter[] { filter });
            letterBoxA2 = (EditText)findViewById(R.id.et20_A1);
            letterBoxA2.setFilters(new InputFilter[] { filter });
            letterBoxR = (EditText)findViewById(R.id.et20_R);
            letterBoxR.setFilters(new InputFilter[] { filter });
            letterBoxA3 = (EditText)findViewById(R.id.et20_A2);
            letterBoxA3.setFilters(new InputFilter[] { filter });
            letterBoxB = (EditText)findViewById(R.id.et20_B);
            letterBoxB.setFilters(new InputFilter[] { filter });
            letterBoxI2 = (EditText)findViewById(R.id.et20_I1);
            letterBoxI2.setFilters(new InputFilter[] { filter });
            letterBoxA4 = (EditText)findViewById(R.id.et20_A3);
            letterBoxA4.setFilters(new InputFilter[] { filter });

            L20score = (TextView) findViewById(R.id.tv20_score);

            createState();
            retrieveState();
            checkAnswers2();

            // Places the cursor after any restored letter in the first player box.
            letterBoxS.setSelection(letterBoxS.getText().length());

            // Each watcher below checks the board on every change. Once its box holds a letter, it
            // moves focus and the cursor to the next player box, in the order S, U, D, I, R, B,
            // I2, skipping the hint boxes. Deleting a letter re-runs the check but leaves focus
            // where it is.
            letterBoxS.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if(!letterBoxS.getText().toString().equals("")){
                        letterBoxU.requestFocus();
                        letterBoxU.setSelection(letterBoxU.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            letterBoxU.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if(!letterBoxU.getText().toString().equals("")){
                        letterBoxD.requestFocus();
                        letterBoxD.setSelection(letterBoxD.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            letterBoxD.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if(!letterBoxD.getText().toString().equals("")){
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
                    if(!letterBoxI.getText().toString().equals("")){
                        letterBoxR.requestFocus();
                        letterBoxR.setSelection(letterBoxR.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            letterBoxR.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if(!letterBoxR.getText().toString().equals("")){
                        letterBoxB.requestFocus();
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
                    checkAnswers();
                    if(!letterBoxB.getText().toString().equals("")){
                        letterBoxI2.requestFocus();
                        letterBoxI2.setSelection(letterBoxI2.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            letterBoxI2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The last box still runs the check, which opens the completion dialog when
                    // this letter finishes the word.
                    checkAnswers();
                    //last box, there is no next box to focus
                    letterBoxI2.getText().toString().equals("");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The reveal view was assigned by checkAnswers2 earlier in onCreate; each click costs
            // 10 points if a focused empty box qualifies.
            L20showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLetters();
                }
            });

            // Each click on the mistake view costs 5 points whether or not any letter is wrong.
            L20showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMistakes();
                }
            });

        } catch (Exception e) {
            Toast.makeText(this, "OnCreate Error: " +e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back always opens the levels screen with the custom transition and finishes this activity.
     * The board needs no save here, because every edit, reveal and mistake check has already saved
     * it.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Level20.this,Levels.class);
        startActivity(i);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
