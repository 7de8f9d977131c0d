/*
 * Works around one held Context and runs two flows. The no-argument launch loads a full-screen
 * video ad and shows it as soon as it loads. launch with a url first checks storage and, for some
 * actions, overlay permission. It then downloads through DownloadProgressDialog and posts
 * EB_FunFromVip with the local path. applyFile does the applying: it sets a wallpaper, starts a
 * window service, copies the file into the media store or sets a ringtone. Any failure there ends
 * in one toast.
 */
package app.wallpaper.core.launcher;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;

import com.brarono.bzduo.activity.BecomeVipNewActivity;
import com.brarono.bzduo.activity.TransparentSettingActivity;
import com.brarono.bzduo.bean.EB_FunFromVip;
import com.brarono.bzduo.service.FloatWindowService;
import com.brarono.bzduo.service.LockScreenWindowService;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.dialog.CustomDialog;
import app.dialog.DownloadProgressDialog;
import app.dialog.TwoButtonDialog;
import app.dialog.UserInfoDialog;
import app.login.AppHelper;
import app.overlay.OverlayUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Full-screen ads, and wallpapers/rings: downloaded into the app's storage, checked for VIP by
 * MainActivity (EB_FunFromVip), then applied.
 * action: 2 desktop, 3 lock screen, 4 transparent wallpaper, 5 download, 7 ringtone.
 * mediaType: 0 video, 1 image, 2 audio.
 */
public class FloatWindowLauncher {
    /**
     * The context is cast to Activity in both launch methods and in the overlay request, so those
     * paths need an Activity. applyFile and openMember also accept another context and add
     * FLAG_ACTIVITY_NEW_TASK when starting pages.
     */
    public Context context;
    public String path;
    public int operationType;
    public int mediaType;
    // 权限提示弹窗，回到页面时由调用方关闭
    public CustomDialog permissionDialog;

    public FloatWindowLauncher(Context context) {
        this.context = context;
    }

    /** 全屏广告 */
    public void launch() {
        // The code id comes from the stored ad config. Load errors are ignored, so no ad appears
        // and nothing else happens.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AppHelper.getAdConfig(context).getInsertId()).build();
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.showFullScreenVideoAd((Activity) context);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    /** 下载到应用存储，再交给MainActivity做会员校验后应用 */
    public void launch(String id, String url, final int action, final int mediaType) {
        // Both permissions are required; missing either one shows the notice dialog, requests both
        // with code 10001 and abandons this download. Nothing here resumes it after the grant, so
        // the user must start it again.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionDialog = new CustomDialog(context, "下载、设置壁纸需要同意文件访问权限", null);
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
            return;
        }
        // Only lock screen (3) and transparent wallpaper (4) need the overlay permission; action
        // 2, for example, goes straight on. The positive button requests the overlay permission
        // with code 1001, and the download is not resumed afterwards.
        if (!OverlayUtils.canDrawOverlays(context) && (action == 4 || action == 3)) {
            new TwoButtonDialog(context, "设为锁屏或设置透明壁纸需要同意悬浮窗权限", new TwoButtonDialog.ButtonCallback() {
                @Override
                public void onPositive() {
                    OverlayUtils.requestOverlayPermission((Activity) context, 1001);
                }

                @Override
                public void onNegative() {
                }
            });
            return;
        }
        // The dialog does the download itself. On success only the local path, action and media
        // type are posted, and the subscriber decides whether applyFile runs.
        new DownloadProgressDialog(context, url, new DownloadProgressDialog.DownloadCallback() {
            @Override
            public void onSuccess(String absPath) {
                EventBus.getDefault().post(new EB_FunFromVip(absPath, action, mediaType));
            }

            @Override
            public void error(String msg) {
                OverlayUtils.showToast(context, "下载失败");
            }
        });
    }

    /** 应用已下载的文件（会员） */
    public void applyFile(String path, int action, int mediaType) {
        try {
            // An action outside 2, 3, 4, 5 and 7 matches no case and shows no toast. An exception
            // from decoding, a service start or the media store lands in the single failure toast.
            switch (action) {
                case 2: // 桌面
                    // For a video (mediaType 0) the wallpaper is a still frame taken from the
                    // file; for other types it is the decoded image.
                    WallpaperManager.getInstance(context).setBitmap(decodeFrame(path, mediaType));
                    OverlayUtils.showToast(context, "设置壁纸成功！");
                    break;
                case 3: { // 锁屏
                    Intent intent = new Intent(context, LockScreenWindowService.class);
                    intent.putExtra("path", path);
                    intent.putExtra("mediaType", mediaType);
                    // The service receives the path and type as extras. On Android 7.0 (N) and
                    // later, the system lock-screen wallpaper is also set to the same still frame;
                    // older versions rely on the service alone.
                    startForegroundService(intent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        WallpaperManager.getInstance(context).setBitmap(decodeFrame(path, mediaType), null, true, WallpaperManager.FLAG_LOCK);
                    }
                    OverlayUtils.showToast(context, "设置锁屏成功！");
                    break;
                }
                case 4: { // 透明壁纸
                    Intent intent = new Intent(context, FloatWindowService.class);
                    // FloatWindowService receives this action string together with the path and
                    // type. The settings page is opened afterwards and gets only the media type.
                    intent.setAction("action_full_screen_touch_disable");
                    intent.putExtra("path", path);
                    intent.putExtra("mediaType", mediaType);
                    startForegroundService(intent);
                    Intent setting = new Intent(context, TransparentSettingActivity.class);
                    setting.putExtra("mediaType", mediaType);
                    if (!(context instanceof Activity)) setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(setting);
                    break;
                }
                case 5: // 下载
                    saveToMediaStore(path, mediaType, false);
                    OverlayUtils.showToast(context, "下载成功");
                    break;
                case 7: { // 铃声
                    // Ringtones are always saved as audio (type 2) with the ringtone flag, so they
                    // land in the Ringtones folder. The returned Uri then becomes the default
                    // ringtone. That call needs the permission to write system settings; without
                    // it the exception ends in the failure toast.
                    Uri uri = saveToMediaStore(path, 2, true);
                    RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
                    OverlayUtils.showToast(context, "设置铃声成功！");
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            OverlayUtils.showToast(context, "设置失败");
        }
    }

    public final void startForegroundService(Intent intent) {
        // From Android 8.0 (O), a service started while the app may be in the background must use
        // startForegroundService. The started service then has to call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /** 图片取原图，视频取首帧 */
    public final Bitmap decodeFrame(String path, int mediaType) throws Exception {
        // Every type other than 0 is decoded as an image file.
        if (mediaType != 0) {
            return BitmapFactory.decodeFile(path);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } finally {
            // release runs in finally, so the retriever is freed even when setDataSource throws.
            retriever.release();
        }
    }

    /** 复制到公共媒体库（音乐/图片/视频），返回其Uri */
    public final Uri saveToMediaStore(String path, int mediaType, boolean ringtone) throws Exception {
        File file = new File(path);
        // For example, "song.mp3" gives the extension "mp3" and the MIME type audio/mpeg. A name
        // with characters getFileExtensionFromUrl does not accept yields an empty extension, so
        // the per-type fallback MIME type below is used.
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Uri collection;
        String dir;
        if (mediaType == 2) {
            collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            dir = ringtone ? Environment.DIRECTORY_RINGTONES : Environment.DIRECTORY_MUSIC;
            if (mime == null) mime = "audio/mpeg";
        } else if (mediaType == 1) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            dir = Environment.DIRECTORY_PICTURES;
            if (mime == null) mime = "image/jpeg";
        } else {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            dir = Environment.DIRECTORY_MOVIES;
            if (mime == null) mime = "video/mp4";
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        if (ringtone) {
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        }
        // From Android 10 (Q) the item is placed through RELATIVE_PATH under scoped storage.
        // Before that, the public folder is created and the full target path is written to DATA,
        // e.g. Pictures/name.jpg for an image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        } else {
            File folder = Environment.getExternalStoragePublicDirectory(dir);
            folder.mkdirs();
            values.put(MediaStore.MediaColumns.DATA, new File(folder, file.getName()).getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        // The media row is created first. The file's bytes are then copied 16 KB at a time into
        // the output stream the resolver opens for that row.
        Uri uri = resolver.insert(collection, values);
        InputStream in = new FileInputStream(file);
        OutputStream out = resolver.openOutputStream(uri);
        try {
            byte[] buffer = new byte[16 * 1024];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } finally {
            in.close();
            out.close();
        }
        return uri;
    }

    /** 非会员：提示登录或开通会员 */
    public void showUnlockDialog() {
        // The dialog reports to a PaymentCallback, which keeps a reference back to this launcher.
        new UserInfoDialog(context, new PaymentCallback());
    }

    /** 打开会员页 */
    public void openMember() {
        Intent intent = new Intent(context, BecomeVipNewActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Holds the enclosing launcher in outer, so the dialog's dismiss handling can reach it.
     */
    public class PaymentCallback implements UserInfoDialog.DismissCallback {
        public final FloatWindowLauncher outer = FloatWindowLauncher.this;
    }
}
