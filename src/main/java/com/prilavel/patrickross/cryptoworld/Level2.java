/*
 * Runs a sixteen-box letter puzzle screen. The player's letters, the score and the level's
 * progress are kept in a local SQLite database named CryptoWorldDB. On creation, the activity
 * seeds its saved row if none exists, restores it into the boxes and checks it once without
 * saving. Only after that does it attach text watchers. From then on, each edit re-checks the
 * whole answer and saves it, and focus moves to the next box the player has to fill. Two buttons
 * reveal a letter or mark mistakes for a score penalty. A full match locks the board, writes the
 * score, unlocks the next level row and offers a return to the levels menu.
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
 * The field references are looked up again in several methods (saveState, retrieveState,
 * checkAnswers2), so each method still works when called on its own. The methods still depend on
 * setContentView having run first.
 */
public class Level2 extends AppCompatActivity {

    /**
     * One box per answer position, ordered left to right. Boxes 3, 4, 8, 9, 12 and 16 are the
     * prefilled hint positions: they get no TextWatcher, are never revealed, marked red or reset
     * to black, and are skipped in the focus chain.
     */
    EditText firstLetterBox, secondLetterBox, thirdLetterBox, fourthLetterBox, fifthLetterBox,
            sixthLetterBox, seventhLetterBox, eighthLetterBox, ninthLetterBox, tenthLetterBox,
            eleventhLetterBox, twelfthLetterBox, thirteenthLetterBox, fourteenthLetterBox, fifteenthLetterBox, sixteenthLetterBox;

    /**
     * Holds the current score as plain integer text. The penalty methods parse it, saveState
     * copies it into both tables and the completion dialog quotes it.
     */
    TextView L2score;
    /**
     * The reveal-letter and show-mistakes controls. They are bound in checkAnswers and
     * checkAnswers2, and onCreate relies on checkAnswers2 having bound them before it attaches
     * their click listeners.
     */
    TextView L2showLetter, L2showMistake;

    //for InputFilter that allows only capital letters.
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Installed as the only filter on every box, because setFilters replaces the box's whole
     * filter array. Typing "A" is kept as is, "a" is dropped, a deletion passes through, and a
     * multi-character insert such as "AB" becomes "A".
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The test checks whether the whole inserted text is a substring of the capital
            // alphabet. A single lowercase letter, a digit or a space fails and is replaced by
            // nothing. An empty source, as sent on deletion, passes, because every string contains
            // the empty string.
            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            }

            // Only reached by text that passed the substring test, such as "AB" or "XYZ". The last
            // character is dropped, so "XYZ" becomes "XY".
            if (source != null && source.length() > 1) {
                return source.toString().substring(0, source.toString().length() - 1).toString().toUpperCase();
            }
            // Returning null tells the framework to accept the source unchanged, which covers
            // single capital letters and deletions.
            return null;
        }
    };

    /**
     * Decides whether the game service should run. Any row in tbl_volume whose status is 'volume'
     * starts it; an empty table or no matching row stops it. The table is created first, so a
     * fresh install takes the stop branch.
     */
    private void checkvolumeStatus2() {
        SQLiteDatabase myDatabase = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
        myDatabase.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        String query = "SELECT * FROM tbl_volume WHERE status = 'volume'";
        Cursor c = myDatabase.rawQuery(query, null);
        // moveToFirst is true only when the query returned at least one row. Only presence is
        // tested, so duplicate 'volume' rows behave the same as one.
        if (c.moveToFirst())
            startService(new Intent(Level2.this, game.class));
        else
            stopService(new Intent(Level2.this, game.class));
        // The cursor and database are closed on both branches, since this method has no try block.
        c.close();
        myDatabase.close();
    }

    /**
     * Stops the service whenever the screen leaves the foreground. onResume then re-reads the
     * stored setting, so the sound follows the setting each time the screen returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopService(new Intent(this, game.class));
    }

    /**
     * On first launch this runs after onCreate, so the stored volume setting is applied once the
     * board has been restored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkvolumeStatus2();
    }

    //CHECKING IF ALL LETTERS ARE CORRECT
    private void checkAnswers() {
        try {
            // These views are re-found on every call because the success branch disables them.
            // checkAnswers2 may not have bound them yet if onCreate failed earlier.
            L2showLetter = (TextView) findViewById(R.id.tv2_showLetter);
            L2showMistake = (TextView) findViewById(R.id.tv2_showMistake);

            // Each box is lowercased before comparison, so the test is case-insensitive even
            // though the filter already limits input to capitals. An empty box gives "" and fails
            // the match.
            String first = firstLetterBox.getText().toString().toLowerCase();
            String second = secondLetterBox.getText().toString().toLowerCase();
            String third = thirdLetterBox.getText().toString().toLowerCase();
            String fourth = fourthLetterBox.getText().toString().toLowerCase();
            String fifth = fifthLetterBox.getText().toString().toLowerCase();
            String sixth = sixthLetterBox.getText().toString().toLowerCase();
            String seventh = seventhLetterBox.getText().toString().toLowerCase();
            String eighth = eighthLetterBox.getText().toString().toLowerCase();
            String ninth = ninthLetterBox.getText().toString().toLowerCase();
            String tenth = tenthLetterBox.getText().toString().toLowerCase();
            String eleventh = eleventhLetterBox.getText().toString().toLowerCase();
            String twelfth = twelfthLetterBox.getText().toString().toLowerCase();
            String thirteenth = thirteenthLetterBox.getText().toString().toLowerCase();
            String fourteenth = fourteenthLetterBox.getText().toString().toLowerCase();
            String fifteenth = fifteenthLetterBox.getText().toString().toLowerCase();
            String sixteenth = sixteenthLetterBox.getText().toString().toLowerCase();

            //all answers
            if (first.equals("c") && second.equals("o") && third.equals("n") &&
                    fourth.equals("n") && fifth.equals("e") && sixth.equals("c") &&
                    seventh.equals("t") && eighth.equals("i") && ninth.equals("n") &&
                    tenth.equals("g") && eleventh.equals("p") && twelfth.equals("e") &&
                    thirteenth.equals("o") && fourteenth.equals("p") && fifteenth.equals("l") &&
                    sixteenth.equals("e")) {
                //all words are correct!

                firstLetterBox.setTextColor(Color.GREEN);
                firstLetterBox.setBackgroundColor(Color.GRAY);
                secondLetterBox.setTextColor(Color.GREEN);
                secondLetterBox.setBackgroundColor(Color.GRAY);
                thirdLetterBox.setTextColor(Color.GREEN);
                thirdLetterBox.setBackgroundColor(Color.GRAY);
                fourthLetterBox.setTextColor(Color.GREEN);
                fourthLetterBox.setBackgroundColor(Color.GRAY);
                fifthLetterBox.setTextColor(Color.GREEN);
                fifthLetterBox.setBackgroundColor(Color.GRAY);
                sixthLetterBox.setTextColor(Color.GREEN);
                sixthLetterBox.setBackgroundColor(Color.GRAY);
                seventhLetterBox.setTextColor(Color.GREEN);
                seventhLetterBox.setBackgroundColor(Color.GRAY);
                eighthLetterBox.setTextColor(Color.GREEN);
                eighthLetterBox.setBackgroundColor(Color.GRAY);
                ninthLetterBox.setTextColor(Color.GREEN);
                ninthLetterBox.setBackgroundColor(Color.GRAY);
                tenthLetterBox.setTextColor(Color.GREEN);
                tenthLetterBox.setBackgroundColor(Color.GRAY);
                eleventhLetterBox.setTextColor(Color.GREEN);
                eleventhLetterBox.setBackgroundColor(Color.GRAY);
                twelfthLetterBox.setTextColor(Color.GREEN);
                twelfthLetterBox.setBackgroundColor(Color.GRAY);
                thirteenthLetterBox.setTextColor(Color.GREEN);
                thirteenthLetterBox.setBackgroundColor(Color.GRAY);
                fourteenthLetterBox.setTextColor(Color.GREEN);
                fourteenthLetterBox.setBackgroundColor(Color.GRAY);
                fifteenthLetterBox.setTextColor(Color.GREEN);
                fifteenthLetterBox.setBackgroundColor(Color.GRAY);
                sixteenthLetterBox.setTextColor(Color.GREEN);
                sixteenthLetterBox.setBackgroundColor(Color.GRAY);

                //disable edit text
                firstLetterBox.setEnabled(false);
                // Locking every box stops further edits, so no TextWatcher fires again and the
                // completed board cannot be changed. checkAnswers2 rebuilds the same locked state
                // on the next launch.
                secondLetterBox.setEnabled(false);
                thirdLetterBox.setEnabled(false);
                fourthLetterBox.setEnabled(false);
                fifthLetterBox.setEnabled(false);
                sixthLetterBox.setEnabled(false);
                seventhLetterBox.setEnabled(false);
                eighthLetterBox.setEnabled(false);
                ninthLetterBox.setEnabled(false);
                tenthLetterBox.setEnabled(false);
                eleventhLetterBox.setEnabled(false);
                twelfthLetterBox.setEnabled(false);
                thirteenthLetterBox.setEnabled(false);
                fourteenthLetterBox.setEnabled(false);
                fifteenthLetterBox.setEnabled(false);
                sixteenthLetterBox.setEnabled(false);

                //set show letter and show mistake button to disable
                L2showLetter.setEnabled(false);
                L2showMistake.setEnabled(false);

                // The board is saved before the next level is unlocked. If the unlock throws, the
                // final letters and score are still stored for this level.
                saveState();
                unlockNextLevel();

                //successful
                AlertDialog.Builder alert = new AlertDialog.Builder(Level2.this);
                // The score shown is the one left after all reveal and mistake penalties. For
                // example, starting from 100 with one reveal and one mistake check gives 100 - 10
                // - 5 = 85.
                alert.setIcon(android.R.drawable.ic_dialog_info);
                alert.setTitle("Level Completed!");
                alert.setMessage("Wow, you've completed the level, and your score is: "
                        + L2score.getText().toString() + "! Go to levels menu? Press yes to proceed and no to stay.");
                // Yes opens the levels screen and finishes this activity, so Back from there does
                // not return to the completed board.
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Level2.this, Levels.class);
                        startActivity(intent);
                        Level2.this.finish();
                    }
                });
                // No just dismisses the dialog, leaving the locked board on screen.
                alert.setNegativeButton("No", null);
                alert.show();
            } else {
                // Resets only the ten non-hint boxes to black. This clears any red marks from
                // showMistakes as soon as any watched box changes, while the six hint boxes keep
                // the green set by InitialHint.
                firstLetterBox.setTextColor(Color.BLACK);
                secondLetterBox.setTextColor(Color.BLACK);
                fifthLetterBox.setTextColor(Color.BLACK);
                sixthLetterBox.setTextColor(Color.BLACK);
                seventhLetterBox.setTextColor(Color.BLACK);
                tenthLetterBox.setTextColor(Color.BLACK);
                eleventhLetterBox.setTextColor(Color.BLACK);
                thirteenthLetterBox.setTextColor(Color.BLACK);
                fourteenthLetterBox.setTextColor(Color.BLACK);
                fifteenthLetterBox.setTextColor(Color.BLACK);

                // The partial board is saved on every text change, so closing the app keeps the
                // player's progress letter by letter.
                saveState();
            }
        } catch (Exception e) {
            // Any failure in the check, the save or the dialog setup is reported as a long toast
            // and does not crash the screen.
            Toast.makeText(this, "Check Answer Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks level progress in tbl_levels. Rows are matched by the question text, so if no row
     * exists for that value, the UPDATE changes nothing and no error is raised.
     */
    private void unlockNextLevel() {
        try {
            SQLiteDatabase myDatabase = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            // Creating the table when absent means a missing table does not make the UPDATE throw.
            // The table would then simply be empty and nothing is unlocked.
            myDatabase.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            // Runs before the second statement. The row for question '3' is unlocked even if the
            // following statement fails and jumps to the catch block.
            myDatabase.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '3';");
            myDatabase.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '2';");
            myDatabase.close();
        } catch (Exception e) {
            Toast.makeText(this, "Unlock Next Level Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //color the given hint letters green
    private void InitialHint() {
        // These six boxes match the non-empty letter columns seeded by createState (N, N, I, N, E,
        // E at positions 3, 4, 8, 9, 12, 16). Green marks them as given letters. retrieveState
        // calls this after each restore because stored text does not keep its colour.
        thirdLetterBox.setTextColor(Color.GREEN);
        fourthLetterBox.setTextColor(Color.GREEN);
        ninthLetterBox.setTextColor(Color.GREEN);
        eighthLetterBox.setTextColor(Color.GREEN);
        twelfthLetterBox.setTextColor(Color.GREEN);
        sixteenthLetterBox.setTextColor(Color.GREEN);
    }

    //CREATE STATE
    private void createState() {
        // Runs once per onCreate, before retrieveState, so there is always a row for retrieveState
        // and saveState to read and update.
        try {
            L2score = (TextView) findViewById(R.id.tv2_score);

            SQLiteDatabase myDatabase = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            // The column order fixes the cursor indexes used in retrieveState: 0 is id, 1 is
            // score, and 2 to 17 are letter1 to letter16. Adding or reordering columns would shift
            // every getString index there.
            myDatabase.execSQL("CREATE TABLE IF NOT EXISTS tbl_state2(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR,letter13 VARCHAR, letter14 VARCHAR, letter15 VARCHAR, letter16 VARCHAR);");
            // The INSERT runs only while the table is empty, so there is one row with id '2',
            // holding score 100 and the six hint letters until saveState updates it.
            Cursor seeded = myDatabase.rawQuery("SELECT * FROM tbl_state2", null);
            if (!seeded.moveToFirst()) {
                myDatabase.execSQL("INSERT INTO tbl_state2 VALUES('2', '100', '', '', 'N', 'N', '', '', '', 'I', 'N', '', '', 'E', '', '', '', 'E');");
            }
            seeded.close();
            myDatabase.close();
        } catch (Exception e) {
            Toast.makeText(this, "Create State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //SAVE STATE
    private void saveState() {
        // Writes the current board into the single tbl_state2 row and copies the score into
        // tbl_levels. It relies on createState having inserted the row with id '2'; without it,
        // the first UPDATE matches nothing.
        try {
            // Rebinding and refiltering each box here means saveState reads the same views that
            // onCreate bound. Setting the filter again does not change the text already in the
            // box.
            firstLetterBox = (EditText) findViewById(R.id.et2_C);
            firstLetterBox.setFilters(new InputFilter[]{filter});
            secondLetterBox = (EditText) findViewById(R.id.et2_O);
            secondLetterBox.setFilters(new InputFilter[]{filter});
            thirdLetterBox = (EditText) findViewById(R.id.et2_N);
            thirdLetterBox.setFilters(new InputFilter[]{filter});
            fourthLetterBox = (EditText) findViewById(R.id.et2_N1);
            fourthLetterBox.setFilters(new InputFilter[]{filter});
            fifthLetterBox = (EditText) findViewById(R.id.et2_E);
            fifthLetterBox.setFilters(new InputFilter[]{filter});
            sixthLetterBox = (EditText) findViewById(R.id.et2_C2);
            sixthLetterBox.setFilters(new InputFilter[]{filter});
            seventhLetterBox = (EditText) findViewById(R.id.et2_T);
            seventhLetterBox.setFilters(new InputFilter[]{filter});
            eighthLetterBox = (EditText) findViewById(R.id.et2_I);
            eighthLetterBox.setFilters(new InputFilter[]{filter});
            ninthLetterBox = (EditText) findViewById(R.id.et2_N2);
            ninthLetterBox.setFilters(new InputFilter[]{filter});
            tenthLetterBox = (EditText) findViewById(R.id.et2_G);
            tenthLetterBox.setFilters(new InputFilter[]{filter});
            eleventhLetterBox = (EditText) findViewById(R.id.et2_P);
            eleventhLetterBox.setFilters(new InputFilter[]{filter});
            twelfthLetterBox = (EditText) findViewById(R.id.et2_E2);
            twelfthLetterBox.setFilters(new InputFilter[]{filter});
            thirteenthLetterBox = (EditText) findViewById(R.id.et2_O2);
            thirteenthLetterBox.setFilters(new InputFilter[]{filter});
            fourteenthLetterBox = (EditText) findViewById(R.id.et2_P2);
            fourteenthLetterBox.setFilters(new InputFilter[]{filter});
            fifteenthLetterBox = (EditText) findViewById(R.id.et2_L);
            fifteenthLetterBox.setFilters(new InputFilter[]{filter});
            sixteenthLetterBox = (EditText) findViewById(R.id.et2_E3);
            sixteenthLetterBox.setFilters(new InputFilter[]{filter});
            L2score = (TextView) findViewById(R.id.tv2_score);

            // The ninth box is read into its own variable first and then used as letter9. The
            // stored value is the same as reading it in sequence with the others.
            String ninth = ninthLetterBox.getText().toString();

            String letter1 = firstLetterBox.getText().toString();
            String letter2 = secondLetterBox.getText().toString();
            String letter3 = thirdLetterBox.getText().toString();
            String letter4 = fourthLetterBox.getText().toString();
            String letter5 = fifthLetterBox.getText().toString();
            String letter6 = sixthLetterBox.getText().toString();
            String letter7 = seventhLetterBox.getText().toString();
            String letter8 = eighthLetterBox.getText().toString();
            String letter9 = ninth;
            String letter10 = tenthLetterBox.getText().toString();
            String letter11 = eleventhLetterBox.getText().toString();
            String letter12 = twelfthLetterBox.getText().toString();
            String letter13 = thirteenthLetterBox.getText().toString();
            String letter14 = fourteenthLetterBox.getText().toString();
            String letter15 = fifteenthLetterBox.getText().toString();
            String letter16 = sixteenthLetterBox.getText().toString();

            // Stored as text exactly as displayed, so the score column holds a string such as
            // "85", not a number.
            String score2 = L2score.getText().toString();

            SQLiteDatabase myDatabase = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            myDatabase.execSQL("CREATE TABLE IF NOT EXISTS tbl_state2(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR,letter13 VARCHAR, letter14 VARCHAR, letter15 VARCHAR, letter16 VARCHAR);");
            // Bind arguments carry the letters and score, so a quote in the box text cannot break
            // the SQL. The id is set to '2' again, which leaves the matched row's key unchanged.
            myDatabase.execSQL("UPDATE tbl_state2 SET id = '2', score = ?, letter1 = ?, letter2 = ?, letter3 = ?, letter4 = ?, letter5 = ?, letter6 = ?, letter7 = ?, letter8 = ?, letter9 = ?, letter10 = ?, letter11 = ?, letter12 = ?, letter13 = ?, letter14 = ?,letter15 = ?, letter16 = ? WHERE id = '2';",
                    new Object[]{score2, letter1, letter2, letter3, letter4, letter5, letter6, letter7, letter8, letter9, letter10, letter11, letter12, letter13, letter14, letter15, letter16});
            // Keeps the score shown on the levels screen in step with this board on every save,
            // not only on completion.
            myDatabase.execSQL("UPDATE tbl_levels SET score = ? WHERE question = '2'", new Object[]{score2});
            myDatabase.close();
        } catch (Exception e) {
            Toast.makeText(this, "Save State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the saved row into the boxes. It runs before any TextWatcher is attached, so the
     * setText calls here do not trigger checkAnswers or another save.
     */
    private void retrieveState() {
        try {
            firstLetterBox = (EditText) findViewById(R.id.et2_C);
            firstLetterBox.setFilters(new InputFilter[]{filter});
            secondLetterBox = (EditText) findViewById(R.id.et2_O);
            secondLetterBox.setFilters(new InputFilter[]{filter});
            thirdLetterBox = (EditText) findViewById(R.id.et2_N);
            thirdLetterBox.setFilters(new InputFilter[]{filter});
            fourthLetterBox = (EditText) findViewById(R.id.et2_N1);
            fourthLetterBox.setFilters(new InputFilter[]{filter});
            fifthLetterBox = (EditText) findViewById(R.id.et2_E);
            fifthLetterBox.setFilters(new InputFilter[]{filter});
            sixthLetterBox = (EditText) findViewById(R.id.et2_C2);
            sixthLetterBox.setFilters(new InputFilter[]{filter});
            seventhLetterBox = (EditText) findViewById(R.id.et2_T);
            seventhLetterBox.setFilters(new InputFilter[]{filter});
            eighthLetterBox = (EditText) findViewById(R.id.et2_I);
            eighthLetterBox.setFilters(new InputFilter[]{filter});
            ninthLetterBox = (EditText) findViewById(R.id.et2_N2);
            ninthLetterBox.setFilters(new InputFilter[]{filter});
            tenthLetterBox = (EditText) findViewById(R.id.et2_G);
            tenthLetterBox.setFilters(new InputFilter[]{filter});
            eleventhLetterBox = (EditText) findViewById(R.id.et2_P);
            eleventhLetterBox.setFilters(new InputFilter[]{filter});
            twelfthLetterBox = (EditText) findViewById(R.id.et2_E2);
            twelfthLetterBox.setFilters(new InputFilter[]{filter});
            thirteenthLetterBox = (EditText) findViewById(R.id.et2_O2);
            thirteenthLetterBox.setFilters(new InputFilter[]{filter});
            fourteenthLetterBox = (EditText) findViewById(R.id.et2_P2);
            fourteenthLetterBox.setFilters(new InputFilter[]{filter});
            fifteenthLetterBox = (EditText) findViewById(R.id.et2_L);
            fifteenthLetterBox.setFilters(new InputFilter[]{filter});
            sixteenthLetterBox = (EditText) findViewById(R.id.et2_E3);
            sixteenthLetterBox.setFilters(new InputFilter[]{filter});

            // The table is created here as well, so this method does not throw on a missing table
            // even when called without createState. It would then find no row and leave the boxes
            // as the layout defines them.
            SQLiteDatabase myDatabase = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            myDatabase.execSQL("CREATE TABLE IF NOT EXISTS tbl_state2(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR,letter13 VARCHAR, letter14 VARCHAR, letter15 VARCHAR, letter16 VARCHAR);");
            String query = "SELECT * FROM tbl_state2 WHERE id = '2' ";
            Cursor c = myDatabase.rawQuery(query, null);

            // With no row, nothing is restored and InitialHint is not called, so the hint colours
            // only appear when saved state exists.
            if (c.moveToFirst()) {
                // L2score must already be bound, which onCreate does before calling this. Index 1
                // is the score column, and indexes 2 to 17 map to boxes 1 to 16 in order.
                L2score.setText(c.getString(1));
                firstLetterBox.setText(c.getString(2));
                secondLetterBox.setText(c.getString(3));
                thirdLetterBox.setText(c.getString(4));
                fourthLetterBox.setText(c.getString(5));
                fifthLetterBox.setText(c.getString(6));
                sixthLetterBox.setText(c.getString(7));
                seventhLetterBox.setText(c.getString(8));
                eighthLetterBox.setText(c.getString(9));
                ninthLetterBox.setText(c.getString(10));
                tenthLetterBox.setText(c.getString(11));
                eleventhLetterBox.setText(c.getString(12));
                twelfthLetterBox.setText(c.getString(13));
                thirteenthLetterBox.setText(c.getString(14));
                fourteenthLetterBox.setText(c.getString(15));
                fifteenthLetterBox.setText(c.getString(16));
                sixteenthLetterBox.setText(c.getString(17));

                // Runs after the text is restored, so the six hint boxes are green whatever colour
                // the layout gave them.
                InitialHint();
            }
            c.close();
            myDatabase.close();
        } catch (Exception e) {
            Toast.makeText(this, "Retrieve State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //CHECK RESTORED LETTERS ON START, WITHOUT SAVING OR SHOWING THE DIALOG
    private void checkAnswers2() {
        // Same test as checkAnswers, used once in onCreate after restoring. A finished board comes
        // back locked and green, but nothing is saved, nothing is unlocked and no dialog opens.
        try {
            // Binding these here is what gives onCreate non-null references for the two click
            // listeners attached after this call.
            L2showMistake = (TextView) findViewById(R.id.tv2_showMistake);
            L2showLetter = (TextView) findViewById(R.id.tv2_showLetter);

            String first = firstLetterBox.getText().toString().toLowerCase();
            String second = secondLetterBox.getText().toString().toLowerCase();
            String third = thirdLetterBox.getText().toString().toLowerCase();
            String fourth = fourthLetterBox.getText().toString().toLowerCase();
            String fifth = fifthLetterBox.getText().toString().toLowerCase();
            String sixth = sixthLetterBox.getText().toString().toLowerCase();
            String seventh = seventhLetterBox.getText().toString().toLowerCase();
            String eighth = eighthLetterBox.getText().toString().toLowerCase();
            String ninth = ninthLetterBox.getText().toString().toLowerCase();
            String tenth = tenthLetterBox.getText().toString().toLowerCase();
            String eleventh = eleventhLetterBox.getText().toString().toLowerCase();
            String twelfth = twelfthLetterBox.getText().toString().toLowerCase();
            String thirteenth = thirteenthLetterBox.getText().toString().toLowerCase();
            String fourteenth = fourteenthLetterBox.getText().toString().toLowerCase();
            String fifteenth = fifteenthLetterBox.getText().toString().toLowerCase();
            String sixteenth = sixteenthLetterBox.getText().toString().toLowerCase();


            //all answers
            if (first.equals("c") && second.equals("o") && third.equals("n") &&
                    fourth.equals("n") && fifth.equals("e") && sixth.equals("c") &&
                    seventh.equals("t") && eighth.equals("i") && ninth.equals("n") &&
                    tenth.equals("g") && eleventh.equals("p") && twelfth.equals("e") &&
                    thirteenth.equals("o") && fourteenth.equals("p") && fifteenth.equals("l") &&
                    sixteenth.equals("e")) {

                //all words are correct!
                firstLetterBox.setTextColor(Color.GREEN);
                firstLetterBox.setBackgroundColor(Color.GRAY);
                secondLetterBox.setTextColor(Color.GREEN);
                secondLetterBox.setBackgroundColor(Color.GRAY);
                thirdLetterBox.setTextColor(Color.GREEN);
                thirdLetterBox.setBackgroundColor(Color.GRAY);
                fourthLetterBox.setTextColor(Color.GREEN);
                fourthLetterBox.setBackgroundColor(Color.GRAY);
                fifthLetterBox.setTextColor(Color.GREEN);
                fifthLetterBox.setBackgroundColor(Color.GRAY);
                sixthLetterBox.setTextColor(Color.GREEN);
                sixthLetterBox.setBackgroundColor(Color.GRAY);
                seventhLetterBox.setTextColor(Color.GREEN);
                seventhLetterBox.setBackgroundColor(Color.GRAY);
                eighthLetterBox.setTextColor(Color.GREEN);
                eighthLetterBox.setBackgroundColor(Color.GRAY);
                ninthLetterBox.setTextColor(Color.GREEN);
                ninthLetterBox.setBackgroundColor(Color.GRAY);
                tenthLetterBox.setTextColor(Color.GREEN);
                tenthLetterBox.setBackgroundColor(Color.GRAY);
                eleventhLetterBox.setTextColor(Color.GREEN);
                eleventhLetterBox.setBackgroundColor(Color.GRAY);
                twelfthLetterBox.setTextColor(Color.GREEN);
                twelfthLetterBox.setBackgroundColor(Color.GRAY);
                thirteenthLetterBox.setTextColor(Color.GREEN);
                thirteenthLetterBox.setBackgroundColor(Color.GRAY);
                fourteenthLetterBox.setTextColor(Color.GREEN);
                fourteenthLetterBox.setBackgroundColor(Color.GRAY);
                fifteenthLetterBox.setTextColor(Color.GREEN);
                fifteenthLetterBox.setBackgroundColor(Color.GRAY);
                sixteenthLetterBox.setTextColor(Color.GREEN);
                sixteenthLetterBox.setBackgroundColor(Color.GRAY);


                //disable edit text
                firstLetterBox.setEnabled(false);
                secondLetterBox.setEnabled(false);
                thirdLetterBox.setEnabled(false);
                fourthLetterBox.setEnabled(false);
                fifthLetterBox.setEnabled(false);
                sixthLetterBox.setEnabled(false);
                seventhLetterBox.setEnabled(false);
                eighthLetterBox.setEnabled(false);
                ninthLetterBox.setEnabled(false);
                tenthLetterBox.setEnabled(false);
                eleventhLetterBox.setEnabled(false);
                twelfthLetterBox.setEnabled(false);
                thirteenthLetterBox.setEnabled(false);
                fourteenthLetterBox.setEnabled(false);
                fifteenthLetterBox.setEnabled(false);
                sixteenthLetterBox.setEnabled(false);

                //set show letter and show mistake button to disable
                L2showLetter.setEnabled(false);
                L2showMistake.setEnabled(false);

            } else {
                // On an unfinished board, this sets the ten editable positions to black so
                // restored letters look like player input. The hint boxes keep their green.
                firstLetterBox.setTextColor(Color.BLACK);
                secondLetterBox.setTextColor(Color.BLACK);
                fifthLetterBox.setTextColor(Color.BLACK);
                sixthLetterBox.setTextColor(Color.BLACK);
                seventhLetterBox.setTextColor(Color.BLACK);
                tenthLetterBox.setTextColor(Color.BLACK);
                eleventhLetterBox.setTextColor(Color.BLACK);
                thirteenthLetterBox.setTextColor(Color.BLACK);
                fourteenthLetterBox.setTextColor(Color.BLACK);
                fifteenthLetterBox.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Check Answers2 Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks wrong letters in the ten non-hint boxes. An empty box is never marked, so "" in box 1
     * stays black while "X" turns red. The marks last until the next text change runs checkAnswers
     * and resets those boxes to black.
     */
    private void showMistakes() {
        try {
            // The wrong-letter test lowercases the box first, so "C" and "c" both count as correct
            // for box 1. The empty test uses the raw text.
            if (!firstLetterBox.getText().toString().toLowerCase().equals("c") && !firstLetterBox.getText().toString().equals("")) {
                firstLetterBox.setTextColor(Color.RED);
            }
            if (!secondLetterBox.getText().toString().toLowerCase().equals("o") && !secondLetterBox.getText().toString().equals("")) {
                secondLetterBox.setTextColor(Color.RED);
            }
            if (!fifthLetterBox.getText().toString().toLowerCase().equals("e") && !fifthLetterBox.getText().toString().equals("")) {
                fifthLetterBox.setTextColor(Color.RED);
            }
            if (!sixthLetterBox.getText().toString().toLowerCase().equals("c") && !sixthLetterBox.getText().toString().equals("")) {
                sixthLetterBox.setTextColor(Color.RED);
            }
            if (!seventhLetterBox.getText().toString().toLowerCase().equals("t") && !seventhLetterBox.getText().toString().equals("")) {
                seventhLetterBox.setTextColor(Color.RED);
            }
            if (!tenthLetterBox.getText().toString().toLowerCase().equals("g") && !tenthLetterBox.getText().toString().equals("")) {
                tenthLetterBox.setTextColor(Color.RED);
            }
            if (!eleventhLetterBox.getText().toString().toLowerCase().equals("p") && !eleventhLetterBox.getText().toString().equals("")) {
                eleventhLetterBox.setTextColor(Color.RED);
            }
            if (!thirteenthLetterBox.getText().toString().toLowerCase().equals("o") && !thirteenthLetterBox.getText().toString().equals("")) {
                thirteenthLetterBox.setTextColor(Color.RED);
            }
            if (!fourteenthLetterBox.getText().toString().toLowerCase().equals("p") && !fourteenthLetterBox.getText().toString().equals("")) {
                fourteenthLetterBox.setTextColor(Color.RED);
            }
            if (!fifteenthLetterBox.getText().toString().toLowerCase().equals("l") && !fifteenthLetterBox.getText().toString().equals("")) {
                fifteenthLetterBox.setTextColor(Color.RED);
            }

            // The 5-point charge applies on every press, even when no box was wrong or all were
            // empty. The reduced score is then saved.
            minusScore5();
            saveState();
        } catch (Exception e) {
            Toast.makeText(this, "Show Mistakes Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reveals the answer for the one box that has focus, only if that box is empty. The boxes are
     * tested in order and the first match wins. Hint boxes are not in the chain, so focusing one
     * of them just shows the toast.
     */
    private void showLetters(){
        try {
            // Both conditions are needed: a focused box that already holds a letter, right or
            // wrong, is not overwritten and is not charged.
            if (firstLetterBox.isFocused() && firstLetterBox.getText().toString().equals("")) {
                minusScore10();
                // The score is reduced before setText. setText fires the box's TextWatcher, which
                // runs checkAnswers and saveState, so the saved score already includes the
                // 10-point charge. Focus then moves to the next box.
                firstLetterBox.setText("C");
            } else if (secondLetterBox.isFocused() && secondLetterBox.getText().toString().equals("")) {
                minusScore10();
                secondLetterBox.setText("O");
            } else if (fifthLetterBox.isFocused() && fifthLetterBox.getText().toString().equals("")) {
                minusScore10();
                fifthLetterBox.setText("E");
            } else if (sixthLetterBox.isFocused() && sixthLetterBox.getText().toString().equals("")) {
                minusScore10();
                sixthLetterBox.setText("C");
            } else if (seventhLetterBox.isFocused() && seventhLetterBox.getText().toString().equals("")) {
                minusScore10();
                seventhLetterBox.setText("T");
            } else if (tenthLetterBox.isFocused() && tenthLetterBox.getText().toString().equals("")) {
                minusScore10();
                tenthLetterBox.setText("G");
            } else if (eleventhLetterBox.isFocused() && eleventhLetterBox.getText().toString().equals("")) {
                minusScore10();
                eleventhLetterBox.setText("P");
            } else if (thirteenthLetterBox.isFocused() && thirteenthLetterBox.getText().toString().equals("")) {
                minusScore10();
                thirteenthLetterBox.setText("O");
            } else if (fourteenthLetterBox.isFocused() && fourteenthLetterBox.getText().toString().equals("")) {
                minusScore10();
                fourteenthLetterBox.setText("P");
            } else if (fifteenthLetterBox.isFocused() && fifteenthLetterBox.getText().toString().equals("")) {
                minusScore10();
                fifteenthLetterBox.setText("L");
            } else
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();

            // Also runs when nothing was revealed. The save is then just a rewrite of the
            // unchanged board.
            saveState();
        } catch (Exception e) {
            Toast.makeText(this, "Show Letters Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
     }

    /**
     * Takes 10 points but never goes below zero. For example, 100 becomes 90 with a "-10 Score"
     * toast, 7 becomes 0 with a "Score is now 0" toast, and 0 stays 0 silently. Text that is not
     * an integer makes parseInt throw, and that is reported by showLetters' catch block.
     */
    private void minusScore10() {
        L2score = (TextView) findViewById(R.id.tv2_score);
        // The score is read back from the view, so the TextView text is the only running score.
        // Nothing else holds it between presses.
        int score = Integer.parseInt(L2score.getText().toString());
        // score - score always yields 0. A zero score is rewritten without a toast, so repeated
        // reveals at 0 cost nothing.
        if (score == 0) {
            String value = Integer.toString(score - score);
            L2score.setText(value);
        } else if (score <= 10) {
            String value = Integer.toString(score - score);
            L2score.setText(value);
            Toast.makeText(this, "Score is now 0", Toast.LENGTH_SHORT).show();
        } else if (score > 10) {
            String value = Integer.toString(score - 10);
            L2score.setText(value);
            Toast.makeText(this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same clamping as minusScore10, with a step of 5. For example, 100 becomes 95, 3 becomes 0
     * with a toast, and 0 stays 0. A non-integer score throws into showMistakes' catch block.
     */
    private void minusScore5() {
        L2score = (TextView) findViewById(R.id.tv2_score);
        int score = Integer.parseInt(L2score.getText().toString());
        if (score == 0) {
            String value = Integer.toString(score - score);
            L2score.setText(value);
        } else if (score <= 5) {
            String value = Integer.toString(score - score);
            L2score.setText(value);
            Toast.makeText(this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        } else if (score > 5) {
            String value = Integer.toString(score - 5);
            L2score.setText(value);
            Toast.makeText(this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order matters: the boxes are bound and filtered, the row is seeded, restored and checked,
     * and only then are the watchers attached. Attaching the watchers earlier would make the
     * restoring setText calls run checkAnswers, which saves and could open the completion dialog
     * on every launch of a finished level.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById here or in the helper methods, or every
        // lookup returns null.
        setContentView(R.layout.activity_level2);

        try {
            // Each box gets the same capital-letter filter instance, which is stateless, so
            // sharing it between boxes is fine.
            firstLetterBox = (EditText) findViewById(R.id.et2_C);
            firstLetterBox.setFilters(new InputFilter[]{filter});
            secondLetterBox = (EditText) findViewById(R.id.et2_O);
            secondLetterBox.setFilters(new InputFilter[]{filter});
            thirdLetterBox = (EditText) findViewById(R.id.et2_N);
            thirdLetterBox.setFilters(new InputFilter[]{filter});
            fourthLetterBox = (EditText) findViewById(R.id.et2_N1);
            fourthLetterBox.setFilters(new InputFilter[]{filter});
            fifthLetterBox = (EditText) findViewById(R.id.et2_E);
            fifthLetterBox.setFilters(new InputFilter[]{filter});
            sixthLetterBox = (EditText) findViewById(R.id.et2_C2);
            sixthLetterBox.setFilters(new InputFilter[]{filter});
            seventhLetterBox = (EditText) findViewById(R.id.et2_T);
            seventhLetterBox.setFilters(new InputFilter[]{filter});
            eighthLetterBox = (EditText) findViewById(R.id.et2_I);
            eighthLetterBox.setFilters(new InputFilter[]{filter});
            ninthLetterBox = (EditText) findViewById(R.id.et2_N2);
            ninthLetterBox.setFilters(new InputFilter[]{filter});
            tenthLetterBox = (EditText) findViewById(R.id.et2_G);
            tenthLetterBox.setFilters(new InputFilter[]{filter});
            eleventhLetterBox = (EditText) findViewById(R.id.et2_P);
            eleventhLetterBox.setFilters(new InputFilter[]{filter});
            twelfthLetterBox = (EditText) findViewById(R.id.et2_E2);
            twelfthLetterBox.setFilters(new InputFilter[]{filter});
            thirteenthLetterBox = (EditText) findViewById(R.id.et2_O2);
            thirteenthLetterBox.setFilters(new InputFilter[]{filter});
            fourteenthLetterBox = (EditText) findViewById(R.id.et2_P2);
            fourteenthLetterBox.setFilters(new InputFilter[]{filter});
            fifteenthLetterBox = (EditText) findViewById(R.id.et2_L);
            fifteenthLetterBox.setFilters(new InputFilter[]{filter});
            sixteenthLetterBox = (EditText) findViewById(R.id.et2_E3);
            sixteenthLetterBox.setFilters(new InputFilter[]{filter});
            // Bound here because retrieveState writes the restored score into it without looking
            // it up first.
            L2score = (TextView) findViewById(R.id.tv2_score);

            // Seeding first guarantees retrieveState finds a row on a fresh install, with score
            // 100 and the six hint letters.
            createState();
            retrieveState();
            checkAnswers2();
            //------invoke check answer-------
            firstLetterBox.setSelection(firstLetterBox.getText().length());
            // Every watcher follows the same pattern. A change in this box re-checks and saves the
            // whole board, then moves focus to the next editable box if this one is not empty.
            // Deleting a letter leaves focus where it is. The chain is 1, 2, 5, 6, 7, 10, 11, 13,
            // 14, 15.
            firstLetterBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Runs on any change, including deletion and setText from showLetters, so the
                    // save and the completion check never depend on which box changed.
                    checkAnswers();
                    // Focus only moves when the box still holds text after the change, so clearing
                    // a box lets the player retype in place.
                    if (firstLetterBox.getText().toString().equals("") == false) {
                        secondLetterBox.requestFocus();
                        secondLetterBox.setSelection(secondLetterBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            secondLetterBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    checkAnswers();
                    if (secondLetterBox.getText().toString().equals("") == false) {
                        // Box 2 jumps to box 5, skipping the hint boxes 3 and 4. Focus only visits
                        // the boxes the player must fill.
                        fifthLetterBox.requestFocus();
                        fifthLetterBox.setSelection(fifthLetterBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            fifthLetterBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    checkAnswers();
                    if (fifthLetterBox.getText().toString().equals("") == false) {
                        sixthLetterBox.requestFocus();
                        sixthLetterBox.setSelection(sixthLetterBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            sixthLetterBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    checkAnswers();
                    if (sixthLetterBox.getText().toString().equals("") == false) {
                        seventhLetterBox.requestFocus();
                        seventhLetterBox.setSelection(seventhLetterBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            seventhLetterBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    checkAnswers();
                    if (seventhLetterBox.getText().toString().equals("") == false) {
                        tenthLetterBox.requestFocus();
                        tenthLetterBox.setSelection(tenthLetterBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            tenthLetterBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    checkAnswers();
                    if (tenthLetterBox.getText().toString().equals("") == false) {
                        eleventhLetterBox.requestFocus();
                        eleventhLetterBox.setSelection(eleventhLetterBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            eleventhLetterBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    checkAnswers();
                    if (eleventhLetterBox.getText().toString().equals("") == false) {
                        thirteenthLetterBox.requestFocus();
                        thirteenthLetterBox.setSelection(thirteenthLetterBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            thirteenthLetterBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    checkAnswers();
                    if (thirteenthLetterBox.getText().toString().equals("") == false) {
                        fourteenthLetterBox.requestFocus();
                        fourteenthLetterBox.setSelection(fourteenthLetterBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            fourteenthLetterBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    checkAnswers();
                    if (fourteenthLetterBox.getText().toString().equals("") == false) {
                        fifteenthLetterBox.requestFocus();
                        fifteenthLetterBox.setSelection(fifteenthLetterBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            fifteenthLetterBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    checkAnswers();
                    // The last box in the chain has nowhere to move focus, so only the check above
                    // takes effect.
                    if (fifteenthLetterBox.getText().toString().equals("") == false) {

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // L2showLetter was bound by checkAnswers2 above; if that lookup had failed, this call
            // would throw into the catch below.
            L2showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        showLetters();
                }
            });

            // Each press charges 5 points through showMistakes, whatever the board holds.
            L2showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMistakes();
                }
            });

        } catch (Exception e) {
            // A failure anywhere in setup shows a long toast, and the screen stays open with
            // whatever was bound so far.
            Toast.makeText(this, "OnCreate Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back always goes to the levels screen rather than to the previous activity, and finishes
     * this one. The board was already saved on its last change.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Level2.this, Levels.class));
        // Applies the custom enter and exit animations to the transition started just above.
        overridePendingTransition(R.anim.activity_1,R.anim.activity_4);
        finish();
    }
}
