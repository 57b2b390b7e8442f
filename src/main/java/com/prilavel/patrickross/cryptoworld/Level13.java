/*
 * Runs one word puzzle screen where the player fills seven single-letter boxes, three of them
 * seeded with S, and keeps progress in the local SQLite database CryptoWorldDB. On create it seeds
 * a tbl_state13 row once, restores the score and letters from it, and re-runs the answer check
 * before any listener is attached. Each edit in the four typed boxes calls checkAnswers, which
 * saves state and, when every box matches, locks the board, unlocks the next level in tbl_levels
 * and offers a return to the levels menu. Two hint views cost score: revealing a letter takes 10
 * points and marking mistakes takes 5, never below 0. Background music follows a flag row in
 * tbl_volume, started on resume and stopped on pause.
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

public class Level13 extends AppCompatActivity {

    /**
     * L13score holds the score as plain digits; the minus methods parse it with Integer.parseInt
     * and saveState stores the same text. The other two views act as hint buttons and are disabled
     * once the answer is complete.
     */
    TextView L13score, L13showLetter, L13showMistake;
    /**
     * Boxes in answer order, matching columns letter1 to letter7 of tbl_state13: E, S, P, O, S1,
     * A, S2. Only E, P, O and A have TextWatchers; the three S boxes are seeded with S and shown
     * green by InitialHint.
     */
    EditText letterBoxE, letterBoxS, letterBoxP, letterBoxO, letterBoxS1, letterBoxA, letterBoxS2;

    /**
     * Allow list for the filter below: input is kept only when this uppercase alphabet contains
     * the whole inserted text, so lowercase letters, digits and spaces are dropped.
     */
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Returning an empty replacement rejects the insertion. Deletions arrive as an empty
            // source, and every string contains the empty string, so they pass this check.
            // Multi-character inserts pass only when they are a run of the alphabet, such as ABC.
            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            }
            // For a multi-character insert that passed, the last character is cut off and the rest
            // returned, e.g. source ABC becomes AB; a single letter such as Q falls through to
            // return null, which keeps the input as typed.
            if (source != null && source.length() > 1) {
                String result = source.toString().substring(0, source.toString().length()-1);
                return result.toString().toUpperCase();
            }
            return null;
        }
    };

    //Methods For Music Management
    private void checkvolumeStatus2(){
        // Opens the shared database on each call and closes it at the end; the table is created
        // here so the query cannot fail on a fresh install.
        SQLiteDatabase database = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);

        //create table tbl_volume if not exists
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");

        // Music plays only when a row with status 'volume' exists; an empty table or any other
        // value stops the service.
        Cursor c = database.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        if (c.moveToFirst()) {
            startService(new Intent(this, game.class));
        }
        else{
            stopService(new Intent(this, game.class));
        }
        c.close();
        database.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the music whenever the screen leaves the foreground; onResume decides again from
        // the stored flag.
        stopService(new Intent(this, game.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkvolumeStatus2();
    }
    //End of Methods for Music Management

    //Method to check the state of the chosen answers...
    private void checkAnswers(){
        try{
            L13showLetter = (TextView) findViewById(R.id.tv13_showLetter);
            L13showMistake = (TextView) findViewById(R.id.tv13_showMistake);
            //Starts checking the answer through the inputs...
            String e = letterBoxE.getText().toString().toLowerCase();
            String s = letterBoxS.getText().toString().toLowerCase();
            String p = letterBoxP.getText().toString().toLowerCase();
            String o = letterBoxO.getText().toString().toLowerCase();
            String s1 = letterBoxS1.getText().toString().toLowerCase();
            String a = letterBoxA.getText().toString().toLowerCase();
            String s2 = letterBoxS2.getText().toString().toLowerCase();

            // Compares case-insensitively, so e or E both count; an empty or wrong box fails the
            // whole check. The three S boxes are compared too, so clearing one of them also blocks
            // completion.
            if (e.equals("e") && s.equals("s") && p.equals("p") && o.equals("o") && s1.equals("s") && a.equals("a") && s2.equals("s")){
                letterBoxE.setTextColor(Color.GREEN);
                letterBoxE.setBackgroundColor(Color.GRAY);
                letterBoxS.setTextColor(Color.GREEN);
                letterBoxS.setBackgroundColor(Color.GRAY);
                letterBoxP.setTextColor(Color.GREEN);
                letterBoxP.setBackgroundColor(Color.GRAY);
                letterBoxO.setTextColor(Color.GREEN);
                letterBoxO.setBackgroundColor(Color.GRAY);
                letterBoxS1.setTextColor(Color.GREEN);
                letterBoxS1.setBackgroundColor(Color.GRAY);
                letterBoxA.setTextColor(Color.GREEN);
                letterBoxA.setBackgroundColor(Color.GRAY);
                letterBoxS2.setTextColor(Color.GREEN);
                letterBoxS2.setBackgroundColor(Color.GRAY);
                // Disabling the boxes stops further typing, so the TextWatchers do not fire
                // checkAnswers again and repeat the unlock and dialog.
                letterBoxE.setEnabled(false);
                letterBoxS.setEnabled(false);
                letterBoxP.setEnabled(false);
                letterBoxO.setEnabled(false);
                letterBoxS1.setEnabled(false);
                letterBoxA.setEnabled(false);
                letterBoxS2.setEnabled(false);
                // Disabled views do not deliver clicks, so the hint buttons stop charging points
                // once the level is solved.
                L13showLetter.setEnabled(false);
                L13showMistake.setEnabled(false);

                // Saves the final letters and score before unlocking, so the stored row already
                // holds the solved board and checkAnswers2 locks it again when the level is
                // reopened.
                saveState();
                unlockNextLevel();
                // The dialog reads the score from the view, the same value just saved. No only
                // closes the dialog and leaves the solved, disabled board in place.
                new AlertDialog.Builder(Level13.this).setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage("Wow, you've completed the level, and your "
                                + "score is: "+L13score.getText().toString() + "! " +
                                "Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes opens the levels menu and finishes this activity, so back
                                // does not return to the solved screen.
                                Intent w = new Intent(Level13.this, Levels.class);
                                startActivity(w);
                                finish();
                            }
                        })
                        .setNegativeButton("No",null)
                        .show();
            }
            else{
                // An incomplete answer resets the four typed boxes to black, which clears red
                // marks left by showMistakes on the next edit; the S boxes keep their green hint
                // colour.
                letterBoxE.setTextColor(Color.BLACK);
                letterBoxP.setTextColor(Color.BLACK);
                letterBoxO.setTextColor(Color.BLACK);
                letterBoxA.setTextColor(Color.BLACK);
                // Saves on every edit, so partial progress survives leaving the screen.
                saveState();
            }
        } catch (Exception ex){
            // Any failure in the check or save path is reported as a toast instead of escaping the
            // TextWatcher callback.
            Toast.makeText(this, "Check Answer Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Method to unlock specific(next in this case) level and mark its status localy...
    private void unlockNextLevel(){
        try{
            SQLiteDatabase database = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            // tbl_levels keys rows by question number stored as text; the UPDATEs below match '14'
            // and '13' as strings and change nothing when those rows are absent.
            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");

            //Enable the next level here
            database.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '14';");

            //Mark this current level as finished here
            database.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '13';");
            database.close();
        }
        catch (Exception ex) {
            Toast.makeText(this, "Unlock Next Level Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Initial HINT of Hangman in this directly(each) level...
    private void InitialHint(){
        // Colours only; the S letters themselves come from the seeded row in tbl_state13. Applied
        // after the restored text is set, on every launch that finds the row.
        letterBoxS.setTextColor(Color.GREEN);
        letterBoxS1.setTextColor(Color.GREEN);
        letterBoxS2.setTextColor(Color.GREEN);
    }

    //Creating state for this level...
    private void createState(){
        // Called on every onCreate. The row with id '13' is inserted only on the first launch,
        // and saveState and retrieveState then work on it.
        try {
            L13score = (TextView) findViewById(R.id.tv13_score);

            SQLiteDatabase database = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            // Columns by position: 0 id, 1 score, 2 to 8 the seven boxes in answer order.
            // retrieveState reads by these indexes, so the column order must stay as it is.
            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_state13(id VHARCHAR, score VARCHAR, letter1 VARCHAR, "
                    + "letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, "
                    + "letter7 VARCHAR);");

            Cursor seeded = database.rawQuery("SELECT * FROM tbl_state13", null);
            if (!seeded.moveToFirst()) {
                // Seed row: score 100 and S in letter2, letter5 and letter7, the three hint boxes;
                // the typed boxes start empty.
                database.execSQL("INSERT INTO tbl_state13 VALUES('13', " +
                        "'100', '', 'S', '', '', 'S', '', 'S');");
            }
            seeded.close();
            database.close();

        } catch (Exception ex){
            Toast.makeText(this, "Create State Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Saving state for this level...
    private void saveState(){
        try{
            // Rebinds every box and reapplies the filter on each save; setFilters replaces the
            // box's filter array, so the one shared filter is not stacked.
            letterBoxE = (EditText) findViewById(R.id.et13_E);
            letterBoxE.setFilters(new InputFilter[] { filter });
            letterBoxS = (EditText) findViewById(R.id.et13_S);
            letterBoxS.setFilters(new InputFilter[] { filter });
            letterBoxP = (EditText) findViewById(R.id.et13_P);
            letterBoxP.setFilters(new InputFilter[] { filter });
            letterBoxO = (EditText) findViewById(R.id.et13_O);
            letterBoxO.setFilters(new InputFilter[] { filter });
            letterBoxS1 = (EditText) findViewById(R.id.et13_S1);
            letterBoxS1.setFilters(new InputFilter[] { filter });
            letterBoxA = (EditText) findViewById(R.id.et13_A);
            letterBoxA.setFilters(new InputFilter[] { filter });
            letterBoxS2 = (EditText) findViewById(R.id.et13_S2);
            letterBoxS2.setFilters(new InputFilter[] { filter });

            L13score = (TextView) findViewById(R.id.tv13_score);

            // The score is stored as the view's text, without parsing.
            String score = L13score.getText().toString();


            SQLiteDatabase database = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_state13(id VHARCHAR, score VARCHAR, letter1 VARCHAR, "
                    + "letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, "
                    + "letter7 VARCHAR);");

            // Updates in place rather than inserting, so it depends on the id '13' row created by
            // createState; with no row it changes nothing. Bound values follow the column order.
            // The tbl_levels update runs afterwards, so a failure there still leaves these letters
            // saved.
            database.execSQL("UPDATE tbl_state13 SET id = '13', " +
                    "score = ?, " +
                    "letter1=?, " +
                    "letter2 = ?, " +
                    "letter3 = ?, " +
                    "letter4 = ?, " +
                    "letter5 = ?, " +
                    "letter6 = ?, " +
                    "letter7 = ?" + " WHERE " +
                    "id = '13';",
                    new Object[] { score,
                            letterBoxE.getText().toString(),
                            letterBoxS.getText().toString(),
                            letterBoxP.getText().toString(),
                            letterBoxO.getText().toString(),
                            letterBoxS1.getText().toString(),
                            letterBoxA.getText().toString(),
                            letterBoxS2.getText().toString() });

            //Saving the latest score since it's operating on this level...
            database.execSQL("UPDATE tbl_levels SET score = ?" +
                    " WHERE question = '13'", new Object[] { score });
            database.close();
        }
        catch (Exception ex){
            Toast.makeText(this, "Save State Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //retrieving or initialize the state for this level...
    private void retrieveState(){
        try {
            letterBoxE = (EditText) findViewById(R.id.et13_E);
            letterBoxE.setFilters(new InputFilter[] { filter });
            letterBoxS = (EditText) findViewById(R.id.et13_S);
            letterBoxS.setFilters(new InputFilter[] { filter });
            letterBoxP = (EditText) findViewById(R.id.et13_P);
            letterBoxP.setFilters(new InputFilter[] { filter });
            letterBoxO = (EditText) findViewById(R.id.et13_O);
            letterBoxO.setFilters(new InputFilter[] { filter });
            letterBoxS1 = (EditText) findViewById(R.id.et13_S1);
            letterBoxS1.setFilters(new InputFilter[] { filter });
            letterBoxA = (EditText) findViewById(R.id.et13_A);
            letterBoxA.setFilters(new InputFilter[] { filter });
            letterBoxS2 = (EditText) findViewById(R.id.et13_S2);
            letterBoxS2.setFilters(new InputFilter[] { filter });

            SQLiteDatabase database = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_state13(id VHARCHAR, score VARCHAR, letter1 VARCHAR, "
                    + "letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, "
                    + "letter7 VARCHAR);");

            // Only the row with id '13' is read; when it is missing nothing is restored and the
            // hint colours are not applied.
            Cursor c = database.rawQuery("SELECT * FROM tbl_state13 WHERE id = '13' ", null);

            if (c.moveToFirst()) {
                // L13score must already be bound; onCreate and createState both do that before
                // this runs.
                L13score.setText(c.getString(1));
                letterBoxE.setText(c.getString(2));
                letterBoxS.setText(c.getString(3));
                letterBoxP.setText(c.getString(4));
                letterBoxO.setText(c.getString(5));
                letterBoxS1.setText(c.getString(6));
                letterBoxA.setText(c.getString(7));
                letterBoxS2.setText(c.getString(8));

                InitialHint(); //For Hangman Mode...
            }
            c.close();
            database.close();
        } catch (Exception ex) {
            Toast.makeText(this, "Retrieve State Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Method to check answer after retrieving state/answer initially/before...
    private void checkAnswers2(){
        // Same check as checkAnswers but without saving, unlocking or the dialog, so reopening a
        // solved level just shows the locked board again.
        try {
            // These two bindings are the ones the click listeners in onCreate use, since onCreate
            // does not look the views up itself.
            L13showLetter = (TextView) findViewById(R.id.tv13_showLetter);
            L13showMistake = (TextView) findViewById(R.id.tv13_showMistake);
            //Starts checking the answer through the inputs...
            String e = letterBoxE.getText().toString().toLowerCase();
            String s = letterBoxS.getText().toString().toLowerCase();
            String p = letterBoxP.getText().toString().toLowerCase();
            String o = letterBoxO.getText().toString().toLowerCase();
            String s1 = letterBoxS1.getText().toString().toLowerCase();
            String a = letterBoxA.getText().toString().toLowerCase();
            String s2 = letterBoxS2.getText().toString().toLowerCase();

            if (e.equals("e") && s.equals("s") && p.equals("p") && o.equals("o") && s1.equals("s") && a.equals("a") && s2.equals("s")){
                letterBoxE.setTextColor(Color.GREEN);
                letterBoxE.setBackgroundColor(Color.GRAY);
                letterBoxS.setTextColor(Color.GREEN);
                letterBoxS.setBackgroundColor(Color.GRAY);
                letterBoxP.setTextColor(Color.GREEN);
                letterBoxP.setBackgroundColor(Color.GRAY);
                letterBoxO.setTextColor(Color.GREEN);
                letterBoxO.setBackgroundColor(Color.GRAY);
                letterBoxS1.setTextColor(Color.GREEN);
                letterBoxS1.setBackgroundColor(Color.GRAY);
                letterBoxA.setTextColor(Color.GREEN);
                letterBoxA.setBackgroundColor(Color.GRAY);
                letterBoxS2.setTextColor(Color.GREEN);
                letterBoxS2.setBackgroundColor(Color.GRAY);
                letterBoxE.setEnabled(false);
                letterBoxS.setEnabled(false);
                letterBoxP.setEnabled(false);
                letterBoxO.setEnabled(false);
                letterBoxS1.setEnabled(false);
                letterBoxA.setEnabled(false);
                letterBoxS2.setEnabled(false);
                L13showLetter.setEnabled(false);
                L13showMistake.setEnabled(false);
            }
            else{
                // Unsolved restore: typed boxes go back to black, and nothing is saved here.
                letterBoxE.setTextColor(Color.BLACK);
                letterBoxP.setTextColor(Color.BLACK);
                letterBoxO.setTextColor(Color.BLACK);
                letterBoxA.setTextColor(Color.BLACK);
            }
        }
        catch (Exception ex){
            Toast.makeText(this, "Check Answers2 Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Method to show mistakes in the inputs...
    private void showMistakes(){
        try {
            // A box turns red only when it is non-empty and wrong, e.g. X in the E box; empty
            // boxes are left alone, and the S boxes are not checked.
            if (!letterBoxE.getText().toString().toLowerCase().equals("e")
                    && !letterBoxE.getText().toString().equals("")){
                letterBoxE.setTextColor(Color.RED);
            }

            if (!letterBoxP.getText().toString().toLowerCase().equals("p")
                    && !letterBoxP.getText().toString().equals("")){
                letterBoxP.setTextColor(Color.RED);
            }

            if (!letterBoxO.getText().toString().toLowerCase().equals("o")
                    && !letterBoxO.getText().toString().equals("")){
                letterBoxO.setTextColor(Color.RED);
            }

            if (!letterBoxA.getText().toString().toLowerCase().equals("a")
                    && !letterBoxA.getText().toString().equals("")){
                letterBoxA.setTextColor(Color.RED);
            }

            // Five points are taken on every press, whether or not any box was wrong, and the new
            // score is saved at once.
            minusScore5();
            saveState();
        }
        catch (Exception ex){
            Toast.makeText(this, "Show Mistakes Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //Method to show letters to guide in this level...
    private void showLetters(){
        try {
            // Only the focused box is revealed, and only if it is empty; the checks run in the
            // order E, P, O, A and stop at the first match.
            if (letterBoxE.isFocused() && letterBoxE.getText().toString().equals("")){
                minusScore10();
                // setText fires this box's TextWatcher, which runs checkAnswers and, except for A,
                // moves focus to the next typed box.
                letterBoxE.setText("E");
            }
            else if (letterBoxP.isFocused() && letterBoxP.getText().toString().equals("")){
                minusScore10();
                letterBoxP.setText("P");
            }
            else if (letterBoxO.isFocused() && letterBoxO.getText().toString().equals("")){
                minusScore10();
                letterBoxO.setText("O");
            }
            else if (letterBoxA.isFocused() && letterBoxA.getText().toString().equals("")){
                minusScore10();
                letterBoxA.setText("A");
            }
            else {
                // No points are taken when no empty typed box is focused, but the state is still
                // saved below.
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }
            saveState();
        }
        catch (Exception ex){
            Toast.makeText(this, "Show Letters Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //Method to subtract the the score by 10 points...
    private void minusScore10(){
        L13score = (TextView) findViewById(R.id.tv13_score);
        // parseInt throws on non-numeric text; the callers catch it and show a toast, skipping the
        // setText and save that follow.
        int score13 = Integer.parseInt(L13score.getText().toString());
        // 0 stays 0 with no toast; 1 to 10, and any negative value, drop to 0; above 10 subtracts
        // 10, e.g. 100 becomes 90 and 15 becomes 5.
        if (score13 == 0){
            int total = score13 - score13;
            String newScore = Integer.toString(total);
            L13score.setText(newScore);
        }
        else if (score13 <= 10) {
            int total = score13 - score13;
            String newScore = Integer.toString(total);
            L13score.setText(newScore);
            Toast.makeText(this, "Score is now 0", Toast.LENGTH_SHORT).show();
        }
        else{
            int total = score13 - 10;
            String newScore = Integer.toString(total);
            L13score.setText(newScore);
            Toast.makeText(this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }

    //Method to subtract the the score by 5 points...
    private void minusScore5(){
        L13score = (TextView) findViewById(R.id.tv13_score);
        int score13 = Integer.parseInt(L13score.getText().toString());
        // Same floors as minusScore10 with a step of 5: 7 becomes 2, 5 or 3 becomes 0, and 0 stays
        // 0 without a toast.
        if (score13 == 0){
            int total = score13 - score13;
            String newScore = Integer.toString(total);
            L13score.setText(newScore);
        }
        else if (score13 <= 5) {
            int total = score13 - score13;
            String newScore = Integer.toString(total);
            L13score.setText(newScore);
            Toast.makeText(this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        }
        else{
            int total = score13 - 5;
            String newScore = Integer.toString(total);
            L13score.setText(newScore);
            Toast.makeText(this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }

    //Method OnCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level13);
        try{
            // Views and filters are bound before createState and retrieveState, which read these
            // fields.
            letterBoxE = (EditText) findViewById(R.id.et13_E);
            letterBoxE.setFilters(new InputFilter[] { filter });
            letterBoxS = (EditText) findViewById(R.id.et13_S);
            letterBoxS.setFilters(new InputFilter[] { filter });
            letterBoxP = (EditText) findViewById(R.id.et13_P);
            letterBoxP.setFilters(new InputFilter[] { filter });
            letterBoxO = (EditText) findViewById(R.id.et13_O);
            letterBoxO.setFilters(new InputFilter[] { filter });
            letterBoxS1 = (EditText) findViewById(R.id.et13_S1);
            letterBoxS1.setFilters(new InputFilter[] { filter });
            letterBoxA = (EditText) findViewById(R.id.et13_A);
            letterBoxA.setFilters(new InputFilter[] { filter });
            letterBoxS2 = (EditText) findViewById(R.id.et13_S2);
            letterBoxS2.setFilters(new InputFilter[] { filter });
            L13score = (TextView) findViewById(R.id.tv13_score);

            // Order matters: the row must exist before it is read, and the restored letters must
            // be in place before checkAnswers2 decides whether to lock the board.
            createState();
            retrieveState();
            checkAnswers2();

            // Puts the cursor after any restored letter in the first box.
            letterBoxE.setSelection(letterBoxE.getText().length());
            // Listeners are added only after the restore, so the setText calls in retrieveState do
            // not trigger checkAnswers, saves or focus jumps.
            letterBoxE.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Every change, including a deletion, re-checks and saves; a non-empty box
                    // then hands focus on along E, P, O, A, skipping the S boxes.
                    checkAnswers();
                    if (!letterBoxE.getText().toString().equals("")){
                        letterBoxP.requestFocus();
                        letterBoxP.setSelection(letterBoxP.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            letterBoxP.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Same pattern: re-check, then move on to O once P holds a letter.
                    checkAnswers();
                    if (!letterBoxP.getText().toString().equals("")){
                        letterBoxO.requestFocus();
                        letterBoxO.setSelection(letterBoxO.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            letterBoxO.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // O hands focus to A, the last typed box.
                    checkAnswers();
                    if (!letterBoxO.getText().toString().equals("")){
                        letterBoxA.requestFocus();
                        letterBoxA.setSelection(letterBoxA.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            letterBoxA.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // A has no next box, so only the check runs.
                    checkAnswers();
                    letterBoxA.getText().toString().equals("");
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // L13showLetter and L13showMistake were bound in checkAnswers2 above, not in this
            // method.
            L13showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLetters();//Show letter method...
                }
            });

            L13showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMistakes();//Show mistakes method...
                }
            });

        } catch (Exception ex) {
            // A failure anywhere in setup leaves every listener after the failing step unattached,
            // and only a toast is shown.
            Toast.makeText(this, "OnCreate Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    //Method to handle the function of the back button from this activity...
    @Override
    public void onBackPressed() {
        // Back always goes to the levels menu with a custom transition and finishes this screen,
        // instead of returning to whichever activity started it.
        Intent y = new Intent(this, Levels.class);
        startActivity(y);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
