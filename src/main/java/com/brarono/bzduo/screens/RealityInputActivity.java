/*
 * Shows the reality input screen by inflating the activity_reality_input layout when the activity
 * is created.
 */
package com.brarono.bzduo.screens;

import android.app.Activity;
import android.os.Bundle;

import com.brarono.bzduo.R;

public class RealityInputActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reality_input);
    }

}
