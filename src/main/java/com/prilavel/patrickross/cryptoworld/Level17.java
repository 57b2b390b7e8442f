/*
 * Runs one twelve-box word puzzle screen where each box takes a single capital letter and three
 * boxes come prefilled as hints. onCreate finds the boxes, seeds and restores a saved row from
 * tbl_state17 in the CryptoWorldDB SQLite database, then attaches a text watcher to each player
 * box so that every edit re-checks the whole word through checkAnswers. checkAnswers saves
 * progress on every call; on a full match it locks the boxes, unlocks the next level in tbl_levels
 * and offers a return to the Levels screen. Two clickable texts spend score for help: showLetters
 * fills the focused empty box for 10 points and showMistakes marks wrong boxes red for 5, and both
 * save afterwards. createState must run before retrieveState so that a row exists to load.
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
 * The box and label fields are set in onCreate and set again by saveState and retrieveState; each
 * lookup uses the same layout ids, so the fields keep pointing at the same views and their
 * watchers.
 */
public class Level17 extends AppCompatActivity {
    /**
     * Fields follow the on-screen order of the word. The third, eighth and tenth boxes hold the
     * hints, and the black reset, showMistakes, showLetters and the focus chain all step over
     * them.
     */
    EditText firstLetterInput, secondLetterInput, thirdLetterInput, fourthLetterInput, fifthLetterInput, sixthLetterInput, seventhLetterInput, eighthLetterInput, ninthLetterInput, tenthLetterInput, eleventhLetterInput, twelfthLetterInput;
    /**
     * L17showLetter and L17showMistake are first assigned inside checkAnswers2, which onCreate
     * calls before it sets their click listeners, so that call has to stay ahead of the listener
     * setup.
     */
    TextView L17score, L17showLetter, L17showMistake;

    /**
     * This string is checked with String.contains, so a source passes whenever it is a run of
     * consecutive capitals anywhere in the alphabet, not only when it is one letter; lowercase
     * input never matches.
     */
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"; //ONLY THESE LETTERS ARE ACCEPTED IN THE BOXES
    /**
     * One filter instance is shared by all twelve boxes, and every lookup method installs it again
     * as the only filter of its box.
     */
    private InputFilter filter = new InputFilter() {

        // Returning null keeps the typed text as it is, and returning an empty string drops it.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Example: typing "a" gives source "a", which is not inside the capitals string, so it
            // is dropped, while "K" falls through and is kept. An empty source, as on a deletion,
            // is contained in any string, so deletions pass to the null return.
            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            } else if (source != null && source.length() > 1) {
                // Reached only for a multi-character source that is itself a run of the alphabet;
                // for "AB" the last character is cut and "A" is returned in upper case.
                return source.toString().substring(0,source.toString().length()-1).toString().toUpperCase();
            }

            return null;
        }
    };

    /**
     * Runs on every resume. It starts the game service when tbl_volume has any row whose status is
     * 'volume' and stops it otherwise, so the stored setting decides playback each time the screen
     * returns.
     */
    private void checkvolumeStatus2(){
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);

        // Creating the table here lets the query run on a fresh database, where the empty table
        // leads to the stopService branch.
        String createVolumeTable = "CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);";
        db.execSQL(createVolumeTable);

        String volumeQuery = "SELECT * FROM tbl_volume WHERE status = 'volume'" ;
        Cursor cursor = db.rawQuery(volumeQuery, null);
        // moveToFirst is true only when at least one matching row exists; the row's contents are
        // not read.
        if(cursor.moveToFirst()){
            startService(new Intent(Level17.this, game.class));
        }
        else{
            stopService(new Intent(Level17.this, game.class));
        }
        // The cursor and the database are closed before returning, since each call opens its own
        // handle.
        cursor.close();
        db.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen always stops the service, and onResume then re-reads the setting when
        // the screen comes back.
        stopService(new Intent(Level17.this, game.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored volume setting is checked after the superclass has resumed.
        checkvolumeStatus2();
    }

    /**
     * Called from every box watcher on each text change, including deletions, so whichever
     * keystroke completes the word is the one that finds the win. Each box is lowercased before
     * comparing, so the stored capitals match the lowercase targets.
     */
    private void checkAnswers(){ //TO CHECK THE USER'S ANSWER
        try {
            // The help views are looked up again here so that the winning branch can disable them.
            L17showLetter = (TextView) findViewById(R.id.tv17_showLetter);
            L17showMistake = (TextView) findViewById(R.id.tv17_showMistake);
            String P = firstLetterInput.getText().toString().toLowerCase();
            String O = secondLetterInput.getText().toString().toLowerCase();
            String S = thirdLetterInput.getText().toString().toLowerCase();
            String T = fourthLetterInput.getText().toString().toLowerCase();
            String M = fifthLetterInput.getText().toString().toLowerCase();
            String E = sixthLetterInput.getText().toString().toLowerCase();
            String R = seventhLetterInput.getText().toString().toLowerCase();
            String I = eighthLetterInput.getText().toString().toLowerCase();
            String D = ninthLetterInput.getText().toString().toLowerCase();
            String I1 = tenthLetterInput.getText().toString().toLowerCase();
            String E1 = eleventhLetterInput.getText().toString().toLowerCase();
            String M1 = twelfthLetterInput.getText().toString().toLowerCase();

            if(P.equals("p")&&O.equals("o")&&S.equals("s")&&T.equals("t")&&M.equals("m")&&E.equals("e")&&R.equals("r")&&I.equals("i")&&D.equals("d")&&I1.equals("i")&&E1.equals("e")&&M1.equals("m")){
                firstLetterInput.setTextColor(Color.GREEN);
                firstLetterInput.setBackgroundColor(Color.GRAY);
                secondLetterInput.setTextColor(Color.GREEN);
                secondLetterInput.setBackgroundColor(Color.GRAY);
                thirdLetterInput.setTextColor(Color.GREEN);
                thirdLetterInput.setBackgroundColor(Color.GRAY);
                fourthLetterInput.setTextColor(Color.GREEN);
                fourthLetterInput.setBackgroundColor(Color.GRAY);
                fifthLetterInput.setTextColor(Color.GREEN);
                fifthLetterInput.setBackgroundColor(Color.GRAY);
                sixthLetterInput.setTextColor(Color.GREEN);
                sixthLetterInput.setBackgroundColor(Color.GRAY);
                seventhLetterInput.setTextColor(Color.GREEN);
                seventhLetterInput.setBackgroundColor(Color.GRAY);
                eighthLetterInput.setTextColor(Color.GREEN);
                eighthLetterInput.setBackgroundColor(Color.GRAY);
                ninthLetterInput.setTextColor(Color.GREEN);
                ninthLetterInput.setBackgroundColor(Color.GRAY);
                tenthLetterInput.setTextColor(Color.GREEN);
                tenthLetterInput.setBackgroundColor(Color.GRAY);
                eleventhLetterInput.setTextColor(Color.GREEN);
                eleventhLetterInput.setBackgroundColor(Color.GRAY);
                twelfthLetterInput.setTextColor(Color.GREEN);
                twelfthLetterInput.setBackgroundColor(Color.GRAY);

                // Disabling the boxes stops the player from typing after the win, and disabling
                // the two help texts stops them from reacting to taps.
                firstLetterInput.setEnabled(false);
                secondLetterInput.setEnabled(false);
                thirdLetterInput.setEnabled(false);
                fourthLetterInput.setEnabled(false);
                fifthLetterInput.setEnabled(false);
                sixthLetterInput.setEnabled(false);
                seventhLetterInput.setEnabled(false);
                eighthLetterInput.setEnabled(false);
                ninthLetterInput.setEnabled(false);
                tenthLetterInput.setEnabled(false);
                eleventhLetterInput.setEnabled(false);
                twelfthLetterInput.setEnabled(false);
                L17showLetter.setEnabled(false);
                L17showMistake.setEnabled(false);

                // Saving comes before unlocking, so the final score and letters are written even
                // if the unlock step ends in its catch.
                saveState();
                unlockNextLevel();

                // The message shows the score exactly as it was saved. "No" only closes the dialog
                // and leaves the solved, disabled boxes on screen.
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage("Wow, you've completed the level, and your score is: " + L17score.getText().toString() + "! Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // "Yes" opens the Levels screen and finishes this activity, so
                                // pressing back from there does not come back to the solved
                                // puzzle.
                                Intent intent = new Intent(Level17.this, Levels.class);
                                startActivity(intent);
                                finish(); }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
            else{ //WRONG ANSWERS
                // A wrong or partial word resets the typed boxes to black, which also clears any
                // red marks left by showMistakes. The three hint boxes are left out so that their
                // green from InitialHint stays.
                firstLetterInput.setTextColor(Color.BLACK);
                secondLetterInput.setTextColor(Color.BLACK);
                fourthLetterInput.setTextColor(Color.BLACK);
                fifthLetterInput.setTextColor(Color.BLACK);
                sixthLetterInput.setTextColor(Color.BLACK);
                seventhLetterInput.setTextColor(Color.BLACK);
                ninthLetterInput.setTextColor(Color.BLACK);
                eleventhLetterInput.setTextColor(Color.BLACK);
                twelfthLetterInput.setTextColor(Color.BLACK);

                //Save Data of the score and state in the local SQLITE
                saveState();
            }
        }catch(Exception ex){ // ERROR CHECKER IN CASE THERE'S SOMETHING WRONG WITH THE FUNCTION
            // Any exception, such as a box field that is still null, ends the check and is shown
            // as a long toast.
            Toast.makeText(this, "Check Answer Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called only from the winning branch of checkAnswers, after the state has been saved.
     */
    private void unlockNextLevel(){ //TO UNLOCK THE NEXT LEVEL
        try {
            SQLiteDatabase newdb = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            // Creating tbl_levels when it is absent keeps the updates below from failing on a
            // fresh database; on an empty table they change zero rows.
            String createLevelsTable = "CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);";
            newdb.execSQL(createLevelsTable);

            // Only an existing row with question '18' changes; no row is inserted when it is
            // missing.
            String unlockLevel18 = "UPDATE tbl_levels SET state = 'unlocked' WHERE question = '18';";
            newdb.execSQL(unlockLevel18);

            String finishLevel17 = "UPDATE tbl_levels SET status = 'finished' WHERE question = '17';";
            newdb.execSQL(finishLevel17);
            newdb.close();
        }catch (Exception ex){
            Toast.makeText(this, "Unlock Next Level Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called by retrieveState only after a saved row has been loaded.
     */
    private void InitialHint(){
        // turn the prefilled hint boxes green
        thirdLetterInput.setTextColor(Color.GREEN);
        eighthLetterInput.setTextColor(Color.GREEN);
        tenthLetterInput.setTextColor(Color.GREEN);
    }

    /**
     * Creates the state table and inserts a starting row with score 100 and the three hint letters
     * in letter3, letter8 and letter10. This runs on every onCreate, but inserts only while the
     * table is still empty, so one row with id '17' is kept.
     */
    private void createState(){
        try {
            // L17score is also set in onCreate before this call; looking it up here as well keeps
            // this method usable on its own.
            L17score = (TextView) findViewById(R.id.tv17_score);

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            String createStateTable = "CREATE TABLE IF NOT EXISTS tbl_state17(id VHARCHAR, score VARCHAR, letter1 VARCHAR," +
                    " letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR," +
                    " letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);";
            db.execSQL(createStateTable);
            // Values follow the column order of the CREATE statement, which is id, score and then
            // letter1 to letter12, so 'S' lands in letter3 and the two 'I' values land in letter8
            // and letter10. The score starts at 100.
            String insertInitialState = "INSERT INTO tbl_state17 VALUES('17', '100', '', '', 'S', '', '', '', '', 'I', '', 'I', '', '');";
            Cursor seeded = db.rawQuery("SELECT * FROM tbl_state17", null);
            // moveToFirst is false only on an empty table, so the seed row goes in once and later
            // launches keep the saved progress.
            if (!seeded.moveToFirst()) {
                db.execSQL(insertInitialState);
            }
            seeded.close();
            db.close();
        }catch (Exception ex){
            // A failure here leaves the table unseeded, and retrieveState then finds no row to
            // restore.
            Toast.makeText(this, "Create State Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Writes the current score and all twelve box texts to every row with id '17', then copies the
     * score to tbl_levels.
     */
    private void saveState(){ //TO SAVE USER'S PROGRESS INTO LOCAL SQLITE DATABASE
        try {
            // These lookups repeat those in onCreate. findViewById returns the same views, and
            // setFilters replaces each filter array with one holding the same shared filter, so
            // typing behaves as before.
            firstLetterInput = (EditText) findViewById(R.id.et17_P);
            firstLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            secondLetterInput = (EditText) findViewById(R.id.et17_O);
            secondLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            thirdLetterInput = (EditText) findViewById(R.id.et17_S);
            thirdLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            fourthLetterInput = (EditText) findViewById(R.id.et17_T);
            fourthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            fifthLetterInput = (EditText) findViewById(R.id.et17_M);
            fifthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            sixthLetterInput = (EditText) findViewById(R.id.et17_E);
            sixthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            seventhLetterInput = (EditText) findViewById(R.id.et17_R);
            seventhLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            eighthLetterInput = (EditText) findViewById(R.id.et17_I);
            eighthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            ninthLetterInput = (EditText) findViewById(R.id.et17_D);
            ninthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            tenthLetterInput = (EditText) findViewById(R.id.et17_I1);
            tenthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            eleventhLetterInput = (EditText) findViewById(R.id.et17_E1);
            eleventhLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            twelfthLetterInput = (EditText) findViewById(R.id.et17_M1);
            twelfthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID


            // The score is taken from the text on screen, so the value last written by minusScore5
            // or minusScore10 is the one that gets stored.
            L17score = (TextView) findViewById(R.id.tv17_score);
            String score = L17score.getText().toString();

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);

            String createStateTable = "CREATE TABLE IF NOT EXISTS tbl_state17(id VHARCHAR, score VARCHAR, letter1 VARCHAR," +
                    " letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR," +
                    " letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);";
            db.execSQL(createStateTable);
            // Parameters are bound in box order after the score. Setting id to '17' leaves the key
            // unchanged, and only rows that already carry that id, as seeded by createState, are
            // updated.
            String updateState = "UPDATE tbl_state17 SET id = '17', score = ?, letter1 = ?, letter2 = ?, letter3 = ?," +
                    " letter4 = ?, letter5 = ?, letter6 = ?, letter7 = ?, letter8 = ?, letter9 = ?, letter10 = ?," +
                    " letter11 = ?, letter12 = ? WHERE id = '17';";
            // An empty box gives an empty string, which is stored and later restored as an empty
            // box.
            db.execSQL(updateState, new Object[]{score, firstLetterInput.getText().toString(),
                    secondLetterInput.getText().toString(), thirdLetterInput.getText().toString(),
                    fourthLetterInput.getText().toString(), fifthLetterInput.getText().toString(),
                    sixthLetterInput.getText().toString(), seventhLetterInput.getText().toString(),
                    eighthLetterInput.getText().toString(), ninthLetterInput.getText().toString(),
                    tenthLetterInput.getText().toString(), eleventhLetterInput.getText().toString(),
                    twelfthLetterInput.getText().toString()});
            // Runs after the state row is written. If tbl_levels does not exist yet, this
            // statement throws and the catch shows a toast, while the state row written above
            // stays saved.
            String updateLevelScore = "UPDATE tbl_levels SET score = ? WHERE question = '17'";
            db.execSQL(updateLevelScore, new Object[]{score});
            db.close();
        }catch (Exception ex){
            Toast.makeText(this, "Save State Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Must run after createState, which makes sure the row exists, and before onCreate adds the
     * watchers, because setText here would otherwise fire checkAnswers and a save for each
     * restored box.
     */
    private void retrieveState(){ //TO RETRIEVE USER'S PROGRESS
        try {
            firstLetterInput = (EditText) findViewById(R.id.et17_P);
            firstLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            secondLetterInput = (EditText) findViewById(R.id.et17_O);
            secondLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            thirdLetterInput = (EditText) findViewById(R.id.et17_S);
            thirdLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            fourthLetterInput = (EditText) findViewById(R.id.et17_T);
            fourthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            fifthLetterInput = (EditText) findViewById(R.id.et17_M);
            fifthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            sixthLetterInput = (EditText) findViewById(R.id.et17_E);
            sixthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            seventhLetterInput = (EditText) findViewById(R.id.et17_R);
            seventhLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            eighthLetterInput = (EditText) findViewById(R.id.et17_I);
            eighthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            ninthLetterInput = (EditText) findViewById(R.id.et17_D);
            ninthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            tenthLetterInput = (EditText) findViewById(R.id.et17_I1);
            tenthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            eleventhLetterInput = (EditText) findViewById(R.id.et17_E1);
            eleventhLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID
            twelfthLetterInput = (EditText) findViewById(R.id.et17_M1);
            twelfthLetterInput.setFilters(new InputFilter[]{filter}); //INFORM FILTER THIS ID

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            String createStateTable = "CREATE TABLE IF NOT EXISTS tbl_state17(id VHARCHAR, score VARCHAR, letter1 VARCHAR," +
                    " letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR," +
                    " letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);";
            db.execSQL(createStateTable);
            // The id filter matches the single row that createState seeds and saveState keeps
            // updating.
            String stateQuery = "SELECT * FROM tbl_state17 WHERE id = '17' ";

            Cursor cursor = db.rawQuery(stateQuery, null);
            // Only the first matching row is read. When no row is found nothing is restored, and
            // InitialHint is not called.
            if(cursor.moveToFirst()){
                // Cursor indexes follow the table's column order: index 0 is id, index 1 is the
                // score, and indexes 2 to 13 are letter1 to letter12.
                L17score.setText(cursor.getString(1));
                firstLetterInput.setText(cursor.getString(2));
                secondLetterInput.setText(cursor.getString(3));
                thirdLetterInput.setText(cursor.getString(4));
                fourthLetterInput.setText(cursor.getString(5));
                fifthLetterInput.setText(cursor.getString(6));
                sixthLetterInput.setText(cursor.getString(7));
                seventhLetterInput.setText(cursor.getString(8));
                eighthLetterInput.setText(cursor.getString(9));
                ninthLetterInput.setText(cursor.getString(10));
                tenthLetterInput.setText(cursor.getString(11));
                eleventhLetterInput.setText(cursor.getString(12));
                twelfthLetterInput.setText(cursor.getString(13));
                // The hint colours are applied after all the text is set, so they reflect the
                // restored boxes.
                InitialHint();
            }
            cursor.close();
            db.close();
        }catch (Exception ex){
            Toast.makeText(this, "Retrieve State Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * onCreate runs this once after restoring, so a level that was solved earlier reopens already
     * green and locked, without a second save, a second unlock or the completion dialog.
     */
    private void checkAnswers2(){ //CHECKS THE RESTORED ANSWERS WITHOUT SAVING OR SHOWING A DIALOG
        try {
            // These lookups also give the help views the references that onCreate needs when it
            // sets their click listeners.
            L17showLetter = (TextView) findViewById(R.id.tv17_showLetter);
            L17showMistake = (TextView) findViewById(R.id.tv17_showMistake);
            String P = firstLetterInput.getText().toString().toLowerCase();
            String O = secondLetterInput.getText().toString().toLowerCase();
            String S = thirdLetterInput.getText().toString().toLowerCase();
            String T = fourthLetterInput.getText().toString().toLowerCase();
            String M = fifthLetterInput.getText().toString().toLowerCase();
            String E = sixthLetterInput.getText().toString().toLowerCase();
            String R = seventhLetterInput.getText().toString().toLowerCase();
            String I = eighthLetterInput.getText().toString().toLowerCase();
            String D = ninthLetterInput.getText().toString().toLowerCase();
            String I1 = tenthLetterInput.getText().toString().toLowerCase();
            String E1 = eleventhLetterInput.getText().toString().toLowerCase();
            String M1 = twelfthLetterInput.getText().toString().toLowerCase();

            // This is the same twelve-way comparison as in checkAnswers, applied to the text just
            // restored from the database.
            if(P.equals("p")&&O.equals("o")&&S.equals("s")&&T.equals("t")&&M.equals("m")&&E.equals("e")&&R.equals("r")&&I.equals("i")&&D.equals("d")&&I1.equals("i")&&E1.equals("e")&&M1.equals("m")){
                firstLetterInput.setTextColor(Color.GREEN);
                firstLetterInput.setBackgroundColor(Color.GRAY);
                secondLetterInput.setTextColor(Color.GREEN);
                secondLetterInput.setBackgroundColor(Color.GRAY);
                thirdLetterInput.setTextColor(Color.GREEN);
                thirdLetterInput.setBackgroundColor(Color.GRAY);
                fourthLetterInput.setTextColor(Color.GREEN);
                fourthLetterInput.setBackgroundColor(Color.GRAY);
                fifthLetterInput.setTextColor(Color.GREEN);
                fifthLetterInput.setBackgroundColor(Color.GRAY);
                sixthLetterInput.setTextColor(Color.GREEN);
                sixthLetterInput.setBackgroundColor(Color.GRAY);
                seventhLetterInput.setTextColor(Color.GREEN);
                seventhLetterInput.setBackgroundColor(Color.GRAY);
                eighthLetterInput.setTextColor(Color.GREEN);
                eighthLetterInput.setBackgroundColor(Color.GRAY);
                ninthLetterInput.setTextColor(Color.GREEN);
                ninthLetterInput.setBackgroundColor(Color.GRAY);
                tenthLetterInput.setTextColor(Color.GREEN);
                tenthLetterInput.setBackgroundColor(Color.GRAY);
                eleventhLetterInput.setTextColor(Color.GREEN);
                eleventhLetterInput.setBackgroundColor(Color.GRAY);
                twelfthLetterInput.setTextColor(Color.GREEN);
                twelfthLetterInput.setBackgroundColor(Color.GRAY);

                // As in checkAnswers, disabled boxes and help texts no longer react to the player
                // on a reopened, solved level.
                firstLetterInput.setEnabled(false);
                secondLetterInput.setEnabled(false);
                thirdLetterInput.setEnabled(false);
                fourthLetterInput.setEnabled(false);
                fifthLetterInput.setEnabled(false);
                sixthLetterInput.setEnabled(false);
                seventhLetterInput.setEnabled(false);
                eighthLetterInput.setEnabled(false);
                ninthLetterInput.setEnabled(false);
                tenthLetterInput.setEnabled(false);
                eleventhLetterInput.setEnabled(false);
                twelfthLetterInput.setEnabled(false);
                L17showLetter.setEnabled(false);
                L17showMistake.setEnabled(false);

            }
            else{
                // The same black reset as in checkAnswers, again stepping over the three hint
                // boxes so that their green stays.
                firstLetterInput.setTextColor(Color.BLACK);
                secondLetterInput.setTextColor(Color.BLACK);
                fourthLetterInput.setTextColor(Color.BLACK);
                fifthLetterInput.setTextColor(Color.BLACK);
                sixthLetterInput.setTextColor(Color.BLACK);
                seventhLetterInput.setTextColor(Color.BLACK);
                ninthLetterInput.setTextColor(Color.BLACK);
                eleventhLetterInput.setTextColor(Color.BLACK);
                twelfthLetterInput.setTextColor(Color.BLACK);

            }
        }catch(Exception ex){
            // Any exception shows a long toast, and the rest of onCreate still goes on to attach
            // the watchers.
            Toast.makeText(this, "Check Answers2 Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the nine player boxes are checked. A box is left alone when it is empty or holds its
     * target letter in either case, and every other box turns red. Example: "Q" in the first box
     * turns red, while an empty first box keeps its colour. The red marks are not saved, and the
     * next checkAnswers call resets them to black.
     */
    private void showMistakes(){ // TO SHOW MISTAKES / WRONG INPUTS BY THE USER
        try {
            if (firstLetterInput.getText().toString().toLowerCase().equals("p") || firstLetterInput.getText().toString().equals("")){

            }
            else{
                firstLetterInput.setTextColor(Color.RED);
            }

            if (secondLetterInput.getText().toString().toLowerCase().equals("o") || secondLetterInput.getText().toString().equals("")){

            }
            else{
                secondLetterInput.setTextColor(Color.RED);
            }

            if (fourthLetterInput.getText().toString().toLowerCase().equals("t") || fourthLetterInput.getText().toString().equals("")){

            }
            else{
                fourthLetterInput.setTextColor(Color.RED);
            }

            if (fifthLetterInput.getText().toString().toLowerCase().equals("m") || fifthLetterInput.getText().toString().equals("")){

            }
            else{
                fifthLetterInput.setTextColor(Color.RED);
            }

            if (sixthLetterInput.getText().toString().toLowerCase().equals("e") || sixthLetterInput.getText().toString().equals("")){

            }
            else{
                sixthLetterInput.setTextColor(Color.RED);
            }

            if (seventhLetterInput.getText().toString().toLowerCase().equals("r") || seventhLetterInput.getText().toString().equals("")){

            }
            else{
                seventhLetterInput.setTextColor(Color.RED);
            }

            if (ninthLetterInput.getText().toString().toLowerCase().equals("d") || ninthLetterInput.getText().toString().equals("")){

            }
            else{
                ninthLetterInput.setTextColor(Color.RED);
            }

            if (eleventhLetterInput.getText().toString().toLowerCase().equals("e") || eleventhLetterInput.getText().toString().equals("")){

            }
            else{
                eleventhLetterInput.setTextColor(Color.RED);
            }

            if (twelfthLetterInput.getText().toString().toLowerCase().equals("m") || twelfthLetterInput.getText().toString().equals("")){

            }
            else{
                twelfthLetterInput.setTextColor(Color.RED);
            }

            // The 5-point charge applies on every tap, even when no box was wrong.
            minusScore5();

            // Saving after the charge keeps the lower score when the screen is reopened.
            saveState();
        }catch(Exception ex){
            // A score text that cannot be parsed throws from minusScore5 and lands here, so
            // saveState is skipped for that tap.
            Toast.makeText(this, "Show Mistakes Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes 10 points and fills the focused box, but only if it is empty. The hint boxes
     * are not in the chain, so a focused hint box falls to the toast.
     */
    private void showLetters(){ //TO SHOW LETTERS
        try {
            // Only the first focused empty box in this chain gets a letter. setText fires that
            // box's watcher, which runs checkAnswers and moves focus to the next player box.
            if(firstLetterInput.isFocused() && firstLetterInput.getText().toString().equals("")) {
                // The score is charged before the letter is placed, so the save triggered by the
                // watcher already holds the lower score.
                minusScore10();
                firstLetterInput.setText("P");
            }
            else if(secondLetterInput.isFocused() && secondLetterInput.getText().toString().equals("")) {
                minusScore10();
                secondLetterInput.setText("O");
            }
            else if(fourthLetterInput.isFocused() && fourthLetterInput.getText().toString().equals("")) {
                minusScore10();
                fourthLetterInput.setText("T");
            }
            else if(fifthLetterInput.isFocused() && fifthLetterInput.getText().toString().equals("")) {
                minusScore10();
                fifthLetterInput.setText("M");
            }
            else if(sixthLetterInput.isFocused() && sixthLetterInput.getText().toString().equals("")) {
                minusScore10();
                sixthLetterInput.setText("E");
            }
            else if(seventhLetterInput.isFocused() && seventhLetterInput.getText().toString().equals("")) {
                minusScore10();
                seventhLetterInput.setText("R");
            }
            else if(ninthLetterInput.isFocused() && ninthLetterInput.getText().toString().equals("")) {
                minusScore10();
                ninthLetterInput.setText("D");
            }
            else if(eleventhLetterInput.isFocused() && eleventhLetterInput.getText().toString().equals("")) {
                minusScore10();
                eleventhLetterInput.setText("E");
            }
            else if(twelfthLetterInput.isFocused() && twelfthLetterInput.getText().toString().equals("")) {
                minusScore10();
                twelfthLetterInput.setText("M");
            }
            else {
                // This branch also covers a focused box that already holds a letter, and nothing
                // is charged in that case.
                Toast.makeText(Level17.this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }

            // Saving runs on every tap, including the toast branch.
            saveState();
        }catch (Exception ex){
            // A score text that cannot be parsed throws from minusScore10 before any letter is set
            // and is reported here.
            Toast.makeText(this, "Show Letters Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subtracts 10 without going below zero. Examples: 45 becomes 35 with a "-10 Score" toast, 7
     * becomes 0 with a "Score is now 0" toast, and 0 stays 0 with no toast. A score text that is
     * not a number makes parseInt throw a NumberFormatException to the caller.
     */
    private void minusScore10(){
        L17score = (TextView) findViewById(R.id.tv17_score);
        int currentscore = Integer.parseInt(L17score.getText().toString());

        if(currentscore == 0){
            // currentscore minus itself is 0, so this branch rewrites "0" without a toast.
            String newScore = Integer.toString(currentscore-currentscore);
            L17score.setText(newScore);
        }
        else if(currentscore <= 10){
            // Any score from 1 to 10 becomes 0, and a negative value also falls into this branch
            // and becomes 0.
            String newScore = Integer.toString(currentscore-currentscore);
            L17score.setText(newScore);
            Toast.makeText(Level17.this, "Score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if(currentscore > 10){
            String newScore = Integer.toString(currentscore-10);
            L17score.setText(newScore);
            Toast.makeText(Level17.this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subtracts 5 without going below zero, in the same way as minusScore10. Examples: 100 becomes
     * 95 with a "-5 Score" toast, 3 becomes 0 with "Your score is now 0", and 0 stays 0 with no
     * toast.
     */
    private void minusScore5(){
        L17score = (TextView) findViewById(R.id.tv17_score);
        int currentscore = Integer.parseInt(L17score.getText().toString());

        if(currentscore == 0){
            String newScore = Integer.toString(currentscore-currentscore);
            L17score.setText(newScore);
        }
        else if(currentscore <= 5){
            // Any score from 1 to 5 becomes 0, and a negative value also falls into this branch
            // and becomes 0.
            String newScore = Integer.toString(currentscore-currentscore);
            L17score.setText(newScore);
            Toast.makeText(Level17.this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if(currentscore > 5){
            String newScore = Integer.toString(currentscore-5);
            L17score.setText(newScore);
            Toast.makeText(Level17.this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_level17);
        try{
            // If a view is missing, setFilters throws a NullPointerException that is caught at the
            // end of onCreate, and nothing after that point is wired up.
            firstLetterInput = (EditText) findViewById(R.id.et17_P);
            firstLetterInput.setFilters(new InputFilter[] { filter }); //INFORM FILTER THIS ID
            secondLetterInput = (EditText) findViewById(R.id.et17_O);
            secondLetterInput.setFilters(new InputFilter[] { filter }); //INFORM FILTER THIS ID
            thirdLetterInput = (EditText) findViewById(R.id.et17_S);
            thirdLetterInput.setFilters(new InputFilter[] { filter }); //INFORM FILTER THIS ID
            fourthLetterInput = (EditText) findViewById(R.id.et17_T);
            fourthLetterInput.setFilters(new InputFilter[] { filter }); //INFORM FILTER THIS ID
            fifthLetterInput = (EditText) findViewById(R.id.et17_M);
            fifthLetterInput.setFilters(new InputFilter[] { filter }); //INFORM FILTER THIS ID
            sixthLetterInput = (EditText) findViewById(R.id.et17_E);
            sixthLetterInput.setFilters(new InputFilter[] { filter }); //INFORM FILTER THIS ID
            seventhLetterInput = (EditText) findViewById(R.id.et17_R);
            seventhLetterInput.setFilters(new InputFilter[] { filter }); //INFORM FILTER THIS ID
            eighthLetterInput = (EditText) findViewById(R.id.et17_I);
            eighthLetterInput.setFilters(new InputFilter[] { filter }); //INFORM FILTER THIS ID
            ninthLetterInput = (EditText) findViewById(R.id.et17_D);
            ninthLetterInput.setFilters(new InputFilter[] { filter }); //INFORM FILTER THIS ID
            tenthLetterInput = (EditText) findViewById(R.id.et17_I1);
            tenthLetterInput.setFilters(new InputFilter[] { filter }); //INFORM FILTER THIS ID
            eleventhLetterInput = (EditText) findViewById(R.id.et17_E1);
            eleventhLetterInput.setFilters(new InputFilter[] { filter }); //INFORM FILTER THIS ID
            twelfthLetterInput = (EditText) findViewById(R.id.et17_M1);
            twelfthLetterInput.setFilters(new InputFilter[] { filter }); //INFORM FILTER THIS ID


            L17score = (TextView) findViewById(R.id.tv17_score);

            // The order matters: seed the row, load it into the boxes, then mark a solved level,
            // all before any watcher exists, so none of these steps triggers checkAnswers.
            createState();
            retrieveState();
            checkAnswers2();

            // Places the cursor at the end of whatever text was restored into the first box.
            firstLetterInput.setSelection(firstLetterInput.getText().length());
            // Each player box gets a watcher like this one. It checks the word on every change and
            // moves focus forward only when its own box is not empty, and the chain runs through
            // boxes 1, 2, 4, 5, 6, 7, 9, 11 and 12.
            firstLetterInput.addTextChangedListener(new TextWatcher() { //LISTENER TO CHECK AND SET TEXT COLOR AFTER INPUT
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The check runs before the focus move, so on the winning keystroke the boxes
                    // are already disabled by the time focus is requested.
                    checkAnswers();
                    // Deleting the letter leaves the box empty, so focus stays here for retyping.
                    if(!firstLetterInput.getText().toString().equals("")){
                        secondLetterInput.requestFocus();
                        secondLetterInput.setSelection(secondLetterInput.getText().length());
                    }
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            secondLetterInput.addTextChangedListener(new TextWatcher() { //LISTENER TO CHECK AND SET TEXT COLOR AFTER INPUT
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if(!secondLetterInput.getText().toString().equals("")){
                        // Focus jumps over the third box, which holds a hint.
                        fourthLetterInput.requestFocus();
                        fourthLetterInput.setSelection(fourthLetterInput.getText().length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            fourthLetterInput.addTextChangedListener(new TextWatcher() { //LISTENER TO CHECK AND SET TEXT COLOR AFTER INPUT
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if(!fourthLetterInput.getText().toString().equals("")){
                        fifthLetterInput.requestFocus();
                        fifthLetterInput.setSelection(fifthLetterInput.getText().length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            fifthLetterInput.addTextChangedListener(new TextWatcher() { //LISTENER TO CHECK AND SET TEXT COLOR AFTER INPUT
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if(!fifthLetterInput.getText().toString().equals("")){
                        sixthLetterInput.requestFocus();
                        sixthLetterInput.setSelection(sixthLetterInput.getText().length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            sixthLetterInput.addTextChangedListener(new TextWatcher() { //LISTENER TO CHECK AND SET TEXT COLOR AFTER INPUT
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if(!sixthLetterInput.getText().toString().equals("")){
                        seventhLetterInput.requestFocus();
                        seventhLetterInput.setSelection(seventhLetterInput.getText().length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            seventhLetterInput.addTextChangedListener(new TextWatcher() { //LISTENER TO CHECK AND SET TEXT COLOR AFTER INPUT
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if(!seventhLetterInput.getText().toString().equals("")){
                        // Focus jumps over the eighth box, which holds a hint.
                        ninthLetterInput.requestFocus();
                        ninthLetterInput.setSelection(ninthLetterInput.getText().length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            ninthLetterInput.addTextChangedListener(new TextWatcher() { //LISTENER TO CHECK AND SET TEXT COLOR AFTER INPUT
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if(!ninthLetterInput.getText().toString().equals("")){
                        // Focus jumps over the tenth box, which holds a hint.
                        eleventhLetterInput.requestFocus();
                        eleventhLetterInput.setSelection(eleventhLetterInput.getText().length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            eleventhLetterInput.addTextChangedListener(new TextWatcher() { //LISTENER TO CHECK AND SET TEXT COLOR AFTER INPUT
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if(!eleventhLetterInput.getText().toString().equals("")){
                        twelfthLetterInput.requestFocus();
                        twelfthLetterInput.setSelection(twelfthLetterInput.getText().length());
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            twelfthLetterInput.addTextChangedListener(new TextWatcher() { //LISTENER TO CHECK AND SET TEXT COLOR AFTER INPUT
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The last box still runs the full check, so a word finished here is detected
                    // like any other.
                    checkAnswers();
                    // last box: there is no next box to move the focus to
                    if(!twelfthLetterInput.getText().toString().equals("")){
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // L17showLetter was assigned by checkAnswers2 above; tapping it runs showLetters for
            // whichever box currently has focus.
            L17showLetter.setOnClickListener(new View.OnClickListener() { //LISTENER TO SHOW HINT (LETTERS)
                @Override
                public void onClick(View v) {
                    showLetters();
                }
            });

            // Tapping L17showMistake runs showMistakes, which charges 5 points on every tap.
            L17showMistake.setOnClickListener(new View.OnClickListener() { //LISTENER TO SHOW HINT (MISTAKES)
                @Override
                public void onClick(View v) {
                    showMistakes();
                }
            });
        }catch (Exception ex){
            // Any failure during setup shows a long toast; the layout stays on screen with
            // whatever wiring was finished before the error.
            Toast.makeText(this, "OnCreate Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed(){
        // Back always opens the Levels screen with the activity_1 and activity_4 animations and
        // finishes this activity, instead of returning to whatever screen came before.
        Intent goback = new Intent(Level17.this, Levels.class);
        startActivity(goback);
        overridePendingTransition(R.anim.activity_1,R.anim.activity_4);
        finish();
    }
}
