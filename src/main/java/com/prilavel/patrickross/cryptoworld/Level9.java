/*
 * Runs a twelve-box letter puzzle: the player types capital letters into eight editable boxes,
 * while four boxes start pre-filled as green hints, and each edit is checked against a fixed
 * twelve-letter answer. Progress lives in the private SQLite database CryptoWorldDB. onCreate
 * seeds a tbl_state9 row with a score of 100 on the first visit, restores letters and score from
 * it, and only then attaches text listeners, so restoring does not count as an edit. Edits in the
 * eight non-hint boxes, revealed letters and mistake checks all write the boxes and score back
 * through saveState, and the two hint buttons cost 10 or 5 points without taking the score below
 * 0. A full match locks the boxes, marks level 10 unlocked in tbl_levels and offers a return to
 * the Levels screen. Background music follows whether tbl_volume holds a 'volume' row, across
 * pause and resume.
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
 * One activity instance holds the view references below; several methods look them up again with
 * findViewById before using them, so each method works even if called before onCreate has bound
 * every field.
 */
public class Level9 extends AppCompatActivity {
    /**
     * Boxes in answer order, one letter each. Boxes 2, 6, 8 and 12 hold the seeded hints and get
     * no text listener, so only the other eight drive answer checks and focus moves.
     */
    EditText letterBox1, letterBox2, letterBox3, letterBox4, letterBox5,
            letterBox6, letterBox7, letterBox8, letterBox9, letterBox10,
            letterBox11, letterBox12;
    /**
     * L9score's text is the score as a decimal string; minusScore10 and minusScore5 parse it, and
     * saveState copies it into both tbl_state9 and tbl_levels.
     */
    TextView L9showLetter, L9showMistake, L9score;

    //Input Filter
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Shared by all twelve boxes. It admits single capital letters, trims longer capital runs by
     * one character, and drops everything else.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Anything that is not a contiguous run of the capital alphabet is dropped. Typing "a"
            // or "7" yields "", because neither is a substring of the set. An empty source, as
            // from a deletion, is a substring of any string, so deletions pass this test.
            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            } else if (source != null && source.length() > 1) {
                // A multi-character run such as "ABC" passes the substring test and is cut to
                // "AB". A run such as "QZ" is not a substring, so it was already dropped above.
                return source.toString().substring(0, source.toString().length() - 1).toString().toUpperCase();

            }  else{
                // Null keeps the source as given, so a single capital such as "T" goes in
                // unchanged. This includes text set by showLetters and retrieveState, since
                // setText also runs through the filters.
                return null;
            }
        }
    };
    //End Input Filter

    //Start Volume Control
    private void checkvolumeStatus2()
    {
        // Music is on exactly when tbl_volume has at least one row whose status is 'volume'. If
        // the table is absent it is created empty, which reads as music off.
        SQLiteDatabase myDBVol = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        myDBVol.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        Cursor cVol = myDBVol.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        // moveToFirst returns false when the query matched no rows.
        boolean checkVol = cVol.moveToFirst();
        // The same explicit Intent serves both branches, so start and stop target the one game
        // service.
        Intent backgroundMusic2 = new Intent(this, game.class);
        if (checkVol) {
            startService(backgroundMusic2);
        } else {
            stopService(backgroundMusic2);
        }
        // The cursor is closed before its database so neither stays open between resumes.
        cVol.close();
        myDBVol.close();
    }

    /**
     * Music stops whenever the activity leaves the foreground; onResume decides again from the
     * stored flag, so a return honours any change made meanwhile.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Intent intent = new Intent(this, game.class);
        stopService(intent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after every resume, including the first one after onCreate, so the music state is
        // set on entry too.
        checkvolumeStatus2();
    }
    //End Volume Control

    private void checkAnswers(){
        // Called from each of the eight text listeners after every change. On a full match it
        // locks the puzzle, saves, unlocks level 10 and shows the completion dialog. Otherwise it
        // resets the eight non-hint boxes to black, which also clears red marks left by
        // showMistakes, and then saves.
        try {
            L9showLetter = (TextView) findViewById(R.id.tv9_showLetter);
            L9showMistake = (TextView) findViewById(R.id.tv9_showMistake);

            //Store string of compiled letters into variables
            String L9compliedAnswer1a = letterBox1.getText().toString().toLowerCase();
            // Lower-casing lets the capitals the filter admits match the lower-case answer strings
            // below. An empty box gives "" and fails its comparison, so the puzzle completes only
            // with all twelve boxes filled.
            String L9compliedAnswer1b = letterBox2.getText().toString().toLowerCase();
            String L9compliedAnswer1c = letterBox3.getText().toString().toLowerCase();
            String L9compliedAnswer1d = letterBox4.getText().toString().toLowerCase();
            String L9compliedAnswer1e = letterBox5.getText().toString().toLowerCase();
            String L9compliedAnswer1f = letterBox6.getText().toString().toLowerCase();
            String L9compliedAnswer1g = letterBox7.getText().toString().toLowerCase();
            String L9compliedAnswer1h = letterBox8.getText().toString().toLowerCase();
            String L9compliedAnswer1i = letterBox9.getText().toString().toLowerCase();
            String L9compliedAnswer1j = letterBox10.getText().toString().toLowerCase();
            String L9compliedAnswer1k = letterBox11.getText().toString().toLowerCase();
            String L9compliedAnswer1l = letterBox12.getText().toString().toLowerCase();

            // The answer, one letter per box in order. Boxes 2, 6, 8 and 12 expect the same
            // letters that createState seeds into them.
            String conAns1a = "t";
            String conAns1b = "o";
            String conAns1c = "p";
            String conAns1d = "l";
            String conAns1e = "a";
            String conAns1f = "y";
            String conAns1g = "s";
            String conAns1h = "o";
            String conAns1i = "f";
            String conAns1j = "t";
            String conAns1k = "l";
            String conAns1l = "y";


            //Compare user's input and Verify if the answer is correct
            if (L9compliedAnswer1a.equals(conAns1a) && L9compliedAnswer1b.equals(conAns1b) && L9compliedAnswer1c.equals(conAns1c)
                    && L9compliedAnswer1d.equals(conAns1d) && L9compliedAnswer1e.equals(conAns1e) && L9compliedAnswer1f.equals(conAns1f)
                    && L9compliedAnswer1g.equals(conAns1g) && L9compliedAnswer1h.equals(conAns1h) && L9compliedAnswer1i.equals(conAns1i)
                    && L9compliedAnswer1j.equals(conAns1j) && L9compliedAnswer1k.equals(conAns1k) && L9compliedAnswer1l.equals(conAns1l)) {
                // Green on grey marks every box as solved; checkAnswers2 draws the same look when
                // a solved level is reopened.
                letterBox1.setTextColor(Color.GREEN);
                letterBox1.setBackgroundColor(Color.GRAY);
                letterBox2.setTextColor(Color.GREEN);
                letterBox2.setBackgroundColor(Color.GRAY);
                letterBox3.setTextColor(Color.GREEN);
                letterBox3.setBackgroundColor(Color.GRAY);
                letterBox4.setTextColor(Color.GREEN);
                letterBox4.setBackgroundColor(Color.GRAY);
                letterBox5.setTextColor(Color.GREEN);
                letterBox5.setBackgroundColor(Color.GRAY);
                letterBox6.setTextColor(Color.GREEN);
                letterBox6.setBackgroundColor(Color.GRAY);
                letterBox7.setTextColor(Color.GREEN);
                letterBox7.setBackgroundColor(Color.GRAY);
                letterBox8.setTextColor(Color.GREEN);
                letterBox8.setBackgroundColor(Color.GRAY);
                letterBox9.setTextColor(Color.GREEN);
                letterBox9.setBackgroundColor(Color.GRAY);
                letterBox10.setTextColor(Color.GREEN);
                letterBox10.setBackgroundColor(Color.GRAY);
                letterBox11.setTextColor(Color.GREEN);
                letterBox11.setBackgroundColor(Color.GRAY);
                letterBox12.setTextColor(Color.GREEN);
                letterBox12.setBackgroundColor(Color.GRAY);
                // Disabled boxes take no more typing, so the listeners stop firing and the solved
                // letters stay as saved.
                letterBox1.setEnabled(false);
                letterBox2.setEnabled(false);
                letterBox3.setEnabled(false);
                letterBox4.setEnabled(false);
                letterBox5.setEnabled(false);
                letterBox6.setEnabled(false);
                letterBox7.setEnabled(false);
                letterBox8.setEnabled(false);
                letterBox9.setEnabled(false);
                letterBox10.setEnabled(false);
                letterBox11.setEnabled(false);
                letterBox12.setEnabled(false);
                // Disabling the two hint views stops further reveals and penalties once the level
                // is solved.
                L9showLetter.setEnabled(false);
                L9showMistake.setEnabled(false);

                // Saving before unlocking stores the final letters and score in tbl_state9 and
                // tbl_levels, so checkAnswers2 can redraw the solved state on the next visit.
                saveState();
                unlockNextLevel();

                // The dialog reads the score straight from L9score, which saveState has just
                // stored.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(Level9.this);
                builder2.setIcon(android.R.drawable.ic_dialog_info);
                builder2.setTitle("Level Completed!");
                builder2.setMessage("Wow, you've completed the level, and your score is: " + L9score.getText().toString() + "! Go to levels menu? Press yes to proceed and no to stay.").setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Yes starts Levels and finishes this screen; No only closes the dialog
                        // and leaves the locked puzzle showing.
                        Intent i = new Intent(Level9.this, Levels.class);
                        startActivity(i);
                        finish();
                    }
                }).setNegativeButton("No", null).show();

            } else {
                // Only the eight non-hint boxes are reset, so boxes 2, 6, 8 and 12 keep the green
                // set by InitialHint.
                letterBox1.setTextColor(Color.BLACK);
                letterBox3.setTextColor(Color.BLACK);
                letterBox4.setTextColor(Color.BLACK);
                letterBox5.setTextColor(Color.BLACK);
                letterBox7.setTextColor(Color.BLACK);
                letterBox9.setTextColor(Color.BLACK);
                letterBox10.setTextColor(Color.BLACK);
                letterBox11.setTextColor(Color.BLACK);

                // Saving on each non-matching edit keeps partial progress, so a letter typed
                // before leaving is restored by retrieveState.
                saveState();
            }


        }catch (Exception error){
            // Any failure in the check is shown as a long toast with the exception message, and
            // the activity keeps running.
            Toast.makeText(Level9.this, "Check Answer Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets the tbl_levels row for question '10' to unlocked. The table is created first so the
     * update has a table to run against; if no row matches, nothing changes.
     */
    private void unlockNextLevel(){
        try {
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            db.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '10';");
            db.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '9';");
            db.close();
        }catch (Exception e){
            Toast.makeText(this, "Unlock Next Level Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Colors the four seeded hint boxes green. retrieveState calls it after restoring text, and no
     * other method here turns these four boxes black.
     */
    private void InitialHint(){
        letterBox2.setTextColor(Color.GREEN);
        letterBox6.setTextColor(Color.GREEN);
        letterBox8.setTextColor(Color.GREEN);
        letterBox12.setTextColor(Color.GREEN);
    }

    /**
     * Seeds tbl_state9 only when the table has no rows. The first visit gets id '9', score '100'
     * and the four hint letters; later visits leave the saved row untouched, so progress and score
     * persist.
     */
    private void createState(){
        try {
            // Binding L9score here also covers the case where createState runs before onCreate's
            // own lookup.
            L9score = (TextView) findViewById(R.id.tv9_score);
            //create state
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);

            //create table tbl_state9 if not exist
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state9(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");

            //Initial Saving data to table.
            Cursor seeded = db.rawQuery("SELECT * FROM tbl_state9", null);
            if (!seeded.moveToFirst()) {
                // Values follow the column order: id, score, then letter1 to letter12, with the
                // hints in letter2, letter6, letter8 and letter12 and the other eight empty.
                db.execSQL("INSERT INTO tbl_state9 VALUES('9', '100', '', 'O', '', '', '', 'Y', '', 'O', '', '', '', 'Y');");
            }
            seeded.close();
            db.close();

        }catch (Exception e){
            Toast.makeText(Level9.this, "Create State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Rebinds the twelve boxes and their filter, then rewrites the tbl_state9 row with id '9' and
     * copies the score into the tbl_levels row for question '9'. It runs after each non-matching
     * check, on completion, and after each reveal or mistake check, so the stored row follows the
     * screen.
     */
    private void saveState(){
        try{
            letterBox1 = (EditText) findViewById(R.id.et9_T);
            letterBox1.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox2 = (EditText) findViewById(R.id.et9_O);
            letterBox2.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox3 = (EditText) findViewById(R.id.et9_P);
            letterBox3.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox4 = (EditText) findViewById(R.id.et9_L);
            letterBox4.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox5 = (EditText) findViewById(R.id.et9_A);
            letterBox5.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox6 = (EditText) findViewById(R.id.et9_Y);
            letterBox6.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox7 = (EditText) findViewById(R.id.et9_S);
            letterBox7.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox8 = (EditText) findViewById(R.id.et9_O1);
            letterBox8.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox9 = (EditText) findViewById(R.id.et9_F);
            letterBox9.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox10 = (EditText) findViewById(R.id.et9_T1);
            letterBox10.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox11 = (EditText) findViewById(R.id.et9_L1);
            letterBox11.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox12 = (EditText) findViewById(R.id.et9_Y1);
            letterBox12.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS

            // The score is saved exactly as displayed. For example, one reveal (minus 10) and one
            // mistake check (minus 5) from 100 store '85'.
            L9score = (TextView) findViewById(R.id.tv9_score);
            String L9scoreStr = L9score.getText().toString();

            //create state
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            //create table tbl_state9 if not exist
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state9(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");
            //insert updated data into tables
            db.execSQL("UPDATE tbl_state9 SET id = '9', score = '" + L9scoreStr + "', letter1='" +letterBox1.getText().toString()+"', letter2 = '"+letterBox2.getText().toString()+"', letter3 = '"+letterBox3.getText().toString()+"', letter4 = '"+letterBox4.getText().toString()+"'" +
                    ", letter5 = '"+letterBox5.getText().toString()+"', letter6 = '"+letterBox6.getText().toString()+"', letter7 = '"+letterBox7.getText().toString()+"', letter8 = '"+letterBox8.getText().toString()+"'" +
                    ", letter9 = '"+letterBox9.getText().toString()+"', letter10 = '"+letterBox10.getText().toString()+"', letter11 = '"+letterBox11.getText().toString()+"', letter12 = '"+letterBox12.getText().toString()+"'  WHERE id = '9';");

            //Update level score
            db.execSQL("UPDATE tbl_levels SET score = '" + L9scoreStr + "' WHERE question = '9'");
            // Closed in the try block only, so it is skipped if an earlier statement throws.
            db.close();
        }catch (Exception e){
            Toast.makeText(Level9.this, "Save State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the row with id '9' back into the views. Column 0 is the id, column 1 the score, and
     * columns 2 to 13 hold letter1 to letter12. It relies on L9score being bound already, as
     * onCreate and createState do.
     */
    private void retrieveState(){
        try {
            letterBox1 = (EditText) findViewById(R.id.et9_T);
            letterBox1.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox2 = (EditText) findViewById(R.id.et9_O);
            letterBox2.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox3 = (EditText) findViewById(R.id.et9_P);
            letterBox3.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox4 = (EditText) findViewById(R.id.et9_L);
            letterBox4.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox5 = (EditText) findViewById(R.id.et9_A);
            letterBox5.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox6 = (EditText) findViewById(R.id.et9_Y);
            letterBox6.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox7 = (EditText) findViewById(R.id.et9_S);
            letterBox7.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox8 = (EditText) findViewById(R.id.et9_O1);
            letterBox8.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox9 = (EditText) findViewById(R.id.et9_F);
            letterBox9.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox10 = (EditText) findViewById(R.id.et9_T1);
            letterBox10.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox11 = (EditText) findViewById(R.id.et9_L1);
            letterBox11.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox12 = (EditText) findViewById(R.id.et9_Y1);
            letterBox12.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS

            //create state
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);

            //create table tbl_state9 if not exist
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state9(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");

            //Read data
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_state9 WHERE id = '9' ", null);

            // With no matching row nothing is restored, and InitialHint is not called.
            if(cursor.moveToFirst()){
                // The stored score string goes straight into the view; the minus methods parse it
                // later.
                L9score.setText(cursor.getString(1));
                letterBox1.setText(cursor.getString(2));
                letterBox2.setText(cursor.getString(3));
                letterBox3.setText(cursor.getString(4));
                letterBox4.setText(cursor.getString(5));
                letterBox5.setText(cursor.getString(6));
                letterBox6.setText(cursor.getString(7));
                letterBox7.setText(cursor.getString(8));
                letterBox8.setText(cursor.getString(9));
                letterBox9.setText(cursor.getString(10));
                letterBox10.setText(cursor.getString(11));
                letterBox11.setText(cursor.getString(12));
                letterBox12.setText(cursor.getString(13));

                // Hint coloring follows the text restore so the four seeded letters appear green
                // from the start.
                InitialHint();
            }
            cursor.close();
            db.close();

        }catch (Exception e){
            Toast.makeText(Level9.this, "Retrieve State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs the same comparison as checkAnswers but does not save, unlock or show the dialog.
     * onCreate runs it once after restoring, so a level solved earlier reopens locked and green
     * without the completion flow firing again.
     */
    private void checkAnswers2(){
        try {
            L9showLetter = (TextView) findViewById(R.id.tv9_showLetter);
            L9showMistake = (TextView) findViewById(R.id.tv9_showMistake);

            //Store string of compiled letters into variables
            String L9compliedAnswer1a = letterBox1.getText().toString().toLowerCase();
            String L9compliedAnswer1b = letterBox2.getText().toString().toLowerCase();
            String L9compliedAnswer1c = letterBox3.getText().toString().toLowerCase();
            String L9compliedAnswer1d = letterBox4.getText().toString().toLowerCase();
            String L9compliedAnswer1e = letterBox5.getText().toString().toLowerCase();
            String L9compliedAnswer1f = letterBox6.getText().toString().toLowerCase();
            String L9compliedAnswer1g = letterBox7.getText().toString().toLowerCase();
            String L9compliedAnswer1h = letterBox8.getText().toString().toLowerCase();
            String L9compliedAnswer1i = letterBox9.getText().toString().toLowerCase();
            String L9compliedAnswer1j = letterBox10.getText().toString().toLowerCase();
            String L9compliedAnswer1k = letterBox11.getText().toString().toLowerCase();
            String L9compliedAnswer1l = letterBox12.getText().toString().toLowerCase();

            // Must match the letters in checkAnswers and in showMistakes and showLetters, or a
            // restored level would be judged differently from a typed one.
            String conAns1a = "t";
            String conAns1b = "o";
            String conAns1c = "p";
            String conAns1d = "l";
            String conAns1e = "a";
            String conAns1f = "y";
            String conAns1g = "s";
            String conAns1h = "o";
            String conAns1i = "f";
            String conAns1j = "t";
            String conAns1k = "l";
            String conAns1l = "y";


            //Compare user's input and Verify if the answer is correct
            if (L9compliedAnswer1a.equals(conAns1a) && L9compliedAnswer1b.equals(conAns1b) && L9compliedAnswer1c.equals(conAns1c)
                    && L9compliedAnswer1d.equals(conAns1d) && L9compliedAnswer1e.equals(conAns1e) && L9compliedAnswer1f.equals(conAns1f)
                    && L9compliedAnswer1g.equals(conAns1g) && L9compliedAnswer1h.equals(conAns1h) && L9compliedAnswer1i.equals(conAns1i)
                    && L9compliedAnswer1j.equals(conAns1j) && L9compliedAnswer1k.equals(conAns1k) && L9compliedAnswer1l.equals(conAns1l)) {
                letterBox1.setTextColor(Color.GREEN);
                letterBox1.setBackgroundColor(Color.GRAY);
                letterBox2.setTextColor(Color.GREEN);
                letterBox2.setBackgroundColor(Color.GRAY);
                letterBox3.setTextColor(Color.GREEN);
                letterBox3.setBackgroundColor(Color.GRAY);
                letterBox4.setTextColor(Color.GREEN);
                letterBox4.setBackgroundColor(Color.GRAY);
                letterBox5.setTextColor(Color.GREEN);
                letterBox5.setBackgroundColor(Color.GRAY);
                letterBox6.setTextColor(Color.GREEN);
                letterBox6.setBackgroundColor(Color.GRAY);
                letterBox7.setTextColor(Color.GREEN);
                letterBox7.setBackgroundColor(Color.GRAY);
                letterBox8.setTextColor(Color.GREEN);
                letterBox8.setBackgroundColor(Color.GRAY);
                letterBox9.setTextColor(Color.GREEN);
                letterBox9.setBackgroundColor(Color.GRAY);
                letterBox10.setTextColor(Color.GREEN);
                letterBox10.setBackgroundColor(Color.GRAY);
                letterBox11.setTextColor(Color.GREEN);
                letterBox11.setBackgroundColor(Color.GRAY);
                letterBox12.setTextColor(Color.GREEN);
                letterBox12.setBackgroundColor(Color.GRAY);
                letterBox1.setEnabled(false);
                letterBox2.setEnabled(false);
                letterBox3.setEnabled(false);
                letterBox4.setEnabled(false);
                letterBox5.setEnabled(false);
                letterBox6.setEnabled(false);
                letterBox7.setEnabled(false);
                letterBox8.setEnabled(false);
                letterBox9.setEnabled(false);
                letterBox10.setEnabled(false);
                letterBox11.setEnabled(false);
                letterBox12.setEnabled(false);
                L9showLetter.setEnabled(false);
                L9showMistake.setEnabled(false);

            } else {
                // On a partial restore only the eight non-hint boxes go black; the hints keep
                // their green.
                letterBox1.setTextColor(Color.BLACK);
                letterBox3.setTextColor(Color.BLACK);
                letterBox4.setTextColor(Color.BLACK);
                letterBox5.setTextColor(Color.BLACK);
                letterBox7.setTextColor(Color.BLACK);
                letterBox9.setTextColor(Color.BLACK);
                letterBox10.setTextColor(Color.BLACK);
                letterBox11.setTextColor(Color.BLACK);

            }
        }catch (Exception error){
            Toast.makeText(Level9.this, "Check Answers2 Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns red each filled non-hint box whose letter differs from the answer; empty boxes and the
     * four hints are not checked. The 5-point charge applies on every press, even when nothing is
     * wrong, and the next edit's checkAnswers turns the boxes black again.
     */
    private void showMistakes(){
        try {
            // Example: box 1 holding "R" lowers to "r", which is not "t" and not empty, so it
            // turns red. An empty box 1 is skipped.
            if (!letterBox1.getText().toString().toLowerCase().equals("t") && !letterBox1.getText().toString().equals("")) {
                letterBox1.setTextColor(Color.RED);
            }
            if (!letterBox3.getText().toString().toLowerCase().equals("p") && !letterBox3.getText().toString().equals("")) {
                letterBox3.setTextColor(Color.RED);
            }
            if (!letterBox4.getText().toString().toLowerCase().equals("l") && !letterBox4.getText().toString().equals("")) {
                letterBox4.setTextColor(Color.RED);
            }
            if (!letterBox5.getText().toString().toLowerCase().equals("a") && !letterBox5.getText().toString().equals("")) {
                letterBox5.setTextColor(Color.RED);
            }
            if (!letterBox7.getText().toString().toLowerCase().equals("s") && !letterBox7.getText().toString().equals("")) {
                letterBox7.setTextColor(Color.RED);
            }
            if (!letterBox9.getText().toString().toLowerCase().equals("f") && !letterBox9.getText().toString().equals("")) {
                letterBox9.setTextColor(Color.RED);
            }
            if (!letterBox10.getText().toString().toLowerCase().equals("t") && !letterBox10.getText().toString().equals("")) {
                letterBox10.setTextColor(Color.RED);
            }
            if (!letterBox11.getText().toString().toLowerCase().equals("l") && !letterBox11.getText().toString().equals("")) {
                letterBox11.setTextColor(Color.RED);
            }

            // Charging before saving means the reduced score is the one stored.
            minusScore5();
            saveState();
        }catch (Exception e){
            Toast.makeText(Level9.this, "Show Mistakes Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reveals the answer letter into the focused box only if it is an empty non-hint box, at a
     * cost of 10 points. At most one box is filled per press, tested in answer order.
     */
    private void showLetters(){
        try {

            if (letterBox1.isFocused() && letterBox1.getText().toString().equals("")) {
                minusScore10();
                // setText passes the filter and fires this box's listener, so checkAnswers runs
                // and focus moves on, just as after typing.
                letterBox1.setText("T");
            } else if (letterBox3.isFocused() && letterBox3.getText().toString().equals("")) {
                minusScore10();
                letterBox3.setText("P");
            } else if (letterBox4.isFocused() && letterBox4.getText().toString().equals("")) {
                minusScore10();
                letterBox4.setText("L");
            } else if (letterBox5.isFocused() && letterBox5.getText().toString().equals("")) {
                minusScore10();
                letterBox5.setText("A");
            } else if (letterBox7.isFocused() && letterBox7.getText().toString().equals("")) {
                minusScore10();
                letterBox7.setText("S");
            } else if (letterBox9.isFocused() && letterBox9.getText().toString().equals("")) {
                minusScore10();
                letterBox9.setText("F");
            } else if (letterBox10.isFocused() && letterBox10.getText().toString().equals("")) {
                minusScore10();
                letterBox10.setText("T");
            } else if (letterBox11.isFocused() && letterBox11.getText().toString().equals("")) {
                minusScore10();
                letterBox11.setText("L");
            }
            else {
                // Reached when no editable box is focused or the focused box already has a letter;
                // nothing is charged.
                Toast.makeText(Level9.this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }

            // Saves even when nothing was revealed; in that case the same values are rewritten.
            saveState();

        }catch (Exception e){
            Toast.makeText(Level9.this, "Show Letters Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes 10 from the shown score without going below 0. For example, 100 becomes 90, while 10
     * or 7 becomes 0 with a "Score is now 0" toast, and 0 stays 0 with no toast. It only updates
     * the view; callers save.
     */
    private void minusScore10(){
        L9score = (TextView) findViewById(R.id.tv9_score);
        // Non-numeric text makes parseInt throw NumberFormatException. This method has no catch,
        // so the caller's try block turns it into a toast.
        int scoreVar = Integer.parseInt(L9score.getText().toString());
        String newScore = "";

        // scoreVar - scoreVar is simply 0, so a zero score is written back unchanged.
        if( scoreVar == 0){
            newScore = Integer.toString(scoreVar - scoreVar);
            L9score.setText(newScore);
        }else {
            if (scoreVar <= 10) {
                newScore = Integer.toString(scoreVar - scoreVar);
                L9score.setText(newScore);
                Toast.makeText(Level9.this, "Score is now 0", Toast.LENGTH_SHORT).show();
            } else if (scoreVar > 10) {
                // Only scores above 10 get the plain subtraction, so the result is at least 1.
                newScore = Integer.toString(scoreVar - 10);
                L9score.setText(newScore);
                Toast.makeText(Level9.this, "-10 Score", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Takes 5 from the shown score without going below 0. For example, 12 becomes 7, 5 or 3
     * becomes 0 with a toast, and 0 stays 0. It only updates the view; showMistakes saves
     * afterward.
     */
    private void minusScore5(){
        L9score = (TextView) findViewById(R.id.tv9_score);
        int scoreVar = Integer.parseInt(L9score.getText().toString());
        String newScore = "";

        if( scoreVar == 0){
            newScore = Integer.toString(scoreVar - scoreVar);
            L9score.setText(newScore);
        }else {
            // 5 counts as low here, so it drops straight to 0.
            if (scoreVar <= 5) {
                newScore = Integer.toString(scoreVar - scoreVar);
                L9score.setText(newScore);
                Toast.makeText(Level9.this, "Your score is now 0", Toast.LENGTH_SHORT).show();
            } else if (scoreVar > 5) {
                newScore = Integer.toString(scoreVar - 5);
                L9score.setText(newScore);
                Toast.makeText(Level9.this, "-5 Score", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Order matters here: bind views, seed, restore, redraw a solved state, and only then attach
     * listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below can return the boxes.
        setContentView(R.layout.activity_level9);

        try {

            // The same box-to-id mapping is repeated in saveState and retrieveState and must stay
            // in the same order as the answer letters.
            letterBox1 = (EditText) findViewById(R.id.et9_T);
            letterBox1.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox2 = (EditText) findViewById(R.id.et9_O);
            letterBox2.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox3 = (EditText) findViewById(R.id.et9_P);
            letterBox3.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox4 = (EditText) findViewById(R.id.et9_L);
            letterBox4.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox5 = (EditText) findViewById(R.id.et9_A);
            letterBox5.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox6 = (EditText) findViewById(R.id.et9_Y);
            letterBox6.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox7 = (EditText) findViewById(R.id.et9_S);
            letterBox7.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox8 = (EditText) findViewById(R.id.et9_O1);
            letterBox8.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox9 = (EditText) findViewById(R.id.et9_F);
            letterBox9.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox10 = (EditText) findViewById(R.id.et9_T1);
            letterBox10.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox11 = (EditText) findViewById(R.id.et9_L1);
            letterBox11.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS
            letterBox12 = (EditText) findViewById(R.id.et9_Y1);
            letterBox12.setFilters(new InputFilter[] { filter }); // INPUT_SETTINGS

            // L9score is bound before retrieveState, which sets its text without looking it up.
            L9score = (TextView) findViewById(R.id.tv9_score);

            //create state
            createState();

            //Retrieve state
            retrieveState();

            //Call Check Answers2
            checkAnswers2();


        // Putting the cursor after any restored letter keeps new typing from landing in front of
        // it.
        letterBox1.setSelection(letterBox1.getText().length()); // to properly focus
        // Listeners are attached after the restore, so retrieveState's setText calls do not
        // trigger checkAnswers, a save or the completion dialog.
        letterBox1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // checkAnswers runs on every change, including deletions, before focus moves.
                checkAnswers();

                //Check if not empty or else auto redirects
                if (!letterBox1.getText().toString().equals("")){
                    // Focus skips hint box 2 and goes to box 3. Each listener below hands focus to
                    // the next non-hint box: 3 to 4, 4 to 5, 5 to 7, 7 to 9, 9 to 10, and 10 to
                    // 11.
                    letterBox3.requestFocus();
                    letterBox3.setSelection(letterBox3.getText().length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same pattern as box 1: check the answer, then move focus to the next editable box when
        // this one is non-empty.
        letterBox3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                checkAnswers();

                //Check if not empty or else auto redirects
                if (!letterBox3.getText().toString().equals("")){
                    letterBox4.requestFocus();
                    letterBox4.setSelection(letterBox4.getText().length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        letterBox4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                checkAnswers();

                //Check if not empty or else auto redirects
                if (!letterBox4.getText().toString().equals("")){
                    letterBox5.requestFocus();
                    letterBox5.setSelection(letterBox5.getText().length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        letterBox5.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                checkAnswers();

                //Check if not empty or else auto redirects
                if (!letterBox5.getText().toString().equals("")){
                    letterBox7.requestFocus();
                    letterBox7.setSelection(letterBox7.getText().length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        letterBox7.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                checkAnswers();

                //Check if not empty or else auto redirects
                if (!letterBox7.getText().toString().equals("")){
                    letterBox9.requestFocus();
                    letterBox9.setSelection(letterBox9.getText().length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        letterBox9.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                checkAnswers();

                //Check if not empty or else auto redirects
                if (!letterBox9.getText().toString().equals("")){
                    letterBox10.requestFocus();
                    letterBox10.setSelection(letterBox10.getText().length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        letterBox10.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                checkAnswers();

                //Check if not empty or else auto redirects
                if (!letterBox10.getText().toString().equals("")){
                    letterBox11.requestFocus();
                    letterBox11.setSelection(letterBox11.getText().length());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Box 11 is the last box with a listener; it checks the answer but moves focus nowhere.
        letterBox11.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                checkAnswers();

                // last box: nothing to move focus to
                if (!letterBox11.getText().toString().equals("")){
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //Show Letter Button Listener
        L9showLetter.setOnClickListener(new View.OnClickListener() {
            // The reveal button acts on whichever box holds focus when it is tapped.
            @Override
            public void onClick(View view) {
                showLetters();
            }
        });

        //Show Mistakes Button Listener
        L9showMistake.setOnClickListener(new View.OnClickListener() {
            // The mistake button charges 5 points per tap, whatever it finds.
            @Override
            public void onClick(View view) {
                showMistakes();
            }
        });
        }catch (Exception e){
            // A failure while binding views or attaching listeners is shown as a toast instead of
            // closing the activity.
            Toast.makeText(Level9.this, "OnCreate Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back always leads to Levels, with custom transition animations, and finishes this screen
     * rather than using the default back behavior.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Level9.this, Levels.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
