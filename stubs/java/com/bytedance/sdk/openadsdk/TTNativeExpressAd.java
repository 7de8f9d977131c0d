/* Stand-in for the Pangle (CSJ) ad SDK, which is not served from Maven Central: initialisation succeeds, no ad is ever shown. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A native (feed) ad; the stand-in never loads one. */
public class TTNativeExpressAd {
    /**
     * Empty body: unlike Pangle's, nothing is drawn.
     */
    public void render() {
    }

    public View getExpressAdView() {
        return null;
    }

    public void destroy() {
    }
}
