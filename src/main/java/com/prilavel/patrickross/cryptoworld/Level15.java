/*
 * Runs one letter-puzzle level: sixteen single-letter boxes must spell a fixed answer, and six of
 * them are pre-filled as hints. Progress is kept in the SQLite database CryptoWorldDB. onCreate
 * finds the boxes, seeds the tbl_state15 row through createState, reloads it with retrieveState,
 * and replays the answer check with checkAnswers2 before it attaches any listeners. Each edit to
 * one of the ten open boxes runs checkAnswers, which saves the boxes and score through saveState;
 * on a full match it locks the board, unlocks level 16 in tbl_levels and offers a return to
 * Levels. Two hint views spend score through minusScore10 and minusScore5, and tbl_volume decides
 * on each resume whether the service class game is started or stopped.
 */
package com.prilavel.patrickross.cryptoworld;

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
 * Activity for level 15. The EditText and TextView fields are null until onCreate, or one of the
 * helpers that repeats the lookups, has assigned them with findViewById.
 */
public class Level15 extends AppCompatActivity {
    /**
     * One box per answer letter, in the same order as columns letter1 to letter16 of tbl_state15.
     * The boxes A, H, A2, N, H2 and N2 are the seeded hints: they get no text watcher, and
     * showLetters and showMistakes never touch them.
     */
    EditText boxK, boxA, boxT, boxH, boxA2, boxR, boxI, boxN, boxE, boxH2, boxE2, boxP, boxB, boxU, boxR2, boxN2;
    /**
     * L15showLetter and L15showMistake are assigned only inside checkAnswers and checkAnswers2, so
     * one of those must run before the views are used. L15score holds the score as decimal text,
     * and the score methods parse it back to an int.
     */
    TextView L15showLetter, L15showMistake, L15score;

    /**
     * Although named as a block list, this string is used as an allow list: filter keeps typed
     * text only when that text occurs somewhere inside this uppercase alphabet.
     */
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Shared by all sixteen boxes through setFilters. Returning "" rejects the typed text,
     * returning null keeps it unchanged, and any other return value replaces it.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // contains tests for a substring, so a single uppercase letter passes while a
            // lowercase letter, digit or symbol is replaced by "" and never reaches the box. For
            // example, "a" is dropped and "A" is kept. A run such as "BA" is also dropped, because
            // it is not a substring of the alphabet.
            if (source != null && !blockCharacterSet.contains("" + source)) {
                return "";
            }
            // Only a multi-letter run that passed the check above gets here, for example "AB" from
            // a paste. It is cut to all but its last character, so "AB" becomes "A". The uppercase
            // call changes nothing, because only uppercase letters passed.
            if (source!=null && source.length()>1){
                String etValue = source.toString().substring(0,source.toString().length()-1).toString();
                return etValue.toString().toUpperCase();
            }
            // Covers single letters and the empty source of a deletion ("" is contained in any
            // string), so backspace still clears a box.
            return null;
        }
    };

    /**
     * Creates tbl_volume if needed, then starts the game service when any row has status 'volume'
     * and stops it otherwise. A missing row therefore means the service is off. The cursor and
     * database are closed on each call.
     */
    private void checkvolumeStatus2() {
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");

        Cursor chk = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        if (chk.moveToFirst()) {
            startService(new Intent(this, game.class));
        }
        else {
            stopService(new Intent(this, game.class));
        }
        chk.close();
        db.close();
    }

    /**
     * Stops the game service whenever the level leaves the foreground; onResume runs
     * checkvolumeStatus2 again to decide whether it restarts.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopService(new Intent(this, game.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkvolumeStatus2();
    }

    /**
     * Runs from each open box's text watcher on every change, so every keystroke is checked and
     * saved. The comparison lower-cases each box, so a box matches only when it holds exactly the
     * one expected letter; an empty or two-character box fails the whole test.
     */
    private void checkAnswers() {
        try {
            // get TextViews
            L15showLetter = (TextView) findViewById(R.id.tv15_showLetter);
            L15showMistake = (TextView) findViewById(R.id.tv15_showMistake);
            String kBox = boxK.getText().toString().toLowerCase();
            String aBox = boxA.getText().toString().toLowerCase();
            String tBox = boxT.getText().toString().toLowerCase();
            String hBox = boxH.getText().toString().toLowerCase();
            String aBox1 = boxA2.getText().toString().toLowerCase();
            String rBox = boxR.getText().toString().toLowerCase();
            String iBox = boxI.getText().toString().toLowerCase();
            String nBox = boxN.getText().toString().toLowerCase();
            String eBox = boxE.getText().toString().toLowerCase();
            String hBox1 = boxH2.getText().toString().toLowerCase();
            String eBox2 = boxE2.getText().toString().toLowerCase();
            String pBox = boxP.getText().toString().toLowerCase();
            String bBox = boxB.getText().toString().toLowerCase();
            String uBox = boxU.getText().toString().toLowerCase();
            String rBox2 = boxR2.getText().toString().toLowerCase();
            String nBox2 = boxN2.getText().toString().toLowerCase();

            // check for right words
            if (kBox.equals("k") && aBox.equals("a") && tBox.equals("t") && hBox.equals("h") && aBox1.equals("a") && rBox.equals("r") && iBox.equals("i") && nBox.equals("n") && eBox.equals("e") && hBox1.equals("h")
                    && eBox2.equals("e") && pBox.equals("p") && bBox.equals("b") && uBox.equals("u") && rBox2.equals("r") && nBox2.equals("n")) {

                // Success path: every box is shown green on gray and disabled, and so are both
                // hint views, so no further edits or hints are possible.
                boxK.setTextColor(Color.GREEN);
                boxK.setBackgroundColor(Color.GRAY);
                boxA.setTextColor(Color.GREEN);
                boxA.setBackgroundColor(Color.GRAY);
                boxT.setTextColor(Color.GREEN);
                boxT.setBackgroundColor(Color.GRAY);
                boxH.setTextColor(Color.GREEN);
                boxH.setBackgroundColor(Color.GRAY);
                boxA2.setTextColor(Color.GREEN);
                boxA2.setBackgroundColor(Color.GRAY);
                boxR.setTextColor(Color.GREEN);
                boxR.setBackgroundColor(Color.GRAY);
                boxI.setTextColor(Color.GREEN);
                boxI.setBackgroundColor(Color.GRAY);
                boxN.setTextColor(Color.GREEN);
                boxN.setBackgroundColor(Color.GRAY);
                boxE.setTextColor(Color.GREEN);
                boxE.setBackgroundColor(Color.GRAY);
                boxH2.setTextColor(Color.GREEN);
                boxH2.setBackgroundColor(Color.GRAY);
                boxE2.setTextColor(Color.GREEN);
                boxE2.setBackgroundColor(Color.GRAY);
                boxP.setTextColor(Color.GREEN);
                boxP.setBackgroundColor(Color.GRAY);
                boxB.setTextColor(Color.GREEN);
                boxB.setBackgroundColor(Color.GRAY);
                boxU.setTextColor(Color.GREEN);
                boxU.setBackgroundColor(Color.GRAY);
                boxR2.setTextColor(Color.GREEN);
                boxR2.setBackgroundColor(Color.GRAY);
                boxN2.setTextColor(Color.GREEN);
                boxN2.setBackgroundColor(Color.GRAY);

                // disable the text edit boxes
                boxK.setEnabled(false);
                boxA.setEnabled(false);
                boxT.setEnabled(false);
                boxH.setEnabled(false);
                boxA2.setEnabled(false);
                boxR.setEnabled(false);
                boxI.setEnabled(false);
                boxN.setEnabled(false);
                boxE.setEnabled(false);
                boxH2.setEnabled(false);
                boxE2.setEnabled(false);
                boxP.setEnabled(false);
                boxB.setEnabled(false);
                boxU.setEnabled(false);
                boxR2.setEnabled(false);
                boxN2.setEnabled(false);

                L15showLetter.setEnabled(false);
                L15showMistake.setEnabled(false);

                // saveState runs before unlockNextLevel, so the finished letters and final score
                // are stored even if the unlock fails and its error toast shows.
                saveState();
                unlockNextLevel();

                // The dialog reads L15score at this point. It shows the score after any hint
                // deductions, because those deductions are written to the view before the
                // triggering setText.
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage("Wow, you've completed the level, and your score is: " + L15score.getText().toString() + "! Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Yes opens the Levels activity and finishes this one. No has a
                                // null listener and only dismisses the dialog, leaving the solved,
                                // disabled board on screen.
                                Intent backHome = new Intent(Level15.this, Levels.class);
                                startActivity(backHome);
                                finish();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            } else {
                // change the color of the letters to be black in case they are red(error color)
                boxK.setTextColor(Color.BLACK);
                boxT.setTextColor(Color.BLACK);
                boxR.setTextColor(Color.BLACK);
                boxI.setTextColor(Color.BLACK);
                boxE.setTextColor(Color.BLACK);
                boxE2.setTextColor(Color.BLACK);
                boxP.setTextColor(Color.BLACK);
                boxB.setTextColor(Color.BLACK);
                boxU.setTextColor(Color.BLACK);
                boxR2.setTextColor(Color.BLACK);

                // Saving on the failure path is what persists partial progress; it runs on each
                // watcher callback.
                saveState();
            }
        }catch (Exception error){
            // Any exception, including a lookup that returned null, is reported as a long toast
            // instead of crashing the watcher.
            Toast.makeText(this, "Check Answer Error: "+error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //unlock the next level
    private void unlockNextLevel() {
        try{
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            // Rows are keyed by question number stored as text, so the WHERE clause compares with
            // the string '16'.
            db.execSQL("UPDATE tbl_levels SET state = 'unlocked'" + " WHERE question = '16';");
            db.execSQL("UPDATE tbl_levels SET status = 'finished'" + " WHERE question = '15';");
            db.close();
        }catch (Exception error){
            Toast.makeText(this, "Unlock Next Level Error: "+error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Colors the six seeded hint boxes green. It is called after their stored letters have been
     * loaded, so the hints stand apart from the black user-entered letters.
     */
    private void InitialHint(){
        boxA.setTextColor(Color.GREEN);
        boxH.setTextColor(Color.GREEN);
        boxA2.setTextColor(Color.GREEN);
        boxN.setTextColor(Color.GREEN);
        boxH2.setTextColor(Color.GREEN);
        boxN2.setTextColor(Color.GREEN);
    }

    //create initial state
    private void createState(){
        try {
            // Looks up the score view so it is assigned even if onCreate's own assignment order
            // changes.
            L15score = (TextView) findViewById(R.id.tv15_score);

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state15(id VHARCHAR, score VARCHAR, " +
                    "letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, " +
                    "letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR, " +
                    "letter13 VARCHAR, letter14 VARCHAR, letter15 VARCHAR, letter16 VARCHAR);");
            // Seeds the table only when it is empty, so returning players keep their saved row.
            // Exactly one row is inserted, with score 100 and the six hint letters in the columns
            // letter2, letter4, letter5, letter8, letter10 and letter16.
            Cursor seeded = db.rawQuery("SELECT * FROM tbl_state15", null);
            if (!seeded.moveToFirst()) {
                // The values follow the column order id, score, letter1 to letter16, which is also
                // the box order used by saveState and retrieveState.
                db.execSQL("INSERT INTO tbl_state15 VALUES('15', '100', '', 'A', '', 'H', 'A', '', '', 'N'," +
                        " '', 'H', '', '', '', '', '', 'N');");
            }
            seeded.close();
            db.close();
        }catch (Exception error){
            Toast.makeText(this, "Create State Error: "+error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //save current state
    private void saveState(){
        // Looks every box up again and reapplies the filter, so it works even when called before
        // onCreate has assigned the fields. The repeated setFilters call replaces, rather than
        // adds to, the filter list.
        try {
            boxK = (EditText) findViewById(R.id.et15_K);
            boxK.setFilters(new InputFilter[]{filter});
            boxA = (EditText) findViewById(R.id.et15_A);
            boxA.setFilters(new InputFilter[]{filter});
            boxT = (EditText) findViewById(R.id.et15_T);
            boxT.setFilters(new InputFilter[]{filter});
            boxH = (EditText) findViewById(R.id.et15_H);
            boxH.setFilters(new InputFilter[]{filter});
            boxA2 = (EditText) findViewById(R.id.et15_A1);
            boxA2.setFilters(new InputFilter[]{filter});
            boxR = (EditText) findViewById(R.id.et15_R);
            boxR.setFilters(new InputFilter[]{filter});
            boxI = (EditText) findViewById(R.id.et15_I);
            boxI.setFilters(new InputFilter[]{filter});
            boxN = (EditText) findViewById(R.id.et15_N);
            boxN.setFilters(new InputFilter[]{filter});
            boxE = (EditText) findViewById(R.id.et15_E);
            boxE.setFilters(new InputFilter[]{filter});
            boxH2 = (EditText) findViewById(R.id.et15_H1);
            boxH2.setFilters(new InputFilter[]{filter});
            boxE2 = (EditText) findViewById(R.id.et15_E1);
            boxE2.setFilters(new InputFilter[]{filter});
            boxP = (EditText) findViewById(R.id.et15_P);
            boxP.setFilters(new InputFilter[]{filter});
            boxB = (EditText) findViewById(R.id.et15_B);
            boxB.setFilters(new InputFilter[]{filter});
            boxU = (EditText) findViewById(R.id.et15_U);
            boxU.setFilters(new InputFilter[]{filter});
            boxR2 = (EditText) findViewById(R.id.et15_R1);
            boxR2.setFilters(new InputFilter[]{filter});
            boxN2 = (EditText) findViewById(R.id.et15_N1);
            boxN2.setFilters(new InputFilter[]{filter});

            L15score = (TextView) findViewById(R.id.tv15_score);
            // The score is saved as the exact text in the view, for example "85", and is not
            // parsed or validated here.
            String score = L15score.getText().toString();

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state15(id VHARCHAR, score VARCHAR, " +
                    "letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, " +
                    "letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR, " +
                    "letter13 VARCHAR, letter14 VARCHAR, letter15 VARCHAR, letter16 VARCHAR);");
            // The bound arguments fill the placeholders in order: the score, then boxes K through
            // N2 for letter1 to letter16. Binding the text instead of concatenating it keeps
            // quotes in box text from breaking the SQL. If no row with id '15' exists, the UPDATE
            // changes nothing.
            db.execSQL("UPDATE tbl_state15 SET id = '15', score = ?" +
                    ", letter1 = ?, letter2 = ?, letter3 = ?, letter4 = ?, letter5 = ?, letter6 = ?" +
                    ", letter7 = ?, letter8 = ?, letter9 = ?, letter10 = ?, letter11 = ?, letter12 = ?" +
                    ", letter13 = ?, letter14 = ?, letter15 = ?, letter16 = ? WHERE id = '15';",
                    new Object[]{score,
                            boxK.getText().toString(), boxA.getText().toString(),
                            boxT.getText().toString(), boxH.getText().toString(),
                            boxA2.getText().toString(), boxR.getText().toString(),
                            boxI.getText().toString(), boxN.getText().toString(),
                            boxE.getText().toString(), boxH2.getText().toString(),
                            boxE2.getText().toString(), boxP.getText().toString(),
                            boxB.getText().toString(), boxU.getText().toString(),
                            boxR2.getText().toString(), boxN2.getText().toString()});
            // Copies the same score into tbl_levels for question 15. tbl_levels is not created
            // here, so if it is absent this statement throws; the catch below reports it after
            // tbl_state15 has already been written.
            db.execSQL("UPDATE tbl_levels SET score = ? WHERE question = '15'", new Object[]{score});
            db.close();
        }catch (Exception error){
            Toast.makeText(this, "Save State Error: "+error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //retrieve saved state
    private void retrieveState(){
        // Repeats the view lookups because it may run before other setup. The filters are set
        // before setText, so the stored text passes through the same filter as typed input.
        try{
            boxK = (EditText) findViewById(R.id.et15_K);
            boxK.setFilters(new InputFilter[]{filter});
            boxA = (EditText) findViewById(R.id.et15_A);
            boxA.setFilters(new InputFilter[]{filter});
            boxT = (EditText) findViewById(R.id.et15_T);
            boxT.setFilters(new InputFilter[]{filter});
            boxH = (EditText) findViewById(R.id.et15_H);
            boxH.setFilters(new InputFilter[]{filter});
            boxA2 = (EditText) findViewById(R.id.et15_A1);
            boxA2.setFilters(new InputFilter[]{filter});
            boxR = (EditText) findViewById(R.id.et15_R);
            boxR.setFilters(new InputFilter[]{filter});
            boxI = (EditText) findViewById(R.id.et15_I);
            boxI.setFilters(new InputFilter[]{filter});
            boxN = (EditText) findViewById(R.id.et15_N);
            boxN.setFilters(new InputFilter[]{filter});
            boxE = (EditText) findViewById(R.id.et15_E);
            boxE.setFilters(new InputFilter[]{filter});
            boxH2 = (EditText) findViewById(R.id.et15_H1);
            boxH2.setFilters(new InputFilter[]{filter});
            boxE2 = (EditText) findViewById(R.id.et15_E1);
            boxE2.setFilters(new InputFilter[]{filter});
            boxP = (EditText) findViewById(R.id.et15_P);
            boxP.setFilters(new InputFilter[]{filter});
            boxB = (EditText) findViewById(R.id.et15_B);
            boxB.setFilters(new InputFilter[]{filter});
            boxU = (EditText) findViewById(R.id.et15_U);
            boxU.setFilters(new InputFilter[]{filter});
            boxR2 = (EditText) findViewById(R.id.et15_R1);
            boxR2.setFilters(new InputFilter[]{filter});
            boxN2 = (EditText) findViewById(R.id.et15_N1);
            boxN2.setFilters(new InputFilter[]{filter});

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state15(id VHARCHAR, score VARCHAR, " +
                    "letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, " +
                    "letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR, " +
                    "letter13 VARCHAR, letter14 VARCHAR, letter15 VARCHAR, letter16 VARCHAR);");
            // Columns are read by position: index 1 is the score and indexes 2 to 17 are letter1
            // to letter16, matching the order of the CREATE statement. If no row exists nothing is
            // loaded, and the boxes keep their layout defaults.
            Cursor rs = db.rawQuery("SELECT * FROM tbl_state15 WHERE id = '15' ", null);
            if (rs.moveToFirst()){
                // This runs before onCreate attaches the text watchers, so these setText calls do
                // not trigger checkAnswers, its save or its completion dialog.
                L15score.setText(rs.getString(1));
                boxK.setText(rs.getString(2));
                boxA.setText(rs.getString(3));
                boxT.setText(rs.getString(4));
                boxH.setText(rs.getString(5));
                boxA2.setText(rs.getString(6));
                boxR.setText(rs.getString(7));
                boxI.setText(rs.getString(8));
                boxN.setText(rs.getString(9));
                boxE.setText(rs.getString(10));
                boxH2.setText(rs.getString(11));
                boxE2.setText(rs.getString(12));
                boxP.setText(rs.getString(13));
                boxB.setText(rs.getString(14));
                boxU.setText(rs.getString(15));
                boxR2.setText(rs.getString(16));
                boxN2.setText(rs.getString(17));

                // Reapplies the hint color, because it is only called after the stored hint
                // letters are back in their boxes.
                InitialHint();
            }
            rs.close();
            db.close();
        }catch (Exception error){
            Toast.makeText(this, "Retrieve State Error: "+error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //check restored answers without saving or showing the completion dialog
    private void checkAnswers2() {
        try {
            // get TextViews
            L15showLetter = (TextView) findViewById(R.id.tv15_showLetter);
            L15showMistake = (TextView) findViewById(R.id.tv15_showMistake);
            String kBox = boxK.getText().toString().toLowerCase();
            String aBox = boxA.getText().toString().toLowerCase();
            String tBox = boxT.getText().toString().toLowerCase();
            String hBox = boxH.getText().toString().toLowerCase();
            String aBox1 = boxA2.getText().toString().toLowerCase();
            String rBox = boxR.getText().toString().toLowerCase();
            String iBox = boxI.getText().toString().toLowerCase();
            String nBox = boxN.getText().toString().toLowerCase();
            String eBox = boxE.getText().toString().toLowerCase();
            String hBox1 = boxH2.getText().toString().toLowerCase();
            String eBox2 = boxE2.getText().toString().toLowerCase();
            String pBox = boxP.getText().toString().toLowerCase();
            String bBox = boxB.getText().toString().toLowerCase();
            String uBox = boxU.getText().toString().toLowerCase();
            String rBox2 = boxR2.getText().toString().toLowerCase();
            String nBox2 = boxN2.getText().toString().toLowerCase();

            // check for right words
            if (kBox.equals("k") && aBox.equals("a") && tBox.equals("t") && hBox.equals("h") && aBox1.equals("a") && rBox.equals("r") && iBox.equals("i") && nBox.equals("n") && eBox.equals("e") && hBox1.equals("h")
                    && eBox2.equals("e") && pBox.equals("p") && bBox.equals("b") && uBox.equals("u") && rBox2.equals("r") && nBox2.equals("n")) {

                boxK.setTextColor(Color.GREEN);
                boxK.setBackgroundColor(Color.GRAY);
                boxA.setTextColor(Color.GREEN);
                boxA.setBackgroundColor(Color.GRAY);
                boxT.setTextColor(Color.GREEN);
                boxT.setBackgroundColor(Color.GRAY);
                boxH.setTextColor(Color.GREEN);
                boxH.setBackgroundColor(Color.GRAY);
                boxA2.setTextColor(Color.GREEN);
                boxA2.setBackgroundColor(Color.GRAY);
                boxR.setTextColor(Color.GREEN);
                boxR.setBackgroundColor(Color.GRAY);
                boxI.setTextColor(Color.GREEN);
                boxI.setBackgroundColor(Color.GRAY);
                boxN.setTextColor(Color.GREEN);
                boxN.setBackgroundColor(Color.GRAY);
                boxE.setTextColor(Color.GREEN);
                boxE.setBackgroundColor(Color.GRAY);
                boxH2.setTextColor(Color.GREEN);
                boxH2.setBackgroundColor(Color.GRAY);
                boxE2.setTextColor(Color.GREEN);
                boxE2.setBackgroundColor(Color.GRAY);
                boxP.setTextColor(Color.GREEN);
                boxP.setBackgroundColor(Color.GRAY);
                boxB.setTextColor(Color.GREEN);
                boxB.setBackgroundColor(Color.GRAY);
                boxU.setTextColor(Color.GREEN);
                boxU.setBackgroundColor(Color.GRAY);
                boxR2.setTextColor(Color.GREEN);
                boxR2.setBackgroundColor(Color.GRAY);
                boxN2.setTextColor(Color.GREEN);
                boxN2.setBackgroundColor(Color.GRAY);

                // disable the text edit boxes
                boxK.setEnabled(false);
                boxA.setEnabled(false);
                boxT.setEnabled(false);
                boxH.setEnabled(false);
                boxA2.setEnabled(false);
                boxR.setEnabled(false);
                boxI.setEnabled(false);
                boxN.setEnabled(false);
                boxE.setEnabled(false);
                boxH2.setEnabled(false);
                boxE2.setEnabled(false);
                boxP.setEnabled(false);
                boxB.setEnabled(false);
                boxU.setEnabled(false);
                boxR2.setEnabled(false);
                boxN2.setEnabled(false);

                // Disables the hint views too, so reopening a solved level leaves nothing to
                // click.
                L15showLetter.setEnabled(false);
                L15showMistake.setEnabled(false);
            } else {
                // The same reset to black as in checkAnswers, limited to the ten open boxes.
                boxK.setTextColor(Color.BLACK);
                boxT.setTextColor(Color.BLACK);
                boxR.setTextColor(Color.BLACK);
                boxI.setTextColor(Color.BLACK);
                boxE.setTextColor(Color.BLACK);
                boxE2.setTextColor(Color.BLACK);
                boxP.setTextColor(Color.BLACK);
                boxB.setTextColor(Color.BLACK);
                boxU.setTextColor(Color.BLACK);
                boxR2.setTextColor(Color.BLACK);
            }
        }catch (Exception error){
            Toast.makeText(this, "Check Answers2 Error: "+error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //show mistakes
    private void showMistakes(){
        try {
            // Lower-casing lets these comparisons match the uppercase letters the filter allows,
            // for example "K" becomes "k".
            String kBox = boxK.getText().toString().toLowerCase();
            String tBox = boxT.getText().toString().toLowerCase();
            String rBox = boxR.getText().toString().toLowerCase();
            String iBox = boxI.getText().toString().toLowerCase();
            String eBox = boxE.getText().toString().toLowerCase();
            String eBox2 = boxE2.getText().toString().toLowerCase();
            String pBox = boxP.getText().toString().toLowerCase();
            String bBox = boxB.getText().toString().toLowerCase();
            String uBox = boxU.getText().toString().toLowerCase();
            String rBox2 = boxR2.getText().toString().toLowerCase();

            if (!kBox.equals("k") && !boxK.getText().toString().equals("")) {
                boxK.setTextColor(Color.RED);
            }
            if (!tBox.equals("t") && !boxT.getText().toString().equals("")) {
                boxT.setTextColor(Color.RED);
            }
            if (!rBox.equals("r") && !boxR.getText().toString().equals("")) {
                boxR.setTextColor(Color.RED);
            }
            if (!iBox.equals("i") && !boxI.getText().toString().equals("")) {
                boxI.setTextColor(Color.RED);
            }
            if (!eBox.equals("e") && !boxE.getText().toString().equals("")) {
                boxE.setTextColor(Color.RED);
            }
            if (!eBox2.equals("e") && !boxE2.getText().toString().equals("")) {
                boxE2.setTextColor(Color.RED);
            }
            if (!pBox.equals("p") && !boxP.getText().toString().equals("")) {
                boxP.setTextColor(Color.RED);
            }
            if (!bBox.equals("b") && !boxB.getText().toString().equals("")) {
                boxB.setTextColor(Color.RED);
            }
            if (!uBox.equals("u") && !boxU.getText().toString().equals("")) {
                boxU.setTextColor(Color.RED);
            }
            if (!rBox2.equals("r") && !boxR2.getText().toString().equals("")) {
                boxR2.setTextColor(Color.RED);
            } minusScore5();
            saveState();
        } catch (Exception error) {
            Toast.makeText(this, "Show Mistakes Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //show letters
    private void showLetters(){
        try {
            // Only one view can hold focus, so at most one branch matches. Focus on a hint box, or
            // on a filled box, falls through to the instruction toast, and nothing is charged.
            if (boxK.isFocused() && boxK.getText().toString().equals("")) {
                minusScore10();
                // setText fires this box's text watcher, which runs checkAnswers (saving the
                // already reduced score) and moves focus to the next open box.
                boxK.setText("K");
            } else if (boxT.isFocused() && boxT.getText().toString().equals("")) {
                minusScore10();
                boxT.setText("T");
            } else if (boxR.isFocused() && boxR.getText().toString().equals("")) {
                minusScore10();
                boxR.setText("R");
            } else if (boxI.isFocused() && boxI.getText().toString().equals("")) {
                minusScore10();
                boxI.setText("I");
            } else if (boxE.isFocused() && boxE.getText().toString().equals("")) {
                minusScore10();
                boxE.setText("E");
            } else if (boxE2.isFocused() && boxE2.getText().toString().equals("")) {
                minusScore10();
                boxE2.setText("E");
            } else if (boxP.isFocused() && boxP.getText().toString().equals("")) {
                minusScore10();
                boxP.setText("P");
            } else if (boxB.isFocused() && boxB.getText().toString().equals("")) {
                minusScore10();
                boxB.setText("B");
            } else if (boxU.isFocused() && boxU.getText().toString().equals("")) {
                minusScore10();
                boxU.setText("U");
            } else if (boxR2.isFocused() && boxR2.getText().toString().equals("")) {
                minusScore10();
                boxR2.setText("R");
            }else{
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }
            // Saves in both outcomes, so even the no-op toast path writes the current boxes again.
            saveState();
        } catch (Exception error) {
            Toast.makeText(this, "Show Letters Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //minus score by 10 for using showLetters()
    private void minusScore10(){
        L15score = (TextView) findViewById(R.id.tv15_score);

        // Throws NumberFormatException if the view holds non-numeric text; the calling method's
        // catch turns that into a toast.
        int s = Integer.parseInt(L15score.getText().toString());
        if (s == 0) {
            int s2 = s - s;
            String sLeft = Integer.toString(s2);
            L15score.setText(sLeft);
        }else if (s <= 10){
            int s2 = s - s;
            String sLeft = Integer.toString(s2);
            L15score.setText(sLeft);
            Toast.makeText(this, "Score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if (s > 10){
            int s2 = s - 10;
            String sLeft = Integer.toString(s2);
            L15score.setText(sLeft);
            Toast.makeText(this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }

    //minus score by 5 for using showMistakes()
    private void minusScore5(){
        L15score = (TextView) findViewById(R.id.tv15_score);

        int s = Integer.parseInt(L15score.getText().toString());
        if (s == 0) {
            int s2 = s - s;
            String sLeft = Integer.toString(s2);
            L15score.setText(sLeft);
        }else if (s <= 5){
            int s2 = s - s;
            String sLeft = Integer.toString(s2);
            L15score.setText(sLeft);
            Toast.makeText(this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if (s > 5){
            int s2 = s - 5;
            String sLeft = Integer.toString(s2);
            L15score.setText(sLeft);
            Toast.makeText(this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null and
        // the catch reports the error.
        setContentView(R.layout.activity_level15);

        try {
            boxK = (EditText) findViewById(R.id.et15_K);
            boxK.setFilters(new InputFilter[]{filter});
            boxA = (EditText) findViewById(R.id.et15_A);
            boxA.setFilters(new InputFilter[]{filter});
            boxT = (EditText) findViewById(R.id.et15_T);
            boxT.setFilters(new InputFilter[]{filter});
            boxH = (EditText) findViewById(R.id.et15_H);
            boxH.setFilters(new InputFilter[]{filter});
            boxA2 = (EditText) findViewById(R.id.et15_A1);
            boxA2.setFilters(new InputFilter[]{filter});
            boxR = (EditText) findViewById(R.id.et15_R);
            boxR.setFilters(new InputFilter[]{filter});
            boxI = (EditText) findViewById(R.id.et15_I);
            boxI.setFilters(new InputFilter[]{filter});
            boxN = (EditText) findViewById(R.id.et15_N);
            boxN.setFilters(new InputFilter[]{filter});
            boxE = (EditText) findViewById(R.id.et15_E);
            boxE.setFilters(new InputFilter[]{filter});
            boxH2 = (EditText) findViewById(R.id.et15_H1);
            boxH2.setFilters(new InputFilter[]{filter});
            boxE2 = (EditText) findViewById(R.id.et15_E1);
            boxE2.setFilters(new InputFilter[]{filter});
            boxP = (EditText) findViewById(R.id.et15_P);
            boxP.setFilters(new InputFilter[]{filter});
            boxB = (EditText) findViewById(R.id.et15_B);
            boxB.setFilters(new InputFilter[]{filter});
            boxU = (EditText) findViewById(R.id.et15_U);
            boxU.setFilters(new InputFilter[]{filter});
            boxR2 = (EditText) findViewById(R.id.et15_R1);
            boxR2.setFilters(new InputFilter[]{filter});
            boxN2 = (EditText) findViewById(R.id.et15_N1);
            boxN2.setFilters(new InputFilter[]{filter});

            L15score = (TextView) findViewById(R.id.tv15_score);

            // The order matters. createState guarantees the row exists, retrieveState loads it
            // before any watcher exists, and checkAnswers2 re-applies the solved look and assigns
            // the hint views used further down.
            createState();
            retrieveState();
            checkAnswers2();

            // Places the cursor after any restored letter in the first open box.
            boxK.setSelection(boxK.getText().length());
            // Each open box gets a watcher that runs checkAnswers on every change and, once the
            // box is non-empty, moves focus to the next open box. The chain is K, T, R, I, E, E2,
            // P, B, U, R2; the hint boxes are skipped.
            boxK.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    // A deletion that empties the box leaves focus where it is, so only typing
                    // advances the cursor.
                    if (!boxK.getText().toString().equals("")){
                        boxT.requestFocus();
                        boxT.setSelection(boxT.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            boxT.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!boxT.getText().toString().equals("")){
                        boxR.requestFocus();
                        boxR.setSelection(boxR.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            boxR.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!boxR.getText().toString().equals("")){
                        boxI.requestFocus();
                        boxI.setSelection(boxI.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            boxI.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!boxI.getText().toString().equals("")){
                        boxE.requestFocus();
                        boxE.setSelection(boxE.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            boxE.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!boxE.getText().toString().equals("")){
                        boxE2.requestFocus();
                        boxE2.setSelection(boxE2.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            boxE2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!boxE2.getText().toString().equals("")){
                        boxP.requestFocus();
                        boxP.setSelection(boxP.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            boxP.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!boxP.getText().toString().equals("")){
                        boxB.requestFocus();
                        boxB.setSelection(boxB.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            boxB.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!boxB.getText().toString().equals("")){
                        boxU.requestFocus();
                        boxU.setSelection(boxU.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            boxU.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!boxU.getText().toString().equals("")){
                        boxR2.requestFocus();
                        boxR2.setSelection(boxR2.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // R2 is the last open box: it runs the check but has no next box to focus.
            boxR2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    boxR2.getText().toString().equals("");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Relies on checkAnswers2 having assigned L15showLetter. If that lookup failed, this
            // call throws and the catch below reports it.
            L15showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLetters();
                }
            });
            // Each click on the mistake view costs 5 points, whatever it finds.
            L15showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMistakes();
                    }
            });

        }catch (Exception error){
            // Any failure during setup is shown as a toast, and the activity stays open with
            // whatever was wired before the error.
            Toast.makeText(this, "OnCreate Error: "+error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // go back to the levels menu when user hits device back button
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Levels.class);
        startActivity(intent);
        // Must follow startActivity to apply to that transition; finish then removes this level
        // from the back stack.
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
