/*
 * Chains a Wx login step from the tracking library to the app's own login call. A failure passes
 * its message to the callback, and a success posts params to wx/login through LoginApiClient.
 */
package app.net;

import com.brarono.bzduo.bean.LoginNewBean;
import com.svkj.lib_trackz.bean.WxLoginBean;
import com.svkj.lib_trackz.callback.OnTrackListener;

import app.overlay.OverlayUtils;

import java.util.HashMap;

import app.net.callback.ApiCallback;

public class WxLoginTrackListener implements OnTrackListener {
    public final HashMap params;
    public final ApiCallback callback;

    /**
     * @param params   params.
     * @param callback callback.
     */
    public WxLoginTrackListener(HashMap params, ApiCallback callback) {
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onFailure(String msg) {
        callback.onError("", msg, null);
    }

    @Override
    public void onSuccess(Object t) {
        WxLoginBean wxLoginBean = (WxLoginBean) t;
        // TypedResponseCallback then parses a code-100 content into LoginNewBean and delivers it
        // to the same callback.
        LoginApiClient.getApi().loginByWxToken(OverlayUtils.buildJsonBody(params)).enqueue(new TypedResponseCallback(callback, LoginNewBean.class));
    }
}
