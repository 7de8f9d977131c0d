/*
 * Shows the confirmation screen by inflating the activity_sure layout when the activity is
 * created.
 */
package com.brarono.bzduo.screens;

import android.app.Activity;
import android.os.Bundle;

import com.brarono.bzduo.R;

public class SureActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sure);
    }
}
