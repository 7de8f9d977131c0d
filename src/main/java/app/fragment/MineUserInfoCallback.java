/*
 * Stores the fetched user info in MyApplication, then has the MineFragment refresh its user
 * display. Errors are ignored, so whatever the fragment showed before stays in place.
 */
package app.fragment;

import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.bean.UserInfo;
import com.brarono.bzduo.fragment.MineFragment;

import app.net.callback.ApiCallback;

public class MineUserInfoCallback implements ApiCallback {
    public final MineFragment fragment;
    public MineUserInfoCallback(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onError(String code, String message, String detail) {

    }

    @Override
    public void onSuccess(Object obj) {
        MyApplication.setUserInfo((UserInfo) obj);
        fragment.refreshUserInfo();
    }
}
