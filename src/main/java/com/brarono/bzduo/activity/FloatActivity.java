/*
 * Has no layout and no state. Finishing inside onCreate makes Android skip onStart and onResume
 * and go straight to onDestroy, so nothing is ever drawn.
 */
package com.brarono.bzduo.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by LockScreenMonitor when the screen turns on, which brings the app's process to the
 * front; it shows nothing and closes at once.
 */
public class FloatActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
