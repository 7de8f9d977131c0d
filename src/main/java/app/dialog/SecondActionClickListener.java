/*
 * Negative-button handler for TwoButtonDialog: it calls onNegative, then dismisses, and a null
 * callback makes the click throw.
 */
package app.dialog;

import android.view.View;

public class SecondActionClickListener implements View.OnClickListener
{
    public final TwoButtonDialog dialog;

    public SecondActionClickListener(TwoButtonDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        this.dialog.callback.onNegative();
        this.dialog.dialog.dismiss();
    }
}
