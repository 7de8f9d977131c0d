/*
 * Handles the reply to the login that follows a logout. It resets the API client, saves the new
 * token and user id, then refreshes user info, which reopens the login screen. An error shows a
 * toast.
 */
package app.listener;

import app.login.AppHelper;
import app.net.NetApiClient;
import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;
import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.activity.SettingActivity;
import com.brarono.bzduo.bean.LoginNewBean;

/**
 * Function : 退出登录回调，退出成功后刷新用户信息
 */
public class LogoutCallback implements ApiCallback {
    public final SettingActivity activity;

    public LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        LoginNewBean newBean = (LoginNewBean) data;
        // A null reply skips every step and leaves the token that LogoutListener cleared.
        if (newBean != null) {
            // reset runs before the token is saved, in the same order as WxLoginCallback.
            NetApiClient.instance.reset();
            AppHelper.saveToken(activity, newBean.getAuthorization());
            MyApplication.setUserId(newBean.getUserId());
            OverlayUtils.fetchTrackInfo(new UserInfoRefreshCallback(activity));
        }
    }

    @Override
    public void onError(String code, String msg, String endpoint) {
        OverlayUtils.showToast(activity, "退出登录失败");
    }
}
