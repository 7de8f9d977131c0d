/*
 * Handles one-tap login token results for the login activity. Both paths first dismiss the
 * progress dialog if one exists, then parse the result JSON with UMTokenRet. On code 600000 the
 * token is stored on the activity and a LoginPageQuitTask runs on the shared executor. On failure
 * the auth page is closed, and when the app config reports a non-zero provinceStatus the screen
 * also goes back.
 */
package app.listener;

import android.app.ProgressDialog;
import android.util.Log;

import com.brarono.bzduo.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import app.login.AppHelper;
import app.login.ExecutorHolder;
import app.overlay.OverlayUtils;

public class TokenResultListener implements UMTokenResultListener {


    public final LoginByWxActivity activity;

    public TokenResultListener(LoginByWxActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取token失败
     */
    @Override
    public void onTokenFailed(String s) {
        Log.e(LoginByWxActivity.TAG, "一键登录获取token失败：" + s);
        //弹框消失
        ProgressDialog progressDialog = activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        //返回结果解析
        try {
            final UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
            System.out.println("phoneTokenCode==================" + umTokenRet.getCode());
            // Code 700000 skips this block. For any other code, provinceStatus 0 closes the auth
            // page; a non-zero status shows a toast, goes back and returns early.
            if (!"700000".equals(umTokenRet.getCode())) {
                if (AppHelper.getAppConfig(activity).getProvinceStatus() == 0) {
                    //结束授权页
                    activity.verifyHelper.quitLoginPage();
                } else {
                    //如果是省份封禁，则提示后返回
                    OverlayUtils.showToast(activity, "暂时只支持手机号一键登录");
                    activity.onBackPressed();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //结束授权页
        activity.verifyHelper.quitLoginPage();
        //如果是省份封禁，则返回
        if (AppHelper.getAppConfig(activity).getProvinceStatus() != 0) {
            activity.onBackPressed();
        }
    }

    /**
     * 获取token成功
     */
    @Override
    public void onTokenSuccess(String s) {
        //弹框消失
        ProgressDialog progressDialog = activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        try {
            final UMTokenRet umTokenRet = UMTokenRet.fromJson(s);
            // Code 600001 is only logged, and codes other than 600001 and 600000 are ignored.
            if ("600001".equals(umTokenRet.getCode())) {//唤起授权页成功
                Log.i(LoginByWxActivity.TAG, "唤起授权页成功：" + s);
            } else if ("600000".equals(umTokenRet.getCode())) {//获取token成功
                Log.i(LoginByWxActivity.TAG, "获取token成功");
                activity.token = umTokenRet.getToken();
                // The token is stored on the activity before the task is created, so the task gets
                // the same value. The task runs on the shared executor, not on the callback
                // thread.
                ExecutorHolder.executor.execute(new LoginPageQuitTask(activity, activity.token));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
