/*
 * After a mobile login request succeeds, it calls AppHelper.getUserId with the activity and then
 * fetches the user's info, which UserInfoCallback applies to the same screen. On failure, the
 * server's message is shown as a toast.
 */
package app.listener;

import com.brarono.bzduo.activity.LoginMobileAfterActivity;

import app.login.AppHelper;
import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;

public class LoginMobileCallback implements ApiCallback {
    public final LoginMobileAfterActivity activity;

    public LoginMobileCallback(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        AppHelper.getUserId(activity);
        OverlayUtils.fetchTrackInfo(new UserInfoCallback(activity));
    }

    @Override
    public void onError(String errorCode, String errorMessage, String innerCode) {
        // Appending "" turns a null message into the text "null" instead of passing null.
        OverlayUtils.showToast(activity, errorMessage + "");
    }
}
