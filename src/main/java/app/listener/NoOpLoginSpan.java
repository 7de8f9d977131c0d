/*
 * Clickable span for a login-page text link whose click does nothing; the activity passed in is
 * not stored.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.brarono.bzduo.activity.LoginMobileAfterActivity;

/**
 * Function : 空白协议点击回调，点击时不做任何处理
 */
public class NoOpLoginSpan extends ClickableSpan {

    public NoOpLoginSpan(LoginMobileAfterActivity activity) {
    }

    @Override
    public void onClick(View widget) {
    }
}
