/*
 * First-choice handler for BottomPopup that forwards to onFirstChoice when a listener is set and
 * leaves the popup open.
 */
package app.dialog;

import android.view.View;

public class FirstOptionClickListener implements View.OnClickListener
{
    public final BottomPopup popup;

    public FirstOptionClickListener(BottomPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View v)
    {
        if (this.popup.listener != null)
        {
            this.popup.listener.onFirstChoice();
        }
    }
}
