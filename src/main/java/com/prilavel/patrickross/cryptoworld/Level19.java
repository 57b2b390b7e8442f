/*
 * Runs a puzzle screen for one ten-letter word. Each box takes one letter, four boxes are
 * prefilled as hints, and the lowercased contents are compared with a fixed answer after every
 * edit to the six boxes the player fills. Progress is kept in the app's private SQLite database:
 * createState seeds one tbl_state19 row, retrieveState loads it into the boxes at startup, and
 * saveState writes the score and all ten boxes back after checks, hints and mistake reveals, also
 * copying the score into tbl_levels. Revealing a letter costs 10 points and showing mistakes costs
 * 5, and both deductions leave the score at 0 or above. On a full match the boxes are locked, the
 * next level row is marked unlocked, and a dialog offers to return to the Levels screen.
 * Background sound through the game service follows a flag row in tbl_volume and runs only between
 * onResume and onPause.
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

public class Level19 extends AppCompatActivity {
    /**
     * L19score holds the score as plain digits, which the minus methods parse and saveState stores
     * as text. The other two views act as the reveal-letter and show-mistakes buttons and are
     * disabled once the word is solved.
     */
    TextView L19score, L19showLetter, L19showMistake;

    /**
     * The ten answer boxes in word order. Columns letter1 through letter10 in tbl_state19 map to
     * them in this same order, and S, T, S1 and T1 are the prefilled hint boxes.
     */
    EditText letterP, letterO, letterS, letterT, letterM, letterA,
            letterS1, letterT1, letterE, letterR;

    /**
     * Despite its name, the filter below uses this as an allow-list: input is kept only when it
     * appears as a run inside this uppercase alphabet.
     */
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /**
     * Applied to every box. Inserted text passes only if it is a substring of the uppercase
     * alphabet, so a lowercase letter, digit or symbol becomes nothing. A deletion has an empty
     * source, which is a substring, so it goes through.
     */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Checks the whole inserted chunk at once, not each character: for example "XY" passes
            // because it occurs in the alphabet, but "YX" is dropped entirely.
            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            } else if (source != null && source.length() > 1) {
                return source.toString().substring(0, source.toString().length()-1).toString().toUpperCase();
            }
            // Returning null tells the framework to keep the input unchanged, which covers single
            // allowed letters and deletions.
            return null;
        }
    };
    /**
     * Turns the game sound service on or off from a stored flag: any tbl_volume row whose status
     * is 'volume' starts it, and no such row stops it. The table is created first so the query
     * also works on a fresh database.
     */
    private void checkvolumeStatus2(){
        SQLiteDatabase database = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");

        Cursor cursor = database.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);

        // moveToFirst returns false for an empty result, which is how a missing flag is detected.
        boolean hasItem = cursor.moveToFirst();

        if(hasItem){
            startService(new Intent(Level19.this,game.class));
        }else{
            stopService(new Intent(Level19.this,game.class));
        }
        cursor.close();
        database.close();
    }
    @Override
    protected void onPause() {
        // Stopping the service here, paired with the re-check in onResume, keeps sound playing
        // only while this screen is in the foreground.
        super.onPause();
        stopService(new Intent(Level19.this,game.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the flag each time the screen comes back, so a volume setting changed on
        // another screen takes effect here.
        checkvolumeStatus2();
    }

    /**
     * Called from the onTextChanged of each watched box, so it runs on every keystroke or revealed
     * letter. It lowercases all ten boxes and needs an exact match at every position; an empty box
     * fails the match.
     */
    private void checkAnswers(){
        try {
            // The button views are looked up here because the solved branch disables them.
            L19showLetter = (TextView) findViewById(R.id.tv19_showLetter);
            L19showMistake = (TextView) findViewById(R.id.tv19_showMistake);

            String qLetter1, qLetter2, qLetter3, qLetter4, qLetter5, qLetter6, qLetter7, qLetter8, qLetter9, qLetter10;
            qLetter1 = letterP.getText().toString().toLowerCase();
            qLetter2 = letterO.getText().toString().toLowerCase();
            qLetter3 = letterS.getText().toString().toLowerCase();
            qLetter4 = letterT.getText().toString().toLowerCase();
            qLetter5 = letterM.getText().toString().toLowerCase();
            qLetter6 = letterA.getText().toString().toLowerCase();
            qLetter7 = letterS1.getText().toString().toLowerCase();
            qLetter8 = letterT1.getText().toString().toLowerCase();
            qLetter9 = letterE.getText().toString().toLowerCase();
            qLetter10 = letterR.getText().toString().toLowerCase();


            // All ten must match. For example, if every box is right except an empty R box,
            // qLetter10 is "" and the else branch runs.
            if (qLetter1.equals("p") && qLetter2.equals("o") && qLetter3.equals("s") && qLetter4.equals("t") && qLetter5.equals("m") &&
                    qLetter6.equals("a") && qLetter7.equals("s")  && qLetter8.equals("t") && qLetter9.equals("e") && qLetter10.equals("r")){
                letterP.setTextColor(Color.GREEN);letterP.setBackgroundColor(Color.GRAY);
                letterO.setTextColor(Color.GREEN);letterO.setBackgroundColor(Color.GRAY);
                letterS.setTextColor(Color.GREEN);letterS.setBackgroundColor(Color.GRAY);
                letterT.setTextColor(Color.GREEN);letterT.setBackgroundColor(Color.GRAY);
                letterM.setTextColor(Color.GREEN);letterM.setBackgroundColor(Color.GRAY);
                letterA.setTextColor(Color.GREEN);letterA.setBackgroundColor(Color.GRAY);
                letterS1.setTextColor(Color.GREEN);letterS1.setBackgroundColor(Color.GRAY);
                letterT1.setTextColor(Color.GREEN);letterT1.setBackgroundColor(Color.GRAY);
                letterE.setTextColor(Color.GREEN);letterE.setBackgroundColor(Color.GRAY);
                letterR.setTextColor(Color.GREEN);letterR.setBackgroundColor(Color.GRAY);

                // Disabling the boxes and both buttons freezes the solved board, so no further
                // edits, hints or score deductions can happen.
                letterP.setEnabled(false);
                letterO.setEnabled(false);
                letterS.setEnabled(false);
                letterT.setEnabled(false);
                letterM.setEnabled(false);
                letterA.setEnabled(false);
                letterS1.setEnabled(false);
                letterT1.setEnabled(false);
                letterE.setEnabled(false);
                letterR.setEnabled(false);
                L19showLetter.setEnabled(false);
                L19showMistake.setEnabled(false);

                // The solved letters and final score are stored before the next level is unlocked;
                // each step catches its own errors, so one failing does not stop the other.
                saveState();
                unlockNextLevel();

                // Shows the score that was just saved. Yes opens the Levels screen and finishes
                // this one; No has a null listener, so it only dismisses the dialog and leaves the
                // locked board in view.
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage("Wow, you've completed the level, and your score is: "+L19score.getText().toString()+"! Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Intent i = new Intent(Level19.this, Levels.class);
                                startActivity(i);
                                finish();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();

            }else{
                // Resets only the six boxes the player fills, which clears any red mistake marks;
                // the four hint boxes keep the green set by InitialHint.
                letterP.setTextColor(Color.BLACK);
                letterO.setTextColor(Color.BLACK);
                letterM.setTextColor(Color.BLACK);
                letterA.setTextColor(Color.BLACK);
                letterE.setTextColor(Color.BLACK);
                letterR.setTextColor(Color.BLACK);

                // Saving on every failed check means partial answers survive leaving the screen.
                saveState();
            }
        }catch(Exception ex) {
            // Errors are shown as a long toast instead of crashing the screen; steps already done
            // before the error stay done.
            Toast.makeText(this, "Check Answer Error: " +ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Creates tbl_levels if it does not exist, then marks the row for question '20' as unlocked.
     * Failures are reported as a toast rather than thrown.
     */
    private void unlockNextLevel(){
        try {
            SQLiteDatabase database = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);

            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            database.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '20';");
            database.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '19';");
            database.close();
        }catch (Exception ex){
            Toast.makeText(this, "Unlock Next Level Error: " +ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Colours the four prefilled boxes green. These hold the letters seeded by createState;
     * showMistakes does not check them and showLetters does not reveal them.
     */
    private void InitialHint(){
        letterS.setTextColor(Color.GREEN);
        letterT.setTextColor(Color.GREEN);
        letterS1.setTextColor(Color.GREEN);
        letterT1.setTextColor(Color.GREEN);
    }

    //State start
    private void createState(){
        // Makes sure tbl_state19 exists with a row before retrieveState and saveState use it.
        // saveState only issues an UPDATE on id '19', so without this row nothing would be stored.
        try {
            L19score = (TextView) findViewById(R.id.tv19_score);

                SQLiteDatabase database = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);

                database.execSQL("CREATE TABLE IF NOT EXISTS tbl_state19(id VHARCHAR, score VARCHAR, " +
                        "letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, " +
                        "letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, " +
                        "letter9 VARCHAR, letter10 VARCHAR);");

                // Any existing row counts as seeded, so a restart never resets progress or score.
                Cursor seeded = database.rawQuery("SELECT * FROM tbl_state19", null);
                if (!seeded.moveToFirst()) {
                    // The seed row has id '19', a starting score of 100, and letters 3, 4, 7 and 8
                    // set to the hint letters S, T, S, T; the other six start empty.
                    database.execSQL("INSERT INTO tbl_state19 VALUES('19', '100', '', '', 'S', 'T', '', '', 'S', 'T', '', '');");
                }
                seeded.close();
                database.close();
        }catch (Exception ex){
            Toast.makeText(this, "Create State Error: " +ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    private void saveState(){
        // Writes the current score and all ten boxes into the tbl_state19 row and copies the score
        // into the tbl_levels row for question '19'. It looks the views up again and reapplies the
        // filter on each call, so it does not depend on the fields already being set.
        try {
            letterP = (EditText) findViewById(R.id.et19_P);
            letterP.setFilters(new InputFilter[] {filter});
            letterO = (EditText) findViewById(R.id.et19_O);
            letterO.setFilters(new InputFilter[] {filter});
            letterS = (EditText) findViewById(R.id.et19_S);
            letterS.setFilters(new InputFilter[] {filter});
            letterT = (EditText) findViewById(R.id.et19_T);
            letterT.setFilters(new InputFilter[] {filter});
            letterM = (EditText) findViewById(R.id.et19_M);
            letterM.setFilters(new InputFilter[] {filter});
            letterA = (EditText) findViewById(R.id.et19_A);
            letterA.setFilters(new InputFilter[] {filter});
            letterS1 = (EditText) findViewById(R.id.et19_S1);
            letterS1.setFilters(new InputFilter[] {filter});
            letterT1 = (EditText) findViewById(R.id.et19_T1);
            letterT1.setFilters(new InputFilter[] {filter});
            letterE = (EditText) findViewById(R.id.et19_E);
            letterE.setFilters(new InputFilter[] {filter});
            letterR = (EditText) findViewById(R.id.et19_R);
            letterR.setFilters(new InputFilter[] {filter});
            L19score = (TextView) findViewById(R.id.tv19_score);

            // The score is stored exactly as displayed, so retrieveState later puts back this same
            // string.
            String score = L19score.getText().toString();

            SQLiteDatabase database = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);

            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_state19(id VHARCHAR, score VARCHAR, " +
                    "letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, " +
                    "letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, " +
                    "letter9 VARCHAR, letter10 VARCHAR);");

            // The SET order letter1 to letter10 must stay aligned with the box order that
            // retrieveState reads back by column index.
            database.execSQL("UPDATE tbl_state19 SET id = '19', score = '" + score + "', " +
                    "letter1='"+letterP.getText().toString()+"', letter2 = '"+letterO.getText().toString()+"', " +
                    "letter3 = '"+letterS.getText().toString()+"', letter4 = '"+letterT.getText().toString()+"', " +
                    "letter5 = '"+letterM.getText().toString()+"', letter6 = '"+letterA.getText().toString()+"', " +
                    "letter7 = '"+letterS1.getText().toString()+"', letter8 = '"+letterT1.getText().toString()+"', " +
                    "letter9 = '"+letterE.getText().toString()+"', letter10 = '"+letterR.getText().toString()+"' " +
                    "WHERE id = '19';");

            // Keeps the score shown in the levels list in step with this level's own state row.
            database.execSQL("UPDATE tbl_levels SET score = '" + score + "' WHERE question = '19'");
            database.close();

        }catch (Exception ex){
            Toast.makeText(this, "Save State Error: " +ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    private void retrieveState(){
        // Loads the saved row into the screen. It must run before onCreate attaches the text
        // watchers; otherwise each restored setText would trigger checkAnswers and a save.
        // L19score must already be looked up, which onCreate and createState both do.
        try {
            letterP = (EditText) findViewById(R.id.et19_P);
            letterP.setFilters(new InputFilter[] {filter});
            letterO = (EditText) findViewById(R.id.et19_O);
            letterO.setFilters(new InputFilter[] {filter});
            letterS = (EditText) findViewById(R.id.et19_S);
            letterS.setFilters(new InputFilter[] {filter});
            letterT = (EditText) findViewById(R.id.et19_T);
            letterT.setFilters(new InputFilter[] {filter});
            letterM = (EditText) findViewById(R.id.et19_M);
            letterM.setFilters(new InputFilter[] {filter});
            letterA = (EditText) findViewById(R.id.et19_A);
            letterA.setFilters(new InputFilter[] {filter});
            letterS1 = (EditText) findViewById(R.id.et19_S1);
            letterS1.setFilters(new InputFilter[] {filter});
            letterT1 = (EditText) findViewById(R.id.et19_T1);
            letterT1.setFilters(new InputFilter[] {filter});
            letterE = (EditText) findViewById(R.id.et19_E);
            letterE.setFilters(new InputFilter[] {filter});
            letterR = (EditText) findViewById(R.id.et19_R);
            letterR.setFilters(new InputFilter[] {filter});

            SQLiteDatabase database = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);

            database.execSQL("CREATE TABLE IF NOT EXISTS tbl_state19(id VHARCHAR, score VARCHAR, " +
                    "letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, " +
                    "letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, " +
                    "letter9 VARCHAR, letter10 VARCHAR);");

            // Reading by position depends on the column order from CREATE TABLE: index 0 is id, 1
            // is score, and 2 through 11 are the ten letters.
            Cursor c = database.rawQuery("SELECT * FROM tbl_state19 WHERE id = '19' ", null);

            boolean hasData = c.moveToFirst();
            if(hasData) {
                L19score.setText(c.getString(1));
                letterP.setText(c.getString(2));
                letterO.setText(c.getString((3)));
                letterS.setText(c.getString(4));
                letterT.setText(c.getString(5));
                letterM.setText(c.getString(6));
                letterA.setText(c.getString(7));
                letterS1.setText(c.getString(8));
                letterT1.setText(c.getString(9));
                letterE.setText(c.getString(10));
                letterR.setText(c.getString(11));

                // Applied only when a row was found; with no row the boxes keep their layout text
                // and get no hint colouring.
                InitialHint();
            }
            c.close();
            database.close();
        }catch (Exception ex){
            Toast.makeText(this, "Retrieve State Error: " +ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Runs the same match as checkAnswers but does not save, unlock or show the dialog. onCreate
     * uses it so a level solved on an earlier visit comes back green and locked without unlocking
     * again or showing the dialog.
     */
    private void checkAnswers2(){

        try {
            L19showLetter = (TextView) findViewById(R.id.tv19_showLetter);
            L19showMistake = (TextView) findViewById(R.id.tv19_showMistake);

            String qLetter1, qLetter2, qLetter3, qLetter4, qLetter5, qLetter6, qLetter7, qLetter8, qLetter9, qLetter10;
            qLetter1 = letterP.getText().toString().toLowerCase();
            qLetter2 = letterO.getText().toString().toLowerCase();
            qLetter3 = letterS.getText().toString().toLowerCase();
            qLetter4 = letterT.getText().toString().toLowerCase();
            qLetter5 = letterM.getText().toString().toLowerCase();
            qLetter6 = letterA.getText().toString().toLowerCase();
            qLetter7 = letterS1.getText().toString().toLowerCase();
            qLetter8 = letterT1.getText().toString().toLowerCase();
            qLetter9 = letterE.getText().toString().toLowerCase();
            qLetter10 = letterR.getText().toString().toLowerCase();


            if (qLetter1.equals("p") && qLetter2.equals("o") && qLetter3.equals("s") && qLetter4.equals("t") && qLetter5.equals("m") &&
                    qLetter6.equals("a") && qLetter7.equals("s")  && qLetter8.equals("t") && qLetter9.equals("e") && qLetter10.equals("r")){
                letterP.setTextColor(Color.GREEN);letterP.setBackgroundColor(Color.GRAY);
                letterO.setTextColor(Color.GREEN);letterO.setBackgroundColor(Color.GRAY);
                letterS.setTextColor(Color.GREEN);letterS.setBackgroundColor(Color.GRAY);
                letterT.setTextColor(Color.GREEN);letterT.setBackgroundColor(Color.GRAY);
                letterM.setTextColor(Color.GREEN);letterM.setBackgroundColor(Color.GRAY);
                letterA.setTextColor(Color.GREEN);letterA.setBackgroundColor(Color.GRAY);
                letterS1.setTextColor(Color.GREEN);letterS1.setBackgroundColor(Color.GRAY);
                letterT1.setTextColor(Color.GREEN);letterT1.setBackgroundColor(Color.GRAY);
                letterE.setTextColor(Color.GREEN);letterE.setBackgroundColor(Color.GRAY);
                letterR.setTextColor(Color.GREEN);letterR.setBackgroundColor(Color.GRAY);

                letterP.setEnabled(false);
                letterO.setEnabled(false);
                letterS.setEnabled(false);
                letterT.setEnabled(false);
                letterM.setEnabled(false);
                letterA.setEnabled(false);
                letterS1.setEnabled(false);
                letterT1.setEnabled(false);
                letterE.setEnabled(false);
                letterR.setEnabled(false);
                L19showLetter.setEnabled(false);
                L19showMistake.setEnabled(false);

            }else{
                // No save here, because onCreate has just loaded these values and there is nothing
                // new to store.
                letterP.setTextColor(Color.BLACK);
                letterO.setTextColor(Color.BLACK);
                letterM.setTextColor(Color.BLACK);
                letterA.setTextColor(Color.BLACK);
                letterE.setTextColor(Color.BLACK);
                letterR.setTextColor(Color.BLACK);

            }
        }catch(Exception ex) {
            Toast.makeText(this, "Check Answers2 Error: "+ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    private void showMistakes(){
        // Marks red each of the six player-filled boxes that holds a wrong letter; empty and
        // correct boxes are left alone. The 5-point charge applies on every press, whether or not
        // a mistake is found, and the new score is then saved. The red marks last until the next
        // edit, since checkAnswers resets these six boxes to black.
        try {
            // The empty if-branch is the leave-as-is case: for example "p" or "" in the first box
            // changes nothing, while "Q" turns it red.
            if (letterP.getText().toString().toLowerCase().equals("p") || letterP.getText().toString().equals("")) {

            } else {
                letterP.setTextColor(Color.RED);
            }
            if (letterO.getText().toString().toLowerCase().equals("o") || letterO.getText().toString().equals("")) {

            } else {
                letterO.setTextColor(Color.RED);
            }
            if (letterM.getText().toString().toLowerCase().equals("m") || letterM.getText().toString().equals("")) {

            } else {
                letterM.setTextColor(Color.RED);
            }
            if (letterA.getText().toString().toLowerCase().equals("a") || letterA.getText().toString().equals("")) {

            } else {
                letterA.setTextColor(Color.RED);
            }
            if (letterE.getText().toString().toLowerCase().equals("e") || letterE.getText().toString().equals("")) {

            } else {
                letterE.setTextColor(Color.RED);
            }
            if (letterR.getText().toString().toLowerCase().equals("r") || letterR.getText().toString().equals("")) {

            } else {
                letterR.setTextColor(Color.RED);
            }
            minusScore5();

            saveState();
        }catch (Exception ex){
            Toast.makeText(this, "Show Mistakes Error: " +ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    private void showLetters(){
        // Reveals the correct letter in the focused box, but only if it is one of the six player
        // boxes and it is empty. The score drops before the letter is written, and writing it
        // fires that box's watcher, which runs checkAnswers and moves focus on. If no box
        // qualifies, only a toast appears and no points are taken; the state is saved either way.
        try{
            if (letterP.isFocused() && letterP.getText().toString().equals("")){
                minusScore10();
                letterP.setText("P");
            }else if (letterO.isFocused() && letterO.getText().toString().equals("")){
                minusScore10();
                letterO.setText("O");
            }else if (letterM.isFocused() && letterM.getText().toString().equals("")){
                minusScore10();
                letterM.setText("M");
            }else if (letterA.isFocused() && letterA.getText().toString().equals("")){
                minusScore10();
                letterA.setText("A");
            }else if (letterE.isFocused() && letterE.getText().toString().equals("")){
                minusScore10();
                letterE.setText("E");
            }else if (letterR.isFocused() && letterR.getText().toString().equals("")){
                minusScore10();
                letterR.setText("R");
            }else{
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }
            saveState();
        }catch (Exception ex){
            Toast.makeText(this, "Show Letters Error: " +ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Takes 10 points off and keeps the result at 0 or above: 100 becomes 90, 7 becomes 0 with a
     * notice, and 0 stays 0 with no notice. Score text that is not a number makes parseInt throw,
     * and the exception reaches the calling method's catch and its error toast.
     */
    private void minusScore10(){
        L19score = (TextView) findViewById(R.id.tv19_score);
        String newscore;
        int score;

        score = Integer.parseInt(L19score.getText().toString());

        if(score == 0){
            newscore = Integer.toString(score-0);
            L19score.setText(newscore);
        }else if(score <= 10){
            newscore = Integer.toString(score-score);
            L19score.setText(newscore);
            Toast.makeText(Level19.this, "Score is now 0", Toast.LENGTH_SHORT).show();
        }else if(score > 10){
            newscore = Integer.toString(score-10);
            L19score.setText(newscore);
            Toast.makeText(Level19.this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same clamped rule with a 5-point step: 100 becomes 95, 3 becomes 0 with a notice, and 0
     * stays 0.
     */
    private void minusScore5(){
        L19score = (TextView) findViewById(R.id.tv19_score);
        String newscore;
        int score;

        score = Integer.parseInt(L19score.getText().toString());

        if(score == 0){
            newscore = Integer.toString(score-0);
            L19score.setText(newscore);
        }else if(score <= 5){
            newscore = Integer.toString(score-score);
            L19score.setText(newscore);
            Toast.makeText(Level19.this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        }else if(score > 5){
            newscore = Integer.toString(score-5);
            L19score.setText(newscore);
            Toast.makeText(Level19.this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Order matters here. The boxes get the filter and L19score is found, the state row is seeded,
     * loaded and re-checked, and only then are the watchers attached, so restoring saved text does
     * not count as player input.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_level19);

        try {
            letterP = (EditText) findViewById(R.id.et19_P);
            letterP.setFilters(new InputFilter[] {filter});
            letterO = (EditText) findViewById(R.id.et19_O);
            letterO.setFilters(new InputFilter[] {filter});
            letterS = (EditText) findViewById(R.id.et19_S);
            letterS.setFilters(new InputFilter[] {filter});
            letterT = (EditText) findViewById(R.id.et19_T);
            letterT.setFilters(new InputFilter[] {filter});
            letterM = (EditText) findViewById(R.id.et19_M);
            letterM.setFilters(new InputFilter[] {filter});
            letterA = (EditText) findViewById(R.id.et19_A);
            letterA.setFilters(new InputFilter[] {filter});
            letterS1 = (EditText) findViewById(R.id.et19_S1);
            letterS1.setFilters(new InputFilter[] {filter});
            letterT1 = (EditText) findViewById(R.id.et19_T1);
            letterT1.setFilters(new InputFilter[] {filter});
            letterE = (EditText) findViewById(R.id.et19_E);
            letterE.setFilters(new InputFilter[] {filter});
            letterR = (EditText) findViewById(R.id.et19_R);
            letterR.setFilters(new InputFilter[] {filter});

            L19score = (TextView) findViewById(R.id.tv19_score);

            // Runs on every launch. The seed INSERT executes only while tbl_state19 is empty.
            createState();

            retrieveState();
            checkAnswers2();



            // Puts the cursor after any restored letter in the first box.
            letterP.setSelection(letterP.getText().length());
            // Each watcher re-checks the whole answer on every change. Once its own box is
            // non-empty, it moves focus along P, O, M, A, E, R, skipping the four hint boxes, and
            // puts the next box's cursor at its end.
            letterP.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    // Deleting a letter leaves the box empty, so focus stays here for retyping.
                    if (!letterP.getText().toString().equals("")) {
                        letterO.requestFocus();
                        letterO.setSelection(letterO.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            letterO.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterO.getText().toString().equals("")) {
                        letterM.requestFocus();
                        letterM.setSelection(letterM.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            letterM.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterM.getText().toString().equals("")) {
                        letterA.requestFocus();
                        letterA.setSelection(letterA.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            letterA.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterA.getText().toString().equals("")) {
                        letterE.requestFocus();
                        letterE.setSelection(letterE.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            letterE.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    if (!letterE.getText().toString().equals("")) {
                        letterR.requestFocus();
                        letterR.setSelection(letterR.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            letterR.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // R is the last box in the chain, so after the check there is no box to move
                    // focus to.
                    checkAnswers();
                    if (!letterR.getText().toString().equals("")) {

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // These click handlers use the views that checkAnswers2 looked up just above. After
            // the solve the listeners stay attached, but a disabled view delivers no clicks.
            L19showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLetters();
                }
            });
            L19showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMistakes();
                }
            });
        }catch(Exception ex){
            // Any failure during setup is shown as a toast, and the screen stays open with
            // whatever was set up before the error.
            Toast.makeText(this, "OnCreate Error: " +ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Back always leads to the Levels screen with a custom transition. finish removes this level
     * from the back stack instead of returning to whatever screen was underneath.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, Levels.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
