/*
 * Positive-button handler for TwoButtonDialog: it calls onPositive, then dismisses, and a null
 * callback makes the click throw.
 */
package app.dialog;

import android.view.View;

public class FirstActionClickListener implements View.OnClickListener
{
    public final TwoButtonDialog dialog;

    public FirstActionClickListener(TwoButtonDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.callback.onPositive();
        this.dialog.dialog.dismiss();
    }
}
