/*
 * Runs one fourteen-letter word puzzle. Each box holds one letter, and the current letters and
 * score are kept in one SQLite row, so progress survives leaving the screen. onCreate seeds that
 * row if it is missing, loads it into the boxes, and shows the solved look without side effects,
 * then attaches text watchers. Every edit re-checks the whole word, saves, and moves focus to the
 * next free box. The two hint buttons cost score (10 to reveal a letter, 5 to mark wrong letters)
 * and save afterwards. A full match unlocks level 15 and offers a return to the level list, while
 * music follows a volume flag stored in the same database.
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

public class Level14 extends AppCompatActivity {
    /**
     * Box N holds the Nth letter of the answer. The fields are bound in onCreate and bound again
     * by saveState and retrieveState, each time with the same single-entry filter array, so code
     * that uses them needs onCreate to have run first.
     */
    EditText letter1Box,letter2Box,letter3Box,letter4Box,letter5Box,letter6Box,letter7Box,letter8Box,letter9Box,letter10Box,letter11Box,letter12Box,letter13Box,letter14Box;

//Include Global Variables here
    TextView L14score, L14showLetter, L14showMistake;


    //checks music status and starts or stops the music service.
    private void checkvolumeStatus2() {

        // Music is on only when tbl_volume holds a row whose status is 'volume'. Creating the
        // table first means a fresh install reads as muted instead of failing the query.
        SQLiteDatabase DB = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        DB.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        Cursor checkData1 = DB.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);

        // A matching row starts the game service and no row stops it, so this call can be repeated
        // on every resume.
        if (checkData1.moveToFirst()) {

            startService(new Intent(Level14.this, game.class));

        } else {

            stopService(new Intent(Level14.this, game.class));

        }
        checkData1.close();
        DB.close();
    }
    //stops music on pause
    @Override
    protected void onPause() {
        super.onPause();

        // Music is stopped on every pause whatever the stored setting is, and onResume restarts it
        // only when the flag allows.
        stopService(new Intent(Level14.this, game.class));

    }
    //checks if music is on or off
    @Override
    protected void onResume() {
        super.onResume();

        // The setting is re-read here because another screen may have changed the volume row while
        // this one was paused.
        checkvolumeStatus2();
    }



//Includes checks on every solution if correct, changes color, sets background and disables.
    private void checkAnswers(){

        try {

            // The hint buttons are looked up again so they can be disabled once the word is
            // solved.
            L14showLetter = (TextView) findViewById(R.id.tv14_showLetter);

            L14showMistake = (TextView) findViewById(R.id.tv14_showMistake);

            String letter1,letter2,letter3,letter4,letter5,letter6,letter7,letter8,letter9,letter10,letter11, letter12, letter13, letter14;

            // The filter only admits capitals, so lowercasing here lets the checks below compare
            // against lowercase literals. An empty box gives "" and fails its check.
            letter1 = letter1Box.getText().toString().toLowerCase();
            letter2 = letter2Box.getText().toString().toLowerCase();
            letter3 = letter3Box.getText().toString().toLowerCase();
            letter4 = letter4Box.getText().toString().toLowerCase();
            letter5 = letter5Box.getText().toString().toLowerCase();
            letter6 = letter6Box.getText().toString().toLowerCase();
            letter7 = letter7Box.getText().toString().toLowerCase();
            letter8 = letter8Box.getText().toString().toLowerCase();
            letter9 = letter9Box.getText().toString().toLowerCase();
            letter10 = letter10Box.getText().toString().toLowerCase();
            letter11 = letter11Box.getText().toString().toLowerCase();
            letter12 = letter12Box.getText().toString().toLowerCase();
            letter13 = letter13Box.getText().toString().toLowerCase();
            letter14 = letter14Box.getText().toString().toLowerCase();



        // All fourteen boxes must match at once, including the four prefilled ones. A single wrong
        // or empty box sends control to the else branch.
        if(letter1.equals("p") && letter2.equals("e") && letter3.equals("t") && letter4.equals("e") && letter5.equals("r") &&
                letter6.equals("b") && letter7.equals("e") && letter8.equals("a") && letter9.equals("r") && letter10.equals("d") &&
                letter11.equals("s")&& letter12.equals("l") && letter13.equals("e") && letter14.equals("y")) {

            letter1Box.setTextColor(Color.GREEN);
            letter1Box.setBackgroundColor(Color.GRAY);

            letter2Box.setTextColor(Color.GREEN);
            letter2Box.setBackgroundColor(Color.GRAY);

            letter3Box.setTextColor(Color.GREEN);
            letter3Box.setBackgroundColor(Color.GRAY);

            letter4Box.setTextColor(Color.GREEN);
            letter4Box.setBackgroundColor(Color.GRAY);

            letter5Box.setTextColor(Color.GREEN);
            letter5Box.setBackgroundColor(Color.GRAY);

            letter6Box.setTextColor(Color.GREEN);
            letter6Box.setBackgroundColor(Color.GRAY);

            letter7Box.setTextColor(Color.GREEN);
            letter7Box.setBackgroundColor(Color.GRAY);

            letter8Box.setTextColor(Color.GREEN);
            letter8Box.setBackgroundColor(Color.GRAY);

            letter9Box.setTextColor(Color.GREEN);
            letter9Box.setBackgroundColor(Color.GRAY);

            letter10Box.setTextColor(Color.GREEN);
            letter10Box.setBackgroundColor(Color.GRAY);

            letter11Box.setTextColor(Color.GREEN);
            letter11Box.setBackgroundColor(Color.GRAY);

            letter12Box.setTextColor(Color.GREEN);
            letter12Box.setBackgroundColor(Color.GRAY);

            letter13Box.setTextColor(Color.GREEN);
            letter13Box.setBackgroundColor(Color.GRAY);

            letter14Box.setTextColor(Color.GREEN);
            letter14Box.setBackgroundColor(Color.GRAY);

            // Disabling every box and both hint buttons freezes the solved word so no further
            // watcher or hint call can change it or the score.
            letter1Box.setEnabled(false);
            letter2Box.setEnabled(false);
            letter3Box.setEnabled(false);
            letter4Box.setEnabled(false);
            letter5Box.setEnabled(false);
            letter6Box.setEnabled(false);
            letter7Box.setEnabled(false);
            letter8Box.setEnabled(false);
            letter9Box.setEnabled(false);
            letter10Box.setEnabled(false);
            letter11Box.setEnabled(false);
            letter12Box.setEnabled(false);
            letter13Box.setEnabled(false);
            letter14Box.setEnabled(false);
            L14showLetter.setEnabled(false);
            L14showMistake.setEnabled(false);

            // The final letters and score are written before the unlock, so the levels table gets
            // this level's score even if the unlock step throws.
            saveState();

                unlockNextLevel();

            // The dialog shows the score already on screen, since a solve deducts nothing.
            // Pressing No leaves the frozen, solved board open.
            new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage("Wow, you've completed the level, and your score is: " + L14score.getText().toString() + "! Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes opens the level list and finishes this activity, so Back
                                // will not return to it.
                                Intent intent = new Intent(Level14.this, Levels.class);
                                startActivity(intent);
                                finish();
                            }

                        })

                        .setNegativeButton("No", null)
                        .show();


            }else {

            // Only the ten boxes the player fills are reset to black. This clears any red left by
            // showMistakes once the player edits again, and leaves the green hint on the prefilled
            // boxes.
            letter1Box.setTextColor(Color.BLACK);

            letter3Box.setTextColor(Color.BLACK);

            letter5Box.setTextColor(Color.BLACK);

            letter6Box.setTextColor(Color.BLACK);

            letter8Box.setTextColor(Color.BLACK);

            letter9Box.setTextColor(Color.BLACK);

            letter10Box.setTextColor(Color.BLACK);

            letter11Box.setTextColor(Color.BLACK);

            letter12Box.setTextColor(Color.BLACK);

            letter14Box.setTextColor(Color.BLACK);

            // Every edit is persisted. Example: typing a letter into box 1 saves it with the
            // current score before focus moves on.
            saveState();

        }


        }
        catch (Exception e){

        // Any exception, for example from an unbound box, ends as a toast instead of a crash, and
        // the remaining steps of that check are skipped.
        Toast.makeText(Level14.this,"Check Answer Error: "+e.getMessage(),Toast.LENGTH_LONG).show();

        }

    }

    //unlock next level method


    private void unlockNextLevel (){

        try {

            SQLiteDatabase DB = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            DB.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            // Level 15 is unlocked by setting state on its tbl_levels row. If no row with question
            // '15' exists, the UPDATE changes nothing and raises no error.
            DB.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '15';");


            //Sets current Level to finished.
            DB.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '14';");
            DB.close();

        }
        catch (Exception e){

            Toast.makeText(Level14.this, "Unlock Next Level Error: "+e.getMessage(), Toast.LENGTH_LONG).show();

        }
    }

    //Initial Hint Method for the coloring the required letters to guess the word.
    private void InitialHint (){

        // Only boxes 2, 4, 7 and 13 are coloured. They are the positions the seed row prefills,
        // and they have no text watcher and no reveal branch.
        letter2Box.setTextColor(Color.GREEN);
        letter4Box.setTextColor(Color.GREEN);
        letter7Box.setTextColor(Color.GREEN);
        letter13Box.setTextColor(Color.GREEN);
    }


    //creates the initial saved state of this level
    private void createState(){

        try {

            // The score view is bound here so that the view is set even when createState runs on
            // its own.
            L14score = (TextView) findViewById(R.id.tv14_score);
            SQLiteDatabase DB = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            DB.execSQL("CREATE TABLE IF NOT EXISTS tbl_state14(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR, letter13 VARCHAR, letter14 VARCHAR);");

            // The row is inserted only when the table is empty, so an existing save is never reset
            // to the starting values on a later launch.
            Cursor seeded = DB.rawQuery("SELECT * FROM tbl_state14", null);
            if (!seeded.moveToFirst()) {
                // Column order is id, score, then letter1 to letter14. The puzzle starts at 100
                // points with the four shared letters filled in and every other box empty.
                DB.execSQL("INSERT INTO tbl_state14 VALUES('14', '100', '', 'E', '', 'E', '', '', 'E', '', '', '', '', '', 'E', '');");
            }
            seeded.close();
            DB.close();

        }
        catch (Exception e){

            Toast.makeText(Level14.this, "Create State Error: "+e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }


    private void saveState(){

        try{

            // The boxes are bound again here because checkAnswers, showMistakes and showLetters
            // call this method and rely on fresh view references.
            letter1Box = (EditText) findViewById(R.id.et14_P);
            letter1Box.setFilters(new InputFilter[] { filter });
            letter2Box = (EditText) findViewById(R.id.et14_E);
            letter2Box.setFilters(new InputFilter[] { filter });
            letter3Box = (EditText) findViewById(R.id.et14_T);
            letter3Box.setFilters(new InputFilter[] { filter });
            letter4Box = (EditText) findViewById(R.id.et14_E1);
            letter4Box.setFilters(new InputFilter[] { filter });
            letter5Box = (EditText) findViewById(R.id.et14_R);
            letter5Box.setFilters(new InputFilter[] { filter });
            letter6Box = (EditText) findViewById(R.id.et14_B);
            letter6Box.setFilters(new InputFilter[] { filter });
            letter7Box = (EditText) findViewById(R.id.et14_E2);
            letter7Box.setFilters(new InputFilter[] { filter });
            letter8Box = (EditText) findViewById(R.id.et14_A);
            letter8Box.setFilters(new InputFilter[] { filter });
            letter9Box = (EditText) findViewById(R.id.et14_R1);
            letter9Box.setFilters(new InputFilter[] { filter });
            letter10Box = (EditText) findViewById(R.id.et14_D);
            letter10Box.setFilters(new InputFilter[] { filter });
            letter11Box = (EditText) findViewById(R.id.et14_S);
            letter11Box.setFilters(new InputFilter[] { filter });
            letter12Box = (EditText) findViewById(R.id.et14_L);
            letter12Box.setFilters(new InputFilter[] { filter });
            letter13Box = (EditText) findViewById(R.id.et14_E3);
            letter13Box.setFilters(new InputFilter[] { filter });
            letter14Box = (EditText) findViewById(R.id.et14_Y);
            letter14Box.setFilters(new InputFilter[] { filter });
            L14score = (TextView) findViewById(R.id.tv14_score);
            // The score is copied as displayed text, so whatever minusScore5 or minusScore10 last
            // wrote is what gets stored.
            String score = L14score.getText().toString();

            SQLiteDatabase DB = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            DB.execSQL("CREATE TABLE IF NOT EXISTS tbl_state14(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR, letter13 VARCHAR, letter14 VARCHAR);");

            // The one state row is overwritten in place by id '14'. If createState never inserted
            // it, this UPDATE matches nothing and the progress is not kept.
            DB.execSQL("UPDATE tbl_state14 SET id = '14', score = '"+score+"', letter1='"+letter1Box.getText().toString()+"', letter2 = '"+ letter2Box.getText().toString()+"', letter3 = '"+letter3Box.getText().toString()+"', letter4 = '"+letter4Box.getText().toString()+"', letter5 = '"+letter5Box.getText().toString()+"', letter6 = '"+letter6Box.getText().toString()+"', letter7 = '"+letter7Box.getText().toString()+"', letter8 = '"+letter8Box.getText().toString()+"', letter9 = '"+letter9Box.getText().toString()+"', letter10 = '"+letter10Box.getText().toString()+"', letter11 = '"+letter11Box.getText().toString()+"', letter12 = '"+letter12Box.getText().toString()+"', letter13 = '"+letter13Box.getText().toString()+"', letter14 = '"+letter14Box.getText().toString()+"' WHERE id = '14';");

            // The same score is also mirrored into this level's tbl_levels row, where other
            // screens can read it.
            DB.execSQL("UPDATE tbl_levels SET score = '"+score+"' WHERE question = '14'");
            DB.close();

        }
        catch (Exception e){

            Toast.makeText(Level14.this, "Save State Error: "+e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }


    private void retrieveState(){

        try {

            // The boxes are bound here, before the cursor is read, so setText below has targets
            // even when this runs right after createState.
            letter1Box = (EditText) findViewById(R.id.et14_P);
            letter1Box.setFilters(new InputFilter[] { filter });
            letter2Box = (EditText) findViewById(R.id.et14_E);
            letter2Box.setFilters(new InputFilter[] { filter });
            letter3Box = (EditText) findViewById(R.id.et14_T);
            letter3Box.setFilters(new InputFilter[] { filter });
            letter4Box = (EditText) findViewById(R.id.et14_E1);
            letter4Box.setFilters(new InputFilter[] { filter });
            letter5Box = (EditText) findViewById(R.id.et14_R);
            letter5Box.setFilters(new InputFilter[] { filter });
            letter6Box = (EditText) findViewById(R.id.et14_B);
            letter6Box.setFilters(new InputFilter[] { filter });
            letter7Box = (EditText) findViewById(R.id.et14_E2);
            letter7Box.setFilters(new InputFilter[] { filter });
            letter8Box = (EditText) findViewById(R.id.et14_A);
            letter8Box.setFilters(new InputFilter[] { filter });
            letter9Box = (EditText) findViewById(R.id.et14_R1);
            letter9Box.setFilters(new InputFilter[] { filter });
            letter10Box = (EditText) findViewById(R.id.et14_D);
            letter10Box.setFilters(new InputFilter[] { filter });
            letter11Box = (EditText) findViewById(R.id.et14_S);
            letter11Box.setFilters(new InputFilter[] { filter });
            letter12Box = (EditText) findViewById(R.id.et14_L);
            letter12Box.setFilters(new InputFilter[] { filter });
            letter13Box = (EditText) findViewById(R.id.et14_E3);
            letter13Box.setFilters(new InputFilter[] { filter });
            letter14Box = (EditText) findViewById(R.id.et14_Y);
            letter14Box.setFilters(new InputFilter[] { filter });

            SQLiteDatabase DB = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);

            DB.execSQL("CREATE TABLE IF NOT EXISTS tbl_state14(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR, letter13 VARCHAR, letter14 VARCHAR);");


            // Reading happens before any text watcher is attached in onCreate, so the setText
            // calls below do not trigger checkAnswers or the focus jumps.
            Cursor cursor = DB.rawQuery("SELECT * FROM tbl_state14 WHERE id = '14' ", null);

            if (cursor.moveToFirst()) {

                // Cursor indices follow the table's column order: index 1 is the score, and
                // indices 2 to 15 map to letter1 to letter14.
                L14score.setText(cursor.getString(1));
                letter1Box.setText(cursor.getString(2));
                letter2Box.setText(cursor.getString(3));
                letter3Box.setText(cursor.getString(4));
                letter4Box.setText(cursor.getString(5));
                letter5Box.setText(cursor.getString(6));
                letter6Box.setText(cursor.getString(7));
                letter7Box.setText(cursor.getString(8));
                letter8Box.setText(cursor.getString(9));
                letter9Box.setText(cursor.getString(10));
                letter10Box.setText(cursor.getString(11));
                letter11Box.setText(cursor.getString(12));
                letter12Box.setText(cursor.getString(13));
                letter13Box.setText(cursor.getString(14));
                letter14Box.setText(cursor.getString(15));

                //Initial Hint here
                InitialHint();

            }
            cursor.close();
            DB.close();

        }
        catch (Exception e){

            Toast.makeText(Level14.this, "Retrieve State Error: "+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void checkAnswers2(){

//Includes checks on every solution if correct, changes color, sets background and disables.
        try {

            // This variant applies the same solved look as checkAnswers but skips saving,
            // unlocking and the dialog. Reopening a finished level therefore shows it frozen
            // without asking again.
            L14showLetter = (TextView) findViewById(R.id.tv14_showLetter);

            L14showMistake = (TextView) findViewById(R.id.tv14_showMistake);

            String letter1,letter2,letter3,letter4,letter5,letter6,letter7,letter8,letter9,letter10,letter11, letter12, letter13, letter14;

            letter1 = letter1Box.getText().toString().toLowerCase();
            letter2 = letter2Box.getText().toString().toLowerCase();
            letter3 = letter3Box.getText().toString().toLowerCase();
            letter4 = letter4Box.getText().toString().toLowerCase();
            letter5 = letter5Box.getText().toString().toLowerCase();
            letter6 = letter6Box.getText().toString().toLowerCase();
            letter7 = letter7Box.getText().toString().toLowerCase();
            letter8 = letter8Box.getText().toString().toLowerCase();
            letter9 = letter9Box.getText().toString().toLowerCase();
            letter10 = letter10Box.getText().toString().toLowerCase();
            letter11 = letter11Box.getText().toString().toLowerCase();
            letter12 = letter12Box.getText().toString().toLowerCase();
            letter13 = letter13Box.getText().toString().toLowerCase();
            letter14 = letter14Box.getText().toString().toLowerCase();


            // The same full fourteen-letter match as checkAnswers decides whether the board is
            // shown solved.
            if(letter1.equals("p") && letter2.equals("e") && letter3.equals("t") && letter4.equals("e") && letter5.equals("r") &&
                    letter6.equals("b") && letter7.equals("e") && letter8.equals("a") && letter9.equals("r") && letter10.equals("d") &&
                    letter11.equals("s")&& letter12.equals("l") && letter13.equals("e") && letter14.equals("y")) {

                letter1Box.setTextColor(Color.GREEN);
                letter1Box.setBackgroundColor(Color.GRAY);

                letter2Box.setTextColor(Color.GREEN);
                letter2Box.setBackgroundColor(Color.GRAY);

                letter3Box.setTextColor(Color.GREEN);
                letter3Box.setBackgroundColor(Color.GRAY);

                letter4Box.setTextColor(Color.GREEN);
                letter4Box.setBackgroundColor(Color.GRAY);

                letter5Box.setTextColor(Color.GREEN);
                letter5Box.setBackgroundColor(Color.GRAY);

                letter6Box.setTextColor(Color.GREEN);
                letter6Box.setBackgroundColor(Color.GRAY);

                letter7Box.setTextColor(Color.GREEN);
                letter7Box.setBackgroundColor(Color.GRAY);

                letter8Box.setTextColor(Color.GREEN);
                letter8Box.setBackgroundColor(Color.GRAY);

                letter9Box.setTextColor(Color.GREEN);
                letter9Box.setBackgroundColor(Color.GRAY);

                letter10Box.setTextColor(Color.GREEN);
                letter10Box.setBackgroundColor(Color.GRAY);

                letter11Box.setTextColor(Color.GREEN);
                letter11Box.setBackgroundColor(Color.GRAY);

                letter12Box.setTextColor(Color.GREEN);
                letter12Box.setBackgroundColor(Color.GRAY);

                letter13Box.setTextColor(Color.GREEN);
                letter13Box.setBackgroundColor(Color.GRAY);

                letter14Box.setTextColor(Color.GREEN);
                letter14Box.setBackgroundColor(Color.GRAY);

                letter1Box.setEnabled(false);
                letter2Box.setEnabled(false);
                letter3Box.setEnabled(false);
                letter4Box.setEnabled(false);
                letter5Box.setEnabled(false);
                letter6Box.setEnabled(false);
                letter7Box.setEnabled(false);
                letter8Box.setEnabled(false);
                letter9Box.setEnabled(false);
                letter10Box.setEnabled(false);
                letter11Box.setEnabled(false);
                letter12Box.setEnabled(false);
                letter13Box.setEnabled(false);
                letter14Box.setEnabled(false);
                L14showLetter.setEnabled(false);
                L14showMistake.setEnabled(false);

            }else {

                // For an unsolved board, the editable boxes are reset to black, undoing any red
                // restored from an earlier session's display.
                letter1Box.setTextColor(Color.BLACK);

                letter3Box.setTextColor(Color.BLACK);

                letter5Box.setTextColor(Color.BLACK);

                letter6Box.setTextColor(Color.BLACK);

                letter8Box.setTextColor(Color.BLACK);

                letter9Box.setTextColor(Color.BLACK);

                letter10Box.setTextColor(Color.BLACK);

                letter11Box.setTextColor(Color.BLACK);

                letter12Box.setTextColor(Color.BLACK);

                letter14Box.setTextColor(Color.BLACK);
            }


        }
        catch (Exception e){

            Toast.makeText(Level14.this,"Check Answers2 Error: "+e.getMessage(),Toast.LENGTH_LONG).show();

        }

    }

    private void showMistakes(){
        // Show Mistakes in Red

        try{

            // A box turns red only if it is non-empty and wrong, so empty boxes are never flagged.
            // The prefilled boxes 2, 4, 7 and 13 are not checked here.
            if (!letter1Box.getText().toString().toLowerCase().equals("p") && !letter1Box.getText().toString().equals("")) {

                letter1Box.setTextColor(Color.RED);

            }

            if (!letter3Box.getText().toString().toLowerCase().equals("t") && !letter3Box.getText().toString().equals("")) {

                letter3Box.setTextColor(Color.RED);

            }

            if (!letter5Box.getText().toString().toLowerCase().equals("r") && !letter5Box.getText().toString().equals("")) {

                letter5Box.setTextColor(Color.RED);

            }

            if (!letter6Box.getText().toString().toLowerCase().equals("b") && !letter6Box.getText().toString().equals("")) {

                letter6Box.setTextColor(Color.RED);

            }

            if (!letter8Box.getText().toString().toLowerCase().equals("a") && !letter8Box.getText().toString().equals("")) {

                letter8Box.setTextColor(Color.RED);

            }

            if (!letter9Box.getText().toString().toLowerCase().equals("r") && !letter9Box.getText().toString().equals("")) {

                letter9Box.setTextColor(Color.RED);

            }

            if (!letter10Box.getText().toString().toLowerCase().equals("d") && !letter10Box.getText().toString().equals("")) {

                letter10Box.setTextColor(Color.RED);

            }

            if (!letter11Box.getText().toString().toLowerCase().equals("s") && !letter11Box.getText().toString().equals("")) {

                letter11Box.setTextColor(Color.RED);

            }

            if (!letter12Box.getText().toString().toLowerCase().equals("l") && !letter12Box.getText().toString().equals("")) {

                letter12Box.setTextColor(Color.RED);

            }

            if (!letter14Box.getText().toString().toLowerCase().equals("y") && !letter14Box.getText().toString().equals("")) {

                letter14Box.setTextColor(Color.RED);

            }

            // Five points are taken whether or not any box turned red, and the reduced score is
            // saved at once.
            minusScore5();
            saveState();


        }
        catch(Exception e){

            Toast.makeText(Level14.this,"Show Mistakes Error: "+e.getMessage(),Toast.LENGTH_SHORT).show();

        }
    }

    private void showLetters(){

        // Show Letters

        try{

            // The branches run in box order and only the first box that is both focused and empty
            // is revealed, so one tap reveals at most one letter and costs 10.
            if(letter1Box.isFocused() && letter1Box.getText().toString().equals("")){

                minusScore10();

                // setText fires the box's watcher, which runs checkAnswers and moves focus onward
                // before this method continues.
                letter1Box.setText("P");

            }else if(letter3Box.isFocused() && letter3Box.getText().toString().equals("")){

                minusScore10();

                letter3Box.setText("T");

            }else if(letter5Box.isFocused() && letter5Box.getText().toString().equals("")){

                minusScore10();

                letter5Box.setText("R");

            }
            else if(letter6Box.isFocused() && letter6Box.getText().toString().equals("")){

                minusScore10();

                letter6Box.setText("B");

            }
            else if(letter8Box.isFocused() && letter8Box.getText().toString().equals("")){

                minusScore10();

                letter8Box.setText("A");

            }
            else if(letter9Box.isFocused() && letter9Box.getText().toString().equals("")){

                minusScore10();

                letter9Box.setText("R");

            }
            else if(letter10Box.isFocused() && letter10Box.getText().toString().equals("")){

                minusScore10();

                letter10Box.setText("D");

            }
            else if(letter11Box.isFocused() && letter11Box.getText().toString().equals("")){

                minusScore10();

                letter11Box.setText("S");

            }
            else if(letter12Box.isFocused() && letter12Box.getText().toString().equals("")){

                minusScore10();

                letter12Box.setText("L");

            }
            else if(letter14Box.isFocused() && letter14Box.getText().toString().equals("")){

                minusScore10();

                letter14Box.setText("Y");

            }
            else {

                // Focus on a filled box or on a prefilled box reaches this branch, which reveals
                // nothing and deducts nothing.
                Toast.makeText(Level14.this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }

            // This save runs on every path, including the no-reveal path where nothing changed.
            saveState();

        }
        catch (Exception e){

            Toast.makeText(Level14.this, "Show Letters Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    // Minus Score Methods
    private void minusScore10(){

        // The score view is read as text and parsed, so a non-numeric value throws
        // NumberFormatException. Callers catch it in their own try blocks.
        L14score = (TextView) findViewById(R.id.tv14_score);

        int score = Integer.parseInt(L14score.getText().toString());

        // The score has a floor of zero, so at zero it stays 0 and no toast is shown.
        if (score == 0){

            score = score - score;

            String gameScore = Integer.toString(score);

            L14score.setText(gameScore);

        }
        else if (score <= 10){

            // Any score from 1 to 10 is set to 0 instead of going negative. Example: 8 becomes 0.
            score = score - score;

            String gameScore = Integer.toString(score);

            L14score.setText(gameScore);

            Toast.makeText(Level14.this, "Score is now 0", Toast.LENGTH_SHORT).show();

        }
        else if (score > 10){

            // Above 10 a flat 10 is taken. Example: 100 becomes 90.
            score = score - 10;

            String gameScore = Integer.toString(score);

            L14score.setText(gameScore);

            Toast.makeText(Level14.this, "-10 Score", Toast.LENGTH_SHORT).show();
        }

    }

    private void minusScore5() {

        // This mirrors minusScore10 with a step of 5 and the same floor at zero.
        L14score = (TextView) findViewById(R.id.tv14_score);

        int score = Integer.parseInt(L14score.getText().toString());

        if (score == 0) {

            score = score - score;

            String gameScore = Integer.toString(score);

            L14score.setText(gameScore);

        } else if (score <= 5) {

            // A score from 1 to 5 drops to 0. Example: 4 becomes 0.
            score = score - score;

            String gameScore = Integer.toString(score);

            L14score.setText(gameScore);

            Toast.makeText(Level14.this, "Your score is now 0", Toast.LENGTH_SHORT).show();

        } else if (score > 5) {

            // Above 5 a flat 5 is taken. Example: 7 becomes 2.
            score = score - 5;

            String gameScore = Integer.toString(score);

            L14score.setText(gameScore);

            Toast.makeText(Level14.this, "-5 Score", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * The filter below uses this string as the set of accepted input, so only capital letters A to
     * Z get into a box.
     */
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    // accepts only upper case letters typed into the boxes
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Any input that is not a substring of the capitals string is replaced by "". Example:
            // a typed "p" is dropped. A deletion arrives as an empty source, which is contained,
            // so it passes.
            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            }

            // A multi-character source that passed the first check (a run of consecutive capitals,
            // such as "AB") has its last character removed. Example: "AB" becomes "A".
            if (source != null && source.length()>1){
                String finalString = source.toString().substring(0,source.toString().length()-1);
                return finalString.toString().toUpperCase();
            }

            // Returning null accepts a single capital or a deletion unchanged.
            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every box, the score view and the hint buttons must exist in this layout. Otherwise the
        // catch below shows a toast and the rest of setup is skipped.
        setContentView(R.layout.activity_level14);

        try {

            // Filter Letter Inputs Here

            letter1Box = (EditText) findViewById(R.id.et14_P);
            letter1Box.setFilters(new InputFilter[] { filter });
            letter2Box = (EditText) findViewById(R.id.et14_E);
            letter2Box.setFilters(new InputFilter[] { filter });
            letter3Box = (EditText) findViewById(R.id.et14_T);
            letter3Box.setFilters(new InputFilter[] { filter });
            letter4Box = (EditText) findViewById(R.id.et14_E1);
            letter4Box.setFilters(new InputFilter[] { filter });
            letter5Box = (EditText) findViewById(R.id.et14_R);
            letter5Box.setFilters(new InputFilter[] { filter });
            letter6Box = (EditText) findViewById(R.id.et14_B);
            letter6Box.setFilters(new InputFilter[] { filter });
            letter7Box = (EditText) findViewById(R.id.et14_E2);
            letter7Box.setFilters(new InputFilter[] { filter });
            letter8Box = (EditText) findViewById(R.id.et14_A);
            letter8Box.setFilters(new InputFilter[] { filter });
            letter9Box = (EditText) findViewById(R.id.et14_R1);
            letter9Box.setFilters(new InputFilter[] { filter });
            letter10Box = (EditText) findViewById(R.id.et14_D);
            letter10Box.setFilters(new InputFilter[] { filter });
            letter11Box = (EditText) findViewById(R.id.et14_S);
            letter11Box.setFilters(new InputFilter[] { filter });
            letter12Box = (EditText) findViewById(R.id.et14_L);
            letter12Box.setFilters(new InputFilter[] { filter });
            letter13Box = (EditText) findViewById(R.id.et14_E3);
            letter13Box.setFilters(new InputFilter[] { filter });
            letter14Box = (EditText) findViewById(R.id.et14_Y);
            letter14Box.setFilters(new InputFilter[] { filter });

            L14score = (TextView) findViewById(R.id.tv14_score);

            // The order matters. The seed row must exist before it is loaded, and the board must
            // be loaded before checkAnswers2 judges it. All of this runs before the watchers are
            // added, so loading does not trigger saves.
            createState();
            retrieveState();
            checkAnswers2();

            // The cursor is placed after any restored letter so the first keystroke edits from the
            // end of the box.
            letter1Box.setSelection(letter1Box.getText().length());

            // each box checks the answer and moves the focus to the next box to fill
            letter1Box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Each watcher re-checks and saves the whole word on every change to its box,
                    // including deletions and text set by showLetters.
                    checkAnswers();

                    if (!letter1Box.getText().toString().equals("")) {

                        // Focus moves only when the box is non-empty, so deleting a letter keeps
                        // focus where it is. The chain skips the prefilled boxes: 1, 3, 5, 6, 8,
                        // 9, 10, 11, 12, then 14.
                        letter3Box.requestFocus();
                        letter3Box.setSelection(letter3Box.getText().length());

                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            letter3Box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letter3Box.getText().toString().equals("")) {

                        letter5Box.requestFocus();
                        letter5Box.setSelection(letter5Box.getText().length());

                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            letter5Box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letter5Box.getText().toString().equals("")) {

                        letter6Box.requestFocus();
                        letter6Box.setSelection(letter6Box.getText().length());

                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            letter6Box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letter6Box.getText().toString().equals("")) {

                        letter8Box.requestFocus();
                        letter8Box.setSelection(letter8Box.getText().length());

                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            letter8Box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letter8Box.getText().toString().equals("")) {

                        letter9Box.requestFocus();
                        letter9Box.setSelection(letter9Box.getText().length());
                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            letter9Box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letter9Box.getText().toString().equals("")) {

                        letter10Box.requestFocus();
                        letter10Box.setSelection(letter10Box.getText().length());

                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            letter10Box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letter10Box.getText().toString().equals("")) {

                        letter11Box.requestFocus();
                        letter11Box.setSelection(letter11Box.getText().length());

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            letter11Box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letter11Box.getText().toString().equals("")) {

                        letter12Box.requestFocus();
                        letter12Box.setSelection(letter12Box.getText().length());

                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            letter12Box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    if (!letter12Box.getText().toString().equals("")) {

                        // Box 13 is prefilled, so the chain jumps from 12 straight to 14.
                        letter14Box.requestFocus();
                        letter14Box.setSelection(letter14Box.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            letter14Box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();

                    // Box 14 is last in the chain, so a filled box here moves focus nowhere.
                    if (!letter14Box.getText().toString().equals("")) {

                    }


                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Revealing works on whichever box has focus when the button is tapped.
            L14showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showLetters();

                }
            });

            // Marking mistakes uses the boxes' current text and saves afterwards. The red stays
            // until the next edit runs checkAnswers.
            L14showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showMistakes();

                }
            });

        } catch (Exception e){

            Toast.makeText(Level14.this,"OnCreate Error: "+e.getMessage(), Toast.LENGTH_LONG).show();

        }

    }


    @Override
    public void onBackPressed() {

        // Back always opens the level list instead of returning to the previous screen, and the
        // finish call removes this level from the stack.
        Intent myIntent = new Intent(Level14.this, Levels.class);

        startActivity(myIntent);            //Opens other activity
        // Custom animations replace the default transition for this one switch.
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4); // custom transition effect
        finish();               //Closes current activity

    }
}
