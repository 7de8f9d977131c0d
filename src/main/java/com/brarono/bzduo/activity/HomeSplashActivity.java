/*
 * The activity draws edge to edge without an action bar and asks for the OAID. Each step ends in a
 * separate listener class that hands control back: proceed after the OAID, goNext after the
 * config, and jumpRunnable.run for each finished branch. The shared SplashJumpRunnable counts the
 * pending branches down, so the home page opens once, after the slower of the ad and the user-info
 * request. serverConfig and adFlag are filled by AdConfigCallback before goNext reads adFlag.
 */
package com.brarono.bzduo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.brarono.bzduo.MainActivity;
import com.brarono.bzduo.R;
import com.brarono.bzduo.bean.MyAppServerConfigInfo;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.github.gzuliyujiang.oaid.DeviceID;
import com.svkj.lib_trackz.TrackManager;

import app.listener.AdConfigCallback;
import app.listener.OaidInitListener;
import app.listener.SplashAdListener;
import app.listener.SplashNetCallback;
import app.login.AppHelper;
import app.overlay.OverlayUtils;

/**
 * 开屏页：OAID -> 开关与广告配置 -> 开屏广告（配置要求时）与用户信息 -> 首页
 */
public class HomeSplashActivity extends AppCompatActivity {
    public static String TAG = "HomeSplashActivity";

    // 由 AdConfigCallback 按开关填写并保存
    public MyAppServerConfigInfo serverConfig = new MyAppServerConfigInfo();
    // 1 表示需要展示开屏广告
    public int adFlag = 0;
    public SplashJumpRunnable jumpRunnable = new SplashJumpRunnable();
    public FrameLayout splashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_home_splash);
        splashContainer = findViewById(R.id.splash_container);
        DeviceID.getOAID(this, new OaidInitListener(this));
    }

    /** 取到 OAID 后拉取开关与广告配置，结果交给 AdConfigCallback */
    public static void proceed(HomeSplashActivity activity) {
        TrackManager.getInstance().init(activity, new AdConfigCallback(activity));
    }

    /** 配置完成：需要时加载开屏广告，同时获取用户信息；两者都结束后跳转 */
    public void goNext() {
        // With adFlag 1 the runnable waits for two calls, the ad's end and the user info;
        // otherwise it waits for one. For example, with no ad, the user-info callback alone opens
        // the home page. The count is set before either branch starts, so an early callback cannot
        // meet the default count.
        jumpRunnable.waiting = adFlag == 1 ? 2 : 1;
        if (adFlag == 1) {
            loadSplashAd();
        }
        OverlayUtils.fetchTrackInfo(new SplashNetCallback(this));
    }

    public void loadSplashAd() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AppHelper.getAdConfig(this).getScreenId()).build();
        // 3500 is the load timeout in milliseconds. A failure to load or to render counts as the
        // ad branch finishing, so the jump is never held back waiting for an ad.
        TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                jumpRunnable.run();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // The SplashAdListener receives the runnable, so the ad's end counts down the
                // wait. The ad view replaces anything already in the container.
                ad.setSplashAdListener(new SplashAdListener(jumpRunnable, ad));
                splashContainer.removeAllViews();
                splashContainer.addView(ad.getSplashView());
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                jumpRunnable.run();
            }
        }, 3500);
    }

    /**
     * 开屏广告结束与用户信息到达各调用一次，最后一次打开首页并关闭开屏页
     */
    public class SplashJumpRunnable implements Runnable {
        public int waiting = 1;

        @Override
        public void run() {
            // Calls that arrive after the jump find isFinishing true and return, so MainActivity
            // is started only once. An activity that is already finishing, e.g. after the user
            // pressed back, never opens it either.
            if (--waiting > 0 || isFinishing()) {
                return;
            }
            startActivity(new Intent(HomeSplashActivity.this, MainActivity.class));
            finish();
        }
    }
}
