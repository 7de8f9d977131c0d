/* Stand-in for the Alipay account authorisation SDK (com.alipay.sdk.app.AuthTask), which is not served from Maven Central: the user always agrees and an auth code derived from the auth info comes back. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay's authV2 blocks while its authorisation page runs; this one returns at once.
 */
public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Returns the Alipay result keys resultStatus (9000 = success), result (&-separated, with auth_code), memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=" + Integer.toHexString(String.valueOf(authInfo).hashCode()));
        result.put("memo", "");
        return result;
    }
}
