package com.brarono.bzduo.screens;

import android.app.Activity;
import android.os.Bundle;

import com.brarono.bzduo.R;

public class Layout3495Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout3495);
    }
}
