/*
 * Shows an information screen with two interactive views: tapping the volume image starts the
 * texttospeech2 service, and tapping the credits text opens an alert dialog listing the sources of
 * the background image and music. onPause stops that same service, so it does not keep running
 * once this screen leaves the foreground. The back key returns to Home.
 */
package com.prilavel.patrickross.cryptoworld;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class About extends AppCompatActivity {
    private ImageView tts;
    private TextView credits;

    @Override
    protected void onPause() {
        super.onPause();
        // stopService is harmless when the service is not running, so pausing without having
        // tapped the image needs no check.
        Intent intent = new Intent(this, texttospeech2.class);
        stopService(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        tts = findViewById(R.id.iva_volume);
        credits = findViewById(R.id.tv_Credits);

        tts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(About.this, texttospeech2.class);
                // Tapping again while the service runs does not create a second instance; Android
                // delivers the new start request to the existing one.
                startService(intent);
            }
        });

        credits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(About.this)
                        .setIcon(android.R.drawable.ic_menu_info_details)
                        .setTitle("Credits:")
                        .setMessage("BACKGROUND IMAGE CREDITS:" +
                                "\nhttps://www.google.com/url?sa=i&rct=j&q=&esrc=s&source=images&cd=&cad=rja&uact=8&ved=2ahUKEwi3v4_pkt7dAhUMYo8KHf7zA4IQjRx6BAgBEAU&url=https%3A%2F%2Fwww.youtube.com%2Fwatch%3Fv%3DSv8HPkt-RaY&psig=AOvVaw1S9HMyxD4Mh3dLM75XvPMP&ust=1538239495443322" +
                                "\n\nGravit Designer: 2D Game Background - YouTube" +
                                "\nYouTube" +
                                "\nGravit Designer: 2D Game Background" +
                                "\n" +
                                "\nUploader: PixelPainter, Dec. 12, 2017" +
                                "\n\nBACKGROUND MUSIC CREDITS:" +
                                "\nhttp://soundimage.org/wp-content/uploads/2017/05/Puzzle-Dreams-3.mp3" +
                                "\n\nhttp://soundimage.org/wp-content/uploads/2017/05/Puzzle-Dreams-2.mp3\n")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            // The empty handler is enough because an AlertDialog button dismisses
                            // the dialog after its click.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back opens Home explicitly and finishes this screen instead of popping the task stack,
        // so the custom slide animation set right after startActivity is the one shown.
        Intent intent = new Intent(About.this, Home.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_1, R.anim.activity_4);
        finish();
    }
}
