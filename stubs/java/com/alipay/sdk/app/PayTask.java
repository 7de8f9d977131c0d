/* Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), which is not served from Maven Central: no payment is ever made, every order comes back unpaid (user cancelled). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * orderInfo is ignored; Alipay's payV2 blocks while its cashier runs, but this one returns at
 * once.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Returns the Alipay result keys resultStatus, result, memo; 6001 means the user cancelled. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
