/*
 * Shows a full-width dialog whose only interactive part is its text view. A tap goes through
 * OpenMemberClickListener, which may launch the floating window and the membership screen before
 * dismissing. The confirmed flag records whether that tap happened, and CancelDismissListener
 * reads it when the dialog closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brarono.bzduo.R;

public class TextDialog
{
    public Context context;
    public Dialog dialog;
    public View view;
    public TextView textView;
    public ConfirmCallback callback;

    /**
     * Set to true only by OpenMemberClickListener, just before it dismisses the dialog.
     */
    public boolean confirmed = false;

    public TextDialog(Context context, ConfirmCallback callback)
    {
        this.callback = callback;
        this.context = context;

        this.dialog = new Dialog(this.context, R.style.dialog);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_text, null);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        this.textView = this.view.findViewById(R.id.text);
        this.textView.setOnClickListener(new OpenMemberClickListener(this));
        this.dialog.setOnDismissListener(new CancelDismissListener(this));
        this.dialog.show();
        this.dialog.setContentView(this.view);
        this.dialog.setCancelable(false);
        // The back key and outside taps are both ignored, so here the dialog closes through the
        // text tap.
        this.dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Marker type; OpenMemberClickListener casts a non-null instance to
     * MainActivity.MemberCallback.
     */
    public interface ConfirmCallback
    {
    }
}
