/*
 * Drives the Levels menu and the level activities under Robolectric, reading the same
 * CryptoWorldDB database they write. Helpers read a tbl_levels row as 'state/score/status' and
 * collect a level's EditText boxes in view-tree order. They also take each box's answer letter
 * from its resource entry name and drain the queue of started services. The first test solves all
 * twenty levels in turn, each from a new menu, so every solve must unlock the next row. The others
 * cover seeding and locked taps, and one level's mistakes, reveal, save, restore and finished
 * look.
 */
package com.prilavel.patrickross.cryptoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The cryptogram: the Levels menu and the twenty levels. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Same database name as the activities, so the test sees their writes directly.
     */
    private SQLiteDatabase db() {
        return app.openOrCreateDatabase("CryptoWorldDB", 0, null);
    }

    /** state, score and status of one tbl_levels row. */
    private String level(int n) {
        // Question is matched as text, as the menu seeds it.
        Cursor c = db().rawQuery("SELECT state, score, status FROM tbl_levels WHERE question = ?", new String[] {"" + n});
        // Returns null when the row is missing, for example before any menu has seeded the table.
        String row = c.moveToFirst() ? c.getString(0) + "/" + c.getString(1) + "/" + c.getString(2) : null;
        c.close();
        return row;
    }

    /**
     * Depth-first walk with children in index order, which yields the boxes in the order they sit
     * in the layout tree.
     */
    private static void editTexts(View view, List<EditText> out) {
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) editTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The letter boxes in screen order. */
    private static List<EditText> boxes(Activity level) {
        List<EditText> out = new ArrayList<>();
        // Starts from the decor view, so every EditText in the window is collected, including
        // disabled boxes that hold given letters.
        editTexts(level.getWindow().getDecorView(), out);
        return out;
    }

    /** The answer letter of a box: its id names it (et2_N1 is an N). */
    private String letter(View box) {
        // Takes the text after the first '_' and strips the digits. et2_N1 gives 'N1' and then
        // 'N', and et2_C gives 'C'.
        String name = app.getResources().getResourceEntryName(box.getId());
        return name.substring(name.indexOf('_') + 1).replaceAll("[0-9]", "");
    }

    private static EditText focused(Activity level) {
        // Null when nothing has focus or the focused view is not an EditText.
        View focus = level.getWindow().getDecorView().findFocus();
        return focus instanceof EditText ? (EditText) focus : null;
    }

    private View byName(Activity activity, String name) {
        // Resolves ids built at run time from the level number, such as tv2_showLetter.
        return activity.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
    }

    private String lastStartedService() {
        String last = null;
        // Drains the whole started-service queue and keeps only the last one, so earlier starts,
        // such as Home's, are passed over. The queue is empty afterwards.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) last = next.getComponent().getClassName();
        return last;
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // Builds the activity named by a captured intent and passes that intent along, then runs
        // the activity up to resumed.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void everyLevelIsSolvedFromTheMenuAndUnlocksTheNext() throws Exception {
        // Each pass builds a new menu, because opening a level finishes the old one and only a new
        // menu rereads which rows are unlocked.
        for (int n = 1; n <= 20; n++) {
            Levels menu = Robolectric.buildActivity(Levels.class).setup().get();
            ((LinearLayout) menu.findViewById(R.id.ll_levels)).getChildAt(n - 1).performClick();
            // Fails if the click started nothing, which is what a locked level does.
            Activity level = open(shadowOf(menu).getNextStartedActivity());
            assertEquals("Level" + n, level.getClass().getSimpleName());

            // The player taps the first empty box and types; the level moves the focus along. The
            // last letter is revealed, and its 10 points are gone before the level is done.
            List<EditText> boxes = boxes(level);
            // The first box may be a given letter and disabled, in which case typing starts at the
            // second box.
            boxes.get(boxes.get(0).isEnabled() ? 0 : 1).requestFocus();
            EditText last = null;
            // last trails one enabled box behind. Typing its correct letter must move focus to the
            // current box, which the assertSame checks. After the loop, last is the final enabled
            // box, left empty for the reveal.
            for (EditText box : boxes) {
                if (box.isEnabled()) {
                    if (last != null) last.append(letter(last));
                    assertSame("Level" + n + " focus", box, focused(level));
                    last = box;
                }
            }
            // No dialog yet, because the final enabled box is still empty.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // Level 1's ids carry no number (tv_showLetter), while later levels do
            // (tv2_showLetter). The reveal fills the focused empty box, and that completes the
            // level.
            byName(level, "tv" + (n == 1 ? "" : n) + "_showLetter").performClick();
            assertEquals(letter(last), last.getText().toString());

            AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Level Completed!", shadowOf(done).getTitle().toString());
            // A level starts at 100 and one reveal costs 10, so 100 - 10 = 90.
            assertTrue("Level" + n, shadowOf(done).getMessage().toString().contains("your score is: 90"));
            assertEquals("-10 Score", ShadowToast.getTextOfLatestToast());
            // Exactly one toast, because the typed letters showed none and only the reveal did.
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("unlocked/90/finished", level(n));
            // Level 20 has no next row, so the unlock check stops at 19.
            if (n < 20) assertEquals("unlocked/0/unfinished", level(n + 1));

            // Idling the main looper lets the dialog's click handler run before the started
            // activity is checked.
            done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(Levels.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
            // Cleared so the next pass's null-dialog check and toast count see only its own level.
            ShadowAlertDialog.reset();
            ShadowToast.reset();
        }
    }

    @Test
    public void levelsMenuSeedsOnceAndOpensOnlyUnlockedLevels() {
        // Home runs first to create the 'volume' row, so the menu starts the music on resume.
        Robolectric.buildActivity(Home.class).setup();
        Robolectric.buildActivity(Levels.class).setup();
        // The second and third menus must not add rows, so the count stays at 20.
        Levels menu = Robolectric.buildActivity(Levels.class).setup().get();
        Cursor all = db().rawQuery("SELECT * FROM tbl_levels", null);
        assertEquals(20, all.getCount());
        all.close();
        assertEquals("unlocked/0/unfinished", level(1));
        assertEquals("locked/0/unfinished", level(20));
        // The menu plays the menu music service, not the in-game one.
        assertEquals(MyService.class.getName(), lastStartedService());

        LinearLayout list = menu.findViewById(R.id.ll_levels);
        assertEquals("Level 2: locked. Score: 0", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals("Level 2 is locked. Finish the level before it first.", ShadowToast.getTextOfLatestToast());
        // A locked tap starts nothing and keeps the menu open.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(menu.isFinishing());

        list.getChildAt(0).performClick();
        assertEquals(Level1.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Opening an unlocked level finishes the menu.
        assertTrue(menu.isFinishing());

        Levels again = Robolectric.buildActivity(Levels.class).setup().get();
        again.onBackPressed();
        assertEquals(Games.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showMistakesShowLetterSaveRestoreAndBackOnOneLevel() {
        // Home creates the volume row and the menu seeds the level rows that Level2 later saves
        // into.
        Robolectric.buildActivity(Home.class).setup();
        Robolectric.buildActivity(Levels.class).setup();
        ActivityController<Level2> controller = Robolectric.buildActivity(Level2.class).setup();
        Level2 level = controller.get();
        // A level plays the in-game music service.
        assertEquals(game.class.getName(), lastStartedService());
        TextView score = level.findViewById(R.id.tv2_score);
        EditText c = level.findViewById(R.id.et2_C), o = level.findViewById(R.id.et2_O), n = level.findViewById(R.id.et2_N);
        // A fresh level scores 100, and N is a given letter shown in green.
        assertEquals("100", score.getText().toString());
        assertEquals("N", n.getText().toString());
        assertEquals(Color.GREEN, n.getCurrentTextColor());

        // A wrong letter stays black, lower case is dropped, and the focus moves on.
        c.requestFocus();
        // Lower case is dropped, leaving the box empty. Upper case is kept even when it is wrong,
        // and stays black.
        c.append("q");
        assertEquals("", c.getText().toString());
        c.append("Q");
        assertEquals(Color.BLACK, c.getCurrentTextColor());
        assertSame(o, focused(level));

        // Show mistakes turns wrong letters red, leaves given letters green and costs 5: 100 - 5 =
        // 95.
        byName(level, "tv2_showMistake").performClick();
        assertEquals(Color.RED, c.getCurrentTextColor());
        assertEquals(Color.GREEN, n.getCurrentTextColor());
        assertEquals("95", score.getText().toString());

        // The reveal fills the focused empty box with O and costs 10: 95 - 10 = 85.
        byName(level, "tv2_showLetter").performClick();
        assertEquals("O", o.getText().toString());
        assertEquals("85", score.getText().toString());
        c.requestFocus();
        // A reveal on a filled box only shows the toast, and both the letter and the score stay as
        // they were.
        byName(level, "tv2_showLetter").performClick();
        assertEquals("Please select a box and make sure it's empty to reveal letter.", ShadowToast.getTextOfLatestToast());
        assertEquals("Q", c.getText().toString());
        assertEquals("85", score.getText().toString());

        level.onBackPressed();
        assertEquals(Levels.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
        // After back and teardown the row holds score 85. It stays locked because Level2 was
        // opened directly and its row was never unlocked, and it stays unfinished.
        controller.pause().stop().destroy();
        assertEquals("locked/85/unfinished", level(2));

        // A new Level2 restores the saved score and the typed letters, including the wrong Q.
        Level2 reopened = Robolectric.buildActivity(Level2.class).setup().get();
        assertEquals("85", ((TextView) reopened.findViewById(R.id.tv2_score)).getText().toString());
        assertEquals("Q", ((EditText) reopened.findViewById(R.id.et2_C)).getText().toString());
        assertEquals("O", ((EditText) reopened.findViewById(R.id.et2_O)).getText().toString());
        // Setting every open box to its answer completes the level without any button press.
        for (EditText box : boxes(reopened)) {
            if (box.isEnabled()) box.setText(letter(box));
        }
        assertEquals("Level Completed!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        // Once the level is finished, a reopened Level2 shows every box disabled, green on gray,
        // and the reveal disabled.
        Level2 solved = Robolectric.buildActivity(Level2.class).setup().get();
        for (EditText box : boxes(solved)) {
            assertFalse(box.isEnabled());
            assertEquals(Color.GREEN, box.getCurrentTextColor());
            assertEquals(Color.GRAY, ((ColorDrawable) box.getBackground()).getColor());
        }
        assertFalse(byName(solved, "tv2_showLetter").isEnabled());
    }
}
