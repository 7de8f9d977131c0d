// Stand-in for the Umeng one-click phone login SDK (com.umeng.umverify), which is not served.
// It has no authorization page and no carrier: the number pre-fetch answers "CMCC", and
// getLoginToken answers on the main thread as if the page opened (600001) and the user then
// tapped its login button (600000 with a new token). quitLoginPage has no page to close.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;

import java.util.HashMap;
import java.util.UUID;

public class UMVerifyHelper {
    private static UMVerifyHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener tokenListener;
    private final HashMap<String, UMAuthRegisterViewConfig> registerViews = new HashMap<>();

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void accelerateLoginPage(int timeout, final UMPreLoginResultListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenSuccess("CMCC");
            }
        });
    }

    /**
     * Configs are only kept in the map: no view is ever placed and onClick never fires, whereas
     * the Umeng SDK puts the view on its authorization page and calls the interface when it is
     * tapped.
     */
    public void addAuthRegistViewConfig(String viewId, UMAuthRegisterViewConfig config) {
        registerViews.put(viewId, config);
    }

    /**
     * onTokenFailed is never called here, though the Umeng SDK reports failures, such as a missing
     * SIM card, through it.
     */
    public void getLoginToken(Context context, int timeout) {
        final UMTokenResultListener listener = tokenListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenSuccess("{\"code\":\"600001\",\"msg\":\"唤起授权页成功\"}");
                listener.onTokenSuccess("{\"code\":\"600000\",\"msg\":\"获取token成功\",\"token\":\""
                        + UUID.randomUUID() + "\",\"vendorName\":\"CMCC\"}");
            }
        });
    }

    public void quitLoginPage() {
    }
}
