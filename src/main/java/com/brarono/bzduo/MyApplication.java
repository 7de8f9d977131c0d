/*
 * On startup the application stores itself in a static field, creates the WeChat API object and
 * registers a tracker that posts EB_BackToFront when the app returns from the background. Static
 * fields hold session-wide state that other screens read and write directly: the OAID, login info,
 * the media playing now and the current user. setUserId also persists the id. getVideoCache
 * creates one shared VideoCache, whose preload fetches the first part of a video on a background
 * executor.
 */
package com.brarono.bzduo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.brarono.bzduo.bean.EB_BackToFront;
import com.brarono.bzduo.bean.LoginBean;
import com.brarono.bzduo.bean.UserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.login.ExecutorHolder;

/**
 * 应用入口：保存当前用户、登录信息、正在播放的资源，并提供视频预缓存
 */
public class MyApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     * BaseApiClient reads its preferences through this instance.
     */
    public static MyApplication instance;

    // 开屏页取到的 OAID
    public static String sessionId;
    // 登录信息（会员id、微信openid），用完及时清除
    public static LoginBean loginInfo;
    public static IWXAPI wxApi;

    // 当前正在播放的资源id与类型，开通会员后上报
    public static String playingMediaId;
    public static int playingMediaType;

    private static UserInfo userInfo;
    private static String userId;
    private static VideoCache videoCache;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        wxApi = WXAPIFactory.createWXAPI(this, null);
        registerActivityLifecycleCallbacks(new ForegroundTracker());
    }

    /**
     * 跟随页面的开始与停止：页面全部停止即进入后台，之后再有页面开始即回到前台（首次启动不算）
     */
    public static class ForegroundTracker implements ActivityLifecycleCallbacks {
        /**
         * started counts activities between onStart and onStop. background records that the count
         * has dropped to zero.
         */
        public int started;
        public boolean background;

        @Override
        public void onActivityStarted(Activity activity) {
            // For example, activity A stops, started becomes 0 and background becomes true. When B
            // later starts, started was 0 and background is true, so the event is posted once. On
            // the first launch background is false, so no event is posted.
            if (started++ == 0 && background) {
                background = false;
                EventBus.getDefault().post(new EB_BackToFront());
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A rotation stops and restarts the activity. isChangingConfigurations keeps
            // background false in that case, so the restart does not count as a return to the
            // front.
            if (--started == 0 && !activity.isChangingConfigurations()) {
                background = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static String getAppUserId() {
        return userId;
    }

    /**
     * 同时存入 SharedPreferences，AppHelper.getUserId 从中读回
     */
    public static void setUserId(String id) {
        userId = id;
        // Before onCreate the id is kept in memory only. commit writes synchronously on the
        // calling thread.
        if (instance != null) {
            instance.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE).edit().putString("userId", id).commit();
        }
    }

    public static VideoCache getVideoCache(Context context) {
        if (videoCache == null) {
            // The application context keeps the cache from holding an activity. The cache is
            // created on the first call and reused afterwards.
            videoCache = new VideoCache(new File(context.getApplicationContext().getCacheDir(), "video-cache"));
        }
        return videoCache;
    }

    /**
     * 视频预缓存：在后台取视频开头的一段存入缓存目录，翻页前先把下一个视频的数据取好
     */
    public static class VideoCache {
        public final File dir;

        public VideoCache(File dir) {
            this.dir = dir;
        }

        /**
         * @param url 视频地址
         * @param n   预取的大小，单位 100KB
         */
        public void preload(final String url, final int n) {
            ExecutorHolder.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The file name is the url's hash in hex, e.g. a hash of 255 gives "ff", so
                    // two urls with the same hash share one file. An existing file counts as
                    // already cached, and nothing is fetched.
                    File file = new File(dir, Integer.toHexString(url.hashCode()));
                    if (file.exists()) {
                        return;
                    }
                    dir.mkdirs();
                    // n is in units of 100 KB: n = 3 gives a limit of 307200 bytes and the header
                    // Range: bytes=0-307199.
                    long limit = n * 100L * 1024L;
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setRequestProperty("Range", "bytes=0-" + (limit - 1));
                        // The data is written to a ".part" file and renamed only after the copy,
                        // so the final name appears only for a finished fetch. An exception skips
                        // the rename and leaves the part file, which the next attempt overwrites.
                        File part = new File(dir, file.getName() + ".part");
                        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            long total = 0;
                            int read;
                            // The limit is checked before each read. A server that ignores Range
                            // still stops after about the limit, with up to one buffer (8192
                            // bytes) more.
                            while (total < limit && (read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                                total += read;
                            }
                        }
                        part.renameTo(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            });
        }
    }
}
