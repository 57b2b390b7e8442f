/*
 * Runs a ten-question timed quiz on the medium level. Questions are drawn at random from the local
 * SQLite database into ten panels, and whichever panel is visible marks the current question. A
 * speed countdown lowers the number in the time view from 13 to 0. Typing the stored answer, in
 * any letter case, adds ten points per second still shown and moves to the next panel with a fresh
 * count. When the number reaches 0, a watcher on the time view starts a short pause countdown that
 * paints the answer red and then advances. After the tenth question a Game Over dialog shows the
 * score, and the score replaces the stored medium high score if it is higher.
 */
package com.prilavel.patrickross.cryptoworld;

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

public class Medium extends AppCompatActivity {
    /**
     * Speed countdown for the current question; its ticks drive updateTimer. The answer watchers
     * cancel and restart this same object after each correct answer.
     */
    private CountDownTimer timer;
    /**
     * Pause countdown, started when the shown time becomes 0; its ticks paint the current answer
     * red and then move on to the next question.
     */
    private CountDownTimer timer2;
    /**
     * Read by startStop to choose between cancelling and starting the speed countdown.
     */
    private boolean timerRunning;
    /**
     * Read by startStop2 to choose between cancelling and starting the pause countdown.
     */
    private boolean timerRunning2;
    /**
     * Length in milliseconds used when a speed countdown is built. At 1200 ms per tick, 16800
     * leaves room for 14 ticks: one skipped tick plus thirteen steps that take the shown time from
     * 13 down to 0. Each tick stores the remaining time here, and an advance after a pause sets it
     * back to 16800 before a new countdown is built.
     */
    private long timeleft = 16800;
    /**
     * Length in milliseconds of the pause countdown. Ticks overwrite it with the time left, and it
     * returns to 3000 whenever a pause ends or the question advances.
     */
    private long timeleft2 = 3000;
    /**
     * Pause steps left. It is set to 3 when the shown time hits 0 and lowered by one on each pause
     * tick in updateTimer2; the question advances once it is no longer above 0.
     */
    private int pauseTime;
    /**
     * Flag for skipping the first tick after a reset to 13. updateTimer skips a tick only while
     * this is 11 and lowers it to 10 when it does, and every reset of the countdown sets it back
     * to 11.
     */
    private int initial = 11;
    /**
     * Answer entry fields; each gets a watcher in onCreate that checks the typed text on every
     * change.
     */
    private TextView answer1;
    private TextView answer2;
    private TextView answer3;
    private TextView answer4;
    private TextView answer5;
    private TextView answer6;
    private TextView answer7;
    private TextView answer8;
    private TextView answer9;
    private TextView answer10;
    /**
     * Category labels, filled with "Category: " followed by the row's category column.
     */
    private TextView category1;
    private TextView category2;
    private TextView category3;
    private TextView category4;
    private TextView category5;
    private TextView category6;
    private TextView category7;
    private TextView category8;
    private TextView category9;
    private TextView category10;
    /**
     * Question text views, filled in order from the random rows.
     */
    private TextView question1;
    private TextView question2;
    private TextView question3;
    private TextView question4;
    private TextView question5;
    private TextView question6;
    private TextView question7;
    private TextView question8;
    private TextView question9;
    private TextView question10;
    /**
     * Expected answers, kept as view text. The watchers compare entries against these, so a match
     * can only count after getQuestions has filled them.
     */
    private TextView correctanswer1;
    private TextView correctanswer2;
    private TextView correctanswer3;
    private TextView correctanswer4;
    private TextView correctanswer5;
    private TextView correctanswer6;
    private TextView correctanswer7;
    private TextView correctanswer8;
    private TextView correctanswer9;
    private TextView correctanswer10;
    /**
     * Panels for questions one to ten. Which question is current is held only by which panel is
     * visible; every check walks from ll1 to ll10 and takes the first visible panel.
     */
    private LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, ll10;
    /**
     * Shown countdown number, looked up in onCreate rather than in initializeTools. Its text is
     * the basis for points in addScore, and the text 0 starts the pause.
     */
    private TextView time;
    /**
     * Label showing the current question as n/10, refreshed on every speed tick.
     */
    private TextView questionNumber;
    /**
     * Score view; addScore, saveScore and the Game Over dialog all parse or read its text.
     */
    private TextView score;

    // checking volume status in sql database if turned on, start sound, otherwise stop it
    private void checkvolumeStatus2(){
        // The volume table is created on first use so that the query below cannot fail on a
        // missing table.
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        Cursor c = db.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume'", null);

        // One row with status 'volume' is enough to start the music service; with no such row the
        // service is stopped.
        if (c.moveToFirst()){
            Intent intent = new Intent(this, game.class);
            startService(intent);
        }
        else {
            Intent intent = new Intent(this, game.class);
            stopService(intent);
        }
        c.close();
        db.close();
    }

    // stop background music if user will not focus this instance
    @Override
    protected void onPause(){
        super.onPause();
        // Stops the music whenever the activity leaves the foreground. onResume checks the stored
        // setting again, so the music only comes back when the volume row exists.
        Intent intent = new Intent(this, game.class);
        stopService(intent);
    }

    // play background music if volume is on and user will focus this instance
    @Override
    protected void onResume(){
        super.onResume();
        // Runs on every return to the foreground as well as after onCreate, so a volume change
        // made elsewhere takes effect here.
        checkvolumeStatus2();
    }


    // initializing controls
    private void initializeTools(){
        // getting the controls
        try {
            // Each call looks every view up again and reassigns the fields. getQuestions,
            // saveScore, both timers and every answer watcher call this method, so the fields are
            // fresh before each use.
            category1 = (TextView) findViewById(R.id.tvm_Category1);
            category2 = (TextView) findViewById(R.id.tvm_Category2);
            category3 = (TextView) findViewById(R.id.tvm_Category3);
            category4 = (TextView) findViewById(R.id.tvm_Category4);
            category5 = (TextView) findViewById(R.id.tvm_Category5);
            category6 = (TextView) findViewById(R.id.tvm_Category6);
            category7 = (TextView) findViewById(R.id.tvm_Category7);
            category8 = (TextView) findViewById(R.id.tvm_Category8);
            category9 = (TextView) findViewById(R.id.tvm_Category9);
            category10 = (TextView) findViewById(R.id.tvm_Category10);
            question1 = (TextView) findViewById(R.id.tvm_Question1);
            question2 = (TextView) findViewById(R.id.tvm_Question2);
            question3 = (TextView) findViewById(R.id.tvm_Question3);
            question4 = (TextView) findViewById(R.id.tvm_Question4);
            question5 = (TextView) findViewById(R.id.tvm_Question5);
            question6 = (TextView) findViewById(R.id.tvm_Question6);
            question7 = (TextView) findViewById(R.id.tvm_Question7);
            question8 = (TextView) findViewById(R.id.tvm_Question8);
            question9 = (TextView) findViewById(R.id.tvm_Question9);
            question10 = (TextView) findViewById(R.id.tvm_Question10);
            correctanswer1 = (TextView) findViewById(R.id.tvm_CorrectAnswer1);
            correctanswer2 = (TextView) findViewById(R.id.tvm_CorrectAnswer2);
            correctanswer3 = (TextView) findViewById(R.id.tvm_CorrectAnswer3);
            correctanswer4 = (TextView) findViewById(R.id.tvm_CorrectAnswer4);
            correctanswer5 = (TextView) findViewById(R.id.tvm_CorrectAnswer5);
            correctanswer6 = (TextView) findViewById(R.id.tvm_CorrectAnswer6);
            correctanswer7 = (TextView) findViewById(R.id.tvm_CorrectAnswer7);
            correctanswer8 = (TextView) findViewById(R.id.tvm_CorrectAnswer8);
            correctanswer9 = (TextView) findViewById(R.id.tvm_CorrectAnswer9);
            correctanswer10 = (TextView) findViewById(R.id.tvm_CorrectAnswer10);
            ll1 = (LinearLayout) findViewById(R.id.llm_one);
            ll2 = (LinearLayout) findViewById(R.id.llm_two);
            ll3 = (LinearLayout) findViewById(R.id.llm_three);
            ll4 = (LinearLayout) findViewById(R.id.llm_four);
            ll5 = (LinearLayout) findViewById(R.id.llm_five);
            ll6 = (LinearLayout) findViewById(R.id.llm_six);
            ll7 = (LinearLayout) findViewById(R.id.llm_seven);
            ll8 = (LinearLayout) findViewById(R.id.llm_eight);
            ll9 = (LinearLayout) findViewById(R.id.llm_nine);
            ll10 = (LinearLayout) findViewById(R.id.llm_ten);
            answer1 = (TextView) findViewById(R.id.etm_Answer1);
            answer2 = (TextView) findViewById(R.id.etm_Answer2);
            answer3 = (TextView) findViewById(R.id.etm_Answer3);
            answer4 = (TextView) findViewById(R.id.etm_Answer4);
            answer5 = (TextView) findViewById(R.id.etm_Answer5);
            answer6 = (TextView) findViewById(R.id.etm_Answer6);
            answer7 = (TextView) findViewById(R.id.etm_Answer7);
            answer8 = (TextView) findViewById(R.id.etm_Answer8);
            answer9 = (TextView) findViewById(R.id.etm_Answer9);
            answer10 = (TextView) findViewById(R.id.etm_Answer10);
            questionNumber = (TextView) findViewById(R.id.tvm_QuestionNumber);
            score = (TextView) findViewById(R.id.tvm_ScoreL);
        }
        catch (Exception e){
            // A failed lookup only shows a toast, and fields assigned before the failure keep
            // their values.
            Toast.makeText(this, "Initializetools Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // getting questions from sql database
    private void getQuestions(){
        try {
            // Views must be found before the loop below writes into them.
            initializeTools();
            SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
            // The table is created if absent so the select below also works on a fresh database;
            // an empty table then fills nothing.
            String table = "CREATE TABLE IF NOT EXISTS tbl_questions(question VHARCHAR, answer VHARCHAR, category VHARCHAR, difficulty VHARCHAR);";
            db.execSQL(table);
            // Picks ten medium rows in random order. Columns are read by position, so question,
            // answer and category must stay the first three columns of the table.
            Cursor c = db.rawQuery("SELECT * FROM tbl_questions WHERE difficulty = 'medium' ORDER BY random() LIMIT 10;", null);
            // With no matching row nothing is filled, and the views keep whatever text the layout
            // gives them.
            if (c.moveToFirst()) {
                question1.setText(c.getString(0));
                correctanswer1.setText(c.getString(1));
                category1.setText("Category: " + c.getString(2));
                // With fewer than ten matching rows, the read after the last row throws and the
                // catch below shows a toast. Slots filled before that point keep their new text.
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
        }
        catch (Exception e){
            Toast.makeText(this, "getQuestionError: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    // showing the user instruction to answer questions
    public void showDialog() {
        try {
            // The dialog cannot be dismissed, so the game starts only from the positive button and
            // leaves only from the negative one.
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_menu_info_details)
                    .setTitle("Instruction")
                    .setMessage("You will be given 10 questions and you need to answer it correctly to proceed to next question. Ready?")
                    .setPositiveButton("Let's Go!", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // showing keyboard
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            // Opens the keyboard for the first answer field. The countdown is
                            // started before the questions load, but its ticks are delivered later
                            // on the main thread, so getQuestions returns before the first tick
                            // runs.
                            imm.showSoftInput(answer1, InputMethodManager.SHOW_IMPLICIT);
                            // starting speed timer
                            startStop();
                            // getting the questions
                            getQuestions();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Returns to the level screen with the custom transition and closes
                            // this activity.
                            Intent intent = new Intent(Medium.this, BrainLevels.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
                            finish();
                        }
                    }).setCancelable(false);
            // show() returns at once; the button listeners run later on the main thread.
            builder.show();
        }
        catch (Exception e){
            Toast.makeText(this, "showDialog Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    // showing the user that he finished the game
    public void showDialogFinished() {
        try {
            // The message takes the score text at the moment the dialog is built. The OK button is
            // the only way out because the dialog cannot be dismissed.
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_menu_info_details)
                    .setTitle("Game Over")
                    .setMessage("Game Completed. Your score is: " + score.getText().toString() + ".")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Medium.this, BrainLevels.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
                            finish();
                        }
                    })
                    .setCancelable(false);
            builder.show();
        }
        catch (Exception e){
            Toast.makeText(this, "showDialog Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // saving score to SQLdatabase
    private void saveScore(){
        // getting the score and storing to them to sqlite database
        initializeTools();
        // Opens the same database file as the question and volume code and creates the score table
        // if needed.
        SQLiteDatabase db = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
        String table = "CREATE TABLE IF NOT EXISTS tbl_score(level VHARCHAR, highscore VARCHAR, state VARCHAR);";
        db.execSQL(table);

        // getting the highscore for medium category
        Cursor c = db.rawQuery("SELECT * FROM tbl_score WHERE level = 'medium' ", null);

        // Only an existing medium row is updated; this method never inserts, so with no medium row
        // nothing is saved. The stored high score in column index 1 and the shown score are both
        // parsed as integers.
        if (c.moveToFirst()){
            // current score
            int currentScore = Integer.parseInt(score.getText().toString());
            // The comparison is strictly greater. Example: a shown score of 640 against a stored
            // 520 writes 640, while an equal score leaves the row unchanged.
            if (currentScore > Integer.parseInt(c.getString(1))){
                // updating the database
                db.execSQL("UPDATE tbl_score SET highscore = '" + score.getText().toString() + "' WHERE level = 'medium';");
            }
        }
        c.close();
        db.close();
    }

    // adding score based on the speed of reaction
    private void addScore(){
        // Reads the shown number before the caller resets it to 13. The watchers must call this
        // ahead of time.setText("13"), or every answer would score as if 13 were shown.
        String timeText = time.getText().toString();
        // The score text must hold an integer; otherwise parseInt throws and the caller's catch
        // shows a toast.
        int currentScore = Integer.parseInt(score.getText().toString());

        // Each branch adds ten points per second shown: "13" adds 130 and "1" adds 10. Example: a
        // score of 250 with "7" shown becomes 320. At "0", or any other text, no branch matches
        // and the score is unchanged.
        if (timeText.equals("13")){
            currentScore = currentScore + 130;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("12")){
            currentScore = currentScore + 120;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("11")){
            currentScore = currentScore + 110;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("10")){
            currentScore = currentScore + 100;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("9")){
            currentScore = currentScore + 90;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("8")){
            currentScore = currentScore + 80;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("7")){
            currentScore = currentScore + 70;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("6")){
            currentScore = currentScore + 60;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("5")){
            currentScore = currentScore + 50;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("4")){
            currentScore = currentScore + 40;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("3")){
            currentScore = currentScore + 30;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("2")){
            currentScore = currentScore + 20;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
        else if (timeText.equals("1")){
            currentScore = currentScore + 10;
            String newScore = Integer.toString(currentScore);
            score.setText(newScore);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initializeTools looks up its views.
        setContentView(R.layout.activity_medium);
        try {
            initializeTools();
            // The time view is looked up only here, so addScore and the timers rely on onCreate
            // having run.
            time = (TextView) findViewById(R.id.tvm_Timer);
            // The dialog is shown and this method goes on to attach the watchers. The countdown
            // only begins when the positive button is pressed, so every watcher is already in
            // place by then.
            showDialog();

            // checking if timer is equals to zero
            time.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // checking if stopwatch reach zero
                    if (time.getText().toString().equals("0")) {
                        // Fires on every change to the time view, including the resets to 13 made
                        // by the answer watchers, but only the text 0 starts a pause. Three pause
                        // steps are set, then startStop2 runs the pause countdown.
                        pauseTime = 3;
                        startStop2();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // checking if the entered answer is correct
            answer1.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        // Views are looked up again before the comparison on each keystroke.
                        initializeTools();
                        // The comparison ignores letter case but not spaces, and it runs on every
                        // change, so it succeeds as soon as the full answer is typed. Example: an
                        // expected "Hash" matches a typed "hASH".
                        if (answer1.getText().toString().toLowerCase().equals(correctanswer1.getText().toString().toLowerCase())){
                            // The countdown is cancelled and the score is taken from the number
                            // still shown. The panel then switches, and the same timer object
                            // restarts from 13 with the full duration it was built with.
                            timer.cancel();
                            addScore();
                            answer1.setBackgroundColor(Color.GREEN);
                            ll1.setVisibility(View.INVISIBLE);
                            ll2.setVisibility(View.VISIBLE);
                            time.setText("13");
                            // initial goes back to 11 so that the first tick after the restart is
                            // skipped and 13 stays on screen for one tick.
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch (Exception e) {
                        Toast.makeText(Medium.this, "answer1Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // checking if the entered answer is correct
            answer2.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        initializeTools();
                        // Same check as the first field, against the second expected answer; a
                        // match moves from ll2 to ll3.
                        if (answer2.getText().toString().toLowerCase().equals(correctanswer2.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer2.setBackgroundColor(Color.GREEN);
                            ll2.setVisibility(View.INVISIBLE);
                            ll3.setVisibility(View.VISIBLE);
                            // Setting 13 also fires the time watcher, which ignores any text but
                            // 0.
                            time.setText("13");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch (Exception e) {
                        Toast.makeText(Medium.this, "answer2Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // checking if the entered answer is correct
            answer3.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        initializeTools();
                        // A match hides ll3 and shows ll4. The green background stays on the
                        // answered field, which is now hidden with its panel.
                        if (answer3.getText().toString().toLowerCase().equals(correctanswer3.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer3.setBackgroundColor(Color.GREEN);
                            ll3.setVisibility(View.INVISIBLE);
                            ll4.setVisibility(View.VISIBLE);
                            time.setText("13");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch (Exception e) {
                        Toast.makeText(Medium.this, "answer2Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // checking if the entered answer is correct
            answer4.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        initializeTools();
                        // Same flow for the fourth question; ll5 becomes the visible panel, and
                        // with it the question label on the next tick.
                        if (answer4.getText().toString().toLowerCase().equals(correctanswer4.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer4.setBackgroundColor(Color.GREEN);
                            ll4.setVisibility(View.INVISIBLE);
                            ll5.setVisibility(View.VISIBLE);
                            time.setText("13");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch (Exception e) {
                        Toast.makeText(Medium.this, "answer2Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // checking if the entered answer is correct
            answer5.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        initializeTools();
                        // Fifth question; the restart reuses the countdown built in startTimer, so
                        // no new timer object is created here.
                        if (answer5.getText().toString().toLowerCase().equals(correctanswer5.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer5.setBackgroundColor(Color.GREEN);
                            ll5.setVisibility(View.INVISIBLE);
                            ll6.setVisibility(View.VISIBLE);
                            time.setText("13");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch (Exception e) {
                        Toast.makeText(Medium.this, "answer2Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // checking if the entered answer is correct
            answer6.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        initializeTools();
                        // Sixth question; the score added depends only on the number shown at the
                        // moment of the match.
                        if (answer6.getText().toString().toLowerCase().equals(correctanswer6.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer6.setBackgroundColor(Color.GREEN);
                            ll6.setVisibility(View.INVISIBLE);
                            ll7.setVisibility(View.VISIBLE);
                            time.setText("13");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch (Exception e) {
                        Toast.makeText(Medium.this, "answer2Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // checking if the entered answer is correct
            answer7.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        initializeTools();
                        // Seventh question; ll8 becomes current for the label and for both timers'
                        // panel checks.
                        if (answer7.getText().toString().toLowerCase().equals(correctanswer7.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer7.setBackgroundColor(Color.GREEN);
                            ll7.setVisibility(View.INVISIBLE);
                            ll8.setVisibility(View.VISIBLE);
                            time.setText("13");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch (Exception e) {
                        Toast.makeText(Medium.this, "answer2Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // checking if the entered answer is correct
            answer8.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        initializeTools();
                        // Eighth question; moves to ll9.
                        if (answer8.getText().toString().toLowerCase().equals(correctanswer8.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer8.setBackgroundColor(Color.GREEN);
                            ll8.setVisibility(View.INVISIBLE);
                            ll9.setVisibility(View.VISIBLE);
                            time.setText("13");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch (Exception e) {
                        Toast.makeText(Medium.this, "answer2Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // checking if the entered answer is correct
            answer9.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        initializeTools();
                        // Ninth question; the next panel, ll10, is the last one.
                        if (answer9.getText().toString().toLowerCase().equals(correctanswer9.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer9.setBackgroundColor(Color.GREEN);
                            ll9.setVisibility(View.INVISIBLE);
                            ll10.setVisibility(View.VISIBLE);
                            time.setText("13");
                            initial = 11;
                            timer.start();
                        }
                    }
                    catch (Exception e) {
                        Toast.makeText(Medium.this, "answer2Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // checking if the entered answer is correct and showing questions finished
            answer10.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        initializeTools();
                        // On the last question no panel follows. Instead of restarting the
                        // countdown, a match shows the Game Over dialog and stores the score.
                        if (answer10.getText().toString().toLowerCase().equals(correctanswer10.getText().toString().toLowerCase())){
                            timer.cancel();
                            addScore();
                            answer10.setBackgroundColor(Color.GREEN);
                            ll10.setVisibility(View.INVISIBLE);
                            // The dialog is built before saveScore runs, and its message already
                            // includes the points just added by addScore.
                            showDialogFinished();
                            saveScore();

                            // hiding keyboard
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            // Hides the keyboard through the first field's window token; all the
                            // answer fields share the activity window.
                            imm.hideSoftInputFromWindow(answer1.getWindowToken(), 0);
                        }
                    }

                    catch (Exception e) {
                        Toast.makeText(Medium.this, "answer2Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        catch (Exception e) {
            Toast.makeText(Medium.this, "OnCreate Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }



    private void startStop2() {
        try {
            // Cancels the pause countdown when timerRunning2 is set, and otherwise builds and
            // starts a new one.
            if (timerRunning2) {
                stopTimer2();
            } else {
                startTimer2();
            }
        }
        catch (Exception e ){
            Toast.makeText(this, "startStopError: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    private void startTimer2() {
        try {
            initializeTools();
            // Each call builds a new pause countdown over timeleft2 milliseconds with one-second
            // ticks. onFinish is empty, so all the work happens in onTick.
            timer2 = new CountDownTimer(timeleft2, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // A right answer typed in this pause has already moved on and reset the
                    // display, so the pause ends here, and the next one runs its full three seconds.
                    if (!time.getText().toString().equals("0")) {
                        cancel();
                        timeleft2 = 3000;
                        return;
                    }
                    // Stores the time left, then updateTimer2 lowers pauseTime and paints the
                    // current answer red.
                    timeleft2 = millisUntilFinished;
                    updateTimer2();
                    // This check comes after updateTimer2, so the tick that lowers pauseTime from
                    // 1 to 0 is also the tick that advances.
                    if (pauseTime <= 0) {

                        // The first visible panel is the current question. Its field loses the
                        // red, the next panel is shown, and every countdown value goes back to its
                        // starting number before startStop builds a fresh speed countdown.
                        if (ll1.getVisibility() == View.VISIBLE) {
                            answer1.setBackgroundColor(Color.TRANSPARENT);
                            ll1.setVisibility(View.INVISIBLE);
                            ll2.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            // With 13 shown, the next tick of this pause countdown sees a time
                            // other than 0, cancels itself and resets timeleft2.
                            time.setText("13");
                            // timeleft must be back at 16800 before startStop, because the new
                            // speed countdown is built from it; ticks had lowered it.
                            timeleft = 16800;
                            timeleft2 = 3000;
                            startStop();
                        } else if (ll2.getVisibility() == View.VISIBLE) {
                            answer2.setBackgroundColor(Color.TRANSPARENT);
                            ll2.setVisibility(View.INVISIBLE);
                            ll3.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("13");
                            timeleft = 16800;
                            timeleft2 = 3000;
                            startStop();
                        } else if (ll3.getVisibility() == View.VISIBLE) {
                            answer3.setBackgroundColor(Color.TRANSPARENT);
                            ll3.setVisibility(View.INVISIBLE);
                            ll4.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("13");
                            timeleft = 16800;
                            timeleft2 = 3000;
                            startStop();
                        } else if (ll4.getVisibility() == View.VISIBLE) {
                            answer4.setBackgroundColor(Color.TRANSPARENT);
                            ll4.setVisibility(View.INVISIBLE);
                            ll5.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("13");
                            timeleft = 16800;
                            timeleft2 = 3000;
                            startStop();
                        } else if (ll5.getVisibility() == View.VISIBLE) {
                            answer5.setBackgroundColor(Color.TRANSPARENT);
                            ll5.setVisibility(View.INVISIBLE);
                            ll6.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("13");
                            timeleft = 16800;
                            timeleft2 = 3000;
                            startStop();
                        } else if (ll6.getVisibility() == View.VISIBLE) {
                            answer6.setBackgroundColor(Color.TRANSPARENT);
                            ll6.setVisibility(View.INVISIBLE);
                            ll7.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("13");
                            timeleft = 16800;
                            timeleft2 = 3000;
                            startStop();
                        } else if (ll7.getVisibility() == View.VISIBLE) {
                            answer7.setBackgroundColor(Color.TRANSPARENT);
                            ll7.setVisibility(View.INVISIBLE);
                            ll8.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("13");
                            timeleft = 16800;
                            timeleft2 = 3000;
                            startStop();
                        } else if (ll8.getVisibility() == View.VISIBLE) {
                            answer8.setBackgroundColor(Color.TRANSPARENT);
                            ll8.setVisibility(View.INVISIBLE);
                            ll9.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("13");
                            timeleft = 16800;
                            timeleft2 = 3000;
                            startStop();
                        } else if (ll9.getVisibility() == View.VISIBLE) {
                            answer9.setBackgroundColor(Color.TRANSPARENT);
                            ll9.setVisibility(View.INVISIBLE);
                            ll10.setVisibility(View.VISIBLE);
                            initial = 11;
                            pauseTime = 3;
                            time.setText("13");
                            timeleft = 16800;
                            timeleft2 = 3000;
                            startStop();
                        } else if (ll10.getVisibility() == View.VISIBLE) {
                            answer10.setBackgroundColor(Color.TRANSPARENT);
                            Toast.makeText(Medium.this, "Finished", Toast.LENGTH_SHORT).show();
                            showDialogFinished();
                            saveScore();
                        }
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
        catch (Exception e){
            Toast.makeText(this, "stopTimerError: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void stopTimer2() {
        try {
            timer2.cancel();
        }
        catch (Exception e){
            Toast.makeText(this, "startTimerError: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void updateTimer2() {
        try {
            // If pauseTime is already 0 on entry, only the speed countdown is cancelled. Otherwise
            // pauseTime drops by one and the field of the first visible panel turns red.
            if (pauseTime == 0){
                stopTimer();
            }
            else{
                pauseTime--;
                if (ll1.getVisibility() == View.VISIBLE){
                    answer1.setBackgroundColor(Color.RED);
                }
                else if (ll2.getVisibility() == View.VISIBLE){
                    answer2.setBackgroundColor(Color.RED);
                }
                else if (ll3.getVisibility() == View.VISIBLE){
                    answer3.setBackgroundColor(Color.RED);
                }
                else if (ll4.getVisibility() == View.VISIBLE){
                    answer4.setBackgroundColor(Color.RED);
                }
                else if (ll5.getVisibility() == View.VISIBLE){
                    answer5.setBackgroundColor(Color.RED);
                }
                else if (ll5.getVisibility() == View.VISIBLE){
                    answer5.setBackgroundColor(Color.RED);
                }
                else if (ll6.getVisibility() == View.VISIBLE){
                    answer6.setBackgroundColor(Color.RED);
                }
                else if (ll7.getVisibility() == View.VISIBLE){
                    answer7.setBackgroundColor(Color.RED);
                }
                else if (ll8.getVisibility() == View.VISIBLE){
                    answer8.setBackgroundColor(Color.RED);
                }
                else if (ll9.getVisibility() == View.VISIBLE){
                    answer9.setBackgroundColor(Color.RED);
                }
                else if (ll10.getVisibility() == View.VISIBLE){
                    answer10.setBackgroundColor(Color.RED);
                }
            }
        }
        catch (Exception e) {
            Toast.makeText(this, "updateTimer2 Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }



    // speed timer method
    private void startStop() {
        try {
            // Called from the instruction dialog and after each pause; it builds a new speed
            // countdown when timerRunning is not set.
            if (timerRunning) {
                stopTimer();
            } else {
                startTimer();
            }
        }
        catch (Exception e ){
            Toast.makeText(this, "startStopError: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    // start the timer
    private void startTimer() {
        try {
            initializeTools();
            // Builds a new speed countdown over timeleft with 1200 ms ticks and starts it.
            // onFinish is empty, so the shown number and the pause depend only on ticks.
            timer = new CountDownTimer(timeleft, 1200) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Stores the time left, lowers the shown number through updateTimer, then
                    // labels the question as n/10 from the first visible panel.
                    timeleft = millisUntilFinished;
                    updateTimer();
                    if (ll1.getVisibility() == View.VISIBLE){
                        questionNumber.setText("1/10");
                    }
                    else if (ll2.getVisibility() == View.VISIBLE){
                        questionNumber.setText("2/10");
                    }
                    else if (ll3.getVisibility() == View.VISIBLE){
                        questionNumber.setText("3/10");
                    }
                    else if (ll4.getVisibility() == View.VISIBLE){
                        questionNumber.setText("4/10");
                    }
                    else if (ll5.getVisibility() == View.VISIBLE){
                        questionNumber.setText("5/10");
                    }
                    else if (ll6.getVisibility() == View.VISIBLE){
                        questionNumber.setText("6/10");
                    }
                    else if (ll7.getVisibility() == View.VISIBLE){
                        questionNumber.setText("7/10");
                    }
                    else if (ll8.getVisibility() == View.VISIBLE){
                        questionNumber.setText("8/10");
                    }
                    else if (ll9.getVisibility() == View.VISIBLE){
                        questionNumber.setText("9/10");
                    }
                    else if (ll10.getVisibility() == View.VISIBLE){
                        questionNumber.setText("10/10");
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
        catch (Exception e){
            Toast.makeText(this, "stopTimerError: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // stop the timer
    private void stopTimer() {
        try {
            // Cancels whichever speed countdown was built last; any earlier ones are not tracked.
            timer.cancel();
        }
        catch (Exception e){
            Toast.makeText(this, "startTimerError: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    // count down the displayed time, skipping the first tick after a reset to 13
    public void updateTimer() {
        try {
            String timeText = time.getText().toString();
            // The shown text must be an integer; otherwise the parse throws and only a toast
            // appears.
            int seconds = Integer.parseInt(timeText);
            // Example: after a reset the text is 13 and initial is 11, so the first tick only
            // lowers initial to 10 and 13 stays shown; the next tick finds initial at 10 and shows
            // 12.
            if (timeText.equals("13") && initial == 11){
                initial--;
            }
            else {
                // At 0 or below the countdown is cancelled instead of going negative. The step
                // that writes 0 is what sets off the pause watcher in onCreate.
                if (seconds <= 0) {
                    stopTimer();
                } else {
                    seconds--;
                    String newTime = Integer.toString(seconds);
                    time.setText(newTime);
                }
            }
        }
        catch (Exception e) {
            Toast.makeText(this, "updateTimerError: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // catching the back pressed button
        try {
            // The speed countdown is cancelled while the dialog is up, so the shown number
            // freezes.
            timer.cancel();
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_menu_info_details)
                    .setTitle("Paused")
                    .setMessage("Exit Game? It will never be recorded.")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Leaving from here skips saveScore, so nothing is recorded for this
                            // game.
                            Intent intent = new Intent(Medium.this, BrainLevels.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // start() on the same CountDownTimer runs its full built duration
                            // again, while the shown number carries on from where it froze.
                            timer.start();
                        }
                    }).setCancelable(false);
            builder.show();
        }
        catch (Exception e){
            Toast.makeText(this, "showDialog Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
