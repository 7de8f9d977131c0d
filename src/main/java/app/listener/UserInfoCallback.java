/*
 * Applies fetched user info: it stores the info app-wide and fills the phone field. When the
 * member status is "1", it also posts an update event and closes the login screen. Errors are
 * ignored.
 */
package app.listener;

import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.activity.LoginMobileAfterActivity;
import com.brarono.bzduo.bean.EB_UpdateUserInfo;
import com.brarono.bzduo.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import app.net.callback.ApiCallback;

public class UserInfoCallback implements ApiCallback {
    public final LoginMobileAfterActivity activity;

    public UserInfoCallback(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        //设置用户信息
        UserInfo userInfo = (UserInfo) data;
        MyApplication.setUserInfo(userInfo);
        // The phone number is read back through MyApplication.getUserInfo, after the info has just
        // been stored.
        activity.et_phone.setText(MyApplication.getUserInfo().getPhoneNum());
        String status = userInfo.getMemberStatus();

        // Any status other than "1", including null, leaves the screen open.
        if ("1".equals(status)) {
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
            activity.finish();
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage, String innerCode) {

    }
}
