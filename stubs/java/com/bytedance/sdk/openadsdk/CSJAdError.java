/* Stand-in for the Pangle (CSJ) ad SDK, which is not served from Maven Central: initialisation succeeds, no ad is ever shown. */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
