/*
 * Clickable span on the Wx login page that opens WebViewActivity with argument 1 from the context
 * field, the same argument PrivacyPolicySpan passes.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.brarono.bzduo.activity.LoginByWxActivity;
import com.brarono.bzduo.activity.WebViewActivity;

/**
 * Function : 隐私协议点击跳转到网页
 */
public class WxPrivacyPolicySpan extends ClickableSpan {
    public final LoginByWxActivity activity;

    public WxPrivacyPolicySpan(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.start(activity.context, 1);
    }
}
