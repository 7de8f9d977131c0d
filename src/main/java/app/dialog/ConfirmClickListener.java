/*
 * Confirm-button handler for CustomDialog: runs the dialog's confirm callback when one is set,
 * then always dismisses the wrapped Android dialog.
 */
package app.dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final CustomDialog dialog;
    public ConfirmClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.callback != null){
            dialog.callback.onConfirm();
        }
        dialog.dialog.dismiss();
    }
}
