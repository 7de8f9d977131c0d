/*
 * Cancel handler for BottomPopup that dismisses the window, which lets PopupDismissListener
 * restore the activity's alpha.
 */
package app.dialog;

import android.view.View;

public class PopupCloseClickListener implements View.OnClickListener
{
    public final BottomPopup popup;

    public PopupCloseClickListener(BottomPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onClick(View v)
    {
        this.popup.window.dismiss();
    }
}
