/*
 * Builds an Android dialog from the price_pay layout and shows it in full screen, with a message
 * and confirm and cancel buttons that report back through DialogCallback. All setup and the show()
 * call happen in the constructor, so creating an instance displays it at once, and dismissDialog
 * closes it later. The fields are public so the button listeners can reach the callback and the
 * inner Dialog.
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

public class CustomDialog {

    public Dialog dialog;
    public Button cancelButton,confirmButton;
    public String message;
    public Context context;
    public View contentView;
    public DialogCallback callback;

    public CustomDialog(Context ctx,  String message,  DialogCallback cb) {
        this.message = message;
        this.callback = cb;
        context=ctx;
        dialog=new Dialog(context, R.style.dialog);
        contentView = LayoutInflater.from(context).inflate(R.layout.price_pay,null);
        TextView titleView=contentView.findViewById(R.id.titleTv);
        Window window = dialog.getWindow();
        // Zero decor padding plus MATCH_PARENT width and height make the window cover the whole
        // screen.
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        TextView messageView=contentView.findViewById(R.id.messageTv);
        cancelButton=contentView.findViewById(R.id.cancelBut);
        confirmButton=contentView.findViewById(R.id.confirmBut);
        // A null or empty message leaves the layout's own text in messageTv.
        if (!TextUtils.isEmpty(message)){
            messageView.setText(message);
        }
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelCallbackClickListener(this));
        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
    }


    /**
     * Can be called any number of times; it dismisses only when the dialog exists and is still
     * showing.
     */
    public void dismissDialog(){
        if (dialog!=null){
            if (dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }

    /**
     * ConfirmClickListener calls onConfirm before it dismisses the dialog; the callback may be
     * null, and then the dialog only closes.
     */
    public interface DialogCallback{
        void onConfirm();
        void onCancel();
    }
}
