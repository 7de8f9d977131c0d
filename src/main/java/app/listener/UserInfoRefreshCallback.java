/*
 * Final step after clearing data or logging out from settings. It stores the fetched user, posts
 * EB_UpdateUserInfo(true) so listening screens refresh, then opens LoginByWxActivity and closes
 * the settings page. Errors are ignored, so settings stays open.
 */
package app.listener;

import android.content.Intent;

import app.net.callback.ApiCallback;
import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.activity.LoginByWxActivity;
import com.brarono.bzduo.activity.SettingActivity;
import com.brarono.bzduo.bean.EB_UpdateUserInfo;
import com.brarono.bzduo.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Function : 刷新个人信息回调
 */
public class UserInfoRefreshCallback implements ApiCallback {
    public final SettingActivity activity;

    public UserInfoRefreshCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        UserInfo info = (UserInfo) data;
        MyApplication.setUserInfo(info);
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        // The login screen starts before finish(), so it opens on top instead of the user
        // returning to the screen under settings.
        activity.startActivity(new Intent(activity, LoginByWxActivity.class));
        activity.finish();
    }

    @Override
    public void onError(String code, String msg, String endpoint) {
    }
}
