/*
 * Runs one level of a word puzzle as an Android screen. Twelve one-letter boxes must spell a fixed
 * answer, and three of them are prefilled as hints. On create it seeds and restores this level's
 * row in the local SQLite database CryptoWorldDB, silently checks whether the puzzle is already
 * solved, then attaches text watchers that re-check, save and move focus on every change. Two hint
 * controls reveal a letter for 10 points or mark wrong letters for 5 points. Solving locks the
 * board, saves the score, unlocks the next level's row and offers the level menu; a stored volume
 * flag starts or stops the game service.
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

public class Level4 extends AppCompatActivity {
    /**
     * L4score holds the score as text, and every deduction parses it back, so it must stay a plain
     * integer string. L4showLetter and L4showMistake act as the two hint buttons through their
     * click listeners.
     */
    TextView L4score, L4showLetter, L4showMistake;
    /**
     * The twelve boxes are in answer order. The first, third and ninth are hint boxes that are
     * seeded with letters, colored green, and left out of the mistake, reveal and black-reset
     * logic. The other nine are the ones the player fills.
     */
    EditText secondLetter, fourthLetter, sixthLetter, seventhLetter, eighthLetter, tenthLetter;
    EditText thirdLetter, fifthLetter, eleventhLetter, firstLetter, ninthLetter, twelfthLetter;

    /**
     * Inserted text passes the filter only when it occurs in this string as a contiguous run. So a
     * single uppercase letter passes, while lowercase letters, digits and spaces are dropped.
     */
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * The filter sees only the text being inserted, not what the box already holds. Returning null
     * keeps the insertion as it is; returning an empty string discards it.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Rejects any insertion that is not a run of the alphabet string, for example "a" or
            // "7". The box then ignores that keystroke entirely.
            if (source != null && !blockCharacterSet.contains(""+source))
            {
                return "";
            }
            else if(source!=null && source.length()>1)
            {
                // A multi-letter run such as "ABC" passes the first test and is cut to all but its
                // last character, giving "AB".
                return source.toString().substring(0,source.toString().length()-1).toString().toUpperCase();
            }
            return null;
        }
    };

    // Start volume button behavior
    private void checkvolumeStatus2() {
        // The volume flag lives in the shared CryptoWorldDB database. The table is created if
        // absent so that the query below cannot fail on a first run.
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        // Any row with status 'volume' starts the game service. No matching row, including an
        // empty table, stops it.
        Cursor c = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        if( c.moveToFirst())
        {
            startService(new Intent(Level4.this,game.class));
        }
        else
        {
            stopService(new Intent(Level4.this,game.class));
        }
        c.close();
        db.close();
    }
    @Override
    protected void onPause()
    {//stop volume
        super.onPause();
        // The service is stopped whenever the activity leaves the foreground. onResume restarts it
        // only if the stored flag still asks for it.
        stopService(new Intent(Level4.this,game.class));
    }
    @Override
    protected void onResume()
    {//check if volume button is on or off
        super.onResume();
        // onResume also runs right after onCreate, so the volume flag is re-read from the database
        // each time the level becomes visible.
        checkvolumeStatus2();
    }
    // End volume button behavior

    private void checkAnswers() {

        // This is the live check, called from every box's text watcher on each change. It saves
        // progress on every edit and, on a full match, finishes the level.
        try{
            L4showLetter = (TextView) findViewById(R.id.tv4_showLetter);
            L4showMistake = (TextView) findViewById(R.id.tv4_showMistake);

            //Initialize get values of edittexts
            String S = firstLetter.getText().toString().toLowerCase();
            // Each box is compared in lowercase against its target letter, so stored uppercase
            // letters still match. An empty box never matches, which keeps the puzzle unsolved
            // until all twelve are filled.
            String A = secondLetter.getText().toString().toLowerCase();
            String H = thirdLetter.getText().toString().toLowerCase();
            String A1 = fourthLetter.getText().toString().toLowerCase();
            String R = fifthLetter.getText().toString().toLowerCase();
            String A2 = sixthLetter.getText().toString().toLowerCase();
            String D = seventhLetter.getText().toString().toLowerCase();
            String E = eighthLetter.getText().toString().toLowerCase();
            String S1 = ninthLetter.getText().toString().toLowerCase();
            String E1 = tenthLetter.getText().toString().toLowerCase();
            String R1 = eleventhLetter.getText().toString().toLowerCase();
            String T = twelfthLetter.getText().toString().toLowerCase();

            //Check if everything is completed
            if (S.equals("s")&&A.equals("a")&&H.equals("h")&&A1.equals("a")&&R.equals("r")
                    &&A2.equals("a")&&D.equals("d")&&E.equals("e")&&S1.equals("s")&&E1.equals("e")
                    &&R1.equals("r")&&T.equals("t")){
                //Change color of elements when true all
                firstLetter.setTextColor(Color.GREEN);
                // All twelve boxes, hint boxes included, turn green on gray to show the solved
                // state.
                firstLetter.setBackgroundColor(Color.GRAY);
                secondLetter.setTextColor(Color.GREEN);
                secondLetter.setBackgroundColor(Color.GRAY);
                thirdLetter.setTextColor(Color.GREEN);
                thirdLetter.setBackgroundColor(Color.GRAY);
                fourthLetter.setTextColor(Color.GREEN);
                fourthLetter.setBackgroundColor(Color.GRAY);
                fifthLetter.setTextColor(Color.GREEN);
                fifthLetter.setBackgroundColor(Color.GRAY);
                sixthLetter.setTextColor(Color.GREEN);
                sixthLetter.setBackgroundColor(Color.GRAY);
                seventhLetter.setTextColor(Color.GREEN);
                seventhLetter.setBackgroundColor(Color.GRAY);
                eighthLetter.setTextColor(Color.GREEN);
                eighthLetter.setBackgroundColor(Color.GRAY);
                ninthLetter.setTextColor(Color.GREEN);
                ninthLetter.setBackgroundColor(Color.GRAY);
                tenthLetter.setTextColor(Color.GREEN);
                tenthLetter.setBackgroundColor(Color.GRAY);
                eleventhLetter.setTextColor(Color.GREEN);
                eleventhLetter.setBackgroundColor(Color.GRAY);
                twelfthLetter.setTextColor(Color.GREEN);
                twelfthLetter.setBackgroundColor(Color.GRAY);

                //Disable
                firstLetter.setEnabled(false);
                // Disabling the boxes stops further typing. Disabling the two hint views stops
                // their click listeners from firing, so no more points can be deducted after
                // solving.
                secondLetter.setEnabled(false);
                thirdLetter.setEnabled(false);
                fourthLetter.setEnabled(false);
                fifthLetter.setEnabled(false);
                sixthLetter.setEnabled(false);
                seventhLetter.setEnabled(false);
                eighthLetter.setEnabled(false);
                ninthLetter.setEnabled(false);
                tenthLetter.setEnabled(false);
                eleventhLetter.setEnabled(false);
                twelfthLetter.setEnabled(false);
                L4showLetter.setEnabled(false);
                L4showMistake.setEnabled(false);

                //Call methods functions
                saveState();
                // saveState runs first, so the final letters and score are written to tbl_state4
                // and tbl_levels before the next level's row is unlocked.
                unlockNextLevel();

                //Alert Dialog Builder
                AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(Level4.this);
                mAlertDialog.setIcon(android.R.drawable.ic_dialog_info);
                mAlertDialog.setTitle("Level Completed!");
                // The message quotes the score after all deductions. For example, 100 minus one
                // reveal and one mistake check shows 85.
                mAlertDialog.setMessage("Wow, you've completed the level, and your score is: " + L4score.getText().toString() + "! Go to levels menu? Press yes to proceed and no to stay.");
                mAlertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Level4.this, Levels.class);
                        startActivity(intent);
                        // finish takes this level off the back stack, so Back from the menu does
                        // not return to it.
                        finish();
                    }
                });
                // A null listener makes No simply dismiss the dialog, leaving the locked, solved
                // board on screen.
                mAlertDialog.setNegativeButton("No", null);
                mAlertDialog.show();
            }else {
                //reset the editable letters to black whenever the user input or delete values
                secondLetter.setTextColor(Color.BLACK);
                // Only the nine player boxes are reset; the hint boxes keep their green. Because
                // this runs on every edit, red marks left by showMistakes clear as soon as any box
                // changes.
                fourthLetter.setTextColor(Color.BLACK);
                fifthLetter.setTextColor(Color.BLACK);
                sixthLetter.setTextColor(Color.BLACK);
                seventhLetter.setTextColor(Color.BLACK);
                eighthLetter.setTextColor(Color.BLACK);
                tenthLetter.setTextColor(Color.BLACK);
                eleventhLetter.setTextColor(Color.BLACK);
                twelfthLetter.setTextColor(Color.BLACK);
                // Each edit that leaves the puzzle unsolved is persisted here, so partial progress
                // survives leaving the level.
                saveState();
            }
        }catch (Exception e)  {
            // Any exception during the check is shown as a toast and the activity keeps running.
            Toast.makeText(Level4.this, "Check Answer Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Unlock Next Level
    private void unlockNextLevel() {
        try{
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            // UPDATE only changes rows that already exist and inserts nothing, so the row for
            // question '5' must already be in tbl_levels for the next level to open. Creating the
            // table first only keeps the statement from failing when the table is absent.
            db.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '5';");
            db.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '4';");
            db.close();
        }catch (Exception e)  {
            Toast.makeText( Level4.this, "Unlock Next Level Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //color the given hint letters green
    private void InitialHint() {
        // These are the three boxes that createState seeds with letters. They are colored after
        // every restore and are never set back to black by the reset branches.
        firstLetter.setTextColor(Color.GREEN);
        thirdLetter.setTextColor(Color.GREEN);
        ninthLetter.setTextColor(Color.GREEN);

    }

    //CreateState
    private void createState() {
        try {
            L4score = (TextView) findViewById(R.id.tv4_score);
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state4(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");
            Cursor seeded = db.rawQuery("SELECT * FROM tbl_state4", null);
            // The seed row is inserted only when the table has no rows at all. So calling this on
            // every launch adds no second row and never overwrites saved progress.
            if (!seeded.moveToFirst()) {
                // The seed holds id '4', a starting score of 100, and letters only in positions 1,
                // 3 and 9, which are the hint boxes. Every other position starts empty.
                db.execSQL(  "INSERT INTO tbl_state4 VALUES('4', '100', 'S', '', 'H', '', '', '', '', '', 'S', '', '', '');");
            }
            seeded.close();
            db.close();
        }catch (Exception e) {
            Toast.makeText(Level4.this, "Create State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Save State
    private void saveState() {
        try{
            // Each call looks the boxes up again and gives each one a new filter array holding the
            // same filter. setFilters replaces the previous array, so repeated calls do not stack
            // filters.
            firstLetter = (EditText) findViewById(R.id.et4_S);
            firstLetter.setFilters(new InputFilter[]{filter});
            secondLetter = (EditText) findViewById(R.id.et4_A);
            secondLetter.setFilters(new InputFilter[]{filter});
            thirdLetter = (EditText) findViewById(R.id.et4_H);
            thirdLetter.setFilters(new InputFilter[]{filter});
            fourthLetter = (EditText) findViewById(R.id.et4_A1);
            fourthLetter.setFilters(new InputFilter[]{filter});
            fifthLetter = (EditText) findViewById(R.id.et4_R);
            fifthLetter.setFilters(new InputFilter[]{filter});
            sixthLetter = (EditText) findViewById(R.id.et4_A2);
            sixthLetter.setFilters(new InputFilter[]{filter});
            seventhLetter = (EditText) findViewById(R.id.et4_D);
            seventhLetter.setFilters(new InputFilter[]{filter});
            eighthLetter = (EditText) findViewById(R.id.et4_E);
            eighthLetter.setFilters(new InputFilter[]{filter});
            ninthLetter = (EditText) findViewById(R.id.et4_S1);
            ninthLetter.setFilters(new InputFilter[]{filter});
            tenthLetter = (EditText) findViewById(R.id.et4_E1);
            tenthLetter.setFilters(new InputFilter[]{filter});
            eleventhLetter = (EditText) findViewById(R.id.et4_R1);
            eleventhLetter.setFilters(new InputFilter[]{filter});
            twelfthLetter = (EditText) findViewById(R.id.et4_T);
            twelfthLetter.setFilters(new InputFilter[]{filter});

            L4score = (TextView) findViewById(R.id.tv4_score);
            // The score is saved exactly as displayed; minusScore5 and minusScore10 later parse
            // this same text.
            String score = L4score.getText().toString();

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state4(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");
            // Writes the score and all twelve boxes into the row whose id is '4'. That row comes
            // from createState, and without it this UPDATE changes nothing. Columns letter1 to
            // letter12 follow box order, matching what retrieveState reads back.
            db.execSQL("UPDATE tbl_state4 SET id = '4', score = '" + score + "', letter1='" + firstLetter.getText().toString() + "', letter2 = '" + secondLetter.getText().toString() + "', letter3 = '" + thirdLetter.getText().toString() + "', letter4 = '" + fourthLetter.getText().toString() + "', letter5 = '" + fifthLetter.getText().toString() + "', letter6 = '" + sixthLetter.getText().toString() + "', letter7 = '" + seventhLetter.getText().toString() + "', letter8 = '" + eighthLetter.getText().toString() + "', letter9 = '" + ninthLetter.getText().toString() + "', letter10 = '" + tenthLetter.getText().toString() + "', letter11 = '" + eleventhLetter.getText().toString() + "', letter12 = '" + twelfthLetter.getText().toString() + "' WHERE id = '4';");
            // Copies the score into the levels table row for question '4'. As above, only an
            // existing row is changed.
            db.execSQL("UPDATE tbl_levels SET score = '" + score + "' WHERE question = '4'");
            db.close();
        }catch (Exception e) {
            Toast.makeText( Level4.this, "Save State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Retrieve State
    private void retrieveState() {
        // This runs in onCreate before the text watchers are attached. So the setText calls below
        // restore the board without triggering checkAnswers, saveState or the completion dialog.
        try {
            firstLetter = (EditText) findViewById(R.id.et4_S);
            firstLetter.setFilters(new InputFilter[]{filter});
            secondLetter = (EditText) findViewById(R.id.et4_A);
            secondLetter.setFilters(new InputFilter[]{filter});
            thirdLetter = (EditText) findViewById(R.id.et4_H);
            thirdLetter.setFilters(new InputFilter[]{filter});
            fourthLetter = (EditText) findViewById(R.id.et4_A1);
            fourthLetter.setFilters(new InputFilter[]{filter});
            fifthLetter = (EditText) findViewById(R.id.et4_R);
            fifthLetter.setFilters(new InputFilter[]{filter});
            sixthLetter = (EditText) findViewById(R.id.et4_A2);
            sixthLetter.setFilters(new InputFilter[]{filter});
            seventhLetter = (EditText) findViewById(R.id.et4_D);
            seventhLetter.setFilters(new InputFilter[]{filter});
            eighthLetter = (EditText) findViewById(R.id.et4_E);
            eighthLetter.setFilters(new InputFilter[]{filter});
            ninthLetter = (EditText) findViewById(R.id.et4_S1);
            ninthLetter.setFilters(new InputFilter[]{filter});
            tenthLetter = (EditText) findViewById(R.id.et4_E1);
            tenthLetter.setFilters(new InputFilter[]{filter});
            eleventhLetter = (EditText) findViewById(R.id.et4_R1);
            eleventhLetter.setFilters(new InputFilter[]{filter});
            twelfthLetter = (EditText) findViewById(R.id.et4_T);
            twelfthLetter.setFilters(new InputFilter[]{filter});

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state4(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");
            Cursor c = db.rawQuery("SELECT * FROM tbl_state4 WHERE id = '4' ", null);

            // Column 0 is the id, column 1 the score, and columns 2 to 13 the twelve letters in
            // box order. If no row is found, the boxes keep their layout defaults.
            if( c.moveToFirst() )
            {
                L4score.setText(c.getString(1));

                // Restored letters pass through the same input filter as typed ones; the stored
                // values are single uppercase letters, which it accepts.
                firstLetter.setText(c.getString(2));
                secondLetter.setText(c.getString(3));
                thirdLetter.setText(c.getString(4));
                fourthLetter.setText(c.getString(5));
                fifthLetter.setText(c.getString(6));
                sixthLetter.setText(c.getString(7));
                seventhLetter.setText(c.getString(8));
                eighthLetter.setText(c.getString(9));
                ninthLetter.setText(c.getString(10));
                tenthLetter.setText(c.getString(11));
                eleventhLetter.setText(c.getString(12));
                twelfthLetter.setText(c.getString(13));

                //color the hint letters
                InitialHint();
            }
            c.close();
            db.close();
        }catch (Exception e) {
            Toast.makeText( Level4.this, "Retrieve State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs the same full-answer test as checkAnswers, but once at startup. It restores the solved
     * look of a finished level without saving, unlocking or showing the dialog again. It also
     * binds the two hint views, which onCreate relies on before setting their click listeners.
     */
    private void checkAnswers2() {
        try {
            L4showMistake = (TextView) findViewById(R.id.tv4_showMistake);
            L4showLetter = (TextView) findViewById(R.id.tv4_showLetter);

            //Initialize get values of edittexts
            String S = firstLetter.getText().toString().toLowerCase();
            String A = secondLetter.getText().toString().toLowerCase();
            String H = thirdLetter.getText().toString().toLowerCase();
            String A1 = fourthLetter.getText().toString().toLowerCase();
            String R = fifthLetter.getText().toString().toLowerCase();
            String A2 = sixthLetter.getText().toString().toLowerCase();
            String D = seventhLetter.getText().toString().toLowerCase();
            String E = eighthLetter.getText().toString().toLowerCase();
            String S1 = ninthLetter.getText().toString().toLowerCase();
            String E1 = tenthLetter.getText().toString().toLowerCase();
            String R1 = eleventhLetter.getText().toString().toLowerCase();
            String T = twelfthLetter.getText().toString().toLowerCase();

            //Check if everything is correct
            if (S.equals("s") && A.equals("a") && H.equals("h") && A1.equals("a") && R.equals("r")
                    && A2.equals("a") && D.equals("d") && E.equals("e") && S1.equals("s") && E1.equals("e")
                    && R1.equals("r") && T.equals("t")) {

                //Change Appearances because of correction

                firstLetter.setTextColor(Color.GREEN);
                firstLetter.setBackgroundColor(Color.GRAY);
                secondLetter.setTextColor(Color.GREEN);
                secondLetter.setBackgroundColor(Color.GRAY);
                thirdLetter.setTextColor(Color.GREEN);
                thirdLetter.setBackgroundColor(Color.GRAY);
                fourthLetter.setTextColor(Color.GREEN);
                fourthLetter.setBackgroundColor(Color.GRAY);
                fifthLetter.setTextColor(Color.GREEN);
                fifthLetter.setBackgroundColor(Color.GRAY);
                sixthLetter.setTextColor(Color.GREEN);
                sixthLetter.setBackgroundColor(Color.GRAY);
                seventhLetter.setTextColor(Color.GREEN);
                seventhLetter.setBackgroundColor(Color.GRAY);
                eighthLetter.setTextColor(Color.GREEN);
                eighthLetter.setBackgroundColor(Color.GRAY);
                ninthLetter.setTextColor(Color.GREEN);
                ninthLetter.setBackgroundColor(Color.GRAY);
                tenthLetter.setTextColor(Color.GREEN);
                tenthLetter.setBackgroundColor(Color.GRAY);
                eleventhLetter.setTextColor(Color.GREEN);
                eleventhLetter.setBackgroundColor(Color.GRAY);
                twelfthLetter.setTextColor(Color.GREEN);
                twelfthLetter.setBackgroundColor(Color.GRAY);


                //Disable everything Completed
                firstLetter.setEnabled(false);
                secondLetter.setEnabled(false);
                thirdLetter.setEnabled(false);
                fourthLetter.setEnabled(false);
                fifthLetter.setEnabled(false);
                sixthLetter.setEnabled(false);
                seventhLetter.setEnabled(false);
                eighthLetter.setEnabled(false);
                ninthLetter.setEnabled(false);
                tenthLetter.setEnabled(false);
                eleventhLetter.setEnabled(false);
                twelfthLetter.setEnabled(false);
                L4showLetter.setEnabled(false);
                L4showMistake.setEnabled(false);
            } else {
                //reset the editable letters to black
                secondLetter.setTextColor(Color.BLACK);
                // Unlike checkAnswers, this branch does not save, since at startup the board was
                // just loaded from the database.
                fourthLetter.setTextColor(Color.BLACK);
                fifthLetter.setTextColor(Color.BLACK);
                sixthLetter.setTextColor(Color.BLACK);
                seventhLetter.setTextColor(Color.BLACK);
                eighthLetter.setTextColor(Color.BLACK);
                tenthLetter.setTextColor(Color.BLACK);
                eleventhLetter.setTextColor(Color.BLACK);
                twelfthLetter.setTextColor(Color.BLACK);

            }
        }catch (Exception e) {
            Toast.makeText( Level4.this, "Check Answers2 Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Mark wrong letters in red, costs 5 points
    private void showMistakes() {
        // Each of the nine player boxes turns red only when it holds a letter that differs from
        // its target, ignoring case. Empty and correct boxes keep their color, and the hint boxes
        // are never checked.
        try{
            // Example: in the second box "A" is left as it is, "B" turns red, and an empty box is
            // skipped, so blanks are not counted as mistakes.
            if (secondLetter.getText().toString().toLowerCase().equals("a")||secondLetter.getText().toString().equals(""))
            {//do nothing
            }
            else
            {
                secondLetter.setTextColor(Color.RED);
            }
            if (fourthLetter.getText().toString().toLowerCase().equals("a")||fourthLetter.getText().toString().equals(""))
            {//do nothing
            }
            else
            {
                fourthLetter.setTextColor(Color.RED);
            }
            if (fifthLetter.getText().toString().toLowerCase().equals("r")||fifthLetter.getText().toString().equals(""))
            {//do nothing
            }
            else
            {
                fifthLetter.setTextColor(Color.RED);
            }
            if (sixthLetter.getText().toString().toLowerCase().equals("a")||sixthLetter.getText().toString().equals(""))
            {//do nothing
            }
            else
            {
                sixthLetter.setTextColor(Color.RED);
            }
            if (seventhLetter.getText().toString().toLowerCase().equals("d")||seventhLetter.getText().toString().equals(""))
            {//do nothing
            }
            else
            {
                seventhLetter.setTextColor(Color.RED);
            }
            if (eighthLetter.getText().toString().toLowerCase().equals("e")||eighthLetter.getText().toString().equals(""))
            {//do nothing
            }
            else
            {
                eighthLetter.setTextColor(Color.RED);
            }
            if (tenthLetter.getText().toString().toLowerCase().equals("e")||tenthLetter.getText().toString().equals(""))
            {//do nothing
            }
            else
            {
                tenthLetter.setTextColor(Color.RED);
            }
            if (eleventhLetter.getText().toString().toLowerCase().equals("r")||eleventhLetter.getText().toString().equals(""))
            {//do nothing
            }
            else
            {
                eleventhLetter.setTextColor(Color.RED);
            }
            if (twelfthLetter.getText().toString().toLowerCase().equals("t")||twelfthLetter.getText().toString().equals(""))
            {//do nothing
            }
            else
            {
                twelfthLetter.setTextColor(Color.RED);
            }
            // The 5-point charge applies on every use, even when no box turns red, and saveState
            // then persists the lower score. The red colors themselves are not stored, since only
            // text and score are saved.
            minusScore5();
            saveState();
        }
        catch (Exception e)
        {
            Toast.makeText( Level4.this, "Show Mistakes Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reveals the answer letter in the single player box that has focus, but only if that box is
     * empty. The first matching branch wins, and the hint boxes have no branch.
     */
    private void showLetters() {
        try
        {
            if (secondLetter.isFocused() && secondLetter.getText().toString().equals(""))
            {//reveal letter
                // The score drops before the letter is set because setText fires the box's
                // watcher, which calls checkAnswers and saveState. The reduced score is therefore
                // already on screen when that save runs and when a completion dialog quotes it.
                minusScore10();
                // Setting the text also lets the watcher move focus to the next player box, so
                // repeated reveals walk forward through the word.
                secondLetter.setText("A");
            }
            else if (fourthLetter.isFocused() && fourthLetter.getText().toString().equals(""))
            {//reveal letter
                minusScore10();
                fourthLetter.setText("A");
            }
            else if (fifthLetter.isFocused() && fifthLetter.getText().toString().equals(""))
            {//reveal letter
                minusScore10();
                fifthLetter.setText("R");
            }
            else if (sixthLetter.isFocused() && sixthLetter.getText().toString().equals(""))
            {//reveal letter
                minusScore10();
                sixthLetter.setText("A");
            }
            else if (seventhLetter.isFocused() && seventhLetter.getText().toString().equals(""))
            {//reveal letter
                minusScore10();
                seventhLetter.setText("D");
            }
            else if (eighthLetter.isFocused() && eighthLetter.getText().toString().equals(""))
            {//reveal letter
                minusScore10();
                eighthLetter.setText("E");
            }
            else if (tenthLetter.isFocused() && tenthLetter.getText().toString().equals(""))
            {//reveal letter
                minusScore10();
                tenthLetter.setText("E");
            }
            else if (eleventhLetter.isFocused() && eleventhLetter.getText().toString().equals(""))
            {//reveal letter
                minusScore10();
                eleventhLetter.setText("R");
            }
            else if (twelfthLetter.isFocused() && twelfthLetter.getText().toString().equals(""))
            {//reveal letter
                minusScore10();
                twelfthLetter.setText("T");
            }
            else
            {
                // No points are taken here. This covers a focused box that already holds a letter,
                // and the case where no player box has focus.
                Toast.makeText(Level4.this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }
            // Saves even when nothing was revealed; that simply rewrites the same state.
            saveState();
        }
        catch (Exception e)
        {
            Toast.makeText( Level4.this, "Show Letters Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    //-10 for a revealed letter
    private void minusScore10()
    {
        L4score = (TextView) findViewById(R.id.tv4_score);
        // If the score text is not a number, parseInt throws. The catch in the calling method then
        // turns that into a toast.
        int score = Integer.parseInt(L4score.getText().toString());

        // The score is clamped at zero. A score of 0 stays 0 silently, 1 to 10 becomes 0 with a
        // notice, and anything above 10 drops by 10. So 15 gives 5, 8 gives 0, and a negative
        // value also falls into the second branch and becomes 0.
        if(score == 0){
            int substract = score-score;
            String newScore = Integer.toString(substract);
            L4score.setText(newScore);
        }
        else if(score<=10){
            int substract = score-score;
            String newScore = Integer.toString(substract);
            L4score.setText(newScore);
            Toast.makeText( Level4.this, "Score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if(score>10){
            int substract = score-10;
            String newScore = Integer.toString(substract);
            L4score.setText(newScore);
            Toast.makeText( Level4.this, "-10 Score", Toast.LENGTH_SHORT).show();
        }

    }

    //-5
    private void minusScore5()
    {
        L4score = (TextView) findViewById(R.id.tv4_score);
        int score = Integer.parseInt(L4score.getText().toString());

        // Same clamping with a step of 5. A score of 7 gives 2, 5 gives 0 with a notice, 3 gives
        // 0, and 0 stays 0 silently.
        if(score == 0){
            int substract = score-score;
            String newScore = Integer.toString(substract);
            L4score.setText(newScore);
        }
        else if(score<=5){
            int substract = score-score;
            String newScore = Integer.toString(substract);
            L4score.setText(newScore);
            Toast.makeText( Level4.this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if(score>5){
            int substract = score-5;
            String newScore = Integer.toString(substract);
            L4score.setText(newScore);
            Toast.makeText(Level4.this, "-5 Score", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below; otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_level4);

        try{
            //Associate local variables with (widget) layout xml views
            firstLetter = (EditText) findViewById(R.id.et4_S);
            // Each box gets the shared filter, so only uppercase letters can be entered. The same
            // binding is repeated in saveState and retrieveState.
            firstLetter.setFilters(new InputFilter[]{filter});
            secondLetter = (EditText) findViewById(R.id.et4_A);
            secondLetter.setFilters(new InputFilter[]{filter});
            thirdLetter = (EditText) findViewById(R.id.et4_H);
            thirdLetter.setFilters(new InputFilter[]{filter});
            fourthLetter = (EditText) findViewById(R.id.et4_A1);
            fourthLetter.setFilters(new InputFilter[]{filter});
            fifthLetter = (EditText) findViewById(R.id.et4_R);
            fifthLetter.setFilters(new InputFilter[]{filter});
            sixthLetter = (EditText) findViewById(R.id.et4_A2);
            sixthLetter.setFilters(new InputFilter[]{filter});
            seventhLetter = (EditText) findViewById(R.id.et4_D);
            seventhLetter.setFilters(new InputFilter[]{filter});
            eighthLetter = (EditText) findViewById(R.id.et4_E);
            eighthLetter.setFilters(new InputFilter[]{filter});
            ninthLetter = (EditText) findViewById(R.id.et4_S1);
            ninthLetter.setFilters(new InputFilter[]{filter});
            tenthLetter = (EditText) findViewById(R.id.et4_E1);
            tenthLetter.setFilters(new InputFilter[]{filter});
            eleventhLetter = (EditText) findViewById(R.id.et4_R1);
            eleventhLetter.setFilters(new InputFilter[]{filter});
            twelfthLetter = (EditText) findViewById(R.id.et4_T);
            twelfthLetter.setFilters(new InputFilter[]{filter});

            // L4score has to be bound before retrieveState writes the saved score into it.
            L4score = (TextView) findViewById(R.id.tv4_score);

            //Call Methods
            createState();
            // Order matters here. createState seeds the row that retrieveState reads and saveState
            // updates. checkAnswers2 must follow the restore so that it tests the restored
            // letters, and all three run before any watcher exists.
            retrieveState();
            // This also binds L4showLetter and L4showMistake, which the click listeners set up at
            // the end of onCreate need.
            checkAnswers2();

            //seq of inputting letters
            secondLetter.requestFocus();
            // Focus starts on the second box, the first player box, with the cursor placed after
            // any restored letter.
            secondLetter.setSelection(secondLetter.getText().length());

            // Every watcher calls checkAnswers on each change, so typing, deleting and revealing
            // all re-check and save the board. A non-empty box then passes focus to the next
            // player box in the order 2, 4, 5, 6, 7, 8, 10, 11, 12, skipping hint boxes 3 and 9.
            secondLetter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {//before
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {//change

                    //Call checkAnswers()
                    checkAnswers();

                    // Deleting a letter leaves the box empty, so focus stays put for retyping
                    // instead of jumping ahead.
                    if (!secondLetter.getText().toString().equals(""))
                    {
                        fourthLetter.requestFocus();
                        fourthLetter.setSelection(fourthLetter.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {//after
                }
            });
            fourthLetter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {//before
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {//change

                    //Call checkAnswers()
                    checkAnswers();

                    if (!fourthLetter.getText().toString().equals(""))
                    {
                        fifthLetter.requestFocus();
                        fifthLetter.setSelection(fifthLetter.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {//after
                }
            });
            fifthLetter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {//before
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {//change

                    //Call checkAnswers()
                    checkAnswers();

                    if (!fifthLetter.getText().toString().equals(""))
                    {
                        sixthLetter.requestFocus();
                        sixthLetter.setSelection(sixthLetter.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {//after
                }
            });
            sixthLetter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {//before
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {//change

                    //Call checkAnswers()
                    checkAnswers();

                    if (!sixthLetter.getText().toString().equals(""))
                    {
                        seventhLetter.requestFocus();
                        seventhLetter.setSelection(seventhLetter.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {//after
                }
            });
            seventhLetter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {//before
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {//change

                    //Call checkAnswers()
                    checkAnswers();

                    if (!seventhLetter.getText().toString().equals(""))
                    {
                        eighthLetter.requestFocus();
                        eighthLetter.setSelection(eighthLetter.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {//after
                }
            });
            eighthLetter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {//before
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {//change

                    //Call checkAnswers()
                    checkAnswers();

                    if (!eighthLetter.getText().toString().equals(""))
                    {
                        tenthLetter.requestFocus();
                        tenthLetter.setSelection(tenthLetter.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {//after
                }
            });
            tenthLetter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {//before
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {//change

                    //Call checkAnswers()
                    checkAnswers();

                    if (!tenthLetter.getText().toString().equals(""))
                    {
                        eleventhLetter.requestFocus();
                        eleventhLetter.setSelection(eleventhLetter.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {//after
                }
            });
            eleventhLetter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {//before
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {//change

                    //Call checkAnswers()
                    checkAnswers();

                    if (!eleventhLetter.getText().toString().equals(""))
                    {
                        twelfthLetter.requestFocus();
                        twelfthLetter.setSelection(twelfthLetter.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {//after
                }
            });
            twelfthLetter.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {//before
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {//change

                    //Call checkAnswers()
                    checkAnswers();

                    // The twelfth box ends the chain, so filling it keeps focus where it is and
                    // only the answer check runs.
                    if (!twelfthLetter.getText().toString().equals(""))
                    {
                        //last box, do nothing
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {//after
                }
            });

            //Hint Buttons
            L4showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reveal hint: costs 10 points only when it actually fills a box. Once the
                    // view is disabled on completion, this no longer fires.
                    showLetters();
                }
            });
            L4showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mistake hint: costs 5 points on every tap. Like the reveal hint, it stops
                    // firing once the view is disabled.
                    showMistakes();
                }
            });
        }

        catch (Exception e) {
            // Any exception during setup is reported as a toast, and the remaining steps in the
            // try block are skipped.
            Toast.makeText(Level4.this, "OnCreate Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onBackPressed()
    {
        // Back always opens the level menu with custom transition animations. finish removes this
        // level instead of leaving it beneath the menu.
        Intent intent = new Intent(Level4.this, Levels.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_1,R.anim.activity_4);
        finish();
    }
}
