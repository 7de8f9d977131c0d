/*
 * Last step of the Wx login. It stores the fetched user, posts EB_UpdateUserInfo(true) so
 * subscribers refresh, and closes the login page. Errors are ignored, so the page stays open.
 */
package app.listener;

import app.net.callback.ApiCallback;
import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.activity.LoginByWxActivity;
import com.brarono.bzduo.bean.EB_UpdateUserInfo;
import com.brarono.bzduo.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Function : 刷新微信登录用户信息回调
 */
public class WxUserInfoCallback implements ApiCallback {
    public final LoginByWxActivity activity;

    public WxUserInfoCallback(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo info = (UserInfo) data;
        // The user is stored before the event is posted; swapping the two lines could let a
        // subscriber act before setUserInfo runs.
        MyApplication.setUserInfo(info);
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        activity.finish();
    }

    @Override
    public void onError(String code, String msg, String endpoint) {
    }
}
