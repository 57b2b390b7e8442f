/*
 * Runs one timed round of ten "light" quiz questions. It loads a random set of questions from the
 * local SQLite database into ten prepared rows, and the row that is visible marks the current
 * question. The text of the `time` view is the state the two timers share. The main countdown
 * lowers it from 10 to 0, and its watcher starts a three-step pause when it reads "0". The pause
 * paints the answer red and then skips to the next row. A case-insensitive match in an answer
 * field adds points for the seconds left and moves on. The last question shows the final score and
 * may raise the stored high score.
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

public class Light extends AppCompatActivity
{
    /**
     * Ten parallel slots for each kind of view: index n in every group belongs to question n, and
     * those views sit inside row container lln.
     */
    private TextView category1, category2, category3, category4, category5,category6,category7,category8,category9,category10;
    private TextView question1, question2, question3, question4, question5,question6,question7,question8,question9,question10;
    private TextView answer1, answer2, answer3, answer4, answer5, answer6,answer7,answer8,answer9,answer10;
    /**
     * These hold the expected answers that the answer watchers compare against, filled by
     * getQuestions.
     */
    private TextView correctanswer1, correctanswer2, correctanswer3, correctanswer4, correctanswer5, correctanswer6, correctanswer7, correctanswer8, correctanswer9, correctanswer10;
    /**
     * Row visibility is the only record of which question is current; onTick, updateTimer2 and
     * startTimer2 each scan ll1 to ll10 in order and act on the first visible one.
     */
    private LinearLayout ll1, ll2, ll3, ll4, ll5,ll6,ll7,ll8,ll9,ll10;
    /**
     * time is looked up in onCreate, not in initializeTools; its text is the countdown value the
     * timers and watchers read and write.
     */
    private TextView time, questionNumber, score;
    private CountDownTimer timer, timer2;
    /**
     * Duration of the next main countdown; 13200 = 11 × 1200, one tick that only consumes the
     * initial flag plus ten ticks that take the display from 10 to 0. Each tick overwrites it with
     * the remaining time, so it must be set back to 13200 before startTimer builds a new timer.
     */
    private long timeleft = 13200;
    private boolean timerRunning, timerRunning2;
    /**
     * Number of red pause steps still to run; the time watcher and each skip set it to 3, and
     * updateTimer2 lowers it by one per tick.
     */
    private int pauseTime;
    /**
     * Duration of the next pause timer, ticking every 1000 ms; ticks overwrite it, so each path
     * that ends a pause sets it back to 3000.
     */
    private long timeleft2 = 3000;
    /**
     * While this is 11 and the display shows "10", the next main tick leaves the display alone and
     * drops this to 10; every reset of the display to "10" sets it back to 11.
     */
    private int initial = 11;

    /**
     * Starts the game service only when tbl_volume has a row with status 'volume'; an empty table,
     * including on first run, leaves the service stopped.
     */
    private void checkvolumeStatus2() {
        SQLiteDatabase db;
        db = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);

        // Creating the table if it is absent keeps the SELECT below from failing on a fresh
        // database.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");//create table
        Cursor c = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);
        if (c.moveToFirst()) {
            startService(new Intent(this, game.class));
        } else {
            stopService(new Intent(this, game.class));
        }
        c.close();
        db.close();
    }

    @Override
    protected void onPause()
    {
        // Paired with onResume: the service stops on every pause and is restarted on resume only
        // if the stored status allows it.
        super.onPause();
        stopService(new Intent(this,game.class));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // checkvolumeStatus2 rereads the setting each time, so a change made in another screen
        // takes effect on return.
        checkvolumeStatus2();
    }
    /**
     * Binds the per-question fields by id. Nearly every handler calls it first; repeated calls
     * look up the same ids again and assign the same views. A failure only shows a toast and
     * leaves the fields as they were.
     */
    private void initializeTools()
    {
        try
        {

            category1 = (TextView) findViewById(R.id.tv_Category1);
            category2 = (TextView) findViewById(R.id.tv_Category2);
            category3 = (TextView) findViewById(R.id.tv_Category3);
            category4 = (TextView) findViewById(R.id.tv_Category4);
            category5 = (TextView) findViewById(R.id.tv_Category5);
            category6 = (TextView) findViewById(R.id.tv_Category6);
            category7 = (TextView) findViewById(R.id.tv_Category7);
            category8 = (TextView) findViewById(R.id.tv_Category8);
            category9 = (TextView) findViewById(R.id.tv_Category9);
            category10 = (TextView) findViewById(R.id.tv_Category10);

            question1 = (TextView) findViewById(R.id.tv_Question1);
            question2 = (TextView) findViewById(R.id.tv_Question2);
            question3 = (TextView) findViewById(R.id.tv_Question3);
            question4 = (TextView) findViewById(R.id.tv_Question4);
            question5 = (TextView) findViewById(R.id.tv_Question5);
            question6 = (TextView) findViewById(R.id.tv_Question6);
            question7 = (TextView) findViewById(R.id.tv_Question7);
            question8 = (TextView) findViewById(R.id.tv_Question8);
            question9 = (TextView) findViewById(R.id.tv_Question9);
            question10 = (TextView) findViewById(R.id.tv_Question10);

            correctanswer1 = (TextView) findViewById(R.id.tv_CorrectAnswer1);
            correctanswer2 = (TextView) findViewById(R.id.tv_CorrectAnswer2);
            correctanswer3 = (TextView) findViewById(R.id.tv_CorrectAnswer3);
            correctanswer4 = (TextView) findViewById(R.id.tv_CorrectAnswer4);
            correctanswer5 = (TextView) findViewById(R.id.tv_CorrectAnswer5);
            correctanswer6 = (TextView) findViewById(R.id.tv_CorrectAnswer6);
            correctanswer7 = (TextView) findViewById(R.id.tv_CorrectAnswer7);
            correctanswer8 = (TextView) findViewById(R.id.tv_CorrectAnswer8);
            correctanswer9 = (TextView) findViewById(R.id.tv_CorrectAnswer9);
            correctanswer10 = (TextView) findViewById(R.id.tv_CorrectAnswer10);

            ll1 = (LinearLayout) findViewById(R.id.ll_one);
            ll2 = (LinearLayout) findViewById(R.id.ll_two);
            ll3 = (LinearLayout) findViewById(R.id.ll_three);
            ll4 = (LinearLayout) findViewById(R.id.ll_four);
            ll5 = (LinearLayout) findViewById(R.id.ll_five);
            ll6 = (LinearLayout) findViewById(R.id.ll_six);
            ll7 = (LinearLayout) findViewById(R.id.ll_seven);
            ll8 = (LinearLayout) findViewById(R.id.ll_eight);
            ll9 = (LinearLayout) findViewById(R.id.ll_nine);
            ll10 = (LinearLayout) findViewById(R.id.ll_ten);

            answer1 = (TextView) findViewById(R.id.et_Answer1);
            answer2 = (TextView) findViewById(R.id.et_Answer2);
            answer3 = (TextView) findViewById(R.id.et_Answer3);
            answer4 = (TextView) findViewById(R.id.et_Answer4);
            answer5 = (TextView) findViewById(R.id.et_Answer5);
            answer6 = (TextView) findViewById(R.id.et_Answer6);
            answer7 = (TextView) findViewById(R.id.et_Answer7);
            answer8 = (TextView) findViewById(R.id.et_Answer8);
            answer9 = (TextView) findViewById(R.id.et_Answer9);
            answer10 = (TextView) findViewById(R.id.et_Answer10);

            questionNumber = (TextView) findViewById(R.id.tv_QuestionNumber);
            score = (TextView) findViewById(R.id.tv_ScoreL);
        }
        catch(Exception error)
        {
            Toast.makeText(this, "Initializetools Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Fills the ten slots from the database. It runs from the start dialog's positive button,
     * right after the main countdown is started.
     */
    private void getQuestions()
    {
        try
        {
            initializeTools();

            SQLiteDatabase myDB = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);

            myDB.execSQL("CREATE TABLE IF NOT EXISTS tbl_questions(question VHARCHAR, answer VHARCHAR, category VHARCHAR, difficulty VHARCHAR);");
            // random() with LIMIT 10 gives a different set each round. Columns are read by
            // position below (0 question, 1 answer, 2 category), so they follow the table's column
            // order under SELECT *.
            Cursor c = myDB.rawQuery("SELECT * FROM tbl_questions WHERE difficulty = 'light' ORDER BY random() LIMIT 10;", null);
            // With no matching rows nothing is filled and every slot keeps its layout text. With
            // fewer than ten rows, a later getString reads past the end, throws, and jumps to the
            // catch, leaving the remaining slots unfilled.
            if (c.moveToFirst())
            {
                question1.setText(c.getString(0));
                correctanswer1.setText(c.getString(1));
                category1.setText("Category: " + c.getString(2));
                // The moveToNext result is not checked; each following block assumes another row
                // exists.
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
            myDB.close();
        }
        catch(Exception error)
        {
            Toast.makeText(this, "getQuestionError: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Start prompt shown from onCreate. Let's Go starts the round, and Cancel leaves for
     * BrainLevels.
     */
    public void showDialog()
    {
        try
        {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setIcon(android.R.drawable.ic_menu_info_details);
            adb.setTitle("Instruction");
            adb.setMessage("You will be given 10 questions and you need to answer it correctly to proceed to next question. Ready?");
            adb.setPositiveButton("Let's Go!", new AlertDialog.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // Asks for the keyboard for the first answer field, where the round begins.
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(answer1, InputMethodManager.SHOW_IMPLICIT);
                    // startStop runs before getQuestions, but CountDownTimer delivers ticks
                    // through a Handler on this thread, so the first tick runs only after this
                    // click handler, and the question load, return.
                    startStop();
                    getQuestions();
                }
            });
            adb.setNegativeButton("Cancel", new AlertDialog.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // Goes back to the level screen and finishes this activity so it does not stay
                    // under it.
                    Intent intent = new Intent(Light.this, BrainLevels.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
                    Light.this.finish();
                }
            });
            // Without this, back or an outside touch could close the prompt with no timer running
            // and no questions loaded.
            adb.setCancelable(false);
            adb.show();
        }
        catch(Exception error)
        {
            Toast.makeText(this, "showDialog Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds the game-over message from the score text at the moment of the call, so addScore has
     * to run before it. The answer10 path does that.
     */
    public void showDialogFinished()
    {
        try
        {
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setIcon(android.R.drawable.ic_menu_info_details);
            adb.setTitle("Game Over");
            adb.setMessage("Game Completed. Your score is: " + score.getText().toString() + ".");
            adb.setPositiveButton("Ok", new AlertDialog.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    Intent intent = new Intent(Light.this, BrainLevels.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
                    Light.this.finish();
                }
            });
            adb.setCancelable(false);
            adb.show();
        }
        catch(Exception error)
        {
            Toast.makeText(this, "showDialog Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Raises the stored high score for 'light' only when the current score is larger. No row is
     * inserted here, so if no 'light' row exists nothing is written. There is no catch in this
     * method; errors go to the caller's catch.
     */
    private void saveScore()
    {
        initializeTools();

        SQLiteDatabase myDB = openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);

        myDB.execSQL("CREATE TABLE IF NOT EXISTS tbl_score(level VHARCHAR, highscore VARCHAR, state VARCHAR);");
        Cursor c = myDB.rawQuery("SELECT * FROM tbl_score WHERE level = 'light' ", null);
        if (c.moveToFirst())
        {
            // Both values are parsed as ints because they are stored as text. Example: stored
            // "450", current "520" gives 520 > 450, so the row is updated; a string comparison of
            // "90" and "100" would order them the wrong way.
            if (Integer.parseInt(score.getText().toString()) > Integer.parseInt(c.getString(1)) )
            {
                myDB.execSQL("UPDATE tbl_score SET highscore = '" + score.getText().toString() + "' WHERE level = 'light';");
            }
        }
        c.close();
        myDB.close();
    }
    /**
     * Adds ten points for each second still shown: "10" adds 100 down to "1", which adds 10, and
     * "0" or any other text adds nothing. It reads the display, so it must run before a handler
     * resets the display to "10". Example: score "150" with "7" shown becomes "220".
     */
    private void addScore()
    {
        String timeText = time.getText().toString();
        // The score text must be an integer. Otherwise parseInt throws, and only the calling
        // watcher's toast shows.
        int currentScore = Integer.parseInt(score.getText().toString());

        if (timeText.equals("10"))
        {
            currentScore = currentScore+100;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("9"))
        {
            currentScore = currentScore+90;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("8"))
        {
            currentScore = currentScore+80;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("7"))
        {
            currentScore = currentScore+70;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("6"))
        {
            currentScore = currentScore+60;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("5"))
        {
            currentScore = currentScore+50;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("4"))
        {
            currentScore = currentScore+40;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("3"))
        {
            currentScore = currentScore+30;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("2"))
        {
            currentScore = currentScore+20;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("1"))
        {
            currentScore = currentScore+10;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
    }
    /**
     * Binds the views, shows the start prompt and attaches the watchers that drive the round.
     * Nothing times or loads until the prompt's button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light);

        try
        {
            initializeTools();
            time = (TextView) findViewById(R.id.tv_Timer);

            // The dialog's buttons are handled only after onCreate returns, so all watchers below
            // are attached before the round can start.
            showDialog();
            // Switches from the countdown to the red pause. It fires on every change to the
            // display, but only "0" acts, so resets to "10" pass through without effect.
            time.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    if (time.getText().toString().equals("0"))
                    {
                        // Three steps are set before the pause timer starts because updateTimer2
                        // counts this down; the skip happens on the step that reaches 0.
                        pauseTime = 3;
                        // timerRunning2 is not set to true anywhere in this class, so this goes to
                        // startTimer2 and builds a new pause timer.
                        startStop2();
                    }
                }
            });
            // Checks the first answer on every keystroke. The whole field, lowercased, must equal
            // the lowercased expected answer, so partial input or extra spaces never match.
            answer1.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    try
                    {
                        initializeTools();
                        // Example: typing "Bitcoin" when the stored answer is "bitcoin" matches on
                        // the final keystroke and advances at once.
                        if(answer1.getText().toString().toLowerCase().equals(correctanswer1.getText().toString().toLowerCase()))
                        {
                            // The same timer is restarted below. CountDownTimer.start reuses the
                            // duration given when the timer was built, so it runs a full countdown
                            // again without timeleft being reset here.
                            timer.cancel();

                            // Must precede the display reset two lines down, since addScore reads
                            // the remaining seconds from the display.
                            addScore();
                            answer1.setBackgroundColor(Color.GREEN);
                            // Hiding this row and showing the next one is what makes question 2
                            // current for every later visibility scan.
                            ll1.setVisibility(View.INVISIBLE);
                            ll2.setVisibility(View.VISIBLE);
                            // Restoring "10" and initial = 11 makes the restarted timer's first
                            // tick keep 10 on screen before counting.
                            time.setText("10");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch(Exception error)
                    {
                        Toast.makeText(Light.this, "answer1Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Same pattern as answer1, moving from row 2 to row 3.
            answer2.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    try
                    {
                        initializeTools();
                        // A match typed while the display shows "0" during a red pause still
                        // advances, but addScore adds nothing for "0".
                        if(answer2.getText().toString().toLowerCase().equals(correctanswer2.getText().toString().toLowerCase()))
                        {
                            timer.cancel();

                            addScore();
                            answer2.setBackgroundColor(Color.GREEN);
                            ll2.setVisibility(View.INVISIBLE);
                            ll3.setVisibility(View.VISIBLE);
                            time.setText("10");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch(Exception error)
                    {
                        Toast.makeText(Light.this, "answer2Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Same pattern, moving from row 3 to row 4.
            answer3.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    try
                    {
                        initializeTools();
                        if(answer3.getText().toString().toLowerCase().equals(correctanswer3.getText().toString().toLowerCase()))
                        {
                            timer.cancel();

                            addScore();
                            answer3.setBackgroundColor(Color.GREEN);
                            ll3.setVisibility(View.INVISIBLE);
                            ll4.setVisibility(View.VISIBLE);
                            time.setText("10");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch(Exception error)
                    {
                        Toast.makeText(Light.this, "answer2Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Same pattern, moving from row 4 to row 5.
            answer4.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    try
                    {
                        initializeTools();
                        if (answer4.getText().toString().toLowerCase().equals(correctanswer4.getText().toString().toLowerCase()))
                        {
                            timer.cancel();

                            addScore();
                            answer4.setBackgroundColor(Color.GREEN);
                            ll4.setVisibility(View.INVISIBLE);
                            ll5.setVisibility(View.VISIBLE);
                            time.setText("10");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch(Exception error)
                    {
                        Toast.makeText(Light.this, "answer2Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Same pattern, moving from row 5 to row 6.
            answer5.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    try
                    {
                        initializeTools();
                        if(answer5.getText().toString().toLowerCase().equals(correctanswer5.getText().toString().toLowerCase()))
                        {
                            timer.cancel();

                            addScore();
                            answer5.setBackgroundColor(Color.GREEN);
                            ll5.setVisibility(View.INVISIBLE);
                            ll6.setVisibility(View.VISIBLE);
                            time.setText("10");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch(Exception error)
                    {
                        Toast.makeText(Light.this, "answer2Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Same pattern, moving from row 6 to row 7.
            answer6.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    try
                    {
                        initializeTools();
                        if(answer6.getText().toString().toLowerCase().equals(correctanswer6.getText().toString().toLowerCase()))
                        {
                            timer.cancel();

                            addScore();
                            answer6.setBackgroundColor(Color.GREEN);
                            ll6.setVisibility(View.INVISIBLE);
                            ll7.setVisibility(View.VISIBLE);
                            time.setText("10");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch(Exception error)
                    {
                        Toast.makeText(Light.this, "answer2Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Same pattern, moving from row 7 to row 8.
            answer7.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    try
                    {
                        initializeTools();
                        if(answer7.getText().toString().toLowerCase().equals(correctanswer7.getText().toString().toLowerCase()))
                        {
                            timer.cancel();

                            addScore();
                            answer7.setBackgroundColor(Color.GREEN);
                            ll7.setVisibility(View.INVISIBLE);
                            ll8.setVisibility(View.VISIBLE);
                            time.setText("10");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch(Exception error)
                    {
                        Toast.makeText(Light.this, "answer2Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Same pattern, moving from row 8 to row 9.
            answer8.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    try
                    {
                        initializeTools();
                        if(answer8.getText().toString().toLowerCase().equals(correctanswer8.getText().toString().toLowerCase()))
                        {
                            timer.cancel();

                            addScore();
                            answer8.setBackgroundColor(Color.GREEN);
                            ll8.setVisibility(View.INVISIBLE);
                            ll9.setVisibility(View.VISIBLE);
                            time.setText("10");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch(Exception error)
                    {
                        Toast.makeText(Light.this, "answer2Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Same pattern, moving from row 9 to row 10.
            answer9.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    try
                    {
                        initializeTools();
                        if(answer9.getText().toString().toLowerCase().equals(correctanswer9.getText().toString().toLowerCase()))
                        {
                            timer.cancel();

                            addScore();
                            answer9.setBackgroundColor(Color.GREEN);
                            ll9.setVisibility(View.INVISIBLE);
                            ll10.setVisibility(View.VISIBLE);
                            time.setText("10");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch(Exception error)
                    {
                        Toast.makeText(Light.this, "answer2Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
            // Last question: a match ends the round instead of showing another row.
            answer10.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable s)
                {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    try
                    {
                        initializeTools();
                        if (answer10.getText().toString().toLowerCase().equals(correctanswer10.getText().toString().toLowerCase()))
                        {
                            // The timer is not restarted after this cancel, so the countdown stays
                            // stopped once the round ends.
                            timer.cancel();

                            addScore();
                            answer10.setBackgroundColor(Color.GREEN);
                            ll10.setVisibility(View.INVISIBLE);
                            // The dialog only appears after this handler returns, so saveScore
                            // writes the score before the player can press Ok.
                            showDialogFinished();
                            saveScore();
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Every answer field sits in the activity's single window, so
                            // answer1's token is enough to close the keyboard.
                            imm.hideSoftInputFromWindow(answer1.getWindowToken(), 0);
                        }
                    }
                    catch (Exception error)
                    {
                        Toast.makeText(Light.this, "answer2Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
        catch(Exception error)
        {
            Toast.makeText(this, "OnCreate Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Called from the time watcher when the display reaches "0".
     */
    private void startStop2()
    {
        try
        {
            if(timerRunning2)
            {
                stopTimer2();
            }
            else
            {
                startTimer2();
            }
        }
        catch(Exception error)
        {
            Toast.makeText(this, "startStopError: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds a new pause timer from timeleft2 each time, ticking once per second. Each tick paints
     * the current answer red, and the step that drops pauseTime to 0 skips to the next row.
     */
    private void startTimer2()
    {
        try
        {
            initializeTools();
            timer2 = new CountDownTimer(timeleft2,1000)
            {
                public void onTick(long millisUntilFinished)
                {
                    // A right answer typed in this pause has already moved on and reset the
                    // display, so the pause ends here, and the next one runs its full three seconds.
                    if (!time.getText().toString().equals("0"))
                    {
                        cancel();
                        timeleft2 = 3000;
                        return;
                    }
                    // timeleft2 is saved on each tick; the skip branches below set it back to
                    // 3000.
                    timeleft2 = millisUntilFinished;
                    // updateTimer2 lowers pauseTime first, so the check below sees the new value.
                    // Trace: 3 goes to 2, then 1, then 0, and the third tick skips.
                    updateTimer2();
                    if (pauseTime <= 0)
                    {
                        // The first visible row is the timed-out question. It loses its red
                        // background and hands over to the next row, and all counters are reset.
                        if(ll1.getVisibility() == View.VISIBLE) {
                            answer1.setBackgroundColor(Color.TRANSPARENT);
                            ll1.setVisibility(View.INVISIBLE);
                            ll2.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            // Setting "10" fires the time watcher, which ignores it. On its next
                            // tick this pause timer sees a non-"0" display and cancels itself.
                            time.setText("10");
                            // The old main timer left timeleft near 0. Without this reset, the new
                            // timer built by startStop would finish almost at once.
                            timeleft = 13200;
                            timeleft2 = 3000;
                            // startStop builds a new main timer and stores it in timer, so later
                            // cancel and start calls act on this new one.
                            startStop();
                        }
                        else if(ll2.getVisibility() == View.VISIBLE) {
                            answer2.setBackgroundColor(Color.TRANSPARENT);
                            ll2.setVisibility(View.INVISIBLE);
                            ll3.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("10");
                            timeleft = 13200;
                            timeleft2 = 3000;
                            startStop();
                        }
                        else if(ll3.getVisibility() == View.VISIBLE) {
                            answer3.setBackgroundColor(Color.TRANSPARENT);
                            ll3.setVisibility(View.INVISIBLE);
                            ll4.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("10");
                            timeleft = 13200;
                            timeleft2 = 3000;
                            startStop();
                        }
                        else if(ll4.getVisibility() == View.VISIBLE) {
                            answer4.setBackgroundColor(Color.TRANSPARENT);
                            ll4.setVisibility(View.INVISIBLE);
                            ll5.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("10");
                            timeleft = 13200;
                            timeleft2 = 3000;
                            startStop();
                        }
                        else if(ll5.getVisibility() == View.VISIBLE) {
                            answer5.setBackgroundColor(Color.TRANSPARENT);
                            ll5.setVisibility(View.INVISIBLE);
                            ll6.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("10");
                            timeleft = 13200;
                            timeleft2 = 3000;
                            startStop();
                        }
                        else if(ll6.getVisibility() == View.VISIBLE) {
                            answer6.setBackgroundColor(Color.TRANSPARENT);
                            ll6.setVisibility(View.INVISIBLE);
                            ll7.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("10");
                            timeleft = 13200;
                            timeleft2 = 3000;
                            startStop();
                        }
                        else if(ll7.getVisibility() == View.VISIBLE) {
                            answer7.setBackgroundColor(Color.TRANSPARENT);
                            ll7.setVisibility(View.INVISIBLE);
                            ll8.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("10");
                            timeleft = 13200;
                            timeleft2 = 3000;
                            startStop();
                        }
                        else if(ll8.getVisibility() == View.VISIBLE) {
                            answer8.setBackgroundColor(Color.TRANSPARENT);
                            ll8.setVisibility(View.INVISIBLE);
                            ll9.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("10");
                            timeleft = 13200;
                            timeleft2 = 3000;
                            startStop();
                        }
                        else if(ll9.getVisibility() == View.VISIBLE) {
                            answer9.setBackgroundColor(Color.TRANSPARENT);
                            ll9.setVisibility(View.INVISIBLE);
                            ll10.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("10");
                            timeleft = 13200;
                            timeleft2 = 3000;
                            startStop();
                        }
                        else if(ll10.getVisibility() == View.VISIBLE) {
                            answer10.setBackgroundColor(Color.TRANSPARENT);
                            Toast.makeText(Light.this, "Finished", Toast.LENGTH_SHORT).show();
                            showDialogFinished();
                            saveScore();
                        }
                    }
                }

                // All pause logic runs in onTick; nothing happens when the duration runs out.
                public void onFinish() {

                }
            }.start();
        }
        catch(Exception error)
        {
            Toast.makeText(this, "stopTimerError: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Before any pause has started, timer2 is null, and the resulting exception only shows a
     * toast.
     */
    private void stopTimer2()
    {
        try
        {
            timer2.cancel();
        }
        catch(Exception error)
        {
            Toast.makeText(Light.this, "startTimerError: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * One pause step: it lowers pauseTime and paints the current question's answer red. When
     * pauseTime is already 0, it cancels the main timer instead.
     */
    public void updateTimer2()
    {
        try
        {
            // At 0 the red steps are used up, so the main timer is cancelled and no color changes.
            if(pauseTime == 0)
            {
                stopTimer();
            }
            else
            {
                pauseTime = pauseTime-1;
                // Scans the rows in order, like the other visibility checks, to find the current
                // question.
                if(ll1.getVisibility() == View.VISIBLE)
                {
                    answer1.setBackgroundColor(Color.RED);
                }
                else if(ll2.getVisibility() == View.VISIBLE)
                {
                    answer2.setBackgroundColor(Color.RED);
                }
                else if(ll3.getVisibility() == View.VISIBLE)
                {
                    answer3.setBackgroundColor(Color.RED);
                }
                else if(ll4.getVisibility() == View.VISIBLE)
                {
                    answer4.setBackgroundColor(Color.RED);
                }
                else if(ll5.getVisibility() == View.VISIBLE)
                {
                    answer5.setBackgroundColor(Color.RED);
                }
                else if(ll5.getVisibility() == View.VISIBLE)
                {
                    answer5.setBackgroundColor(Color.RED);
                }
                else if(ll6.getVisibility() == View.VISIBLE)
                {
                    answer6.setBackgroundColor(Color.RED);
                }
                else if(ll7.getVisibility() == View.VISIBLE)
                {
                    answer7.setBackgroundColor(Color.RED);
                }
                else if(ll8.getVisibility() == View.VISIBLE)
                {
                    answer8.setBackgroundColor(Color.RED);
                }
                else if(ll9.getVisibility() == View.VISIBLE)
                {
                    answer9.setBackgroundColor(Color.RED);
                }
                else if(ll10.getVisibility() == View.VISIBLE)
                {
                    answer10.setBackgroundColor(Color.RED);
                }
            }
        }
        catch(Exception error)
        {
            Toast.makeText(this, "updateTimer2 Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * timerRunning is not set to true anywhere in this class, so each call builds and starts a new
     * main timer.
     */
    private void startStop()
    {
        try
        {
            if(timerRunning)
            {
                stopTimer();
            }
            else
            {
                startTimer();
            }
        }
        catch(Exception error)
        {
            Toast.makeText(this, "startStopError: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Main countdown for the current question. Its ticks lower the display and keep the
     * question-number label in step with the visible row.
     */
    private void startTimer()
    {
        try
        {
            initializeTools();
            // With a 1200 ms interval, each displayed second lasts 1.2 s of real time, and 11
            // ticks fill the 13200 ms duration.
            timer = new CountDownTimer(timeleft,1200)
            {
                public void onTick(long millisUntilFinished)
                {
                    // The remaining time is kept here only for the next startTimer, which is why
                    // every skip resets timeleft.
                    timeleft = millisUntilFinished;
                    updateTimer();
                    // The label is refreshed on every tick rather than when a row changes, so
                    // after a move it catches up on the next tick.
                    if(ll1.getVisibility() == View.VISIBLE)
                    {
                        questionNumber.setText("1/10");
                    }
                    else if(ll2.getVisibility() == View.VISIBLE)
                    {
                        questionNumber.setText("2/10");
                    }
                    else if(ll3.getVisibility() == View.VISIBLE)
                    {
                        questionNumber.setText("3/10");
                    }
                    else if(ll4.getVisibility() == View.VISIBLE)
                    {
                        questionNumber.setText("4/10");
                    }
                    else if(ll5.getVisibility() == View.VISIBLE)
                    {
                        questionNumber.setText("5/10");
                    }
                    else if(ll6.getVisibility() == View.VISIBLE)
                    {
                        questionNumber.setText("6/10");
                    }
                    else if(ll7.getVisibility() == View.VISIBLE)
                    {
                        questionNumber.setText("7/10");
                    }
                    else if(ll8.getVisibility() == View.VISIBLE)
                    {
                        questionNumber.setText("8/10");
                    }
                    else if(ll9.getVisibility() == View.VISIBLE)
                    {
                        questionNumber.setText("9/10");
                    }
                    else if(ll10.getVisibility() == View.VISIBLE)
                    {
                        questionNumber.setText("10/10");
                    }
                }

                // Empty, because counting ends when updateTimer sees the display at 0 and cancels,
                // or when the duration runs out.
                public void onFinish()
                {

                }
            }.start();
        }
        catch(Exception error)
        {
            Toast.makeText(this, "stopTimerError: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Calling this before Let's Go meets a null timer; the exception only shows a toast.
     */
    private void stopTimer()
    {
        try
        {
            timer.cancel();
        }
        catch(Exception error)
        {
            Toast.makeText(Light.this, "startTimerError: " + error.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * The display text is the counter. It takes one step down per main tick, except for the first
     * tick after a reset.
     */
    public void updateTimer()
    {
        try
        {
            String timeText = time.getText().toString();
            // parseInt runs before the flag check, so a display that is not a number throws, and
            // each such tick only shows a toast.
            int seconds = Integer.parseInt(timeText);
            // the first tick after a reset keeps "10" on screen and only consumes the flag
            if(timeText.equals("10") && initial == 11)
            {
                initial = initial-1;
            }
            else
            {
                // The display already reached 0 on an earlier tick and the pause has started; this
                // cancels the main timer.
                if (seconds <= 0)
                {
                    stopTimer();
                }
                else {
                    // Example: "4" becomes "3". Writing "0" fires the time watcher, which starts
                    // the red pause.
                    seconds = seconds - 1;
                    String newTime = Integer.toString(seconds);
                    time.setText(newTime);
                }
            }
        }
        catch(Exception error)
        {
            Toast.makeText(this, "updateTimerError: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Replaces the default back action with a pause prompt, so back never leaves the screen
     * without confirmation.
     */
    @Override
    public void onBackPressed()
    {
        try
        {
            // Before Let's Go, timer is null, so this throws. Only the catch's toast shows and no
            // prompt opens.
            timer.cancel();

            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setIcon(android.R.drawable.ic_menu_info_details);
            adb.setTitle("Paused");
            adb.setMessage("Exit Game? It will never be recorded.");
            adb.setPositiveButton("Yes", new AlertDialog.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // Leaving here never calls saveScore, so the round's score is not stored.
                    Intent intent = new Intent(Light.this, BrainLevels.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
                    Light.this.finish();
                }
            });
            adb.setNegativeButton("No", new AlertDialog.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // Restarts the same CountDownTimer with its full original duration. The
                    // display keeps its current number and initial keeps its value, so counting
                    // resumes from the number shown. A pause timer in progress is not touched by
                    // the back prompt.
                    timer.start();
                }
            });
            adb.setCancelable(false);
            adb.show();
        }
        catch(Exception error)
        {
            Toast.makeText(this, "showDialog Error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
