/*
 * Shows a full-width confirm dialog with a message and a positive and a negative button. Each
 * button calls its ButtonCallback method and then dismisses the dialog. An outside tap also closes
 * it, and in that case neither method is called.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brarono.bzduo.R;

public class TwoButtonDialog
{
    public Context context;
    public Dialog dialog;
    public View view;
    public Button negativeButton;
    public Button positiveButton;
    public String message;
    /**
     * Required: both button listeners call it without a null check.
     */
    public ButtonCallback callback;

    public TwoButtonDialog(Context context, String message, ButtonCallback callback)
    {
        this.message = message;
        this.callback = callback;
        this.context = context;

        this.dialog = new Dialog(this.context, R.style.dialog);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_two_button, null);
        TextView titleText = this.view.findViewById(R.id.title);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        TextView messageText = this.view.findViewById(R.id.message);
        this.negativeButton = this.view.findViewById(R.id.btn_negative);
        this.positiveButton = this.view.findViewById(R.id.btn_positive);

        // A null or empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(this.message))
        {
            messageText.setText(this.message);
        }

        // positiveButton maps to onPositive and negativeButton to onNegative.
        this.positiveButton.setOnClickListener(new FirstActionClickListener(this));
        this.negativeButton.setOnClickListener(new SecondActionClickListener(this));

        this.dialog.show();
        this.dialog.setContentView(this.view);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * At most one method runs per dialog, because each button dismisses right after calling it.
     */
    public interface ButtonCallback
    {
        void onPositive();

        void onNegative();
    }
}
