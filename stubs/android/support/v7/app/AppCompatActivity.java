/*
 * Stand-in for the support library's AppCompatActivity, which no registry these machines reach
 * serves. It is a plain platform Activity: the app uses nothing of its own.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike AppCompatActivity, which throws without an AppCompat theme, this needs none.
 */
public class AppCompatActivity extends Activity {
}
