/*
 * A foreground service that shows one full-screen overlay window once overlay permission is
 * granted, and follows screen on/off changes through LockScreenMonitor. Each start stores the
 * intent's "path" in wallpaperPath and posts the permission poll; a passing check replaces
 * lockWindow with a new FullScreenWindow. onCreate posts the notification, registers the
 * video-control receiver and the screen-state receiver, and reports the current screen state to
 * the listener straight away. onDestroy unregisters both receivers, stops polling and removes the
 * window.
 */
package com.brarono.bzduo.service;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.brarono.bzduo.R;

import app.common.util.system.AppStatus;
import app.main.core.overlay.FullScreenWindow;
import app.overlay.LockScreenMonitor;
import app.overlay.OverlayUtils;

public class LockScreenWindowService extends Service {
    public static final int DEFAULT_STATE = 0;
    /**
     * Same permission polling as FloatWindowService, every 500 ms until it passes or the service is
     * destroyed, but the result goes to lockWindow. Each start posts the first check.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {
            if (message.what == 8193) {
                if (Settings.canDrawOverlays(getApplicationContext())) {
                    if (OverlayUtils.hasVivoOsVersion() && AppStatus.isInForeground()) {
                        Log.e("LockScreenWindowService", "悬浮窗权限检查成功，但App处于前台状态，特殊机型会允许App获取权限，特殊机型就是指Vivo这个沙雕");
                        messageHandler.sendEmptyMessageDelayed(8193, 500);
                    } else {
                        messageHandler.removeMessages(8193);
                        Log.e("LockScreenWindowService", "悬浮窗权限检查成功");
                        // lockWindow is replaced while holding the service's monitor, so the
                        // remove-then-create steps happen as one unit.
                        synchronized (LockScreenWindowService.this) {
                            //若已经存在一个窗口，先把它移除
                            if (lockWindow != null) {
                                lockWindow.remove();
                                lockWindow = null;
                            }
                            //新建窗口
                            lockWindow = new FullScreenWindow(getApplicationContext());
                            lockWindow.show();
                        }
                    }
                } else {
                    Log.e("LockScreenWindowService", "悬浮窗权限检查失败");
                    messageHandler.sendEmptyMessageDelayed(8193, 500);
                }
            }
        }
    };
    //窗口
    public FullScreenWindow lockWindow;
    //锁屏状态
    public boolean screenOff=false;
    //壁纸路径
    public String wallpaperPath = "";
    //服务实例
    public Context serviceContext;
    //屏幕监听器
    public LockScreenMonitor screenMonitor;

    /**
     * Registered only for the transparency and volume actions. This service has no window to adjust,
     * so they are ignored.
     */
    public class VideoControlReceiver extends BroadcastReceiver {
        /**
         * The extras are read into intValue, but the value is not used afterwards.
         */
        public void onReceive(Context context, Intent intent) {
            int intValue;
            String action = intent.getAction();
            if ("VIDEO_CONTROL_TRANSPARENT".equals(action)) { //颜色透明度
                intValue = (int) intent.getExtras().get("transparent");
            } else if ("VIDEO_CONTROL_VOLUME".equals(action)) { //音量
                intValue = (int) intent.getExtras().get("volume");
            }
        }
    }

    public VideoControlReceiver videoControlReceiver;

    public void onCreate() {
        super.onCreate();
        // The service stores itself here so that ScreenStateHandler can reach KeyguardManager
        // through serviceContext.
        this.serviceContext = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("LockScreenWindowService", "Name", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Description");
            notificationChannel.setShowBadge(false);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        String title = "欢迎使用" + getString(R.string.app_name);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "LockScreenWindowService")
                .setSmallIcon(R.mipmap.icon_default) //设置状态栏里面的图标（小图标）
                .setLargeIcon(((BitmapDrawable) getResources().getDrawable(R.mipmap.icon_default)).getBitmap())
                .setContentTitle(title) //设置下拉列表里的标题
                .setContentText("建议保留该通知，以便壁纸正常使用") //设置上下文内容
                .setWhen(System.currentTimeMillis()) //设置该通知发生的时间
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        Intent notificationIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(AppStatus.packageName());
        if (notificationIntent != null) {
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(false);
        Notification notification = builder.build();
        startForeground(4097, notification);
        videoControlReceiver = new VideoControlReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("VIDEO_CONTROL_TRANSPARENT");
        filter.addAction("VIDEO_CONTROL_VOLUME");
        ContextCompat.registerReceiver(this, videoControlReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // The monitor is built with this service. Its context, screenReceiver and listener fields
        // are used below to register the receiver and report screen state.
        screenMonitor = new LockScreenMonitor(this);
        // ScreenStateHandler is a local class that reads and writes the service's screenOff and
        // wallpaperPath fields.
        class ScreenStateHandler implements LockScreenMonitor.ScreenStateListener {
            //当屏幕被打开时调用
            public void onScreenOn()
            {
                System.out.println("LockScreenWindowService/t屏幕打开");
                //如果从锁屏开启
                if(screenOff&&((KeyguardManager) serviceContext.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode())
                {
                    System.out.println("锁屏壁纸地址："+wallpaperPath);
                }
            }
            //当屏幕被关闭时调用
            public void onScreenOff()
            {
                System.out.println("LockScreenWindowService/t屏幕关闭了");
                screenOff=true;
            }
        }
        // The listener is assigned before the receiver is registered and before the initial state
        // check below calls it.
        screenMonitor.listener = new ScreenStateHandler();
        //new一个意图过滤器，用于过滤广播
        IntentFilter intentFilter = new IntentFilter();
        // SCREEN_ON and SCREEN_OFF are delivered only to receivers registered in code, which is
        // why this filter is registered at runtime.
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenMonitor.context.registerReceiver(screenMonitor.screenReceiver, intentFilter);

        // The screen broadcasts fire only on later changes, so the current state is pushed to the
        // listener once here.
        PowerManager manager = (PowerManager) screenMonitor.context.getSystemService(POWER_SERVICE);
        if(manager.isScreenOn())
        {
            if (screenMonitor.listener != null) {
                screenMonitor.listener.onScreenOn();
            }
        }
        else{
            if (screenMonitor.listener != null) {
                screenMonitor.listener.onScreenOff();
            }
        }
    }

    public void onDestroy() {
        unregisterReceiver(videoControlReceiver);
        // Polling is cancelled before the window is removed, so a pending check cannot create a
        // new window after teardown.
        messageHandler.removeMessages(8193);
        if(screenMonitor!=null)
        {
            // screenMonitor is set in onCreate, so this unregisters the receiver registered there
            // through the same context.
            screenMonitor.context.unregisterReceiver(screenMonitor.screenReceiver);
        }
        if (lockWindow != null) {
            lockWindow.remove();
            lockWindow = null;
        }
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // On a sticky restart with a null intent, wallpaperPath keeps its last value and no
        // permission check is posted.
        if (intent == null) {
            return START_STICKY;
        }
        //读取图片地址
        if (intent.getExtras() != null) {
            // If the extras lack "path", wallpaperPath becomes null.
            wallpaperPath = intent.getExtras().getString("path");
            intent.getExtras().getInt("mediaType", 0);
        }
        // Every start posts a check, and a passing check replaces lockWindow, so each start
        // recreates the window. Extra queued checks are cleared by the first one that passes.
        messageHandler.sendEmptyMessage(8193);
        return START_STICKY; //被杀掉后保持service为开始状态，但不保存的intent为null
    }

    public IBinder onBind(Intent intent) {
        return null;
    }
}
