/*
 * Plays the brain quiz under Robolectric by moving the main looper forward by hand, so each tier's
 * countdown advances only when the test lets time pass. setUp starts Home and opens the quiz from
 * Games, so the question and score tables exist before any tier is built. Helpers read views by id
 * name, press the latest dialog's buttons, and pass time in ticks of 1200 ms. start() opens a tier
 * and passes its instruction dialog. Tests cover a full game on each tier, unlocking by highscore,
 * label layout, an answer in the timeout pause, and cancel, timeout and back.
 */
package com.prilavel.patrickross.cryptoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The brain quiz: BrainLevels and the Light, Medium, Difficult and Expert tiers. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Suffixes of the question blocks: question q sits in ll + '_' + ROWS[q - 1], for example
     * ll_one or llm_two.
     */
    private static final String[] ROWS = {"one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten"};
    /** The tier's timer ticks once every 1.2 s. */
    private static final long TICK = 1200;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Opening the quiz through Games seeds tbl_questions and tbl_score. The started activities
        // are then cleared so nextStarted sees only the tier's own.
        Robolectric.buildActivity(Home.class).setup();
        Robolectric.buildActivity(Games.class).setup().get().findViewById(R.id.tv_Abstract).performClick();
        shadowOf(app).clearNextStartedActivities();
    }

    private SQLiteDatabase db() {
        return app.openOrCreateDatabase("CryptoWorldDB", 0, null);
    }

    private String highscore(String level) {
        // Reads the stored highscore text of a tier by its level name, such as 'light'.
        Cursor c = db().rawQuery("SELECT highscore FROM tbl_score WHERE level = ?", new String[] {level});
        c.moveToFirst();
        String score = c.getString(0);
        c.close();
        return score;
    }

    private int id(String name) {
        // Looks up ids by name, because each tier builds its ids from a different prefix.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private View view(Activity activity, String name) {
        return activity.findViewById(id(name));
    }

    private String text(Activity activity, String name) {
        return ((TextView) view(activity, name)).getText().toString();
    }

    private String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void pressButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Idling runs the click handler and anything it posts before the next check.
        ShadowLooper.idleMainLooper();
    }

    private static void elapse(long ms) {
        // Advances simulated time by ms on the main looper, running every tick that falls due in
        // that span.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Opens a tier and presses "Let's Go!". */
    private <T extends Activity> T start(Class<T> tier, String p, String timer) {
        // A tier opens on its instruction dialog with the full timer and a zero score, and the
        // positive button starts play.
        T activity = Robolectric.buildActivity(tier).setup().get();
        assertEquals("Instruction", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(timer, text(activity, p + "_Timer"));
        assertEquals("0", text(activity, p + "_ScoreL"));
        pressButton(AlertDialog.BUTTON_POSITIVE);
        return activity;
    }

    /**
     * Plays a whole game, answering each question (in capitals) one tick after it shows, and
     * checks the score, Game Over and the saved highscore.
     */
    private void playsTenQuestions(Class<? extends Activity> tier, String level, String p, String e, String ll,
                                   String timer, int pointsPerAnswer) {
        // Each question's block is visible with a category before it is answered.
        Activity activity = start(tier, p, timer);
        for (int q = 1; q <= 10; q++) {
            assertEquals(View.VISIBLE, view(activity, ll + "_" + ROWS[q - 1]).getVisibility());
            assertTrue(text(activity, p + "_Category" + q).startsWith("Category: "));
            // One tick in, the timer shows one less than its start.
            elapse(TICK);
            assertEquals(Integer.toString(Integer.parseInt(timer) - 1), text(activity, p + "_Timer"));
            ((TextView) view(activity, e + "_Answer" + q)).setText(text(activity, p + "_CorrectAnswer" + q).toUpperCase());
            // A right answer, typed in capitals, counts at once: for Light at 90 points each, the
            // third answer shows 270. It also hides the block and resets the timer for the next
            // question.
            assertEquals(Integer.toString(q * pointsPerAnswer), text(activity, p + "_ScoreL"));
            assertEquals(View.INVISIBLE, view(activity, ll + "_" + ROWS[q - 1]).getVisibility());
            if (q < 10) assertEquals(timer, text(activity, p + "_Timer"));
        }
        // Ten right answers give the full total, for example 10 × 145 = 1450 for Expert, shown in
        // the end dialog and saved as the highscore.
        String total = Integer.toString(10 * pointsPerAnswer);
        assertEquals("Game Completed. Your score is: " + total + ".", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(total, highscore(level));
        pressButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(BrainLevels.class.getName(), nextStarted(activity));
    }

    @Test
    public void lightPlaysTenQuestions() {
        // Arguments: the tier's row in tbl_score, the id prefixes for texts, answer boxes and
        // blocks, then the starting timer and the points per answer.
        playsTenQuestions(Light.class, "light", "tv", "et", "ll", "10", 90);
    }

    @Test
    public void mediumPlaysTenQuestions() {
        playsTenQuestions(Medium.class, "medium", "tvm", "etm", "llm", "13", 120);
    }

    @Test
    public void difficultPlaysTenQuestions() {
        playsTenQuestions(Difficult.class, "difficult", "tvd", "etd", "lld", "16", 150);
    }

    @Test
    public void expertPlaysTenQuestions() {
        playsTenQuestions(Expert.class, "expert", "tve", "ete", "lle", "20", 145);
    }

    @Test
    public void brainLevelsUnlockTiersByHighscore() {
        // On fresh tables Light is open at 0 and Medium is locked. Tapping Medium toasts and
        // starts nothing.
        BrainLevels menu = Robolectric.buildActivity(BrainLevels.class).setup().get();
        assertEquals("Light\n    Highscore: 0", text(menu, "tv_light"));
        assertTrue(text(menu, "tv_medium").endsWith("LOCKED. Score a 600 to unlock"));
        menu.findViewById(R.id.tv_medium).performClick();
        assertEquals("Score insufficient in light level", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // 499 still leaves Medium locked, while the 500 used in the loop below opens it.
        db().execSQL("UPDATE tbl_score SET highscore = '499' WHERE level = 'light'");
        assertTrue(text(Robolectric.buildActivity(BrainLevels.class).setup().get(), "tv_medium").contains("LOCKED"));

        String[][] steps = {{"light", "500", "tv_medium", "Medium"}, {"medium", "700", "tv_difficult", "Difficult"},
                {"difficult", "900", "tv_expert", "Expert"}};
        // Each step checks the next tier is locked, sets the previous tier's highscore to its bar
        // (500, 700, 900), and builds a new menu. That menu shows the tier open with its own
        // highscore of 0 and opens it on tap.
        for (String[] step : steps) {
            menu = Robolectric.buildActivity(BrainLevels.class).setup().get();
            assertTrue(text(menu, step[2]).contains("LOCKED"));
            db().execSQL("UPDATE tbl_score SET highscore = ? WHERE level = ?", new Object[] {step[1], step[0]});
            menu = Robolectric.buildActivity(BrainLevels.class).setup().get();
            assertTrue(text(menu, step[2]).endsWith("Highscore: 0"));
            view(menu, step[2]).performClick();
            // The expected name is the tier class in the test's package, which is the app's
            // package.
            assertEquals(getClass().getPackage().getName() + "." + step[3], nextStarted(menu));
        }

        menu = Robolectric.buildActivity(BrainLevels.class).setup().get();
        menu.onBackPressed();
        assertEquals(Games.class.getName(), nextStarted(menu));

        // With no score rows to read, every tier past Light stays locked.
        db().execSQL("DELETE FROM tbl_score");
        menu = Robolectric.buildActivity(BrainLevels.class).setup().get();
        for (String label : new String[] {"tv_medium", "tv_difficult", "tv_expert"}) view(menu, label).performClick();
        assertEquals("Score insufficient in difficult level", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    /** On a 360dp-wide screen, with real text layout, each label shows all its lines, locked or not. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void brainLevelsLabelsShowAllTheirText() {
        String[] labels = {"tv_light", "tv_medium", "tv_difficult", "tv_expert"};
        // Runs twice: all highscores at 0, so the later tiers show their lock text, and all at
        // 1000, so every tier shows its highscore.
        for (String highscore : new String[] {"0", "1000"}) {
            db().execSQL("UPDATE tbl_score SET highscore = ?", new Object[] {highscore});
            BrainLevels menu = Robolectric.buildActivity(BrainLevels.class).setup().visible().get();
            for (String label : labels) {
                TextView tv = (TextView) view(menu, label);
                boolean locked = highscore.equals("0") && !label.equals("tv_light");
                assertTrue(text(menu, label).endsWith(locked ? "to unlock" : "Highscore: " + highscore));
                // The laid-out text must fit within the view's height minus its padding, or the
                // label is cut off.
                assertTrue(label + " cut off", tv.getLayout().getHeight()
                        <= tv.getHeight() - tv.getTotalPaddingTop() - tv.getTotalPaddingBottom());
            }
        }
    }

    /** A right answer typed in the red pause after a timeout moves on once, and the next pause runs whole. */
    @Test
    public void answerInThePauseMovesOnOnce() {
        Class<?>[] classes = {Light.class, Medium.class, Difficult.class, Expert.class};
        String[][] tiers = {{"tv", "et", "ll", "10"}, {"tvm", "etm", "llm", "13"}, {"tvd", "etd", "lld", "16"},
                {"tve", "ete", "lle", "20"}};
        for (int i = 0; i < tiers.length; i++) {
            String[] t = tiers[i];
            String name = classes[i].getSimpleName();
            Activity activity = start(classes[i].asSubclass(Activity.class), t[0], t[3]);
            int timer = Integer.parseInt(t[3]);
            // After timer × TICK ms the countdown has reached 0 and the first answer box is red.
            elapse(timer * TICK);
            assertEquals(name, "0", text(activity, t[0] + "_Timer"));
            assertEquals(Color.RED, ((ColorDrawable) view(activity, t[1] + "_Answer1").getBackground()).getColor());
            ((TextView) view(activity, t[1] + "_Answer1")).setText(text(activity, t[0] + "_CorrectAnswer1"));

            // Three ticks later question two shows with its timer already down by 3, for example
            // 10 to 7 on Light. Its box is not red, so the late answer moved on just once.
            elapse(3 * TICK);
            assertEquals(name, View.VISIBLE, view(activity, t[2] + "_two").getVisibility());
            assertEquals(name, Integer.toString(timer - 3), text(activity, t[0] + "_Timer"));
            assertFalse(name, view(activity, t[1] + "_Answer2").getBackground() instanceof ColorDrawable
                    && ((ColorDrawable) view(activity, t[1] + "_Answer2").getBackground()).getColor() == Color.RED);

            // The rest of question two's time plus the 2000 ms pause lets it time out whole and
            // brings question three with a full timer. On Light that is 7 ticks and 2000 ms.
            elapse((timer - 3) * TICK + 2000);
            assertEquals(name, View.VISIBLE, view(activity, t[2] + "_three").getVisibility());
            assertEquals(name, t[3], text(activity, t[0] + "_Timer"));
            // Finishes this tier before the next tier is built.
            activity.finish();
        }
    }

    @Test
    public void timeoutCancelAndBack() {
        Light cancelled = Robolectric.buildActivity(Light.class).setup().get();
        // The negative button on the instruction dialog returns to BrainLevels without playing.
        pressButton(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(BrainLevels.class.getName(), nextStarted(cancelled));

        // Timeout: "10" is held for a tick, then counts down to 0; the answer is red for the
        // pause, then the next question comes with the timer reset.
        Light light = start(Light.class, "tv", "10");
        // 10 ticks is 12000 ms.
        elapse(10 * TICK);
        assertEquals("0", text(light, "tv_Timer"));
        assertEquals(Color.RED, ((ColorDrawable) view(light, "et_Answer1").getBackground()).getColor());
        assertEquals(View.VISIBLE, view(light, "ll_one").getVisibility());
        elapse(2000);
        assertEquals(View.VISIBLE, view(light, "ll_two").getVisibility());
        assertEquals("10", text(light, "tv_Timer"));
        assertEquals("0", text(light, "tv_ScoreL"));

        // Back pauses; No resumes the countdown, Yes leaves without recording the score.
        db().execSQL("UPDATE tbl_score SET highscore = '2000' WHERE level = 'light'");
        light.onBackPressed();
        assertEquals("Exit Game? It will never be recorded.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // While the exit dialog is showing, three ticks pass and the timer stays at 10.
        elapse(3 * TICK);
        assertEquals("10", text(light, "tv_Timer"));
        pressButton(AlertDialog.BUTTON_NEGATIVE);
        // No resumes the countdown, and the timer reads 9 once the looper idles.
        assertEquals("9", text(light, "tv_Timer"));
        light.onBackPressed();
        pressButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(BrainLevels.class.getName(), nextStarted(light));
        assertEquals("2000", highscore("light"));
        // No toast was shown anywhere in this test.
        assertFalse(ShadowToast.shownToastCount() > 0);
    }
}
