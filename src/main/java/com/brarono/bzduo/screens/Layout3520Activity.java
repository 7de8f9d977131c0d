package com.brarono.bzduo.screens;

import android.app.Activity;
import android.os.Bundle;

public class Layout3520Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Raw ID must match an existing layout resource, else inflation throws.
        setContentView(2131493520);
    }
}
