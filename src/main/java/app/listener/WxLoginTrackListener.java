/*
 * Tracking-library callback for the Wx login. On success it calls AppHelper.getUserId, then
 * refreshes user info through WxUserInfoCallback, which closes the login page. A failure leaves
 * the page open and shows no message.
 */
package app.listener;

import app.login.AppHelper;
import app.overlay.OverlayUtils;
import com.brarono.bzduo.activity.LoginByWxActivity;
import com.svkj.lib_trackz.bean.WxLoginBean;
import com.svkj.lib_trackz.callback.OnTrackListener;

/**
 * Function : 微信授权登录回调，成功后刷新用户信息
 */
public class WxLoginTrackListener implements OnTrackListener {
    public final LoginByWxActivity activity;

    public WxLoginTrackListener(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        WxLoginBean wxLoginBean = (WxLoginBean) o;
        AppHelper.getUserId(activity);
        OverlayUtils.fetchTrackInfo(new WxUserInfoCallback(activity));
    }

    @Override
    public void onFailure(String s) {
    }
}
