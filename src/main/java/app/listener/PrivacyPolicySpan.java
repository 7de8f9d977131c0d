/*
 * Clickable span on the login page that opens WebViewActivity with argument 1 from
 * activityContext. WxPrivacyPolicySpan passes the same value, while UserAgreementSpan passes 0.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.brarono.bzduo.activity.LoginMobileAfterActivity;
import com.brarono.bzduo.activity.WebViewActivity;

/**
 * Function : 隐私政策点击跳转
 */
public class PrivacyPolicySpan extends ClickableSpan {
    public final LoginMobileAfterActivity activity;

    public PrivacyPolicySpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.start(activity.activityContext, 1);
    }
}
