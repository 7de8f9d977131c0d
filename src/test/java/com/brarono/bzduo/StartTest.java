/*
 * Covers app start-up and MainActivity's shell: the splash screen handing off to MainActivity, the
 * five bottom tabs, the back key, the storage-permission prompt, start-up dialogs, the
 * background-to-foreground interstitial and the version-update offer. Every test starts StubServer
 * and clears MyApplication's user info, and tearDown clears it again, so tests that need a user
 * call boundUser before building MainActivity. startMain idles the main looper after setup so
 * fragment transactions and posted work have finished before any assertion. startWithSwitches
 * passes extra server switches through a system property that TrackManager reads on first use,
 * then clears it at once.
 */
package com.brarono.bzduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brarono.bzduo.AppTestSupport.boundUser;
import static com.brarono.bzduo.AppTestSupport.freshBus;
import static com.brarono.bzduo.AppTestSupport.next;
import static com.brarono.bzduo.AppTestSupport.tap;
import static com.brarono.bzduo.AppTestSupport.toast;
import static com.brarono.bzduo.AppTestSupport.waitFor;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.brarono.bzduo.activity.BecomeVipNewActivity;
import com.brarono.bzduo.activity.HomeSplashActivity;
import com.brarono.bzduo.bean.UserInfo;
import com.brarono.bzduo.fragment.CategoryFragment;
import com.brarono.bzduo.fragment.HomeFragment;
import com.brarono.bzduo.fragment.MineFragment;
import com.brarono.bzduo.fragment.RingFragment;
import com.svkj.lib_trackz.TrackManager;
import com.svkj.lib_trackz.bean.SwitchBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import app.login.AppHelper;
import app.overlay.OverlayUtils;
import app.wallpaper.core.MainStartup;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        StubServer.start();
        // A null user lets each test choose whether a user exists, and lets one test check that
        // the main screen opens without one.
        MyApplication.setUserInfo(null);
    }

    @After
    public void tearDown() {
        MyApplication.setUserInfo(null);
    }

    /** Starts the launcher screen and returns the intent it opens next. */
    private static Intent runSplash() {
        // The splash finishes itself after starting the next screen, so waiting for isFinishing
        // waits for its asynchronous decision.
        final HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static MainActivity startMain(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs the fragment commits and posted start-up work queued during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static boolean shown(Fragment fragment) {
        // Hidden fragments keep their view, so isHidden is checked as well as isAdded and the
        // view.
        return fragment != null && fragment.isAdded() && !fragment.isHidden() && fragment.getView() != null;
    }

    private static void assertOnlySelected(MainActivity main, int index) {
        // Indices 0 to 4 cover the five tabs; for example, index 3 requires that only
        // imageViews[3] and textViews[3] be selected.
        for (int i = 0; i < 5; i++) {
            assertEquals("icon " + i, i == index, main.imageViews.get(i).isSelected());
            assertEquals("label " + i, i == index, main.textViews.get(i).isSelected());
        }
    }

    /** Taps a bottom tab: its fragment of that class is shown and only its icon and label are selected. */
    private static void tapTab(MainActivity main, int id, Class<? extends Fragment> fragment, int index) {
        tap(main.findViewById(id));
        // currentFragment must be the tapped tab's class and actually visible, not just assigned.
        assertTrue(fragment.isInstance(main.currentFragment));
        assertTrue(shown(main.currentFragment));
        assertOnlySelected(main, index);
    }

    @Test
    public void splashReachesMainScreenWithHomeShown() {
        Intent next = runSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull("the splash stores the user", MyApplication.getUserInfo());
        // splashStatus "0" from the switches turns the open-screen ad flag on (the String compare never did)
        Context context = RuntimeEnvironment.getApplication();
        // The config the splash saved, read from the app's preferences in private mode (0); an
        // empty default makes the contains check fail if nothing was saved.
        String saved = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", 0).getString("appConfigInfo", "");
        assertTrue(saved, saved.contains("\"openScreenAd\":\"1\""));

        MainActivity main = startMain(next);
        assertSame(main.homeFragment, main.currentFragment);
        assertTrue(shown(main.homeFragment));
        assertOnlySelected(main, 0);
    }

    @Test
    public void splashWithSplashAdStillReachesMainScreenOnce() {
        // Finds the shared splashStatus switch and sets it to "1" for this test; finally restores
        // the old value because TrackManager's list outlives the test.
        SwitchBean status = null;
        for (SwitchBean bean : TrackManager.getInstance().getSwitchList()) {
            if ("splashStatus".equals(bean.fieldKey)) status = bean;
        }
        String old = status.fieldValue;
        status.fieldValue = "1";
        try {
            HomeSplashActivity splash = Robolectric.buildActivity(HomeSplashActivity.class).setup().get();
            waitFor(splash::isFinishing);
            // adFlag 1 shows the ad path was taken; the second getNextStartedActivity must be null
            // because only one start may be queued.
            assertEquals(1, splash.adFlag);
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("the ad's end and the user's arrival open the main screen only once",
                    null, shadowOf(splash).getNextStartedActivity());
        } finally {
            status.fieldValue = old;
        }
    }

    @Test
    public void eachBottomTabShowsItsFragmentAndSelectsItsIconAndLabel() {
        boundUser();
        MainActivity main = startMain(null);

        // Tab indices: iv_my shows the category tab at 2, iv_shop the ring tab at 3, iv_mine the
        // mine tab at 4, and iv_upload home at 1. Home is hidden rather than removed while another
        // tab shows.
        tapTab(main, R.id.iv_my, CategoryFragment.class, 2);
        assertTrue(main.homeFragment.isHidden());
        tapTab(main, R.id.iv_shop, RingFragment.class, 3);
        tapTab(main, R.id.iv_mine, MineFragment.class, 4);
        tapTab(main, R.id.iv_upload, HomeFragment.class, 1);
        assertTrue(shown(main.homeFragment));
        // from home itself the static tab moves the pager to the still wallpapers
        tap(main.findViewById(R.id.iv_upload));
        assertEquals(1, main.homeFragment.viewPager.getCurrentItem());

        // iv_game shows the same home fragment but selects index 0 instead of 1.
        tap(main.findViewById(R.id.iv_game));
        assertSame(main.homeFragment, main.currentFragment);
        assertOnlySelected(main, 0);
    }

    @Test
    public void backFromAnotherTabReturnsHomeAndTwoBacksWithinTwoSecondsFinish() {
        boundUser();
        MainActivity main = startMain(null);
        tap(main.findViewById(R.id.iv_shop));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // On another tab, back is consumed and returns to home without finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.homeFragment, main.currentFragment);
        assertOnlySelected(main, 0);
        assertFalse(main.isFinishing());

        // On home, the first back only warns; the second call comes right after, well inside the
        // two-second window, so the activity finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse("one back on home only warns", main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void storageCheckReturnsFalseWithoutAllFilesAccess() {
        boundUser();
        MainActivity main = startMain(null);
        // External storage plus the uid owning this package make the AppOps MODE_ERRORED setting
        // count as denied all-files access; ShadowToast is reset so the later count starts from 0.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(main.getPackageManager()).setPackagesForUid(Process.myUid(), main.getPackageName());
        AppOpsManager appOps = main.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(),
                main.getPackageName(), AppOpsManager.MODE_ERRORED);
        ShadowToast.reset();

        assertFalse(main.checkStoragePermission());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());

        // the game does not start behind the prompt
        main.findViewById(R.id.ll_game).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void startDialogForNewUserOpensVipPage() {
        // A fresh install has not agreed, which makes MainActivity show the start dialog for a new
        // user; clicking its text must open BecomeVipNewActivity and dismiss the dialog.
        assertFalse(AppHelper.isAgreed(RuntimeEnvironment.getApplication()));
        boundUser();
        MainActivity main = startMain(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View text = dialog.findViewById(R.id.text);
        // the dialog's click reads the MainActivity back through MainActivity.MemberCallback
        text.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next(main, BecomeVipNewActivity.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unboundUserIsAskedToBindAlipayOnStart() {
        // memberStatus "0" with alipayDrawout 0 makes start-up ask to bind Alipay, and the stub
        // server's reply ends in the success toast awaited below.
        MyApplication.setUserInfo(OverlayUtils.fromJson("{\"memberStatus\":\"0\",\"alipayDrawout\":0}", UserInfo.class));
        startMain(null);
        waitFor(() -> "支付宝绑定成功".equals(toast()));
    }

    @Test
    public void mainScreenBroughtBackWithoutTheSplashsUserStillOpens() {
        MainActivity main = startMain(null); // setUp left no user, as after the process was ended
        assertSame(main.homeFragment, main.currentFragment);
    }

    @Test
    public void returningFromTheBackgroundShowsTheInterstitialOnce() throws Exception {
        freshBus();
        boundUser();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is redirected for the whole lifecycle and restored in finally, even if
        // building the activity throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // Pausing and stopping, then restarting and resuming, models leaving for the
            // background and returning.
            main.pause().stop();
            main.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setOut(out);
        }
        // what MainActivity's EB_BackToFront handler prints before it asks for the interstitial
        assertEquals(1, printed.toString("UTF-8").split("后台切换到前台展示插屏", -1).length - 1);
    }

    /** The main screen of a user whose server switches have those of the setting trackz.switches too. */
    private static MainActivity startWithSwitches(String switches) {
        // Set only around boundUser, the first TrackManager use, and cleared in finally so later
        // tests start without these switches.
        System.setProperty("trackz.switches", switches);
        try {
            boundUser(); // this app's first use of TrackManager, which reads the setting
        } finally {
            System.clearProperty("trackz.switches");
        }
        return startMain(null);
    }

    private static Dialog updateDialog() {
        // The update dialog is recognised by its btn_download view among the dialogs that are
        // still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btn_download) != null) return dialog;
        }
        return null;
    }

    @Test
    public void newerVersionOffersTheUpdateWhoseButtonDownloadsIt() {
        // Replacing the API path in the URL returned by StubServer.start points the download at a
        // video the server serves. versionCode 2 is above the installed version, which
        // sameVersionOffersNoUpdate treats as 1.
        String url = StubServer.start().replace("api/bizhi/", "media/video/v1.mp4");
        startWithSwitches("versionCode=2,downloadUrl=" + url);
        waitFor(() -> updateDialog() != null);
        tap(updateDialog().findViewById(R.id.btn_download));
        // The finishing toast carries the saved path after its prefix, and that file must be
        // non-empty.
        waitFor(() -> toast() != null && toast().startsWith("下载完成："));
        assertTrue(new File(toast().substring("下载完成：".length())).length() > 0);
    }

    @Test
    public void sameVersionOffersNoUpdate() {
        MainActivity main = startWithSwitches("versionCode=1,downloadUrl=" + StubServer.start());
        // Runs MainStartup again by hand and idles, so even a second start-up check must offer no
        // update for versionCode 1.
        new MainStartup(main).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(updateDialog());
    }
}
