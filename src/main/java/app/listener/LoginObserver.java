package app.listener;

import android.content.Intent;

import app.net.ApiResponse;
import app.overlay.OverlayUtils;
import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.activity.LoginActivity;
import com.brarono.bzduo.activity.PayActivity;
import com.brarono.bzduo.bean.LoginBean;
import com.brarono.bzduo.net.ApiObserver;

/**
 * Function : 登录观察者，根据登录结果提示
 */
public class LoginObserver extends ApiObserver<LoginBean> {
    public final LoginActivity activity;

    public LoginObserver(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Only success is handled here. Any other outcome is left to ApiObserver.
     */
    @Override
    public void onSuccess(ApiResponse<LoginBean> response) {
        OverlayUtils.showToast(activity, "登录成功！");
        // PayActivity starts before finish(), so the user lands on payment rather than back on the
        // caller. It reads the login info, so the info is kept for it.
        if (activity.needPay) {
            activity.startActivity(new Intent(activity, PayActivity.class));
        } else {
            MyApplication.loginInfo = null;//用完登录信息后及时清除
        }
        activity.finish();
    }
}
