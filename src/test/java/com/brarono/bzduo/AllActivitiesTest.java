/*
 * Reads every activity from the package manager and skips those in NEED_EXTRAS. It builds each
 * remaining one through a full Robolectric lifecycle and compares whether its content view has
 * children against the NO_LAYOUT list. Failures, exceptions included, are gathered rather than
 * thrown, so one run reports every broken screen at once. The stub server is started first, before
 * any screen's setup can reach the network.
 */
package com.brarono.bzduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts every activity of the manifest that needs no extras, as the system would, and checks that
 * it shows its layout. The 34 screens of screens/ and WallpaperEmptyActivity are tested here only.
 */
@RunWith(RobolectricTestRunner.class)
public class AllActivitiesTest {
    /**
     * These read a list or position from their extras and are started by the screens that pass
     * them; PayActivity is started only after a login (LoginObserver) and reads its login info.
     */
    static final List<String> NEED_EXTRAS = Arrays.asList(
            "MediaDetailsActivity", "WallpaperDetailsActivity", "VideoDetailsActivity",
            "ImageDetailsActivity", "LocalImageListActivity", "PayActivity");
    /**
     * activities without a layout of their own (FloatActivity only brings the app to the front,
     * WXPayEntryActivity only hands WeChat's answer on)
     */
    static final List<String> NO_LAYOUT = Arrays.asList("WallpaperEmptyActivity", "FloatActivity", "WXPayEntryActivity");

    @Test
    public void everyActivityShowsItsLayout() throws Exception {
        stubserver.StubServer.start();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // This lower bound makes sure the loop really runs over the whole manifest rather than
        // passing on a near-empty list.
        assertTrue(activities.length >= 60);
        List<String> failures = new ArrayList<>();
        int started = 0;
        for (ActivityInfo info : activities) {
            // Takes the simple class name after the last dot; for example,
            // com.brarono.bzduo.MainActivity gives MainActivity. Both lists are matched by this
            // name.
            String simple = info.name.substring(info.name.lastIndexOf('.') + 1);
            if (NEED_EXTRAS.contains(simple)) {
                continue;
            }
            try {
                if (simple.equals("MainActivity")) {
                    // reached after the splash has stored the user; one who needs no Alipay binding
                    AppTestSupport.boundUser();
                }
                @SuppressWarnings("unchecked")
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name)).setup();
                // Runs the tasks that setup posted to the main looper, so views they add are
                // counted too.
                shadowOf(Looper.getMainLooper()).idle();
                ViewGroup content = controller.get().findViewById(android.R.id.content);
                boolean shown = content != null && content.getChildCount() > 0;
                // Fails when the expectation and the result differ: a NO_LAYOUT activity that has
                // children, or any other activity that has none.
                if (NO_LAYOUT.contains(simple) == shown) {
                    failures.add(simple + (shown ? " shows a layout" : " shows no layout"));
                }
                // Ends this screen's lifecycle before the next one is built; an exception here is
                // also recorded as a failure.
                controller.pause().stop().destroy();
                // Counted only when the whole run of that activity finished without throwing.
                started++;
            } catch (Throwable e) {
                failures.add(simple + ": " + e);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
        // Every activity that was not skipped must have started. This holds only if each
        // NEED_EXTRAS name occurs in the manifest exactly once; for example, 70 activities minus 6
        // gives 64.
        assertEquals(activities.length - NEED_EXTRAS.size(), started);
    }
}
