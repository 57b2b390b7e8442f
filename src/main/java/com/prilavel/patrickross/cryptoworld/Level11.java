/*
 * Runs one word puzzle whose nine single-letter boxes must read f, l, u, t, t, e, r, b, y, and
 * saves progress to the CryptoWorldDB SQLite database. onCreate binds the boxes, seeds the single
 * tbl_state11 row through createState, restores letters and score through retrieveState, and
 * redraws an already solved board through checkAnswers2. Only after that does it attach the text
 * watchers, so restoring text does not set them off. Each edit runs checkAnswers, which saves
 * state and, once every box matches, locks the board, unlocks row '12' in tbl_levels and offers a
 * return to the levels menu. Two hint actions cost points without taking the score below 0, and
 * the game service is started or stopped from a flag row in tbl_volume.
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
 * Several methods re-fetch the views with findViewById instead of relying only on the fields. The
 * L, T1 and T2 boxes hold the seeded hint letters and are left out of the focus chain, the colour
 * resets and both hint actions.
 */
public class Level11 extends AppCompatActivity
{
    /**
     * Boxes in answer order F, L, U, T1, T2, E, R, B, Y map to columns letter1 through letter9 of
     * tbl_state11 in both saveState and retrieveState.
     */
    EditText letterBoxF, letterBoxU, letterBoxE, letterBoxR, letterBoxB, letterBoxY,letterBoxL, letterBoxT1, letterBoxT2;
    /**
     * L11showLetter and L11showMistake are assigned only inside checkAnswers and checkAnswers2, so
     * they stay null until one of those has run.
     */
    TextView L11score, L11showLetter, L11showMistake;

    /**
     * Only uppercase A to Z. The filter tests input with contains, so any contiguous run of this
     * string passes, for example 'C' or 'CD', while 'c' or 'DC' is dropped.
     */
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * One shared filter instance is installed on all nine boxes, and it is installed again each
     * time the boxes are re-bound.
     */
    private InputFilter filter = new InputFilter()
    {

        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
        {
            // Returning "" discards the inserted text. An empty source, as on a deletion, passes
            // this test because every string contains "".
            if (source != null && !blockCharacterSet.contains("" + source))
            {
                return "";
            } else if (source != null && source.length() > 1)
            {
                // A run longer than one character that passed the test loses its last character
                // and is uppercased, so inserting "AB" keeps "A" and inserting "ABC" keeps "AB".
                return source.toString().substring(0,source.toString().length()-1).toString().toUpperCase();
            } else
            {
                // Null tells the framework to keep the source unchanged, which is what lets a
                // single capital letter or a deletion through.
                return null;
            }
        }
    };

    /**
     * Creates tbl_volume on first use. It starts the game service if any row has status 'volume'
     * and stops it otherwise, so an empty table means the service is stopped.
     */
    private void checkvolumeStatus2()
    {
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB",Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");

        Cursor c = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'",null);

        if (c.moveToFirst())
        {
            startService(new Intent(Level11.this, game.class));
        }
        else
        {
            stopService(new Intent(Level11.this, game.class));
        }
        c.close();
        db.close();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stopping on every pause means the service runs only while this screen is in front.
        // onResume decides again whether to start it.
        stopService(new Intent(Level11.this, game.class));
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Restarts the service after each pause, but only when the tbl_volume flag row is present.
        checkvolumeStatus2();
    }

    /**
     * Runs from every box's onTextChanged. Each box is lowercased before comparison, so the
     * uppercase letters the filter allows still match. An empty box never equals its letter, so a
     * partly filled board takes the else branch.
     */
    private void checkAnswers()
    {
        try
        {
            L11showLetter = findViewById(R.id.tv11_showLetter);
            L11showMistake = findViewById(R.id.tv11_showMistake);

            String letterBoxF1 = letterBoxF.getText().toString().toLowerCase();
            String letterBoxL1 = letterBoxL.getText().toString().toLowerCase();
            String letterBoxU1 = letterBoxU.getText().toString().toLowerCase();
            String letterBoxT11 = letterBoxT1.getText().toString().toLowerCase();
            String letterBoxT22 = letterBoxT2.getText().toString().toLowerCase();
            String letterBoxE1 = letterBoxE.getText().toString().toLowerCase();
            String letterBoxR1 = letterBoxR.getText().toString().toLowerCase();
            String letterBoxB1 = letterBoxB.getText().toString().toLowerCase();
            String letterBoxY1 = letterBoxY.getText().toString().toLowerCase();

            // All nine must match at once. For example, if every box is right but B is empty, ""
            // does not equal "b", so the board stays editable.
            if
            (
                    letterBoxF1.equals("f") && letterBoxL1.equals("l") && letterBoxU1.equals("u") &&
                            letterBoxT11.equals("t") && letterBoxT22.equals("t") && letterBoxE1.equals("e") &&
                            letterBoxR1.equals("r") && letterBoxB1.equals("b") && letterBoxY1.equals("y")
            )
            {
                letterBoxF.setTextColor(Color.GREEN);
                letterBoxF.setBackgroundColor(Color.GRAY);
                letterBoxL.setTextColor(Color.GREEN);
                letterBoxL.setBackgroundColor(Color.GRAY);
                letterBoxU.setTextColor(Color.GREEN);
                letterBoxU.setBackgroundColor(Color.GRAY);
                letterBoxT1.setTextColor(Color.GREEN);
                letterBoxT1.setBackgroundColor(Color.GRAY);
                letterBoxT2.setTextColor(Color.GREEN);
                letterBoxT2.setBackgroundColor(Color.GRAY);
                letterBoxE.setTextColor(Color.GREEN);
                letterBoxE.setBackgroundColor(Color.GRAY);
                letterBoxR.setTextColor(Color.GREEN);
                letterBoxR.setBackgroundColor(Color.GRAY);
                letterBoxB.setTextColor(Color.GREEN);
                letterBoxB.setBackgroundColor(Color.GRAY);
                letterBoxY.setTextColor(Color.GREEN);
                letterBoxY.setBackgroundColor(Color.GRAY);
                // Disabling the boxes stops further edits, so the watchers cannot run checkAnswers
                // again after a solve. The hint views are disabled too, so their click listeners
                // no longer fire and no more points can be spent.
                letterBoxF.setEnabled(false);
                letterBoxL.setEnabled(false);
                letterBoxU.setEnabled(false);
                letterBoxT1.setEnabled(false);
                letterBoxT2.setEnabled(false);
                letterBoxE.setEnabled(false);
                letterBoxR.setEnabled(false);
                letterBoxB.setEnabled(false);
                letterBoxY.setEnabled(false);
                L11showLetter.setEnabled(false);
                L11showMistake.setEnabled(false);

                // saveState writes the final letters and score before unlockNextLevel runs, so
                // tbl_levels already holds the score of this solve.
                saveState();
                unlockNextLevel();

                // The dialog quotes the score as shown on screen. Yes opens Levels and finishes
                // this activity; No only closes the dialog and leaves the solved board in place.
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage
                                (
                                        "Wow, you've completed the level, and your score is: "+L11score.getText().toString()+"! Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Intent i = new Intent(Level11.this, Levels.class);
                                startActivity(i);
                                finish();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
            else
            {
                // Only the six non-hint boxes go back to black, which clears any red left by
                // showMistakes. L, T1 and T2 keep the green set by InitialHint.
                letterBoxF.setTextColor(Color.BLACK);
                letterBoxU.setTextColor(Color.BLACK);
                letterBoxE.setTextColor(Color.BLACK);
                letterBoxR.setTextColor(Color.BLACK);
                letterBoxB.setTextColor(Color.BLACK);
                letterBoxY.setTextColor(Color.BLACK);
                // Saving here means every incomplete or wrong edit is written to tbl_state11, with
                // the score copied into tbl_levels.
                saveState();
            }
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Check Answer Error: "+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks row '12' of tbl_levels as unlocked. It only updates existing rows, so nothing changes
     * when no row with that question exists. Any SQL error is shown as a toast.
     */
    private void unlockNextLevel()
    {
        try
        {
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB",Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");

            db.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '12';");
            db.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '11';");
            db.close();
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Unlock Next Level Error: "+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Colours the three boxes that createState seeds with L, T and T green to mark them as given
     * letters. retrieveState calls it after each restore.
     */
    private void InitialHint()
    {
        letterBoxL.setTextColor(Color.GREEN);
        letterBoxT1.setTextColor(Color.GREEN);
        letterBoxT2.setTextColor(Color.GREEN);
    }

    /**
     * Must run before retrieveState, which restores only when a row with id '11' exists.
     */
    private void createState()
    {
        try
        {
            L11score = findViewById(R.id.tv11_score);

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB",Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state11(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR);");
            // This runs on every onCreate, but inserts only while the table is empty, so
            // tbl_state11 holds one row with id '11' for saveState and retrieveState.
            Cursor seeded = db.rawQuery("SELECT * FROM tbl_state11", null);
            if (!seeded.moveToFirst()) {
                // Seed values: score 100, letter2 'L', letter4 'T', letter5 'T'. The L, T1 and T2
                // boxes start filled and the other six start empty.
                db.execSQL("INSERT INTO tbl_state11 VALUES('11', '100', '', 'L', '', 'T', 'T', '', '', '', '');");
            }
            seeded.close();
            db.close();
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Create State Error: "+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Re-fetches the nine boxes and reinstalls the filter before reading them. It then overwrites
     * the single row with id '11' from the screen. The UPDATE matches nothing if createState never
     * inserted that row.
     */
    private void saveState()
    {
        try
        {
            letterBoxF = findViewById(R.id.et11_F);
            letterBoxF.setFilters(new InputFilter[]{filter});
            letterBoxL = findViewById(R.id.et11_L);
            letterBoxL.setFilters(new InputFilter[]{filter});
            letterBoxU = findViewById(R.id.et11_U);
            letterBoxU.setFilters(new InputFilter[]{filter});
            letterBoxT1 = findViewById(R.id.et11_T);
            letterBoxT1.setFilters(new InputFilter[]{filter});
            letterBoxT2 = findViewById(R.id.et11_T1);
            letterBoxT2.setFilters(new InputFilter[]{filter});
            letterBoxE = findViewById(R.id.et11_E);
            letterBoxE.setFilters(new InputFilter[]{filter});
            letterBoxR = findViewById(R.id.et11_R);
            letterBoxR.setFilters(new InputFilter[]{filter});
            letterBoxB = findViewById(R.id.et11_B);
            letterBoxB.setFilters(new InputFilter[]{filter});
            letterBoxY = findViewById(R.id.et11_Y);
            letterBoxY.setFilters(new InputFilter[]{filter});
            L11score = findViewById(R.id.tv11_score);

            // The score is stored as the view's text, for example "90". minusScore5 and
            // minusScore10 later parse it back with Integer.parseInt.
            String score = L11score.getText().toString();

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB",Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state11(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR);");
            db.execSQL("UPDATE tbl_state11 SET id = '11', score = '"+score+"', letter1='"+letterBoxF.getText().toString()+"', letter2 = '"+letterBoxL.getText().toString()+"', letter3 = '"+letterBoxU.getText().toString()+"', letter4 = '"+letterBoxT1.getText().toString()+"', letter5 = '"+letterBoxT2.getText().toString()+"', letter6 = '"+letterBoxE.getText().toString()+"', letter7 = '"+letterBoxR.getText().toString()+"', letter8 = '"+letterBoxB.getText().toString()+"', letter9 = '"+letterBoxY.getText().toString()+"'  WHERE id = '11';");
            // The same score string goes to row '11' of tbl_levels, so the level list sees the
            // current points even before the level is solved.
            db.execSQL("UPDATE tbl_levels SET score = '"+score+"' WHERE question = '11'");
            db.close();
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Save State Error: "+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Cursor columns follow the CREATE TABLE order: index 0 is id, 1 is score, and 2 to 10 are the
     * boxes F, L, U, T1, T2, E, R, B, Y. It writes into L11score without binding it, relying on
     * onCreate and createState having done so.
     */
    private void retrieveState()
    {
        try
        {
            letterBoxF = findViewById(R.id.et11_F);
            letterBoxF.setFilters(new InputFilter[]{filter});
            letterBoxL = findViewById(R.id.et11_L);
            letterBoxL.setFilters(new InputFilter[]{filter});
            letterBoxU = findViewById(R.id.et11_U);
            letterBoxU.setFilters(new InputFilter[]{filter});
            letterBoxT1 = findViewById(R.id.et11_T);
            letterBoxT1.setFilters(new InputFilter[]{filter});
            letterBoxT2 = findViewById(R.id.et11_T1);
            letterBoxT2.setFilters(new InputFilter[]{filter});
            letterBoxE = findViewById(R.id.et11_E);
            letterBoxE.setFilters(new InputFilter[]{filter});
            letterBoxR = findViewById(R.id.et11_R);
            letterBoxR.setFilters(new InputFilter[]{filter});
            letterBoxB = findViewById(R.id.et11_B);
            letterBoxB.setFilters(new InputFilter[]{filter});
            letterBoxY = findViewById(R.id.et11_Y);
            letterBoxY.setFilters(new InputFilter[]{filter});

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB",Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state11(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR);");
            Cursor c = db.rawQuery("SELECT * FROM tbl_state11 WHERE id = '11' ", null);

            // With no saved row, the boxes keep their layout text and InitialHint does not run.
            if (c.moveToFirst())
            {
                L11score.setText(c.getString(1));
                letterBoxF.setText(c.getString(2));
                letterBoxL.setText(c.getString(3));
                letterBoxU.setText(c.getString(4));
                letterBoxT1.setText(c.getString(5));
                letterBoxT2.setText(c.getString(6));
                letterBoxE.setText(c.getString(7));
                letterBoxR.setText(c.getString(8));
                letterBoxB.setText(c.getString(9));
                letterBoxY.setText(c.getString(10));
                InitialHint();
            }
            c.close();
            db.close();
        }
        catch (Exception e)
        {
            Toast.makeText(this, "Retrieve State Error: "+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the same test and colouring as checkAnswers, but without saving, unlocking or
     * showing the dialog. This lets onCreate redraw a level solved earlier without repeating those
     * steps.
     */
    private void checkAnswers2()
    {
        try
        {
            // Inside onCreate these are the only bindings of the two hint views, and the click
            // listeners attached later in onCreate depend on them.
            L11showLetter = findViewById(R.id.tv11_showLetter);
            L11showMistake = findViewById(R.id.tv11_showMistake);

            String letterBoxF1 = letterBoxF.getText().toString().toLowerCase();
            String letterBoxL1 = letterBoxL.getText().toString().toLowerCase();
            String letterBoxU1 = letterBoxU.getText().toString().toLowerCase();
            String letterBoxT11 = letterBoxT1.getText().toString().toLowerCase();
            String letterBoxT22 = letterBoxT2.getText().toString().toLowerCase();
            String letterBoxE1 = letterBoxE.getText().toString().toLowerCase();
            String letterBoxR1 = letterBoxR.getText().toString().toLowerCase();
            String letterBoxB1 = letterBoxB.getText().toString().toLowerCase();
            String letterBoxY1 = letterBoxY.getText().toString().toLowerCase();

            if
            (
                    letterBoxF1.equals("f") && letterBoxL1.equals("l") && letterBoxU1.equals("u") &&
                            letterBoxT11.equals("t") && letterBoxT22.equals("t") && letterBoxE1.equals("e") &&
                            letterBoxR1.equals("r") && letterBoxB1.equals("b") && letterBoxY1.equals("y")
            )
            {
                letterBoxF.setTextColor(Color.GREEN);
                letterBoxF.setBackgroundColor(Color.GRAY);
                letterBoxL.setTextColor(Color.GREEN);
                letterBoxL.setBackgroundColor(Color.GRAY);
                letterBoxU.setTextColor(Color.GREEN);
                letterBoxU.setBackgroundColor(Color.GRAY);
                letterBoxT1.setTextColor(Color.GREEN);
                letterBoxT1.setBackgroundColor(Color.GRAY);
                letterBoxT2.setTextColor(Color.GREEN);
                letterBoxT2.setBackgroundColor(Color.GRAY);
                letterBoxE.setTextColor(Color.GREEN);
                letterBoxE.setBackgroundColor(Color.GRAY);
                letterBoxR.setTextColor(Color.GREEN);
                letterBoxR.setBackgroundColor(Color.GRAY);
                letterBoxB.setTextColor(Color.GREEN);
                letterBoxB.setBackgroundColor(Color.GRAY);
                letterBoxY.setTextColor(Color.GREEN);
                letterBoxY.setBackgroundColor(Color.GRAY);
                letterBoxF.setEnabled(false);
                letterBoxL.setEnabled(false);
                letterBoxU.setEnabled(false);
                letterBoxT1.setEnabled(false);
                letterBoxT2.setEnabled(false);
                letterBoxE.setEnabled(false);
                letterBoxR.setEnabled(false);
                letterBoxB.setEnabled(false);
                letterBoxY.setEnabled(false);
                L11showLetter.setEnabled(false);
                L11showMistake.setEnabled(false);
            } else
            {
                // The hint boxes are left untouched here as well, so their green marking survives
                // a reopen of an unsolved level.
                letterBoxF.setTextColor(Color.BLACK);
                letterBoxU.setTextColor(Color.BLACK);
                letterBoxE.setTextColor(Color.BLACK);
                letterBoxR.setTextColor(Color.BLACK);
                letterBoxB.setTextColor(Color.BLACK);
                letterBoxY.setTextColor(Color.BLACK);
            }
        } catch (Exception e)
        {
            Toast.makeText(this, "Check Answers2 Error: "+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns red each of the six non-hint boxes that holds a wrong letter. Empty boxes are skipped,
     * and the L, T1 and T2 boxes are never checked. The red lasts until the next edit, whose
     * checkAnswers call turns these boxes black again.
     */
    private void showMistakes()
    {
        try
        {
            if (!letterBoxF.getText().toString().toLowerCase().equals("f") && !letterBoxF.getText().toString().equals("")) {
                letterBoxF.setTextColor(Color.RED);
            }
            if (!letterBoxU.getText().toString().toLowerCase().equals("u") && !letterBoxU.getText().toString().equals("")) {
                letterBoxU.setTextColor(Color.RED);
            }
            if (!letterBoxE.getText().toString().toLowerCase().equals("e") && !letterBoxE.getText().toString().equals("")) {
                letterBoxE.setTextColor(Color.RED);
            }
            if (!letterBoxR.getText().toString().toLowerCase().equals("r") && !letterBoxR.getText().toString().equals("")) {
                letterBoxR.setTextColor(Color.RED);
            }
            if (!letterBoxB.getText().toString().toLowerCase().equals("b") && !letterBoxB.getText().toString().equals("")) {
                letterBoxB.setTextColor(Color.RED);
            }
            if (!letterBoxY.getText().toString().toLowerCase().equals("y") && !letterBoxY.getText().toString().equals("")) {
                letterBoxY.setTextColor(Color.RED);
            }
            // The 5 point cost is taken whether or not any mistake was found, and saveState then
            // stores the new score.
            minusScore5();
            saveState();
        } catch (Exception e)
        {
            Toast.makeText(this, "Show Mistakes Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills only a box that has focus and is empty, testing F, U, E, R, B, Y in that order. Since
     * one view holds focus at a time, at most one box is filled.
     */
    private void showLetters()
    {
        try
        {
            if (letterBoxF.isFocused() && letterBoxF.getText().toString().equals(""))
            {
                // The score drops before setText, so the watcher that setText fires runs
                // checkAnswers and saveState with the reduced score, and then moves focus to the
                // next box.
                minusScore10();
                letterBoxF.setText("F");
            } else if (letterBoxU.isFocused() && letterBoxU.getText().toString().equals(""))
            {
                minusScore10();
                letterBoxU.setText("U");
            } else if (letterBoxE.isFocused() && letterBoxE.getText().toString().equals(""))
            {
                minusScore10();
                letterBoxE.setText("E");
            } else if (letterBoxR.isFocused() && letterBoxR.getText().toString().equals(""))
            {
                minusScore10();
                letterBoxR.setText("R");
            } else if (letterBoxB.isFocused() && letterBoxB.getText().toString().equals(""))
            {
                minusScore10();
                letterBoxB.setText("B");
            } else if (letterBoxY.isFocused() && letterBoxY.getText().toString().equals(""))
            {
                minusScore10();
                letterBoxY.setText("Y");
            } else
            {
                // No points are taken in this case, though saveState below still runs.
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }
            saveState();
        } catch (Exception e)
        {
            Toast.makeText(this, "Show Letters Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lowers the displayed score by 10 with a floor of 0: 100 becomes 90, 7 becomes 0 with a
     * toast, and 0 stays 0 with no toast. A negative value also takes the second branch and
     * becomes 0. Integer.parseInt throws on non-numeric text, and the caller's catch reports that.
     */
    private void minusScore10()
    {
        L11score = findViewById(R.id.tv11_score);
        String scrString = L11score.getText().toString();
        int scoreInt = Integer.parseInt(scrString);

        if(scoreInt == 0)
        {
            int scoreMinus = scoreInt - scoreInt;
            String score = Integer.toString(scoreMinus);
            L11score.setText(score);
        }
        else if(scoreInt<=10)
        {
            int scoreMinus = scoreInt - scoreInt;
            String score = Integer.toString(scoreMinus);
            L11score.setText(score);

            Toast.makeText(this, "Score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if (scoreInt>10)
        {
            int scoreMinus = scoreInt - 10;
            String score = Integer.toString(scoreMinus);
            L11score.setText(score);

            Toast.makeText(this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies the same floor rule with a step of 5: 100 becomes 95, 3 becomes 0 with a toast, and
     * 0 stays 0 silently.
     */
    private void minusScore5()
    {
        L11score = findViewById(R.id.tv11_score);
        String scrString = L11score.getText().toString();
        int scoreInt = Integer.parseInt(scrString);

        if(scoreInt == 0)
        {
            int scoreMinus = scoreInt-scoreInt;
            String score = Integer.toString(scoreMinus);
            L11score.setText(score);
        }
        else if(scoreInt<=5)
        {
            int scoreMinus = scoreInt-scoreInt;
            String score = Integer.toString(scoreMinus);
            L11score.setText(score);
            Toast.makeText(Level11.this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if(scoreInt>5)
        {
            int scoreMinus = scoreInt-5;
            String score = Integer.toString(scoreMinus);
            L11score.setText(score);

            Toast.makeText(Level11.this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level11);

        try
        {
            letterBoxF = findViewById(R.id.et11_F);
            letterBoxF.setFilters(new InputFilter[]{filter});
            letterBoxL = findViewById(R.id.et11_L);
            letterBoxL.setFilters(new InputFilter[]{filter});
            letterBoxU = findViewById(R.id.et11_U);
            letterBoxU.setFilters(new InputFilter[]{filter});
            letterBoxT1 = findViewById(R.id.et11_T);
            letterBoxT1.setFilters(new InputFilter[]{filter});
            letterBoxT2 = findViewById(R.id.et11_T1);
            letterBoxT2.setFilters(new InputFilter[]{filter});
            letterBoxE = findViewById(R.id.et11_E);
            letterBoxE.setFilters(new InputFilter[]{filter});
            letterBoxR = findViewById(R.id.et11_R);
            letterBoxR.setFilters(new InputFilter[]{filter});
            letterBoxB = findViewById(R.id.et11_B);
            letterBoxB.setFilters(new InputFilter[]{filter});
            letterBoxY = findViewById(R.id.et11_Y);
            letterBoxY.setFilters(new InputFilter[]{filter});
            // Binding the score view here is needed because retrieveState writes into it without
            // binding it itself.
            L11score = findViewById(R.id.tv11_score);

            // Order matters: createState seeds the row, retrieveState fills the boxes from it, and
            // checkAnswers2 relocks a solved board and binds the two hint views used below.
            createState();
            retrieveState();
            checkAnswers2();

            // Puts the cursor after any restored letter in F.
            letterBoxF.setSelection(letterBoxF.getText().length());

            // The watchers are added only after restoring, so the setText calls in retrieveState
            // do not save, unlock or move focus.
            letterBoxF.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    checkAnswers();
                    // A non-empty F moves focus to U. The chain F, U, E, R, B, Y skips the
                    // prefilled L, T1 and T2 boxes, and deleting a letter leaves focus where it
                    // is.
                    if(!letterBoxF.getText().toString().equals(""))
                    {
                        letterBoxU.requestFocus();
                        letterBoxU.setSelection(letterBoxU.getText().length());
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {}
            });

            letterBoxU.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    checkAnswers();
                    if(!letterBoxU.getText().toString().equals(""))
                    {
                        letterBoxE.requestFocus();
                        letterBoxE.setSelection(letterBoxE.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            letterBoxE.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    checkAnswers();
                    if(!letterBoxE.getText().toString().equals(""))
                    {
                        letterBoxR.requestFocus();
                        letterBoxR.setSelection(letterBoxR.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            letterBoxR.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    checkAnswers();
                    if(!letterBoxR.getText().toString().equals(""))
                    {
                        letterBoxB.requestFocus();
                        letterBoxB.setSelection(letterBoxB.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            letterBoxB.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    checkAnswers();
                    if(!letterBoxB.getText().toString().equals(""))
                    {
                        letterBoxY.requestFocus();
                        letterBoxY.setSelection(letterBoxY.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            letterBoxY.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // Y is last in the chain, so its watcher only checks the answers and moves
                    // focus nowhere.
                    checkAnswers();
                    letterBoxY.getText().toString().equals("");
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });

            // L11showLetter was bound by checkAnswers2 above. If it were still null, this call
            // would throw and the catch below would report it.
            L11showLetter.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showLetters();
                }
            });

            // Each press of the mistake hint costs 5 points, even when repeated on an unchanged
            // board.
            L11showMistake.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showMistakes();
                }
            });
        }
        catch(Exception e)
        {
            // Any failure during setup is shown as a toast, and the listeners after the failing
            // line are not attached.
            Toast.makeText(this, "OnCreate Error: "+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back always opens Levels with a custom transition and finishes this activity, instead of
     * returning to the previous screen.
     */
    @Override
    public void onBackPressed()
    {
        startActivity(new Intent(this, Levels.class));
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
