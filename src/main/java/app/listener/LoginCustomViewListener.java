/*
 * Custom-view click listener for the one-tap login page; it keeps no activity reference, and a
 * click does nothing.
 */
package app.listener;

import android.content.Context;

import com.brarono.bzduo.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMCustomInterface;

public class LoginCustomViewListener implements UMCustomInterface {

    public LoginCustomViewListener(LoginByWxActivity activity) {
    }

    @Override
    public void onClick(Context context) {
    }
}
