/*
 * Callback for the logout dialog. The positive button drops the API client state, the user info,
 * the user id and the saved token, then logs in again through loginWithWeChat, with LogoutCallback
 * handling the reply.
 */
package app.listener;

import app.dialog.TwoButtonDialog;
import app.login.AppHelper;
import app.net.NetApiClient;
import app.overlay.OverlayUtils;
import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.activity.SettingActivity;

/**
 * Function : 退出登录按钮点击回调
 */
public class LogoutListener implements TwoButtonDialog.ButtonCallback {
    public final SettingActivity activity;

    public LogoutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        /*记得清除token*/
        NetApiClient.instance.reset();
        MyApplication.setUserInfo(null);
        MyApplication.setUserId(null);
        AppHelper.saveToken(activity, null);

        // This call comes only after every stored credential above has been cleared.
        OverlayUtils.loginWithWeChat(new LogoutCallback(activity));
    }

    @Override
    public void onNegative() {
    }
}
