/*
 * Runs one letter-guessing puzzle screen: fourteen one-letter boxes must hold a fixed sequence of
 * letters, and three of them are pre-filled as hints. A score that starts at 100 drops each time
 * the player asks for help. Progress lives in a local SQLite database: createState seeds one row
 * in tbl_state5, retrieveState loads it into the views, and saveState writes the boxes and score
 * back after each edit, reveal or mistake check, also copying the score into tbl_levels. Every
 * text change runs checkAnswers, which either marks the puzzle solved, unlocks the next level and
 * offers the levels menu, or resets colors and saves. Separately, the game service is started or
 * stopped on resume and pause according to a flag in tbl_volume.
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

public class Level5 extends AppCompatActivity {

    /**
     * One box per letter position, in the order the answer is checked. Boxes 5, 8 and 13 hold the
     * seeded hint letters and are left out of the mistake check, the letter reveal and the focus
     * chain.
     */
    EditText letterBox1, letterBox2, letterBox3, letterBox4, letterBox5, letterBox6, letterBox7, letterBox8, letterBox9, letterBox10, letterBox11, letterBox12, letterBox13, letterBox14;
    /**
     * Score display plus two views used as buttons: L5showLetter reveals a letter and
     * L5showMistake marks wrong ones. Both are looked up in checkAnswers or checkAnswers2, not in
     * onCreate's lookup block.
     */
    TextView L5score, L5showLetter, L5showMistake;

    /**
     * Reads the sound setting: a row in tbl_volume whose status is 'volume' starts the game
     * service, otherwise it is stopped. The table is created if absent, so on a fresh database the
     * query finds no row and the service is stopped.
     */
    private void checkvolumeStatus2(){
        // Opens its own connection to CryptoWorldDB, as every database method in this class does,
        // rather than sharing one handle.
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        Cursor c3 = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        if(c3.moveToFirst()){
            // Starting a service that is already running does not create a second instance, so
            // calling this on every resume is harmless.
            startService(new Intent(this, game.class));
        } else{
            stopService(new Intent(this, game.class));
        }
        c3.close();
        db.close();
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Stops the service whenever this screen leaves the foreground; onResume decides again
        // whether to restart it, so while this screen is showing the service runs only if the
        // stored setting allows.
        stopService(new Intent(this, game.class));
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so the service
        // follows the current tbl_volume setting.
        checkvolumeStatus2();
    }


    /**
     * Called from each box's TextWatcher on every text change, so it runs per keystroke, per
     * deletion and per setText made after the watchers are attached. Each box is lowercased before
     * comparing, because the input filter only lets uppercase letters through. An empty box never
     * matches, so the puzzle counts as solved only when all fourteen boxes hold their expected
     * letter.
     */
    private void checkAnswers(){
        try{
            // The two help views are looked up here as well. In onCreate, checkAnswers2 does this
            // first, which is what gives them a value before their click listeners are set.
            L5showLetter = (TextView)findViewById(R.id.tv5_showLetter);
            L5showMistake = (TextView)findViewById(R.id.tv5_showMistake);

            String A1 = letterBox1.getText().toString().toLowerCase();
            String B1 = letterBox2.getText().toString().toLowerCase();
            String R1 = letterBox3.getText().toString().toLowerCase();

            String A2 = letterBox4.getText().toString().toLowerCase();
            String H1 = letterBox5.getText().toString().toLowerCase();

            String A3 = letterBox6.getText().toString().toLowerCase();
            String M1 = letterBox7.getText().toString().toLowerCase();
            String L1 = letterBox8.getText().toString().toLowerCase();

            String I1 = letterBox9.getText().toString().toLowerCase();
            String N1 = letterBox10.getText().toString().toLowerCase();

            String C1 = letterBox11.getText().toString().toLowerCase();
            String O1 = letterBox12.getText().toString().toLowerCase();

            String L2 = letterBox13.getText().toString().toLowerCase();
            String N2 = letterBox14.getText().toString().toLowerCase();


            // Every one of the fourteen comparisons must hold. While the hint boxes keep their
            // seeded letters, the remaining eleven decide the result.
            if( (A1.equals("a") && B1.equals("b") && R1.equals("r"))
                && (A2.equals("a") && H1.equals("h") && A3.equals("a"))
                && (M1.equals("m") && L1.equals("l"))
                && I1.equals("i") && N1.equals("n")
                && C1.equals("c") && O1.equals("o")
                && L2.equals("l") && N2.equals("n")){
                // Green text on gray marks a solved puzzle. These colors are not stored, so on the
                // next launch checkAnswers2 reapplies them from the saved letters.
                letterBox1.setTextColor(Color.GREEN);
                letterBox1.setBackgroundColor(Color.GRAY);
                letterBox2.setTextColor(Color.GREEN);
                letterBox2.setBackgroundColor(Color.GRAY);
                letterBox3.setTextColor(Color.GREEN);
                letterBox3.setBackgroundColor(Color.GRAY);
                letterBox4.setTextColor(Color.GREEN);
                letterBox4.setBackgroundColor(Color.GRAY);
                letterBox5.setTextColor(Color.GREEN);
                letterBox5.setBackgroundColor(Color.GRAY);
                letterBox6.setTextColor(Color.GREEN);
                letterBox6.setBackgroundColor(Color.GRAY);
                letterBox7.setTextColor(Color.GREEN);
                letterBox7.setBackgroundColor(Color.GRAY);
                letterBox8.setTextColor(Color.GREEN);
                letterBox8.setBackgroundColor(Color.GRAY);
                letterBox9.setTextColor(Color.GREEN);
                letterBox9.setBackgroundColor(Color.GRAY);
                letterBox10.setTextColor(Color.GREEN);
                letterBox10.setBackgroundColor(Color.GRAY);
                letterBox11.setTextColor(Color.GREEN);
                letterBox11.setBackgroundColor(Color.GRAY);
                letterBox12.setTextColor(Color.GREEN);
                letterBox12.setBackgroundColor(Color.GRAY);
                letterBox13.setTextColor(Color.GREEN);
                letterBox13.setBackgroundColor(Color.GRAY);
                letterBox14.setTextColor(Color.GREEN);
                letterBox14.setBackgroundColor(Color.GRAY);

                // Disabling the boxes and both help views stops further edits, reveals and mistake
                // checks, so the score can no longer drop after solving.
                letterBox1.setEnabled(false);
                letterBox2.setEnabled(false);
                letterBox3.setEnabled(false);
                letterBox4.setEnabled(false);
                letterBox5.setEnabled(false);
                letterBox6.setEnabled(false);
                letterBox7.setEnabled(false);
                letterBox8.setEnabled(false);
                letterBox9.setEnabled(false);
                letterBox10.setEnabled(false);
                letterBox11.setEnabled(false);
                letterBox12.setEnabled(false);
                letterBox13.setEnabled(false);
                letterBox14.setEnabled(false);
                L5showLetter.setEnabled(false);
                L5showMistake.setEnabled(false);
                // Saves first, so the final letters and score are in tbl_state5 and tbl_levels
                // before the next level is unlocked and the dialog appears.
                saveState();
                unlockNextLevel();

                // The message includes the score text as it stands now. Yes opens the levels menu
                // and finishes this activity. No passes a null listener, which just dismisses the
                // dialog and leaves the solved, disabled board on screen.
                AlertDialog.Builder yesNo = new AlertDialog.Builder(Level5.this);
                yesNo.setIcon(android.R.drawable.ic_dialog_info)
                        .setTitle("Level Completed!")
                        .setMessage("Wow, you've completed the level, and your score is: "+L5score.getText().toString()+"! Go to levels menu? Press yes to proceed and no to stay.")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Finishing after starting Levels takes this level off the back
                                // stack.
                                Intent intent = new Intent(Level5.this, Levels.class);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }else{
                // Not solved: resets the eleven non-hint boxes to black text, which clears any red
                // left by showMistakes as soon as the player edits. Boxes 5, 8 and 13 keep the
                // green set by InitialHint.
                letterBox1.setTextColor(Color.BLACK);
                letterBox2.setTextColor(Color.BLACK);
                letterBox3.setTextColor(Color.BLACK);
                letterBox4.setTextColor(Color.BLACK);
                letterBox6.setTextColor(Color.BLACK);
                letterBox7.setTextColor(Color.BLACK);
                letterBox9.setTextColor(Color.BLACK);
                letterBox10.setTextColor(Color.BLACK);
                letterBox11.setTextColor(Color.BLACK);
                letterBox12.setTextColor(Color.BLACK);
                letterBox14.setTextColor(Color.BLACK);
                // Saving on every unsolved change persists each keystroke. For example, typing A
                // into box 1 stores letter1 = 'A' before focus moves on to box 2.
                saveState();
            }

        }catch(Exception E){
            // Any runtime error here, such as a failed database write, is shown as a long toast
            // instead of ending the activity.
            Toast.makeText(this, "Check Answer Error: " + E.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Records progress in tbl_levels in the shared CryptoWorldDB database, the same table that
     * saveState copies the score into.
     */
    private void unlockNextLevel(){
        try{
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            // Creating the table if absent lets the UPDATEs run on a fresh database, where they
            // simply match no rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR);");
            // Only rows that already exist are changed. If no row has question '6', nothing is
            // unlocked and no error is raised.
            db.execSQL("UPDATE tbl_levels SET state = 'unlocked' WHERE question = '6';");
            db.execSQL("UPDATE tbl_levels SET status = 'finished' WHERE question = '5';");
            db.close();
        } catch(Exception e){
            Toast.makeText(this, "Unlock Next Level Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Colors the three seeded hint boxes green so they stand apart from the player's black
     * letters. It is called only after a saved row is loaded, so with no row the hints stay
     * uncolored.
     */
    private void InitialHint(){
        letterBox5.setTextColor(Color.GREEN);
        letterBox8.setTextColor(Color.GREEN);
        letterBox13.setTextColor(Color.GREEN);
    }

    /**
     * Makes sure tbl_state5 holds a starting row. The insert runs only when the table is empty;
     * any existing row, whatever its content, stops it, so progress survives restarts. Must run
     * before retrieveState and saveState, whose query and update match only id '5'.
     */
    private void createState(){
        try{
            // Also assigns L5score, which retrieveState writes into without looking it up itself.
            L5score = (TextView)findViewById(R.id.tv5_score);

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state5(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR, letter13 VARCHAR, letter14 VARCHAR);");
            Cursor seeded = db.rawQuery("SELECT * FROM tbl_state5", null);
            if (!seeded.moveToFirst()) {
                // Seeds id '5', score '100', empty letters, and the hint letters H, L and L in
                // positions 5, 8 and 13. Values follow the CREATE column order (id, score, letter1
                // to letter14), which the index-based reads in retrieveState rely on.
                db.execSQL("INSERT INTO tbl_state5 VALUES('5', '100', '', '', '', '', 'H', '', '', 'L', '', '', '', '', 'L', '');");
            }
            seeded.close();
            db.close();
        }catch(Exception e){
            Toast.makeText(this, "Create State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Writes the current score and all fourteen box texts into the id '5' row, then copies the
     * score into tbl_levels for question '5'. It looks up every box and reapplies the filter
     * itself, so it does not depend on earlier field assignments. setFilters replaces whatever
     * filters the view had.
     */
    private void saveState(){
        try{
            letterBox1 = (EditText)findViewById(R.id.et5_A);
            letterBox1.setFilters(new InputFilter[] { filter });
            letterBox2 = (EditText)findViewById(R.id.et5_B);
            letterBox2.setFilters(new InputFilter[] { filter });
            letterBox3 = (EditText)findViewById(R.id.et5_R);
            letterBox3.setFilters(new InputFilter[] { filter });
            letterBox4 = (EditText)findViewById(R.id.et5_A1);
            letterBox4.setFilters(new InputFilter[] { filter });
            letterBox5 = (EditText)findViewById(R.id.et5_H);
            letterBox5.setFilters(new InputFilter[] { filter });
            letterBox6 = (EditText)findViewById(R.id.et5_A2);
            letterBox6.setFilters(new InputFilter[] { filter });
            letterBox7 = (EditText)findViewById(R.id.et5_M);
            letterBox7.setFilters(new InputFilter[] { filter });
            letterBox8 = (EditText)findViewById(R.id.et5_L);
            letterBox8.setFilters(new InputFilter[] { filter });
            letterBox9 = (EditText)findViewById(R.id.et5_I);
            letterBox9.setFilters(new InputFilter[] { filter });
            letterBox10 = (EditText)findViewById(R.id.et5_N);
            letterBox10.setFilters(new InputFilter[] { filter });
            letterBox11 = (EditText)findViewById(R.id.et5_C);
            letterBox11.setFilters(new InputFilter[] { filter });
            letterBox12 = (EditText)findViewById(R.id.et5_O);
            letterBox12.setFilters(new InputFilter[] { filter });
            letterBox13 = (EditText)findViewById(R.id.et5_L1);
            letterBox13.setFilters(new InputFilter[] { filter });
            letterBox14 = (EditText)findViewById(R.id.et5_N1);
            letterBox14.setFilters(new InputFilter[] { filter });

            L5score = (TextView)findViewById(R.id.tv5_score);

            // The score is stored exactly as the displayed text, so whatever the score view shows,
            // such as '95' after one mistake check, is what retrieveState restores.
            String score = L5score.getText().toString();

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state5(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR, letter13 VARCHAR, letter14 VARCHAR);");
            // Bound arguments carry the values, so box text is passed as data rather than built
            // into the SQL. WHERE id = '5' targets the row createState inserted; without that row
            // the UPDATE changes nothing.
            db.execSQL("UPDATE tbl_state5 SET id = '5', score = ?, letter1 = ?, letter2 = ?, letter3 = ?, letter4 = ?, letter5 = ?, letter6 = ?, letter7 = ?, letter8 = ?, letter9 = ?, letter10 = ?, letter11 = ?, letter12 = ?, letter13 = ?, letter14 = ? WHERE id = '5';",
                    new Object[] { score, letterBox1.getText().toString(), letterBox2.getText().toString(), letterBox3.getText().toString(), letterBox4.getText().toString(), letterBox5.getText().toString(), letterBox6.getText().toString(), letterBox7.getText().toString(), letterBox8.getText().toString(), letterBox9.getText().toString(), letterBox10.getText().toString(), letterBox11.getText().toString(), letterBox12.getText().toString(), letterBox13.getText().toString(), letterBox14.getText().toString() });

            // tbl_levels is not created in this method. If it does not exist yet, the SQL error
            // lands in the catch below and appears as a toast.
            db.execSQL("UPDATE tbl_levels SET score = ? WHERE question = '5'", new Object[] { score });
            db.close();
        }catch (Exception e){
            Toast.makeText(this, "Save State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Loads the saved row back into the views: column 1 is the score, and columns 2 to 15 map to
     * letterBox1 to letterBox14 in CREATE order. In onCreate it runs before any TextWatcher is
     * attached, so these setText calls do not trigger checkAnswers and its saveState. Otherwise a
     * half-restored board would be written back over the saved row.
     */
    private void retrieveState(){
        try {
            letterBox1 = (EditText)findViewById(R.id.et5_A);
            letterBox1.setFilters(new InputFilter[] { filter });
            letterBox2 = (EditText)findViewById(R.id.et5_B);
            letterBox2.setFilters(new InputFilter[] { filter });
            letterBox3 = (EditText)findViewById(R.id.et5_R);
            letterBox3.setFilters(new InputFilter[] { filter });
            letterBox4 = (EditText)findViewById(R.id.et5_A1);
            letterBox4.setFilters(new InputFilter[] { filter });
            letterBox5 = (EditText)findViewById(R.id.et5_H);
            letterBox5.setFilters(new InputFilter[] { filter });
            letterBox6 = (EditText)findViewById(R.id.et5_A2);
            letterBox6.setFilters(new InputFilter[] { filter });
            letterBox7 = (EditText)findViewById(R.id.et5_M);
            letterBox7.setFilters(new InputFilter[] { filter });
            letterBox8 = (EditText)findViewById(R.id.et5_L);
            letterBox8.setFilters(new InputFilter[] { filter });
            letterBox9 = (EditText)findViewById(R.id.et5_I);
            letterBox9.setFilters(new InputFilter[] { filter });
            letterBox10 = (EditText)findViewById(R.id.et5_N);
            letterBox10.setFilters(new InputFilter[] { filter });
            letterBox11 = (EditText)findViewById(R.id.et5_C);
            letterBox11.setFilters(new InputFilter[] { filter });
            letterBox12 = (EditText)findViewById(R.id.et5_O);
            letterBox12.setFilters(new InputFilter[] { filter });
            letterBox13 = (EditText)findViewById(R.id.et5_L1);
            letterBox13.setFilters(new InputFilter[] { filter });
            letterBox14 = (EditText)findViewById(R.id.et5_N1);
            letterBox14.setFilters(new InputFilter[] { filter });

            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_state5(id VHARCHAR, score VARCHAR, letter1 VARCHAR, letter2 VARCHAR, letter3 VARCHAR, letter4 VARCHAR, letter5 VARCHAR, letter6 VARCHAR, letter7 VARCHAR, letter8 VARCHAR, letter9 VARCHAR, letter10 VARCHAR, letter11 VARCHAR, letter12 VARCHAR, letter13 VARCHAR, letter14 VARCHAR);");
            // The id '5' filter matches the row createState inserts. With no row, nothing is
            // restored and the boxes keep the layout's contents.
            Cursor c1 = db.rawQuery("SELECT * FROM tbl_state5 WHERE id = '5' ", null);
            if(c1.moveToFirst()){
                // L5score must already be assigned; createState, called just before, sets it.
                L5score.setText(c1.getString(1));

                letterBox1.setText(c1.getString(2));
                letterBox2.setText(c1.getString(3));
                letterBox3.setText(c1.getString(4));
                letterBox4.setText(c1.getString(5));
                letterBox5.setText(c1.getString(6));
                letterBox6.setText(c1.getString(7));
                letterBox7.setText(c1.getString(8));
                letterBox8.setText(c1.getString(9));
                letterBox9.setText(c1.getString(10));
                letterBox10.setText(c1.getString(11));
                letterBox11.setText(c1.getString(12));
                letterBox12.setText(c1.getString(13));
                letterBox13.setText(c1.getString(14));
                letterBox14.setText(c1.getString(15));

                // Hint colors are applied only when a saved row was found.
                InitialHint();
            }
            c1.close();
            db.close();
        }catch (Exception e){
            Toast.makeText(this, "Retrieve State Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same test as checkAnswers, used once at startup to redraw a board that was solved earlier.
     * On success it colors and disables the views but does not save, unlock or show the completion
     * dialog, so reopening a solved level shows the finished board without prompting again. It
     * also assigns L5showLetter and L5showMistake, which onCreate needs before attaching their
     * click listeners.
     */
    private void checkAnswers2(){
        try{
            L5showMistake = (TextView)findViewById(R.id.tv5_showMistake);
            L5showLetter = (TextView)findViewById(R.id.tv5_showLetter);

            String A1 = letterBox1.getText().toString().toLowerCase();
            String B1 = letterBox2.getText().toString().toLowerCase();
            String R1 = letterBox3.getText().toString().toLowerCase();

            String A2 = letterBox4.getText().toString().toLowerCase();
            String H1 = letterBox5.getText().toString().toLowerCase();

            String A3 = letterBox6.getText().toString().toLowerCase();
            String M1 = letterBox7.getText().toString().toLowerCase();
            String L1 = letterBox8.getText().toString().toLowerCase();

            String I1 = letterBox9.getText().toString().toLowerCase();
            String N1 = letterBox10.getText().toString().toLowerCase();

            String C1 = letterBox11.getText().toString().toLowerCase();
            String O1 = letterBox12.getText().toString().toLowerCase();

            String L2 = letterBox13.getText().toString().toLowerCase();
            String N2 = letterBox14.getText().toString().toLowerCase();


            if( (A1.equals("a") && B1.equals("b") && R1.equals("r"))
                    && (A2.equals("a") && H1.equals("h") && A3.equals("a"))
                    && (M1.equals("m") && L1.equals("l"))
                    && I1.equals("i") && N1.equals("n")
                    && C1.equals("c") && O1.equals("o")
                    && L2.equals("l") && N2.equals("n")){
                letterBox1.setTextColor(Color.GREEN);
                letterBox1.setBackgroundColor(Color.GRAY);
                letterBox2.setTextColor(Color.GREEN);
                letterBox2.setBackgroundColor(Color.GRAY);
                letterBox3.setTextColor(Color.GREEN);
                letterBox3.setBackgroundColor(Color.GRAY);
                letterBox4.setTextColor(Color.GREEN);
                letterBox4.setBackgroundColor(Color.GRAY);
                letterBox5.setTextColor(Color.GREEN);
                letterBox5.setBackgroundColor(Color.GRAY);
                letterBox6.setTextColor(Color.GREEN);
                letterBox6.setBackgroundColor(Color.GRAY);
                letterBox7.setTextColor(Color.GREEN);
                letterBox7.setBackgroundColor(Color.GRAY);
                letterBox8.setTextColor(Color.GREEN);
                letterBox8.setBackgroundColor(Color.GRAY);
                letterBox9.setTextColor(Color.GREEN);
                letterBox9.setBackgroundColor(Color.GRAY);
                letterBox10.setTextColor(Color.GREEN);
                letterBox10.setBackgroundColor(Color.GRAY);
                letterBox11.setTextColor(Color.GREEN);
                letterBox11.setBackgroundColor(Color.GRAY);
                letterBox12.setTextColor(Color.GREEN);
                letterBox12.setBackgroundColor(Color.GRAY);
                letterBox13.setTextColor(Color.GREEN);
                letterBox13.setBackgroundColor(Color.GRAY);
                letterBox14.setTextColor(Color.GREEN);
                letterBox14.setBackgroundColor(Color.GRAY);

                letterBox1.setEnabled(false);
                letterBox2.setEnabled(false);
                letterBox3.setEnabled(false);
                letterBox4.setEnabled(false);
                letterBox5.setEnabled(false);
                letterBox6.setEnabled(false);
                letterBox7.setEnabled(false);
                letterBox8.setEnabled(false);
                letterBox9.setEnabled(false);
                letterBox10.setEnabled(false);
                letterBox11.setEnabled(false);
                letterBox12.setEnabled(false);
                letterBox13.setEnabled(false);
                letterBox14.setEnabled(false);
                L5showLetter.setEnabled(false);
                L5showMistake.setEnabled(false);
            }else{
                // Unsolved at startup: restored letters get black text, while the hint boxes keep
                // the green InitialHint just set.
                letterBox1.setTextColor(Color.BLACK);
                letterBox2.setTextColor(Color.BLACK);
                letterBox3.setTextColor(Color.BLACK);
                letterBox4.setTextColor(Color.BLACK);
                letterBox6.setTextColor(Color.BLACK);
                letterBox7.setTextColor(Color.BLACK);
                letterBox9.setTextColor(Color.BLACK);
                letterBox10.setTextColor(Color.BLACK);
                letterBox11.setTextColor(Color.BLACK);
                letterBox12.setTextColor(Color.BLACK);
                letterBox14.setTextColor(Color.BLACK);
            }

        }catch(Exception E){
            Toast.makeText(this, "Check Answers2 Error: "+E.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Marks in red each filled non-hint box whose letter differs from the expected one, ignoring
     * case. Empty boxes and the hint boxes are left as they are. The red lasts until the next text
     * change, when checkAnswers resets those boxes to black. The 5-point charge does not depend on
     * whether any box turned red, and the new score is saved right after.
     */
    private void showMistakes(){
        try{
            // For example, box 1 holding 'B' turns red, 'A' does not, and an empty box 1 is
            // skipped.
            if(!letterBox1.getText().toString().toLowerCase().equals("a") && !letterBox1.getText().toString().equals("")){letterBox1.setTextColor(Color.RED);}
            if(!letterBox2.getText().toString().toLowerCase().equals("b") && !letterBox2.getText().toString().equals("")){letterBox2.setTextColor(Color.RED);}
            if(!letterBox3.getText().toString().toLowerCase().equals("r") && !letterBox3.getText().toString().equals("")){letterBox3.setTextColor(Color.RED);}
            if(!letterBox4.getText().toString().toLowerCase().equals("a") && !letterBox4.getText().toString().equals("")){letterBox4.setTextColor(Color.RED);}
            if(!letterBox6.getText().toString().toLowerCase().equals("a") && !letterBox6.getText().toString().equals("")){letterBox6.setTextColor(Color.RED);}
            if(!letterBox7.getText().toString().toLowerCase().equals("m") && !letterBox7.getText().toString().equals("")){letterBox7.setTextColor(Color.RED);}
            if(!letterBox9.getText().toString().toLowerCase().equals("i") && !letterBox9.getText().toString().equals("")){letterBox9.setTextColor(Color.RED);}
            if(!letterBox10.getText().toString().toLowerCase().equals("n") && !letterBox10.getText().toString().equals("")){letterBox10.setTextColor(Color.RED);}
            if(!letterBox11.getText().toString().toLowerCase().equals("c") && !letterBox11.getText().toString().equals("")){letterBox11.setTextColor(Color.RED);}
            if(!letterBox12.getText().toString().toLowerCase().equals("o") && !letterBox12.getText().toString().equals("")){letterBox12.setTextColor(Color.RED);}
            if(!letterBox14.getText().toString().toLowerCase().equals("n") && !letterBox14.getText().toString().equals("")){letterBox14.setTextColor(Color.RED);}

            minusScore5();
            saveState();
        }catch(Exception e){
            Toast.makeText(this, "Show Mistakes Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reveals the expected letter in the focused box if that box is empty, charging 10 points.
     * Only the eleven non-hint boxes are checked, and the else-if chain stops at the first one
     * that is both focused and empty. If none qualifies, for instance when focus is on a filled
     * box or on a hint box, a toast explains and nothing is charged.
     */
    private void showLetters(){
        try{
            if (letterBox1.isFocused() && letterBox1.getText().toString().equals("")){
                // The score is lowered before setText, because setText fires the box's
                // TextWatcher, whose checkAnswers saves state. That save then already holds the
                // reduced score.
                minusScore10();
                // The filter accepts this single uppercase letter, and the box's watcher then
                // moves focus to the next box.
                letterBox1.setText("A");
            }else if(letterBox2.isFocused() && letterBox2.getText().toString().equals("")){
                minusScore10();
                letterBox2.setText("B");
            }else if(letterBox3.isFocused() && letterBox3.getText().toString().equals("")){
                minusScore10();
                letterBox3.setText("R");
            }else if(letterBox4.isFocused() && letterBox4.getText().toString().equals("")){
                minusScore10();
                letterBox4.setText("A");
            }else if(letterBox6.isFocused() && letterBox6.getText().toString().equals("")){
                minusScore10();
                letterBox6.setText("A");
            }else if(letterBox7.isFocused() && letterBox7.getText().toString().equals("")){
                minusScore10();
                letterBox7.setText("M");
            }else if(letterBox9.isFocused() && letterBox9.getText().toString().equals("")){
                minusScore10();
                letterBox9.setText("I");
            }else if(letterBox10.isFocused() && letterBox10.getText().toString().equals("")){
                minusScore10();
                letterBox10.setText("N");
            }else if(letterBox11.isFocused() && letterBox11.getText().toString().equals("")){
                minusScore10();
                letterBox11.setText("C");
            }else if(letterBox12.isFocused() && letterBox12.getText().toString().equals("")){
                minusScore10();
                letterBox12.setText("O");
            }else if(letterBox14.isFocused() && letterBox14.getText().toString().equals("")){
                minusScore10();
                letterBox14.setText("N");
            }else{
                // Reached when no box is focused, the focused box has text, or the focused box is
                // a hint box.
                Toast.makeText(this, "Please select a box and make sure it's empty to reveal letter.", Toast.LENGTH_LONG).show();
            }
            // Saved on every path, including the toast path where nothing changed.
            saveState();
        }catch(Exception E){
            Toast.makeText(this, "Show Letters Error: " + E.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Lowers the displayed score by 10 without going below zero, working on the score text. Cases:
     * 0 stays 0 silently; 1 to 10, or any negative value, becomes 0 with a toast; above 10 drops
     * by 10, so 25 becomes 15 and 7 becomes 0. Integer.parseInt throws NumberFormatException if
     * the text is not a whole number, and the caller's catch block turns that into a toast.
     */
    private void minusScore10(){
        L5score = (TextView)findViewById(R.id.tv5_score);
        int currentScore = Integer.parseInt(L5score.getText().toString());
        int score;
        if(currentScore == 0){
            score = currentScore - currentScore;
            String newScore = Integer.toString(score);
            L5score.setText(newScore);
        }else if(currentScore <= 10){
            score = currentScore - currentScore;
            String newScore = Integer.toString(score);
            L5score.setText(newScore);
            Toast.makeText(this, "Score is now 0", Toast.LENGTH_SHORT).show();
        }else if (currentScore > 10) {
            score = currentScore - 10;
            String newScore = Integer.toString(score);
            L5score.setText(newScore);
            Toast.makeText(this, "-10 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The 5-point counterpart of minusScore10. 0 stays 0; 1 to 5, or any negative value, becomes 0
     * with a toast; above 5 drops by 5, so the seeded 100 becomes 95 and 3 becomes 0. Only
     * showMistakes calls it, and its catch handles a score that is not a number.
     */
    private void minusScore5(){
        L5score = (TextView)findViewById(R.id.tv5_score);
        int currentScore = Integer.parseInt(L5score.getText().toString());
        int score;
        if(currentScore == 0){
            score = currentScore - currentScore;
            String newScore = Integer.toString(score);
            L5score.setText(newScore);
        }else if(currentScore <= 5){
            score = currentScore - currentScore;
            String newScore = Integer.toString(score);
            L5score.setText(newScore);
            Toast.makeText(this, "Your score is now 0", Toast.LENGTH_SHORT).show();
        }else if (currentScore > 5) {
            score = currentScore - 5;
            String newScore = Integer.toString(score);
            L5score.setText(newScore);
            Toast.makeText(this, "-5 Score", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The 26 uppercase Latin letters in alphabetical order, matched with contains() by the filter
     * below.
     */
    private String blockCharacterSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    // Rejects input that is not a run of uppercase letters from blockCharacterSet
    private InputFilter filter = new InputFilter() {

        // Receives the inserted text as source. Typed lowercase 'a' is not found in the set, so ''
        // is returned and nothing is inserted; only uppercase input gets through. A deletion
        // passes an empty source, which contains() always finds, so returning null keeps the
        // change. Null also keeps a single uppercase letter such as 'H' unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // contains() checks for a substring, so 'AB' passes because it appears in the set,
            // while 'AC' or 'BA' is rejected whole.
            if (source != null && !blockCharacterSet.contains(("" + source))){
                return "";
            }else if(source != null && source.length()>1){
                // A multi-letter insert that passed the check, such as 'ABC', is shortened by its
                // last character to 'AB'.
                return source.toString().substring(0, source.toString().length()-1).toString().toUpperCase();
            }

            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level5);

        // The order below matters. Boxes are found and filtered, createState seeds the row,
        // retrieveState restores it, and checkAnswers2 redraws a solved board and assigns the two
        // help views. Only then are the watchers and click listeners attached.
        try{
            letterBox1 = (EditText)findViewById(R.id.et5_A);
            letterBox1.setFilters(new InputFilter[] { filter });
            letterBox2 = (EditText)findViewById(R.id.et5_B);
            letterBox2.setFilters(new InputFilter[] { filter });
            letterBox3 = (EditText)findViewById(R.id.et5_R);
            letterBox3.setFilters(new InputFilter[] { filter });
            letterBox4 = (EditText)findViewById(R.id.et5_A1);
            letterBox4.setFilters(new InputFilter[] { filter });
            letterBox5 = (EditText)findViewById(R.id.et5_H);
            letterBox5.setFilters(new InputFilter[] { filter });
            letterBox6 = (EditText)findViewById(R.id.et5_A2);
            letterBox6.setFilters(new InputFilter[] { filter });
            letterBox7 = (EditText)findViewById(R.id.et5_M);
            letterBox7.setFilters(new InputFilter[] { filter });
            letterBox8 = (EditText)findViewById(R.id.et5_L);
            letterBox8.setFilters(new InputFilter[] { filter });
            letterBox9 = (EditText)findViewById(R.id.et5_I);
            letterBox9.setFilters(new InputFilter[] { filter });
            letterBox10 = (EditText)findViewById(R.id.et5_N);
            letterBox10.setFilters(new InputFilter[] { filter });
            letterBox11 = (EditText)findViewById(R.id.et5_C);
            letterBox11.setFilters(new InputFilter[] { filter });
            letterBox12 = (EditText)findViewById(R.id.et5_O);
            letterBox12.setFilters(new InputFilter[] { filter });
            letterBox13 = (EditText)findViewById(R.id.et5_L1);
            letterBox13.setFilters(new InputFilter[] { filter });
            letterBox14 = (EditText)findViewById(R.id.et5_N1);
            letterBox14.setFilters(new InputFilter[] { filter });

            // Assigned here and again in createState; retrieveState writes the saved score into
            // it.
            L5score = (TextView)findViewById(R.id.tv5_score);

            createState();
            retrieveState();
            checkAnswers2();

            // Places the cursor after any restored letter in the first box.
            letterBox1.setSelection(letterBox1.getText().length());
            letterBox1.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int start, int before, int count) {

                    // Runs the full check and save on each change, deletions included.
                    checkAnswers();

                    // If the box now holds a letter, focus jumps to the next box with the cursor
                    // at its end, so the player fills one box after another. After a deletion the
                    // box is empty and focus stays.
                    if(!letterBox1.getText().toString().equals("")){
                        letterBox2.requestFocus();
                        letterBox2.setSelection(letterBox2.getText().length());
                    }

                }
            });

            letterBox2.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int start, int before, int count) {

                    checkAnswers();

                    if(!letterBox2.getText().toString().equals("")){
                        letterBox3.requestFocus();
                        letterBox3.setSelection(letterBox3.getText().length());
                    }

                }
            });

            letterBox3.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int start, int before, int count) {

                    checkAnswers();

                    if(!letterBox3.getText().toString().equals("")){
                        letterBox4.requestFocus();
                        letterBox4.setSelection(letterBox4.getText().length());
                    }

                }
            });

            letterBox4.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int start, int before, int count) {

                    checkAnswers();

                    // Skips box 5, a hint box that has no watcher of its own; the chain likewise
                    // skips boxes 8 and 13.
                    if(!letterBox4.getText().toString().equals("")){
                        letterBox6.requestFocus();
                        letterBox6.setSelection(letterBox6.getText().length());
                    }

                }
            });

            letterBox6.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int start, int before, int count) {

                    checkAnswers();

                    if(!letterBox6.getText().toString().equals("")){
                        letterBox7.requestFocus();
                        letterBox7.setSelection(letterBox7.getText().length());
                    }

                }
            });

            letterBox7.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int start, int before, int count) {

                    checkAnswers();

                    // Jumps over hint box 8 to box 9.
                    if(!letterBox7.getText().toString().equals("")){
                        letterBox9.requestFocus();
                        letterBox9.setSelection(letterBox9.getText().length());
                    }

                }
            });

            letterBox9.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int start, int before, int count) {

                    checkAnswers();

                    if(!letterBox9.getText().toString().equals("")){
                        letterBox10.requestFocus();
                        letterBox10.setSelection(letterBox10.getText().length());
                    }

                }
            });

            letterBox10.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int start, int before, int count) {

                    checkAnswers();

                    if(!letterBox10.getText().toString().equals("")){
                        letterBox11.requestFocus();
                        letterBox11.setSelection(letterBox11.getText().length());
                    }

                }
            });

            letterBox11.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int start, int before, int count) {

                    checkAnswers();

                    if(!letterBox11.getText().toString().equals("")){
                        letterBox12.requestFocus();
                        letterBox12.setSelection(letterBox12.getText().length());
                    }

                }
            });

            letterBox12.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int start, int before, int count) {

                    checkAnswers();

                    // Jumps over hint box 13 to the last box.
                    if(!letterBox12.getText().toString().equals("")){
                        letterBox14.requestFocus();
                        letterBox14.setSelection(letterBox14.getText().length());
                    }

                }
            });

            letterBox14.addTextChangedListener(new TextWatcher() {

                @Override
                public void afterTextChanged(Editable arg0) {
                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                }

                @Override
                public void onTextChanged(CharSequence arg0, int start, int before, int count) {

                    // The last box has no box after it, so only the check runs.
                    checkAnswers();

                    letterBox14.getText().toString().equals("");

                }
            });

            // L5showLetter was assigned by checkAnswers2 above. If it were still null, the
            // exception would fall into the catch below and the mistake button's listener would
            // not be attached.
            L5showLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLetters();
                }
            });

            L5showMistake.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each press charges 5 points and saves, whatever the boards shows.
                    showMistakes();
                }
            });
        } catch(Exception e){
            // Any failure during setup is shown as a toast, and the steps after the failing one
            // are skipped.
            Toast.makeText(this, "OnCreate Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the levels menu with a custom transition and finishes this activity,
        // instead of returning to whatever screen was below it.
        Intent intent = new Intent(this, Levels.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
