/*
 * Runs one letter puzzle level whose thirteen single-letter boxes must read U N I T E D N A T I O
 * N S. Four boxes start with hint letters, and every change is checked and saved to the shared
 * CryptoWorldDB SQLite database. onCreate seeds a default state row on first run, restores the
 * saved letters and score, and colours the board. Only after that does it attach text watchers, so
 * the restore does not trigger checks or saves. A full match locks the board, marks level 8
 * unlocked and offers a return to the level list, while the reveal and mistake controls cost
 * points from the displayed score.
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
 * Holds the view references and the input filter used by every method. Progress lives in the views
 * and in the tbl_state7 row with id '7', not in other fields.
 */
public class Level7 extends AppCompatActivity {

/**
 * Holds the allowed input characters. The filter below tests whether the whole typed text is a
 * contiguous run of this string, so only uppercase A to Z can pass.
 */
private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
/**
 * Every one of the thirteen boxes gets this filter. Returning "" drops the input, returning null
 * keeps it as is, and a longer matching source loses its last character. Example: typing "a" fails
 * the contains test and is dropped, "A" passes with length 1 and is kept, and a pasted "ABC" is a
 * substring, so it becomes "AB". An empty source, as from a deletion or setText(""), is contained
 * in any string and is kept.
 */
private InputFilter filter = new InputFilter() {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // reject anything that is not part of the uppercase alphabet
        if (source != null && !blockCharacterSet.contains(("" + source))) {
            return "";
        }
        else if(source != null && source.length() > 1){
            String text = source.toString();
            text = text.substring(0, text.length() - 1);
            return text.toString().toUpperCase();
        }
        // null tells Android to accept the source unchanged.
        return null;
    }
};

    /**
     * The thirteen answer boxes, in puzzle order. Columns letter1 to letter13 in tbl_state7 map to
     * them in exactly this order, so saveState and retrieveState must keep that order.
     */
    EditText uBox, nBox, iBox, tBox, eBox, dBox, n1Box, aBox, t1Box, i1Box, oBox, n2Box, sBox;
    /**
     * These are the reveal-letter control, the show-mistake control and the score display. The
     * minusScore methods parse the score text as an int, so it has to stay a plain number.
     */
    TextView L7showLetter, L7showMistake, L7score;

    //music methods
    private void checkvolumeStatus2(){
        // Starts the game music service when tbl_volume holds a row with status 'volume', and
        // otherwise stops it. The table is created if missing, so the query works on a fresh
        // database, and an empty table means music off.
        SQLiteDatabase db2 = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE,null);
        db2.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        Cursor cr = db2.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'",null);
        if(cr.moveToFirst())
        {
            startService(new Intent(Level7.this, game.class));
        }
        else{
            stopService(new Intent(Level7.this,game.class));
        }
        cr.close();
        db2.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music stops whenever this screen leaves the foreground, and onResume decides again from
        // the stored setting.
        stopService(new Intent(Level7.this,game.class));
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Runs on the first start and on every return to the screen, so the service always follows
        // the saved volume setting while the level is visible.
        checkvolumeStatus2();
    }

    //Methods for the levels
    private void checkAnswers(){
        try{
            // The two controls are looked up here and in checkAnswers2. onCreate relies on
            // checkAnswers2 having assigned them before it attaches their click listeners.
            L7showLetter = findViewById(R.id.tv7_showLetter);
            L7showMistake = findViewById(R.id.tv7_showMistake);

            String u = uBox.getText().toString().toLowerCase();
            String n = nBox.getText().toString().toLowerCase();
            String i = iBox.getText().toString().toLowerCase();
            String t = tBox.getText().toString().toLowerCase();
            String e = eBox.getText().toString().toLowerCase();
            String d = dBox.getText().toString().toLowerCase();
            String n1 = n1Box.getText().toString().toLowerCase();
            String a = aBox.getText().toString().toLowerCase();
            String t1 = t1Box.getText().toString().toLowerCase();
            String i1 = i1Box.getText().toString().toLowerCase();
            String o = oBox.getText().toString().toLowerCase();
            String n2 = n2Box.getText().toString().toLowerCase();
            String s = sBox.getText().toString().toLowerCase();

            // All thirteen boxes must match, including the four hint boxes, so a cleared or
            // changed hint letter also blocks completion.
            if(u.equals("u") && n.equals("n") && i.equals("i") && t.equals("t") && e.equals("e") && d.equals("d") && n1.equals("n") && a.equals("a") && t1.equals("t") && i1.equals("i") && o.equals("o") && n2.equals("n") && s.equals("s")){
                uBox.setTextColor(Color.GREEN);
                uBox.setBackgroundColor(Color.GRAY);
                nBox.setTextColor(Color.GREEN);
                nBox.setBackgroundColor(Color.GRAY);
                iBox.setTextColor(Color.GREEN);
                iBox.setBackgroundColor(Color.GRAY);
                tBox.setTextColor(Color.GREEN);
                tBox.setBackgroundColor(Color.GRAY);
                eBox.setTextColor(Color.GREEN);
                eBox.setBackgroundColor(Color.GRAY);
                dBox.setTextColor(Color.GREEN);
                dBox.setBackgroundColor(Color.GRAY);
                n1Box.setTextColor(Color.GREEN);
                n1Box.setBackgroundColor(Color.GRAY);
                aBox.setTextColor(Color.GREEN);
                aBox.setBackgroundColor(Color.GRAY);
                t1Box.setTextColor(Color.GREEN);
                t1Box.setBackgroundColor(Color.GRAY);
                i1Box.setTextColor(Color.GREEN);
                i1Box.setBackgroundColor(Color.GRAY);
                oBox.setTextColor(Color.GREEN);
                oBox.setBackgroundColor(Color.GRAY);
                n2Box.setTextColor(Color.GREEN);
                n2Box.setBackgroundColor(Color.GRAY);
                sBox.setTextColor(Color.GREEN);
                sBox.setBackgroundColor(Color.GRAY);

                // Disabled boxes cannot be typed into, so the solved board stays fixed and its
                // watchers do not fire again from user input.
                uBox.setEnabled(false);
                nBox.setEnabled(false);
                iBox.setEnabled(false);
                tBox.setEnabled(false);
                eBox.setEnabled(false);
                dBox.setEnabled(false);
                n1Box.setEnabled(false);
                aBox.setEnabled(false);
                t1Box.setEnabled(false);
                i1Box.setEnabled(false);
                oBox.setEnabled(false);
                n2Box.setEnabled(false);
                sBox.setEnabled(false);
                // The reveal and mistake controls are disabled too, so no more points can be
                // deducted after the level is solved.
                L7showLetter.setEnabled(false);
                L7showMistake.setEnabled(false);

                // The final letters and score are stored first. unlockNextLevel catches its own
                // errors, so a failure there does not stop the dialog below.
                saveState();
                unlockNextLevel();

                AlertDialog.Builder completeL7Dialog = new AlertDialog.Builder(this);
                completeL7Dialog.setIcon(android.R.drawable.ic_dialog_info); //pic
                completeL7Dialog.setTitle("Level Completed!"); //text
                // The message reads the score from the display, which saveState has just
                // persisted.
                completeL7Dialog.setMessage("Wow, you've completed the level, and your score is: "+ L7score.getText().toString()+"! Go to levels menu? Press yes to proceed and no to stay.");
                completeL7Dialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes opens the level list and finishes this screen, so pressing back from
                        // the list does not return to the solved level.
                        Intent goLevel = new Intent(Level7.this, Levels.class);
                        startActivity(goLevel);
                        finish();
                    }
                });

                // A null listener only dismisses the dialog and leaves the locked, solved board on
                // screen.
                completeL7Dialog.setNegativeButton("No",null);
                completeL7Dialog.show();
            }
            else{
            //change the letters to black if not everything is correct
                uBox.setTextColor(Color.BLACK);
                // The four hint boxes (i, t, t1, i1) are skipped here, so they keep the green set
                // by InitialHint. Red marks left by showMistakes on the other boxes are cleared on
                // the next edit.
                nBox.setTextColor(Color.BLACK);
                eBox.setTextColor(Color.BLACK);
                dBox.setTextColor(Color.BLACK);
                n1Box.setTextColor(Color.BLACK);
                aBox.setTextColor(Color.BLACK);
                oBox.setTextColor(Color.BLACK);
                n2Box.setTextColor(Color.BLACK);
                sBox.setTextColor(Color.BLACK);

                //sqlite save state
                saveState();
            }
        }catch (Exception ex){
            // Any exception here, such as a box field that was never assigned, is shown as a long
            // toast instead of closing the activity.
            Toast.makeText(this, "Check Answer Error: "+ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the shared database and marks question '8' unlocked in tbl_levels, creating tbl_levels
     * with question, state and score columns if it is missing. An UPDATE whose WHERE matches no
     * row changes nothing and raises no error.
     */
    private void unlockNextLevel(){
        try{
            SQLiteDatabase db = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            db.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '8';");
            db.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '7';");
            db.close();
        }catch (Exception ex){
            Toast.makeText(this, "Unlock Next Level Error: "+ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Colours the four prefilled hint boxes green. retrieveState calls this after restoring text,
     * and the black reset in the check methods skips these boxes, so the colour stays.
     */
    private void InitialHint(){
        iBox.setTextColor(Color.GREEN);
        tBox.setTextColor(Color.GREEN);
        t1Box.setTextColor(Color.GREEN);
        i1Box.setTextColor(Color.GREEN);
    }

    private void createState(){
        try{
            L7score = findViewById(R.id.tv7_score);
            SQLiteDatabase L7state = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            L7state.execSQL("CREATE TABLE IF NOT EXISTS tbl_state7(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR, letter13 VARCHAR);");
            //STATE START UP DEFAULT
            Cursor seeded = L7state.rawQuery("SELECT * FROM tbl_state7", null);
            // If any row already exists the insert is skipped, so saved progress is never replaced
            // by the default.
            if (!seeded.moveToFirst()) {
                // Takes fifteen values: id, score, then letter1 to letter13 in box order u, n, i,
                // t, e, d, n1, a, t1, i1, o, n2, s, with empty strings for unsolved boxes.
                L7state.execSQL("INSERT INTO tbl_state7 VALUES('7', '100', '', '', 'I', 'T', '', '', '', '', 'T', 'I', '', '', '');");
            }
            seeded.close();
            L7state.close();
        }catch(Exception e){
            Toast.makeText(this, "Create State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes the current score text and all thirteen box texts into the row with id '7', then
     * copies the score to tbl_levels for question '7'. The views are looked up and the filter
     * reapplied on each call, so this does not depend on the fields having been set elsewhere.
     */
    private void saveState(){
        try{
            // CREATING SAVESTATE PART (FOR SQLITE)
            //set filters to output uppercase text for editboxes (easier to manage)
            uBox = findViewById(R.id.et7_U);
            uBox.setFilters(new InputFilter[]{filter});
            nBox = findViewById(R.id.et7_N);
            nBox.setFilters(new InputFilter[]{filter});
            iBox = findViewById(R.id.et7_I);
            iBox.setFilters(new InputFilter[]{filter});
            tBox = findViewById(R.id.et7_T);
            tBox.setFilters(new InputFilter[]{filter});
            eBox = findViewById(R.id.et7_E);
            eBox.setFilters(new InputFilter[]{filter});
            dBox = findViewById(R.id.et7_D);
            dBox.setFilters(new InputFilter[]{filter});
            n1Box = findViewById(R.id.et7_N1);
            n1Box.setFilters(new InputFilter[]{filter});
            aBox = findViewById(R.id.et7_A);
            aBox.setFilters(new InputFilter[]{filter});
            t1Box = findViewById(R.id.et7_T1);
            t1Box.setFilters(new InputFilter[]{filter});
            i1Box = findViewById(R.id.et7_I1);
            i1Box.setFilters(new InputFilter[]{filter});
            oBox = findViewById(R.id.et7_O);
            oBox.setFilters(new InputFilter[]{filter});
            n2Box = findViewById(R.id.et7_N2);
            n2Box.setFilters(new InputFilter[]{filter});
            sBox = findViewById(R.id.et7_S);
            sBox.setFilters(new InputFilter[]{filter});

            //score
            L7score = findViewById(R.id.tv7_score);

            //score will be saved
            String s = L7score.getText().toString();

            // Each call opens and closes its own database handle, matching the pattern used by the
            // other state methods.
            SQLiteDatabase L7state = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            L7state.execSQL("CREATE TABLE IF NOT EXISTS tbl_state7(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR, letter13 VARCHAR);");
            // Bound arguments keep box text out of the SQL string. Index 0 is the score, followed
            // by u, n, i, t, e, d, n1, a, t1, i1, o, n2, s. With no row whose id is '7' this
            // updates nothing, which is why createState seeds one.
            L7state.execSQL("UPDATE tbl_state7 SET id = '7', score = ?, letter1 = ?, letter2 = ?, letter3 = ?, letter4 = ?, letter5 = ?, letter6 = ?, letter7 = ?, letter8 = ?, letter9 = ?, letter10 = ?, letter11 = ?, letter12 = ?, letter13 = ?  WHERE id = '7';",
                    new Object[]{s, uBox.getText().toString(), nBox.getText().toString(), iBox.getText().toString(), tBox.getText().toString(), eBox.getText().toString(), dBox.getText().toString(), n1Box.getText().toString(), aBox.getText().toString(), t1Box.getText().toString(), i1Box.getText().toString(), oBox.getText().toString(), n2Box.getText().toString(), sBox.getText().toString()});
            // Keeps the level list's score for question '7' in step with the saved one. If
            // tbl_levels is missing, the exception is caught below after tbl_state7 has already
            // been updated.
            L7state.execSQL("UPDATE tbl_levels SET score = ? WHERE question = '7'", new Object[]{s});
            L7state.close();
        }catch(Exception e){
            // Failures are reported in a toast, and the displayed letters and score stay as they
            // were.
            Toast.makeText(this, "Save State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Loads the saved row back into the views: column 1 becomes the score text and columns 2 to 14
     * fill the boxes in the same order saveState writes them. onCreate calls this before attaching
     * text watchers, so these setText calls do not run checkAnswers, save or move focus. L7score
     * must already be assigned, which onCreate and createState both do.
     */
    private void retrieveState(){
        try{
            //declare edittext for input and set filters
            uBox = findViewById(R.id.et7_U);
            uBox.setFilters(new InputFilter[]{filter});
            nBox = findViewById(R.id.et7_N);
            nBox.setFilters(new InputFilter[]{filter});
            iBox = findViewById(R.id.et7_I);
            iBox.setFilters(new InputFilter[]{filter});
            tBox = findViewById(R.id.et7_T);
            tBox.setFilters(new InputFilter[]{filter});
            eBox = findViewById(R.id.et7_E);
            eBox.setFilters(new InputFilter[]{filter});
            dBox = findViewById(R.id.et7_D);
            dBox.setFilters(new InputFilter[]{filter});
            n1Box = findViewById(R.id.et7_N1);
            n1Box.setFilters(new InputFilter[]{filter});
            aBox = findViewById(R.id.et7_A);
            aBox.setFilters(new InputFilter[]{filter});
            t1Box = findViewById(R.id.et7_T1);
            t1Box.setFilters(new InputFilter[]{filter});
            i1Box = findViewById(R.id.et7_I1);
            i1Box.setFilters(new InputFilter[]{filter});
            oBox = findViewById(R.id.et7_O);
            oBox.setFilters(new InputFilter[]{filter});
            n2Box = findViewById(R.id.et7_N2);
            n2Box.setFilters(new InputFilter[]{filter});
            sBox = findViewById(R.id.et7_S);
            sBox.setFilters(new InputFilter[]{filter});

            //retrieve score and letter data
            SQLiteDatabase L7state = this.openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            L7state.execSQL("CREATE TABLE IF NOT EXISTS tbl_state7(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR, letter13 VARCHAR);");
            // Only the row with id '7' belongs to this level.
            Cursor cr = L7state.rawQuery("SELECT * FROM tbl_state7 WHERE id = '7' ",null);
            // Without a saved row nothing is restored, the layout's own text stays, and no hint
            // colours are applied.
            if(cr.moveToFirst()){
                L7score.setText(cr.getString(1));
                uBox.setText(cr.getString(2));
                nBox.setText(cr.getString(3));
                iBox.setText(cr.getString(4));
                tBox.setText(cr.getString(5));
                eBox.setText(cr.getString(6));
                dBox.setText(cr.getString(7));
                n1Box.setText(cr.getString(8));
                aBox.setText(cr.getString(9));
                t1Box.setText(cr.getString(10));
                i1Box.setText(cr.getString(11));
                oBox.setText(cr.getString(12));
                n2Box.setText(cr.getString(13));
                sBox.setText(cr.getString(14));
                // Colouring happens after the letters are set, so the hint boxes show green over
                // their restored text.
                InitialHint();
            }
            cr.close();
            L7state.close();
        }catch(Exception e){
            Toast.makeText(this, "Retrieve State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs the same check and colouring as checkAnswers but without saving, unlocking or the
     * dialog. onCreate uses it at startup, so a level solved earlier opens locked and green
     * without prompting again. It also looks up the reveal and mistake controls that onCreate then
     * needs.
     */
    private void checkAnswers2(){
        try{
            L7showLetter = findViewById(R.id.tv7_showLetter);
            L7showMistake = findViewById(R.id.tv7_showMistake);

            String u = uBox.getText().toString().toLowerCase();
            String n = nBox.getText().toString().toLowerCase();
            String i = iBox.getText().toString().toLowerCase();
            String t = tBox.getText().toString().toLowerCase();
            String e = eBox.getText().toString().toLowerCase();
            String d = dBox.getText().toString().toLowerCase();
            String n1 = n1Box.getText().toString().toLowerCase();
            String a = aBox.getText().toString().toLowerCase();
            String t1 = t1Box.getText().toString().toLowerCase();
            String i1 = i1Box.getText().toString().toLowerCase();
            String o = oBox.getText().toString().toLowerCase();
            String n2 = n2Box.getText().toString().toLowerCase();
            String s = sBox.getText().toString().toLowerCase();

            // The same thirteen comparisons as in checkAnswers. Keep both lists in step if the
            // answer changes.
            if(u.equals("u") && n.equals("n") && i.equals("i") && t.equals("t") && e.equals("e") && d.equals("d") && n1.equals("n") && a.equals("a") && t1.equals("t") && i1.equals("i") && o.equals("o") && n2.equals("n") && s.equals("s")){
                uBox.setTextColor(Color.GREEN);
                uBox.setBackgroundColor(Color.GRAY);
                nBox.setTextColor(Color.GREEN);
                nBox.setBackgroundColor(Color.GRAY);
                iBox.setTextColor(Color.GREEN);
                iBox.setBackgroundColor(Color.GRAY);
                tBox.setTextColor(Color.GREEN);
                tBox.setBackgroundColor(Color.GRAY);
                eBox.setTextColor(Color.GREEN);
                eBox.setBackgroundColor(Color.GRAY);
                dBox.setTextColor(Color.GREEN);
                dBox.setBackgroundColor(Color.GRAY);
                n1Box.setTextColor(Color.GREEN);
                n1Box.setBackgroundColor(Color.GRAY);
                aBox.setTextColor(Color.GREEN);
                aBox.setBackgroundColor(Color.GRAY);
                t1Box.setTextColor(Color.GREEN);
                t1Box.setBackgroundColor(Color.GRAY);
                i1Box.setTextColor(Color.GREEN);
                i1Box.setBackgroundColor(Color.GRAY);
                oBox.setTextColor(Color.GREEN);
                oBox.setBackgroundColor(Color.GRAY);
                n2Box.setTextColor(Color.GREEN);
                n2Box.setBackgroundColor(Color.GRAY);
                sBox.setTextColor(Color.GREEN);
                sBox.setBackgroundColor(Color.GRAY);

                uBox.setEnabled(false);
                nBox.setEnabled(false);
                iBox.setEnabled(false);
                tBox.setEnabled(false);
                eBox.setEnabled(false);
                dBox.setEnabled(false);
                n1Box.setEnabled(false);
                aBox.setEnabled(false);
                t1Box.setEnabled(false);
                i1Box.setEnabled(false);
                oBox.setEnabled(false);
                n2Box.setEnabled(false);
                sBox.setEnabled(false);
                L7showLetter.setEnabled(false);
                L7showMistake.setEnabled(false);
            }
            else{
                //change the letters to black if not everything is correct
                uBox.setTextColor(Color.BLACK);
                // As in checkAnswers, the hint boxes keep their colour.
                nBox.setTextColor(Color.BLACK);
                eBox.setTextColor(Color.BLACK);
                dBox.setTextColor(Color.BLACK);
                n1Box.setTextColor(Color.BLACK);
                aBox.setTextColor(Color.BLACK);
                oBox.setTextColor(Color.BLACK);
                n2Box.setTextColor(Color.BLACK);
                sBox.setTextColor(Color.BLACK);
            }
        }catch (Exception ex){
            // Failures show a toast naming this method, so they can be told apart from errors
            // raised in checkAnswers.
            Toast.makeText(this, "Check Answers2 Error: "+ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns red each of the nine non-hint boxes that holds a wrong letter, and skips empty boxes.
     * The 5-point deduction and save happen on every call, even when nothing is wrong. Example:
     * score 100 with one wrong box gives 95, and that box stays red until the next edit resets the
     * colours.
     */
    private void showMistakes(){
        try{
            // Uppercase entries compare equal after lowercasing, and the second test keeps empty
            // boxes from being marked.
            if(!uBox.getText().toString().toLowerCase().equals("u") && !uBox.getText().toString().equals("")){
                uBox.setTextColor(Color.RED);
            }

            if(!nBox.getText().toString().toLowerCase().equals("n") && !nBox.getText().toString().equals("")){
                nBox.setTextColor(Color.RED);
            }

            if(!eBox.getText().toString().toLowerCase().equals("e") && !eBox.getText().toString().equals("")){
                eBox.setTextColor(Color.RED);
            }

            if(!dBox.getText().toString().toLowerCase().equals("d") && !dBox.getText().toString().equals("")){
                dBox.setTextColor(Color.RED);
            }

            if(!n1Box.getText().toString().toLowerCase().equals("n") && !n1Box.getText().toString().equals("")){
                n1Box.setTextColor(Color.RED);
            }

            if(!aBox.getText().toString().toLowerCase().equals("a") && !aBox.getText().toString().equals("")){
                aBox.setTextColor(Color.RED);
            }

            if(!oBox.getText().toString().toLowerCase().equals("o") && !oBox.getText().toString().equals("")){
                oBox.setTextColor(Color.RED);
            }

            if(!n2Box.getText().toString().toLowerCase().equals("n") && !n2Box.getText().toString().equals("")){
                n2Box.setTextColor(Color.RED);
            }

            if(!sBox.getText().toString().toLowerCase().equals("s") && !sBox.getText().toString().equals("")){
                sBox.setTextColor(Color.RED);
            }

            //minus score
            minusScore5();
            //save state after minusing
            saveState();
        }catch(Exception e){
            // A non-numeric score text makes minusScore5 throw, which lands here before anything
            // is saved.
            Toast.makeText(this, "Show Mistakes Error: " + e.getMessage() , Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reveals the correct letter in the focused box when it is empty, after taking 10 points. Only
     * the first matching branch runs, and only the nine non-hint boxes are covered, so a focused
     * hint box or a filled box falls through to the toast. setText fires that box's watcher, which
     * runs checkAnswers (saving the lower score) and moves focus on. The saveState at the end then
     * writes again.
     */
    private void showLetters(){
        try{
            if(uBox.isFocused() && uBox.getText().toString().equals("")){
                // The score drops before the letter is set, so the save triggered by setText
                // already holds the new score.
                minusScore10();
                uBox.setText("U");
            }
            else if(nBox.isFocused() && nBox.getText().toString().equals("")){
                minusScore10();
                nBox.setText("N");
            }
            else if(eBox.isFocused() && eBox.getText().toString().equals("")){
                minusScore10();
                eBox.setText("E");
            }
            else if(dBox.isFocused() && dBox.getText().toString().equals("")){
                minusScore10();
                dBox.setText("D");
            }
            else if(n1Box.isFocused() && n1Box.getText().toString().equals("")){
                minusScore10();
                n1Box.setText("N");
            }
            else if(aBox.isFocused() && aBox.getText().toString().equals("")){
                minusScore10();
                aBox.setText("A");
            }
            else if(oBox.isFocused() && oBox.getText().toString().equals("")){
                minusScore10();
                oBox.setText("O");
            }
            else if(n2Box.isFocused() && n2Box.getText().toString().equals("")){
                minusScore10();
                n2Box.setText("N");
            }
            else if(sBox.isFocused() && sBox.getText().toString().equals("")){
                minusScore10();
                sBox.setText("S");
            }
            else{
                // No points are taken in this case, though the state is still saved below.
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }

            //save level state after minusing
            saveState();
        }
        catch (Exception e){
            Toast.makeText(this, "Show Letters Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subtracts 10 from the displayed score without going below 0. Integer.parseInt throws on
     * non-numeric text, and the caller's catch reports it. Examples: 25 becomes 15 with a "-10
     * Score" toast, 7 becomes 0 with a "Score is now 0" toast, and 0 stays 0 with no toast. A
     * negative value also falls into the second branch and becomes 0.
     */
    private void minusScore10(){
        //updating score
        L7score = findViewById(R.id.tv7_score);
        int score = Integer.parseInt(L7score.getText().toString());

        //minus score if clicked
        if(score == 0){
            // score - score is always 0, so the display is rewritten as "0".
            score = score - score;
            String newScore = Integer.toString(score);
            L7score.setText(newScore);
        }
        else if(score <= 10){
            score = score - score;
            //display score (just to be safe)
            String newScore = Integer.toString(score);
            L7score.setText(newScore);

            Toast.makeText(this, "Score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if(score > 10){
            // Only scores above 10 reach here, so the result is at least 1.
            score = score - 10;
            //display score (just to be safe)
            String newScore = Integer.toString(score);
            L7score.setText(newScore);

            Toast.makeText(this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same clamping as minusScore10 with a step of 5: 100 becomes 95, 3 becomes 0, and 0
     * stays 0.
     */
    private void minusScore5(){
        //updating score
        L7score = findViewById(R.id.tv7_score);
        int score = Integer.parseInt(L7score.getText().toString());

        //minus score if clicked
        if(score == 0){
            score = score - score;
            String newScore = Integer.toString(score);
            L7score.setText(newScore);
        }
        else if(score <= 5){
            score = score - score;
            //display score (just to be safe)
            String newScore = Integer.toString(score);
            L7score.setText(newScore);

            Toast.makeText(this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        }
        else if(score > 5){
            // Only scores above 5 reach here, so the result is at least 1.
            score = score - 5;
            //display score (just to be safe)
            String newScore = Integer.toString(score);
            L7score.setText(newScore);

            Toast.makeText(this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets up the board in a fixed order: find the boxes and filters, seed the default state,
     * restore the saved state, apply colours, and only then attach listeners. Moving the listener
     * setup earlier would make the restore run checkAnswers for every restored letter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level7);

        // Any failure during setup is caught and shown as a toast, and the steps after it are
        // skipped.
        try{
            // CREATING EVENT PART
              //set filters to output uppercase text for editboxes (easier to manage)
            uBox = findViewById(R.id.et7_U);
            uBox.setFilters(new InputFilter[]{filter});
            nBox = findViewById(R.id.et7_N);
            nBox.setFilters(new InputFilter[]{filter});
            iBox = findViewById(R.id.et7_I);
            iBox.setFilters(new InputFilter[]{filter});
            tBox = findViewById(R.id.et7_T);
            tBox.setFilters(new InputFilter[]{filter});
            eBox = findViewById(R.id.et7_E);
            eBox.setFilters(new InputFilter[]{filter});
            dBox = findViewById(R.id.et7_D);
            dBox.setFilters(new InputFilter[]{filter});
            n1Box = findViewById(R.id.et7_N1);
            n1Box.setFilters(new InputFilter[]{filter});
            aBox = findViewById(R.id.et7_A);
            aBox.setFilters(new InputFilter[]{filter});
            t1Box = findViewById(R.id.et7_T1);
            t1Box.setFilters(new InputFilter[]{filter});
            i1Box = findViewById(R.id.et7_I1);
            i1Box.setFilters(new InputFilter[]{filter});
            oBox = findViewById(R.id.et7_O);
            oBox.setFilters(new InputFilter[]{filter});
            n2Box = findViewById(R.id.et7_N2);
            n2Box.setFilters(new InputFilter[]{filter});
            sBox = findViewById(R.id.et7_S);
            sBox.setFilters(new InputFilter[]{filter});

            //score
            L7score = findViewById(R.id.tv7_score);

            // CREATING START UP DEFAULT STATE, THEN LOADING THE SAVED STATE
            createState();
            // createState must come first, so that a fresh install has a row to read.
            retrieveState();
            // This must run before the click listeners below, because it is where L7showLetter and
            // L7showMistake get assigned.
            checkAnswers2();

            // CREATING CHECKTEXTLISTENER PART
            //move the cursor to the end of the first box to easen input
            uBox.setSelection(uBox.getText().length());
            // Only the nine non-hint boxes have watchers. Each runs checkAnswers on every change
            // and, when its box is non-empty, moves focus and cursor to the next answer box: u, n,
            // e, d, n1, a, o, n2, s. Deleting a letter empties the box, so focus stays put for
            // retyping.
            uBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // checkAnswers also saves, so every change in this box is persisted.
                    checkAnswers();

                    //if uBox is not empty, go to next input automatically
                    if(!uBox.getText().toString().equals("")){
                        // Focus moves straight on to the next letter so the word can be typed
                        // without tapping each box, and the cursor goes to the end of any existing
                        // text.
                        nBox.requestFocus();
                        nBox.setSelection(nBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            nBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    //go to next box
                    if(!nBox.getText().toString().equals("")){
                        // Focus jumps from n to e, skipping the hint boxes iBox and tBox.
                        eBox.requestFocus();
                        eBox.setSelection(eBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            eBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    //go to next box
                    if(!eBox.getText().toString().equals("")){
                        // Focus moves on from e to d.
                        dBox.requestFocus();
                        dBox.setSelection(dBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            dBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    //go to next box
                    if(!dBox.getText().toString().equals("")){
                        // Focus moves on from d to the second n.
                        n1Box.requestFocus();
                        n1Box.setSelection(n1Box.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            n1Box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    //go to next box
                    if(!n1Box.getText().toString().equals("")){
                        // Focus moves on from n1 to a.
                        aBox.requestFocus();
                        aBox.setSelection(aBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            aBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    //go to next box
                    if(!aBox.getText().toString().equals("")){
                        // Focus jumps from a to o, skipping the hint boxes t1Box and i1Box.
                        oBox.requestFocus();
                        oBox.setSelection(oBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            oBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    //go to next box
                    if(!oBox.getText().toString().equals("")){
                        // Focus moves on from o to the third n.
                        n2Box.requestFocus();
                        n2Box.setSelection(n2Box.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            n2Box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    checkAnswers();
                    //go to next box
                    if(!n2Box.getText().toString().equals("")){
                        // Focus moves on from n2 to the last box.
                        sBox.requestFocus();
                        sBox.setSelection(sBox.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            sBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // sBox is the last box, so its watcher checks the answer but has nowhere to
                    // move focus.
                    checkAnswers();
                    sBox.getText().toString().equals("");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // CREATING SHOW LETTER SAVESTATE PART
            L7showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reveals a letter in the focused empty box at a cost of 10 points.
                    showLetters();
                }
            });

            // CREATING SHOW MISTAKE SAVESTATE PART
            L7showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks wrong letters red at a cost of 5 points.
                    showMistakes();
                }
            });

        }catch(Exception e){
            // The message includes the exception text, for example when a layout id does not
            // resolve to a view.
            Toast.makeText(this, "OnCreate Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed(){
        // Back always opens the level list with a custom transition and finishes this screen,
        // instead of using the default back behaviour.
        Intent i = new Intent(Level7.this,Levels.class);
        startActivity(i);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        Level7.this.finish();
    }
}
