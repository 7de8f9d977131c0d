/*
 * Close-button handler for UpdateDialog that dismisses it without starting a download; the button
 * becomes visible only two seconds after the dialog shows.
 */
package app.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener
{
    public final UpdateDialog dialog;

    public CancelClickListener(UpdateDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.dialog.dismiss();
    }
}
