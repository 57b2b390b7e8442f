/*
 * Instructions screen whose speaker icon starts the texttospeech1 service; leaving the screen
 * stops it, and Back opens the main menu again, since that menu finishes itself when it opens this
 * screen.
 */
package com.prilavel.patrickross.cryptoworld;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class HowToPlay extends AppCompatActivity {

    private ImageView tts;

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops any speech still running when the screen leaves the foreground.
        stopService(new Intent(HowToPlay.this, texttospeech1.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);

        tts = (ImageView)findViewById(R.id.ivh_volume);
        tts.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Each tap sends another start request to the service.
                startService(new Intent(HowToPlay.this,texttospeech1.class));
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Home is started again here rather than returning to it, because Home finished itself on
        // the way in.
        Intent myActivites= new Intent(HowToPlay.this, Home.class);
        startActivity(myActivites);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
