package com.prilavel.patrickross.cryptoworld;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

/**
 * Reads the how-to-play text aloud. Speech starts once the engine is ready, and again on each
 * later start while the service runs; destroying the service stops speaking.
 */
public class texttospeech1 extends Service implements TextToSpeech.OnInitListener {
    private TextToSpeech tts;
    /**
     * Stays false until onInit reports SUCCESS, and speak does nothing while it is false.
     */
    private boolean ready;

    /** The text this service reads; texttospeech2 overrides it with the about text. */
    protected int text() {
        return R.string.how_to_play_text;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(this, this);
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        // Speaking here covers any onStartCommand that arrived before the engine was ready and so
        // said nothing.
        speak();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        speak();
        return START_NOT_STICKY;
    }

    private void speak() {
        if (ready) {
            // QUEUE_FLUSH drops speech still queued, so a repeated start restarts the text instead
            // of adding a second copy.
            tts.speak(getString(text()), TextToSpeech.QUEUE_FLUSH, null, "text");
        }
    }

    @Override
    public void onDestroy() {
        tts.stop();
        tts.shutdown();
        super.onDestroy();
    }
}
