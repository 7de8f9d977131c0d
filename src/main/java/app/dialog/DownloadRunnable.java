/*
 * Starts the network download for a DownloadProgressDialog and routes the outcome back to it.
 * run() enqueues an OkHttp request on the shared NetworkClient, using a DownloadCallbackAdapter
 * that is given the target directory and file name. The inner Owner turns the result into a
 * DownloadCallback call and then closes the dialog.
 */
package app.dialog;

import java.io.File;

import app.login.DownloadCallbackAdapter;
import app.login.NetworkClient;
import okhttp3.Request;

public class DownloadRunnable implements Runnable
{
    public final DownloadProgressDialog owner;
    public final String directory;
    public final String fileName;

    public DownloadRunnable(DownloadProgressDialog owner, String directory, String fileName)
    {
        this.owner = owner;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public void run()
    {
        // Creates the shared client on first use; later runs reuse it.
        if (NetworkClient.instance == null)
        {
            NetworkClient.instance = new NetworkClient();
        }
        NetworkClient client = NetworkClient.instance;
        Owner callback = new Owner();
        Request request = new Request.Builder().url(this.owner.url).build();
        // enqueue returns at once, so run() stays short even though it is posted to the UI thread.
        client.okHttpClient.newCall(request).enqueue(new DownloadCallbackAdapter(client, callback, this.directory, this.fileName));
    }

    // hands the download result back to the dialog
    public class Owner implements NetworkClient.NetworkResultCallback
    {
        public final DownloadRunnable outer = DownloadRunnable.this;

        /**
         * Forwards the exception message, which Exception.getMessage may return as null, and then
         * closes the dialog.
         */
        public void onError(Exception exception)
        {
            outer.owner.callback.error(exception.getMessage());
            outer.owner.dialog.dismiss();
        }

        /**
         * Passes the saved file's path to the caller, then closes the dialog.
         */
        public void onSuccess(File file)
        {
            outer.owner.callback.onSuccess(file.getPath());
            outer.owner.dialog.dismiss();
        }
    }
}
