/*
 * Copies the file at url into the app's external Downloads directory on whatever thread runs the
 * task. It then posts a toast to the UI thread that shows either the saved path or a failure
 * message. The file name is the text after the last slash, so a url ending in /app.apk saves
 * app.apk, and a url ending in a slash falls back to update.apk. Any exception while opening or
 * copying is printed and counted as failure. The connection is disconnected in every case.
 */
package app;

import android.os.Environment;

import com.brarono.bzduo.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.overlay.OverlayUtils;

/**
 * 下载新版本安装包到应用的下载目录，在子线程中运行，结束后提示结果
 */
public class DownloadTask implements Runnable {
    public final MainActivity activity;
    public final String url;

    public DownloadTask(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String name = url.substring(url.lastIndexOf('/') + 1);
        final File file = new File(dir, name.isEmpty() ? "update.apk" : name);
        boolean ok = false;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // ok is reassigned inside the try block, and the anonymous Runnable can only read
        // effectively final locals, so ok is copied into done first.
        final boolean done = ok;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OverlayUtils.showToast(activity, done ? "下载完成：" + file.getPath() : "下载失败");
            }
        });
    }
}
