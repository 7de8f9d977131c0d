/*
 * Receives the outcome of ad SDK initialisation and only writes it to the debug log under this
 * class's tag, adding the error code and message on failure.
 */
package app.ad;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 广告SDK初始化回调，只记录结果
 */
public class AdSdkInitCallback implements TTAdSdk.InitCallback {
    @Override
    public void success() {
        Log.d("AdSdkInitCallback", "广告SDK初始化成功");
    }

    @Override
    public void fail(int code, String msg) {
        Log.d("AdSdkInitCallback", "广告SDK初始化失败:" + code + " " + msg);
    }
}
