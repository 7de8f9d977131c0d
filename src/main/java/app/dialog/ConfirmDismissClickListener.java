/*
 * Handler for UserInfoDialog's cancel layout: it opens the membership screen through the launcher
 * reached from the dialog's callback, then dismisses. The callback must be a
 * FloatWindowLauncher.PaymentCallback.
 */
package app.dialog;

import android.view.View;

import app.wallpaper.core.launcher.FloatWindowLauncher;

public class ConfirmDismissClickListener implements View.OnClickListener
{
    public final UserInfoDialog dialog;

    public ConfirmDismissClickListener(UserInfoDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        ((FloatWindowLauncher.PaymentCallback) this.dialog.callback).outer.openMember();
        this.dialog.dialog.dismiss();
    }
}
