/*
 * Confirm handler for ChoiceDialog: it opens the membership screen through a FloatWindowLauncher
 * built on the context of the callback's outer object, then dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import app.ChoiceHelper.ChoiceOwner;
import app.wallpaper.core.launcher.FloatWindowLauncher;

public class ConfirmChoiceClickListener implements View.OnClickListener
{
    public final ChoiceDialog dialog;

    public ConfirmChoiceClickListener(ChoiceDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog's callback must be a ChoiceHelper.ChoiceOwner; any other type throws
        // ClassCastException here.
        ChoiceOwner choiceOwner = (ChoiceOwner) this.dialog.callback;
        new FloatWindowLauncher(choiceOwner.outer.context).openMember();
        this.dialog.dialog.dismiss();
    }
}
