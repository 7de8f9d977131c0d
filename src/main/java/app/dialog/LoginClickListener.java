/*
 * Sends the user from a UserInfoDialog to the member page with source code 1. It uses the context
 * of the FloatWindowLauncher that owns the dialog's callback, then closes the dialog.
 */
package app.dialog;

import android.view.View;

import app.wallpaper.core.launcher.FloatWindowLauncher;
import app.login.AppHelper;

public class LoginClickListener implements View.OnClickListener {
    public final UserInfoDialog holder;
    public LoginClickListener(UserInfoDialog holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The holder's callback must be a FloatWindowLauncher.PaymentCallback, or this cast throws
        // ClassCastException.
        FloatWindowLauncher.PaymentCallback callback = (FloatWindowLauncher.PaymentCallback)holder.callback;
        AppHelper.jumpToLogin(callback.outer.context, 1);
        holder.dialog.dismiss();
    }
}
