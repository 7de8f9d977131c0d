/*
 * Tap handler for TextDialog's text. It marks the dialog confirmed, then launches the floating
 * window through the callback's outer activity. It then offers membership to users without a valid
 * one, and finally dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import com.brarono.bzduo.MainActivity;
import com.brarono.bzduo.MyApplication;

import app.wallpaper.core.launcher.FloatWindowLauncher;
import app.login.AppHelper;

public class OpenMemberClickListener implements View.OnClickListener
{
    public final TextDialog owner;

    public OpenMemberClickListener(TextDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        // Set before the dismissal, so CancelDismissListener sees that the text was tapped.
        this.owner.confirmed = true;

        if (this.owner.callback != null)
        {
            TextDialog.ConfirmCallback callback = this.owner.callback;
            // The callback must be a MainActivity.MemberCallback, or this cast throws.
            FloatWindowLauncher floatWindowLauncher = new FloatWindowLauncher(((MainActivity.MemberCallback) callback).outer);
            floatWindowLauncher.launch();
        }

        // users without a valid membership are offered one
        if (AppHelper.getAppConfig(owner.context).getValue() != 1
                && (MyApplication.getUserInfo() == null || !"1".equals(MyApplication.getUserInfo().getMemberStatus()) || System.currentTimeMillis() >= MyApplication.getUserInfo().getMemberEnd()))
        {
            // Example: a config value of 0 with status "1" but a memberEnd already passed opens
            // the member screen; a config value of 1 never does.
            FloatWindowLauncher floatWindowLauncher = new FloatWindowLauncher(this.owner.context);
            floatWindowLauncher.openMember();
        }

        this.owner.dialog.dismiss();
    }
}
