/*
 * Shows a full-width dialog with close, confirm and cancel controls, and keeps it subscribed to
 * the default EventBus while it is open. The constructor registers it last. onEventMainThread
 * dismisses it when an EB_UpdateUserInfo event arrives, and UnregisterOnDismissListener removes
 * the subscription on any dismissal. The cancel layout opens the membership screen through the
 * callback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.brarono.bzduo.R;
import com.brarono.bzduo.bean.EB_UpdateUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoDialog
{
    public Context context;
    public Dialog dialog;
    public View view;
    public LinearLayout confirmLayout;
    public LinearLayout cancelLayout;
    /**
     * ConfirmDismissClickListener casts this to FloatWindowLauncher.PaymentCallback, so it must be
     * one.
     */
    public DismissCallback callback;

    public UserInfoDialog(Context context, DismissCallback callback)
    {
        this.context = context;
        this.callback = callback;

        this.dialog = new Dialog(this.context, R.style.dialog);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_user_info, null);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        this.confirmLayout = this.view.findViewById(R.id.btn_confirm);
        this.cancelLayout = this.view.findViewById(R.id.btn_cancel);

        this.view.findViewById(R.id.btn_close).setOnClickListener(new DismissClickListener(this));
        this.confirmLayout.setOnClickListener(new LoginClickListener(this));
        this.cancelLayout.setOnClickListener(new ConfirmDismissClickListener(this));
        this.dialog.setOnDismissListener(new UnregisterOnDismissListener(this));
        this.dialog.show();
        this.dialog.setContentView(this.view);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(true);
        // EventBus needs at least one @Subscribe method to register, which onEventMainThread
        // supplies; registration comes after the dismiss listener is attached.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN mode delivers on the UI thread whatever thread posted the event; WebPayDialog posts
     * this event after a pay result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateUserInfo eventObject)
    {
        if (this.dialog != null)
        {
            this.dialog.dismiss();
        }
    }

    public interface DismissCallback
    {

    }
}
