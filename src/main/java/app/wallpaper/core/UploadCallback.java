/*
 * Turns an upload outcome into a toast and ignores the error details. It accepts any Activity,
 * unlike the callbacks that require MainActivity.
 */
package app.wallpaper.core;

import android.app.Activity;

import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;

/**
 * Function : 上传作品回调，提示上传结果
 */
public class UploadCallback implements ApiCallback {
    public final Activity activity;

    public UploadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        OverlayUtils.showToast(activity, "上传成功");
    }

    @Override
    public void onError(String code, String message, String content) {
        OverlayUtils.showToast(activity, "上传失败");
    }
}
