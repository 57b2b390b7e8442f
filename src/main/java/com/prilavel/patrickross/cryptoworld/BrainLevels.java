/*
 * Lists the four brain-game tiers and gates the three higher ones on the previous tier's
 * highscore, read from tbl_score in the local CryptoWorldDB database. onCreate binds the labels
 * and calls check(), which appends a highscore or a locked note to each label and sets the unlock
 * flags. The click handlers read only those flags, opening the tier's activity or showing a toast.
 * While the screen is visible, MyService runs or stops according to tbl_volume, and it is stopped
 * on every pause.
 */
package com.prilavel.patrickross.cryptoworld;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class BrainLevels extends AppCompatActivity {
    TextView light, medium, difficult, expert;
    /**
     * Unlock flags written only by check(); if check() throws before reaching a tier, that tier's
     * flag stays false and its label cannot open it.
     */
    private Boolean mediumL = false, difficultL = false, expertL = false;

    /**
     * Any row with status 'volume' in tbl_volume means MyService should run, and an empty result
     * stops it, so the row's presence alone acts as the on/off setting.
     */
    private void checkvolumeStatus2() {
        SQLiteDatabase database = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);

        // Creating the table here lets the query succeed on a fresh install; SQLite accepts the
        // VHARCHAR type name and gives the column text affinity because it contains CHAR.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");

        String checker = "SELECT * FROM tbl_volume WHERE status = 'volume' ";

        Cursor cursor = database.rawQuery(checker, null);

        if (cursor.moveToFirst()) {
            Intent intent = new Intent(this, MyService.class);
            startService(intent);
        } else {
            Intent intent = new Intent(this, MyService.class);
            stopService(intent);
        }
        cursor.close();
        database.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping on every pause pairs with the check in onResume, so the service only runs while
        // this screen is in front.
        Intent intent = new Intent(this, MyService.class);
        stopService(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkvolumeStatus2();
    }

    /**
     * Looks up the four labels again so check() never works on unset fields.
     */
    private void initiate(){
        light = findViewById(R.id.tv_light);
        medium = findViewById(R.id.tv_medium);
        difficult = findViewById(R.id.tv_difficult);
        expert = findViewById(R.id.tv_expert);
    }
    /**
     * Each tier after light is unlocked by the previous tier's highscore: light at least 500 opens
     * medium, medium at least 700 opens difficult, and difficult at least 900 opens expert. For
     * example, stored highscores light '650' and medium '0' give 650 >= 500, so medium shows its
     * highscore and mediumL becomes true; then 0 < 700, so difficult is labeled locked and
     * difficultL stays false.
     */
    private void check() {
        initiate();
        SQLiteDatabase database = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_score(level VHARCHAR, highscore VARCHAR, state VARCHAR);");

        try {
            String presentlevel = "SELECT * FROM tbl_score WHERE level = 'light'";
            Cursor cursor = database.rawQuery(presentlevel, null);
            if (cursor.moveToFirst()) {
                // Text is appended to whatever the label already holds, so each call adds another
                // line to the same view.
                light.setText(light.getText() + "\n    Highscore: " + cursor.getString(1));
            }
            cursor.close();

            presentlevel = "SELECT * FROM tbl_score WHERE level = 'light'";
            Cursor cursori = database.rawQuery(presentlevel, null);
            cursori.moveToFirst();
            // highscore is stored as text and parsed here; a missing row makes getString throw on
            // the empty cursor, and non-numeric text throws NumberFormatException, both ending in
            // the catch below.
            int checklight = Integer.parseInt(cursori.getString(1));
            cursori.close();
            if (checklight >=500){
                String present = "SELECT * FROM tbl_score WHERE level = 'medium'";
                Cursor cursor1 = database.rawQuery(present, null);
                cursor1.moveToFirst();
                medium.setText(medium.getText().toString()+"\n   Highscore: " + cursor1.getString(1));
                cursor1.close();
                mediumL = true;
            } else {
                medium.setText(medium.getText().toString()+"\n       LOCKED. Score a 600 to unlock");
                mediumL = false;
            }

            presentlevel = "SELECT * FROM tbl_score WHERE level = 'medium'";
            Cursor cursori1 = database.rawQuery(presentlevel, null);
            cursori1.moveToFirst();
            int checkmedium = Integer.parseInt(cursori1.getString(1));
            cursori1.close();
            if (checkmedium >=700){
                String present1 = "SELECT * FROM tbl_score WHERE level = 'difficult'";
                Cursor cursor2 = database.rawQuery(present1, null);
                cursor2.moveToFirst();
                difficult.setText(difficult.getText().toString()+"\n     Highscore: " + cursor2.getString(1));
                cursor2.close();
                difficultL = true;
            } else {
                difficult.setText(difficult.getText().toString()+"\n     LOCKED. Score a 700 to unlock");
                difficultL = false;
            }

            String presentlevel1 = "SELECT * FROM tbl_score WHERE level = 'difficult'";
            Cursor cursori2 = database.rawQuery(presentlevel1, null);
            cursori2.moveToFirst();
            int checkdifficult = Integer.parseInt(cursori2.getString(1));
            cursori2.close();
            if (checkdifficult >=900){
                String present2 = "SELECT * FROM tbl_score WHERE level = 'expert'";
                Cursor cursor3 = database.rawQuery(present2, null);
                cursor3.moveToFirst();
                expert.setText(expert.getText().toString()+"\n     Highscore: " + cursor3.getString(1));
                cursor3.close();
                expertL = true;
            } else {
                expert.setText(expert.getText().toString()+"\n     LOCKED. Score a 900 to unlock");
                expertL = false;
            }
        }catch (Exception e) {
            database.execSQL("INSERT INTO tbl_volume VALUES('volume');");
        }
        database.close();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brain_levels);

        light = findViewById(R.id.tv_light);
        medium = findViewById(R.id.tv_medium);
        difficult = findViewById(R.id.tv_difficult);
        expert = findViewById(R.id.tv_expert);

        // Runs once per creation, so labels and flags reflect the scores stored when this screen
        // was built.
        check();

        light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tier choice finishes this screen after starting the level, so this screen
                // is not left on the back stack behind it.
                Intent intent = new Intent(BrainLevels.this, Light.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_2, R.anim.activity_3);
                finish();
            }
        });

        medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Access depends only on the flag check() set; the row's state column is not read
                // here.
                if (mediumL) {
                    Intent intent = new Intent(BrainLevels.this, Medium.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_2, R.anim.activity_3);
                    finish();
                } else {
                    Toast.makeText(BrainLevels.this, "Score insufficient in light level", Toast.LENGTH_SHORT).show();
                }
            }
        });

        difficult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (difficultL) {
                    Intent intent = new Intent(BrainLevels.this, Difficult.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_2, R.anim.activity_3);
                    finish();
                } else {
                    Toast.makeText(BrainLevels.this, "Score insufficient in medium level", Toast.LENGTH_SHORT).show();
                }
            }
        });

        expert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expertL) {
                    Intent intent = new Intent(BrainLevels.this, Expert.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_2, R.anim.activity_3);
                    finish();
                } else {
                    Toast.makeText(BrainLevels.this, "Score insufficient in difficult level", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back leads to the Games menu rather than to the previous screen, and finishes this one.
        Intent intent = new Intent(BrainLevels.this, Games.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
