/*
 * Third-choice handler for BottomPopup that forwards to onThirdChoice when a listener is set and
 * leaves the popup open.
 */
package app.dialog;

import android.view.View;

public class ThirdOptionClickListener implements View.OnClickListener
{
    public final BottomPopup popup;

    public ThirdOptionClickListener(BottomPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View v)
    {
        if (this.popup.listener != null)
        {
            this.popup.listener.onThirdChoice();
        }
    }
}
