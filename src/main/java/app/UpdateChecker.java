/*
 * Scans the server switch list held by TrackManager for the values keyed versionCode and
 * downloadUrl. An update is offered only when both are present and the version is newer than the
 * installed one. The dialog is built on the UI thread and skipped if the activity is finishing, so
 * check can be called from any thread.
 */
package app;

import com.brarono.bzduo.MainActivity;
import com.svkj.lib_trackz.TrackManager;
import com.svkj.lib_trackz.bean.SwitchBean;

import java.util.List;

import app.dialog.UpdateDialog;
import app.net.channel.ChannelUtils;
import app.overlay.OverlayUtils;

/**
 * 版本检查：服务端开关中的版本号（versionCode）比本机新时弹出更新弹窗，下载地址为 downloadUrl
 */
public class UpdateChecker {
    public final MainActivity activity;

    public UpdateChecker(MainActivity activity) {
        this.activity = activity;
    }

    public void check() {
        String version = null;
        String url = null;
        List<SwitchBean> switches = TrackManager.getInstance().getSwitchList();
        if (switches != null) {
            // Null entries are skipped. If a key appears more than once, the last occurrence wins.
            for (SwitchBean bean : switches) {
                if (bean == null) continue;
                if ("versionCode".equals(bean.fieldKey)) {
                    version = bean.fieldValue;
                } else if ("downloadUrl".equals(bean.fieldKey)) {
                    url = bean.fieldValue;
                }
            }
        }
        // For example, a server value of 12 with an installed code of 11 goes on to the dialog,
        // while a value of 11 or less returns here.
        if (url == null || version == null || OverlayUtils.toIntSafe(version) <= ChannelUtils.getVersionCode(activity)) {
            return;
        }
        final MainCallback callback = new MainCallback(url);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    new UpdateDialog(activity, "发现新版本", callback);
                }
            }
        });
    }

    /** 更新弹窗的回调，下载按钮从中取页面与下载地址 */
    public class MainCallback implements UpdateDialog.UpdateCallback {
        public final UpdateChecker outer = UpdateChecker.this;
        public final String url;

        public MainCallback(String url) {
            this.url = url;
        }
    }
}
