/*
 * Runs one letter-guessing puzzle level with twelve single-letter boxes, each of which must hold a
 * set letter; four of them start filled in and shown green. Progress lives in the CryptoWorldDB
 * SQLite database: a single tbl_state6 row holds the score and every box's text. That row is
 * seeded and reloaded in onCreate, then rewritten after each edit, hint or mistake check, while
 * tbl_levels receives the score and, once the board is solved, the next level's unlock. Each edit
 * in one of the eight non-given boxes runs checkAnswers and moves focus along those boxes, and the
 * two helper views cost 10 and 5 points. A music service is stopped on pause and restarted on
 * resume depending on a saved volume row.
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

public class Level6 extends AppCompatActivity {
    /**
     * One box per letter slot; S1 and U1 are the second boxes for a repeated letter. saveState and
     * retrieveState look these up again by the same view ids that onCreate uses.
     */
    EditText editL, editO, editU, editI, editS, editP, editA, editS1,
    editT, editE, editU1, editR;
    /**
     * The score text is the only copy of the running score: minusScore5 and minusScore10 parse it
     * and saveState stores it as text, so it has to hold a plain integer.
     */
    TextView L6score, L6showLetter, L6showMistake;

    //creates filter for edittext
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Attached to every box. Android passes the inserted text as source; returning an empty string
     * drops the insert and returning null keeps it. An insert is dropped unless it appears as a
     * run inside the uppercase alphabet, so 'q' is rejected while 'Q' passes unchanged. A deletion
     * passes because the alphabet contains the empty string.
     */
    private InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            if (source != null && !blockCharacterSet.contains(("" + source))) {
                return "";
            }

            // A multi-character insert that passed the check loses its last character, so 'AB'
            // becomes 'A' and 'ABC' becomes 'AB'.
            if(source != null && source.length()>1){
                return source.toString().substring(0,source.toString().length()-1)
                        .toString().toUpperCase();
            }
            return null;
        }
    };

    //start or stop the music service depending on the saved volume setting
    private void checkvolumeStatus2() {
        // Any row with status 'volume' turns the music service on, and an empty table leaves it
        // off. The table is created first so the query still works on a fresh database.
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        Cursor cursor = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        if (cursor.moveToFirst()) {
            startService(new Intent(Level6.this, game.class));
        } else {
            stopService(new Intent(Level6.this, game.class));
        }
        cursor.close();
        db.close();
    }

    /**
     * The music service is stopped each time the activity leaves the foreground, whatever the
     * volume setting; onResume decides again whether to start it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopService(new Intent(Level6.this, game.class));
    }
    //music player resume
    @Override
    protected void onResume() {
        super.onResume();
        checkvolumeStatus2();
    }

    /**
     * Called by the watchers of the eight editable boxes on every change. It reads all twelve
     * boxes and either locks the solved board, saves, unlocks and offers the menu, or resets
     * colors and saves.
     */
    private void checkAnswers(){
        try{
            //initialize id
            L6showLetter = (TextView)findViewById(R.id.tv6_showLetter);
            L6showMistake = (TextView)findViewById(R.id.tv6_showMistake);

            //initialize values
            String L = editL.getText().toString().toLowerCase();
            String O = editO.getText().toString().toLowerCase();
            String U = editU.getText().toString().toLowerCase();
            String I = editI.getText().toString().toLowerCase();
            String S = editS.getText().toString().toLowerCase();
            String P = editP.getText().toString().toLowerCase();
            String A = editA.getText().toString().toLowerCase();
            String S1 = editS1.getText().toString().toLowerCase();
            String T = editT.getText().toString().toLowerCase();
            String E = editE.getText().toString().toLowerCase();
            String U1 = editU1.getText().toString().toLowerCase();
            String R = editR.getText().toString().toLowerCase();

            // The comparison ignores case. An empty box fails its equals test, so any partly
            // filled board takes the else branch.
            if(L.equals("l")&&O.equals("o")&&U.equals("u")&&I.equals("i")&&S.equals("s")
            &&P.equals("p")&&A.equals("a")&&S1.equals("s")&&T.equals("t")&&E.equals("e")
            &&U1.equals("u")&&R.equals("r")){
                // The solved look is green text on gray for every box.
                editL.setTextColor(Color.GREEN); editL.setBackgroundColor(Color.GRAY);
                editO.setTextColor(Color.GREEN); editO.setBackgroundColor(Color.GRAY);
                editU.setTextColor(Color.GREEN); editU.setBackgroundColor(Color.GRAY);
                editI.setTextColor(Color.GREEN); editI.setBackgroundColor(Color.GRAY);
                editS.setTextColor(Color.GREEN); editS.setBackgroundColor(Color.GRAY);
                editP.setTextColor(Color.GREEN); editP.setBackgroundColor(Color.GRAY);
                editA.setTextColor(Color.GREEN); editA.setBackgroundColor(Color.GRAY);
                editS1.setTextColor(Color.GREEN); editS1.setBackgroundColor(Color.GRAY);
                editT.setTextColor(Color.GREEN); editT.setBackgroundColor(Color.GRAY);
                editE.setTextColor(Color.GREEN); editE.setBackgroundColor(Color.GRAY);
                editU1.setTextColor(Color.GREEN); editU1.setBackgroundColor(Color.GRAY);
                editR.setTextColor(Color.GREEN); editR.setBackgroundColor(Color.GRAY);
                // Disabling the boxes and both helper views blocks further edits and paid hints.
                // saveState then records the final letters and score before unlockNextLevel
                // updates tbl_levels.
                editL.setEnabled(false);
                editO.setEnabled(false);
                editU.setEnabled(false);
                editI.setEnabled(false);
                editS.setEnabled(false);
                editP.setEnabled(false);
                editA.setEnabled(false);
                editS1.setEnabled(false);
                editT.setEnabled(false);
                editE.setEnabled(false);
                editU1.setEnabled(false);
                editR.setEnabled(false);
                L6showLetter.setEnabled(false);
                L6showMistake.setEnabled(false);
                saveState();
                unlockNextLevel();

                //end of game, next level dialog

                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage("Wow, you've completed the level, and your score is: "
                                +L6score.getText().toString() +"!" +" Go to levels menu?" +" Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            // Yes opens the level menu and finishes this activity, while No only
                            // dismisses the dialog and leaves the locked board in place. The
                            // message shows the score text as it stood when the dialog was built.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Level6.this, Levels.class);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }else{
                // Only the eight non-given boxes go back to black. This clears any red marks from
                // showMistakes and leaves the green that InitialHint gave the U, S, S1 and U1
                // boxes.
                editL.setTextColor(Color.BLACK);
                editO.setTextColor(Color.BLACK);
                editI.setTextColor(Color.BLACK);
                editP.setTextColor(Color.BLACK);
                editA.setTextColor(Color.BLACK);
                editT.setTextColor(Color.BLACK);
                editE.setTextColor(Color.BLACK);
                editR.setTextColor(Color.BLACK);
                // Progress is also saved on every edit that does not solve the board, so partial
                // answers survive leaving the level.
                saveState();
            }
        }catch (Exception e){
            // A failure here, such as a null view, becomes a toast instead of escaping from the
            // text watcher that called this method.
            Toast.makeText(this, "Check Answer Error: " +e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void unlockNextLevel(){
        try{
            // tbl_levels is created if absent so the updates have a table to run against; its rows
            // are keyed by question number stored as text.
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            // UPDATE changes only existing rows, so the question '7' row has to be present already
            // for this unlock to take effect.
            db.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '7';");
            db.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '6';");
            db.close();
        }catch(Exception e){
            Toast.makeText(Level6.this, "Unlock Next Level Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Colors the four given boxes green and is called only after their stored letters are loaded.
     * The black reset in checkAnswers skips these boxes, so the green remains.
     */
    private void InitialHint(){
        editU.setTextColor(Color.GREEN);
        editS.setTextColor(Color.GREEN);
        editS1.setTextColor(Color.GREEN);
        editU1.setTextColor(Color.GREEN);
    }

    private void createState(){
        try{
            L6score = (TextView)findViewById(R.id.tv6_score);
            // The single tbl_state6 row is inserted only when the table is empty, so an existing
            // save is never overwritten.
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state6(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");
            Cursor seeded = db.rawQuery("SELECT * FROM tbl_state6", null);
            if (!seeded.moveToFirst()) {
                // The seed starts the score at 100 and fills only letter3, letter5, letter8 and
                // letter11. retrieveState loads these into editU, editS, editS1 and editU1, which
                // are the given boxes.
                db.execSQL("INSERT INTO tbl_state6 VALUES" +
                        "('6', '100', '', '', 'U', '', 'S', '', '', 'S', '', '', 'U', '');");
            }
            seeded.close();
            db.close();
        }catch(Exception e){
            Toast.makeText(Level6.this, "Create State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Looks up every box again and reapplies the filter before reading them. It then writes the
     * score and the twelve box texts into the row with id '6', in the same column order that
     * retrieveState reads back. Changing either order alone would shift letters between boxes.
     */
    private void saveState() {
        try {
            editL = (EditText) findViewById(R.id.et6_L);
            editL.setFilters(new InputFilter[]{filter});
            editO = (EditText) findViewById(R.id.et6_O);
            editO.setFilters(new InputFilter[]{filter});
            editU = (EditText) findViewById(R.id.et6_U);
            editU.setFilters(new InputFilter[]{filter});
            editI = (EditText) findViewById(R.id.et6_I);
            editI.setFilters(new InputFilter[]{filter});
            editS = (EditText) findViewById(R.id.et6_S);
            editS.setFilters(new InputFilter[]{filter});
            editP = (EditText) findViewById(R.id.et6_P);
            editP.setFilters(new InputFilter[]{filter});
            editA = (EditText) findViewById(R.id.et6_A);
            editA.setFilters(new InputFilter[]{filter});
            editS1 = (EditText) findViewById(R.id.et6_S1);
            editS1.setFilters(new InputFilter[]{filter});
            editT = (EditText) findViewById(R.id.et6_T);
            editT.setFilters(new InputFilter[]{filter});
            editE = (EditText) findViewById(R.id.et6_E);
            editE.setFilters(new InputFilter[]{filter});
            editU1 = (EditText) findViewById(R.id.et6_U1);
            editU1.setFilters(new InputFilter[]{filter});
            editR = (EditText) findViewById(R.id.et6_R);
            editR.setFilters(new InputFilter[]{filter});
            L6score = (TextView) findViewById(R.id.tv6_score);

            // The score is stored exactly as displayed, without parsing.
            String score = L6score.getText().toString();

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state6(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");
            // This is an UPDATE only, so it depends on createState having inserted the row; with
            // no matching row nothing is written.
            db.execSQL("UPDATE tbl_state6 SET id = '6', score = ?, letter1 = ?, letter2 = ?, letter3 = ?, letter4 = ?, letter5 = ?, letter6 = ?, letter7 = ?, letter8 = ?, letter9 = ?, letter10 = ?, letter11 = ?, letter12 = ? WHERE id = '6';",
                    new Object[]{score, editL.getText().toString(), editO.getText().toString(), editU.getText().toString(), editI.getText().toString(),
                            editS.getText().toString(), editP.getText().toString(), editA.getText().toString(), editS1.getText().toString(), editT.getText().toString(), editE.getText().toString(), editU1.getText().toString(), editR.getText().toString()});
            // Copies the score into the question 6 row of tbl_levels. Because it runs as a
            // separate statement after the state row update, a failure here still leaves the state
            // row saved.
            db.execSQL("UPDATE tbl_levels SET score = ? WHERE question = '6'", new Object[]{score});
            db.close();
        } catch (Exception e) {
            Toast.makeText(Level6.this, "Save State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the saved row back: column 0 is the id, column 1 the score, and columns 2 to 13 the
     * boxes from editL through editR. onCreate calls this before attaching any text watcher, so
     * these setText calls trigger no checks, saves or focus jumps. Stored single uppercase letters
     * and empty strings both pass the filter.
     */
    private void retrieveState(){
        try{
            editL = (EditText) findViewById(R.id.et6_L);
            editL.setFilters(new InputFilter[]{filter});
            editO = (EditText) findViewById(R.id.et6_O);
            editO.setFilters(new InputFilter[]{filter});
            editU = (EditText) findViewById(R.id.et6_U);
            editU.setFilters(new InputFilter[]{filter});
            editI = (EditText) findViewById(R.id.et6_I);
            editI.setFilters(new InputFilter[]{filter});
            editS = (EditText) findViewById(R.id.et6_S);
            editS.setFilters(new InputFilter[]{filter});
            editP = (EditText) findViewById(R.id.et6_P);
            editP.setFilters(new InputFilter[]{filter});
            editA = (EditText) findViewById(R.id.et6_A);
            editA.setFilters(new InputFilter[]{filter});
            editS1 = (EditText) findViewById(R.id.et6_S1);
            editS1.setFilters(new InputFilter[]{filter});
            editT = (EditText) findViewById(R.id.et6_T);
            editT.setFilters(new InputFilter[]{filter});
            editE = (EditText) findViewById(R.id.et6_E);
            editE.setFilters(new InputFilter[]{filter});
            editU1 = (EditText) findViewById(R.id.et6_U1);
            editU1.setFilters(new InputFilter[]{filter});
            editR = (EditText) findViewById(R.id.et6_R);
            editR.setFilters(new InputFilter[]{filter});

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state6(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR);");
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_state6 WHERE id = '6' ", null);

            if(cursor.moveToFirst()){
                // L6score is not looked up here, so it must already be assigned, as onCreate does
                // beforehand.
                L6score.setText(cursor.getString(1));
                editL.setText(cursor.getString(2));
                editO.setText(cursor.getString(3));
                editU.setText(cursor.getString(4));
                editI.setText(cursor.getString(5));
                editS.setText(cursor.getString(6));
                editP.setText(cursor.getString(7));
                editA.setText(cursor.getString(8));
                editS1.setText(cursor.getString(9));
                editT.setText(cursor.getString(10));
                editE.setText(cursor.getString(11));
                editU1.setText(cursor.getString(12));
                editR.setText(cursor.getString(13));
                // The given boxes are colored only when a saved row exists.
                InitialHint();
            }
            cursor.close();
            db.close();
        }catch (Exception e){
            Toast.makeText(Level6.this, "Retrieve State Error: " +e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the same test and solved styling as checkAnswers, but without saving, unlocking or
     * showing the dialog; onCreate uses it to restyle a board that was already solved when loaded.
     * It also assigns L6showLetter and L6showMistake, which onCreate needs before it sets their
     * click listeners.
     */
    private void checkAnswers2(){
        try{
            //initialize id
            L6showMistake = (TextView)findViewById(R.id.tv6_showMistake);
            L6showLetter = (TextView)findViewById(R.id.tv6_showLetter);

            //initialize values
            String L = editL.getText().toString().toLowerCase();
            String O = editO.getText().toString().toLowerCase();
            String U = editU.getText().toString().toLowerCase();
            String I = editI.getText().toString().toLowerCase();
            String S = editS.getText().toString().toLowerCase();
            String P = editP.getText().toString().toLowerCase();
            String A = editA.getText().toString().toLowerCase();
            String S1 = editS1.getText().toString().toLowerCase();
            String T = editT.getText().toString().toLowerCase();
            String E = editE.getText().toString().toLowerCase();
            String U1 = editU1.getText().toString().toLowerCase();
            String R = editR.getText().toString().toLowerCase();

            if(L.equals("l")&&O.equals("o")&&U.equals("u")&&I.equals("i")&&S.equals("s")
                    &&P.equals("p")&&A.equals("a")&&S1.equals("s")&&T.equals("t")&&E.equals("e")
                    &&U1.equals("u")&&R.equals("r")){
                editL.setTextColor(Color.GREEN); editL.setBackgroundColor(Color.GRAY);
                editO.setTextColor(Color.GREEN); editO.setBackgroundColor(Color.GRAY);
                editU.setTextColor(Color.GREEN); editU.setBackgroundColor(Color.GRAY);
                editI.setTextColor(Color.GREEN); editI.setBackgroundColor(Color.GRAY);
                editS.setTextColor(Color.GREEN); editS.setBackgroundColor(Color.GRAY);
                editP.setTextColor(Color.GREEN); editP.setBackgroundColor(Color.GRAY);
                editA.setTextColor(Color.GREEN); editA.setBackgroundColor(Color.GRAY);
                editS1.setTextColor(Color.GREEN); editS1.setBackgroundColor(Color.GRAY);
                editT.setTextColor(Color.GREEN); editT.setBackgroundColor(Color.GRAY);
                editE.setTextColor(Color.GREEN); editE.setBackgroundColor(Color.GRAY);
                editU1.setTextColor(Color.GREEN); editU1.setBackgroundColor(Color.GRAY);
                editR.setTextColor(Color.GREEN); editR.setBackgroundColor(Color.GRAY);
                editL.setEnabled(false);
                editO.setEnabled(false);
                editU.setEnabled(false);
                editI.setEnabled(false);
                editS.setEnabled(false);
                editP.setEnabled(false);
                editA.setEnabled(false);
                editS1.setEnabled(false);
                editT.setEnabled(false);
                editE.setEnabled(false);
                editU1.setEnabled(false);
                editR.setEnabled(false);
                L6showLetter.setEnabled(false);
                L6showMistake.setEnabled(false);
            }else{
                // The same black reset of the eight non-given boxes as in checkAnswers.
                editL.setTextColor(Color.BLACK);
                editO.setTextColor(Color.BLACK);
                editI.setTextColor(Color.BLACK);
                editP.setTextColor(Color.BLACK);
                editA.setTextColor(Color.BLACK);
                editT.setTextColor(Color.BLACK);
                editE.setTextColor(Color.BLACK);
                editR.setTextColor(Color.BLACK);
            }
        }catch (Exception e){
            Toast.makeText(this, "Check Answers2 Error: " +e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks in red each of the eight non-given boxes that holds a wrong letter, skipping empty
     * boxes and the given ones. The 5-point charge applies on every click, even when nothing is
     * wrong. The red stays until the next edit, when checkAnswers resets these boxes to black.
     */
    private void showMistakes(){
        try{
            String L = editL.getText().toString().toLowerCase();
            String O = editO.getText().toString().toLowerCase();
            String I = editI.getText().toString().toLowerCase();
            String P = editP.getText().toString().toLowerCase();
            String A = editA.getText().toString().toLowerCase();
            String T = editT.getText().toString().toLowerCase();
            String E = editE.getText().toString().toLowerCase();
            String R = editR.getText().toString().toLowerCase();

            // For example, 'X' in the L box is non-empty and not 'l', so it turns red, while an
            // empty L box is left alone.
            if(!L.equals("l")&&!editL.getText().toString().equals("")) {
                editL.setTextColor(Color.RED);
            }
            if(!O.equals("o")&&!editO.getText().toString().equals("")) {
                editO.setTextColor(Color.RED);
            }
            if(!I.equals("i")&&!editI.getText().toString().equals("")) {
                editI.setTextColor(Color.RED);
            }
            if(!P.equals("p")&&!editP.getText().toString().equals("")) {
                editP.setTextColor(Color.RED);
            }
            if(!A.equals("a")&&!editA.getText().toString().equals("")){
                editA.setTextColor(Color.RED);
            }
            if(!T.equals("t")&&!editT.getText().toString().equals("")){
                editT.setTextColor(Color.RED);
            }
            if(!E.equals("e")&&!editE.getText().toString().equals("")) {
                editE.setTextColor(Color.RED);
            }
            if(!R.equals("r")&&!editR.getText().toString().equals("")) {
                editR.setTextColor(Color.RED);
            }
            //save score, minus 5
            minusScore5();

            // Saving after the deduction stores the lowered score along with the letters.
            saveState();

        }catch(Exception e){
            Toast.makeText(this, "Show Mistakes Error: " +e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reveals the answer for the focused box among the eight non-given ones, but only if that box
     * is empty; boxes are tried in L, O, I, P, A, T, E, R order. The 10 points are taken before
     * setText, and setText fires that box's watcher, so checkAnswers runs, saves and moves focus
     * on. With no focused empty box only a toast appears, though saveState still runs.
     */
    private void showLetters(){
        try{
            if(editL.isFocused()&&editL.getText().toString().equals("")){
                minusScore10();
                editL.setText("L");
            }else if(editO.isFocused()&&editO.getText().toString().equals("")){
                minusScore10();
                editO.setText("O");
            }else if(editI.isFocused()&&editI.getText().toString().equals("")){
                minusScore10();
                editI.setText("I");
            }else if(editP.isFocused()&&editP.getText().toString().equals("")){
                minusScore10();
                editP.setText("P");
            }else if(editA.isFocused()&&editA.getText().toString().equals("")){
                minusScore10();
                editA.setText("A");
            }else if(editT.isFocused()&&editT.getText().toString().equals("")){
                minusScore10();
                editT.setText("T");
            }else if(editE.isFocused()&&editE.getText().toString().equals("")){
                minusScore10();
                editE.setText("E");
            }else if(editR.isFocused()&&editR.getText().toString().equals("")){
                minusScore10();
                editR.setText("R");
            }else{
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }

            //save score and letters
            saveState();

        }catch (Exception e){
            Toast.makeText(this, "Show Letters Error: " +e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes up to 10 points and never goes below zero: 0 stays 0, 8 becomes 0 with a toast, and 15
     * becomes 5. Integer.parseInt throws on non-integer text, and because this method has no catch
     * of its own, the caller's try block handles it.
     */
    private void minusScore10(){
        L6score = (TextView)findViewById(R.id.tv6_score);
        int score = Integer.parseInt(L6score.getText().toString());

        if(score == 0){
            score -=0;
            String finalScore = Integer.toString(score);
            L6score.setText(finalScore);
        }else if(score <=10){
            score -=score;
            String finalScore = Integer.toString(score);
            L6score.setText(finalScore);
            Toast.makeText(this, "Score is now 0", Toast.LENGTH_SHORT).show();
        }else if(score >10){
            score -=10;
            String finalScore = Integer.toString(score);
            L6score.setText(finalScore);
            Toast.makeText(this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same floor rule with a 5-point step: 3 becomes 0, 12 becomes 7, and 0 stays 0
     * with no toast.
     */
    private void minusScore5(){
        L6score = (TextView)findViewById(R.id.tv6_score);
        int score = Integer.parseInt(L6score.getText().toString());

        if(score == 0){
            score -=0;
            String finalScore = Integer.toString(score);
            L6score.setText(finalScore);
        }else if(score <=5){
            score -=score;
            String finalScore = Integer.toString(score);
            L6score.setText(finalScore);
            Toast.makeText(this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        }else if(score >5){
            score -=5;
            String finalScore = Integer.toString(score);
            L6score.setText(finalScore);
            Toast.makeText(this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets up the board in a fixed order: find the boxes and attach the filter, seed the state
     * row, load it, apply the solved look if the board is complete, then attach the watchers and
     * click listeners. Attaching the watchers last keeps restored text from counting as edits.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level6);

        try{
            //initializing
            editL = (EditText) findViewById(R.id.et6_L);
            editL.setFilters(new InputFilter[]{filter});
            editO = (EditText) findViewById(R.id.et6_O);
            editO.setFilters(new InputFilter[]{filter});
            editU = (EditText) findViewById(R.id.et6_U);
            editU.setFilters(new InputFilter[]{filter});
            editI = (EditText) findViewById(R.id.et6_I);
            editI.setFilters(new InputFilter[]{filter});
            editS = (EditText) findViewById(R.id.et6_S);
            editS.setFilters(new InputFilter[]{filter});
            editP = (EditText) findViewById(R.id.et6_P);
            editP.setFilters(new InputFilter[]{filter});
            editA = (EditText) findViewById(R.id.et6_A);
            editA.setFilters(new InputFilter[]{filter});
            editS1 = (EditText) findViewById(R.id.et6_S1);
            editS1.setFilters(new InputFilter[]{filter});
            editT = (EditText) findViewById(R.id.et6_T);
            editT.setFilters(new InputFilter[]{filter});
            editE = (EditText) findViewById(R.id.et6_E);
            editE.setFilters(new InputFilter[]{filter});
            editU1 = (EditText) findViewById(R.id.et6_U1);
            editU1.setFilters(new InputFilter[]{filter});
            editR = (EditText) findViewById(R.id.et6_R);
            editR.setFilters(new InputFilter[]{filter});
            L6score = (TextView)findViewById(R.id.tv6_score);

            // createState must run first so that retrieveState finds a row to load and later
            // saveState updates have a row to target.
            createState();
            retrieveState();
            // checkAnswers2 also assigns the two helper views used below; without it the
            // setOnClickListener calls would hit null.
            checkAnswers2();

            // Places the cursor after any restored letter in the first box.
            editL.setSelection(editL.getText().length());

            //text change L to O
            editL.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Each of the eight watchers checks the whole board on every change. It then
                    // moves focus to the next non-given box only if this box now holds text, so
                    // deleting a letter keeps focus in place. The chain skips the given U, S, S1
                    // and U1 boxes.
                    checkAnswers();
                    if(!editL.getText().toString().equals("")){
                        editO.requestFocus();
                        editO.setSelection(editO.getText().length());
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            //text change O to I
            editO.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    checkAnswers();
                    if(!editO.getText().toString().equals("")){
                        editI.requestFocus();
                        editI.setSelection(editI.getText().length());
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            //text change I to P
            editI.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    checkAnswers();
                    if(!editI.getText().toString().equals("")){
                        editP.requestFocus();
                        editP.setSelection(editP.getText().length());
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            //text change P to A
            editP.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    checkAnswers();
                    if(!editP.getText().toString().equals("")){
                        editA.requestFocus();
                        editA.setSelection(editA.getText().length());
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            //text change A to T
            editA.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    checkAnswers();
                    if(!editA.getText().toString().equals("")){
                        editT.requestFocus();
                        editT.setSelection(editT.getText().length());
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            //text change T to E
            editT.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    checkAnswers();
                    if(!editT.getText().toString().equals("")){
                        editE.requestFocus();
                        editE.setSelection(editE.getText().length());
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            //text change E to R
            editE.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    checkAnswers();
                    if(!editE.getText().toString().equals("")){
                        editR.requestFocus();
                        editR.setSelection(editR.getText().length());
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            //text change R to finish
            editR.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The last box in the chain only checks the board again, since there is no
                    // further box to move to.
                    checkAnswers();
                    editR.getText().toString().equals("");
                }
                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            //click to show letter
            L6showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click handlers only delegate. Both views are disabled once checkAnswers
                    // or checkAnswers2 finds the board solved.
                    showLetters();
                }
            });

            //click to show mistakes
            L6showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMistakes();
                }
            });
        }catch (Exception e){
            // Any failure during setup shows a toast, and the steps after the failing one,
            // including later listeners, do not run.
            Toast.makeText(this, "OnCreate Error: " +e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    //method for press back button
    @Override
    public void onBackPressed() {
        // Back always opens the level menu with custom transition animations and finishes this
        // activity; super.onBackPressed is not called.
        Intent intent = new Intent(this, Levels.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
