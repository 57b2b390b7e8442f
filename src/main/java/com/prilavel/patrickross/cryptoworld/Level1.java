/*
 * Runs one fixed twelve-letter word puzzle as an Android screen, saving the board and score to the
 * local SQLite database "CryptoWorldDB" after edits and restoring them on the next launch.
 * onCreate seeds the saved-state row, loads it into the boxes, re-checks it, and only then
 * attaches the text watchers and button listeners. From then on every edit calls checkAnswers,
 * which saves the board and, once all twelve boxes match, disables the board, unlocks level 2 and
 * offers a return to Levels. The hint buttons lower the score through minusScore10 and minusScore5
 * and then save it. Lifecycle callbacks start or stop a background music service based on a flag
 * row in tbl_volume.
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

public class Level1 extends AppCompatActivity {
    /**
     * Twelve answer boxes in board order. letterI and letterI2 are both checked against "i".
     * letterC, letterM, letterY and letterG hold the pre-placed hint letters, so showLetters,
     * showMistakes and the wrong-answer recolouring never touch them.
     */
    EditText letterJ, letterA, letterC, letterK, letterI, letterM, letterF, letterL, letterY, letterI2, letterN, letterG;
    /**
     * score holds the score only as display text; minusScore10 and minusScore5 parse it, and
     * saveState stores it as a string.
     */
    TextView score, showMistake, showLetter;

    //FILTER LETTERS
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * One filter instance is shared by all twelve boxes and lets through only runs of capital
     * letters. Typing "B" is kept as is, and typing "b" becomes "" and is dropped. Whether input
     * arrives in upper case depends on the keyboard, so answer checks compare in lower case.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // contains() tests for a substring, not a single character. So "B" and a run such as
            // "ABC" pass, while "AC" does not. An empty source, which is what a deletion sends, is
            // contained in every string, so backspace always gets through.
            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            }
            // For a multi-character source the last character is dropped. For example, "ABC"
            // becomes "AB". toUpperCase has no effect here, because only capitals get this far.
            if (source.length() > 1) {

                String s1=source.toString().substring(0, source.toString().length() - 1)  ;
                String s2=s1.toString().toUpperCase();

                return s2;
            }
            else {

                // Returning null tells Android to accept the source unchanged. This is the path
                // for a single capital letter or a deletion.
                return null;
            }
        }
    };
    //MUSIC; Check Database
    private void checkvolumeStatus2(){

        // Every method opens the same database by name and closes it before returning. The CREATE
        // TABLE IF NOT EXISTS line lets the query below run even on a first launch when nothing
        // has created tbl_volume yet.
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");

        Cursor c = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);

        // Music is on only when a row with status 'volume' exists. No matching row, including an
        // empty table, stops the service.
        if (c.moveToFirst()){
            startService(new Intent(Level1.this, game.class));
        }
        else{
            stopService(new Intent(Level1.this, game.class));
        }
        c.close();
        db.close();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Music always stops when the screen leaves the foreground, and onResume decides again
        // from the database whether to restart it.
        stopService(new Intent(Level1.this, game.class));
    }

    @Override
    protected void onResume(){
        super.onResume();
        // onResume runs after onCreate and after every return from the background, so the music
        // setting is re-read each time the screen shows.
        checkvolumeStatus2();
    }

    /**
     * Called from every box's TextWatcher, so it runs on each single edit. On a full match it
     * locks the board, saves, unlocks the next level and asks where to go. Otherwise it only
     * resets colours and saves.
     */
    private void checkAnswers() {


        try {

            // These two button views are looked up again on each call, because the finished branch
            // below must disable them.
            showLetter = (TextView) findViewById(R.id.tv_showLetter);
            showMistake = (TextView) findViewById(R.id.tv_showMistake);

            // Values are lower-cased and trimmed before comparing. The filter only admits
            // capitals, so a box holding "J" compares as "j".
            String j = letterJ.getText().toString().toLowerCase().trim();
            String a = letterA.getText().toString().toLowerCase().trim();
            String c = letterC.getText().toString().toLowerCase().trim();
            String k = letterK.getText().toString().toLowerCase().trim();
            String i = letterI.getText().toString().toLowerCase().trim();
            String m = letterM.getText().toString().toLowerCase().trim();
            String f = letterF.getText().toString().toLowerCase().trim();
            String l = letterL.getText().toString().toLowerCase().trim();
            String y = letterY.getText().toString().toLowerCase().trim();
            String i2 = letterI2.getText().toString().toLowerCase().trim();
            String n = letterN.getText().toString().toLowerCase().trim();
            String g = letterG.getText().toString().toLowerCase().trim();

            // All twelve boxes must hold their exact letter; one empty or wrong box sends control
            // to the else branch. For example, a board missing only the last N still fails, and
            // when showLetters fills that box the resulting text change runs this check again and
            // it passes.
            if (j.equals("j") && a.equals("a") && c.equals("c") && k.equals("k") && i.equals("i") && m.equals("m") && f.equals("f") && l.equals("l") && y.equals("y") && i2.equals("i") && n.equals("n") && g.equals("g")) {

                letterJ.setTextColor(Color.GREEN);
                letterJ.setBackgroundColor(Color.GRAY);

                letterA.setTextColor(Color.GREEN);
                letterA.setBackgroundColor(Color.GRAY);

                letterC.setTextColor(Color.GREEN);
                letterC.setBackgroundColor(Color.GRAY);

                letterK.setTextColor(Color.GREEN);
                letterK.setBackgroundColor(Color.GRAY);

                letterI.setTextColor(Color.GREEN);
                letterI.setBackgroundColor(Color.GRAY);

                letterM.setTextColor(Color.GREEN);
                letterM.setBackgroundColor(Color.GRAY);

                letterF.setTextColor(Color.GREEN);
                letterF.setBackgroundColor(Color.GRAY);

                letterL.setTextColor(Color.GREEN);
                letterL.setBackgroundColor(Color.GRAY);

                letterY.setTextColor(Color.GREEN);
                letterY.setBackgroundColor(Color.GRAY);

                letterI2.setTextColor(Color.GREEN);
                letterI2.setBackgroundColor(Color.GRAY);

                letterN.setTextColor(Color.GREEN);
                letterN.setBackgroundColor(Color.GRAY);

                letterG.setTextColor(Color.GREEN);
                letterG.setBackgroundColor(Color.GRAY);


                //disable texts on complete
                letterJ.setEnabled(false);
                letterA.setEnabled(false);
                letterC.setEnabled(false);
                letterK.setEnabled(false);
                letterI.setEnabled(false);
                letterM.setEnabled(false);
                letterF.setEnabled(false);
                letterL.setEnabled(false);
                letterY.setEnabled(false);
                letterI2.setEnabled(false);
                letterN.setEnabled(false);
                letterG.setEnabled(false);
                showLetter.setEnabled(false);
                showMistake.setEnabled(false);

                // saveState runs before unlockNextLevel, so the final score is written to
                // tbl_levels for question '1' in the same pass that marks level 2 unlocked.
                saveState();
                unlockNextLevel();

                // The message reads the score straight from the score view, so it shows the value
                // after every earlier penalty.
                new AlertDialog.Builder(Level1.this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage("Wow, you've completed the level, and your score is: " + score.getText().toString() + ". Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                // Yes opens the Levels screen and finishes this one, so Back from
                                // Levels does not return here. No (null listener) just closes the
                                // dialog and leaves the locked board on screen.
                                Intent myIntent = new Intent(Level1.this,Levels.class);
                                Level1.this.startActivity(myIntent);
                                Level1.this.finish();

                            }

                        })
                        .setNegativeButton("No", null)
                        .show();

            } else {


                // Only the eight non-hint boxes are turned back to black, which clears any red
                // marks left by showMistakes as soon as any box changes. The hint boxes keep the
                // green set by InitialHint.
                letterJ.setTextColor(Color.BLACK);
                letterA.setTextColor(Color.BLACK);
                letterK.setTextColor(Color.BLACK);
                letterI.setTextColor(Color.BLACK);
                letterF.setTextColor(Color.BLACK);
                letterL.setTextColor(Color.BLACK);
                letterI2.setTextColor(Color.BLACK);
                letterN.setTextColor(Color.BLACK);
                // Saving on every wrong or partial edit is what lets a half-solved board reappear
                // after the app is closed.
                saveState();

            }

        } catch (Exception ex) {

            // Any exception is shown as a Toast and swallowed, so the watcher that called this
            // keeps running.
            Toast.makeText(this, ("Check Answer Error: " + ex.getMessage()), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Makes sure tbl_levels exists, then marks the row for question '2' as unlocked. Errors are
     * only shown as a Toast.
     */
    private void unlockNextLevel() {

        try{
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);

            // The table is created here if missing, so the UPDATE does not fail on a database
            // where nothing else has created it. On an empty table the UPDATE simply changes no
            // rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            db.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '2';");
            db.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '1';");
            db.close();

        }catch (Exception ex){
            Toast.makeText(this, "Unlock Next Level Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void InitialHint() {

        letterC.setEnabled(false);
        letterC.setTextColor(Color.GREEN);
        letterM.setEnabled(false);
        letterM.setTextColor(Color.GREEN);
        letterY.setEnabled(false);
        letterY.setTextColor(Color.GREEN);
        letterG.setEnabled(false);
        letterG.setTextColor(Color.GREEN);
    }

    /**
     * Inserts a starting row with id '1' and score '100', with the hint letters already placed in
     * positions 3, 6, 9 and 12. This runs on every onCreate, but inserts only while the table is
     * still empty, so retrieveState and saveState work on the one row with id '1'.
     */
    private void createState() {

        try{

            // The score field is assigned here too, so the field is set even when this method runs
            // before any other lookup.
            score = (TextView) findViewById(R.id.tv_score);

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);

            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state1(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");

            // The seed check looks at whether the table has any row at all, not specifically at id
            // '1'.
            Cursor seeded = db.rawQuery("SELECT * FROM tbl_state1", null);
            if (!seeded.moveToFirst()) {
                // Columns are positional: id, score, then letter1 to letter12. The hint letters
                // take positions 3, 6, 9 and 12, which are the C, M, Y and G boxes, and the other
                // slots hold '' rather than NULL so the trim() calls in retrieveState have a
                // string to work on.
                db.execSQL("INSERT INTO tbl_state1 VALUES('1', '100', '', '', 'C', '', '', 'M', '', '', 'Y', '', '', 'G');");
            }
            seeded.close();
            db.close();


        }catch (Exception ex){
            Toast.makeText(this, "Create State Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes the current board and score into row '1' of tbl_state1, and the score into tbl_levels
     * for question '1'. It is called after edits, after hints, and on Back.
     */
    private void saveState() {

        try{

            // Every box is looked up again and given the filter on each call. This means saveState
            // still has its fields when it is the first method to touch them.
            letterJ = (EditText) findViewById(R.id.et_J);
            letterJ.setFilters(new InputFilter[] {filter});
            letterA = (EditText) findViewById(R.id.et_A);
            letterA.setFilters(new InputFilter[] {filter});
            letterC = (EditText) findViewById(R.id.et_C);
            letterC.setFilters(new InputFilter[] {filter});
            letterK = (EditText) findViewById(R.id.et_K);
            letterK.setFilters(new InputFilter[] {filter});
            letterI = (EditText) findViewById(R.id.et_I);
            letterI.setFilters(new InputFilter[] {filter});
            letterM = (EditText) findViewById(R.id.et_M);
            letterM.setFilters(new InputFilter[] {filter});
            letterF = (EditText) findViewById(R.id.et_F);
            letterF.setFilters(new InputFilter[] {filter});
            letterL = (EditText) findViewById(R.id.et_L);
            letterL.setFilters(new InputFilter[] {filter});
            letterY = (EditText) findViewById(R.id.et_Y);
            letterY.setFilters(new InputFilter[] {filter});
            letterI2 = (EditText) findViewById(R.id.et_I2);
            letterI2.setFilters(new InputFilter[] {filter});
            letterN = (EditText) findViewById(R.id.et_N);
            letterN.setFilters(new InputFilter[] {filter});
            letterG = (EditText) findViewById(R.id.et_G);
            letterG.setFilters(new InputFilter[] {filter});
            score = (TextView) findViewById(R.id.tv_score);
            // Text is trimmed but not lower-cased, so the letters are stored exactly as the filter
            // let them in.
            String j = letterJ.getText().toString().trim();
            String a = letterA.getText().toString().trim();
            String c = letterC.getText().toString().trim();
            String k = letterK.getText().toString().trim();
            String i = letterI.getText().toString().trim();
            String m = letterM.getText().toString().trim();
            String f = letterF.getText().toString().trim();
            String l = letterL.getText().toString().trim();
            String y = letterY.getText().toString().trim();
            String i2 = letterI2.getText().toString().trim();
            String n = letterN.getText().toString().trim();
            String g = letterG.getText().toString().trim();
            //score save state
            String scorevalue = score.getText().toString();

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);

            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state1(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");

            // The bind array order j, a, c, k, i, m, f, l, y, i2, n, g must match letter1 to
            // letter12. This is the same order retrieveState reads back by column index.
            db.execSQL("UPDATE tbl_state1 SET id = '1', score = ?, letter1 = ?, letter2 = ?, letter3 = ?, letter4 = ?, letter5 = ?, letter6 = ?, letter7 = ?, letter8 = ?, letter9 = ?, letter10 = ?, letter11 = ?, letter12 = ? WHERE id = '1';",
                    new Object[] {scorevalue, j, a, c, k, i, m, f, l, y, i2, n, g});
            // Both UPDATEs run without a transaction. If this one throws, the tbl_state1 row above
            // is already written, and the Toast below reports the error.
            db.execSQL("UPDATE tbl_levels SET score = ? WHERE question = '1'", new Object[] {scorevalue});
            db.close();

        }catch (Exception ex){
            Toast.makeText(this, "Save State Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads row '1' back into the score view and the twelve boxes. It relies on the score field
     * having been assigned earlier, which onCreate and createState both do.
     */
    private void retrieveState() {

        try{
            letterJ = (EditText) findViewById(R.id.et_J);
            letterJ.setFilters(new InputFilter[] {filter});
            letterA = (EditText) findViewById(R.id.et_A);
            letterA.setFilters(new InputFilter[] {filter});
            letterC = (EditText) findViewById(R.id.et_C);
            letterC.setFilters(new InputFilter[] {filter});
            letterK = (EditText) findViewById(R.id.et_K);
            letterK.setFilters(new InputFilter[] {filter});
            letterI = (EditText) findViewById(R.id.et_I);
            letterI.setFilters(new InputFilter[] {filter});
            letterM = (EditText) findViewById(R.id.et_M);
            letterM.setFilters(new InputFilter[] {filter});
            letterF = (EditText) findViewById(R.id.et_F);
            letterF.setFilters(new InputFilter[] {filter});
            letterL = (EditText) findViewById(R.id.et_L);
            letterL.setFilters(new InputFilter[] {filter});
            letterY = (EditText) findViewById(R.id.et_Y);
            letterY.setFilters(new InputFilter[] {filter});
            letterI2 = (EditText) findViewById(R.id.et_I2);
            letterI2.setFilters(new InputFilter[] {filter});
            letterN = (EditText) findViewById(R.id.et_N);
            letterN.setFilters(new InputFilter[] {filter});
            letterG = (EditText) findViewById(R.id.et_G);
            letterG.setFilters(new InputFilter[] {filter});

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);

            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state1(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");

            // If the row is missing, the cursor is empty and nothing changes on screen.
            // InitialHint is then also skipped.
            Cursor c = db.rawQuery("SELECT * FROM tbl_state1 WHERE id = '1' ", null);

            if (c.moveToFirst()) {
                // Column indexes follow the CREATE TABLE order: 0 is id, 1 is score, and 2 to 13
                // are letter1 to letter12.
                score.setText(c.getString(1));

                // Each value is trimmed before being put back. Stored values come from the seed ''
                // or from saveState, which trims before writing.
                String j1 = c.getString(2).trim();
                letterJ.setText(j1);

                String a2 = c.getString(3).trim();
                letterA.setText(a2);

                String c3 = c.getString(4).trim();
                letterC.setText(c3);

                String k4 = c.getString(5).trim();
                letterK.setText(k4);

                String i5 = c.getString(6).trim();
                letterI.setText(i5);

                String m6 = c.getString(7).trim();
                letterM.setText(m6);

                String f7 = c.getString(8).trim();
                letterF.setText(f7);

                String l8 = c.getString(9).trim();
                letterL.setText(l8);

                String y9 = c.getString(10).trim();
                letterY.setText(y9);

                String i10 = c.getString(11).trim();
                letterI2.setText(i10);

                String n11 = c.getString(12).trim();
                letterN.setText(n11);

                String g12 = c.getString(13).trim();
                letterG.setText(g12);

                // InitialHint runs after the boxes are filled, so the hint boxes end up disabled
                // and green whatever their stored text.
                InitialHint();

            }
            c.close();
            db.close();

        }catch (Exception ex){
            Toast.makeText(this, "Retrieve State Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs the same full-board check as checkAnswers, but without saving, unlocking or showing the
     * dialog. This lets onCreate restore the locked, green look of a board that was already solved
     * without prompting again.
     */
    private void checkAnswers2() {

        try {

            // These two assignments are the only place before the listeners in onCreate where
            // showMistake and showLetter get their views, so this method must run before those
            // listeners are attached.
            showMistake = (TextView) findViewById(R.id.tv_showMistake);
            showLetter = (TextView) findViewById(R.id.tv_showLetter);

            String j = letterJ.getText().toString().toLowerCase().trim();
            String a = letterA.getText().toString().toLowerCase().trim();
            String c = letterC.getText().toString().toLowerCase().trim();
            String k = letterK.getText().toString().toLowerCase().trim();
            String i = letterI.getText().toString().toLowerCase().trim();
            String m = letterM.getText().toString().toLowerCase().trim();
            String f = letterF.getText().toString().toLowerCase().trim();
            String l = letterL.getText().toString().toLowerCase().trim();
            String y = letterY.getText().toString().toLowerCase().trim();
            String i2 = letterI2.getText().toString().toLowerCase().trim();
            String n = letterN.getText().toString().toLowerCase().trim();
            String g = letterG.getText().toString().toLowerCase().trim();

            // For example, a restored board with all twelve letters goes green and locked at once,
            // while one with any empty box stays editable.
            if (j.equals("j") && a.equals("a") && c.equals("c") && k.equals("k") && i.equals("i") && m.equals("m") && f.equals("f") && l.equals("l") && y.equals("y") && i2.equals("i") && n.equals("n") && g.equals("g")) {

                letterJ.setTextColor(Color.GREEN);
                letterJ.setBackgroundColor(Color.GRAY);

                letterA.setTextColor(Color.GREEN);
                letterA.setBackgroundColor(Color.GRAY);

                letterC.setTextColor(Color.GREEN);
                letterC.setBackgroundColor(Color.GRAY);

                letterK.setTextColor(Color.GREEN);
                letterK.setBackgroundColor(Color.GRAY);

                letterI.setTextColor(Color.GREEN);
                letterI.setBackgroundColor(Color.GRAY);

                letterM.setTextColor(Color.GREEN);
                letterM.setBackgroundColor(Color.GRAY);

                letterF.setTextColor(Color.GREEN);
                letterF.setBackgroundColor(Color.GRAY);

                letterL.setTextColor(Color.GREEN);
                letterL.setBackgroundColor(Color.GRAY);

                letterY.setTextColor(Color.GREEN);
                letterY.setBackgroundColor(Color.GRAY);

                letterI2.setTextColor(Color.GREEN);
                letterI2.setBackgroundColor(Color.GRAY);

                letterN.setTextColor(Color.GREEN);
                letterN.setBackgroundColor(Color.GRAY);

                letterG.setTextColor(Color.GREEN);
                letterG.setBackgroundColor(Color.GRAY);


                //disable texts on complete
                letterJ.setEnabled(false);
                letterA.setEnabled(false);
                letterC.setEnabled(false);
                letterK.setEnabled(false);
                letterI.setEnabled(false);
                letterM.setEnabled(false);
                letterF.setEnabled(false);
                letterL.setEnabled(false);
                letterY.setEnabled(false);
                letterI2.setEnabled(false);
                letterN.setEnabled(false);
                letterG.setEnabled(false);
                showLetter.setEnabled(false);
                showMistake.setEnabled(false);


            } else {


                // The same eight non-hint boxes as in checkAnswers are reset, so red marks do not
                // survive a reload.
                letterJ.setTextColor(Color.BLACK);
                letterA.setTextColor(Color.BLACK);
                letterK.setTextColor(Color.BLACK);
                letterI.setTextColor(Color.BLACK);
                letterF.setTextColor(Color.BLACK);
                letterL.setTextColor(Color.BLACK);
                letterI2.setTextColor(Color.BLACK);
                letterN.setTextColor(Color.BLACK);

            }

        } catch (Exception ex) {

            Toast.makeText(this, ("Check Answers2 Error: " + ex.getMessage()),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Colours each non-hint box red when it holds text that is not its letter, ignoring case.
     * Empty boxes are left alone.
     */
    private void showMistakes() {

        try {

            // Unlike the answer checks, this comparison does not trim. Because the filter only
            // admits capital letters, a box holds either a capital letter or nothing.
            String j = letterJ.getText().toString().toLowerCase();
            String j1 = letterJ.getText().toString();
            if(j.equals("j") || j1.equals("")){}
            else
            {
                letterJ.setTextColor(Color.RED);
            }


            String a = letterA.getText().toString().toLowerCase();
            String a1 = letterA.getText().toString();
            if(a.equals("a") || a1.equals("")){}
            else
            {
                letterA.setTextColor(Color.RED);
            }

            String k = letterK.getText().toString().toLowerCase();
            String k1 = letterK.getText().toString();
            if(k.equals("k") || k1.equals("")){}
            else
            {
                letterK.setTextColor(Color.RED);
            }

            String i = letterI.getText().toString().toLowerCase();
            String i1 = letterI.getText().toString();
            if(i.equals("i") || i1.equals("")){}
            else
            {
                letterI.setTextColor(Color.RED);
            }

            String f = letterF.getText().toString().toLowerCase();
            String f1 = letterF.getText().toString();
            if(f.equals("f") || f1.equals("")){}
            else
            {
                letterF.setTextColor(Color.RED);
            }

            String l = letterL.getText().toString().toLowerCase();
            String l1 = letterL.getText().toString();
            if(l.equals("l") || l1.equals("")){}
            else
            {
                letterL.setTextColor(Color.RED);
            }

            String i2 = letterI2.getText().toString().toLowerCase();
            String i3 = letterI2.getText().toString();
            if(i2.equals("i") || i3.equals("")){}
            else
            {
                letterI2.setTextColor(Color.RED);
            }

            String n = letterN.getText().toString().toLowerCase();
            String n1 = letterN.getText().toString();
            if(n.equals("n") || n1.equals("")){}
            else
            {
                letterN.setTextColor(Color.RED);
            }

            // The 5-point penalty is charged on every press, whether or not any box was wrong. The
            // result is then saved.
            minusScore5();
            saveState();

        }

        catch(Exception ex)
        {
            Toast.makeText(this, ("Show Mistakes Error: " + ex.getMessage()),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reveals the letter of the focused box only if it is empty, for a 10-point charge. The boxes
     * are tested in board order and only the first match is filled.
     */
    private void showLetters() {

        try {
            if (letterJ.isFocused() && letterJ.getText().toString().trim().equals("")) {

                // The score is lowered before setText. setText fires that box's TextWatcher, and
                // checkAnswers then saves the already-reduced score and moves focus to the next
                // box.
                minusScore10();
                letterJ.setText("J");
            }
            else if (letterA.isFocused() && letterA.getText().toString().trim().equals("")) {

                minusScore10();
                letterA.setText("A");
            }
            else if (letterK.isFocused() && letterK.getText().toString().trim().equals("")) {

                minusScore10();
                letterK.setText("K");
            }
            else if (letterI.isFocused() && letterI.getText().toString().trim().equals("")) {

                minusScore10();
                letterI.setText("I");
            }
            else if (letterF.isFocused() && letterF.getText().toString().trim().equals("")) {

                minusScore10();
                letterF.setText("F");
            }
            else if (letterL.isFocused() && letterL.getText().toString().trim().equals("")) {

                minusScore10();
                letterL.setText("L");
            }
            else if (letterI2.isFocused() && letterI2.getText().toString().trim().equals("")) {

                minusScore10();
                letterI2.setText("I");
            }
            else if (letterN.isFocused() && letterN.getText().toString().trim().equals("")) {

                minusScore10();
                letterN.setText("N");
            }
            else
            {
                // Nothing is charged when no empty non-hint box has focus. Hint boxes are not in
                // this chain, because they are disabled and already filled.
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.",Toast.LENGTH_LONG).show();
            }

            // This runs on both branches, so pressing the button with nothing to reveal still
            // rewrites the saved state.
            saveState();
        }
        catch(Exception ex)
        {
            Toast.makeText(this, ("Show Letters Error: " + ex.getMessage()),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subtracts 10 without going below zero. For example, 100 becomes 90, 7 becomes 0 with a
     * "Score is now 0" notice, and 0 stays 0.
     */
    private void minusScore10() {

        score = (TextView) findViewById(R.id.tv_score);
        // parseInt throws on text that is not a number. This method has no catch of its own, so
        // the exception goes to showLetters' handler.
        Integer txtScore = Integer.parseInt(score.getText().toString());

        if(txtScore == 0) {
            txtScore = (txtScore - txtScore);
            String sc = Integer.toString(txtScore);

            score.setText(sc);
        } else if (txtScore <= 10) {

            txtScore = (txtScore - txtScore);
            String sc = Integer.toString(txtScore);

            score.setText(sc);
            Toast.makeText(this, "Score is now 0",Toast.LENGTH_SHORT).show();

        } else if(txtScore > 10) {

            txtScore = (txtScore - 10);

            String sc = Integer.toString(txtScore);
            score.setText(sc);
            Toast.makeText(this, "-10 Score",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same rule as minusScore10 with a 5-point step. For example, 100 becomes 95, 3 becomes 0, and
     * 0 stays 0. A parse failure goes to showMistakes' handler.
     */
    private void minusScore5() {

        score = (TextView) findViewById(R.id.tv_score);
        Integer txtScore = Integer.parseInt(score.getText().toString());

        // At 0 the score is simply rewritten as "0" with no notice.
        if(txtScore == 0) {
            txtScore = (txtScore - txtScore);
            String sc = Integer.toString(txtScore);

            score.setText(sc);
        } else if (txtScore <= 5) {

            txtScore = (txtScore - txtScore);
            String sc = Integer.toString(txtScore);

            score.setText(sc);
            Toast.makeText(this, "Your score is now 0",Toast.LENGTH_SHORT).show();

        } else if(txtScore > 5) {

            txtScore = (txtScore - 5);

            String sc = Integer.toString(txtScore);
            score.setText(sc);
            Toast.makeText(this, "-5 Score",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_level1);

        try {

            // Boxes are bound and filtered here before anything reads them. retrieveState's
            // setText calls then go through the same filter.
            letterJ = (EditText) findViewById(R.id.et_J);
            letterJ.setFilters(new InputFilter[] {filter});
            letterA = (EditText) findViewById(R.id.et_A);
            letterA.setFilters(new InputFilter[] {filter});
            letterC = (EditText) findViewById(R.id.et_C);
            letterC.setFilters(new InputFilter[] {filter});
            letterK = (EditText) findViewById(R.id.et_K);
            letterK.setFilters(new InputFilter[] {filter});
            letterI = (EditText) findViewById(R.id.et_I);
            letterI.setFilters(new InputFilter[] {filter});
            letterM = (EditText) findViewById(R.id.et_M);
            letterM.setFilters(new InputFilter[] {filter});
            letterF = (EditText) findViewById(R.id.et_F);
            letterF.setFilters(new InputFilter[] {filter});
            letterL = (EditText) findViewById(R.id.et_L);
            letterL.setFilters(new InputFilter[] {filter});
            letterY = (EditText) findViewById(R.id.et_Y);
            letterY.setFilters(new InputFilter[] {filter});
            letterI2 = (EditText) findViewById(R.id.et_I2);
            letterI2.setFilters(new InputFilter[] {filter});
            letterN = (EditText) findViewById(R.id.et_N);
            letterN.setFilters(new InputFilter[] {filter});
            letterG = (EditText) findViewById(R.id.et_G);
            letterG.setFilters(new InputFilter[] {filter});
            // score must be assigned before retrieveState writes the saved score into it.
            score = (TextView) findViewById(R.id.tv_score);

            // createState must come first so that retrieveState finds row '1'. retrieveState runs
            // before the watchers are attached, so its setText calls do not trigger checkAnswers,
            // saving or the finish dialog. checkAnswers2 then restores the finished look if the
            // board was already solved.
            createState();
            retrieveState();
            checkAnswers2();


            // This places the cursor after any restored letter in the first box.
            letterJ.setSelection(letterJ.getText().length());

            // Each watcher runs checkAnswers on every change. When its box becomes non-empty, it
            // moves focus to the next editable box with the cursor at the end, so typing goes J,
            // A, K, I, F, L, I2, N, G and steps over the disabled hint boxes.
            letterJ.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    // This check is on the box's own text, so clearing a box with backspace runs
                    // checkAnswers but leaves focus where it is.
                    if (!letterJ.getText().toString().trim().equals("")){
                        letterA.requestFocus();
                        letterA.setSelection(letterA.getText().length());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });

            letterA.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letterA.getText().toString().trim().equals("")){
                        letterK.requestFocus();
                        letterK.setSelection(letterK.getText().length());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });

            // letterC, letterM and letterY are disabled by InitialHint, but their watchers still
            // point to the box after each one (K, F and I2), matching the typing order.
            letterC.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letterC.getText().toString().trim().equals("")){
                        letterK.requestFocus();
                        letterK.setSelection(letterK.getText().length());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });

            letterK.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letterK.getText().toString().trim().equals("")){
                        letterI.requestFocus();
                        letterI.setSelection(letterI.getText().length());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });

            letterI.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letterI.getText().toString().trim().equals("")){
                        letterF.requestFocus();
                        letterF.setSelection(letterF.getText().length());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });

            letterM.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letterM.getText().toString().trim().equals("")){
                        letterF.requestFocus();
                        letterF.setSelection(letterF.getText().length());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });

            letterF.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letterF.getText().toString().trim().equals("")){
                        letterL.requestFocus();
                        letterL.setSelection(letterL.getText().length());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }

            });

            letterL.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letterL.getText().toString().trim().equals("")){
                        letterI2.requestFocus();
                        letterI2.setSelection(letterI2.getText().length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });

            letterY.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letterY.getText().toString().trim().equals("")){
                        letterI2.requestFocus();
                        letterI2.setSelection(letterI2.getText().length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });

            letterI2.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letterI2.getText().toString().trim().equals("")){
                        letterN.requestFocus();
                        letterN.setSelection(letterN.getText().length());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });

            letterN.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letterN.getText().toString().trim().equals("")){
                        letterG.requestFocus();
                        letterG.setSelection(letterG.getText().length());
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });

            // The last box has no next box, so its watcher only checks the answers.
            letterG.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });

            // showLetter and showMistake were assigned inside checkAnswers2 above, which is why
            // that call must stay ahead of these listeners.
            showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showLetters();
                }
            });

            showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showMistakes();
                }
            });

        }
        catch (Exception ex){

            Toast.makeText(this,("OnCreate Error: " + ex.getMessage()),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed(){
        // Saving before leaving keeps edits and penalties from this visit. saveState catches its
        // own errors, so the navigation below still happens if it fails.
        saveState();
        Intent intent = new Intent(Level1.this, Levels.class);
        startActivity(intent);
        // Levels is opened with a custom transition and this screen is finished, so Back from
        // Levels does not come back here.
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
