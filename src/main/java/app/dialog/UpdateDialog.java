/*
 * Shows a full-width update prompt that the back key and outside taps cannot close. Its download
 * button hands off to DownloadClickListener. Its close button starts hidden and is revealed two
 * seconds later by a ShowViewRunnable, so declining is possible only after that delay.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brarono.bzduo.R;

public class UpdateDialog
{
    public Context context;
    public Dialog dialog;
    public View view;
    public UpdateCallback callback;

    public UpdateDialog(final Context context, String message, UpdateCallback callback)
    {
        this.callback = callback;
        this.context = context;

        this.dialog = new Dialog(this.context, R.style.dialog);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_update, null);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        View closeView = this.view.findViewById(R.id.btn_close);
        // GONE also takes the button out of the layout until it is revealed.
        closeView.setVisibility(View.GONE);
        this.view.findViewById(R.id.btn_download).setOnClickListener(new DownloadClickListener(this));
        closeView.setOnClickListener(new CancelClickListener(this));

        this.dialog.show();
        this.dialog.setContentView(this.view);
        this.dialog.setCancelable(false);
        // The delayed reveal uses new Handler(), which binds to the calling thread's Looper, so
        // the constructor must run on a thread that has one, such as the UI thread.
        this.dialog.setCanceledOnTouchOutside(false);

        // the close button only appears after two seconds
        (new Handler()).postDelayed(new ShowViewRunnable(this, closeView), 2000L);
    }

    /**
     * Marker type; DownloadClickListener casts it to UpdateChecker.MainCallback.
     */
    public interface UpdateCallback
    {

    }
}
