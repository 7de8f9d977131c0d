/*
 * Logs the result of a one-tap login number prefetch: failures log the message under the login
 * activity's tag, and successes log the vendor. Neither path changes any state.
 */
package app.listener;

import android.util.Log;

import com.brarono.bzduo.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMPreLoginResultListener;

import java.util.Objects;

public class PreLoginListener implements UMPreLoginResultListener {

    public final LoginByWxActivity activity;

    public PreLoginListener(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenFailed(String code, String s) {
        // Only the message is logged on failure; the code parameter is dropped.
        Log.e(LoginByWxActivity.TAG, "预取号失败：" + ", " + s);
    }

    @Override
    public void onTokenSuccess(String vendor) {
        Objects.requireNonNull(activity);
        Log.e(LoginByWxActivity.TAG, "预取号成功: " + vendor);
    }

}
