package app.listener;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.brarono.bzduo.activity.HomeSplashActivity;
import app.helper.ad.AdEventListener;

/**
 * Function : 开屏广告回调监听
 */
public class SplashAdListener implements AdEventListener {
    /**
     * Holds the jump runnable and the ad it was made for. Closing the ad runs the jump.
     */
    public final HomeSplashActivity.SplashJumpRunnable listener;
    public final CSJSplashAd ad;

    public SplashAdListener(HomeSplashActivity.SplashJumpRunnable listener, CSJSplashAd ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        listener.run();
    }

}
