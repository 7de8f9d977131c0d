/*
 * Clickable span on the Wx login page that opens WebViewActivity with argument 0 from the context
 * field, the same argument UserAgreementSpan passes.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.brarono.bzduo.activity.LoginByWxActivity;
import com.brarono.bzduo.activity.WebViewActivity;

/**
 * Function : 用户协议点击跳转到网页
 */
public class WxUserAgreementSpan extends ClickableSpan {
    public final LoginByWxActivity activity;

    public WxUserAgreementSpan(LoginByWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        WebViewActivity.start(activity.context, 0);
    }
}
