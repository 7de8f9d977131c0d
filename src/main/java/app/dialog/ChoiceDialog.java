/*
 * Shows a full-width choice dialog as soon as it is constructed. Its confirm button opens the
 * membership screen through ConfirmChoiceClickListener, and its close button only dismisses. The
 * callback is stored for the confirm listener, which casts it to ChoiceHelper.ChoiceOwner.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brarono.bzduo.R;

public class ChoiceDialog
{
    public Context context;
    public Dialog dialog;
    public View view;
    public ChoiceCallback callback;

    public ChoiceDialog(Context context, ChoiceCallback callback)
    {
        this.callback = callback;
        this.context = context;

        this.dialog = new Dialog(this.context, R.style.dialog);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_choice, null);
        Window window = this.dialog.getWindow();
        // Clearing the decor padding together with the MATCH_PARENT width lets the layout reach
        // both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        this.view.findViewById(R.id.tv_sure).setOnClickListener(new ConfirmChoiceClickListener(this));
        this.view.findViewById(R.id.btn_close).setOnClickListener(new CancelChoiceClickListener(this));
        this.dialog.show();
        this.dialog.setContentView(this.view);
        this.dialog.setCancelable(false);
        // A tap outside the dialog closes it without any callback being used.
        this.dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Marker type; the only use here casts instances to ChoiceHelper.ChoiceOwner, so any other
     * implementation fails when confirm is tapped.
     */
    public interface ChoiceCallback
    {

    }
}
