/*
 * Drives the app's apply flows against the stub server: a still-feed button downloads a wallpaper,
 * then shows the unlock dialog to non-members or passes the picture to WallpaperManager, whose
 * calls WallpaperShadow records by flag. setUp starts the server, clears the recorded wallpapers
 * and the user, and grants storage, settings-write and overlay permission. becomeMember makes the
 * user a member, and stillFeed opens the main screen on the still page. The services are then
 * built from the intents the app started, and are driven by broadcasts and slider events. Every
 * activity a test opens goes into the shared list opened, and tearDown destroys them.
 */
package com.brarono.bzduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brarono.bzduo.AppTestSupport.boundUser;
import static com.brarono.bzduo.AppTestSupport.enableClicks;
import static com.brarono.bzduo.AppTestSupport.freshBus;
import static com.brarono.bzduo.AppTestSupport.unlockDialogShowing;
import static com.brarono.bzduo.AppTestSupport.waitFor;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.os.Process;
import android.widget.SeekBar;

import com.brarono.bzduo.activity.BecomeVipNewActivity;
import com.brarono.bzduo.activity.FloatActivity;
import com.brarono.bzduo.activity.HomeSplashActivity;
import com.brarono.bzduo.activity.TransparentSettingActivity;
import com.brarono.bzduo.bean.EB_SetRing;
import com.brarono.bzduo.fragment.HomeChildFragment;
import com.brarono.bzduo.fragment.HomeFragment;
import com.brarono.bzduo.service.FloatWindowService;
import com.brarono.bzduo.service.LockScreenWindowService;
import com.svkj.lib_trackz.TrackManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Download-then-apply through the VIP check, and the overlay/lock-screen services. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ApplyTest.WallpaperShadow.class)
public class ApplyTest {
    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names a class of a later Android than the
     * sdk 35 it runs, so WallpaperManager cannot load with it; this one keeps what is set.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Bitmaps handed to setBitmap, keyed by FLAG_SYSTEM or FLAG_LOCK; static so tests can read
         * what the app set, and cleared both in setUp and by the resetter.
         */
        static final Map<Integer, Bitmap> set = new HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
            if ((which & WallpaperManager.FLAG_SYSTEM) != 0) set.put(WallpaperManager.FLAG_SYSTEM, bitmap);
            if ((which & WallpaperManager.FLAG_LOCK) != 0) set.put(WallpaperManager.FLAG_LOCK, bitmap);
            return 1;
        }

        @Resetter
        public static void reset() {
            set.clear();
        }
    }

    Application app;
    /**
     * Static so the static helpers becomeMember and stillFeed can register the activities they
     * open; it is emptied in tearDown.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        enableClicks();
        WallpaperShadow.set.clear();
        freshBus();
        app = RuntimeEnvironment.getApplication();
        // Each test begins with no user; only becomeMember or boundUser supplies one.
        MyApplication.setUserInfo(null);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Gives the shadow environment an external storage directory under the cache dir, so the
        // app's external cache, where downloads go, resolves to a real path.
        ShadowEnvironment.addExternalDir(new File(app.getCacheDir(), "sdcard").getPath());
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // Both app ops are set to allowed, so the app's checks for all-files access and
        // settings-write see them granted.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() throws Exception {
        // closed, so that their EventBus subscriptions end with the test
        for (ActivityController<?> c : opened) {
            // Activities left resumed by setup() are taken down in lifecycle order: pause, then
            // stop, then destroy.
            c.pause().stop().destroy();
        }
        opened.clear();
        MyApplication.setUserInfo(null);
    }

    /** The test's own member: the stand-in's test call, then the user loaded as the splash loads it. */
    static void becomeMember() {
        // 86400000 ms is one day, so the membership outlasts the test.
        TrackManager.grantMembershipForTest(System.currentTimeMillis() + 86400000L);
        opened.add(Robolectric.buildActivity(HomeSplashActivity.class).setup());
        waitFor(() -> MyApplication.getUserInfo() != null && "1".equals(MyApplication.getUserInfo().getMemberStatus()));
    }

    /** The main screen with the still-wallpaper feed shown and loaded. */
    static HomeChildFragment stillFeed() {
        boundUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        HomeFragment home = main.homeFragment;
        home.getView().findViewById(R.id.clickStatic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HomeChildFragment still = (HomeChildFragment) home.pageAdapter.fragments.get(1);
        // currentPosition stays -1 until a page is shown, so this wait also ensures the action
        // buttons have a page to act on.
        waitFor(() -> still.mediaList.size() > 0 && still.getView() != null && still.currentPosition == 0);
        return still;
    }

    @Test
    public void nonMemberSetDesktopEndsInUnlockDialogWhoseButtonOpensMemberPage() {
        HomeChildFragment still = stillFeed();
        // For a non-member the download still happens first; only afterwards does the unlock
        // dialog appear, and no system wallpaper is recorded.
        still.getView().findViewById(R.id.image_action).performClick();
        waitFor(AppTestSupport::unlockDialogShowing);
        assertNull(WallpaperShadow.set.get(WallpaperManager.FLAG_SYSTEM));
        File dir = new File(still.getActivity().getExternalCacheDir(), "wallpaper");
        assertTrue("downloaded into the app's storage", dir.list() != null && dir.list().length > 0);

        // Cleared so that the next started activity can only be the one started by the dialog
        // button.
        shadowOf(app).clearNextStartedActivities();
        // The dialog button with id btn_cancel is the one that leads to the member page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BecomeVipNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void memberSetDesktopReachesWallpaperManager() {
        becomeMember();
        HomeChildFragment still = stillFeed();
        still.getView().findViewById(R.id.image_action).performClick();
        // A member's click goes all the way to setBitmap with FLAG_SYSTEM, and no unlock dialog is
        // shown on the way.
        waitFor(() -> WallpaperShadow.set.get(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(64, WallpaperShadow.set.get(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertFalse(unlockDialogShowing());
    }

    /** Android's media store, which Robolectric lacks: numbers the inserted rows and keeps their values. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Inserted values in insert order; a row's id is its 1-based position, so the first insert
         * returns the uri ending in /1, the uri the test registers streams for.
         */
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // For the first insert into EXTERNAL_CONTENT_URI, rows.size() is 1, giving
            // EXTERNAL_CONTENT_URI/1.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public String getType(Uri uri) {
            return "audio/x-wav";
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // No cursor is ever returned, so nothing can read rows back by query.
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void memberSetRingBecomesDefaultRingtone() {
        // Registered under the "media" authority that MediaStore uris use, so the app's inserts
        // through the content resolver reach this provider.
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // the first row's file (file descriptors of a provider do not work in this JVM)
        Uri row = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1);
        // Bytes the app writes to row 1 collect in memory, and each read of row 1 returns a fresh
        // stream over what has been written so far.
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(row, file);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(row, () -> new ByteArrayInputStream(file.toByteArray()));
        becomeMember();
        // The main screen is open before the post, so whatever it registers on the bus is in place
        // when EB_SetRing arrives.
        opened.add(Robolectric.buildActivity(MainActivity.class).setup());
        String url = StubServer.start().replace("api/bizhi/", "media/audio/r1.wav");
        // what the ring lists' "set ring" posts
        EventBus.getDefault().post(new EB_SetRing("r1", url));
        waitFor(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null);
        // The default ringtone must be the provider's first row, and that row's values must be
        // flagged as a ringtone.
        assertEquals(row, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertTrue(media.rows.get(0).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertTrue("the ring's bytes were copied", file.size() > 44);
    }

    @Test
    public void memberTransparentWallpaperShowsWindowThatSliderMakesSeeThrough() {
        becomeMember();
        HomeChildFragment still = stillFeed();
        // Page 0 must exist with its view before its local-apply button can be clicked.
        waitFor(() -> still.adapter.fragmentMap.get(0) != null && still.adapter.fragmentMap.get(0).rootView != null);
        shadowOf(app).clearStartedServices();
        still.adapter.fragmentMap.get(0).rootView.findViewById(R.id.rl_localApply).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the recorded intent is replayed into a service
        // built here.
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class, started).create().startCommand(0, 1).get();
        assertNotNull(service.imageWindow);
        assertTrue(service.imageWindow.added);
        assertNotNull(service.imageWindow.imageView.getDrawable());

        Intent settingIntent = shadowOf(app).getNextStartedActivity();
        // Skips any other activities started before the transparency page; if it never started,
        // the loop ends on null and the next assert fails.
        while (settingIntent != null && !TransparentSettingActivity.class.getName().equals(settingIntent.getComponent().getClassName())) {
            settingIntent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the transparency page opens", settingIntent);
        ActivityController<TransparentSettingActivity> controller = Robolectric.buildActivity(TransparentSettingActivity.class, settingIntent).setup();
        opened.add(controller);
        TransparentSettingActivity setting = controller.get();
        SeekBar slider = setting.sb_transparent;
        // the lock-screen service hears the same broadcasts and must let them pass
        Robolectric.buildService(LockScreenWindowService.class).create();
        // The listener is called as a user drag to 30 would call it; idling then delivers the
        // resulting broadcast to the float service.
        shadowOf(slider).getOnSeekBarChangeListener().onProgressChanged(slider, 30, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Progress 30 becomes alpha 0.3 on the window's content, and the raw 30 is kept as its
        // transparency.
        assertEquals(0.3f, service.imageWindow.contentView.getAlpha(), 0.001f);
        assertEquals(30, service.imageWindow.transparency);

        // confirming sets the picture, at that opacity, as the wallpaper
        setting.findViewById(R.id.tv_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap wallpaper = WallpaperShadow.set.get(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(wallpaper);
        // 30 * 255 / 100 is 76 in integer arithmetic, so the top-left pixel's alpha must be
        // exactly 76.
        assertEquals(30 * 255 / 100, Color.alpha(wallpaper.getPixel(0, 0)));
    }

    @Test
    public void setWallpaperBroadcastOverVideoWindowSetsNothing() {
        // A window started over a video path with mediaType 0; the wallpaper broadcast that
        // follows must record nothing.
        Intent start = new Intent(app, FloatWindowService.class).setAction("action_full_screen_touch_disable").putExtra("path", "v.mp4").putExtra("mediaType", 0);
        Robolectric.buildService(FloatWindowService.class, start).create().startCommand(0, 1);
        app.sendBroadcast(new Intent("ACTION_SET_WALLPAPER"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(WallpaperShadow.set.containsKey(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void killedServiceStopsPollingForOverlayPermission() {
        // With overlays refused, the permission check cannot add its window, so it goes on
        // checking.
        ShadowSettings.setCanDrawOverlays(false);
        ServiceController<FloatWindowService> controller = Robolectric.buildService(FloatWindowService.class, new Intent("action_check_permission_and_try_add")).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The kill command and destroy come before overlays are allowed again. The one-second idle
        // then runs any check still pending, and fullScreenWindow must stay null.
        controller.withIntent(new Intent("action_kill")).startCommand(0, 2).destroy();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(controller.get().fullScreenWindow);
    }

    @Test
    public void memberLockScreenStartsServiceThatFollowsTheScreenAndOpensFloatActivity() {
        becomeMember();
        HomeChildFragment still = stillFeed();
        shadowOf(app).clearStartedServices();
        // video_action starts the lock-screen service and sets the lock wallpaper.
        still.getView().findViewById(R.id.video_action).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LockScreenWindowService.class.getName(), started.getComponent().getClassName());
        waitFor(() -> WallpaperShadow.set.get(WallpaperManager.FLAG_LOCK) != null);
        LockScreenWindowService service = Robolectric.buildService(LockScreenWindowService.class, started).create().startCommand(0, 1).get();
        // The service takes its wallpaper path from the intent's "path" extra.
        assertEquals(started.getStringExtra("path"), service.wallpaperPath);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the service keeps its full-screen window", service.lockWindow != null && service.lockWindow.added);

        // Screen off sets screenOff. Screen on then starts FloatActivity, and the user-present
        // broadcast clears screenOff again.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.screenOff);
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FloatActivity.class.getName(), opened.getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.screenOff);
    }
}
