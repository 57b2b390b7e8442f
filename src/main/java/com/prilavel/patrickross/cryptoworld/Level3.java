/*
 * Runs one level of a letter-fill puzzle in which twelve single-letter boxes must spell M O U N T
 * E V E R E S T, with four letters given and eight typed by the player. The score and letters live
 * in a single row of tbl_state3 in the local SQLite database CryptoWorldDB. onCreate seeds that
 * row once, restores it into the boxes and re-checks it, and every change in a player box, every
 * hint tap and the back press write it back. A full match locks the boxes, marks level 4 unlocked
 * in tbl_levels and offers a return to Levels, while two tappable views spend score on hints. The
 * game service is started or stopped on resume from a flag in tbl_volume, and stopped on pause.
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
 * The view fields are assigned by findViewById in onCreate, saveState and retrieveState, but the
 * two hint views are looked up only in checkAnswers and checkAnswers2, so they stay null until one
 * of those has run.
 */
public class Level3 extends AppCompatActivity {

    /**
     * Twelve answer boxes in puzzle order; the suffix 1 or 2 tells apart boxes that hold a
     * repeated letter (E, E1, E2 and T, T1). M, E, E1 and E2 hold the given letters: they get no
     * TextWatcher and are never turned black, checked for mistakes or filled by a reveal.
     */
    EditText editM, editO, editU, editN, editT, editE, editV, editE1, editR, editE2, editS, editT1;
    /**
     * Despite its name, this is the set of accepted characters: filter lets input through only
     * when the input is found inside this uppercase A to Z string.
     */
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * The score view's text is the only in-memory copy of the score. The minusScore methods parse
     * it as an int, and saveState stores it as text in both tbl_state3 and tbl_levels.
     */
    TextView L3showLetter, L3showMistake, L3score;

    /**
     * One filter instance is shared by all twelve boxes and is installed again each time the boxes
     * are rebound.
     */
    private InputFilter filter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The whole inserted text must appear as a substring of A to Z, so a single uppercase
            // letter passes, while a lowercase letter, a digit or a space makes the method return
            // an empty string and the input is dropped. A deletion arrives as an empty source,
            // which contains() always matches, so deleting still works.
            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            }

            // Multi-character input that is a run of the alphabet loses its last character, so
            // pasting 'ABC' stores 'AB'.
            if (source != null && source.length() > 1) {
                return source.toString().substring(0, source.toString().length() - 1).toString().toUpperCase();
            }

            // Returning null tells the framework to keep the source unchanged, so a typed 'R' is
            // stored as 'R'.
            return null;
        }
    };

    /**
     * Reads the sound setting: a tbl_volume row whose status is 'volume' starts the game service,
     * and no such row stops it. The table is created first so that the query cannot fail on a
     * fresh database.
     */
    private void checkvolumeStatus2(){
        SQLiteDatabase dbCryptoWorld = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE,null);
        dbCryptoWorld.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        Cursor c = dbCryptoWorld.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);

        if (c.moveToFirst()) {
            startService(new Intent(Level3.this, game.class));
        } else {
            stopService(new Intent(Level3.this, game.class));
        }
        c.close();
        dbCryptoWorld.close();
    }

    /**
     * The service is stopped every time the level leaves the foreground, and onResume decides
     * again from tbl_volume whether to restart it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopService(new Intent(Level3.this, game.class));
    }

    /**
     * Runs on every return to the foreground, after onPause has already stopped the service.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkvolumeStatus2();
    }

    /**
     * Each player box's TextWatcher calls this on every text change, so it runs once per
     * keystroke, deletion and revealed letter. A case-insensitive full match finishes the level.
     * Any other state turns the player boxes black and saves, so the database always holds the
     * latest typed letters.
     */
    private void checkAnswers() {
        try {
            // The hint views are looked up here because only this method and checkAnswers2 assign
            // them, and both are disabled on a win.
            L3showLetter = (TextView) findViewById(R.id.tv3_showLetter);
            L3showMistake = (TextView) findViewById(R.id.tv3_showMistake);

            // variables to put editviews in string.
            String M = editM.getText().toString().toLowerCase();
            String O = editO.getText().toString().toLowerCase();
            String U = editU.getText().toString().toLowerCase();
            String N = editN.getText().toString().toLowerCase();
            String T = editT.getText().toString().toLowerCase();
            String E = editE.getText().toString().toLowerCase();
            String V = editV.getText().toString().toLowerCase();
            String E1 = editE1.getText().toString().toLowerCase();
            String R = editR.getText().toString().toLowerCase();
            String E2 = editE2.getText().toString().toLowerCase();
            String S = editS.getText().toString().toLowerCase();
            String T1 = editT1.getText().toString().toLowerCase();


            // IF statement checks if all EDIT TEXT VIEWS has value/s and if value/s is correct.
            if (M.equals("m") && O.equals("o") && U.equals("u") && N.equals("n") && T.equals("t")
            && E.equals("e") && V.equals("v") && E1.equals("e") && R.equals("r") && E2.equals("e")
            && S.equals("s") && T1.equals("t")) {

                // this code will run if all the values are correct. this will change the color and color of the background.
                editM.setTextColor(Color.GREEN);
                editM.setBackgroundColor(Color.GRAY);
                editO.setTextColor(Color.GREEN);
                editO.setBackgroundColor(Color.GRAY);
                editU.setTextColor(Color.GREEN);
                editU.setBackgroundColor(Color.GRAY);
                editN.setTextColor(Color.GREEN);
                editN.setBackgroundColor(Color.GRAY);
                editT.setTextColor(Color.GREEN);
                editT.setBackgroundColor(Color.GRAY);
                editE.setTextColor(Color.GREEN);
                editE.setBackgroundColor(Color.GRAY);
                editV.setTextColor(Color.GREEN);
                editV.setBackgroundColor(Color.GRAY);
                editE1.setTextColor(Color.GREEN);
                editE1.setBackgroundColor(Color.GRAY);
                editR.setTextColor(Color.GREEN);
                editR.setBackgroundColor(Color.GRAY);
                editE2.setTextColor(Color.GREEN);
                editE2.setBackgroundColor(Color.GRAY);
                editS.setTextColor(Color.GREEN);
                editS.setBackgroundColor(Color.GRAY);
                editT1.setTextColor(Color.GREEN);
                editT1.setBackgroundColor(Color.GRAY);

                // this code will disable the text view from being touched.
                editM.setEnabled(false);
                editO.setEnabled(false);
                editU.setEnabled(false);
                editN.setEnabled(false);
                editT.setEnabled(false);
                editE.setEnabled(false);
                editV.setEnabled(false);
                editE1.setEnabled(false);
                editR.setEnabled(false);
                editE2.setEnabled(false);
                editS.setEnabled(false);
                editT1.setEnabled(false);

                // this code will disable the text view from being touched.
                L3showLetter.setEnabled(false);
                L3showMistake.setEnabled(false);

                /* these 2 functions will save current score, and unlock the next level. */
                saveState();
                // Runs after saveState, which rebinds the box fields and stores the final score.
                // unlockNextLevel catches its own exceptions, so the completion dialog below still
                // appears if the unlock fails.
                unlockNextLevel();

                // Alert Dialog to inform user that he/she has successfully finish the level with his current score.
                new AlertDialog.Builder(Level3.this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage("Wow, you've completed the level, and your score is: "
                                + L3score.getText().toString() + "! Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            // Yes opens the Levels screen and finishes this activity, so back does
                            // not return to the solved level. No has a null listener and only
                            // dismisses the dialog, leaving the boxes locked and green.
                            @Override
                            public void onClick(DialogInterface action, int i) {
                               Intent intent = new Intent(Level3.this, Levels.class);
                               startActivity(intent);
                               finish();
                            }
                        }).setNegativeButton("No", null).show();

                // ELSE statement will run if one of the text views has incorrect value/s, this will also change the color of edit text views.
            } else {
                // Only the eight player boxes are reset to black, which also clears any red marks
                // left by showMistakes. The given boxes keep the green from InitialHint.
                editO.setTextColor(Color.BLACK);
                editU.setTextColor(Color.BLACK);
                editN.setTextColor(Color.BLACK);
                editT.setTextColor(Color.BLACK);
                editV.setTextColor(Color.BLACK);
                editR.setTextColor(Color.BLACK);
                editS.setTextColor(Color.BLACK);
                editT1.setTextColor(Color.BLACK);
                // Saving on every non-winning change keeps tbl_state3 in step with the boxes, so
                // leaving the level at any moment keeps the typed letters.
                saveState();
            }

            // catch will run if any exceptions occur inside the try code.
        } catch (Exception e) {
            // Any exception is shown in a long Toast with its message, so a failed check leaves
            // the level running.
            Toast.makeText(this, "Check Answer Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // this function will unlock the next lock in level.
    private void unlockNextLevel() {
        // UPDATE changes only rows that already exist. If tbl_levels has no row whose question is
        // '4', nothing is unlocked and no error is raised; the CREATE only makes sure the table is
        // there.
        try {
            // these queries change the state of level 4 to unlocked and the status of
            // the current level to finished.
            SQLiteDatabase dbCryptoWorld = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            dbCryptoWorld.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            dbCryptoWorld.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '4';");
            dbCryptoWorld.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '3';");
            dbCryptoWorld.close();

        } catch (Exception e) {
            Toast.makeText(this, "Unlock Next Level Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // this function will change the color of the given letters M, E, E and E to green.
    private void InitialHint() {
        // retrieveState calls this after it restores the boxes. The green marks the four given
        // letters, and no other code turns these boxes black or red.
        editM.setTextColor(Color.GREEN);
        editE.setTextColor(Color.GREEN);
        editE1.setTextColor(Color.GREEN);
        editE2.setTextColor(Color.GREEN);
    }

    // this function will create the state table of this level and insert its starting row.
    private void createState() {
        // Seeds the level's state row. The table is created if it is absent, and a row is inserted
        // only when the table is empty, so later launches keep their saved letters and score. The
        // seed starts the score at 100 and puts the given M, E, E, E in letter1, letter6, letter8
        // and letter10.
        try {
            // editviews or texviews
            L3score = (TextView) findViewById(R.id.tv3_score);

            SQLiteDatabase dbCryptoWorld = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            dbCryptoWorld.execSQL("CREATE TABLE IF NOT EXISTS tbl_state3(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");
            // Any row at all counts as seeded; this check does not look at the id.
            Cursor seeded = dbCryptoWorld.rawQuery("SELECT * FROM tbl_state3", null);
            if (!seeded.moveToFirst()) {
                // Column order is id, score, then letter1 to letter12 for boxes M, O, U, N, T, E,
                // V, E1, R, E2, S, T1, and retrieveState reads them back by these same indexes.
                dbCryptoWorld.execSQL("INSERT INTO tbl_state3 VALUES('3', '100', 'M', '', '', '', '', 'E', '', 'E', '', 'E', '', '');");
            }
            seeded.close();
            dbCryptoWorld.close();

            // this code will execute if any exception occurs above.
        } catch (Exception e) {
            Toast.makeText(this, "Create State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes the shown score and the eight player letters to the row with id '3', then copies the
     * score to tbl_levels. The fields are looked up again first, so it works from any caller, and
     * each call installs a fresh filter array that replaces the boxes' previous one.
     */
    private void saveState() {
        try {

            // editviews or texviews
            editM = (EditText) findViewById(R.id.et3_M);
            editM.setFilters(new InputFilter[] {filter});
            editO = (EditText) findViewById(R.id.et3_O);
            editO.setFilters(new InputFilter[] {filter});
            editU = (EditText) findViewById(R.id.et3_U);
            editU.setFilters(new InputFilter[] {filter});
            editN = (EditText) findViewById(R.id.et3_N);
            editN.setFilters(new InputFilter[] {filter});
            editT = (EditText) findViewById(R.id.et3_T);
            editT.setFilters(new InputFilter[] {filter});
            editE = (EditText) findViewById(R.id.et3_E);
            editE.setFilters(new InputFilter[] {filter});
            editV = (EditText) findViewById(R.id.et3_V);
            editV.setFilters(new InputFilter[] {filter});
            editE1 = (EditText) findViewById(R.id.et3_E1);
            editE1.setFilters(new InputFilter[] {filter});
            editR = (EditText) findViewById(R.id.et3_R);
            editR.setFilters(new InputFilter[] {filter});
            editE2 = (EditText) findViewById(R.id.et3_E2);
            editE2.setFilters(new InputFilter[] {filter});
            editS = (EditText) findViewById(R.id.et3_S);
            editS.setFilters(new InputFilter[] {filter});
            editT1 = (EditText) findViewById(R.id.et3_T1);
            editT1.setFilters(new InputFilter[] {filter});

            // TEXT VIEW 1 SHOW SCORES.
            L3score = (TextView) findViewById(R.id.tv3_score);

            // The score is stored exactly as shown, as text; after two reveals from 100 it is
            // '80'.
            String finalscore = L3score.getText().toString();

            SQLiteDatabase dbCryptoWorld = openOrCreateDatabase ("CryptoWorldDB", Context.MODE_PRIVATE, null);
            // If the seed row is missing, for example because createState failed, the UPDATE below
            // matches no row and nothing is saved, but no error is raised.
            dbCryptoWorld.execSQL("CREATE TABLE IF NOT EXISTS tbl_state3(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");
            // Only letter2, 3, 4, 5, 7, 9, 11 and 12 are written, so the given letters in 1, 6, 8
            // and 10 keep their inserted values.
            dbCryptoWorld.execSQL("UPDATE tbl_state3 SET id = '3', score = ?, letter2 = ?, letter3 = ?, letter4 = ?, letter5 = ?, letter7 = ?, letter9 = ?, letter11 = ?, letter12 = ? WHERE id = '3';",
                    new Object[] {finalscore, editO.getText().toString(), editU.getText().toString(),
                            editN.getText().toString(), editT.getText().toString(), editV.getText().toString(),
                            editR.getText().toString(), editS.getText().toString(), editT1.getText().toString()});
            // This keeps the level's score in tbl_levels equal to the one just written to
            // tbl_state3.
            dbCryptoWorld.execSQL("UPDATE tbl_levels SET score = ? WHERE question = '3'", new Object[] {finalscore});
            dbCryptoWorld.close();

            // this code will execute if any exception occurs above.
        } catch (Exception e) {
            Toast.makeText(this, "Save State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the saved row back into the score view and all twelve boxes by column index: 1 is the
     * score, and 2 to 13 are letter1 to letter12 in box order. It needs L3score to be assigned
     * already, which createState and onCreate do before calling it.
     */
    private void retrieveState() {
        try {

            // editview or textviews
            editM = (EditText) findViewById(R.id.et3_M);
            editM.setFilters(new InputFilter[] {filter});
            editO = (EditText) findViewById(R.id.et3_O);
            editO.setFilters(new InputFilter[] {filter});
            editU = (EditText) findViewById(R.id.et3_U);
            editU.setFilters(new InputFilter[] {filter});
            editN = (EditText) findViewById(R.id.et3_N);
            editN.setFilters(new InputFilter[] {filter});
            editT = (EditText) findViewById(R.id.et3_T);
            editT.setFilters(new InputFilter[] {filter});
            editE = (EditText) findViewById(R.id.et3_E);
            editE.setFilters(new InputFilter[] {filter});
            editV = (EditText) findViewById(R.id.et3_V);
            editV.setFilters(new InputFilter[] {filter});
            editE1 = (EditText) findViewById(R.id.et3_E1);
            editE1.setFilters(new InputFilter[] {filter});
            editR = (EditText) findViewById(R.id.et3_R);
            editR.setFilters(new InputFilter[] {filter});
            editE2 = (EditText) findViewById(R.id.et3_E2);
            editE2.setFilters(new InputFilter[] {filter});
            editS = (EditText) findViewById(R.id.et3_S);
            editS.setFilters(new InputFilter[] {filter});
            editT1 = (EditText) findViewById(R.id.et3_T1);
            editT1.setFilters(new InputFilter[] {filter});

            // load the saved state of this level and put it back into the views.
            SQLiteDatabase dbCryptoWorld = openOrCreateDatabase ("CryptoWorldDB", Context.MODE_PRIVATE,null);
            dbCryptoWorld.execSQL("CREATE TABLE IF NOT EXISTS tbl_state3(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");
            // Only the row with id '3' is read. If it is absent, the views keep their layout
            // contents and InitialHint is not applied.
            Cursor c = dbCryptoWorld.rawQuery("SELECT * FROM tbl_state3 WHERE id = '3' ", null);
            if (c.moveToFirst()) {

                // Each box's setText goes through its filter, so a stored uppercase letter or
                // empty string comes back unchanged. In onCreate the TextWatchers are attached
                // only after this runs, so these calls do not trigger checkAnswers and its
                // saveState while the boxes are only half restored.
                L3score.setText(c.getString(1));
                editM.setText(c.getString(2));
                editO.setText(c.getString(3));
                editU.setText(c.getString(4));
                editN.setText(c.getString(5));
                editT.setText(c.getString(6));
                editE.setText(c.getString(7));
                editV.setText(c.getString(8));
                editE1.setText(c.getString(9));
                editR.setText(c.getString(10));
                editE2.setText(c.getString(11));
                editS.setText(c.getString(12));
                editT1.setText(c.getString(13));

                InitialHint();
            }
            c.close();
            dbCryptoWorld.close();

            // this code will execute if any exception occurs above.
        } catch (Exception e) {
            Toast.makeText(this, "Retrieve State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the same case-insensitive test as checkAnswers, once in onCreate after the restore.
     * It only changes colours and locks the boxes, with no saving, unlocking or dialog, so a
     * solved level reopens locked and green without the popup. It is also where the hint views are
     * first assigned, before onCreate sets their click listeners.
     */
    private void checkAnswers2() {
        try {
            L3showMistake = (TextView) findViewById(R.id.tv3_showMistake);
            L3showLetter = (TextView) findViewById(R.id.tv3_showLetter);

            // variables to put editviews in string.
            String M = editM.getText().toString().toLowerCase();
            String O = editO.getText().toString().toLowerCase();
            String U = editU.getText().toString().toLowerCase();
            String N = editN.getText().toString().toLowerCase();
            String T = editT.getText().toString().toLowerCase();
            String E = editE.getText().toString().toLowerCase();
            String V = editV.getText().toString().toLowerCase();
            String E1 = editE1.getText().toString().toLowerCase();
            String R = editR.getText().toString().toLowerCase();
            String E2 = editE2.getText().toString().toLowerCase();
            String S = editS.getText().toString().toLowerCase();
            String T1 = editT1.getText().toString().toLowerCase();


            // IF statement checks if all EDIT TEXT VIEWS has value/s and if value/s is correct.
            if (M.equals("m") && O.equals("o") && U.equals("u") && N.equals("n") && T.equals("t")
                    && E.equals("e") && V.equals("v") && E1.equals("e") && R.equals("r") && E2.equals("e")
                    && S.equals("s") && T1.equals("t")) {

                // this code will run if all the values are correct. this will change the color and color of the background.
                editM.setTextColor(Color.GREEN);
                editM.setBackgroundColor(Color.GRAY);
                editO.setTextColor(Color.GREEN);
                editO.setBackgroundColor(Color.GRAY);
                editU.setTextColor(Color.GREEN);
                editU.setBackgroundColor(Color.GRAY);
                editN.setTextColor(Color.GREEN);
                editN.setBackgroundColor(Color.GRAY);
                editT.setTextColor(Color.GREEN);
                editT.setBackgroundColor(Color.GRAY);
                editE.setTextColor(Color.GREEN);
                editE.setBackgroundColor(Color.GRAY);
                editV.setTextColor(Color.GREEN);
                editV.setBackgroundColor(Color.GRAY);
                editE1.setTextColor(Color.GREEN);
                editE1.setBackgroundColor(Color.GRAY);
                editR.setTextColor(Color.GREEN);
                editR.setBackgroundColor(Color.GRAY);
                editE2.setTextColor(Color.GREEN);
                editE2.setBackgroundColor(Color.GRAY);
                editS.setTextColor(Color.GREEN);
                editS.setBackgroundColor(Color.GRAY);
                editT1.setTextColor(Color.GREEN);
                editT1.setBackgroundColor(Color.GRAY);

                // this code will disable the text view from being touched.
                editM.setEnabled(false);
                editO.setEnabled(false);
                editU.setEnabled(false);
                editN.setEnabled(false);
                editT.setEnabled(false);
                editE.setEnabled(false);
                editV.setEnabled(false);
                editE1.setEnabled(false);
                editR.setEnabled(false);
                editE2.setEnabled(false);
                editS.setEnabled(false);
                editT1.setEnabled(false);

                // this code will disable the text view from being touched.
                L3showLetter.setEnabled(false);
                L3showMistake.setEnabled(false);
                L3showLetter.setEnabled(false);
                L3showMistake.setEnabled(false);

                // ELSE statement will run if one of the text views has incorrect value/s, this will also change the color of edit text views.
            } else {
                editO.setTextColor(Color.BLACK);
                editU.setTextColor(Color.BLACK);
                editN.setTextColor(Color.BLACK);
                editT.setTextColor(Color.BLACK);
                editV.setTextColor(Color.BLACK);
                editR.setTextColor(Color.BLACK);
                editS.setTextColor(Color.BLACK);
                editT1.setTextColor(Color.BLACK);
            }

            // catch will run if any exceptions occur inside the try code.
        } catch (Exception e) {
            Toast.makeText(this, "Check Answers2 Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks in red each player box that holds a wrong letter, ignoring case. Empty boxes and the
     * four given boxes are not checked. The 5-point cost is charged on every tap, whether or not a
     * mistake is found, and then saved.
     */
    private void showMistakes() {
        try {

            // if conditions below reflects if the current indicated value was incorrect. this will change the color
            // of the texts view to red and save its state.
            if (!editO.getText().toString().toLowerCase().equals("o") && !editO.getText().toString().equals("")) {
                // If editO holds 'A' it turns red. 'o', 'O' or an empty box leaves it unchanged.
                editO.setTextColor(Color.RED);
            }

            if (!editU.getText().toString().toLowerCase().equals("u") && !editU.getText().toString().equals("")) {
                editU.setTextColor(Color.RED);
            }

            if (!editN.getText().toString().toLowerCase().equals("n") && !editN.getText().toString().equals("")) {
                editN.setTextColor(Color.RED);
            }

            if (!editT.getText().toString().toLowerCase().equals("t") && !editT.getText().toString().equals("")) {
                editT.setTextColor(Color.RED);
            }

            if (!editV.getText().toString().toLowerCase().equals("v") && !editV.getText().toString().equals("")) {
                editV.setTextColor(Color.RED);
            }

            if (!editR.getText().toString().toLowerCase().equals("r") && !editR.getText().toString().equals("")) {
                editR.setTextColor(Color.RED);
            }

            if (!editS.getText().toString().toLowerCase().equals("s") && !editS.getText().toString().equals("")) {
                editS.setTextColor(Color.RED);
            }

            if (!editT1.getText().toString().toLowerCase().equals("t") && !editT1.getText().toString().equals("")) {
                editT1.setTextColor(Color.RED);
            }

            // The deduction comes before saveState so that the lowered score is the one stored.
            minusScore5();
            saveState();

            // this code will run if any exeptions occur in the try code above.
        } catch (Exception e) {
            Toast.makeText(this, "Show Mistakes Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reveals the correct letter only when the focused box is one of the eight player boxes and is
     * empty, and the else-if chain fills at most one box per tap. The 10-point deduction comes
     * before setText because setText fires that box's TextWatcher, which runs checkAnswers
     * (saving, or finishing the level) and moves focus on, so the saved score already includes the
     * cost.
     */
    private void showLetters() {
        try {

            // these checks find which empty edit text view is currently focused. if none is, else statement will
            // produce alert message below.
            if (editO.isFocused() && editO.getText().toString().equals("")) {
                minusScore10();
                editO.setText("O");
            } else if (editU.isFocused() && editU.getText().toString().equals("")) {
                minusScore10();
                editU.setText("U");
            } else if (editN.isFocused() && editN.getText().toString().equals("")) {
                minusScore10();
                editN.setText("N");
            } else if (editT.isFocused() && editT.getText().toString().equals("")) {
                minusScore10();
                editT.setText("T");
            } else if (editV.isFocused() && editV.getText().toString().equals("")) {
                minusScore10();
                editV.setText("V");
            } else if (editR.isFocused() && editR.getText().toString().equals("")) {
                minusScore10();
                editR.setText("R");
            } else if (editS.isFocused() && editS.getText().toString().equals("")) {
                minusScore10();
                editS.setText("S");
            } else if (editT1.isFocused() && editT1.getText().toString().equals("")) {
                minusScore10();
                editT1.setText("T");
            } else {
                // This branch is also reached when the focused box already has a letter or a given
                // box has focus. No score is taken, but state is still saved below.
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }

            saveState();

            // this code will run if any exeptions occur in the try code above.
        } catch (Exception e) {
            Toast.makeText(this, "Show Letters Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // this function will deduct score.
    private void minusScore10() {
        // Takes 10 from the shown score, stopping at 0: 100 becomes 90, 7 becomes 0 with a 'Score
        // is now 0' toast, and 0 stays 0 with no toast. A negative value falls into the second
        // branch and becomes 0. The text must parse as an int; otherwise parseInt throws, and with
        // no try block here the caller's catch handles it.
        L3score = (TextView) findViewById(R.id.tv3_score);

        // integer or number of scores for deductions.
        int scoreWord = Integer.parseInt(L3score.getText().toString());
        if (scoreWord == 0) {
            String minus = Integer.toString(scoreWord - scoreWord);
            L3score.setText(String.valueOf(minus));
        } else if (scoreWord <= 10) {
            String newScore = Integer.toString(scoreWord - scoreWord);
            L3score.setText(newScore);
            Toast.makeText(this, "Score is now 0", Toast.LENGTH_SHORT).show();
        } else if (scoreWord > 10) {

            String minus = Integer.toString(scoreWord - 10);
            L3score.setText(String.valueOf(minus));
            Toast.makeText(this, "-10 Score", Toast.LENGTH_SHORT).show();

        }
    }
    private void minusScore5() {
        // Works like minusScore10 with a step of 5: 100 becomes 95, 3 becomes 0 with a toast, and
        // 0 stays 0 with no toast.
        L3score = (TextView) findViewById(R.id.tv3_score);

        // integer or number of scores for deductions.
        int scoreWord = Integer.parseInt(L3score.getText().toString());
        if (scoreWord == 0) {
            String minus = Integer.toString(scoreWord - scoreWord);
            L3score.setText(String.valueOf(minus));
        } else if (scoreWord <= 5) {
            String newScore = Integer.toString(scoreWord - scoreWord);
            L3score.setText(newScore);
            Toast.makeText(this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        } else if (scoreWord > 5) {

            String minus = Integer.toString(scoreWord - 5);
            L3score.setText(String.valueOf(minus));
            Toast.makeText(this, "-5 Score", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Binds the boxes and their filter, then runs createState, retrieveState and checkAnswers2 in
     * that order. The seed row must exist before it is read, and the boxes must be filled before
     * they are checked. Listeners are attached only after all three.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level3);

        try {
            // editviews or textviews
            editM = (EditText) findViewById(R.id.et3_M);
            editM.setFilters(new InputFilter[] {filter});
            editO = (EditText) findViewById(R.id.et3_O);
            editO.setFilters(new InputFilter[] {filter});
            editU = (EditText) findViewById(R.id.et3_U);
            editU.setFilters(new InputFilter[] {filter});
            editN = (EditText) findViewById(R.id.et3_N);
            editN.setFilters(new InputFilter[] {filter});
            editT = (EditText) findViewById(R.id.et3_T);
            editT.setFilters(new InputFilter[] {filter});
            editE = (EditText) findViewById(R.id.et3_E);
            editE.setFilters(new InputFilter[] {filter});
            editV = (EditText) findViewById(R.id.et3_V);
            editV.setFilters(new InputFilter[] {filter});
            editE1 = (EditText) findViewById(R.id.et3_E1);
            editE1.setFilters(new InputFilter[] {filter});
            editR = (EditText) findViewById(R.id.et3_R);
            editR.setFilters(new InputFilter[] {filter});
            editE2 = (EditText) findViewById(R.id.et3_E2);
            editE2.setFilters(new InputFilter[] {filter});
            editS = (EditText) findViewById(R.id.et3_S);
            editS.setFilters(new InputFilter[] {filter});
            editT1 = (EditText) findViewById(R.id.et3_T1);
            editT1.setFilters(new InputFilter[] {filter});

            L3score = (TextView) findViewById(R.id.tv3_score);

            /* FUNCTIONS to save and retrieve state. */
            createState();
            retrieveState();
            // Besides restoring the solved look, this assigns L3showLetter and L3showMistake.
            // Without it those fields would be null at setOnClickListener below, and the exception
            // would end setup in the catch.
            checkAnswers2();

            // this code will put the cursor pointer of edit text O at the end of its value/s.
            editO.setSelection(editO.getText().length());

            // each box checks the answers on change, and once it has a value the focus moves to the next box.
            editO.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // Runs after each change to editO, including setText from showLetters. Focus moves
                // along O, U, N, T, V, R, S, T1, so the given boxes are skipped. Deleting a letter
                // leaves the box empty, so focus stays in it for retyping.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!editO.getText().toString().equals("")) {
                        // request focus and set cursor pointer in the end of the next edit text value/s.
                        editU.requestFocus();
                        editU.setSelection(editU.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editU.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // Each watcher in the chain calls checkAnswers before moving focus, so the check
                // and save always see the letter just entered.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!editU.getText().toString().equals("")) {
                        // request focus and set cursor pointer in the end of the next edit text value/s.
                        editN.requestFocus();
                        editN.setSelection(editN.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editN.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!editN.getText().toString().equals("")) {
                        // request focus and set cursor pointer in the end of the next edit text value/s.
                        editT.requestFocus();
                        editT.setSelection(editT.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editT.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!editT.getText().toString().equals("")) {
                        // request focus and set cursor pointer in the end of the next edit text value/s.
                        editV.requestFocus();
                        editV.setSelection(editV.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!editV.getText().toString().equals("")) {
                        // request focus and set cursor pointer in the end of the next edit text value/s.
                        editR.requestFocus();
                        editR.setSelection(editR.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editR.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!editR.getText().toString().equals("")) {
                        // request focus and set cursor pointer in the end of the next edit text value/s.
                        editS.requestFocus();
                        editS.setSelection(editS.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editS.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!editS.getText().toString().equals("")) {
                        // request focus and set cursor pointer in the end of the next edit text value/s.
                        editT1.requestFocus();
                        editT1.setSelection(editT1.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            editT1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    // editT1 is the last box in the chain, so here focus goes nowhere after the
                    // check.
                    if (!editT1.getText().toString().equals("")) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // show letter onclick function.
            L3showLetter.setOnClickListener(new View.OnClickListener() {
                // Each tap goes through showLetters, which costs 10 points only when it reveals a
                // letter.
                @Override
                public void onClick(View v) {
                    showLetters();
                }
            });

            // show mistake onclick function.
            L3showMistake.setOnClickListener(new View.OnClickListener() {
                // Each tap goes through showMistakes, which costs 5 points whether or not it finds
                // a wrong letter.
                @Override
                public void onClick(View v) {
                    showMistakes();
                }
            });

            // this code will run if any exceptions occur in the try code.
        } catch (Exception e) {
            // Any failure during setup, such as a missing view id, is shown as a toast. Statements
            // after the failing one, including any later listeners, do not run.
            Toast.makeText(this, "OnCreate Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Saves the letters and score, then opens Levels with a custom transition and finishes.
     * super.onBackPressed is not called, so the default back behaviour does not run.
     */
    @Override
    public void onBackPressed() {
        saveState();

        Intent intent = new Intent(Level3.this, Levels.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }

}
