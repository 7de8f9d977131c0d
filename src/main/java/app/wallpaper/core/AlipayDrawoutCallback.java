/*
 * onSuccess expects the authorization string as a String; any other type fails the cast. The
 * Alipay authorization then runs on a new thread, and its result map goes to the activity's
 * handler. onError does nothing, so failures stay silent.
 */
package app.wallpaper.core;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.brarono.bzduo.MainActivity;

import java.util.Map;

import app.net.callback.ApiCallback;

/**
 * Function : 取到支付宝授权串后发起授权，结果交给 MainActivity.messageHandler（what 为 1）
 */
public class AlipayDrawoutCallback implements ApiCallback {
    public final MainActivity activity;

    public AlipayDrawoutCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        final String authInfo = (String) o;
        // authV2 blocks until the user leaves Alipay, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                // The message carries what 1 and the result map. The handler delivers it on its
                // own looper, so MainActivity processes the result there rather than on this
                // worker thread.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                activity.messageHandler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public void onError(String code, String message, String content) {
    }
}
