/*
 * Runs a timed ten-question quiz at the 'difficult' level: once the instruction dialog is
 * accepted, ten random rows from the local SQLite table tbl_questions fill ten panels, and a
 * countdown in the timer view shows whole seconds from 16 down. The visible panel is the current
 * question; typing its answer, ignoring case, adds ten points per second shown, reveals the next
 * panel and restarts the countdown. When the display reaches 0, a second three-second timer marks
 * the field red and then moves on without points. The timer view's text is the state these parts
 * share: updateTimer decrements it, a watcher starts the pause at "0", and the pause timer and
 * addScore read it. After the tenth panel the score appears in a dialog and replaces the stored
 * 'difficult' high score in tbl_score if larger, while tbl_volume decides on each resume whether
 * the game service runs.
 */
package com.prilavel.patrickross.cryptoworld;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Difficult extends AppCompatActivity {

    /**
     * Shows the whole seconds left for the current question and is also shared state: updateTimer
     * decrements its text, the watcher in onCreate starts the pause when it reads "0", the pause
     * timer checks it, and addScore scores from it. It is fetched in onCreate, not in
     * initializeTools.
     */
    private TextView time;
    /**
     * Answer fields, one per panel; each gets a watcher in onCreate that compares its text with
     * the matching correctanswer view on every change.
     */
    private TextView answer1, answer2, answer3, answer4, answer5, answer6, answer7, answer8, answer9, answer10;
    private TextView question1, question2, question3, question4, question5, question6, question7, question8, question9, question10;
    /**
     * Hold the answer column of each loaded row, so the check compares against view text rather
     * than querying the database again.
     */
    private TextView correctanswer1, correctanswer2, correctanswer3, correctanswer4, correctanswer5, correctanswer6, correctanswer7, correctanswer8, correctanswer9, correctanswer10;
    private TextView category1, category2, category3, category4, category5, category6, category7, category8, category9, category10;
    /**
     * Question panels; the visible one marks the current question, and the timers find it by
     * testing ll1 to ll10 in that order.
     */
    private LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, ll10;
    /**
     * Main countdown length in ms: 17 intervals of 1200 ms, one absorbed by the skip in
     * updateTimer and sixteen that step the display from 16 to 0. Every path that builds a main
     * timer uses 20400, so timer.start() restarts at that length too.
     */
    private long timeleft = 20400;
    /**
     * Pause length in ms: three 1000 ms intervals, one for each step of pauseTime from 3 to 0.
     */
    private long timeleft2 = 3000;
    private CountDownTimer timer;
    private CountDownTimer timer2;
    /**
     * Read by startStop and startStop2 to choose between stopping and starting; this class never
     * assigns either flag, so both always start.
     */
    private boolean timerRunning;
    private boolean timerRunning2;
    /**
     * Ticks left in the pause: set to 3 when the display reaches 0 or a panel is skipped,
     * decremented by updateTimer2, and the move to the next panel happens when it reaches 0.
     */
    private int pauseTime;
    /**
     * Flag for the one-tick skip in updateTimer: 11 means the next tick that sees "16" leaves it
     * alone, any other value means decrement. Every reset to "16" sets it back to 11.
     */
    private int initial = 11;
    private TextView questionNumber;
    /**
     * Running total kept as text; addScore parses and rewrites it, and saveScore and the finish
     * dialog read it.
     */
    private TextView score;


    //volume controls
    private void checkvolumeStatus2(){
        // Starts the game service when tbl_volume holds a row with status 'volume' and stops it
        // otherwise, so the stored setting is applied on each resume.
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        // Creating the table when missing keeps the query from failing on a first run; an empty
        // table counts as off.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        Cursor c = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        if (c.moveToFirst()){
            startService(new Intent(this, game.class));
        }else {
            stopService(new Intent(this, game.class));
        }
        c.close();
        db.close();
    }

    //volume controls
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the service whenever the activity leaves the foreground; onResume starts it again
        // only if the setting is on.
        stopService(new Intent(this, game.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkvolumeStatus2();
    }


    /**
     * Looks up every panel view by id and caches it in the fields. Many methods call it again
     * before touching views; with the layout unchanged each call finds the same views.
     */
    private void initializeTools() {
        try {
            category1 = (TextView) findViewById(R.id.tvd_Category1);
            category2 = (TextView) findViewById(R.id.tvd_Category2);
            category3 = (TextView) findViewById(R.id.tvd_Category3);
            category4 = (TextView) findViewById(R.id.tvd_Category4);
            category5 = (TextView) findViewById(R.id.tvd_Category5);
            category6 = (TextView) findViewById(R.id.tvd_Category6);
            category7 = (TextView) findViewById(R.id.tvd_Category7);
            category8 = (TextView) findViewById(R.id.tvd_Category8);
            category9 = (TextView) findViewById(R.id.tvd_Category9);
            category10 = (TextView) findViewById(R.id.tvd_Category10);

            question1 = (TextView) findViewById(R.id.tvd_Question1);
            question2 = (TextView) findViewById(R.id.tvd_Question2);
            question3 = (TextView) findViewById(R.id.tvd_Question3);
            question4 = (TextView) findViewById(R.id.tvd_Question4);
            question5 = (TextView) findViewById(R.id.tvd_Question5);
            question6 = (TextView) findViewById(R.id.tvd_Question6);
            question7 = (TextView) findViewById(R.id.tvd_Question7);
            question8 = (TextView) findViewById(R.id.tvd_Question8);
            question9 = (TextView) findViewById(R.id.tvd_Question9);
            question10 = (TextView) findViewById(R.id.tvd_Question10);

            correctanswer1 = (TextView) findViewById(R.id.tvd_CorrectAnswer1);
            correctanswer2 = (TextView) findViewById(R.id.tvd_CorrectAnswer2);
            correctanswer3 = (TextView) findViewById(R.id.tvd_CorrectAnswer3);
            correctanswer4 = (TextView) findViewById(R.id.tvd_CorrectAnswer4);
            correctanswer5 = (TextView) findViewById(R.id.tvd_CorrectAnswer5);
            correctanswer6 = (TextView) findViewById(R.id.tvd_CorrectAnswer6);
            correctanswer7 = (TextView) findViewById(R.id.tvd_CorrectAnswer7);
            correctanswer8 = (TextView) findViewById(R.id.tvd_CorrectAnswer8);
            correctanswer9 = (TextView) findViewById(R.id.tvd_CorrectAnswer9);
            correctanswer10 = (TextView) findViewById(R.id.tvd_CorrectAnswer10);

            ll1 = (LinearLayout) findViewById(R.id.lld_one);
            ll2 = (LinearLayout) findViewById(R.id.lld_two);
            ll3 = (LinearLayout) findViewById(R.id.lld_three);
            ll4 = (LinearLayout) findViewById(R.id.lld_four);
            ll5 = (LinearLayout) findViewById(R.id.lld_five);
            ll6 = (LinearLayout) findViewById(R.id.lld_six);
            ll7 = (LinearLayout) findViewById(R.id.lld_seven);
            ll8 = (LinearLayout) findViewById(R.id.lld_eight);
            ll9 = (LinearLayout) findViewById(R.id.lld_nine);
            ll10 = (LinearLayout) findViewById(R.id.lld_ten);

            answer1 = (TextView) findViewById(R.id.etd_Answer1);
            answer2 = (TextView) findViewById(R.id.etd_Answer2);
            answer3 = (TextView) findViewById(R.id.etd_Answer3);
            answer4 = (TextView) findViewById(R.id.etd_Answer4);
            answer5 = (TextView) findViewById(R.id.etd_Answer5);
            answer6 = (TextView) findViewById(R.id.etd_Answer6);
            answer7 = (TextView) findViewById(R.id.etd_Answer7);
            answer8 = (TextView) findViewById(R.id.etd_Answer8);
            answer9 = (TextView) findViewById(R.id.etd_Answer9);
            answer10 = (TextView) findViewById(R.id.etd_Answer10);
            questionNumber = (TextView) findViewById(R.id.tvd_QuestionNumber);
            score = (TextView) findViewById(R.id.tvd_ScoreL);



        } catch (Exception ex) {
            // A failed cast stops the lookups at that point and shows the message instead of
            // throwing.
            Toast.makeText(Difficult.this, "Initializetools Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the ten panels from ten random rows whose difficulty is exactly 'difficult'.
     */
    private void getQuestions() {
        try {
            initializeTools();
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            // Creates the table if missing; by index from SELECT *, column 0 is question, 1 answer
            // and 2 category, in the declared order.
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_questions(question VHARCHAR, answer VHARCHAR, category VHARCHAR, difficulty VHARCHAR);");
            // random() gives a new order each game, and LIMIT 10 matches the ten panels.
            Cursor c = db.rawQuery("SELECT * FROM tbl_questions WHERE difficulty = 'difficult' ORDER BY random() LIMIT 10;", null);

            // With no matching rows nothing is filled and the panels keep their layout text.
            if (c.moveToFirst()) {

                question1.setText(c.getString(0));
                correctanswer1.setText(c.getString(1));
                category1.setText("Category: " + c.getString(2));
                // The moveToNext result is not checked: with, say, 7 rows the eighth block reads
                // past the end, getString throws, the catch shows a toast, and panels 8 to 10 keep
                // their layout text.
                c.moveToNext();

                question2.setText(c.getString(0));
                correctanswer2.setText(c.getString(1));
                category2.setText("Category: " + c.getString(2));
                c.moveToNext();

                question3.setText(c.getString(0));
                correctanswer3.setText(c.getString(1));
                category3.setText("Category: " + c.getString(2));
                c.moveToNext();

                question4.setText(c.getString(0));
                correctanswer4.setText(c.getString(1));
                category4.setText("Category: " + c.getString(2));
                c.moveToNext();

                question5.setText(c.getString(0));
                correctanswer5.setText(c.getString(1));
                category5.setText("Category: " + c.getString(2));
                c.moveToNext();

                question6.setText(c.getString(0));
                correctanswer6.setText(c.getString(1));
                category6.setText("Category: " + c.getString(2));
                c.moveToNext();

                question7.setText(c.getString(0));
                correctanswer7.setText(c.getString(1));
                category7.setText("Category: " + c.getString(2));
                c.moveToNext();

                question8.setText(c.getString(0));
                correctanswer8.setText(c.getString(1));
                category8.setText("Category: " + c.getString(2));
                c.moveToNext();

                question9.setText(c.getString(0));
                correctanswer9.setText(c.getString(1));
                category9.setText("Category: " + c.getString(2));
                c.moveToNext();

                question10.setText(c.getString(0));
                correctanswer10.setText(c.getString(1));
                category10.setText("Category: " + c.getString(2));

            }
            c.close();
            db.close();

        }catch (Exception ex){

            Toast.makeText(Difficult.this, "getQuestionError: " + ex.getMessage(), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Instruction dialog shown from onCreate; it is not cancelable, so the game starts or leaves
     * only through its buttons.
     */
    public void showDialog(){
        try {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_menu_info_details)
                    .setTitle("Instruction")
                    .setMessage("You will be given 10 questions and you need to answer it correctly to proceed to next question. Ready?")
                    .setPositiveButton("Let's Go!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Start
                            InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Brings up the keyboard for the first answer field so typing can
                            // begin right away.
                            keyboard.showSoftInput(answer1, InputMethodManager.SHOW_IMPLICIT);
                            // Starts the first main countdown, then loads the questions in the
                            // same click.
                            startStop();
                            getQuestions();
                        }
                    })

                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Cancel
                            Intent intent = new Intent(Difficult.this, BrainLevels.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
                            finish();

                        }
                    }).setCancelable(false)
                    .show();
        }catch (Exception ex){
            Toast.makeText(Difficult.this, "showDialog Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Final dialog, reached after the tenth panel by a correct answer or by its pause running out.
     */
    public void showDialogFinished(){
        try {
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_menu_info_details)
                    .setTitle("Game Over")
                    .setMessage("Game Completed. Your score is: " + score.getText().toString() + ".")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ok leaves for BrainLevels the same way as Cancel in showDialog.
                            Intent intent = new Intent(Difficult.this, BrainLevels.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
                            finish();

                        }
                    }).setCancelable(false)
                    .show();
        }catch (Exception ex){
            Toast.makeText(Difficult.this, "showDialog Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the best 'difficult' score: reads that level's row and overwrites its highscore only
     * when this game's total is larger.
     */
    private void saveScore() {

        initializeTools();
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_score(level VHARCHAR, highscore VARCHAR, state VARCHAR);");
        // Only the first matching row is read.
        Cursor c = db.rawQuery("SELECT * FROM tbl_score WHERE level = 'difficult' ", null);
        // Without a 'difficult' row nothing is written, since this method only updates and never
        // inserts.
        if(c.moveToFirst()) {

            int currentscore = Integer.parseInt(score.getText().toString());
            // Column 1 is highscore in the declared order; its text, like the score view's, must
            // parse as an int.
            int highscore = Integer.parseInt(c.getString(1));

            // Equal scores do not overwrite: stored 900 and current 900 leaves 900.
            if (currentscore > highscore){
                // The new value is stored as text, taken straight from the score view.
                db.execSQL("UPDATE tbl_score SET highscore = '" + score.getText().toString() + "' WHERE level = 'difficult';");

            }
        }
        c.close();
        db.close();
    }

    /**
     * Adds ten points per whole second shown on the timer: "16" gives 160, "12" gives 120, "1"
     * gives 10. Example: score "150" with display "12" becomes "270". Any other display text,
     * including "0", leaves the score unchanged.
     */
    private void addScore() {

        // Reads the display as the player answered; the watchers call this before they reset the
        // display to "16", or every answer would score 160.
        String timeScore = time.getText().toString();
        int currentScore = Integer.parseInt(score.getText().toString());

        if (timeScore.equals("16")) {
            currentScore = currentScore + 160;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("15")) {
            currentScore = currentScore + 150;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("14")) {
            currentScore = currentScore + 140;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("13")) {
            currentScore = currentScore + 130;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("12")) {
            currentScore = currentScore + 120;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("11")) {
            currentScore = currentScore + 110;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("10")) {
            currentScore = currentScore + 100;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("9")) {
            currentScore = currentScore + 90;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("8")) {
            currentScore = currentScore + 80;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("7")) {
            currentScore = currentScore + 70;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("6")) {
            currentScore = currentScore + 60;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("5")) {
            currentScore = currentScore + 50;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("4")) {
            currentScore = currentScore + 40;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("3")) {
            currentScore = currentScore + 30;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else if (timeScore.equals("2")) {
            currentScore = currentScore + 20;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }else  if (timeScore.equals("1")) {
            currentScore = currentScore + 10;
            String updatedScore = Integer.toString(currentScore);
            score.setText(updatedScore);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeTools, which finds views in it.
        setContentView(R.layout.activity_difficult);

        try {
            initializeTools();
            // Fetched here because initializeTools does not fetch it; the timers and watchers all
            // read it.
            time = (TextView) findViewById(R.id.tvd_Timer);

            // show() does not wait for a choice, so the watchers below are attached while the
            // dialog is up and before any timer exists.
            showDialog();

            // Starts the pause when the display becomes "0". TextView calls this during setText,
            // so it runs inside the updateTimer tick that writes "0".
            time.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    if (time.getText().toString().equals("0")) {
                        // Each of the three pause ticks marks the field red, and the third also
                        // moves to the next panel.
                        pauseTime = 3;
                        startStop2();
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // First panel's check; answers 2 to 9 below follow the same steps for their own panel
            // and the next one.
            answer1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    try {
                        initializeTools();

                        // Both sides are lowercased and compared whole on every keystroke, so the
                        // answer is accepted the moment the typed text equals it; spaces are not
                        // trimmed, so an extra space never matches.
                        String ans1 = answer1.getText().toString().toLowerCase();
                        String correct = correctanswer1.getText().toString().toLowerCase();
                        if (ans1.equals(correct)) {
                            // Cancelling first keeps the old run from ticking again, and addScore
                            // then scores the display as the player saw it.
                            timer.cancel();
                            addScore();
                            // The field stays green and keeps its text; the panel is hidden right
                            // after.
                            answer1.setBackgroundColor(Color.GREEN);
                            ll1.setVisibility(View.INVISIBLE);
                            ll2.setVisibility(View.VISIBLE);

                            // Writing "16" also ends a pause in progress, because the pause timer
                            // stops itself once the display is not "0"; it starts no new pause, as
                            // the time watcher reacts only to "0".
                            time.setText("16");
                            // Re-arms the one-tick skip so "16" is shown for a full interval.
                            initial = 11;
                            // Restarts the same timer object from its built length, 20400 ms,
                            // instead of building a new one.
                            timer.start();
                        }

                    } catch (Exception ex) {
                        Toast.makeText(Difficult.this, "answer1Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });


            // Second panel; same steps, revealing the third.
            answer2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    try {
                        initializeTools();

                        String ans2 = answer2.getText().toString().toLowerCase();
                        String correct2 = correctanswer2.getText().toString().toLowerCase();
                        if (ans2.equals(correct2)) {
                            timer.cancel();
                            addScore();
                            answer2.setBackgroundColor(Color.GREEN);
                            ll2.setVisibility(View.INVISIBLE);
                            ll3.setVisibility(View.VISIBLE);

                            time.setText("16");
                            initial = 11;
                            timer.start();
                        }

                    } catch (Exception ex) {
                        Toast.makeText(Difficult.this, "answer2Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Third panel; same steps, revealing the fourth.
            answer3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    try {
                        initializeTools();

                        String ansx = answer3.getText().toString().toLowerCase();
                        String correctx = correctanswer3.getText().toString().toLowerCase();
                        if (ansx.equals(correctx)) {
                            timer.cancel();
                            addScore();
                            answer3.setBackgroundColor(Color.GREEN);
                            ll3.setVisibility(View.INVISIBLE);
                            ll4.setVisibility(View.VISIBLE);

                            time.setText("16");
                            initial = 11;
                            timer.start();
                        }

                    } catch (Exception ex) {
                        Toast.makeText(Difficult.this, "answer2Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Fourth panel; same steps, revealing the fifth.
            answer4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    try {
                        initializeTools();

                        String ansx = answer4.getText().toString().toLowerCase();
                        String correctx = correctanswer4.getText().toString().toLowerCase();
                        if (ansx.equals(correctx)) {
                            timer.cancel();
                            addScore();
                            answer4.setBackgroundColor(Color.GREEN);
                            ll4.setVisibility(View.INVISIBLE);
                            ll5.setVisibility(View.VISIBLE);

                            time.setText("16");
                            initial = 11;
                            timer.start();
                        }

                    } catch (Exception ex) {
                        Toast.makeText(Difficult.this, "answer2Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Fifth panel; same steps, revealing the sixth.
            answer5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    try {
                        initializeTools();

                        String ansx = answer5.getText().toString().toLowerCase();
                        String correctx = correctanswer5.getText().toString().toLowerCase();
                        if (ansx.equals(correctx)) {
                            timer.cancel();
                            addScore();
                            answer5.setBackgroundColor(Color.GREEN);
                            ll5.setVisibility(View.INVISIBLE);
                            ll6.setVisibility(View.VISIBLE);

                            time.setText("16");
                            initial = 11;
                            timer.start();
                        }

                    } catch (Exception ex) {
                        Toast.makeText(Difficult.this, "answer2Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Sixth panel; same steps, revealing the seventh.
            answer6.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    try {
                        initializeTools();

                        String ansx = answer6.getText().toString().toLowerCase();
                        String correctx = correctanswer6.getText().toString().toLowerCase();
                        if (ansx.equals(correctx)) {
                            timer.cancel();
                            addScore();
                            answer6.setBackgroundColor(Color.GREEN);
                            ll6.setVisibility(View.INVISIBLE);
                            ll7.setVisibility(View.VISIBLE);

                            time.setText("16");
                            initial = 11;
                            timer.start();
                        }

                    } catch (Exception ex) {
                        Toast.makeText(Difficult.this, "answer2Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Seventh panel; same steps, revealing the eighth.
            answer7.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    try {
                        initializeTools();

                        String ansx = answer7.getText().toString().toLowerCase();
                        String correctx = correctanswer7.getText().toString().toLowerCase();
                        if (ansx.equals(correctx)) {
                            timer.cancel();
                            addScore();
                            answer7.setBackgroundColor(Color.GREEN);
                            ll7.setVisibility(View.INVISIBLE);
                            ll8.setVisibility(View.VISIBLE);

                            time.setText("16");
                            initial = 11;
                            timer.start();
                        }

                    } catch (Exception ex) {
                        Toast.makeText(Difficult.this, "answer2Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Eighth panel; same steps, revealing the ninth.
            answer8.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    try {
                        initializeTools();

                        String ansx = answer8.getText().toString().toLowerCase();
                        String correctx = correctanswer8.getText().toString().toLowerCase();
                        if (ansx.equals(correctx)) {
                            timer.cancel();
                            addScore();
                            answer8.setBackgroundColor(Color.GREEN);
                            ll8.setVisibility(View.INVISIBLE);
                            ll9.setVisibility(View.VISIBLE);

                            time.setText("16");
                            initial = 11;
                            timer.start();
                        }

                    } catch (Exception ex) {
                        Toast.makeText(Difficult.this, "answer2Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Ninth panel; same steps, revealing the tenth.
            answer9.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    try {
                        initializeTools();

                        String ansx = answer9.getText().toString().toLowerCase();
                        String correctx = correctanswer9.getText().toString().toLowerCase();
                        if (ansx.equals(correctx)) {
                            timer.cancel();
                            addScore();
                            answer9.setBackgroundColor(Color.GREEN);
                            ll9.setVisibility(View.INVISIBLE);
                            ll10.setVisibility(View.VISIBLE);

                            time.setText("16");
                            initial = 11;
                            timer.start();
                        }

                    } catch (Exception ex) {
                        Toast.makeText(Difficult.this, "answer2Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // Tenth panel: on a match there is no next panel and no new countdown, so the game
            // ends here.
            answer10.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    try {
                        initializeTools();

                        String ansx = answer10.getText().toString().toLowerCase();
                        String correctx = correctanswer10.getText().toString().toLowerCase();
                        if (ansx.equals(correctx)) {
                            // No restart follows this cancel, so the main countdown stays stopped
                            // while the dialog is up.
                            timer.cancel();
                            addScore();
                            answer10.setBackgroundColor(Color.GREEN);
                            ll10.setVisibility(View.INVISIBLE);
                            // addScore has already run, so the dialog shows the final total;
                            // saveScore then compares that total with the stored high score.
                            showDialogFinished();
                            saveScore();
                            InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // All panels share one window, so the first field's token is enough to
                            // hide the keyboard.
                            keyboard.hideSoftInputFromWindow(answer1.getWindowToken(), 0);
                        }

                    } catch (Exception ex) {
                        Toast.makeText(Difficult.this, "answer2Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } catch (Exception ex) {
            Toast.makeText(Difficult.this, "OnCreate Error: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Toggles the pause timer; called from the time watcher each time the display reaches "0".
     */
    private void startStop2() {
        try {
            if (timerRunning2) {
                stopTimer2();
            } else {
                startTimer2();
            }

        } catch (Exception ex) {
            Toast.makeText(Difficult.this, "startStopError: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the pause after a question times out: each tick marks the current field red, and when
     * pauseTime reaches 0 it hides the current panel, shows the next and starts a fresh main
     * countdown, adding no points.
     */
    private void startTimer2() {
        try {
            initializeTools();

            // 3000 ms at 1000 ms intervals gives the three ticks that pauseTime counts down.
            timer2 = new CountDownTimer(timeleft2, 1000) {
                @Override
                public void onTick(long l) {
                    // A right answer typed in this pause has already moved on and reset the
                    // display, so the pause ends here, and the next one runs its full three seconds.
                    if (!time.getText().toString().equals("0")) {
                        cancel();
                        timeleft2 = 3000;
                        return;
                    }
                    timeleft2 = l;
                    updateTimer2();

                    // Trace: the watcher set pauseTime to 3, so tick one leaves 2, tick two 1, and
                    // tick three 0, which reaches this branch in that same tick.
                    if (pauseTime <= 0) {
                        // Moving on resets what a new question needs: clears the red, swaps
                        // panels, writes "16" with initial 11 for the skip, restores both
                        // durations and pauseTime, and startStop builds a new main timer from
                        // 20400.
                        if(ll1.getVisibility() == View.VISIBLE) {
                            answer1.setBackgroundColor(Color.TRANSPARENT);
                            ll1.setVisibility(View.INVISIBLE);
                            ll2.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("16");
                            timeleft = 20400;
                            timeleft2 = 3000;
                            startStop();

                        } else if (ll2.getVisibility() == View.VISIBLE) {
                            answer2.setBackgroundColor(Color.TRANSPARENT);
                            ll2.setVisibility(View.INVISIBLE);
                            ll3.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("16");
                            timeleft = 20400;
                            timeleft2 = 3000;
                            startStop();

                        } else if (ll3.getVisibility() == View.VISIBLE) {
                            answer3.setBackgroundColor(Color.TRANSPARENT);
                            ll3.setVisibility(View.INVISIBLE);
                            ll4.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("16");
                            timeleft = 20400;
                            timeleft2 = 3000;
                            startStop();

                        } else if (ll4.getVisibility() == View.VISIBLE) {
                            answer4.setBackgroundColor(Color.TRANSPARENT);
                            ll4.setVisibility(View.INVISIBLE);
                            ll5.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("16");
                            timeleft = 20400;
                            timeleft2 = 3000;
                            startStop();

                        } else if (ll5.getVisibility() == View.VISIBLE) {
                            answer5.setBackgroundColor(Color.TRANSPARENT);
                            ll5.setVisibility(View.INVISIBLE);
                            ll6.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("16");
                            timeleft = 20400;
                            timeleft2 = 3000;
                            startStop();

                        } else if (ll6.getVisibility() == View.VISIBLE) {
                            answer6.setBackgroundColor(Color.TRANSPARENT);
                            ll6.setVisibility(View.INVISIBLE);
                            ll7.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("16");
                            timeleft = 20400;
                            timeleft2 = 3000;
                            startStop();

                        } else if (ll7.getVisibility() == View.VISIBLE) {
                            answer7.setBackgroundColor(Color.TRANSPARENT);
                            ll7.setVisibility(View.INVISIBLE);
                            ll8.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("16");
                            timeleft = 20400;
                            timeleft2 = 3000;
                            startStop();

                        } else if (ll8.getVisibility() == View.VISIBLE) {
                            answer8.setBackgroundColor(Color.TRANSPARENT);
                            ll8.setVisibility(View.INVISIBLE);
                            ll9.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("16");
                            timeleft = 20400;
                            timeleft2 = 3000;
                            startStop();

                        } else if (ll9.getVisibility() == View.VISIBLE) {
                            answer9.setBackgroundColor(Color.TRANSPARENT);
                            ll9.setVisibility(View.INVISIBLE);
                            ll10.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("16");
                            timeleft = 20400;
                            timeleft2 = 3000;
                            startStop();

                        } else if (ll10.getVisibility() == View.VISIBLE) {
                            answer10.setBackgroundColor(Color.TRANSPARENT);
                            Toast.makeText(Difficult.this, "Finished", Toast.LENGTH_SHORT).show();
                            showDialogFinished();
                            saveScore();
                        }


                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        } catch (Exception ex) {
            Toast.makeText(Difficult.this, "stopTimerError: " + ex.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    private void stopTimer2() {
        try {

            // Cancels the pause timer; if none was built yet, the exception is shown as a toast.
            timer2.cancel();

        } catch (Exception ex) {
            Toast.makeText(Difficult.this, "startTimerError: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called once per pause tick before the move-on check: it either cancels the main timer, when
     * pauseTime is already 0, or spends one pause tick and marks the current panel's field red.
     */
    public void updateTimer2() {
        try {
            if(pauseTime == 0){
                stopTimer();
            }else{
                // Decrementing before startTimer2's check is what makes the third tick the one
                // that moves on.
                pauseTime--;

                // The current panel is the first visible one in order ll1 to ll10.
                if (ll1.getVisibility() == View.VISIBLE){
                    answer1.setBackgroundColor(Color.RED);
                }else if (ll2.getVisibility() == View.VISIBLE){
                    answer2.setBackgroundColor(Color.RED);
                }else if (ll3.getVisibility() == View.VISIBLE){
                    answer3.setBackgroundColor(Color.RED);
                }else if (ll4.getVisibility() == View.VISIBLE){
                    answer4.setBackgroundColor(Color.RED);
                }else if (ll5.getVisibility() == View.VISIBLE){
                    answer5.setBackgroundColor(Color.RED);
                }else if (ll5.getVisibility() == View.VISIBLE){
                    answer5.setBackgroundColor(Color.RED);
                }else if (ll6.getVisibility() == View.VISIBLE){
                    answer6.setBackgroundColor(Color.RED);
                }else if (ll7.getVisibility() == View.VISIBLE){
                    answer7.setBackgroundColor(Color.RED);
                }else if (ll8.getVisibility() == View.VISIBLE){
                    answer8.setBackgroundColor(Color.RED);
                }else if (ll9.getVisibility() == View.VISIBLE){
                    answer9.setBackgroundColor(Color.RED);
                }else if (ll10.getVisibility() == View.VISIBLE){
                    answer10.setBackgroundColor(Color.RED);
                }

            }
        } catch (Exception ex) {
            Toast.makeText(Difficult.this, "updateTimer2 Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds and starts a new main countdown; called at game start and after each timed-out
     * question.
     */
    private void startStop() {
        try {
            if (timerRunning) {
                stopTimer();

            } else {
                startTimer();

            }

        } catch (Exception ex) {
            Toast.makeText(Difficult.this, "startStopError: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the main countdown; each tick steps the display through updateTimer and refreshes the
     * question counter.
     */
    private void startTimer() {
        try {
            initializeTools();

            // At 1200 ms per tick, each number shown lasts 1.2 s of real time; 20400 / 1200 = 17
            // ticks.
            timer = new CountDownTimer(timeleft, 1200) {
                @Override
                public void onTick(long l) {
                    // Stores the ms left, but updateTimer derives the display from its own text,
                    // not from this value.
                    timeleft = l;
                    updateTimer();

                    // The counter label follows the visible panel, so after a switch it updates on
                    // the next tick rather than at once.
                    if (ll1.getVisibility() == View.VISIBLE){
                        questionNumber.setText("1/10");
                    }else if (ll2.getVisibility() == View.VISIBLE){
                        questionNumber.setText("2/10");
                    }else if (ll3.getVisibility() == View.VISIBLE){
                        questionNumber.setText("3/10");
                    }else if (ll4.getVisibility() == View.VISIBLE){
                        questionNumber.setText("4/10");
                    }else if (ll5.getVisibility() == View.VISIBLE){
                        questionNumber.setText("5/10");
                    }else if (ll6.getVisibility() == View.VISIBLE){
                        questionNumber.setText("6/10");
                    }else if (ll7.getVisibility() == View.VISIBLE){
                        questionNumber.setText("7/10");
                    }else if (ll8.getVisibility() == View.VISIBLE){
                        questionNumber.setText("8/10");
                    }else if (ll9.getVisibility() == View.VISIBLE){
                        questionNumber.setText("9/10");
                    }else if (ll10.getVisibility() == View.VISIBLE){
                        questionNumber.setText("10/10");
                    }

                }

                @Override
                public void onFinish() {

                }
            }.start();
        } catch (Exception ex) {
            Toast.makeText(Difficult.this, "stopTimerError: " + ex.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Cancels the main countdown; used by updateTimer at 0 and by updateTimer2.
     */
    private void stopTimer() {
        try {
            timer.cancel();
        } catch (Exception ex) {
            Toast.makeText(Difficult.this, "startTimerError: " + ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Steps the display one second down per tick, working from the shown text rather than the
     * remaining ms, so a restart or a resume after back continues from the number on screen.
     */
    public void updateTimer() {
        try {

            String time2 = time.getText().toString();
            // This local score holds the parsed seconds and hides the score view field inside this
            // method; non-numeric text throws and ends in the toast below.
            int score = Integer.parseInt(time2);

            // the first tick after a reset to "16" is skipped once
            if (time2.equals("16") && initial == 11){
                // Trace: after a reset, tick one sees "16" with 11 and only drops initial to 10;
                // tick two turns "16" into "15".
                initial--;
            }else{
                // Trace: "1" becomes "0" on one tick, which starts the pause through the time
                // watcher; the next tick finds 0 and cancels this timer.
                if(score <= 0){
                    stopTimer();
                }else{

                    score--;

                    String timeleftText = Integer.toString(score);
                    time.setText(timeleftText);
                }
            }

        } catch (Exception ex) {
            Toast.makeText(Difficult.this, "updateTimerError: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Only the main countdown is cancelled while the dialog is open; a pause timer already
            // running keeps ticking. If no main timer exists yet, this throws and the catch shows
            // a toast instead of the dialog.
            timer.cancel();
            // Not cancelable, so the player must pick Yes or No.
            new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_menu_info_details)
                    .setTitle("Paused")
                    .setMessage("Exit Game? It will never be recorded.")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Yes leaves without saveScore, so this game's score is not kept.
                            Intent intent = new Intent(Difficult.this, BrainLevels.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
                            finish();


                        }
                    })

                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        // No restarts the same timer from its built length, 20400 ms, while the
                        // display picks up from the number it showed, since updateTimer works from
                        // the text: paused at "9", it resumes with 8, 7 and so on.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //Resume
                            timer.start();

                        }
                    }).setCancelable(false)
                    .show();
        }catch (Exception ex){
            Toast.makeText(Difficult.this, "showDialog Error: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
