/*
 * Handles the login reply on the Wx login page. It resets the API client, saves the new token and
 * user id, then fetches user info through WxUserInfoCallback, which closes the page. Errors are
 * ignored.
 */
package app.listener;

import app.login.AppHelper;
import app.net.NetApiClient;
import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;
import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.activity.LoginByWxActivity;
import com.brarono.bzduo.bean.LoginNewBean;

/**
 * Function : 微信登录回调
 */
public class WxLoginCallback implements ApiCallback {
    public final LoginByWxActivity activity;

    public WxLoginCallback(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // The reply is used without a null check, so a null reply throws NullPointerException at
        // getAuthorization.
        LoginNewBean newBean = (LoginNewBean) data;
        NetApiClient.instance.reset();
        AppHelper.saveToken(activity, newBean.getAuthorization());
        MyApplication.setUserId(newBean.getUserId());
        AppHelper.getUserId(activity);
        OverlayUtils.fetchTrackInfo(new WxUserInfoCallback(activity));
    }

    @Override
    public void onError(String code, String msg, String endpoint) {
    }
}
