/*
 * Resolves a url to a local file path and shows a progress dialog while it does so. Non-http input
 * is passed straight back. An http url whose file already exists in the external cache's wallpaper
 * folder is answered from disk. Any other url is fetched by a DownloadRunnable that reports back
 * through the DownloadCallback. Each branch ends with one callback call followed by dismissal of
 * the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarono.bzduo.R;

import java.io.File;

import lib.common.text.util.FileUtils;

public class DownloadProgressDialog
{
    public Context context;
    public Dialog dialog;
    public String url;
    public View view;
    /**
     * ProgressRunnable writes the percent value into this field and into progressBar.
     */
    public TextView percentText;
    public ProgressBar progressBar;
    public DownloadCallback callback;

    public DownloadProgressDialog(Context context, String url, DownloadCallback downloadCallback)
    {
        this.context = context;
        this.url = url;
        this.callback = downloadCallback;
        this.dialog = new Dialog(this.context, R.style.dialog);
        this.view = LayoutInflater.from(this.context).inflate(R.layout.dialog_download_progress, null);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.percentText = this.view.findViewById(R.id.percent);
        this.progressBar = this.view.findViewById(R.id.progress);
        this.dialog.show();
        this.dialog.setContentView(this.view);
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);

        // 非网络地址直接返回
        if (!url.startsWith("http"))
        {
            this.callback.onSuccess(this.url);
            this.dialog.dismiss();
            return;
        }

        // 检查文件是否已下载
        String fileName = "";
        int len = this.url.lastIndexOf("/");
        if (len > 0)
        {
            fileName = this.url.substring(len + 1);
        }

        // mkdir creates only the last folder, so the cache directory itself must already exist.
        String path = this.context.getExternalCacheDir().getPath() + "/wallpaper";
        if (!FileUtils.exists(path))
        {
            File file = new File(path);
            file.mkdir();
        }

        String absPath = FileUtils.concat(path, "/", fileName);
        // An existing file with the same name is reused, so two urls ending in the same name share
        // one file. Otherwise the download is posted to the UI thread; it only enqueues an
        // asynchronous call, so the UI is not blocked.
        if (FileUtils.exists(absPath))
        {
            this.callback.onSuccess(absPath);
            this.dialog.dismiss();
        }
        else
        {
            ((Activity) this.context).runOnUiThread(new DownloadRunnable(this, path, fileName));
        }
    }

    /**
     * One of these methods is called per dialog; onSuccess receives a local path or, for non-http
     * input, the original string.
     */
    public interface DownloadCallback
    {
        void onSuccess(String absPath);

        void error(String msg);
    }
}
