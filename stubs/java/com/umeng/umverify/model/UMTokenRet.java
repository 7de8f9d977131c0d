// Stand-in for the Umeng one-click phone login SDK (com.umeng.umverify), which is not served:
// a token result parsed from the JSON text the listeners receive ({code, msg, token, vendorName}).
package com.umeng.umverify.model;

import com.google.gson.Gson;

/**
 * Only code and token have getters here; Umeng's class also exposes msg and vendorName.
 */
public class UMTokenRet {
    private String code;
    private String msg;
    private String token;
    private String vendorName;

    public static UMTokenRet fromJson(String json) {
        return new Gson().fromJson(json, UMTokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
