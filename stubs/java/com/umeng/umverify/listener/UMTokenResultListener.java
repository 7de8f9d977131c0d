// Stand-in for the Umeng one-click phone login SDK (com.umeng.umverify), which is not served:
// the listener that receives the login token results as JSON text.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
