/*
 * Clickable span built from the mobile login screen; it keeps no reference to it, and a click does
 * nothing.
 */
package app.listener;

import android.text.style.ClickableSpan;
import android.view.View;

import com.brarono.bzduo.activity.LoginMobileAfterActivity;

public class LoginAgreementSpan extends ClickableSpan{
    public LoginAgreementSpan(LoginMobileAfterActivity activity) {
    }

    @Override
    public void onClick(View widget) {
    }
}
