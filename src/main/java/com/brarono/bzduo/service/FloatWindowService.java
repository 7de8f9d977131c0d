/*
 * A foreground service that places overlay windows on screen according to the action of each start
 * intent, and keeps one window of each kind in its fields. onCreate posts a persistent
 * notification and registers an app-private receiver for transparency, volume and set-wallpaper
 * broadcasts, which all act on the current imageWindow. onStartCommand replaces the window that
 * matches the action by removing the old one and then creating and showing a new one. The
 * permission-check action starts the polling handler, which calls restartFloatWindow once overlay
 * permission is granted. onDestroy unregisters the receiver, stops polling and removes every
 * window.
 */
package com.brarono.bzduo.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;
import com.brarono.bzduo.R;

import app.common.util.system.AppStatus;
import app.main.core.overlay.FullScreenWindow;
import app.main.core.overlay.VideoWindow;
import app.main.core.overlay.ImageWindow;
import app.main.core.overlay.NotFullScreenWindow;
import app.main.core.overlay.InputWindow;
import app.main.core.overlay.AnimWindow;
import app.main.core.overlay.FollowWindow;
import app.overlay.OverlayUtils;

import java.io.IOException;

public class FloatWindowService extends Service {
    /**
     * Polls on the main looper with message 8193 until overlay permission is granted. It re-posts
     * itself every 500 ms, so polling ends only on a passing check or when the service is
     * destroyed.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {
            if (message.what == 8193) {
                if (Settings.canDrawOverlays(getApplicationContext())) {
                    // On hasVivoOsVersion devices, a passing check while the app is in the
                    // foreground is not acted on and is retried after 500 ms, so the window is
                    // built only after a pass while the app is in the background.
                    if (OverlayUtils.hasVivoOsVersion() && AppStatus.isInForeground()) {
                        Log.e("FloatWindowService", "悬浮窗权限检查成功，但App处于前台状态，特殊机型会允许App获取权限，特殊机型就是指Vivo这个沙雕");
                        messageHandler.sendEmptyMessageDelayed(8193, 500);
                    } else {
                        // Clearing all queued 8193 messages, including those posted by repeated
                        // permission-check starts, means one passing check builds the window once.
                        messageHandler.removeMessages(8193);
                        Log.e("FloatWindowService", "悬浮窗权限检查成功");
                        restartFloatWindow();
                    }
                } else {
                    Log.e("FloatWindowService", "悬浮窗权限检查失败");
                    messageHandler.sendEmptyMessageDelayed(8193, 500);
                }
            }
        }
    };
    /**
     * Each window field is null until its start action runs, and it is set back to null whenever
     * that window is removed.
     */
    public VideoWindow videoWindow;
    public ImageWindow imageWindow;
    public FullScreenWindow fullScreenWindow;
    public NotFullScreenWindow notFullScreenWindow;
    public InputWindow inputWindow;
    public AnimWindow animWindow;
    public FollowWindow followWindow;
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    public VideoControlReceiver videoControlReceiver;

    /**
     * Reached from both the permission poll and the "action_not_full_screen_touch_able" start
     * action, and synchronized on the service instance. Removing the old window first keeps a
     * single full-screen window attached.
     */
    public final synchronized void restartFloatWindow() {
        if (fullScreenWindow != null) {
            fullScreenWindow.remove();
            fullScreenWindow = null;
        }
        fullScreenWindow = new FullScreenWindow(getApplicationContext());
        fullScreenWindow.show();
    }

    public void onCreate() {
        super.onCreate();

        // Notification channels exist only from API 26, and the channel must be created before the
        // notification that names it is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("FloatWindowService", "Name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Description");
            notificationChannel.setShowBadge(false);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }


        String title = "欢迎使用" + getString(R.string.app_name);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "FloatWindowService")
                .setSmallIcon(R.mipmap.icon_default) //设置状态栏里面的图标（小图标）
                .setLargeIcon(((BitmapDrawable) getResources().getDrawable(R.mipmap.icon_default)).getBitmap())
                .setContentTitle(title) //设置下拉列表里的标题
                .setContentText("建议保留该通知，以便壁纸正常使用") //设置上下文内容
                .setWhen(System.currentTimeMillis()) //设置该通知发生的时间
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // The launch intent is null when the package has no launcher activity; the flags are then
        // skipped. Otherwise, tapping the notification brings the app's task forward.
        Intent notificationIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(AppStatus.packageName());
        if (notificationIntent != null) {
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(false);
        Notification notification = builder.build();

        // Promotes the service to the foreground under notification id 4097, so it keeps running
        // while overlay windows are shown.
        startForeground(4097, notification);

        videoControlReceiver = new VideoControlReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("VIDEO_CONTROL_TRANSPARENT");
        filter.addAction("VIDEO_CONTROL_VOLUME");
        filter.addAction("ACTION_SET_WALLPAPER");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, videoControlReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void onDestroy() {
        // The receiver is unregistered and polling is stopped before any window is removed. This
        // keeps broadcasts and permission checks from reaching windows that are being torn down.
        unregisterReceiver(videoControlReceiver);
        messageHandler.removeMessages(8193);

        if (fullScreenWindow != null) {
            fullScreenWindow.remove();
            fullScreenWindow = null;
        }

        if (videoWindow != null) {
            videoWindow.remove();
            videoWindow = null;
        }

        if (imageWindow != null) {
            imageWindow.remove();
            imageWindow = null;
        }

        if (notFullScreenWindow != null) {
            notFullScreenWindow.remove();
            notFullScreenWindow = null;
        }

        if (inputWindow != null) {
            inputWindow.remove();
            inputWindow = null;
        }

        if (animWindow != null) {
            animWindow.remove();
            animWindow = null;
        }

        if (followWindow != null) {
            followWindow.remove();
            followWindow = null;
        }

        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart by the system delivers a null intent. No window is shown then, and the
        // service stays sticky.
        if (intent == null) {
            return START_STICKY;
        }
        String action;
        String path;
        int mediaType;
        // Switching on a null String throws NullPointerException, so a missing action becomes ""
        // and matches no case.
        action = Strings.nullToEmpty(intent.getAction());
        // With no extras, path is "" and mediaType is 0. With extras but no "path" key, path is
        // null.
        if (intent.getExtras() != null) {
            path = intent.getExtras().getString("path");
            mediaType = intent.getExtras().getInt("mediaType", 0);
        } else {
            path = "";
            mediaType = 0;
        }
        // Each window case follows the same pattern: remove the old window and null its field,
        // then construct and show a new one. An unmatched action does nothing.
        switch (action) {
            case "action_anim":
                if (animWindow != null) {
                    animWindow.remove();
                    animWindow = null;
                }
                // AnimWindow and FollowWindow receive the service itself as their context, while
                // the other windows receive the application context.
                animWindow = new AnimWindow(this);
                animWindow.show();
                break;
            case "action_input":
                if (inputWindow != null) {
                    inputWindow.remove();
                    inputWindow = null;
                }
                inputWindow = new InputWindow(this.getApplicationContext());
                inputWindow.show();
                break;
            case "action_follow_touch":
                if (followWindow != null) {
                    followWindow.remove();
                    followWindow = null;
                }
                followWindow = new FollowWindow(this);
                followWindow.show();
                break;
            case "action_full_screen_touch_able":
                if (videoWindow != null) {
                    videoWindow.remove();
                    videoWindow = null;
                }
                videoWindow = new VideoWindow(this.getApplicationContext());
                // The video path is set and playback is started before the window is added to the
                // screen.
                videoWindow.videoView.setVideoPath(path);
                videoWindow.videoView.start();
                videoWindow.show();
                break;
            case "action_kill":
                // Stopping the service leads to onDestroy, which removes every window that is
                // showing.
                stopSelf();
                break;
            case "action_not_full_screen_touch_able":
                restartFloatWindow();
                break;
            case "action_full_screen_touch_disable":
                if (imageWindow != null) {
                    imageWindow.remove();
                    imageWindow = null;
                }
                // This ImageWindow is the window that VideoControlReceiver later adjusts. Its path
                // and mediaType come straight from the start intent's extras.
                imageWindow = new ImageWindow(this.getApplicationContext(), path, mediaType);
                imageWindow.show();
                break;
            case "action_not_full_screen_touch_disable":
                if (notFullScreenWindow != null) {
                    notFullScreenWindow.remove();
                    notFullScreenWindow = null;
                }
                notFullScreenWindow = new NotFullScreenWindow(this.getApplicationContext());
                notFullScreenWindow.show();
                break;
            case "action_check_permission_and_try_add":
                // On hasVivoOsVersion devices the first check is delayed by 1000 ms; elsewhere it
                // runs at once. After that, the handler rechecks every 500 ms until the check
                // passes.
                if (OverlayUtils.hasVivoOsVersion()) { //检查悬浮窗权限
                    messageHandler.sendEmptyMessageDelayed(8193, 1000);
                } else {
                    messageHandler.sendEmptyMessage(8193);
                }
                break;
        }
        return START_STICKY; //被杀掉后保持service为开始状态，但不保存的intent为null
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each branch works on the outer service's current imageWindow, the one created by the
     * "action_full_screen_touch_disable" start action.
     */
    public class VideoControlReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            int intValue;
            String action = intent.getAction();
            if ("VIDEO_CONTROL_TRANSPARENT".equals(action)) { //颜色透明度
                intValue = (int) intent.getExtras().get("transparent");
                ImageWindow window = FloatWindowService.this.imageWindow;
                // The integer extra is divided by 100 to get a view alpha. For example, 50 gives
                // 0.5, and 5 gives 0.05, which is raised to 0.1. The raw integer is stored in
                // transparency for the wallpaper branch.
                float alpha = (float) (intValue / 100.0);
                //不透明度最低保留0.1
                window.contentView.setAlpha(alpha <= 0.1 ? 0.1f : alpha);
                window.transparency = intValue;
            } else if ("VIDEO_CONTROL_VOLUME".equals(action)) { //音量
                intValue = (int) intent.getExtras().get("volume");
                // For example, a volume of 80 becomes 0.8f, and it is applied to both the left and
                // right channels.
                float volume = ((float) intValue) / 100.0f;
                FloatWindowService.this.imageWindow.player.setVolume(volume, volume);
            } else if ("ACTION_SET_WALLPAPER".equals(action)) { //设定壁纸
                ImageWindow window = FloatWindowService.this.imageWindow;
                Log.d("AbsFloatBase", "getWallperBitmap: " + window.source);
                Bitmap bitmap = null;
                ImageView imageView = window.imageView;
                // If there is no imageView (a video window), bitmap stays null and no wallpaper is
                // set.
                if (imageView != null) {
                    Log.d("AbsFloatBase", "getWidth: " + window.imageView.getWidth());
                    Log.d("AbsFloatBase", "getHeight: " + window.imageView.getHeight());
                    // The displayed drawable is cast to BitmapDrawable, and its pixels are copied
                    // into an array, so the source bitmap itself is never changed.
                    Bitmap source = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                    int transparency = window.transparency;
                    int pixelCount = source.getHeight() * source.getWidth();
                    int[] pixels = new int[pixelCount];
                    source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
                    // Integer math turns the 0–100 transparency into an alpha byte: 50 gives
                    // 12750/100 = 127, and 100 gives 255.
                    int alpha = transparency * 255 / 100;
                    //用当前透明度替换每个像素的alpha通道
                    for (int index = 0; index < pixelCount; index++) {
                        // Shift binds tighter than &, and & binds tighter than |. Each pixel
                        // therefore keeps its RGB bits and takes the new alpha in its top byte.
                        pixels[index] = alpha << 24 | pixels[index] & 0xffffff;
                    }
                    // A new ARGB_8888 bitmap is built from the rewritten array, so the alpha
                    // channel is kept in the wallpaper image.
                    bitmap = Bitmap.createBitmap(pixels, source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                }
                if (bitmap == null) {
                    return;
                }
                // WallpaperManager.setBitmap replaces the system wallpaper with the recoloured
                // image.
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                try {
                    // An IOException is only logged, and the success toast is not shown.
                    wallpaperManager.setBitmap(bitmap); //设置静态壁纸
                    OverlayUtils.showToast(context, "设置壁纸成功！");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.d("FloatWindowService", "onReceive: " + bitmap);
            }
        }
    }
}
