/*
 * Dismiss listener that TextDialog registers; when the dialog closes it checks whether the text
 * was tapped, through the confirmed flag, and whether a callback was supplied.
 */
package app.dialog;

import android.content.DialogInterface;

public class CancelDismissListener implements DialogInterface.OnDismissListener
{
    public final TextDialog dialog;

    public CancelDismissListener(TextDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if (!this.dialog.confirmed && this.dialog.callback != null)
        {
            // closed without confirming: the callback has nothing to do
        }
    }
}
