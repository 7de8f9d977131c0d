// Stand-in for the Umeng one-click phone login SDK (com.umeng.umverify), which is not served:
// the listener of the number pre-fetch (accelerateLoginPage).
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
