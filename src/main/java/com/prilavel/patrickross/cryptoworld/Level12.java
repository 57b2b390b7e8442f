/*
 * Runs one level of a letter-guessing puzzle whose answer is spelled across eleven letter boxes,
 * four of which (A, A1, N, N1) come pre-filled and coloured green as hints. onCreate seeds and
 * restores the level's row in the CryptoWorldDB SQLite database. After that, every edit to one of
 * the seven open boxes re-checks all answers, saves the boxes and score, and moves focus to the
 * next open box. Two clickable text views reveal a letter for 10 points or mark wrong letters red
 * for 5 points, both working through the shared score TextView that saveState persists. A fully
 * correct answer locks the boxes, marks question 13 unlocked in tbl_levels and offers a return to
 * the Levels screen, while a music service runs only while this screen is in the foreground and a
 * volume row exists.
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

public class Level12 extends AppCompatActivity {
    //Declare question variables
    EditText answerI, answerS, answerA, answerA1, answerC, answerN, answerE, answerW, answerT, answerO, answerN1;
    /**
     * L12showLetter and L12showMistake serve as the reveal and show-mistakes buttons; they are
     * looked up only inside checkAnswers and checkAnswers2, so one of those must run before their
     * click listeners are set. L12score holds the score as decimal text and is the only place the
     * current score lives between saves.
     */
    TextView L12showLetter, L12showMistake, L12score;

    //Declare validation variables
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Applied to every answer box. Android passes the text being inserted as source; returning an
     * empty string drops it, returning null keeps it unchanged, and any other value replaces it.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // contains tests for a substring, so a single uppercase letter such as "Q" passes,
            // while a lowercase "q", a digit or a pair like "QA" that is not a run of the alphabet
            // is dropped. A deletion arrives as an empty source, which every string contains, so
            // deleting still works.
            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            } else if (source != null && source.length() > 1) {
                String result = source.toString().substring(0, source.toString().length() - 1).toString().toUpperCase();
                return result;
            }
            // A single uppercase letter or an empty source is accepted as typed.
            return null;
        }
    };

    //Check to start or stop the music service
    private void checkvolumeStatus2() {
        // Reads the music switch from tbl_volume, creating the table first so the query has a
        // table to read on a fresh install.
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        Cursor c = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        // Any row whose status is 'volume' turns the game service on; no such row, including an
        // empty table, stops it.
        if (c.moveToFirst()) {
            startService(new Intent(Level12.this, game.class));
        } else {
            stopService(new Intent(Level12.this, game.class));
        }
        c.close();
        db.close();
    }

    //Background music
    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here and restarting in onResume ties the music to this screen being in the
        // foreground.
        stopService(new Intent(this, game.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on first display, since onResume follows onCreate, so the volume setting
        // applies from the start.
        checkvolumeStatus2();
    }

    //Checking if correct answers..
    private void checkAnswers() {
        try {
            // Looked up here because onCreate never assigns these two views; the first call of
            // checkAnswers2 in onCreate sets them before their click listeners are attached.
            L12showLetter = (TextView) findViewById(R.id.tv12_showLetter);
            L12showMistake = (TextView) findViewById(R.id.tv12_showMistake);

            // Each box is lowercased before comparing; the input filter only admits uppercase
            // letters, so "I" becomes "i" and matches. An empty box yields "" and fails the check.
            final String getI = answerI.getText().toString().toLowerCase();
            final String getS = answerS.getText().toString().toLowerCase();
            final String getA = answerA.getText().toString().toLowerCase();
            final String getA1 = answerA1.getText().toString().toLowerCase();
            final String getC = answerC.getText().toString().toLowerCase();
            final String getN = answerN.getText().toString().toLowerCase();
            final String getE = answerE.getText().toString().toLowerCase();
            final String getW = answerW.getText().toString().toLowerCase();
            final String getT = answerT.getText().toString().toLowerCase();
            final String getO = answerO.getText().toString().toLowerCase();
            final String getN1 = answerN1.getText().toString().toLowerCase();

            // All eleven boxes must match at once, in field order i, s, a, a, c, n, e, w, t, o, n;
            // one empty or wrong box sends control to the else branch.
            if (getI.equals("i") && getS.equals("s") && getA.equals("a") && getA1.equals("a") && getC.equals("c") && getN.equals("n") && getE.equals("e") && getW.equals("w") && getT.equals("t") && getO.equals("o") && getN1.equals("n")) {
                answerI.setTextColor(Color.GREEN);
                answerI.setBackgroundColor(Color.GRAY);
                answerS.setTextColor(Color.GREEN);
                answerS.setBackgroundColor(Color.GRAY);
                answerA.setTextColor(Color.GREEN);
                answerA.setBackgroundColor(Color.GRAY);
                answerA1.setTextColor(Color.GREEN);
                answerA1.setBackgroundColor(Color.GRAY);
                answerC.setTextColor(Color.GREEN);
                answerC.setBackgroundColor(Color.GRAY);
                answerN.setTextColor(Color.GREEN);
                answerN.setBackgroundColor(Color.GRAY);
                answerE.setTextColor(Color.GREEN);
                answerE.setBackgroundColor(Color.GRAY);
                answerW.setTextColor(Color.GREEN);
                answerW.setBackgroundColor(Color.GRAY);
                answerT.setTextColor(Color.GREEN);
                answerT.setBackgroundColor(Color.GRAY);
                answerO.setTextColor(Color.GREEN);
                answerO.setBackgroundColor(Color.GRAY);
                answerN1.setTextColor(Color.GREEN);
                answerN1.setBackgroundColor(Color.GRAY);
                // Disabling the boxes stops further edits, and disabling the two text views stops
                // their clicks, so no more letters can be revealed and no more points lost once
                // the level is solved.
                answerI.setEnabled(false);
                answerS.setEnabled(false);
                answerA.setEnabled(false);
                answerA1.setEnabled(false);
                answerC.setEnabled(false);
                answerN.setEnabled(false);
                answerE.setEnabled(false);
                answerW.setEnabled(false);
                answerT.setEnabled(false);
                answerO.setEnabled(false);
                answerN1.setEnabled(false);
                // After the lock, the state is saved and the next level unlocked before the dialog
                // is shown, so the progress is stored even if the user leaves without pressing a
                // button.
                L12showLetter.setEnabled(false);
                L12showMistake.setEnabled(false);
                //SAVE STATE TO SQLITE
                saveState();

                //UNLOCK NEXT LEVEL
                unlockNextLevel();

                //PROMPT DIALOG
                new AlertDialog.Builder(Level12.this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage("Wow, you've completed the level, and your score is: " + L12score.getText().toString() +  "! Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes returns to the Levels screen and finishes this activity; No
                                // has a null listener, so the dialog just closes and the locked
                                // puzzle stays on screen.
                                Intent L12Intent = new Intent(Level12.this, Levels.class);
                                startActivity(L12Intent);
                                finish();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            } else {
                // Only the seven player-filled boxes are reset to black, which clears any red left
                // by showMistakes; the hint boxes A, A1, N and N1 keep the green from InitialHint.
                answerI.setTextColor(Color.BLACK);
                answerS.setTextColor(Color.BLACK);
                answerC.setTextColor(Color.BLACK);
                answerE.setTextColor(Color.BLACK);
                answerW.setTextColor(Color.BLACK);
                answerT.setTextColor(Color.BLACK);
                answerO.setTextColor(Color.BLACK);
                // Because the text watchers call checkAnswers on every change, this saves the
                // boxes and score after each keystroke, not only when the level is solved.
                saveState();
            }
        } catch (Exception e) {
            // Any exception, including a null view, is shown as a long toast and the rest of the
            // check is skipped.
            Toast.makeText(Level12.this, "Check Answer Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Unlocking next level
    private void unlockNextLevel() {
        try {
            // Opens the shared database and makes sure tbl_levels exists; if it already exists
            // with other columns, CREATE TABLE IF NOT EXISTS leaves it unchanged.
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");

            // An UPDATE only changes rows that already exist; if tbl_levels has no row with
            // question '13', nothing is unlocked and no error is raised.
            db.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '13';");
            db.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '12';");
            db.close();
        } catch (Exception e) {
            Toast.makeText(Level12.this, "Unlock Next Level Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Initial Letters
    private void InitialHint() {
        // Marks the four given letters green. retrieveState calls this after putting the saved
        // text back, so the colour is reapplied on every restore.
        answerA.setTextColor(Color.GREEN);
        answerA1.setTextColor(Color.GREEN);
        answerN.setTextColor(Color.GREEN);
        answerN1.setTextColor(Color.GREEN);
    }

    //Creating state
    private void createState() {
        try {
            L12score = (TextView) findViewById(R.id.tv12_score);

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            // Column positions matter: retrieveState reads by index, with 0 = id, 1 = score and 2
            // to 12 = letter1 to letter11 for boxes I, S, A, A1, C, N, E, W, T, O, N1 in that
            // order.
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state12(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR);");

            // This runs on every onCreate, but inserts only while the table is empty, so
            // tbl_state12 holds one row with id '12' for saveState and retrieveState.
            Cursor seeded = db.rawQuery("SELECT * FROM tbl_state12", null);
            if (!seeded.moveToFirst()) {
                // The seed starts the score at 100 and pre-fills the hint letters: letter3 and
                // letter4 hold A for boxes A and A1, and letter6 and letter11 hold N for boxes N
                // and N1.
                db.execSQL("INSERT INTO tbl_state12 VALUES('12', '100', '', '', 'A', 'A', '', 'N', '', '', '', '', 'N');");
            }
            seeded.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(Level12.this, "Create State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Save State
    private void saveState() {
        try {
            // The views are looked up again on each call, so saveState does not depend on the
            // fields having been set earlier; setFilters replaces each box's filter list with this
            // single filter every time.
            answerI = (EditText) findViewById(R.id.et12_I);
            answerI.setFilters(new InputFilter[] { filter });
            answerS = (EditText) findViewById(R.id.et12_S);
            answerS.setFilters(new InputFilter[] { filter });
            answerA = (EditText) findViewById(R.id.et12_A);
            answerA.setFilters(new InputFilter[] { filter });
            answerA1 = (EditText) findViewById(R.id.et12_A1);
            answerA1.setFilters(new InputFilter[] { filter });
            answerC = (EditText) findViewById(R.id.et12_C);
            answerC.setFilters(new InputFilter[] { filter });
            answerN = (EditText) findViewById(R.id.et12_N);
            answerN.setFilters(new InputFilter[] { filter });
            answerE = (EditText) findViewById(R.id.et12_E);
            answerE.setFilters(new InputFilter[] { filter });
            answerW = (EditText) findViewById(R.id.et12_W);
            answerW.setFilters(new InputFilter[] { filter });
            answerT = (EditText) findViewById(R.id.et12_T);
            answerT.setFilters(new InputFilter[] { filter });
            answerO = (EditText) findViewById(R.id.et12_O);
            answerO.setFilters(new InputFilter[] { filter });
            answerN1 = (EditText) findViewById(R.id.et12_N1);
            answerN1.setFilters(new InputFilter[] { filter });
            L12score = (TextView) findViewById(R.id.tv12_score);

            // The score is saved exactly as the displayed text, for example "95"; no check is made
            // that it is numeric.
            final String getScore = L12score.getText().toString();

            //User's inputs
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state12(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR);");
            // Values go in as bind arguments in field order I, S, A, A1, C, N, E, W, T, O, N1,
            // matching letter1 to letter11. WHERE id = '12' only touches the row seeded by
            // createState, so without that row nothing is written. The same score text is then
            // written to the tbl_levels row for question '12'.
            db.execSQL("UPDATE tbl_state12 SET id = '12', score = ?, letter1 = ?, letter2 = ?, letter3 = ?, letter4 = ?, letter5 = ?, letter6 = ?, letter7 = ?, letter8 = ?, letter9 = ?, letter10 = ?, letter11 = ? WHERE id = '12';",
                    new Object[] { getScore, answerI.getText().toString(), answerS.getText().toString(), answerA.getText().toString(), answerA1.getText().toString(), answerC.getText().toString(), answerN.getText().toString(), answerE.getText().toString(), answerW.getText().toString(), answerT.getText().toString(), answerO.getText().toString(), answerN1.getText().toString() });

            //Score
            db.execSQL("UPDATE tbl_levels SET score = ? WHERE question = '12'", new Object[] { getScore });
            db.close();
        } catch (Exception e) {
            Toast.makeText(Level12.this, "Save State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Retrieve State
    private void retrieveState() {
        try {
            // Unlike saveState, this does not look up L12score; onCreate assigns it before this is
            // called, and a null score view would send control to the catch below.
            answerI = (EditText) findViewById(R.id.et12_I);
            answerI.setFilters(new InputFilter[] { filter });
            answerS = (EditText) findViewById(R.id.et12_S);
            answerS.setFilters(new InputFilter[] { filter });
            answerA = (EditText) findViewById(R.id.et12_A);
            answerA.setFilters(new InputFilter[] { filter });
            answerA1 = (EditText) findViewById(R.id.et12_A1);
            answerA1.setFilters(new InputFilter[] { filter });
            answerC = (EditText) findViewById(R.id.et12_C);
            answerC.setFilters(new InputFilter[] { filter });
            answerN = (EditText) findViewById(R.id.et12_N);
            answerN.setFilters(new InputFilter[] { filter });
            answerE = (EditText) findViewById(R.id.et12_E);
            answerE.setFilters(new InputFilter[] { filter });
            answerW = (EditText) findViewById(R.id.et12_W);
            answerW.setFilters(new InputFilter[] { filter });
            answerT = (EditText) findViewById(R.id.et12_T);
            answerT.setFilters(new InputFilter[] { filter });
            answerO = (EditText) findViewById(R.id.et12_O);
            answerO.setFilters(new InputFilter[] { filter });
            answerN1 = (EditText) findViewById(R.id.et12_N1);
            answerN1.setFilters(new InputFilter[] { filter });

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state12(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR);");
            // The id filter picks the single row seeded by createState; if it is missing,
            // moveToFirst returns false and the boxes keep their layout text, without the hint
            // colours.
            Cursor c = db.rawQuery("SELECT * FROM tbl_state12 WHERE id = '12' ", null);
            if (c.moveToFirst()) {
                L12score.setText(c.getString(1));
                answerI.setText(c.getString(2));
                answerS.setText(c.getString(3));
                answerA.setText(c.getString(4));
                answerA1.setText(c.getString(5));
                answerC.setText(c.getString(6));
                answerN.setText(c.getString(7));
                answerE.setText(c.getString(8));
                answerW.setText(c.getString(9));
                answerT.setText(c.getString(10));
                answerO.setText(c.getString(11));
                answerN1.setText(c.getString(12));
                InitialHint();
            }
            c.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(Level12.this, "Retrieve State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Hide mistakes
    private void checkAnswers2() {
        // Same check and colouring as checkAnswers, but with no save, unlock or dialog; onCreate
        // uses it to redraw a solved or partly filled level without repeating those side effects.
        try {
            L12showLetter = (TextView) findViewById(R.id.tv12_showLetter);
            L12showMistake = (TextView) findViewById(R.id.tv12_showMistake);

            final String getI = answerI.getText().toString().toLowerCase();
            final String getS = answerS.getText().toString().toLowerCase();
            final String getA = answerA.getText().toString().toLowerCase();
            final String getA1 = answerA1.getText().toString().toLowerCase();
            final String getC = answerC.getText().toString().toLowerCase();
            final String getN = answerN.getText().toString().toLowerCase();
            final String getE = answerE.getText().toString().toLowerCase();
            final String getW = answerW.getText().toString().toLowerCase();
            final String getT = answerT.getText().toString().toLowerCase();
            final String getO = answerO.getText().toString().toLowerCase();
            final String getN1 = answerN1.getText().toString().toLowerCase();

            if (getI.equals("i") && getS.equals("s") && getA.equals("a") && getA1.equals("a") && getC.equals("c") && getN.equals("n") && getE.equals("e") && getW.equals("w") && getT.equals("t") && getO.equals("o") && getN1.equals("n")) {
                answerI.setTextColor(Color.GREEN);
                answerI.setBackgroundColor(Color.GRAY);
                answerS.setTextColor(Color.GREEN);
                answerS.setBackgroundColor(Color.GRAY);
                answerA.setTextColor(Color.GREEN);
                answerA.setBackgroundColor(Color.GRAY);
                answerA1.setTextColor(Color.GREEN);
                answerA1.setBackgroundColor(Color.GRAY);
                answerC.setTextColor(Color.GREEN);
                answerC.setBackgroundColor(Color.GRAY);
                answerN.setTextColor(Color.GREEN);
                answerN.setBackgroundColor(Color.GRAY);
                answerE.setTextColor(Color.GREEN);
                answerE.setBackgroundColor(Color.GRAY);
                answerW.setTextColor(Color.GREEN);
                answerW.setBackgroundColor(Color.GRAY);
                answerT.setTextColor(Color.GREEN);
                answerT.setBackgroundColor(Color.GRAY);
                answerO.setTextColor(Color.GREEN);
                answerO.setBackgroundColor(Color.GRAY);
                answerN1.setTextColor(Color.GREEN);
                answerN1.setBackgroundColor(Color.GRAY);
                answerI.setEnabled(false);
                answerS.setEnabled(false);
                answerA.setEnabled(false);
                answerA1.setEnabled(false);
                answerC.setEnabled(false);
                answerN.setEnabled(false);
                answerE.setEnabled(false);
                answerW.setEnabled(false);
                answerT.setEnabled(false);
                answerO.setEnabled(false);
                answerN1.setEnabled(false);
                L12showLetter.setEnabled(false);
                L12showMistake.setEnabled(false);
            } else {
                // As in checkAnswers, only the seven open boxes go back to black.
                answerI.setTextColor(Color.BLACK);
                answerS.setTextColor(Color.BLACK);
                answerC.setTextColor(Color.BLACK);
                answerE.setTextColor(Color.BLACK);
                answerW.setTextColor(Color.BLACK);
                answerT.setTextColor(Color.BLACK);
                answerO.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {
            Toast.makeText(Level12.this, "Check Answers2 Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Show wrong answers
    private void showMistakes() {
        try {
            // For each of the seven open boxes, text that is present and wrong turns red; an empty
            // box is left as it is, and the hint boxes are never checked. The red lasts until the
            // next edit, whose checkAnswers call resets these boxes to black.
            if (!answerI.getText().toString().toLowerCase().equals("i")) {
                if (!answerI.getText().toString().equals("")) {
                    answerI.setTextColor(Color.RED);
                }
            }
            if (!answerS.getText().toString().toLowerCase().equals("s")) {
                if (!answerS.getText().toString().equals("")) {
                    answerS.setTextColor(Color.RED);
                }
            }
            if (!answerC.getText().toString().toLowerCase().equals("c")) {
                if (!answerC.getText().toString().equals("")) {
                    answerC.setTextColor(Color.RED);
                }
            }
            if (!answerE.getText().toString().toLowerCase().equals("e")) {
                if (!answerE.getText().toString().equals("")) {
                    answerE.setTextColor(Color.RED);
                }
            }
            if (!answerW.getText().toString().toLowerCase().equals("w")) {
                if (!answerW.getText().toString().equals("")) {
                    answerW.setTextColor(Color.RED);
                }
            }
            if (!answerT.getText().toString().toLowerCase().equals("t")) {
                if (!answerT.getText().toString().equals("")) {
                    answerT.setTextColor(Color.RED);
                }
            }
            if (!answerO.getText().toString().toLowerCase().equals("o")) {
                if (!answerO.getText().toString().equals("")) {
                    answerO.setTextColor(Color.RED);
                }
            }
            // The 5-point cost is taken on every press, whether or not any box turned red, and the
            // lowered score is then saved.
            minusScore5();
            saveState();
        } catch (Exception e) {
            Toast.makeText(Level12.this, "Show Mistakes Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //Show correct letter
    private void showLetters() {
        try {
            // Only the first box, in the order I, S, C, E, W, T, O, that both has focus and is
            // empty gets a letter; since only one view holds focus, at most one letter is revealed
            // per press.
            if (answerI.isFocused() && answerI.getText().toString().equals("")) {
                // The score is cut before setText because setText fires the box's text watcher,
                // which runs checkAnswers and its save; that way the saved score and any
                // completion dialog already show the lower value. The watcher also moves focus to
                // the next open box.
                minusScore10();
                answerI.setText("I");
            } else if (answerS.isFocused() && answerS.getText().toString().equals("")) {
                minusScore10();
                answerS.setText("S");
            } else if (answerC.isFocused() && answerC.getText().toString().equals("")) {
                minusScore10();
                answerC.setText("C");
            } else if (answerE.isFocused() && answerE.getText().toString().equals("")) {
                minusScore10();
                answerE.setText("E");
            } else if (answerW.isFocused() && answerW.getText().toString().equals("")) {
                minusScore10();
                answerW.setText("W");
            } else if (answerT.isFocused() && answerT.getText().toString().equals("")) {
                minusScore10();
                answerT.setText("T");
            } else if (answerO.isFocused() && answerO.getText().toString().equals("")) {
                minusScore10();
                answerO.setText("O");
            } else {
                // A focused box that already has text, a focused hint box or no focused box ends
                // up here, with no points taken.
                Toast.makeText(Level12.this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }
            // Saves after either outcome; when a letter was revealed, this repeats the save
            // already made through the text watcher.
            saveState();
        } catch (Exception e) {
            Toast.makeText(Level12.this, "Show Letters Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //Minus Score
    private void minusScore10() {
        // Looks the score view up again, then parses its text. Text that is not an integer makes
        // parseInt throw; with no catch here, the exception ends the calling method in its own
        // catch, so no letter is revealed.
        L12score = (TextView) findViewById(R.id.tv12_score);
        final int getScore = Integer.parseInt(L12score.getText().toString());

        // The score never drops below 0: 0 stays 0 silently, any value up to 10 (negatives
        // included) becomes 0 with a toast, and larger values lose 10. For example, 7 becomes 0
        // and 25 becomes 15.
        if (getScore == 0) {
            final int minusScore = getScore - getScore;
            final String minusscore10 = Integer.toString(minusScore);
            L12score.setText(minusscore10);
        } else if (getScore <= 10) {
            final int minusScore = getScore - getScore;
            final String minusscore10 = Integer.toString(minusScore);
            L12score.setText(minusscore10);
            Toast.makeText(Level12.this, "Score is now 0", Toast.LENGTH_SHORT).show();
        } else if (getScore > 10){
            final int minusScore = getScore - 10;
            final String minusscore10 = Integer.toString(minusScore);
            L12score.setText(minusscore10);
            Toast.makeText(Level12.this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }

    //Minus Score
    private void minusScore5() {
        // Same clamping as minusScore10 with a step of 5: 0 stays 0, 1 to 5 or a negative value
        // becomes 0 with a toast, and 100 becomes 95. A non-numeric score text throws out to the
        // catch in showMistakes, which then skips the save.
        L12score = (TextView) findViewById(R.id.tv12_score);
        final int getScore = Integer.parseInt(L12score.getText().toString());

        if (getScore == 0) {
            final int minusScore = getScore - getScore;
            final String minusscore5 = Integer.toString(minusScore);
            L12score.setText(minusscore5);
        } else if (getScore <= 5) {
            final int minusScore = getScore - getScore;
            final String minusscore5 = Integer.toString(minusScore);
            L12score.setText(minusscore5);
            Toast.makeText(Level12.this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        } else if (getScore > 5){
            final int minusScore = getScore - 5;
            final String minusscore5 = Integer.toString(minusScore);
            L12score.setText(minusscore5);
            Toast.makeText(Level12.this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or the lookups would return null.
        setContentView(R.layout.activity_level12);

        try {
            answerI = (EditText) findViewById(R.id.et12_I);
            // setFilters swaps in a one-element array, so this filter is the box's only input
            // filter.
            answerI.setFilters(new InputFilter[] { filter });
            answerS = (EditText) findViewById(R.id.et12_S);
            answerS.setFilters(new InputFilter[] { filter });
            answerA = (EditText) findViewById(R.id.et12_A);
            answerA.setFilters(new InputFilter[] { filter });
            answerA1 = (EditText) findViewById(R.id.et12_A1);
            answerA1.setFilters(new InputFilter[] { filter });
            answerC = (EditText) findViewById(R.id.et12_C);
            answerC.setFilters(new InputFilter[] { filter });
            answerN = (EditText) findViewById(R.id.et12_N);
            answerN.setFilters(new InputFilter[] { filter });
            answerE = (EditText) findViewById(R.id.et12_E);
            answerE.setFilters(new InputFilter[] { filter });
            answerW = (EditText) findViewById(R.id.et12_W);
            answerW.setFilters(new InputFilter[] { filter });
            answerT = (EditText) findViewById(R.id.et12_T);
            answerT.setFilters(new InputFilter[] { filter });
            answerO = (EditText) findViewById(R.id.et12_O);
            answerO.setFilters(new InputFilter[] { filter });
            answerN1 = (EditText) findViewById(R.id.et12_N1);
            answerN1.setFilters(new InputFilter[] { filter });
            L12score = (TextView) findViewById(R.id.tv12_score);

            // Order matters: createState makes sure the table and seed row exist, retrieveState
            // then puts the saved text and score back, and checkAnswers2 colours the boxes from
            // that text. checkAnswers2 also assigns L12showLetter and L12showMistake, which the
            // click listeners further down need.
            createState();
            retrieveState();
            checkAnswers2();

            // Puts the cursor after any restored letter in the first box.
            answerI.setSelection(answerI.getText().length());
            // Each open box gets a watcher that re-checks the whole puzzle on every change and,
            // once the box holds text, moves focus and cursor to the next open box. The hint boxes
            // have no watcher, so edits there trigger no check or save.
            answerI.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // checkAnswers runs before focus moves, so a solving keystroke locks the boxes
                    // and saves before the next box is focused.
                    checkAnswers();
                    final String getAnswer = answerI.getText().toString();
                    // Deleting the letter leaves the box empty, so focus stays put and the player
                    // can retype.
                    if (!getAnswer.equals("")) {
                        answerS.requestFocus();
                        answerS.setSelection(answerS.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // S hands focus to C, skipping the hint boxes A and A1.
            answerS.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    checkAnswers();
                    final String getAnswer = answerS.getText().toString();
                    if (!getAnswer.equals("")) {
                        answerC.requestFocus();
                        answerC.setSelection(answerC.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // C hands focus to E, skipping the hint box N.
            answerC.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    checkAnswers();
                    final String getAnswer = answerC.getText().toString();
                    if (!getAnswer.equals("")) {
                        answerE.requestFocus();
                        answerE.setSelection(answerE.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // E, W and T each pass focus to the next open box of the answer.
            answerE.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    checkAnswers();
                    final String getAnswer = answerE.getText().toString();
                    if (!getAnswer.equals("")) {
                        answerW.requestFocus();
                        answerW.setSelection(answerW.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            answerW.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    checkAnswers();
                    final String getAnswer = answerW.getText().toString();
                    if (!getAnswer.equals("")) {
                        answerT.requestFocus();
                        answerT.setSelection(answerT.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            answerT.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    checkAnswers();
                    final String getAnswer = answerT.getText().toString();
                    if (!getAnswer.equals("")) {
                        answerO.requestFocus();
                        answerO.setSelection(answerO.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // O is the last open box, so its watcher only re-checks the answer and moves focus
            // nowhere.
            answerO.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    checkAnswers();
                    final String getAnswer = answerO.getText().toString();
                    if (!getAnswer.equals("")) {

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Revealing costs 10 points and acts only on an open, empty box that currently has
            // focus.
            L12showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLetters();
                }
            });

            // Marking wrong letters costs 5 points per tap.
            L12showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMistakes();
                }
            });
        } catch (Exception e) {
            // A failure anywhere in setup, such as a missing view id, shows a toast and leaves the
            // remaining listeners unattached.
            Toast.makeText(Level12.this, "OnCreate Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the Levels screen instead of the previous activity, and super is not
        // called, so the default back handling does not run.
        Intent intent = new Intent(this, Levels.class);
        startActivity(intent);
        // overridePendingTransition must follow startActivity directly to apply the custom enter
        // and exit animations.
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
