/*
 * Reposts its work to the main thread, so it may run on any thread. There it closes the verify
 * helper's login page and then logs in with the given code.
 */
package app.listener;

import com.brarono.bzduo.activity.LoginByWxActivity;

/**
 * Function : 在主线程关闭登录页并使用授权码登录
 */
public class LoginPageQuitTask implements Runnable {
    public final LoginByWxActivity activity;
    public final String text;

    public LoginPageQuitTask(LoginByWxActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page is closed before loginByWxCode starts.
                activity.verifyHelper.quitLoginPage();
                activity.loginByWxCode(text);
            }
        });
    }
}
