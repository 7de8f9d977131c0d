/*
 * Unregisters its UserInfoDialog from the default EventBus on dismissal, matching the register
 * call at the end of that dialog's constructor, so the bus no longer holds the dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

public class UnregisterOnDismissListener implements DialogInterface.OnDismissListener
{
    private final UserInfoDialog owner;

    public UnregisterOnDismissListener(UserInfoDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        EventBus.getDefault().unregister(this.owner);
    }
}
