/* Stand-in for the Pangle (CSJ) ad SDK, which is not served from Maven Central: initialisation succeeds, no ad is ever shown. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class CSJSplashAd {
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /**
     * The listener is kept but never called, since no ad is ever shown.
     */
    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** No ad view exists in the stand-in. */
    public View getSplashView() {
        return null;
    }
}
