/*
 * Callback for the OAID lookup on the splash screen. A result is stored in
 * MyApplication.sessionId. Success and error both call HomeSplashActivity.proceed, so start-up
 * continues either way. On error, sessionId keeps whatever value it already had.
 */
package app.listener;

import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.activity.HomeSplashActivity;

/**
 * Function : OAID获取回调
 * 将OAID作为session存下，无论成功失败都继续启动流程
 */
public class OaidInitListener implements com.github.gzuliyujiang.oaid.IGetter {
    public final HomeSplashActivity activity;

    public OaidInitListener(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOAIDGetComplete(String oaid) {
        MyApplication.sessionId = oaid;
        HomeSplashActivity.proceed(activity);
    }

    @Override
    public void onOAIDGetError(Exception e) {
        HomeSplashActivity.proceed(activity);
    }
}
