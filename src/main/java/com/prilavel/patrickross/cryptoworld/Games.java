/*
 * Presents the game menu and prepares the local CryptoWorldDB data the brain game needs. The
 * cryptogram option opens Levels directly. The brain option first runs insertquestions and then
 * insertscore, and only then starts BrainLevels, which reads those scores. Each of these two
 * methods opens the database, creates its table if needed, seeds rows only when a marker row is
 * absent, and closes the database again, so repeated taps add nothing. While the menu is visible,
 * MyService runs or stops according to tbl_volume, and it is stopped on every pause.
 */
package com.prilavel.patrickross.cryptoworld;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Games extends AppCompatActivity {
    TextView crypto, brain;

    /**
     * Same tbl_volume check as in BrainLevels: a 'volume' row starts MyService and no row stops
     * it; the table is created first so the query works on a fresh install.
     */
    private void checkvolumeStatus2() {
        SQLiteDatabase database = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);

        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");

        String checker = "SELECT * FROM tbl_volume WHERE status = 'volume' ";

        Cursor cursor = database.rawQuery(checker, null);

        // moveToFirst returns false on an empty result, which is how the absence of the row is
        // detected.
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
        // Pausing always stops MyService, and onResume decides again from tbl_volume whether to
        // start it.
        Intent intent = new Intent(this, MyService.class);
        stopService(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkvolumeStatus2();
    }

    /**
     * Seeds the question bank once: 79 rows, 20 each for light, medium and difficult and 19 for
     * expert. Each row holds a phrase that sounds like the answer when read aloud, the answer, a
     * category hint and the tier, for example 'cab in eat' for 'cabinet' under furniture.
     */
    private void insertquestions() {
        SQLiteDatabase database = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);

        // Four text columns: question, answer, category and difficulty; SQLite gives VHARCHAR text
        // affinity.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_questions(question VHARCHAR, answer VHARCHAR, category VHARCHAR, difficulty VHARCHAR);");

        try {
            // Only the presence of a light row is tested, so it stands as the marker for the whole
            // bank; rows of the other tiers are never checked separately.
            String checker = "SELECT * FROM tbl_questions WHERE difficulty = 'light'";

            Cursor cursor = database.rawQuery(checker, null);

            if (cursor.moveToFirst()) {
                //Questions already exist, nothing to insert
            } else {
                // Values are inlined as SQL string literals, so any new question or answer must
                // not contain an unescaped single quote; the existing text is written without
                // apostrophes.
                database.execSQL("INSERT INTO tbl_questions VALUES('cab in eat', 'cabinet', 'furniture', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('hell meat', 'helmet', 'safety gear', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('cat soup', 'catsup', 'condimence', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('may deal', 'medal', 'reward', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('sock eat', 'socket', 'electrical device', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('bear edge', 'bridge', 'infrastructure', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('is that you', 'statue', 'art', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('she rine', 'shrine', 'place', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('cup ear', 'copper', 'metal', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('fall dear', 'folder', 'school supply', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('row tear', 'router', 'electronics', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('fry aim', 'frame', 'decoration', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('fur foam', 'perfume', 'fragant', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('break her', 'breaker', 'electrical components', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('stem hear', 'steamer', 'appliances', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('back het', 'bucket', 'household', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('pipe pear', 'paper', 'school supply', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('pain seal', 'pencil', 'school supply', 'light');");
                database.execSQL("INSERT INTO tbl_questions VALUES('air ease er', 'eraser', 'school supply', 'light');");
                // Light answers are single words, such as 'pillow' from 'peel law'.
                database.execSQL("INSERT INTO tbl_questions VALUES('peel law', 'pillow', 'cushions', 'light');");

                // From here on, answers span several words. The difficulty text must match the
                // tier name exactly, since this column is what tells the tiers apart.
                database.execSQL("INSERT INTO tbl_questions VALUES('rise cake her', 'rice cooker', 'appliance', 'medium');");
                database.execSQL("INSERT INTO tbl_questions VALUES('waiter defense her', 'water dispenser', 'appliance', 'medium');");
                database.execSQL("INSERT INTO tbl_questions VALUES('sailing fun', 'ceiling fan', 'appliance', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('wheel zoom it', 'will smith', 'celebrity', 'medium');");
                database.execSQL("INSERT INTO tbl_questions VALUES('joe one he depth', 'johnny depp', 'celebrity', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('tail hure sweep', 'taylor swift', 'singer', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('trick hings', 'three kings', 'christmas icon', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('dug wrench', 'the grinch', 'movie', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('bail paper', 'bell pepper', 'vegetable', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('shaw bucks', 'shoe box', 'footwear', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('dough are noob', 'door knob', 'hardware supply', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('meek key moos', 'mickey mouse', 'disney character', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('is no why ate', 'snow white', 'disney character', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('pick chure fry arm', 'picture frame', 'decoration', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('come make bow oaks', 'comic books', 'books', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('posh yawn foe route', 'passion fruit', 'song', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('hum all own', 'home alone', 'movie', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('ba have bee shoe ark', 'baby shark', 'song', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('shock all ate hills', 'chocolate hills', 'place', 'medium');");

                database.execSQL("INSERT INTO tbl_questions VALUES('bat saw off', 'bath soap', 'hygiene', 'medium');");


                // Tiers are grouped by their fourth value only; insertion order carries no meaning
                // for SQLite queries without ORDER BY.
                database.execSQL("INSERT INTO tbl_questions VALUES('laugh has but you high', 'lapaz batchoy', 'food', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('sea aint pit hearse bossy licka', 'st peters basilica', 'place', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('head sah sure rine', 'edsa shrine', 'place', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('da goun is', 'the goonies', 'movies', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('europe lace sure mind', 'your place is mine', 'movies', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('vu her such ease on dappler', 'versace on the floor', 'song', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('sick raw heat low halves hung', 'secret lovesong', 'song', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('due hack knee cool sun', 'jack nicholson', 'celebrity', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('who is eyed store he', 'west side story', 'movie', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('even is her score hood edge', 'obenezor scrooge', 'christmas icon', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('day jack sun foe hive', 'the jackson five', 'christmas icon', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('dull ast jade eye', 'the last jedi', 'movie', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('hur ee fat tear', 'harry potter', 'movie', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('thee may tricks', 'the matrix', 'movie', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('knee the blung coa', 'nida blanca', 'celebrity', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('weez hard off uz', 'wizard of oz', 'movie', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('sure lot her most saw', 'charlotte hermosa', 'celebrity', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('deeb his ore yeah', 'divisoria', 'place', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('foe right know height', 'fright night', 'movie', 'difficult');");

                database.execSQL("INSERT INTO tbl_questions VALUES('behave he drive her', 'baby driver', 'movie', 'difficult');");


                // The expert rows, the last 19, have the longest answers, up to five words.
                database.execSQL("INSERT INTO tbl_questions VALUES('land on bear edges is fool in dawn', 'london bridge is falling down', 'song', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('eym a leal tip at', 'im a little teapot', 'song', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('pyre ate soft the carry beyond', 'pirates of the caribbean', 'movie', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('me see yawn him pause he ball', 'mission impossible', 'movie', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('lee yawn are dough thee cup ray you', 'leonardo dicaprio', 'celebrity', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('thug reheat has loveable', 'the greatest love of all', 'song', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('so ham her dough on thee rude', 'somewhere down the road', 'song', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('red deep lay her won', 'ready player one', 'movie', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('halve in end dutch if monks', 'alvin and the chipmunks', 'movies', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('oh kam whole yief hateful', 'o come all ye faithful', 'song', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('hymn may peel lings', 'in my feelings', 'song', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('mock call eye call keen', 'macaulay culkin', 'christmas icon', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('mike call mock ho no you', 'michael mcconaughey', 'celebrity', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('moo hike ill foe has bend her', 'michael fassbender', 'celebrity', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('on there sew hidge', 'undersiege', 'movie', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('red dish in air row', 'rio de janeiro', 'place', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('to whom us more atta', 'thomas morato', 'place', 'expert');");

                database.execSQL("INSERT INTO tbl_questions VALUES('toe where huf pea saw', 'tower of pisa', 'place', 'expert');");

                // This is the final seeded row; questions added to an already-seeded database need
                // their own inserts, because this block is skipped once light rows exist.
                database.execSQL("INSERT INTO tbl_questions VALUES('leg as feel all bye', 'legaspi albay', 'place', 'expert');");
            }
            cursor.close();
        } catch (Exception e) {
            // The statements run without a transaction, so if an insert fails, the rows already
            // inserted stay. Once any light row exists, later calls will not add the rest. The
            // catch itself only adds a 'volume' row, which makes the next volume check start
            // MyService.
            database.execSQL("INSERT INTO tbl_volume VALUES('volume');");
        }
        // Each seeding method opens and closes its own handle, so the two can run back to back in
        // the click handler.
        database.close();
    }
    /**
     * Seeds one tbl_score row per tier, each with highscore '0'. BrainLevels parses these values,
     * so 0 keeps medium, difficult and expert locked until a light score reaches 500. The 'light'
     * row again serves as the marker that seeding already happened.
     */
    private void insertscore() {
        SQLiteDatabase database = openOrCreateDatabase("CryptoWorldDB", MODE_PRIVATE, null);

        // The table shape matches the one BrainLevels creates, so whichever screen runs first
        // builds the same three columns.
        database.execSQL("CREATE TABLE IF NOT EXISTS tbl_score(level VHARCHAR, highscore VARCHAR, state VARCHAR);");

        try {
            String presentlevel = "SELECT * FROM tbl_score WHERE level = 'light'";

            Cursor cursor = database.rawQuery(presentlevel, null);

            if (cursor.moveToFirst()) {
                //Donothing
            } else {
                //insert the data to the database
                database.execSQL("INSERT INTO tbl_score VALUES('light', '0', 'unlocked');");
                // The state column records locked or unlocked, but BrainLevels decides access from
                // the highscore values alone.
                database.execSQL("INSERT INTO tbl_score VALUES('medium', '0', 'locked');");
                database.execSQL("INSERT INTO tbl_score VALUES('difficult', '0', 'locked');");
                database.execSQL("INSERT INTO tbl_score VALUES('expert', '0', 'locked');");
            }
            cursor.close();
        }catch (Exception e) {
            // As in insertquestions, a failure here only adds a 'volume' row to tbl_volume.
            database.execSQL("INSERT INTO tbl_volume VALUES('volume');");
        }
        database.close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);

        crypto = (TextView) findViewById(R.id.tv_Cryptogram);
        brain = (TextView) findViewById(R.id.tv_Abstract);

        // Levels is opened without running either seeding method, and the menu finishes so it is
        // not kept behind the next screen.
        crypto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Games.this, Levels.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_2, R.anim.activity_3);
                finish();
            }
        });

        brain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeding must finish before BrainLevels starts, because its check() parses the
                // tbl_score rows at creation and treats a missing row as a failure.
                insertquestions();
                insertscore();
                Intent intent = new Intent(Games.this, BrainLevels.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_2, R.anim.activity_3);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back returns to Home explicitly with the reverse slide animation and finishes the menu.
        Intent intent = new Intent(Games.this, Home.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
