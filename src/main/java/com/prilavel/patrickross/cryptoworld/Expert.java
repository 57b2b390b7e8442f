/*
 * Runs a timed round of ten expert-level questions drawn at random from the local SQLite table
 * tbl_questions, shown one panel at a time. A 1200 ms CountDownTimer only supplies ticks; the real
 * countdown is the number in the time view, which updateTimer lowers from 20 to 0. Typing text
 * that matches the stored answer, ignoring case, scores by the seconds still shown and opens the
 * next panel with a fresh count. Reaching 0 instead starts a second, 3-second timer that marks the
 * answer red and then moves on. After the tenth question the score is shown and saved when it
 * beats the stored high score.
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

/**
 * Keeps all game state in fields shared by the watchers and both timers: the visible panel says
 * which question is current, the time view holds the seconds left, and the score view holds the
 * running total as decimal text.
 */
public class Expert extends AppCompatActivity {
    /**
     * Per-question views, numbered 1 to 10 to match the panels; getQuestions fills them, and each
     * answer watcher compares the typed text against the matching correctanswer view's text.
     */
    private TextView category1,category2,category3,category4,category5,category6,category7,category8,category9,category10;
    private TextView question1,question2,question3,question4,question5,question6,question7,question8,question9,question10;
    private TextView correctanswer1,correctanswer2,correctanswer3,correctanswer4,correctanswer5,correctanswer6,correctanswer7,correctanswer8,correctanswer9,correctanswer10;
    /**
     * time is the displayed countdown and is found in onCreate, not in initializeTools; score's
     * text must parse as an int because addScore and saveScore read it with Integer.parseInt.
     */
    private TextView time,questionNumber,score;
    /**
     * Typed answers; each has its own TextWatcher in onCreate and is painted green on a match and
     * red during a timeout pause.
     */
    private TextView answer1,answer2,answer3,answer4,answer5,answer6,answer7,answer8,answer9,answer10;
    /**
     * One container per question. Only the current one is meant to be visible: every if-else chain
     * over them acts on the first visible panel, checked from ll1 up.
     */
    private LinearLayout ll1,ll2,ll3,ll4,ll5,ll6,ll7,ll8,ll9,ll10;
    /**
     * Milliseconds handed to the next main CountDownTimer that startTimer builds; each tick
     * overwrites it with the time remaining. 25200 ms at a 1200 ms interval is 21 ticks: one that
     * holds "20" on screen and twenty that count it down to 0.
     */
    private long timeleft=25200;
    /**
     * initial is a one-shot flag: 11 lets updateTimer skip one decrement while "20" is shown,
     * after which it stays 10 until a reset writes 11 again. pauseTime counts the red-marking
     * ticks left in a timeout pause, starting at 3.
     */
    private int initial=11,pauseTime;
    /**
     * timer drives the per-question countdown; timer2 runs the pause after a timeout.
     */
    private CountDownTimer timer,timer2;
    /**
     * Read by startStop and startStop2 to choose between cancelling and starting a timer.
     */
    private boolean timerRunning,timerRunning2;
    /**
     * Length of the timeout pause: 3000 ms at 1000 ms per tick, three ticks, enough for pauseTime
     * to run from 3 to 0.
     */
    private long timeleft2=3000;

    /**
     * Starts the game service if tbl_volume holds any row whose status is 'volume', and stops it
     * otherwise, so the stored setting decides whether it runs each time the activity resumes.
     */
    private void checkvolumeStatus2()
    {
        SQLiteDatabase db;
        db=openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        // Creating the table first lets the query succeed on a fresh install, where it finds no
        // row and the service is stopped.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");

        Cursor c=db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        if(c.moveToFirst())
        {
            startService(new Intent(this, game.class));
        }else {
            stopService(new Intent(this, game.class));
        }
        c.close();
        db.close();
    }

    /**
     * Stops the service whenever the activity leaves the foreground; onResume decides again
     * whether to restart it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopService(new Intent(this, game.class));
    }

    /**
     * Each return to the foreground reads the stored volume setting again to start or stop the
     * service.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkvolumeStatus2();
    }

    /**
     * Looks up every view except time. Several methods call it again before use; repeated calls
     * fetch the same views, and any exception is shown as a toast rather than thrown.
     */
    private void initializeTools()
    {
        try {
            category1 = (TextView) findViewById(R.id.tve_Category1);
            category2 = (TextView) findViewById(R.id.tve_Category2);
            category3 = (TextView) findViewById(R.id.tve_Category3);
            category4 = (TextView) findViewById(R.id.tve_Category4);
            category5 = (TextView) findViewById(R.id.tve_Category5);
            category6 = (TextView) findViewById(R.id.tve_Category6);
            category7 = (TextView) findViewById(R.id.tve_Category7);
            category8 = (TextView) findViewById(R.id.tve_Category8);
            category9 = (TextView) findViewById(R.id.tve_Category9);
            category10 = (TextView) findViewById(R.id.tve_Category10);
            question1 = (TextView) findViewById(R.id.tve_Question1);
            question2 = (TextView) findViewById(R.id.tve_Question2);
            question3 = (TextView) findViewById(R.id.tve_Question3);
            question4 = (TextView) findViewById(R.id.tve_Question4);
            question5 = (TextView) findViewById(R.id.tve_Question5);
            question6 = (TextView) findViewById(R.id.tve_Question6);
            question7 = (TextView) findViewById(R.id.tve_Question7);
            question8 = (TextView) findViewById(R.id.tve_Question8);
            question9 = (TextView) findViewById(R.id.tve_Question9);
            question10 = (TextView) findViewById(R.id.tve_Question10);
            correctanswer1 = (TextView) findViewById(R.id.tve_CorrectAnswer1);
            correctanswer2 = (TextView) findViewById(R.id.tve_CorrectAnswer2);
            correctanswer3 = (TextView) findViewById(R.id.tve_CorrectAnswer3);
            correctanswer4 = (TextView) findViewById(R.id.tve_CorrectAnswer4);
            correctanswer5 = (TextView) findViewById(R.id.tve_CorrectAnswer5);
            correctanswer6 = (TextView) findViewById(R.id.tve_CorrectAnswer6);
            correctanswer7 = (TextView) findViewById(R.id.tve_CorrectAnswer7);
            correctanswer8 = (TextView) findViewById(R.id.tve_CorrectAnswer8);
            correctanswer9 = (TextView) findViewById(R.id.tve_CorrectAnswer9);
            correctanswer10 = (TextView) findViewById(R.id.tve_CorrectAnswer10);
            ll1 = (LinearLayout) findViewById(R.id.lle_one);
            ll2 = (LinearLayout) findViewById(R.id.lle_two);
            ll3 = (LinearLayout) findViewById(R.id.lle_three);
            ll4 = (LinearLayout) findViewById(R.id.lle_four);
            ll5 = (LinearLayout) findViewById(R.id.lle_five);
            ll6 = (LinearLayout) findViewById(R.id.lle_six);
            ll7 = (LinearLayout) findViewById(R.id.lle_seven);
            ll8 = (LinearLayout) findViewById(R.id.lle_eight);
            ll9 = (LinearLayout) findViewById(R.id.lle_nine);
            ll10 = (LinearLayout) findViewById(R.id.lle_ten);
            answer1 = (TextView) findViewById(R.id.ete_Answer1);
            answer2 = (TextView) findViewById(R.id.ete_Answer2);
            answer3 = (TextView) findViewById(R.id.ete_Answer3);
            answer4 = (TextView) findViewById(R.id.ete_Answer4);
            answer5 = (TextView) findViewById(R.id.ete_Answer5);
            answer6 = (TextView) findViewById(R.id.ete_Answer6);
            answer7 = (TextView) findViewById(R.id.ete_Answer7);
            answer8 = (TextView) findViewById(R.id.ete_Answer8);
            answer9 = (TextView) findViewById(R.id.ete_Answer9);
            answer10 = (TextView) findViewById(R.id.ete_Answer10);
            questionNumber=(TextView) findViewById(R.id.tve_QuestionNumber);
            score=(TextView) findViewById(R.id.tve_ScoreL);
        }catch (Exception e){Toast.makeText(this, "Initializetools Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();}
    }

    /**
     * Loads ten random expert questions into the ten panels' views. It runs initializeTools first
     * so the view fields are set whichever path calls it; here it is reached from the start
     * dialog's button.
     */
    private void getQuestions()
    {
        try {
            initializeTools();
            SQLiteDatabase db;
            db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
            // Creating the table if missing means an empty database yields no rows instead of an
            // SQL error.
            db.execSQL("CREATE TABLE IF NOT EXISTS tbl_questions(question VHARCHAR, answer VHARCHAR, category VHARCHAR, difficulty VHARCHAR);");
            // random() shuffles the matching rows and LIMIT 10 keeps at most ten, so each game
            // gets a different set or order when enough expert rows exist.
            Cursor c=db.rawQuery("SELECT * FROM tbl_questions WHERE difficulty = 'expert' ORDER BY random() LIMIT 10;", null);
            // With no rows, nothing is filled. The round needs at least ten expert rows: with
            // fewer, a getString past the last row throws, the catch shows a toast and the later
            // panels stay unfilled.
            if(c.moveToFirst())
            {
                // Column indexes follow the CREATE statement's order: 0 question, 1 answer, 2
                // category; difficulty is not read.
                question1.setText(c.getString(0));
                correctanswer1.setText(c.getString(1));
                // The category is shown with a "Category: " prefix, while the answer sits in its
                // own view for the watchers to compare against.
                category1.setText("Category: "+c.getString(2));

                c.moveToNext();
                question2.setText(c.getString(0));
                correctanswer2.setText(c.getString(1));
                category2.setText("Category: "+c.getString(2));

                c.moveToNext();
                question3.setText(c.getString(0));
                correctanswer3.setText(c.getString(1));
                category3.setText("Category: "+c.getString(2));

                c.moveToNext();
                question4.setText(c.getString(0));
                correctanswer4.setText(c.getString(1));
                category4.setText("Category: "+c.getString(2));

                c.moveToNext();
                question5.setText(c.getString(0));
                correctanswer5.setText(c.getString(1));
                category5.setText("Category: "+c.getString(2));

                c.moveToNext();
                question6.setText(c.getString(0));
                correctanswer6.setText(c.getString(1));
                category6.setText("Category: "+c.getString(2));

                c.moveToNext();
                question7.setText(c.getString(0));
                correctanswer7.setText(c.getString(1));
                category7.setText("Category: "+c.getString(2));

                c.moveToNext();
                question8.setText(c.getString(0));
                correctanswer8.setText(c.getString(1));
                category8.setText("Category: "+c.getString(2));

                c.moveToNext();
                question9.setText(c.getString(0));
                correctanswer9.setText(c.getString(1));
                category9.setText("Category: "+c.getString(2));

                c.moveToNext();
                question10.setText(c.getString(0));
                correctanswer10.setText(c.getString(1));
                category10.setText("Category: "+c.getString(2));
            }
            c.close();
            db.close();
        }catch (Exception e){Toast.makeText(this, "getQuestionError: "+e.getMessage(), Toast.LENGTH_LONG).show();}
    }

    /**
     * Shown from onCreate before any timer runs. "Let's Go!" starts the round; "Cancel" returns to
     * BrainLevels.
     */
    public void showDialog(){
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_menu_info_details)
                    .setTitle("Instruction")
                    .setMessage("You will be given 10 questions and you need to answer it correctly to proceed to next question. Ready?")
                    .setPositiveButton("Let's Go!", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {
                        // Asks for the soft keyboard on the first answer field so typing can begin
                        // at once.
                        InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        mgr.showSoftInput(answer1, InputMethodManager.SHOW_IMPLICIT);
                        // startStop builds and starts the main timer from the full timeleft of
                        // 25200 ms; the question views are then filled.
                        startStop();
                        getQuestions();
                    }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {
                        // Leaves the level: opens BrainLevels with the given transition and
                        // finishes this activity so Back does not return to it.
                        Intent intent=new Intent(Expert.this,BrainLevels.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
                        finish();
                    }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            // Not cancelable, so the player must pick a button; Back and taps outside do not
            // dismiss it.
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            Toast.makeText(Expert.this, "showDialog Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends the round. The message copies the score text at the moment the dialog is built.
     */
    public void showDialogFinished(){
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_menu_info_details)
                    .setTitle("Game Over")
                    .setMessage("Game Completed. Your score is: "+score.getText().toString()+".")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int which) {
                        // The only button returns to BrainLevels and finishes this activity.
                        Intent intent=new Intent(Expert.this,BrainLevels.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
                        finish();
                    }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            Toast.makeText(Expert.this, "showDialog Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the stored expert high score when the current one is larger. Both values are kept
     * as text and compared as ints.
     */
    private void saveScore(){
        initializeTools();
        SQLiteDatabase db;
        db=openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        // Creating the table if missing keeps the SELECT valid on a fresh database.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_score(level VHARCHAR, highscore VARCHAR, state VARCHAR);");
        Cursor c=db.rawQuery("SELECT * FROM tbl_score WHERE level = 'expert' ", null);
        // Only updates an existing 'expert' row; when none exists, nothing is written.
        if(c.moveToFirst()) {
            // Column 1 is highscore in the CREATE order. Example: stored "900" and current "1050"
            // give 1050 > 900, so the row becomes "1050"; an equal score leaves it unchanged.
            if(Integer.parseInt(score.getText().toString())>Integer.parseInt(c.getString(1))) {
                db.execSQL("UPDATE tbl_score SET highscore = '" + score.getText().toString()+"' WHERE level = 'expert';");
            }
        }
        c.close();
        db.close();
    }

    /**
     * Adds points for a correct answer from the seconds still shown in the time view, so it must
     * run before that view is reset to "20".
     */
    private void addScore(){
        // The local time and score shadow the fields of the same names; this.time and this.score
        // are the views.
        String time=this.time.getText().toString();
        int score=Integer.parseInt(this.score.getText().toString());
        // From 20 down to 10 seconds the bonus is 50 plus 5 per second: "20" adds 150, "13" adds
        // 115, "10" adds 100.
        if (time.equals("20")){
            score=score+150;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("19")){
            score=score+145;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("18")){
            score=score+140;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("17")){
            score=score+135;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("16")){
            score=score+130;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("15")){
            score=score+125;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("14")){
            score=score+120;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("13")){
            score=score+115;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("12")){
            score=score+110;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("11")){
            score=score+105;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("10")){
            score=score+100;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("9")){
            // Below 10 seconds the bonus is 10 per second: "9" adds 90, "1" adds 10. Any other
            // text, such as "0", matches no branch and adds nothing.
            score=score+90;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("8")){
            score=score+80;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("7")){
            score=score+70;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("6")){
            score=score+60;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("5")){
            score=score+50;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("4")){
            score=score+40;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("3")){
            score=score+30;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("2")){
            score=score+20;
            String num=Integer.toString(score);
            this.score.setText(num);
        }else if (time.equals("1")){
            score=score+10;
            String num=Integer.toString(score);
            this.score.setText(num);
        }
    }

    /**
     * Sets up the layout, finds the views, shows the start dialog and attaches the watchers that
     * drive the game; no timer starts here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_expert);
        try {
            initializeTools();
            // time is found here rather than in initializeTools, and before the watcher below is
            // attached to it.
            time=(TextView) findViewById(R.id.tve_Timer);
            showDialog();

            // Watches the countdown display for "0", which marks a timeout; every other value is
            // ignored.
            time.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (Expert.this.time.getText().toString().equals("0")){
                        // pauseTime is set before startStop2 so the new pause timer has three
                        // ticks of red marking to count.
                        pauseTime=3;
                        startStop2();
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            // Each answer watcher runs on every edit, so the check fires the moment the typed text
            // equals the answer; a near miss just waits for more typing.
            answer1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { try{
                    initializeTools();
                    // Both sides are lowercased with the default locale, so case is ignored but
                    // spaces and punctuation must match exactly. Example: "Hash" typed against
                    // "hash" matches.
                    if(answer1.getText().toString().toLowerCase().equals(correctanswer1.getText().toString().toLowerCase())){
                            // Stops the current countdown before scoring and restarting it.
                            timer.cancel();
                            // addScore reads the seconds still on screen, so it must come before
                            // time is set back to "20".
                            addScore();
                            // Green marks the solved answer; the panels are then swapped so only
                            // the next question stays visible.
                            answer1.setBackgroundColor(Color.GREEN);
                            ll1.setVisibility(View.INVISIBLE);
                            ll2.setVisibility(View.VISIBLE);
                            // Resetting to "20" with initial back at 11 lets the first tick of the
                            // restarted timer hold "20" before counting down.
                            time.setText("20");
                            initial=11;
                            // start() on the existing timer restarts it from the length it was
                            // built with, not from the field timeleft, so timeleft needs no reset
                            // on this path.
                            timer.start();
                    }
                }catch (Exception e){Toast.makeText(Expert.this, "answer1Error: "+e.getMessage(), Toast.LENGTH_LONG).show();}
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            answer2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { try{
                    initializeTools();
                    if(answer2.getText().toString().toLowerCase().equals(correctanswer2.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer2.setBackgroundColor(Color.GREEN);
                            ll2.setVisibility(View.INVISIBLE);
                            ll3.setVisibility(View.VISIBLE);
                            time.setText("20");
                            initial=11;
                            timer.start();
                    }
                }catch (Exception e){Toast.makeText(Expert.this, "answer2Error: "+e.getMessage(), Toast.LENGTH_LONG).show();}
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            answer3.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { try{
                    initializeTools();
                    if(answer3.getText().toString().toLowerCase().equals(correctanswer3.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer3.setBackgroundColor(Color.GREEN);
                            ll3.setVisibility(View.INVISIBLE);
                            ll4.setVisibility(View.VISIBLE);
                            time.setText("20");
                            initial=11;
                            timer.start();
                    }
                }catch (Exception e){Toast.makeText(Expert.this, "answer2Error: "+e.getMessage(), Toast.LENGTH_LONG).show();}
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            answer4.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { try{
                    initializeTools();
                    if(answer4.getText().toString().toLowerCase().equals(correctanswer4.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer4.setBackgroundColor(Color.GREEN);
                            ll4.setVisibility(View.INVISIBLE);
                            ll5.setVisibility(View.VISIBLE);
                            time.setText("20");
                            initial=11;
                            timer.start();
                    }
                }catch (Exception e){Toast.makeText(Expert.this, "answer2Error: "+e.getMessage(), Toast.LENGTH_LONG).show();}
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            answer5.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { try{
                    initializeTools();
                    if(answer5.getText().toString().toLowerCase().equals(correctanswer5.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer5.setBackgroundColor(Color.GREEN);
                            ll5.setVisibility(View.INVISIBLE);
                            ll6.setVisibility(View.VISIBLE);
                            time.setText("20");
                            initial=11;
                            timer.start();
                    }
                }catch (Exception e){Toast.makeText(Expert.this, "answer2Error: "+e.getMessage(), Toast.LENGTH_LONG).show();}
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            answer6.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { try{
                    initializeTools();
                    if(answer6.getText().toString().toLowerCase().equals(correctanswer6.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer6.setBackgroundColor(Color.GREEN);
                            ll6.setVisibility(View.INVISIBLE);
                            ll7.setVisibility(View.VISIBLE);
                            time.setText("20");
                            initial=11;
                            timer.start();
                    }
                }catch (Exception e){Toast.makeText(Expert.this, "answer2Error: "+e.getMessage(), Toast.LENGTH_LONG).show();}
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            answer7.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { try{
                    initializeTools();
                    if(answer7.getText().toString().toLowerCase().equals(correctanswer7.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer7.setBackgroundColor(Color.GREEN);
                            ll7.setVisibility(View.INVISIBLE);
                            ll8.setVisibility(View.VISIBLE);
                            time.setText("20");
                            initial=11;
                            timer.start();
                    }
                }catch (Exception e){Toast.makeText(Expert.this, "answer2Error: "+e.getMessage(), Toast.LENGTH_LONG).show();}
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            answer8.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { try{
                    initializeTools();
                    if(answer8.getText().toString().toLowerCase().equals(correctanswer8.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer8.setBackgroundColor(Color.GREEN);
                            ll8.setVisibility(View.INVISIBLE);
                            ll9.setVisibility(View.VISIBLE);
                            time.setText("20");
                            initial=11;
                            timer.start();
                    }
                }catch (Exception e){Toast.makeText(Expert.this, "answer2Error: "+e.getMessage(), Toast.LENGTH_LONG).show();}
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            answer9.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { try{
                    initializeTools();
                    if(answer9.getText().toString().toLowerCase().equals(correctanswer9.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer9.setBackgroundColor(Color.GREEN);
                            ll9.setVisibility(View.INVISIBLE);
                            ll10.setVisibility(View.VISIBLE);
                            time.setText("20");
                            initial=11;
                            timer.start();
                    }
                }catch (Exception e){Toast.makeText(Expert.this, "answer2Error: "+e.getMessage(), Toast.LENGTH_LONG).show();}
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            answer10.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) { try{
                    initializeTools();
                    // The tenth answer has no next panel: instead of restarting the timer, a match
                    // ends the game.
                    if(answer10.getText().toString().toLowerCase().equals(correctanswer10.getText().toString().toLowerCase())){
                        timer.cancel();
                        addScore();
                        answer10.setBackgroundColor(Color.GREEN);
                        ll10.setVisibility(View.INVISIBLE);
                        showDialogFinished();
                        // Writes the final score to tbl_score only if it beats the stored expert
                        // high score.
                        saveScore();
                        InputMethodManager inputmethodmanager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Any view in this window gives a usable token, so answer1's is used to
                        // hide the keyboard.
                        inputmethodmanager.hideSoftInputFromWindow(answer1.getWindowToken(), 0);
                    }
                }catch (Exception e){Toast.makeText(Expert.this, "answer2Error: "+e.getMessage(), Toast.LENGTH_LONG).show();}
                }
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }catch (Exception e){Toast.makeText(this, "OnCreate Error: "+e.getMessage(), Toast.LENGTH_LONG).show();}
    }

    /**
     * Toggles the pause timer: cancels it if timerRunning2 is set, otherwise builds and starts a
     * new one.
     */
    private void startStop2(){
        try {
            if (timerRunning2) {
                stopTimer2();
            } else {
                startTimer2();
            }
        } catch (Exception e) {
            Toast.makeText(Expert.this, "startStopError: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the timeout pause from timeleft2. Each tick lowers pauseTime through updateTimer2 and
     * marks the answer red; the tick that brings pauseTime to 0 opens the next panel and restarts
     * the main countdown.
     */
    private void startTimer2(){
        try {
            initializeTools();
            // 3000 ms at 1000 ms per tick.
            timer2=new CountDownTimer(timeleft2,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    // A right answer typed in this pause has already moved on and reset the
                    // display, so the pause ends here, and the next one runs its full three seconds.
                    if (!time.getText().toString().equals("0")){
                        cancel();
                        timeleft2=3000;
                        return;
                    }
                    // Stored so the next pause is built from it; every exit path below resets it
                    // to 3000.
                    timeleft2=millisUntilFinished;
                    updateTimer2();

                    // Trace: a pause starts with pauseTime 3; ticks take it to 2, 1 and then 0,
                    // and on that third tick this branch advances.
                    if (pauseTime<=0){
                        if(ll1.getVisibility()==View.VISIBLE){
                            // A transparent background clears the red marking before the panel
                            // is hidden.
                            answer1.setBackgroundColor(Color.TRANSPARENT);
                            ll1.setVisibility(View.INVISIBLE);
                            ll2.setVisibility(View.VISIBLE);
                            // Resets for the next question: initial 11 and "20" so the first tick
                            // holds the display, and pauseTime 3 for the next timeout.
                            initial=11;
                            pauseTime=3;
                            time.setText("20");
                            // timeleft must be reset because startStop builds a new main timer
                            // from it, and each tick has shrunk it; left as is, the next question
                            // would get only the milliseconds the old timer had left.
                            timeleft=25200;
                            timeleft2=3000;
                            // Starts a new main timer; the old one was cancelled by stopTimer once
                            // the display reached 0.
                            startStop();
                        }else if(ll2.getVisibility()==View.VISIBLE){
                            answer2.setBackgroundColor(Color.TRANSPARENT);
                            ll2.setVisibility(View.INVISIBLE);
                            ll3.setVisibility(View.VISIBLE);
                            initial=11;
                            pauseTime=3;
                            time.setText("20");
                            timeleft=25200;
                            timeleft2=3000;
                            startStop();
                        }else if(ll3.getVisibility()==View.VISIBLE){
                            answer3.setBackgroundColor(Color.TRANSPARENT);
                            ll3.setVisibility(View.INVISIBLE);
                            ll4.setVisibility(View.VISIBLE);
                            initial=11;
                            pauseTime=3;
                            time.setText("20");
                            timeleft=25200;
                            timeleft2=3000;
                            startStop();
                        }else if(ll4.getVisibility()==View.VISIBLE){
                            answer4.setBackgroundColor(Color.TRANSPARENT);
                            ll4.setVisibility(View.INVISIBLE);
                            ll5.setVisibility(View.VISIBLE);
                            initial=11;
                            pauseTime=3;
                            time.setText("20");
                            timeleft=25200;
                            timeleft2=3000;
                            startStop();
                        }else if(ll5.getVisibility()==View.VISIBLE){
                            answer5.setBackgroundColor(Color.TRANSPARENT);
                            ll5.setVisibility(View.INVISIBLE);
                            ll6.setVisibility(View.VISIBLE);
                            initial=11;
                            pauseTime=3;
                            time.setText("20");
                            timeleft=25200;
                            timeleft2=3000;
                            startStop();
                        }else if(ll6.getVisibility()==View.VISIBLE){
                            answer6.setBackgroundColor(Color.TRANSPARENT);
                            ll6.setVisibility(View.INVISIBLE);
                            ll7.setVisibility(View.VISIBLE);
                            initial=11;
                            pauseTime=3;
                            time.setText("20");
                            timeleft=25200;
                            timeleft2=3000;
                            startStop();
                        }else if(ll7.getVisibility()==View.VISIBLE){
                            answer7.setBackgroundColor(Color.TRANSPARENT);
                            ll7.setVisibility(View.INVISIBLE);
                            ll8.setVisibility(View.VISIBLE);
                            initial=11;
                            pauseTime=3;
                            time.setText("20");
                            timeleft=25200;
                            timeleft2=3000;
                            startStop();
                        }else if(ll8.getVisibility()==View.VISIBLE){
                            answer8.setBackgroundColor(Color.TRANSPARENT);
                            ll8.setVisibility(View.INVISIBLE);
                            ll9.setVisibility(View.VISIBLE);
                            initial=11;
                            pauseTime=3;
                            time.setText("20");
                            timeleft=25200;
                            timeleft2=3000;
                            startStop();
                        }else if(ll9.getVisibility()==View.VISIBLE){
                            answer9.setBackgroundColor(Color.TRANSPARENT);
                            ll9.setVisibility(View.INVISIBLE);
                            ll10.setVisibility(View.VISIBLE);
                            initial=11;
                            pauseTime=3;
                            time.setText("20");
                            timeleft=25200;
                            timeleft2=3000;
                            startStop();
                        }else if(ll10.getVisibility()==View.VISIBLE){
                            answer10.setBackgroundColor(Color.TRANSPARENT);
                            Toast.makeText(Expert.this, "Finished", Toast.LENGTH_SHORT).show();
                            showDialogFinished();
                            saveScore();
                        }
                    }
                }
                @Override
                public void onFinish() {
                }
            }.start();
        }catch (Exception e){Toast.makeText(this, "stopTimerError: "+e.getMessage(), Toast.LENGTH_SHORT).show();}
    }

    /**
     * Cancels the pause timer; a failure, such as no timer built yet, is shown as a toast.
     */
    private void stopTimer2(){
        try{
            timer2.cancel();
        }catch (Exception e){Toast.makeText(this, "startTimerError: "+e.getMessage(), Toast.LENGTH_LONG).show();}
    }

    /**
     * Called on each pause tick. While pauseTime is above 0 it lowers it by one and paints the
     * current answer field red; at 0 it only cancels the main timer.
     */
    public void updateTimer2(){
        try {
            if(pauseTime==0){
                stopTimer();
            }else {
                // Example: 3 becomes 2 on the first tick and the field turns red; it stays red
                // until the advance in startTimer2 clears it.
                pauseTime--;
                if (ll1.getVisibility() == View.VISIBLE) {
                    answer1.setBackgroundColor(Color.RED);
                }else if(ll2.getVisibility() == View.VISIBLE){
                    answer2.setBackgroundColor(Color.RED);
                }else if(ll3.getVisibility() == View.VISIBLE){
                    answer3.setBackgroundColor(Color.RED);
                }else if(ll4.getVisibility() == View.VISIBLE){
                    answer4.setBackgroundColor(Color.RED);
                }else if(ll5.getVisibility() == View.VISIBLE){
                    answer5.setBackgroundColor(Color.RED);
                }else if(ll5.getVisibility() == View.VISIBLE){
                    answer5.setBackgroundColor(Color.RED);
                }else if(ll6.getVisibility() == View.VISIBLE){
                    answer6.setBackgroundColor(Color.RED);
                }else if(ll7.getVisibility() == View.VISIBLE){
                    answer7.setBackgroundColor(Color.RED);
                }else if(ll8.getVisibility() == View.VISIBLE){
                    answer8.setBackgroundColor(Color.RED);
                }else if(ll9.getVisibility() == View.VISIBLE){
                    answer9.setBackgroundColor(Color.RED);
                }else if(ll10.getVisibility() == View.VISIBLE){
                    answer10.setBackgroundColor(Color.RED);
                }
            }
        }catch (Exception e){Toast.makeText(this, "updateTimer2 Error: "+e.getMessage(), Toast.LENGTH_SHORT).show();}
    }

    /**
     * Toggles the main countdown: cancels it if timerRunning is set, otherwise builds and starts a
     * new one from timeleft.
     */
    private void startStop(){
        try {
            if (timerRunning) {
                stopTimer();
            } else {
                startTimer();
            }
        } catch (Exception e) {
            Toast.makeText(Expert.this, "startStopError: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a fresh main timer on each call and stores it in the field, so later timer.cancel and
     * timer.start act on this newest one.
     */
    private void startTimer(){
        try {
            initializeTools();
            // 1200 ms per tick; see timeleft for how 25200 ms maps onto the 20-second display.
            timer=new CountDownTimer(timeleft,1200){
                @Override
                public void onTick(long millisUntilFinished) {
                    // Kept so the next timer built by startTimer starts from it; the advance in
                    // startTimer2 sets it back to 25200 first.
                    timeleft=millisUntilFinished;
                    updateTimer();

                    // Shows the position of the first visible panel, "1/10" to "10/10", refreshed
                    // on every tick.
                    if(ll1.getVisibility()==View.VISIBLE){
                        questionNumber.setText("1/10");
                    }else if(ll2.getVisibility()==View.VISIBLE){
                        questionNumber.setText("2/10");
                    }else if(ll3.getVisibility()==View.VISIBLE){
                        questionNumber.setText("3/10");
                    }else if(ll4.getVisibility()==View.VISIBLE){
                        questionNumber.setText("4/10");
                    }else if(ll5.getVisibility()==View.VISIBLE){
                        questionNumber.setText("5/10");
                    }else if(ll6.getVisibility()==View.VISIBLE){
                        questionNumber.setText("6/10");
                    }else if(ll7.getVisibility()==View.VISIBLE){
                        questionNumber.setText("7/10");
                    }else if(ll8.getVisibility()==View.VISIBLE){
                        questionNumber.setText("8/10");
                    }else if(ll9.getVisibility()==View.VISIBLE){
                        questionNumber.setText("9/10");
                    }else if(ll10.getVisibility()==View.VISIBLE){
                        questionNumber.setText("10/10");
                    }
                }
                @Override
                public void onFinish() { }
            }.start();
        }catch (Exception e){Toast.makeText(this, "stopTimerError: "+e.getMessage(), Toast.LENGTH_SHORT).show();}
    }

    /**
     * Cancels the main timer; if none exists yet the exception becomes a toast.
     */
    private void stopTimer(){
        try{
            timer.cancel();
        }catch (Exception e){Toast.makeText(this, "startTimerError: "+e.getMessage(), Toast.LENGTH_LONG).show();}
    }

    /**
     * Lowers the displayed seconds by one per tick. The display, not the timer's own remaining
     * time, is the countdown, so it continues from whatever number is shown after a pause or
     * restart.
     */
    public void updateTimer(){
        try {

                String timeleftText=time.getText().toString();
                // This local timeleft is the shown seconds and hides the millisecond field of the
                // same name. Non-numeric text throws and is caught below.
                int timeleft=Integer.parseInt(timeleftText);

                // the first tick after a reset keeps "20" on screen
                if (timeleftText.equals("20") && initial==11) {
                    initial--;
                }else if (timeleft <= 0) {
                    stopTimer();
                } else {
                    // Writing "0" here fires the time watcher, which starts the pause.
                    timeleft--;
                    String numberConverted=Integer.toString(timeleft);
                    time.setText(numberConverted);
                }

        }catch (Exception e){Toast.makeText(this, "updateTimerError: "+e.getMessage(), Toast.LENGTH_SHORT).show();}
    }

    /**
     * Back pauses the game instead of leaving: super is not called, the countdown stops and a
     * dialog asks whether to quit.
     */
    @Override
    public void onBackPressed() {
        try {

            // Only the main timer is cancelled; the display keeps its number while the dialog is
            // open.
            timer.cancel();

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_menu_info_details)
                    .setTitle("Paused")
                    .setMessage("Exit Game? It will never be recorded.")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        // Quitting goes to BrainLevels without calling saveScore, so the round is
                        // not recorded, as the message says.
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent=new Intent(Expert.this,BrainLevels.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
                            finish();
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Restarts the same timer from the length it was built with; since
                            // updateTimer counts down the display, the shown seconds resume from
                            // where they stopped.
                            timer.start();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
            Toast.makeText(Expert.this, "showDialog Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
