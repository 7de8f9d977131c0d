/*
 * Clickable span on the login page that opens WebViewActivity with argument 0 from the activity's
 * activityContext field; PrivacyPolicySpan passes 1 instead.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.brarono.bzduo.activity.LoginMobileAfterActivity;
import com.brarono.bzduo.activity.WebViewActivity;

/**
 * Function : 用户协议点击跳转
 */
public class UserAgreementSpan extends ClickableSpan {
    public final LoginMobileAfterActivity activity;

    public UserAgreementSpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.start(activity.activityContext, 0);
    }
}
