/*
 * Click handler for a CustomDialog's cancel button. It reads the dialog's callback and inner
 * dialog at click time, so a callback set after this listener was built is still used.
 */
package app.dialog;

import android.view.View;

/**
 * Cancel handler: runs onCancel when a callback is set, then always dismisses.
 */
public class CancelCallbackClickListener implements View.OnClickListener {
    public final CustomDialog dialog;
    public CancelCallbackClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null){
            dialog.callback.onCancel();
        }
        dialog.dialog.dismiss();
    }
}
