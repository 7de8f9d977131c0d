/*
 * Implementers override only the splash callbacks they need, because show, click and close default
 * to empty bodies.
 */
package app.helper.ad;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏广告事件监听，各事件默认不处理，按需覆写
 */
public interface AdEventListener extends CSJSplashAd.SplashAdListener {
    @Override
    default void onSplashAdShow(CSJSplashAd ad) {
    }

    @Override
    default void onSplashAdClick(CSJSplashAd ad) {
    }

    @Override
    default void onSplashAdClose(CSJSplashAd ad, int closeType) {
    }
}
