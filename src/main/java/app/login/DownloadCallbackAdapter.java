/*
 * An OkHttp callback that saves the response body on OkHttp's worker thread, creating the
 * directory if it is missing. Every outcome reaches callback through a Handler on the main looper.
 * onSuccess receives the file. onError receives a network failure, a non-successful status or any
 * exception while writing. Progress is sent only when the body length is known and the callback is
 * also a DownloadRunnable.Owner.
 */
package app.login;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.dialog.DownloadRunnable;
import app.dialog.ProgressRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Writes a download to directory/fileName; progress and the result reach the callback on the
 * main thread.
 */
public class DownloadCallbackAdapter implements Callback {
    public final NetworkClient client;
    public final NetworkClient.NetworkResultCallback callback;
    public final String directory;
    public final String fileName;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadCallbackAdapter(NetworkClient client, NetworkClient.NetworkResultCallback callback, String directory, String fileName) {
        this.client = client;
        this.callback = callback;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        postError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (!response.isSuccessful()) {
                // A non-successful status becomes an exception so it takes the same error path as
                // a write failure. For example, a 404 produces an IOException carrying the code
                // and message.
                throw new IOException(response.code() + " " + response.message());
            }
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            final File file = new File(dir, fileName);
            long total = response.body().contentLength();
            InputStream in = response.body().byteStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            // last starts at -1 so the first computed percentage, even 0, is always posted.
            int last = -1;
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
                done += length;
                // contentLength is -1 when the server gives no length, so no progress is sent in
                // that case.
                if (total > 0 && callback instanceof DownloadRunnable.Owner) {
                    // Integer percent of bytes so far, for example 2,500 of 10,000 bytes gives 25.
                    // A post is made only when the value changes, giving one post per percent step
                    // rather than one per 8 KB read.
                    int progress = (int) (done * 100 / total);
                    if (progress != last) {
                        last = progress;
                        handler.post(new ProgressRunnable((DownloadRunnable.Owner) callback, progress));
                    }
                }
            }
            out.close();
            in.close();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(file);
                }
            });
        } catch (Exception e) {
            postError(e);
        }
    }

    private void postError(final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(e);
            }
        });
    }
}
