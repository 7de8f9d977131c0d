/*
 * Close-button handler for ChoiceDialog that dismisses the dialog without touching its callback,
 * so the membership screen is not opened.
 */
package app.dialog;

import android.view.View;

public class CancelChoiceClickListener implements View.OnClickListener
{
    public final ChoiceDialog dialog;

    public CancelChoiceClickListener(ChoiceDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.dialog.dismiss();
    }
}
