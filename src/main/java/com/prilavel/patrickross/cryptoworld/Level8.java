/*
 * Runs one word puzzle level in which eleven single-letter boxes must spell a fixed word, with the
 * four E boxes pre-filled as a hint. onCreate seeds a tbl_state8 row in the app's SQLite database
 * if none exists, loads the saved score and letters into the views, and checks them once without
 * side effects before it attaches the watchers. Every later edit runs checkAnswers, which either
 * locks a solved grid, saves, unlocks question 9 and offers the levels menu, or resets colours and
 * saves. Two clickable text views spend score on revealing a letter or marking mistakes.
 * Background sound follows a row in tbl_volume on resume and stops on pause.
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

public class Level8 extends AppCompatActivity {

    /**
     * One box per letter position, in word order K, E, A, N, U, R, E1, E2, V, E3, S. That order
     * matches columns letter1 to letter11 in saveState and cursor indexes 2 to 12 in
     * retrieveState, so reordering or adding a box must be matched in both places.
     */
    EditText letterBoxK, letterBoxE, letterBoxA, letterBoxN, letterBoxU, letterBoxR, letterBoxE1, letterBoxE2, letterBoxV, letterBoxE3, letterBoxS;
    /**
     * While the level is open, the score text is the only score store: minusScore5 and
     * minusScore10 parse it, and saveState copies it to the database.
     */
    TextView L8showLetter, L8showMistake, L8score;

    // for EditText fields - we only want ABCDEFGHIJKLMNOPQRSTUVWXYZ to be entered
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Shared by every letter box. It receives the text about to be inserted and returns "" to drop
     * it, a replacement string to use instead, or null to keep it as typed.
     */
    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The whole inserted text must occur in the alphabet string, so a single capital
            // letter passes while a lowercase letter, digit or symbol is dropped. A deletion
            // arrives as an empty source, which contains always matches, so erasing still reaches
            // the null return.
            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            } else if (source != null && source.length()>1) {
                return source.toString().substring(0,source.toString().length()-1).toString().toUpperCase();
            }
            return null;
        }
    };

    //---------------- Volume setting: start or stop the game service ---------------------------------
    private void checkvolumeStatus2() {
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        // Any row with status 'volume' means sound is on, so the game service is started. With no
        // such row, including on a freshly created empty table, the service is stopped.
        Cursor c = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        if (c.moveToFirst() ) {
            Intent svc = new Intent(this, game.class);
            startService(svc);
        } else {
            Intent svc = new Intent(this, game.class);
            stopService(svc);
        }
        c.close();
        db.close();
    }

    //---------------------------------------------------------------------------------------------------
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the game service whenever the screen leaves the foreground; onResume then decides
        // from tbl_volume whether to start it again.
        Intent svc = new Intent(this, game.class);
        stopService(svc);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate on first start, so the sound setting is applied each
        // time the screen becomes visible.
        checkvolumeStatus2();
    }

    /**
     * Called from every letter box watcher, so it runs after each typed, deleted or revealed
     * letter. Each value is lower-cased before comparison, so the result does not depend on the
     * case the filter lets through.
     */
    private void checkAnswers(){
        try{
            // TextViews
            L8showLetter = (TextView)findViewById(R.id.tv8_showLetter);
            L8showMistake = (TextView)findViewById(R.id.tv8_showMistake);
            String kVal = letterBoxK.getText().toString().toLowerCase();
            String eVal = letterBoxE.getText().toString().toLowerCase();
            String aVal = letterBoxA.getText().toString().toLowerCase();
            String nVal = letterBoxN.getText().toString().toLowerCase();
            String uVal = letterBoxU.getText().toString().toLowerCase();
            String rVal = letterBoxR.getText().toString().toLowerCase();
            String e1Val = letterBoxE1.getText().toString().toLowerCase();
            String e2Val = letterBoxE2.getText().toString().toLowerCase();
            String vVal = letterBoxV.getText().toString().toLowerCase();
            String e3Val = letterBoxE3.getText().toString().toLowerCase();
            String sVal = letterBoxS.getText().toString().toLowerCase();


            // Solved only when all eleven boxes hold their expected letter in order K, E, A, N, U,
            // R, E, E, V, E, S. An empty box fails its equals test, so a partly filled grid takes
            // the else branch.
            if (kVal.equals("k") && eVal.equals("e") && aVal.equals("a") && nVal.equals("n") && uVal.equals("u") && rVal.equals("r") && e1Val.equals("e") && e2Val.equals("e") && vVal.equals("v") && e3Val.equals("e") && sVal.equals("s")){
                letterBoxK.setTextColor(Color.GREEN);
                letterBoxK.setBackgroundColor(Color.GRAY);
                letterBoxE.setTextColor(Color.GREEN);
                letterBoxE.setBackgroundColor(Color.GRAY);
                letterBoxA.setTextColor(Color.GREEN);
                letterBoxA.setBackgroundColor(Color.GRAY);
                letterBoxN.setTextColor(Color.GREEN);
                letterBoxN.setBackgroundColor(Color.GRAY);
                letterBoxU.setTextColor(Color.GREEN);
                letterBoxU.setBackgroundColor(Color.GRAY);
                letterBoxR.setTextColor(Color.GREEN);
                letterBoxR.setBackgroundColor(Color.GRAY);
                letterBoxE1.setTextColor(Color.GREEN);
                letterBoxE1.setBackgroundColor(Color.GRAY);
                letterBoxE2.setTextColor(Color.GREEN);
                letterBoxE2.setBackgroundColor(Color.GRAY);
                letterBoxV.setTextColor(Color.GREEN);
                letterBoxV.setBackgroundColor(Color.GRAY);
                letterBoxE3.setTextColor(Color.GREEN);
                letterBoxE3.setBackgroundColor(Color.GRAY);
                letterBoxS.setTextColor(Color.GREEN);
                letterBoxS.setBackgroundColor(Color.GRAY);

                // Disabling every box ends input for the level, so no watcher fires again from
                // typing and the completion steps below are not repeated.
                letterBoxK.setEnabled(false);
                letterBoxE.setEnabled(false);
                letterBoxA.setEnabled(false);
                letterBoxN.setEnabled(false);
                letterBoxU.setEnabled(false);
                letterBoxR.setEnabled(false);
                letterBoxE1.setEnabled(false);
                letterBoxE2.setEnabled(false);
                letterBoxV.setEnabled(false);
                letterBoxE3.setEnabled(false);
                letterBoxS.setEnabled(false);


                // Disabled views do not deliver clicks, so the reveal and mistake listeners can no
                // longer spend score once the level is solved.
                L8showLetter.setEnabled(false);
                L8showMistake.setEnabled(false);

                // Stores the solved letters and final score before unlockNextLevel touches
                // tbl_levels.
                saveState();
                unlockNextLevel();



                // The message reads the score from the text view, which already reflects every
                // deduction made during play. No only closes the dialog and leaves the locked,
                // solved grid on screen.
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage("Wow, you've completed the level, and your score is: " + L8score.getText().toString() + "! Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Level8.this, Levels.class);
                                startActivity(intent);
                                // finish removes this level from the back stack, so going back
                                // from the levels menu does not return to it.
                                finish();
                            }

                        })
                        .setNegativeButton("No", null)
                        .show();



            } else{
                // Only the seven boxes without a preset E are reset to black, which clears red
                // marks from showMistakes after the next edit. The E boxes keep the green hint
                // colour from InitialHint.
                letterBoxK.setTextColor(Color.BLACK);
                letterBoxA.setTextColor(Color.BLACK);
                letterBoxN.setTextColor(Color.BLACK);
                letterBoxU.setTextColor(Color.BLACK);
                letterBoxR.setTextColor(Color.BLACK);
                letterBoxV.setTextColor(Color.BLACK);
                letterBoxS.setTextColor(Color.BLACK);
                // Saving on this branch too persists every keystroke, so retrieveState can restore
                // a partly solved grid on the next launch.
                saveState();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Check Answer Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    private void unlockNextLevel () {
        try {
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            // Creating tbl_levels if it is absent gives the UPDATE below a table to run on; on a
            // fresh table it matches no rows and changes nothing.
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            db.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '9';");
            db.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '8';");
            db.close();
        } catch (Exception e) {
            Toast.makeText(this, "Unlock Next Level Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Colours the four E boxes green to mark them as given letters. retrieveState calls it after
     * loading text, and the non-solved branches of both checks never reset these four boxes.
     */
    private void InitialHint(){
        letterBoxE.setTextColor(Color.GREEN);
        letterBoxE1.setTextColor(Color.GREEN);
        letterBoxE2.setTextColor(Color.GREEN);
        letterBoxE3.setTextColor(Color.GREEN);
    }

    /**
     * Inserts the starting row only when tbl_state8 is empty, so saved progress survives
     * relaunches. It must run before saveState and retrieveState, since saveState only updates and
     * retrieveState only reads.
     */
    private void createState(){
        try {
            L8score = (TextView)findViewById(R.id.tv8_score);
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state8(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR);");
            Cursor seeded = db.rawQuery("SELECT * FROM tbl_state8", null);
            if (!seeded.moveToFirst()) {
                // Starting state: id '8', score 100, and letter2, letter7, letter8 and letter10
                // preset to E, which are the letterBoxE, E1, E2 and E3 positions; every other box
                // starts empty.
                db.execSQL("INSERT INTO tbl_state8 VALUES('8', '100', '', 'E', '', '', '', '', 'E', 'E', '', 'E', '');");
            }
            seeded.close();
            db.close();


        } catch (Exception e){
            Toast.makeText(this, "Create State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Looks up every box again and reapplies the filter before reading, so it reads the current
     * views rather than depending only on the fields set in onCreate. The whole row is written at
     * once: the score plus the eleven box texts.
     */
    private void saveState(){
        try{
            letterBoxK = (EditText)findViewById(R.id.et8_K);
            letterBoxK.setFilters(new InputFilter[]{filter});

            letterBoxE = (EditText)findViewById(R.id.et8_E);
            letterBoxE.setFilters(new InputFilter[]{filter});

            letterBoxA = (EditText)findViewById(R.id.et8_A);
            letterBoxA.setFilters(new InputFilter[]{filter});

            letterBoxN = (EditText)findViewById(R.id.et8_N);
            letterBoxN.setFilters(new InputFilter[]{filter});

            letterBoxU = (EditText)findViewById(R.id.et8_U);
            letterBoxU.setFilters(new InputFilter[]{filter});

            letterBoxR = (EditText)findViewById(R.id.et8_R);
            letterBoxR.setFilters(new InputFilter[]{filter});

            letterBoxE1 = (EditText)findViewById(R.id.et8_E1);
            letterBoxE1.setFilters(new InputFilter[]{filter});

            letterBoxE2 = (EditText)findViewById(R.id.et8_E2);
            letterBoxE2.setFilters(new InputFilter[]{filter});

            letterBoxV = (EditText)findViewById(R.id.et8_V);
            letterBoxV.setFilters(new InputFilter[]{filter});

            letterBoxE3 = (EditText)findViewById(R.id.et8_E3);
            letterBoxE3.setFilters(new InputFilter[]{filter});

            letterBoxS = (EditText)findViewById(R.id.et8_S);
            letterBoxS.setFilters(new InputFilter[]{filter});

            L8score = (TextView)findViewById(R.id.tv8_score);

            String scoreVal = L8score.getText().toString();
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE,null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state8(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR);");
            // This is an UPDATE, not an insert: if createState has not seeded the row with id '8',
            // nothing is written. The bound array follows column order, so it must stay K, E, A,
            // N, U, R, E1, E2, V, E3, S.
            db.execSQL("UPDATE tbl_state8 SET id = '8', score = ?, letter1 = ?, letter2 = ?, letter3 = ?, letter4 = ?, letter5 = ?, letter6 = ?, letter7 = ?, letter8 = ?, letter9 = ?, letter10 = ?, letter11 = ?  WHERE id = '8';",
                    new Object[]{scoreVal, letterBoxK.getText().toString(), letterBoxE.getText().toString(), letterBoxA.getText().toString(), letterBoxN.getText().toString(), letterBoxU.getText().toString(), letterBoxR.getText().toString(), letterBoxE1.getText().toString(), letterBoxE2.getText().toString(), letterBoxV.getText().toString(), letterBoxE3.getText().toString(), letterBoxS.getText().toString()});
            // The score is mirrored into tbl_levels for question 8. This method does not create
            // that table, so when it is absent the statement throws into the catch below after
            // tbl_state8 has already been updated.
            db.execSQL("UPDATE tbl_levels SET score = ? WHERE question = '8'", new Object[]{scoreVal});
            db.close();

        } catch (Exception err) {
            Toast.makeText(this, "Save State Error: " + err.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the saved row into the views. It writes to L8score without looking it up, so that
     * field must already be assigned, as onCreate does before calling this.
     */
    private void retrieveState(){
        try{
            letterBoxK = (EditText)findViewById(R.id.et8_K);
            letterBoxK.setFilters(new InputFilter[]{filter});

            letterBoxE = (EditText)findViewById(R.id.et8_E);
            letterBoxE.setFilters(new InputFilter[]{filter});

            letterBoxA = (EditText)findViewById(R.id.et8_A);
            letterBoxA.setFilters(new InputFilter[]{filter});

            letterBoxN = (EditText)findViewById(R.id.et8_N);
            letterBoxN.setFilters(new InputFilter[]{filter});

            letterBoxU = (EditText)findViewById(R.id.et8_U);
            letterBoxU.setFilters(new InputFilter[]{filter});

            letterBoxR = (EditText)findViewById(R.id.et8_R);
            letterBoxR.setFilters(new InputFilter[]{filter});

            letterBoxE1 = (EditText)findViewById(R.id.et8_E1);
            letterBoxE1.setFilters(new InputFilter[]{filter});

            letterBoxE2 = (EditText)findViewById(R.id.et8_E2);
            letterBoxE2.setFilters(new InputFilter[]{filter});

            letterBoxV = (EditText)findViewById(R.id.et8_V);
            letterBoxV.setFilters(new InputFilter[]{filter});

            letterBoxE3 = (EditText)findViewById(R.id.et8_E3);
            letterBoxE3.setFilters(new InputFilter[]{filter});

            letterBoxS = (EditText)findViewById(R.id.et8_S);
            letterBoxS.setFilters(new InputFilter[]{filter});


            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state8(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR);");
            Cursor c = db.rawQuery("SELECT * FROM tbl_state8 WHERE id = '8' ", null);

            // Column 0 is id, column 1 the score, and columns 2 to 12 the boxes in the order
            // saveState writes them. When no row matches, the views keep their layout text and no
            // hint colour is applied.
            if (c.moveToFirst()){
                L8score.setText(c.getString(1));
                letterBoxK.setText(c.getString(2));
                letterBoxE.setText(c.getString(3));
                letterBoxA.setText(c.getString(4));
                letterBoxN.setText(c.getString(5));
                letterBoxU.setText(c.getString(6));
                letterBoxR.setText(c.getString(7));
                letterBoxE1.setText(c.getString(8));
                letterBoxE2.setText(c.getString(9));
                letterBoxV.setText(c.getString(10));
                letterBoxE3.setText(c.getString(11));
                letterBoxS.setText(c.getString(12));
                InitialHint();
            }
            c.close();
            db.close();

        } catch (Exception err) {
            Toast.makeText(this, "Retrieve State Error: " + err.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the same solved test and colouring as checkAnswers, used once from onCreate on
     * restored text. It locks an already solved grid but does not save, unlock the next level or
     * show the dialog, so reopening a finished level has no side effects.
     */
    private void checkAnswers2(){
        try{
            // TextViews
            L8showLetter = (TextView)findViewById(R.id.tv8_showLetter);
            L8showMistake = (TextView)findViewById(R.id.tv8_showMistake);
            String kVal = letterBoxK.getText().toString().toLowerCase();
            String eVal = letterBoxE.getText().toString().toLowerCase();
            String aVal = letterBoxA.getText().toString().toLowerCase();
            String nVal = letterBoxN.getText().toString().toLowerCase();
            String uVal = letterBoxU.getText().toString().toLowerCase();
            String rVal = letterBoxR.getText().toString().toLowerCase();
            String e1Val = letterBoxE1.getText().toString().toLowerCase();
            String e2Val = letterBoxE2.getText().toString().toLowerCase();
            String vVal = letterBoxV.getText().toString().toLowerCase();
            String e3Val = letterBoxE3.getText().toString().toLowerCase();
            String sVal = letterBoxS.getText().toString().toLowerCase();


            if (kVal.equals("k") && eVal.equals("e") && aVal.equals("a") && nVal.equals("n") && uVal.equals("u") && rVal.equals("r") && e1Val.equals("e") && e2Val.equals("e") && vVal.equals("v") && e3Val.equals("e") && sVal.equals("s")) {
                letterBoxK.setTextColor(Color.GREEN);
                letterBoxK.setBackgroundColor(Color.GRAY);
                letterBoxE.setTextColor(Color.GREEN);
                letterBoxE.setBackgroundColor(Color.GRAY);
                letterBoxA.setTextColor(Color.GREEN);
                letterBoxA.setBackgroundColor(Color.GRAY);
                letterBoxN.setTextColor(Color.GREEN);
                letterBoxN.setBackgroundColor(Color.GRAY);
                letterBoxU.setTextColor(Color.GREEN);
                letterBoxU.setBackgroundColor(Color.GRAY);
                letterBoxR.setTextColor(Color.GREEN);
                letterBoxR.setBackgroundColor(Color.GRAY);
                letterBoxE1.setTextColor(Color.GREEN);
                letterBoxE1.setBackgroundColor(Color.GRAY);
                letterBoxE2.setTextColor(Color.GREEN);
                letterBoxE2.setBackgroundColor(Color.GRAY);
                letterBoxV.setTextColor(Color.GREEN);
                letterBoxV.setBackgroundColor(Color.GRAY);
                letterBoxE3.setTextColor(Color.GREEN);
                letterBoxE3.setBackgroundColor(Color.GRAY);
                letterBoxS.setTextColor(Color.GREEN);
                letterBoxS.setBackgroundColor(Color.GRAY);

                letterBoxK.setEnabled(false);
                letterBoxE.setEnabled(false);
                letterBoxA.setEnabled(false);
                letterBoxN.setEnabled(false);
                letterBoxU.setEnabled(false);
                letterBoxR.setEnabled(false);
                letterBoxE1.setEnabled(false);
                letterBoxE2.setEnabled(false);
                letterBoxV.setEnabled(false);
                letterBoxE3.setEnabled(false);
                letterBoxS.setEnabled(false);


                L8showLetter.setEnabled(false);
                L8showMistake.setEnabled(false);

            } else{
                // Same partial colour reset as checkAnswers, without saving, since this text has
                // just been read from the database.
                letterBoxK.setTextColor(Color.BLACK);
                letterBoxA.setTextColor(Color.BLACK);
                letterBoxN.setTextColor(Color.BLACK);
                letterBoxU.setTextColor(Color.BLACK);
                letterBoxR.setTextColor(Color.BLACK);
                letterBoxV.setTextColor(Color.BLACK);
                letterBoxS.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Check Answers2 Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Turns red each non-E box that holds a wrong letter; empty boxes are skipped by the inner
     * test, and the E boxes are not checked. The 5-point charge applies on every call, even when
     * nothing is wrong. Only score and text are saved, so the red marks are lost on reload.
     */
    private void showMistakes(){
        try{
            if ((!letterBoxK.getText().toString().toLowerCase().equals("k"))){
                if (!(letterBoxK.getText().toString().equals(""))){
                    letterBoxK.setTextColor(Color.RED);
                }
            }
            if (!(letterBoxA.getText().toString().toLowerCase().equals("a"))){
                if (!(letterBoxA.getText().toString().equals(""))){
                    letterBoxA.setTextColor(Color.RED);
                }
            }
            if (!(letterBoxN.getText().toString().toLowerCase().equals("n"))){
                if (!(letterBoxN.getText().toString().equals(""))){
                    letterBoxN.setTextColor(Color.RED);
                }
            }
            if ((!letterBoxU.getText().toString().toLowerCase().equals("u"))) {
                if (!(letterBoxU.getText().toString().equals(""))){
                    letterBoxU.setTextColor(Color.RED);
                }
            }
            if (!(letterBoxR.getText().toString().toLowerCase().equals("r"))){
                if (!(letterBoxR.getText().toString().equals(""))){
                    letterBoxR.setTextColor(Color.RED);
                }
            }
            if (!(letterBoxV.getText().toString().toLowerCase().equals("v"))){
                if (!(letterBoxV.getText().toString().equals(""))){
                    letterBoxV.setTextColor(Color.RED);
                }
            }
            if (!(letterBoxS.getText().toString().toLowerCase().equals("s"))){
                if (!(letterBoxS.getText().toString().equals(""))){
                    letterBoxS.setTextColor(Color.RED);
                }
            }

            minusScore5();
            saveState();
        } catch (Exception e) {
            Toast.makeText(this, "Show Mistakes Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reveals the letter for the focused box, testing boxes in order K, A, N, U, R, V, S and
     * taking the first one that is both focused and empty. The E boxes are never revealed, and a
     * box that already holds text, right or wrong, is refused with the toast at no cost.
     */
    private void showLetters(){

        try {
            if (letterBoxK.isFocused() && letterBoxK.getText().toString().equals("")) {
                // The charge comes before setText because setText fires that box's watcher, which
                // runs checkAnswers and saveState. Deducting first means the stored score already
                // includes the 10 points, and the watcher then moves focus to the next box.
                minusScore10();
                letterBoxK.setText("K");
            } else if (letterBoxA.isFocused() && letterBoxA.getText().toString().equals("")) {
                minusScore10();
                letterBoxA.setText("A");
            } else if (letterBoxN.isFocused() && letterBoxN.getText().toString().equals("")) {
                minusScore10();
                letterBoxN.setText("N");
            } else if (letterBoxU.isFocused() && letterBoxU.getText().toString().equals("")) {
                minusScore10();
                letterBoxU.setText("U");
            } else if (letterBoxR.isFocused() && letterBoxR.getText().toString().equals("")) {
                minusScore10();
                letterBoxR.setText("R");
            } else if (letterBoxV.isFocused() && letterBoxV.getText().toString().equals("")) {
                minusScore10();
                letterBoxV.setText("V");
            } else if (letterBoxS.isFocused() && letterBoxS.getText().toString().equals("")) {
                minusScore10();
                letterBoxS.setText("S");
            } else {
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }

            // Saves again so the score is stored on every path, including the refusal path where
            // no watcher ran.
            saveState();

        } catch (Exception e) {
            Toast.makeText(this, "Show Letters Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deducts 10 without going below 0. For example, 100 becomes 90 with a "-10 Score" toast, 10
     * or 7 become 0 with a "Score is now 0" toast, and 0 stays 0 with no toast. A negative value
     * also falls into the middle branch and becomes 0. Integer.parseInt throws on text that is not
     * a whole number, and with no catch here the caller's catch handles it.
     */
    private void minusScore10() {
        L8score = (TextView) findViewById(R.id.tv8_score);
        // Retrieve the Score Value and Deduct 10 for One Letter
        int score_value = Integer.parseInt(L8score.getText().toString());

        if (score_value == 0) {
            score_value = score_value - score_value;
            String new_score_value = Integer.toString(score_value);
            L8score.setText(new_score_value);
        } else if (score_value <= 10){
            score_value = score_value - score_value;
            String new_score_value = Integer.toString(score_value);
            L8score.setText(new_score_value);

            Toast.makeText(this, "Score is now 0", Toast.LENGTH_SHORT).show();
        } else if (score_value > 10 ) {
            score_value = score_value - 10;
            String new_score_value = Integer.toString(score_value);
            L8score.setText(new_score_value);

            Toast.makeText(this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same floor-at-zero rule with a step of 5. For example, 100 becomes 95, 5 or 3 become 0 with
     * a "Your score is now 0" toast, and 0 stays 0 silently.
     */
    private void minusScore5() {
        L8score = (TextView) findViewById(R.id.tv8_score);
        // Retrieve the Score Value and Deduct 5 for showing mistakes
        int score_value = Integer.parseInt(L8score.getText().toString());

        if (score_value == 0) {
            score_value = score_value - score_value;
            String new_score_value = Integer.toString(score_value);
            L8score.setText(new_score_value);
        } else if (score_value <= 5){
            score_value = score_value - score_value;
            String new_score_value = Integer.toString(score_value);
            L8score.setText(new_score_value);

            Toast.makeText(this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        } else if (score_value > 5 ) {
            score_value = score_value - 5;
            String new_score_value = Integer.toString(score_value);
            L8score.setText(new_score_value);

            Toast.makeText(this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_level8);

        try {
            letterBoxK = (EditText)findViewById(R.id.et8_K);
            letterBoxK.setFilters(new InputFilter[]{filter});

            letterBoxE = (EditText)findViewById(R.id.et8_E);
            letterBoxE.setFilters(new InputFilter[]{filter});

            letterBoxA = (EditText)findViewById(R.id.et8_A);
            letterBoxA.setFilters(new InputFilter[]{filter});

            letterBoxN = (EditText)findViewById(R.id.et8_N);
            letterBoxN.setFilters(new InputFilter[]{filter});

            letterBoxU = (EditText)findViewById(R.id.et8_U);
            letterBoxU.setFilters(new InputFilter[]{filter});

            letterBoxR = (EditText)findViewById(R.id.et8_R);
            letterBoxR.setFilters(new InputFilter[]{filter});

            letterBoxE1 = (EditText)findViewById(R.id.et8_E1);
            letterBoxE1.setFilters(new InputFilter[]{filter});

            letterBoxE2 = (EditText)findViewById(R.id.et8_E2);
            letterBoxE2.setFilters(new InputFilter[]{filter});

            letterBoxV = (EditText)findViewById(R.id.et8_V);
            letterBoxV.setFilters(new InputFilter[]{filter});

            letterBoxE3 = (EditText)findViewById(R.id.et8_E3);
            letterBoxE3.setFilters(new InputFilter[]{filter});

            letterBoxS = (EditText)findViewById(R.id.et8_S);
            letterBoxS.setFilters(new InputFilter[]{filter});




            L8score = (TextView)findViewById(R.id.tv8_score);


            // Order matters: createState makes sure the row exists, retrieveState fills the boxes
            // and score, and checkAnswers2 locks a solved grid. All of this runs before any
            // watcher is attached, so restoring text triggers no saves and no completion dialog.
            createState();
            retrieveState();
            checkAnswers2();

            // Where the Cursor Starts!
            letterBoxK.setSelection(letterBoxK.getText().length());
            // Each watcher runs the full check on every change. If its box is then non-empty, it
            // moves focus to the next non-E box with the cursor after any text there. The chain is
            // K, A, N, U, R, V, S, skipping the E boxes because they start filled, and clearing a
            // box leaves focus where it is.
            letterBoxK.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    //To make the next letter boxes sequencial
                    checkAnswers();
                    if (!letterBoxK.getText().toString().equals(""))
                    {
                        letterBoxA.requestFocus();
                        letterBoxA.setSelection(letterBoxA.getText().length());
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

            letterBoxA.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    //To make the next letter boxes sequencial
                    checkAnswers();
                    if (!letterBoxA.getText().toString().equals(""))
                    {
                        letterBoxN.requestFocus();
                        letterBoxN.setSelection(letterBoxN.getText().length());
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

            letterBoxN.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();
                    if (!letterBoxN.getText().toString().equals(""))
                    {
                        letterBoxU.requestFocus();
                        letterBoxU.setSelection(letterBoxU.getText().length());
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

            letterBoxU.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();
                    if (!letterBoxU.getText().toString().equals(""))
                    {
                        letterBoxR.requestFocus();
                        letterBoxR.setSelection(letterBoxR.getText().length());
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

            letterBoxR.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();
                    if (!letterBoxR.getText().toString().equals(""))
                    {
                        letterBoxV.requestFocus();
                        letterBoxV.setSelection(letterBoxV.getText().length());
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

            letterBoxV.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    checkAnswers();
                    if (!letterBoxV.getText().toString().equals(""))
                    {
                        letterBoxS.requestFocus();
                        letterBoxS.setSelection(letterBoxS.getText().length());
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

            letterBoxS.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // S is the last box in the chain, so its watcher only runs the check.
                    checkAnswers();

                    if (letterBoxS.getText().toString().equals(""))
                    {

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

            // Clicking the reveal view spends 10 points on the focused empty box, and clicking the
            // mistake view spends 5 to mark wrong letters.
            L8showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLetters();
                }
            });

            L8showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMistakes();
                }
            });

        }catch (Exception e) {
            // A failure during setup, such as a view id missing from the layout, leaves the screen
            // partly wired and is shown as a toast instead of closing the activity.
            Toast.makeText(this, "OnCreate Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Back always opens the levels menu with a custom transition and finishes this screen,
        // instead of returning to whatever screen is below it in the stack.
        final Intent a = new Intent(this, Levels.class);
        startActivity(a);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }

}
