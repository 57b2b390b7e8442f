/*
 * Checks that the app's launcher intent resolves to Home. Home, built through that same intent,
 * must show its Play, How to Play and About entries and a volume icon that has a drawable.
 */
package com.prilavel.patrickross.cryptoworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** The README's start command: the launcher intent opens Home with its entries and icon. */
    @Test
    public void launcherStartsHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails before any activity is built if the launcher entry points at another class.
        assertEquals(Home.class.getName(), launch.getComponent().getClassName());

        // The class is loaded from the intent's own component name and started with that intent,
        // just as the launcher would start it.
        Home home = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Home.class), launch).setup().get();
        assertEquals("Play", ((TextView) home.findViewById(R.id.tv_Play)).getText().toString());
        assertEquals("How to Play", ((TextView) home.findViewById(R.id.tv_HowtoPlay)).getText().toString());
        assertEquals("About", ((TextView) home.findViewById(R.id.tv_About)).getText().toString());
        assertNotNull(((ImageView) home.findViewById(R.id.iv_volume)).getDrawable());
    }
}
