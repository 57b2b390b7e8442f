/*
 * Main menu screen that keeps a sound on/off choice as a single text row, 'volume' or 'mute', in
 * the tbl_volume table of a private SQLite database named CryptoWorldDB, and starts or stops
 * MyService to match it. onCreate first seeds the row, then reads it to set the icon and service;
 * onResume reads it again because onPause always stops the service. Tapping the speaker icon
 * rewrites the row and re-reads it. The menu labels open another screen and finish this one, and
 * Back asks before closing.
 */
package com.prilavel.patrickross.cryptoworld;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class Home extends AppCompatActivity {
    private void addvolumeStatus(){
        //Add tbl_volume
        SQLiteDatabase mydb=openOrCreateDatabase("CryptoWorldDB", android.content.Context.MODE_PRIVATE,null);
        // Creating the table when missing lets the query below run on first launch; every other
        // method repeats this so none depends on call order.
        mydb.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");

        try
        {
            // Matches either state, so an existing row is left as it is and a stored 'mute'
            // survives restarts.
            Cursor Cdata_volume=mydb.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume' OR status = 'mute'",null);


            if(Cdata_volume.moveToFirst()){  }
            else mydb.execSQL("INSERT INTO tbl_volume VALUES('volume');");
            Cdata_volume.close();
        }
        catch(Exception e) {
            // If the query throws, the default 'volume' row is inserted.
            mydb.execSQL("INSERT INTO tbl_volume VALUES('volume');");
        }
        mydb.close();

    }


    private void checkvolumeStatus(){
        SQLiteDatabase mydb=openOrCreateDatabase("CryptoWorldDB",android.content.Context.MODE_PRIVATE,null);
        mydb.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        // Only a 'volume' row counts as on; a 'mute' row and an empty table both fall to the else
        // branch, showing the mute icon and stopping the service.
        Cursor Cdata_volume=mydb.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume' ",null);
        ImageView volume=(ImageView) findViewById(R.id.iv_volume);


        if(Cdata_volume.moveToFirst()) {
            volume.setImageResource(R.drawable.volume);
            startService(new Intent(Home.this, MyService.class));
        }
        else{
            volume.setImageResource(R.drawable.mute);
            stopService(new Intent(Home.this, MyService.class));
        }
        Cdata_volume.close();
        mydb.close();
    }
    private void checkvolumeStatus2(){
        SQLiteDatabase mydb=openOrCreateDatabase("CryptoWorldDB",android.content.Context.MODE_PRIVATE,null);
        mydb.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        Cursor Cdata_volume=mydb.rawQuery("SELECT * FROM tbl_volume WHERE status = 'volume' ",null);
        ImageView volume=(ImageView) findViewById(R.id.iv_volume);

        if(Cdata_volume.moveToFirst()) {
            volume.setImageResource(R.drawable.volume);
            startService(new Intent(Home.this, MyService.class));
        }
        else
        {
            volume.setImageResource(R.drawable.mute);
            stopService(new Intent(Home.this, MyService.class));
        }
        Cdata_volume.close();
        mydb.close();
    }


    private void mute() {
        SQLiteDatabase mydb = openOrCreateDatabase("CryptoWorldDB", android.content.Context.MODE_PRIVATE, null);
        mydb.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        // Rewrites only a row in the opposite state, so muting twice leaves one 'mute' row, and an
        // empty table stays empty.
        mydb.execSQL("UPDATE tbl_volume SET status = 'mute' WHERE status = 'volume';");
        mydb.close();

    }
    private void unmute() {
        SQLiteDatabase mydb = openOrCreateDatabase("CryptoWorldDB", android.content.Context.MODE_PRIVATE, null);
        mydb.execSQL("CREATE TABLE IF NOT EXISTS tbl_volume(status VHARCHAR);");
        mydb.execSQL("UPDATE tbl_volume SET status = 'volume' WHERE status = 'mute';");
        mydb.close();
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // Sound stops whenever this screen leaves the foreground, including when a menu item opens
        // another screen.
        stopService(new Intent(Home.this, MyService.class));
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // onResume also runs right after onCreate, so the status is applied twice on launch.
        checkvolumeStatus2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        addvolumeStatus();
        checkvolumeStatus();

        TextView play = (TextView) findViewById(R.id.tv_Play);
        TextView howtoplay = (TextView) findViewById(R.id.tv_HowtoPlay);
        TextView about = (TextView) findViewById(R.id.tv_About);
        final ImageView volume = (ImageView) findViewById(R.id.iv_volume);
        play.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent myActivites= new Intent(Home.this, Games.class);
                startActivity(myActivites);
                overridePendingTransition(R.anim.activity_2, R.anim.activity_3);
                // Home is removed from the back stack, so getting back here depends on the next
                // screen starting Home again.
                finish();
            }
        });
        howtoplay.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent myActivites= new Intent(Home.this, HowToPlay.class);
                startActivity(myActivites);
                overridePendingTransition(R.anim.activity_2, R.anim.activity_3);
                finish();
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent myActivites= new Intent(Home.this, About.class);
                startActivity(myActivites);
                overridePendingTransition(R.anim.activity_2, R.anim.activity_3);
                finish();
            }
        });
        volume.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The current state is taken from the shown icon, not the database: if its
                // ConstantState is the same object as that of a freshly loaded mute drawable, the
                // icon shows mute.
                Drawable.ConstantState constantState1 = volume.getDrawable().getConstantState();
                Resources resources = getResources();
                Drawable drawable2 = resources.getDrawable(R.drawable.mute);
                Drawable.ConstantState constantState2 = drawable2 .getConstantState();
                if (constantState1 == constantState2) {
                    volume.setImageResource(R.drawable.volume);
                    unmute();
                    // Re-reading the row lets the service follow what was stored; for example,
                    // mute icon, then unmute writes 'volume', then the service starts.
                    checkvolumeStatus2();
                } else {
                    volume.setImageResource(R.drawable.mute);
                    mute();
                    checkvolumeStatus2();
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // The No button has a null listener, so it only dismisses the dialog; Yes finishes the
        // activity.
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_menu_help).setTitle("Exit Game").setMessage("Exit game now?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton("No", null).show();
    }
}
