/*
 * A mutable box whose nativeAd stays null until NativeAdLoader's load callback fills it.
 */
package lib.app.core.window;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Holds the native ad shown on an ad page, so the page can destroy it when it goes away.
 */
public class NativeAdHolder {
    public TTNativeExpressAd nativeAd;
}
