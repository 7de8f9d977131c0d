/*
 * Drives the whole app by acting as the Android system over Robolectric. launch pushes an activity
 * controller onto stack. The main loop alternates step, which lets real time and looper time pass,
 * with followStarts, which turns the app's queued startActivity, startService and finish calls
 * into lifecycle moves on that stack. The loop stops after QUIET_MS without change or once MAX_MS
 * has passed, and draw then renders the top activity and any dialog into files. putExtras and
 * homeList build the start intent's extras from system properties.
 */
package com.brarono.bzduo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.net.NetApiClient;
import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;

import com.brarono.bzduo.bean.ImageListBean;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.bean.VideoListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start command (see README / ./start), not a test of the suite: its name does not match
 * surefire's default includes, so it runs only with -Dtest=AppStart.
 *
 * Starts the backend stand-in, then the launcher activity (or the activity named by the system
 * property start.activity, with the extras of start.extras: "key=value" tab-separated; a value that
 * parses as an int is put as an int, "key:string=value" forces a string, "key:videos=N" /
 * "key:images=N" puts the first N video / still items of the backend's home list as the
 * ArrayList<MediaDetailsInfo> the app's lists hand on) the way the system would:
 * activities the app starts are created in turn, finished ones destroyed, started services run.
 * When the app has settled it draws the top activity (and a dialog showing over it) to
 * target/screen.png and writes the texts visible on it to target/screen.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /**
     * 720 x 1280 px is the configured 360 x 640 dp at xhdpi, which scales by 2.
     */
    static final int WIDTH = 720, HEIGHT = 1280;
    /** real (and looper) time without a new activity after which the app counts as settled */
    static final long QUIET_MS = Long.getLong("start.quietMs", 4000);
    /**
     * Upper bound on the whole run in real milliseconds, which holds even if the app keeps
     * starting activities; it can be overridden with start.maxMs.
     */
    static final long MAX_MS = Long.getLong("start.maxMs", 40000);

    /**
     * Controllers in the order they were started; the last one is the top activity.
     */
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final PrintWriter log = new PrintWriter(System.out, true);

    @Test
    public void start() throws Exception {
        // Started before any activity, so the app's first requests have a server to reach.
        String server = stubserver.StubServer.start();
        log.println("backend stand-in: " + server);

        String name = System.getProperty("start.activity", "").trim();
        Intent intent;
        // Without start.activity, the launcher intent from the manifest is used and start.extras
        // is ignored.
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(
                    RuntimeEnvironment.getApplication(), findActivity(name)));
            putExtras(intent, System.getProperty("start.extras", ""));
        }
        launch(intent);

        long start = System.currentTimeMillis();
        long lastChange = start;
        // With the defaults, an app that opens one more screen after 2 s and nothing after that
        // ends about 6 s in, 4 s after its last change. An app that keeps changing is still cut
        // off at 40 s.
        while (System.currentTimeMillis() - start < MAX_MS
                && System.currentTimeMillis() - lastChange < QUIET_MS) {
            step();
            // Only activity launches and removals reset the quiet time; a started service alone
            // does not.
            if (followStarts()) {
                lastChange = System.currentTimeMillis();
            }
        }
        Activity top = top();
        // The stack is empty when every activity has finished, for example a first screen that
        // finished without starting another.
        if (top == null) {
            throw new AssertionError("no activity left on screen");
        }
        log.println("top activity: " + top.getClass().getName());
        draw(top);
    }

    /** Runs what is due on the main looper while real time passes (network threads are real). */
    void step() throws InterruptedException {
        // The real sleep lets network threads make progress. The looper then advances by the same
        // 50 ms, so delays posted on it roughly follow real time.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Does what the system does for the app's startActivity/finish/startService; true if the top changed. */
    boolean followStarts() {
        boolean changed = false;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next;
        // Drains the whole queue in order, so a screen that starts two activities ends with the
        // second one on top.
        while ((next = app.getNextStartedActivity()) != null) {
            if (isOwnActivity(next)) {
                launch(next);
                changed = true;
            } else {
                log.println("(started outside the app: " + next + ")");
            }
        }
        // Each service is created and given one start command; its later stopping is not followed.
        while ((next = app.getNextStartedService()) != null) {
            startService(next);
        }
        // Scans from the top down, so removing an entry leaves the indexes still to visit
        // unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing() || a.isDestroyed()) {
                // as the system does: a finishing top is paused, the one below comes back, and only then
                // is the finishing one stopped and destroyed (one below the top was stopped already)
                boolean wasTop = i == stack.size() - 1;
                ActivityController<? extends Activity> c = stack.remove(i);
                // Exceptions from the finishing activity's callbacks are logged, so the run goes
                // on with the rest of the stack.
                try {
                    if (wasTop) {
                        c.pause();
                    }
                } catch (RuntimeException e) {
                    log.println("(" + a.getClass().getSimpleName() + " on pause: " + e + ")");
                }
                if (wasTop && !stack.isEmpty()) {
                    // restart runs onRestart and onStart on the stopped activity below, before it
                    // is resumed.
                    stack.get(stack.size() - 1).restart().resume();
                }
                try {
                    (wasTop ? c.stop() : c).destroy();
                } catch (RuntimeException e) {
                    log.println("(" + a.getClass().getSimpleName() + " on destroy: " + e + ")");
                }
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Explicit intents are judged by their component and implicit ones by what the package manager
     * resolves; an intent that resolves to nothing counts as foreign.
     */
    boolean isOwnActivity(Intent intent) {
        ComponentName c = intent.getComponent();
        if (c == null) {
            c = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        }
        return c != null && c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    @SuppressWarnings("unchecked")
    void launch(Intent intent) {
        try {
            // An implicit intent gets the component that the package manager resolves. The first
            // launch uses the launcher intent or an explicit one from findActivity.
            ComponentName c = intent.getComponent() != null ? intent.getComponent()
                    : intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            // as the system does: the old top is paused, the new one created, started and resumed,
            // and only then is the old one stopped
            ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            if (below != null) {
                below.pause();
            }
            log.println("starting " + cls.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(controller);
            // setup takes the new activity through create, start, postCreate, resume and visible,
            // in that order.
            controller.setup();
            if (below != null) {
                below.stop();
            }
        } catch (ClassNotFoundException e) {
            // A class that the manifest names but the classpath lacks stops the run.
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    void startService(Intent intent) {
        try {
            // An intent without a component throws inside the try block and is only logged.
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            log.println("starting service " + cls.getName() + " " + intent.getAction());
            // startCommand(0, 1) passes no flags and start id 1, as for a first start.
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (Exception | LinkageError e) {
            log.println("(service " + intent + ": " + e + ")");
        }
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Accepts a full class name or any dot-separated suffix of it, for example MainActivity or
     * ui.MainActivity. The first manifest match wins; when nothing matches, the error lists every
     * activity.
     */
    static String findActivity(String name) throws PackageManager.NameNotFoundException {
        ActivityInfo[] all = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : all) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        StringBuilder names = new StringBuilder();
        for (ActivityInfo info : all) {
            names.append("\n  ").append(info.name);
        }
        throw new IllegalArgumentException("no activity " + name + " in the manifest; these are:" + names);
    }

    static void putExtras(Intent intent, String extras) throws InterruptedException {
        // For example, position=3, then a tab, then list:videos=5 puts the int 3 under position
        // and the first five home videos under list.
        for (String pair : extras.split("\t")) {
            int eq = pair.indexOf('=');
            // Pieces with no '=' or with an empty key are skipped, including the single empty
            // piece that an empty property yields.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (key.endsWith(":string")) {
                // The suffixes :string, :videos and :images are each 7 characters long, so one cut
                // strips any of them. For example, title:string=12 puts the string 12 under title.
                intent.putExtra(key.substring(0, key.length() - 7), value);
                continue;
            }
            if (key.endsWith(":videos") || key.endsWith(":images")) {
                intent.putExtra(key.substring(0, key.length() - 7),
                        homeList(key.endsWith(":videos") ? 0 : 1, Integer.parseInt(value)));
                continue;
            }
            try {
                // Values that fail int parsing, such as 3.5 or abc, go in as strings.
                intent.putExtra(key, Integer.parseInt(value));
            } catch (NumberFormatException e) {
                intent.putExtra(key, value);
            }
        }
    }

    /** The first n items of the backend's home list of that type (0 videos, 1 stills), asked for and read as LocalVideoChildFragment does. */
    static ArrayList<MediaDetailsInfo> homeList(int type, int n) throws InterruptedException {
        // A single-element array lets the anonymous callback hand back the answer.
        final Object[] answer = new Object[1];
        OverlayUtils.enqueueRequest(NetApiClient.getApi().getHomeResources(type), new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                answer[0] = o;
            }

            @Override
            public void onError(String code, String message, String content) {
                answer[0] = "error " + code + " " + message;
            }
        }, type == 0 ? VideoListBean.class : ImageListBean.class);
        // Polls up to 200 times 50 ms, which is 10 s of real time, running main-looper tasks each
        // round so a callback posted there can fire.
        for (int i = 0; i < 200 && answer[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Anything but the matching bean ends in the AssertionError below: an error string, or
        // null after the timeout.
        ArrayList<MediaDetailsInfo> all = answer[0] instanceof VideoListBean ? ((VideoListBean) answer[0]).getVideoList()
                : answer[0] instanceof ImageListBean ? ((ImageListBean) answer[0]).getPhotoList() : null;
        if (all == null) {
            throw new AssertionError("home list " + type + ": " + answer[0]);
        }
        // Copies the first min(n, size) items; for example, asking for 5 from a list of 3 gives 3.
        // subList is only a view, so this copy is what goes into the intent.
        return new ArrayList<>(all.subList(0, Math.min(n, all.size())));
    }

    void draw(Activity top) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first, because a new ARGB_8888 bitmap is transparent and areas the
        // window leaves undrawn would otherwise stay clear in the PNG.
        canvas.drawColor(Color.WHITE);
        View decor = top.getWindow().getDecorView();
        // Lays the decor out at exactly the bitmap size before drawing it.
        layout(decor, WIDTH, HEIGHT);
        decor.draw(canvas);

        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        // Every dialog that is still showing is drawn over the screen in ShadowDialog's order,
        // each after a half-transparent dark dim over everything beneath it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) {
                continue;
            }
            View dv = dialog.getWindow().getDecorView();
            canvas.drawColor(0x80000000);
            // MATCH_PARENT dialogs fill the height. Others get 0, which layout turns into their
            // content height, capped at HEIGHT.
            int h = dialog.getWindow().getAttributes().height == ViewGroup.LayoutParams.MATCH_PARENT ? HEIGHT : 0;
            layout(dv, WIDTH, h);
            canvas.save();
            // Centres the dialog vertically; for example, a dialog 400 px high is shifted down
            // (1280 - 400) / 2 = 440 px.
            canvas.translate(0, (HEIGHT - dv.getHeight()) / 2f);
            dv.draw(canvas);
            canvas.restore();
            texts.add("[dialog]");
            collectTexts(dv, texts);
        }

        File dir = new File("target");
        // target is relative to the working directory; mkdirs does nothing if it already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("screen: ").append(top.getClass().getName()).append('\n');
        for (String t : texts) {
            sb.append("  ").append(t).append('\n');
        }
        // Makes an empty screen show up as such in screen.txt rather than as an empty list.
        if (texts.isEmpty()) {
            sb.append("  (no text on screen)\n");
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.txt"))) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        log.print(sb);
        log.flush();
    }

    /** height 0 means: as high as the content wants */
    static void layout(View v, int w, int h) {
        // The width is always exactly w. A positive h is exact too; otherwise AT_MOST HEIGHT lets
        // the content choose its own height, up to the screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                h > 0 ? View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.AT_MOST));
        // Placed at the origin with its measured size; the caller translates the canvas when the
        // view must sit elsewhere.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    static void collectTexts(View v, List<String> out) {
        // A view that is invisible or gone hides its whole subtree, so its children are never
        // visited.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect r = new Rect();
        // A text view counts only when part of it lies inside its visible area after layout.
        if (v instanceof TextView && v.getGlobalVisibleRect(r) && !r.isEmpty()) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.toString().trim().length() > 0) {
                // Trimmed and flattened to one line, so each text takes one line of screen.txt.
                out.add(text.toString().trim().replace('\n', ' '));
            } else if (((TextView) v).getHint() != null) {
                // An empty field shows its hint instead, in brackets to set it apart from real
                // text.
                out.add("(" + ((TextView) v).getHint() + ")");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth first, in child index order.
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }
}
