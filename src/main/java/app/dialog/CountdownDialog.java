/*
 * Shows a full-width dialog that the user cannot close and that closes itself when a ten-second
 * CountDownTimer finishes. The timer is built first. The dialog is then shown and given
 * CountdownCancelListener, and only after that is the timer started. This order puts the listener
 * in place before any dismissal can happen.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brarono.bzduo.R;

public class CountdownDialog
{
    public Context context;
    public Dialog dialog;
    public View view;
    /**
     * Set in the constructor and set back to null by CountdownCancelListener once the dialog
     * closes.
     */
    public CountDownTimer timer;

    public CountdownDialog(Context context)
    {
        this.context = context;
        // closes the dialog after ten seconds
        this.timer = new CountDownTimer(10000L, 1000L)
        {
            // No per-second work is done; the 1000 ms interval only paces onTick, and onFinish
            // comes about 10 s after start.
            @Override
            public void onTick(long l)
            {
            }

            @Override
            public void onFinish()
            {
                // This refers to the outer dialog field, which is assigned before the timer
                // starts.
                if (dialog != null)
                {
                    dialog.dismiss();
                }
            }
        };

        this.dialog = new Dialog(this.context, R.style.dialog);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_countdown, null);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        this.dialog.show();
        this.dialog.setContentView(this.view);
        this.dialog.setCancelable(false);
        // Neither the back key nor an outside tap closes it, which leaves the timer's onFinish as
        // its way to close.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnDismissListener(new CountdownCancelListener(this));
        this.timer.start();
    }
}
