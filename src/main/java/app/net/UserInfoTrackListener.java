/*
 * Bridges the tracking library's user lookup to an ApiCallback. A failure passes its message on,
 * and a success converts the UserBean into the app's UserInfo.
 */
package app.net;

import com.brarono.bzduo.bean.UserInfo;
import com.svkj.lib_trackz.bean.UserBean;
import com.svkj.lib_trackz.callback.OnTrackListener;

import app.overlay.OverlayUtils;

import app.net.callback.ApiCallback;

public class UserInfoTrackListener implements OnTrackListener {
    public final ApiCallback callback;

    /**
     * @param callback callback.
     */
    public UserInfoTrackListener(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(String msg) {
        // The concatenation turns a null msg into the text "null".
        callback.onError("","" + msg, null);
    }

    @Override
    public void onSuccess(Object t) {
        UserBean userBean = (UserBean) t;
        System.out.println("" + OverlayUtils.toJson(userBean));
        // Converts the bean by writing it to JSON and parsing that text as UserInfo.
        callback.onSuccess(OverlayUtils.fromJson(OverlayUtils.toJson(userBean), UserInfo.class));
    }
}
