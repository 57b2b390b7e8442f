/*
 * Covers Home, the two music services, the volume switch, How to Play, About and the Games menu
 * under Robolectric. Helpers count rows in CryptoWorldDB with raw SQL. Others pop the next started
 * activity, started service or stopped service from the shadow queues, returning null on an empty
 * queue. The music test gives ShadowMediaPlayer fake media info so players can be created and
 * played. The speech helper fires the engine's init callback by hand so the service speaks.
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
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Home, the music and its volume switch, How to Play, About and the Games menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Counts the rows any SELECT returns, for example 1 for the volume row after Home's first
     * start.
     */
    private int count(String sql) {
        SQLiteDatabase db = app.openOrCreateDatabase("CryptoWorldDB", Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery(sql, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    private String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private String nextService() {
        Intent next = shadowOf(app).getNextStartedService();
        return next == null ? null : next.getComponent().getClassName();
    }

    private String nextStoppedService() {
        Intent next = shadowOf(app).getNextStoppedService();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void clearServices() {
        // Each empty-bodied loop pops until null, so later checks see only the starts and stops
        // that come after this call.
        while (nextService() != null) { }
        while (nextStoppedService() != null) { }
    }

    private boolean showsMute(Home home) {
        ImageView icon = home.findViewById(R.id.iv_volume);
        // Compares constant states rather than drawables, since two loads of one resource give
        // separate Drawable objects. True means the mute image is showing.
        return icon.getDrawable().getConstantState() == app.getResources().getDrawable(R.drawable.mute).getConstantState();
    }

    @Test
    public void firstStartAddsOneVolumeRowAndStartsMenuMusic() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(1, count("SELECT * FROM tbl_volume WHERE status = 'volume'"));
        assertFalse(showsMute(home));
        assertEquals(MyService.class.getName(), nextService());

        // A second Home start must not add a row, so the table still holds exactly one.
        Robolectric.buildActivity(Home.class).setup();
        assertEquals(1, count("SELECT * FROM tbl_volume"));
    }

    private DataSource track(int id) {
        // Builds the android.resource URI of a raw resource, which must equal the data source the
        // shadow records for a player made from that resource.
        return DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + id));
    }

    @Test
    public void musicServicesLoopTheirOwnTrackAndReleaseIt() {
        final List<MediaPlayer> players = new ArrayList<>();
        // Records each created player in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DataSource menuTrack = track(R.raw.menu_music), gameTrack = track(R.raw.game_music);
        for (DataSource track : new DataSource[] {menuTrack, gameTrack}) {
            // MediaInfo(1000, 0) makes each track 1000 ms long and ready after 0 ms.
            ShadowMediaPlayer.addMediaInfo(track, new ShadowMediaPlayer.MediaInfo(1000, 0));
        }

        ServiceController<MyService> menu = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        ServiceController<game> inGame = Robolectric.buildService(game.class).create().startCommand(0, 1);
        // One player per service, created in onCreate: the menu track first, then the game track.
        assertEquals(2, players.size());
        for (MediaPlayer player : players) {
            assertTrue(player.isPlaying());
            assertTrue(player.isLooping());
        }
        assertEquals(menuTrack, shadowOf(players.get(0)).getDataSource());
        assertEquals(gameTrack, shadowOf(players.get(1)).getDataSource());

        // Destroy stops and releases each player, which leaves it in the END state.
        menu.destroy();
        inGame.destroy();
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void volumeIconMutesAndUnmutesAndTheChoiceIsKept() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Drops the music start from Home's own resume, so only the click's effects are checked.
        clearServices();

        // Muting swaps the icon, stores 'mute', stops the menu music and starts nothing.
        home.findViewById(R.id.iv_volume).performClick();
        assertTrue(showsMute(home));
        assertEquals(1, count("SELECT * FROM tbl_volume WHERE status = 'mute'"));
        assertEquals(MyService.class.getName(), nextStoppedService());
        assertNull(nextService());

        // The stored mute holds for a new Home, the Games menu, a level and a quiz tier, and none
        // of them starts music.
        Home again = Robolectric.buildActivity(Home.class).setup().get();
        assertTrue(showsMute(again));
        assertNull(nextService());
        Robolectric.buildActivity(Games.class).setup();
        Robolectric.buildActivity(Level1.class).setup();
        Robolectric.buildActivity(Light.class).setup();
        assertNull(nextService());

        // Unmuting replaces the row, leaving one 'volume' and no 'mute', and starts the music
        // again.
        again.findViewById(R.id.iv_volume).performClick();
        assertFalse(showsMute(again));
        assertEquals(1, count("SELECT * FROM tbl_volume WHERE status = 'volume'"));
        assertEquals(0, count("SELECT * FROM tbl_volume WHERE status = 'mute'"));
        assertEquals(MyService.class.getName(), nextService());
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit game now?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's click handler run before finishing is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.tv_Play).performClick();
        assertEquals(Games.class.getName(), nextStarted(home));
        // A fresh Home for each entry keeps each check to the one activity that entry starts.
        home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.tv_HowtoPlay).performClick();
        assertEquals(HowToPlay.class.getName(), nextStarted(home));
        home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.tv_About).performClick();
        assertEquals(About.class.getName(), nextStarted(home));
    }

    private void assertReadsAloud(Class<? extends texttospeech1> service, int text) {
        // Builds and starts the service, then calls onInit with SUCCESS by hand, which makes the
        // service speak. Destroy must then stop the engine and shut it down.
        ServiceController<? extends texttospeech1> controller = Robolectric.buildService(service).create().startCommand(0, 1);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(app.getString(text), shadowOf(tts).getLastSpokenText());

        controller.destroy();
        assertTrue(shadowOf(tts).isStopped());
        assertTrue(shadowOf(tts).isShutdown());
    }

    @Test
    public void howToPlayReadsItsTextAloudAndBackReturnsHome() {
        ActivityController<HowToPlay> controller = Robolectric.buildActivity(HowToPlay.class).setup();
        HowToPlay screen = controller.get();
        // The volume icon on this screen starts the how-to-play speech service.
        screen.findViewById(R.id.ivh_volume).performClick();
        assertEquals(texttospeech1.class.getName(), nextService());
        assertReadsAloud(texttospeech1.class, R.string.how_to_play_text);

        screen.onBackPressed();
        assertEquals(Home.class.getName(), nextStarted(screen));
        // Pausing the screen stops the speech service.
        controller.pause();
        assertEquals(texttospeech1.class.getName(), nextStoppedService());
    }

    @Test
    public void aboutReadsItsTextAloudShowsCreditsAndBackReturnsHome() {
        About screen = Robolectric.buildActivity(About.class).setup().get();
        // About's icon starts the about-text service.
        screen.findViewById(R.id.iva_volume).performClick();
        assertEquals(texttospeech2.class.getName(), nextService());
        assertReadsAloud(texttospeech2.class, R.string.about_text);

        screen.findViewById(R.id.tv_Credits).performClick();
        assertEquals("Credits:", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        screen.onBackPressed();
        assertEquals(Home.class.getName(), nextStarted(screen));
    }

    @Test
    public void gamesMenuOpensCryptogramAndFillsTheQuizOnce() {
        Games games = Robolectric.buildActivity(Games.class).setup().get();
        games.findViewById(R.id.tv_Cryptogram).performClick();
        // The Cryptogram entry opens the level menu.
        assertEquals(Levels.class.getName(), nextStarted(games));

        // The quiz is opened twice, yet the table is seeded only once: 79 question rows and 4
        // score rows.
        for (int i = 0; i < 2; i++) {
            games = Robolectric.buildActivity(Games.class).setup().get();
            games.findViewById(R.id.tv_Abstract).performClick();
            assertEquals(BrainLevels.class.getName(), nextStarted(games));
        }
        assertEquals(79, count("SELECT * FROM tbl_questions"));
        assertEquals(4, count("SELECT * FROM tbl_score"));

        games.onBackPressed();
        // Back from Games returns to Home.
        assertEquals(Home.class.getName(), nextStarted(games));
    }
}
