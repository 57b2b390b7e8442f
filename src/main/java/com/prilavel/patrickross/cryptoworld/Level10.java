/*
 * Runs one letter-fill puzzle level. Eleven single-letter boxes must spell the expected word, and
 * four of them start prefilled as green hints. Every edit re-checks the whole word. Progress,
 * meaning the score plus each box's text, lives in a one-row SQLite table in CryptoWorldDB:
 * createState seeds it once, retrieveState restores it and saveState rewrites it after nearly
 * every change. onCreate runs createState, retrieveState and checkAnswers2 before attaching the
 * text watchers, so restored text neither re-triggers checks nor gets written back. Revealing a
 * letter costs 10 points and marking mistakes costs 5, floored at zero; solving unlocks the next
 * level's row in tbl_levels.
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

public class Level10 extends AppCompatActivity {
    /**
     * The filter uses this as a substring haystack, not as a set of characters. A source is
     * accepted only if it appears as a contiguous run of this uppercase alphabet, so "A" and "AB"
     * pass while "a" or "BA" are rejected.
     */
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * One instance is shared by all eleven boxes. Worked cases: typing "A" returns null, so the
     * text is kept as typed. Typing "a" returns "", so nothing is inserted. An empty source, as in
     * a deletion, is contained in any string and has length 0, so it also returns null and
     * deletions go through.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            }
            else if (source != null && source.length()>1){
                // Reached only for a contiguous alphabet run longer than one character; it keeps
                // all but the last character, so "ABC" is inserted as "AB".
                return source.toString().substring(0, source.toString().length() - 1).toString().toUpperCase();
            }

            return null;
        }
    };

    /**
     * L10score shows the score as decimal text. The minus methods parse it back with
     * Integer.parseInt, and saveState stores it verbatim. The other two views act as buttons for
     * revealing a letter and marking mistakes.
     */
    TextView L10score, L10showLetter, L10showMistake;
    /**
     * Box order V, A, T, I, C, A1, N, C1, I1, T1, Y is the order of columns letter1 to letter11 in
     * tbl_state10. The suffixed boxes are compared against repeated letters.
     */
    EditText letterBoxV, letterBoxA, letterBoxT, letterBoxI, letterBoxC, letterBoxA1, letterBoxN, letterBoxC1, letterBoxI1, letterBoxT1, letterBoxY;

    /**
     * The game service is started only when tbl_volume holds a row whose status is exactly
     * 'volume'. Otherwise it is stopped, including on a fresh install where the table was just
     * created empty.
     */
    private void checkvolumeStatus2(){
        //////////////////////////SETTINGS//////////////////////////
        //Check Sound Status
        SQLiteDatabase mydatabase = openOrCreateDatabase("CryptoWorldDB",MODE_PRIVATE,null);
        // Creating the table first lets the query below run on a fresh database, where it simply
        // finds no row.
        mydatabase.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");

        // Only existence matters here; moveToFirst succeeds if at least one matching row exists,
        // and its contents are never read.
        Cursor c = mydatabase.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        if(c.moveToFirst()){
            startService(new Intent(this, game.class));
        }else{
            stopService(new Intent(this, game.class));
        }
        c.close();
        mydatabase.close();
    }


    /**
     * Stops the music whenever the level leaves the foreground; onResume decides again from the
     * stored flag whether to restart it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopService(new Intent(this, game.class));
    }

    /**
     * Android calls onResume after onCreate as well, so music can start as soon as the level first
     * opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkvolumeStatus2();
    }

    /**
     * Runs on every text change in any of the eleven boxes, deletions included. Each box's text is
     * lower-cased and compared to its single expected letter, so an empty box or a box holding two
     * characters fails the whole check. Success locks the board, saves it, unlocks the next level
     * and offers to leave. Failure only resets colours and saves the current letters and score.
     */
    private void checkAnswers(){
        try {
            // onCreate relies on the same two lookups in checkAnswers2, which runs before any
            // watcher can call this method.
            L10showLetter = (TextView) findViewById(R.id.tv10_showLetter);
            L10showMistake = (TextView) findViewById(R.id.tv10_showMistake);

            String userAnswerV = letterBoxV.getText().toString().toLowerCase();
            String userAnswerA = letterBoxA.getText().toString().toLowerCase();
            String userAnswerT = letterBoxT.getText().toString().toLowerCase();
            String userAnswerI = letterBoxI.getText().toString().toLowerCase();
            String userAnswerC = letterBoxC.getText().toString().toLowerCase();
            String userAnswerA1 = letterBoxA1.getText().toString().toLowerCase();
            String userAnswerN = letterBoxN.getText().toString().toLowerCase();
            String userAnswerC1 = letterBoxC1.getText().toString().toLowerCase();
            String userAnswerI1 = letterBoxI1.getText().toString().toLowerCase();
            String userAnswerT1 = letterBoxT1.getText().toString().toLowerCase();
            String userAnswerY = letterBoxY.getText().toString().toLowerCase();

            String answerV = "v";
            String answerA = "a";
            String answerT = "t";
            String answerI = "i";
            String answerC = "c";
            String answerA1 = "a";
            String answerN = "n";
            String answerC1 = "c";
            String answerI1 = "i";
            String answerT1 = "t";
            String answerY = "y";

            // All eleven comparisons must hold: the boxes reading V, A, T, I, C, A, N, C, I, T, Y
            // in order pass, while any empty box yields "" and fails.
            if (userAnswerV.equals(answerV) && userAnswerA.equals(answerA) && userAnswerT.equals(answerT) && userAnswerI.equals(answerI) && userAnswerC.equals(answerC) && userAnswerA1.equals(answerA1) && userAnswerN.equals(answerN) && userAnswerC1.equals(answerC1) && userAnswerI1.equals(answerI1) && userAnswerT1.equals(answerT1) && userAnswerY.equals(answerY)) {
                letterBoxV.setTextColor(Color.GREEN);
                letterBoxV.setBackgroundColor(Color.GRAY);
                letterBoxA.setTextColor(Color.GREEN);
                letterBoxA.setBackgroundColor(Color.GRAY);
                letterBoxT.setTextColor(Color.GREEN);
                letterBoxT.setBackgroundColor(Color.GRAY);
                letterBoxI.setTextColor(Color.GREEN);
                letterBoxI.setBackgroundColor(Color.GRAY);
                letterBoxC.setTextColor(Color.GREEN);
                letterBoxC.setBackgroundColor(Color.GRAY);
                letterBoxA1.setTextColor(Color.GREEN);
                letterBoxA1.setBackgroundColor(Color.GRAY);
                letterBoxN.setTextColor(Color.GREEN);
                letterBoxN.setBackgroundColor(Color.GRAY);
                letterBoxC1.setTextColor(Color.GREEN);
                letterBoxC1.setBackgroundColor(Color.GRAY);
                letterBoxI1.setTextColor(Color.GREEN);
                letterBoxI1.setBackgroundColor(Color.GRAY);
                letterBoxT1.setTextColor(Color.GREEN);
                letterBoxT1.setBackgroundColor(Color.GRAY);
                letterBoxY.setTextColor(Color.GREEN);
                letterBoxY.setBackgroundColor(Color.GRAY);

                // Disabling every box stops further typing, so no more text-change events reach
                // this method once the level is solved.
                letterBoxV.setEnabled(false);
                letterBoxA.setEnabled(false);
                letterBoxT.setEnabled(false);
                letterBoxI.setEnabled(false);
                letterBoxC.setEnabled(false);
                letterBoxA1.setEnabled(false);
                letterBoxN.setEnabled(false);
                letterBoxC1.setEnabled(false);
                letterBoxI1.setEnabled(false);
                letterBoxT1.setEnabled(false);
                letterBoxY.setEnabled(false);

                // Disabled views do not deliver clicks to their listeners, so no more reveals or
                // mistake checks can cost points after completion.
                L10showLetter.setEnabled(false);
                L10showMistake.setEnabled(false);

                // The solved letters and final score are saved before the unlock. Reopening the
                // level then restores the finished board, and checkAnswers2 locks it again.
                saveState();
                unlockNextLevel();

                //Dialog to remind user that the level is completed
                new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!").setMessage("Wow, you've completed the level, and your score is: " + L10score.getText().toString() + "! Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            // "Yes" opens the levels menu and finishes this activity, so back does
                            // not return here. "No" has a null listener and just dismisses,
                            // leaving the locked board on screen.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //Go to the levels menu and close this level
                                Intent gotolvlMenu = new Intent(Level10.this, Levels.class);
                                startActivity(gotolvlMenu);
                                finish();
                            }
                        }).setNegativeButton("No", null).show();

            }else{
                //Hint boxes (I, C, C1, I1) keep their colour
                letterBoxV.setTextColor(Color.BLACK);
                // Resetting to black also clears any red left by showMistakes, so a mistake mark
                // lasts only until the next edit in any box.
                letterBoxA.setTextColor(Color.BLACK);
                letterBoxT.setTextColor(Color.BLACK);
                letterBoxA1.setTextColor(Color.BLACK);
                letterBoxN.setTextColor(Color.BLACK);
                letterBoxT1.setTextColor(Color.BLACK);
                letterBoxY.setTextColor(Color.BLACK);

                // Saving on every failed check means each keystroke rewrites the state row, so
                // partial progress survives leaving the level.
                saveState();
            }
        }catch (Exception e){
            // Any exception in the check is reported as a long toast instead of escaping from the
            // text watcher.
            Toast.makeText(Level10.this, "Check Answer Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks progress in tbl_levels with plain SQL updates, creating the table if absent. Rows are
     * matched by the question text, so when no row for '11' or '10' exists, the matching update
     * changes nothing.
     */
    private void unlockNextLevel(){
        try {
            SQLiteDatabase mydatabase = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");

            //Unlock next level
            mydatabase.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '11';");

            //Update Status
            mydatabase.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '10';");
            mydatabase.close();
        }catch (Exception e){
            // A failure here is only reported; an unlock already applied by the first statement
            // stays in place, since each execSQL takes effect on its own.
            Toast.makeText(Level10.this, "Unlock Next Level Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Colours the four prefilled boxes green. It is called only after a saved row is restored. The
     * failure branches of both check methods skip these four boxes, so the hint colour survives
     * later checks.
     */
    private void InitialHint(){
        letterBoxI.setTextColor(Color.GREEN);
        letterBoxC.setTextColor(Color.GREEN);
        letterBoxC1.setTextColor(Color.GREEN);
        letterBoxI1.setTextColor(Color.GREEN);
    }

    private void createState(){
        try {
            // retrieveState writes into L10score without looking it up, so it depends on this
            // lookup or onCreate's having run first.
            L10score = (TextView) findViewById(R.id.tv10_score);

            SQLiteDatabase mydatabase = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS tbl_state10(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR);");

            Cursor seeded = mydatabase.rawQuery("SELECT * FROM tbl_state10", null);
            if (!seeded.moveToFirst()) {
                // saveState later overwrites exactly this row by its id of '10'; without the seed,
                // those updates would match nothing.
                mydatabase.execSQL("INSERT INTO tbl_state10 VALUES('10', '100', '', '', '', 'I', 'C', '', '', 'C', 'I', '', '');");
            }
            seeded.close();
            mydatabase.close();
        }catch (Exception e){
            Toast.makeText(Level10.this, "Create State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes the current board into the id '10' row of tbl_state10 and copies the score into
     * tbl_levels for question '10'. The boxes are looked up by the same ids as in onCreate, so the
     * fields keep pointing at the same views; each gets a fresh one-filter array.
     */
    private void saveState(){
        try {
            letterBoxV = (EditText) findViewById(R.id.et10_V);
            letterBoxV.setFilters(new InputFilter[]{filter});

            letterBoxA = (EditText) findViewById(R.id.et10_A);
            letterBoxA.setFilters(new InputFilter[]{filter});

            letterBoxT = (EditText) findViewById(R.id.et10_T);
            letterBoxT.setFilters(new InputFilter[]{filter});

            letterBoxI = (EditText) findViewById(R.id.et10_I);
            letterBoxI.setFilters(new InputFilter[]{filter});

            letterBoxC = (EditText) findViewById(R.id.et10_C);
            letterBoxC.setFilters(new InputFilter[]{filter});

            letterBoxA1 = (EditText) findViewById(R.id.et10_A1);
            letterBoxA1.setFilters(new InputFilter[]{filter});

            letterBoxN = (EditText) findViewById(R.id.et10_N);
            letterBoxN.setFilters(new InputFilter[]{filter});

            letterBoxC1 = (EditText) findViewById(R.id.et10_C1);
            letterBoxC1.setFilters(new InputFilter[]{filter});

            letterBoxI1 = (EditText) findViewById(R.id.et10_I1);
            letterBoxI1.setFilters(new InputFilter[]{filter});

            letterBoxT1 = (EditText) findViewById(R.id.et10_T1);
            letterBoxT1.setFilters(new InputFilter[]{filter});

            letterBoxY = (EditText) findViewById(R.id.et10_Y);
            letterBoxY.setFilters(new InputFilter[]{filter});

            L10score = (TextView) findViewById(R.id.tv10_score);
            // The score is saved as the exact text shown, for example "85"; the minus methods
            // expect it to stay a parsable integer.
            String score = L10score.getText().toString();

            SQLiteDatabase mydatabase = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);

            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS tbl_state10(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR);");

            // Parameters follow column order: the score first, then letter1 to letter11 from V
            // through Y. retrieveState reads them back by fixed cursor indexes 1 to 12, so both
            // lists must change together.
            mydatabase.execSQL("UPDATE tbl_state10 SET id = '10', score = ?, letter1 = ?, letter2 = ?, letter3 = ?, letter4 = ?, letter5 = ?, letter6 = ?, letter7 = ?, letter8 = ?, letter9 = ?, letter10 = ?, letter11 = ?  WHERE id = '10';",
                    new Object[]{score, letterBoxV.getText().toString(), letterBoxA.getText().toString(), letterBoxT.getText().toString(), letterBoxI.getText().toString(), letterBoxC.getText().toString(), letterBoxA1.getText().toString(), letterBoxN.getText().toString(), letterBoxC1.getText().toString(), letterBoxI1.getText().toString(), letterBoxT1.getText().toString(), letterBoxY.getText().toString()});

            // This method does not create tbl_levels, so the table must already exist; otherwise
            // the exception reaches the toast after tbl_state10 has been updated.
            mydatabase.execSQL("UPDATE tbl_levels SET score = ? WHERE question = '10'", new Object[]{score});
            mydatabase.close();
        }catch (Exception e){
            Toast.makeText(Level10.this, "Save State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Restores the saved board. Cursor column 0 is the id, column 1 the score, and columns 2 to 12
     * the letters for V through Y. It runs from onCreate before the text watchers exist, so
     * setting these texts neither triggers checkAnswers nor saves. With no matching row, the boxes
     * keep their layout defaults and get no hint colouring.
     */
    private void retrieveState(){
        try{
            letterBoxV = (EditText) findViewById(R.id.et10_V);
            letterBoxV.setFilters(new InputFilter[]{filter});

            letterBoxA = (EditText) findViewById(R.id.et10_A);
            letterBoxA.setFilters(new InputFilter[]{filter});

            letterBoxT = (EditText) findViewById(R.id.et10_T);
            letterBoxT.setFilters(new InputFilter[]{filter});

            letterBoxI = (EditText) findViewById(R.id.et10_I);
            letterBoxI.setFilters(new InputFilter[]{filter});

            letterBoxC = (EditText) findViewById(R.id.et10_C);
            letterBoxC.setFilters(new InputFilter[]{filter});

            letterBoxA1 = (EditText) findViewById(R.id.et10_A1);
            letterBoxA1.setFilters(new InputFilter[]{filter});

            letterBoxN = (EditText) findViewById(R.id.et10_N);
            letterBoxN.setFilters(new InputFilter[]{filter});

            letterBoxC1 = (EditText) findViewById(R.id.et10_C1);
            letterBoxC1.setFilters(new InputFilter[]{filter});

            letterBoxI1 = (EditText) findViewById(R.id.et10_I1);
            letterBoxI1.setFilters(new InputFilter[]{filter});

            letterBoxT1 = (EditText) findViewById(R.id.et10_T1);
            letterBoxT1.setFilters(new InputFilter[]{filter});

            letterBoxY = (EditText) findViewById(R.id.et10_Y);
            letterBoxY.setFilters(new InputFilter[]{filter});

            SQLiteDatabase mydatabase = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            mydatabase.execSQL("CREATE TABLE IF NOT EXISTS tbl_state10(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR);");

            Cursor resultSet = mydatabase.rawQuery("SELECT * FROM tbl_state10 WHERE id = '10' ", null);
            if (resultSet.moveToFirst()) {
                // L10score must already be bound at this point; onCreate and createState both look
                // it up before this method runs.
                L10score.setText(resultSet.getString(1));
                letterBoxV.setText(resultSet.getString(2));
                letterBoxA.setText(resultSet.getString(3));
                letterBoxT.setText(resultSet.getString(4));
                letterBoxI.setText(resultSet.getString(5));
                letterBoxC.setText(resultSet.getString(6));
                letterBoxA1.setText(resultSet.getString(7));
                letterBoxN.setText(resultSet.getString(8));
                letterBoxC1.setText(resultSet.getString(9));
                letterBoxI1.setText(resultSet.getString(10));
                letterBoxT1.setText(resultSet.getString(11));
                letterBoxY.setText(resultSet.getString(12));

                // Hint colouring is applied only after a row was restored, since the prefilled
                // letters come from that row.
                InitialHint();
            }
            resultSet.close();
            mydatabase.close();
        }catch (Exception e){
            Toast.makeText(Level10.this, "Retrieve State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Startup version of checkAnswers with the same comparisons and colouring. It does not save,
     * unlock or show the completion dialog, so reopening a solved level shows the locked board
     * without repeating those steps. Its two lookups also bind the views that onCreate later gives
     * click listeners.
     */
    private void checkAnswers2(){
        try {
            L10showLetter = (TextView) findViewById(R.id.tv10_showLetter);
            L10showMistake = (TextView) findViewById(R.id.tv10_showMistake);

            String userAnswerV = letterBoxV.getText().toString().toLowerCase();
            String userAnswerA = letterBoxA.getText().toString().toLowerCase();
            String userAnswerT = letterBoxT.getText().toString().toLowerCase();
            String userAnswerI = letterBoxI.getText().toString().toLowerCase();
            String userAnswerC = letterBoxC.getText().toString().toLowerCase();
            String userAnswerA1 = letterBoxA1.getText().toString().toLowerCase();
            String userAnswerN = letterBoxN.getText().toString().toLowerCase();
            String userAnswerC1 = letterBoxC1.getText().toString().toLowerCase();
            String userAnswerI1 = letterBoxI1.getText().toString().toLowerCase();
            String userAnswerT1 = letterBoxT1.getText().toString().toLowerCase();
            String userAnswerY = letterBoxY.getText().toString().toLowerCase();

            String answerV = "v";
            String answerA = "a";
            String answerT = "t";
            String answerI = "i";
            String answerC = "c";
            String answerA1 = "a";
            String answerN = "n";
            String answerC1 = "c";
            String answerI1 = "i";
            String answerT1 = "t";
            String answerY = "y";

            if (userAnswerV.equals(answerV) && userAnswerA.equals(answerA) && userAnswerT.equals(answerT) && userAnswerI.equals(answerI) && userAnswerC.equals(answerC) && userAnswerA1.equals(answerA1) && userAnswerN.equals(answerN) && userAnswerC1.equals(answerC1) && userAnswerI1.equals(answerI1) && userAnswerT1.equals(answerT1) && userAnswerY.equals(answerY)) {
                letterBoxV.setTextColor(Color.GREEN);
                letterBoxV.setBackgroundColor(Color.GRAY);
                letterBoxA.setTextColor(Color.GREEN);
                letterBoxA.setBackgroundColor(Color.GRAY);
                letterBoxT.setTextColor(Color.GREEN);
                letterBoxT.setBackgroundColor(Color.GRAY);
                letterBoxI.setTextColor(Color.GREEN);
                letterBoxI.setBackgroundColor(Color.GRAY);
                letterBoxC.setTextColor(Color.GREEN);
                letterBoxC.setBackgroundColor(Color.GRAY);
                letterBoxA1.setTextColor(Color.GREEN);
                letterBoxA1.setBackgroundColor(Color.GRAY);
                letterBoxN.setTextColor(Color.GREEN);
                letterBoxN.setBackgroundColor(Color.GRAY);
                letterBoxC1.setTextColor(Color.GREEN);
                letterBoxC1.setBackgroundColor(Color.GRAY);
                letterBoxI1.setTextColor(Color.GREEN);
                letterBoxI1.setBackgroundColor(Color.GRAY);
                letterBoxT1.setTextColor(Color.GREEN);
                letterBoxT1.setBackgroundColor(Color.GRAY);
                letterBoxY.setTextColor(Color.GREEN);
                letterBoxY.setBackgroundColor(Color.GRAY);

                letterBoxV.setEnabled(false);
                letterBoxA.setEnabled(false);
                letterBoxT.setEnabled(false);
                letterBoxI.setEnabled(false);
                letterBoxC.setEnabled(false);
                letterBoxA1.setEnabled(false);
                letterBoxN.setEnabled(false);
                letterBoxC1.setEnabled(false);
                letterBoxI1.setEnabled(false);
                letterBoxT1.setEnabled(false);
                letterBoxY.setEnabled(false);

                L10showLetter.setEnabled(false);
                L10showMistake.setEnabled(false);
            }else{
                //Hint boxes (I, C, C1, I1) keep their colour
                letterBoxV.setTextColor(Color.BLACK);
                letterBoxA.setTextColor(Color.BLACK);
                letterBoxT.setTextColor(Color.BLACK);
                letterBoxA1.setTextColor(Color.BLACK);
                letterBoxN.setTextColor(Color.BLACK);
                letterBoxT1.setTextColor(Color.BLACK);
                letterBoxY.setTextColor(Color.BLACK);
            }
        }catch (Exception e){
            Toast.makeText(Level10.this, "Check Answers2 Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns red every non-hint box, of the seven, that holds a wrong letter, and leaves empty
     * boxes alone. The 5-point penalty applies on every press, even when nothing is wrong, and the
     * new score is then saved. The red lasts until the next text change, when checkAnswers turns
     * these boxes black again.
     */
    private void showMistakes(){
        try {
            String userAnswerV = letterBoxV.getText().toString().toLowerCase();
            String userAnswerA = letterBoxA.getText().toString().toLowerCase();
            String userAnswerT = letterBoxT.getText().toString().toLowerCase();
            String userAnswerA1 = letterBoxA1.getText().toString().toLowerCase();
            String userAnswerN = letterBoxN.getText().toString().toLowerCase();
            String userAnswerT1 = letterBoxT1.getText().toString().toLowerCase();
            String userAnswerY = letterBoxY.getText().toString().toLowerCase();

            String answerV = "v";
            String answerA = "a";
            String answerT = "t";
            String answerA1 = "a";
            String answerN = "n";
            String answerT1 = "t";
            String answerY = "y";

            if (!(userAnswerV.equals(answerV)) && !(userAnswerV.equals(""))) {
                letterBoxV.setTextColor(Color.RED);
            }
            if (!(userAnswerA.equals(answerA)) && !(userAnswerA.equals(""))) {
                letterBoxA.setTextColor(Color.RED);
            }
            if (!(userAnswerT.equals(answerT)) && !(userAnswerT.equals(""))) {
                letterBoxT.setTextColor(Color.RED);
            }
            if (!(userAnswerA1.equals(answerA1)) && !(userAnswerA1.equals(""))) {
                letterBoxA1.setTextColor(Color.RED);
            }
            if (!(userAnswerN.equals(answerN)) && !(userAnswerN.equals(""))) {
                letterBoxN.setTextColor(Color.RED);
            }
            if (!(userAnswerT1.equals(answerT1)) && !(userAnswerT1.equals(""))) {
                letterBoxT1.setTextColor(Color.RED);
            }
            if (!(userAnswerY.equals(answerY)) && !(userAnswerY.equals(""))) {
                letterBoxY.setTextColor(Color.RED);
            }
            // The penalty is charged after marking, whatever the number of boxes that turned red;
            // a score that fails to parse throws into the catch below.
            minusScore5();

            saveState();
        }catch (Exception e){
            Toast.makeText(Level10.this, "Show Mistakes Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reveals the letter for the focused box, but only if it is one of the seven non-hint boxes
     * and is empty. The score is cut before setText, because setText fires that box's watcher,
     * whose checkAnswers saves the reduced score and moves focus on. When no box qualifies, a
     * toast explains why and nothing is charged.
     */
    private void showLetters(){
        try {
            // Branches are tested in chain order, but only one box can hold focus, so at most one
            // letter is revealed per press.
            if (letterBoxV.isFocused() && letterBoxV.getText().toString().equals("")) {
                minusScore10();
                letterBoxV.setText("V");
            } else if (letterBoxA.isFocused() && letterBoxA.getText().toString().equals("")) {
                minusScore10();
                letterBoxA.setText("A");
            } else if (letterBoxT.isFocused() && letterBoxT.getText().toString().equals("")) {
                minusScore10();
                letterBoxT.setText("T");
            } else if (letterBoxA1.isFocused() && letterBoxA1.getText().toString().equals("")) {
                minusScore10();
                letterBoxA1.setText("A");
            } else if (letterBoxN.isFocused() && letterBoxN.getText().toString().equals("")) {
                minusScore10();
                letterBoxN.setText("N");
            } else if (letterBoxT1.isFocused() && letterBoxT1.getText().toString().equals("")) {
                minusScore10();
                letterBoxT1.setText("T");
            } else if (letterBoxY.isFocused() && letterBoxY.getText().toString().equals("")) {
                minusScore10();
                letterBoxY.setText("Y");
            } else {
                Toast.makeText(Level10.this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }

            // Saves again after the watcher's own save; in the toast branch this rewrites
            // unchanged state.
            saveState();
        }catch (Exception e){
            Toast.makeText(Level10.this, "Show Letters Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deducts the reveal cost with a floor of zero. For example, 35 becomes 25 with a "-10 Score"
     * toast, and exactly 10 falls into the second branch and becomes 0. Negative values also land
     * in the second branch. A score text that is not an integer makes parseInt throw, which
     * reaches the caller's catch.
     */
    private void minusScore10(){

        L10score = (TextView) findViewById(R.id.tv10_score);
        int firstNum = Integer.parseInt(L10score.getText().toString());

        //if score is equal to zero do nothing
        if (firstNum == 0) {
            int result = firstNum - firstNum;
            String resultStr = Integer.toString(result);
            L10score.setText(resultStr);
        //if score is less than or equal to 10 but greater than 0, the score drops to 0.
        // so if firstNum = 6, result is equal to 0.
        } else if (firstNum <= 10) {
            int result = firstNum - firstNum;
            String resultStr = Integer.toString(result);
            L10score.setText(resultStr);
            Toast.makeText(Level10.this, "Score is now 0", Toast.LENGTH_SHORT).show();
            //if score is greater than 10, then subtract 10
        } else if (firstNum > 10) {
            int result = firstNum - 10;
            String resultStr = Integer.toString(result);
            L10score.setText(resultStr);
            Toast.makeText(Level10.this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deducts the mistake-check cost with a floor of zero. For example, 12 becomes 7 with a "-5
     * Score" toast, and exactly 5 becomes 0 with the "now 0" toast. Negative values also become 0
     * through the second branch. Like minusScore10, it lets a parse failure propagate to the
     * caller.
     */
    private void minusScore5(){

        L10score = (TextView) findViewById(R.id.tv10_score);
        int firstNum = Integer.parseInt(L10score.getText().toString());

        //if score is equal to zero do nothing
        if (firstNum == 0) {
            int result = firstNum - firstNum;
            String resultStr = Integer.toString(result);
            L10score.setText(resultStr);
            //if score is less than or equal to 5 but greater than 0, the score drops to 0.
            // so if firstNum = 3, result is equal to 0.
        } else if (firstNum <= 5) {
            int result = firstNum - firstNum;
            String resultStr = Integer.toString(result);
            L10score.setText(resultStr);
            Toast.makeText(Level10.this, "Your score is now 0", Toast.LENGTH_SHORT).show();

            //if score is greater than 5, then subtract 5
        } else if (firstNum > 5) {
            int result = firstNum - 5;
            String resultStr = Integer.toString(result);
            L10score.setText(resultStr);
            Toast.makeText(Level10.this, "-5 Score", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Sets up the level in a fixed order. It binds and filters the boxes, then seeds, restores and
     * rechecks the saved state, and only then attaches listeners. This way restored text does not
     * fire checkAnswers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level10);

        try {
            letterBoxV = (EditText) findViewById(R.id.et10_V);
            letterBoxV.setFilters(new InputFilter[]{filter});

            letterBoxA = (EditText) findViewById(R.id.et10_A);
            letterBoxA.setFilters(new InputFilter[]{filter});

            letterBoxT = (EditText) findViewById(R.id.et10_T);
            letterBoxT.setFilters(new InputFilter[]{filter});

            letterBoxI = (EditText) findViewById(R.id.et10_I);
            letterBoxI.setFilters(new InputFilter[]{filter});

            letterBoxC = (EditText) findViewById(R.id.et10_C);
            letterBoxC.setFilters(new InputFilter[]{filter});

            letterBoxA1 = (EditText) findViewById(R.id.et10_A1);
            letterBoxA1.setFilters(new InputFilter[]{filter});

            letterBoxN = (EditText) findViewById(R.id.et10_N);
            letterBoxN.setFilters(new InputFilter[]{filter});

            letterBoxC1 = (EditText) findViewById(R.id.et10_C1);
            letterBoxC1.setFilters(new InputFilter[]{filter});

            letterBoxI1 = (EditText) findViewById(R.id.et10_I1);
            letterBoxI1.setFilters(new InputFilter[]{filter});

            letterBoxT1 = (EditText) findViewById(R.id.et10_T1);
            letterBoxT1.setFilters(new InputFilter[]{filter});

            letterBoxY = (EditText) findViewById(R.id.et10_Y);
            letterBoxY.setFilters(new InputFilter[]{filter});

            // Bound before createState and retrieveState; retrieveState writes the restored score
            // into this view without looking it up itself.
            L10score = (TextView) findViewById(R.id.tv10_score);

            // Seed, restore, then recheck: a fresh install first gets its row, then the boxes show
            // it, then a solved board is locked again.
            createState();
            retrieveState();
            checkAnswers2();

            // Puts the cursor after any restored letter in the first box, so typing continues from
            // the end of its text.
            letterBoxV.setSelection(letterBoxV.getText().length());

            // Each watcher re-checks the word and, once its box is non-empty, moves focus to the
            // next non-hint box. This gives the chain V, A, T, A1, N, T1, Y and skips I, C, C1 and
            // I1. Deleting a letter leaves the box empty, so focus stays there for retyping.
            letterBoxV.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterBoxV.getText().toString().equals("")) {
                        letterBoxA.requestFocus();
                        letterBoxA.setSelection(letterBoxA.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            letterBoxA.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterBoxA.getText().toString().equals("")) {
                        letterBoxT.requestFocus();
                        letterBoxT.setSelection(letterBoxT.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            letterBoxT.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterBoxT.getText().toString().equals("")) {
                        letterBoxA1.requestFocus();
                        letterBoxA1.setSelection(letterBoxA1.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            letterBoxA1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterBoxA1.getText().toString().equals("")) {
                        letterBoxN.requestFocus();
                        letterBoxN.setSelection(letterBoxN.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            letterBoxN.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterBoxN.getText().toString().equals("")) {
                        letterBoxT1.requestFocus();
                        letterBoxT1.setSelection(letterBoxT1.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            letterBoxT1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterBoxT1.getText().toString().equals("")) {
                        letterBoxY.requestFocus();
                        letterBoxY.setSelection(letterBoxY.getText().length());
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Y ends the chain: its non-empty branch does nothing, so focus stays on Y after the
            // last letter.
            letterBoxY.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterBoxY.getText().toString().equals("")) {
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // L10showLetter was bound inside checkAnswers2 above, so this registration depends on
            // that earlier call.
            L10showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLetters();

                }
            });

            L10showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMistakes();
                }
            });
        }catch (Exception e){
            // An exception anywhere in setup is shown as a toast, and listeners after the failing
            // step are then not attached.
            Toast.makeText(Level10.this, "OnCreate Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back always starts the levels menu with a custom transition and finishes this level, so the
     * level is not kept on the back stack.
     */
    @Override
    public void onBackPressed()
    {
        Intent changescreen = new Intent(this, Levels.class);
        startActivity(changescreen);
        overridePendingTransition(R.anim.activity_1,R.anim.activity_4);
        finish();
    }
}
