/* Stand-in for the Pangle (CSJ) ad SDK, which is not served from Maven Central: initialisation succeeds, no ad is ever shown. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
