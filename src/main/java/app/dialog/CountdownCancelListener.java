/*
 * Dismiss listener for CountdownDialog that stops its timer and clears the field, so the timer
 * never fires after the dialog is gone.
 */
package app.dialog;

import android.content.DialogInterface;
import android.os.CountDownTimer;

public class CountdownCancelListener implements DialogInterface.OnDismissListener
{
    public final CountdownDialog owner;

    public CountdownCancelListener(CountdownDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        CountDownTimer timer = this.owner.timer;
        if (timer != null)
        {
            timer.cancel();
            // Nulling the field turns any later dismissal into a no-op here.
            this.owner.timer = null;
        }
    }
}
