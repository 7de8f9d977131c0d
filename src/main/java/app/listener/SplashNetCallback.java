/*
 * Handles the user-info reply on the splash screen. It stores the user in MyApplication and posts
 * the activity's jumpRunnable after 30 ms. An error only shows a toast and never jumps.
 */
package app.listener;

import android.os.Handler;

import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;
import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.activity.HomeSplashActivity;
import com.brarono.bzduo.bean.UserInfo;

/**
 * Function : 开屏页用户信息回调，保存用户信息后延迟跳转
 */
public class SplashNetCallback implements ApiCallback {
    public final HomeSplashActivity activity;

    public SplashNetCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo body = (UserInfo) data;
        MyApplication.setUserInfo(body);
        // The no-argument Handler binds to the calling thread's Looper, so this callback must run
        // on a thread that has one, such as the main thread.
        new Handler().postDelayed(activity.jumpRunnable, 30);
    }

    @Override
    public void onError(String code, String msg, String endpoint) {
        OverlayUtils.showToast(activity, "请先检查网络");
    }
}
