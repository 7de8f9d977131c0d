/*
 * Controls a running overlay wallpaper: two sliders broadcast transparency and volume on every
 * change, and the screen decides whether the floating window service keeps running when it closes.
 * The "mediaType" extra picks the mode. Mode 0 shows the volume slider; mode 1 hides it and sends
 * a set-wallpaper broadcast on confirm. Leaving by back stops FloatWindowService in both modes,
 * while pausing stops it only in mode 1, so confirming in mode 0 leaves the service running.
 */
package com.brarono.bzduo.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity;
import com.brarono.bzduo.service.FloatWindowService;

import app.overlay.OverlayUtils;

public class TransparentSettingActivity extends BaseActivity {
    @BindView(R.id.sb_transparent)
    public SeekBar sb_transparent;
    @BindView(R.id.sb_volume)
    public SeekBar sb_volume;
    @BindView(R.id.tv_volume)
    public TextView tv_volume;
    /**
     * Start values; transparency is capped at 90 by the slider's maximum, and volume runs from 0
     * to 100.
     */
    public int transparency=50;
    public int volume=0;
    public int mediaType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transparent_setting;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData(){
        initViews();
        setTitleText("透明全局壁纸设置");
        if(getIntent().getExtras()!=null){
            mediaType = getIntent().getExtras().getInt("mediaType",0);
        }
        tv_volume.setVisibility(mediaType == 0?View.VISIBLE:View.GONE);
        sb_volume.setVisibility(mediaType == 0?View.VISIBLE:View.GONE);
        // The start values are applied before the listeners are attached, so opening the screen
        // sends no broadcast.
        sb_transparent.setMax(90);
        sb_volume.setMax(100);
        sb_transparent.setProgress(transparency);
        sb_volume.setProgress(volume);
        sb_transparent.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                transparency = i;
                Intent intent = new Intent();
                intent.setAction("VIDEO_CONTROL_TRANSPARENT");
                intent.putExtra("transparent",transparency);
                sendBroadcast(intent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                volume = i;
                Intent intent = new Intent();
                intent.setAction("VIDEO_CONTROL_VOLUME");
                intent.putExtra("volume",volume);
                sendBroadcast(intent);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @OnClick(R.id.tv_setting)
    public void clickSetting(View view) {
        // Only mode 1 asks for the wallpaper to be set; both modes then confirm with a toast and
        // close.
        if(mediaType == 1){
            Intent intent = new Intent();
            intent.setAction("ACTION_SET_WALLPAPER");
            sendBroadcast(intent);
        }
        OverlayUtils.showToast(this, "设置成功！");
        finish();
    }

    @Override
    public void onBackPressed() {
        // The screen finishes first and the service is stopped afterwards, so back discards the
        // overlay even in mode 0.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), FloatWindowService.class);
        stopService(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mediaType == 1){
            Intent intent = new Intent(getApplicationContext(), FloatWindowService.class);
            stopService(intent);
        }
    }
}
