package com.prilavel.patrickross.cryptoworld;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Background music for the menus. It loops its track from the moment it is started until the
 * screen that started it stops it, and frees the player when it is destroyed.
 */
public class MyService extends Service {
    /**
     * One player per service instance. Later startService calls reuse it rather than creating
     * another.
     */
    private MediaPlayer player;

    /** The track this service plays; game overrides it with the in-game one. */
    protected int track() {
        return R.raw.menu_music;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, track());
        player.setLooping(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every screen asks for the music again on resume; a player that is already playing
        // simply goes on.
        player.start();
        // START_STICKY: if the system kills the service it is recreated, and onStartCommand starts
        // the music again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // After release the player cannot be used again, so it is only done when the service ends.
        player.stop();
        player.release();
        super.onDestroy();
    }
}
