/*
 * Download-button handler for UpdateDialog: it takes the activity and url from the callback,
 * starts a DownloadTask on a new thread and dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import com.brarono.bzduo.MainActivity;

import app.DownloadTask;
import app.UpdateChecker.MainCallback;

public class DownloadClickListener implements View.OnClickListener
{
    public final UpdateDialog dialog;

    public DownloadClickListener(UpdateDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // The dialog's callback must be an UpdateChecker.MainCallback, or this cast throws.
        MainCallback mainCallback = (MainCallback) this.dialog.callback;
        MainActivity activity = mainCallback.outer.activity;
        String url = mainCallback.url;
        // The task runs on its own thread so the download does not run on the UI thread that
        // delivers the click.
        DownloadTask task = new DownloadTask(activity, url);
        (new Thread(task)).start();
        this.dialog.dialog.dismiss();
    }
}
