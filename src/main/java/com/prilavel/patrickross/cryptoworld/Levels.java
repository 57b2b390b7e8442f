/*
 * Builds the cryptogram level menu from the level table. On creation it seeds tbl_levels with
 * twenty rows if the table is empty. It then reads each row's state and score to add one tappable
 * line per level to ll_levels. A tap on an unlocked line opens the matching activity from LEVELS
 * and closes the menu, while a locked line only shows a toast. The menu music follows tbl_volume:
 * it is checked again on every resume and stopped on every pause, and back leads to Games.
 */
package com.prilavel.patrickross.cryptoworld;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The cryptogram level menu. tbl_levels holds one row a level (question '1'..'20') with its
 * state ('locked' or 'unlocked'), its saved score and its status ('finished' once solved). Each
 * level's saveState and unlockNextLevel update those rows, so they are made here, before any level
 * can open.
 */
public class Levels extends AppCompatActivity {
    /**
     * Index i holds the activity for level i + 1. The array's length sets how many rows are seeded
     * and how many menu lines are built, so each level class must sit at the index matching its
     * number.
     */
    private static final Class<?>[] LEVELS = {Level1.class, Level2.class, Level3.class, Level4.class,
            Level5.class, Level6.class, Level7.class, Level8.class, Level9.class, Level10.class,
            Level11.class, Level12.class, Level13.class, Level14.class, Level15.class, Level16.class,
            Level17.class, Level18.class, Level19.class, Level20.class};

    /**
     * Starts the music only when tbl_volume holds a row whose status is 'volume', and stops it
     * otherwise. So an empty table, or one with only other statuses, keeps the music off. The
     * table is created first so the query has something to read on a fresh database.
     */
    private void checkvolumeStatus2() {
        SQLiteDatabase database = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");

        Cursor cursor = database.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume' ", null);

        if (cursor.moveToFirst()) {
            startService(new Intent(this, MyService.class));
        } else {
            stopService(new Intent(this, MyService.class));
        }
        cursor.close();
        database.close();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music stops whenever the menu leaves the foreground, and onResume decides again whether
        // to restart it.
        stopService(new Intent(this, MyService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkvolumeStatus2();
    }

    /**
     * Seeds only when tbl_levels has no rows at all, so any existing row, even a single one,
     * leaves the table untouched. For example, a fresh install gets '1' as unlocked/0/unfinished
     * and '2' to '20' as locked/0/unfinished. The caller owns the open database and closes it.
     */
    private void insertlevels(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_levels(question VHARCHAR, state VARCHAR, score VARCHAR, status VARCHAR);");

        Cursor cursor = database.rawQuery("SELECT * FROM tbl_levels", null);

        if (!cursor.moveToFirst()) {
            for (int level = 1; level <= LEVELS.length; level++) {
                database.execSQL("INSERT INTO tbl_levels VALUES(?, ?, ?, ?);",
                        new Object[] {Integer.toString(level), level == 1 ? "unlocked" : "locked", "0", "unfinished"});
            }
        }
        cursor.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);

        SQLiteDatabase database = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);
        // Seeding must come before the loop below, which reads a row for every question number and
        // takes the first row's values without checking.
        insertlevels(database);

        LinearLayout list = findViewById(R.id.ll_levels);
        for (int i = 0; i < LEVELS.length; i++) {
            final int level = i + 1;
            // The question number is bound as text because insertlevels stores it as text ('1',
            // not 1).
            Cursor cursor = database.rawQuery("SELECT state, score FROM tbl_levels WHERE question = ?",
                    new String[] {Integer.toString(level)});
            cursor.moveToFirst();
            // The state is read once, when the menu is built, and the click listener decides from
            // that value. A level unlocked later only opens once the menu is created again.
            final boolean unlocked = cursor.getString(0).equals("unlocked");

            TextView entry = new TextView(this);
            entry.setPadding(0, 24, 0, 24);
            entry.setTextSize(20);
            // level_entry gets the number, the state text and the score. For a fresh level 2 it
            // reads 'Level 2: locked. Score: 0'.
            entry.setText(getString(R.string.level_entry, level, cursor.getString(0), cursor.getString(1)));
            cursor.close();
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (unlocked) {
                        Intent intent = new Intent(Levels.this, LEVELS[level - 1]);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_2, R.anim.activity_3);
                        // The menu finishes after opening a level, so coming back means a fresh
                        // menu that rereads every state.
                        finish();
                    } else {
                        Toast.makeText(Levels.this, getString(R.string.level_locked, level), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            list.addView(entry);
        }
        // Closed only after every cursor in the loop has been closed.
        database.close();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the Games menu and finishes this screen rather than returning through the
        // back stack.
        Intent intent = new Intent(Levels.this, Games.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
