/*
 * Shows a toast with the outcome of binding. The error's code, message and content are ignored, so
 * every failure shows the same text.
 */
package app.wallpaper.core;

import com.brarono.bzduo.MainActivity;

import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;

/**
 * Function : 支付宝账号绑定回调，提示绑定结果
 */
public class AlipayBindCallback implements ApiCallback {
    public final MainActivity activity;

    public AlipayBindCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        OverlayUtils.showToast(activity, "支付宝绑定成功");
    }

    @Override
    public void onError(String code, String message, String content) {
        OverlayUtils.showToast(activity, "支付宝绑定失败");
    }
}
