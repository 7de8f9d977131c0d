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

        this.dialog = new Dialog(this.context, 2131755551);
        this.view = LayoutInflater.from(this.context).inflate(2131495038, null);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        this.view.findViewById(2131297614).setOnClickListener(new ConfirmChoiceClickListener(this));
        this.view.findViewById((R.id.btn_close)).setOnClickListener(new CancelChoiceClickListener(this));
        this.dialog.show();
        this.dialog.setContentView(this.view);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(true);
    }

    public interface ChoiceCallback
    {

    }
}
