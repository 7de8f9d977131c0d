/*
 * Runs whenever the BottomPopup closes, whether by cancel, outside tap or back key. It sets the
 * activity window's alpha back to 1.0, undoing the 0.5 dim applied at show time. The context must
 * be an Activity.
 */
package app.dialog;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupDismissListener implements PopupWindow.OnDismissListener
{
    public final BottomPopup popup;

    public PopupDismissListener(BottomPopup popup)
    {
        this.popup = popup;
    }

    @Override
    public void onDismiss()
    {
        Window window = ((Activity) this.popup.context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0F;
        window.setAttributes(lp);
    }
}
