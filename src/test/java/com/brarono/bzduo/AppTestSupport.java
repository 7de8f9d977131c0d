/*
 * Static helpers shared by the screen tests. Through reflection they reset global state that would
 * leak from one test to the next. They drive the main looper in small steps with a 10 s limit,
 * start screens and read what they show. They also make stub-server requests through the app's own
 * request helper, blocking until the answer comes. Most waits go through waitFor, whose failure
 * message reports the latest toast and dialog texts.
 */
package com.brarono.bzduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarono.bzduo.bean.LoginNewBean;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.bean.UserInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.login.AppHelper;
import app.net.NetApiClient;
import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;
import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/** What the area tests share: the main looper, bounded waits, taps, started screens, the stub server's answers. */
final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * ButterKnife's click debounce re-enables itself through the main looper; a click left unidled
     * by an earlier test would swallow this test's clicks.
     */
    static void enableClicks() throws Exception {
        // Sets the static field back to true directly, instead of waiting for the re-enable posted
        // on the looper.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A new default EventBus: screens that earlier tests left open would answer this test's events too. */
    static void freshBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static instance makes the next EventBus.getDefault() build a new bus with
        // no subscribers.
        bus.set(null, null);
    }

    /** The dialog a non-member gets at the member check: login or become a member. */
    static boolean unlockDialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Recognised only by the latest showing dialog holding both btn_confirm and btn_cancel, so
        // any dialog with those two ids matches.
        return d != null && d.isShowing() && d.findViewById(R.id.btn_confirm) != null && d.findViewById(R.id.btn_cancel) != null;
    }

    /** Runs the main looper's tasks of the next 50 ms. */
    static void idle() {
        // Looper time advances 50 ms whatever real time does; tasks delayed longer stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Idles the main looper (with time passing) until the condition holds or 10 s pass. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Each round runs 50 ms of looper time and then sleeps 20 ms of real time, so network
        // threads can answer.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checked once more after the loop, so a condition reached in the last round still passes.
        if (!condition.getAsBoolean()) {
            Dialog d = ShadowDialog.getLatestDialog();
            fail("condition not reached in time; toast: " + toast()
                    + ", dialog: " + (d == null ? null : texts(d.getWindow().getDecorView())));
        }
    }

    /** Clicks the view, which must take the click, and lets the main looper run. */
    static void tap(View v) {
        // performClick returns false when no click listener is set, which fails the assertion.
        assertTrue(v.performClick());
        idle();
    }

    /** A pull to refresh as the user makes it: the spinner shows and the layout's listener runs. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing shows the spinner but does not call the listener, so the listener is read
        // by reflection and called directly.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The text of the latest toast, or null. */
    static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    static String text(View root, int id) {
        // Throws a ClassCastException when the view with that id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text shown in the view and its children, in order. */
    static List<String> texts(View view) {
        // Unlike AppStart's collectTexts, this also includes hidden views and empty strings.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Starts the activity the intent names, as the system would, and lets the main looper run. */
    static <T extends Activity> T start(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<T> cls;
        try {
            // The intent must name an explicit component.
            cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Only one 50 ms idle follows; anything slower must be waited for with waitFor.
        idle();
        return activity;
    }

    /** The next activity the screen started, which must be of the expected class. */
    static Intent next(Activity from, Class<?> expected) {
        // Consumes the next queued started intent, so each call checks a different start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The user as the splash fetches and stores it before it opens the main screen, as one who has
     * bound Alipay already (alipayDrawout 1), so the main screen asks for no binding.
     */
    static void boundUser() {
        // Fetches the user through await, round-trips it through JSON to set alipayDrawout to 1,
        // and stores the parsed UserInfo. The property name has to match the app's JSON field.
        JsonObject user = JsonParser.parseString(OverlayUtils.toJson(await(OverlayUtils::fetchTrackInfo))).getAsJsonObject();
        user.addProperty("alipayDrawout", 1);
        MyApplication.setUserInfo(OverlayUtils.fromJson(user.toString(), UserInfo.class));
    }

    /** The main screen on its mine tab, once the user has been loaded. */
    static MainActivity openMineTab() {
        boundUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.iv_mine));
        waitFor(() -> MyApplication.getUserInfo() != null);
        return main;
    }

    /** Hands the request a callback and waits for its answer, which must be a success; returns its content. */
    static Object await(Consumer<ApiCallback> request) {
        // Slot 0 holds the content and slot 1 the outcome. Slot 1 alone marks completion, because
        // the content may itself be null.
        final Object[] result = new Object[2];
        request.accept(new ApiCallback() {
            @Override
            public void onSuccess(Object o) {
                result[0] = o;
                result[1] = "ok";
            }

            @Override
            public void onError(String code, String message, String content) {
                result[1] = "error " + message;
            }
        });
        waitFor(() -> result[1] != null);
        // On an error the assertion fails and shows the message that the callback received.
        assertEquals("ok", result[1]);
        return result[0];
    }

    /** Sends one request through the app's own API helper and waits for its content. */
    static Object call(retrofit2.Call<okhttp3.ResponseBody> call, Class<?> type) {
        // type is the class the helper parses the response into, like the bean classes that
        // homeList passes.
        return await(callback -> OverlayUtils.enqueueRequest(call, callback, type));
    }

    /** The test's own login as a new (non-member) device user, stored as the app stores it. */
    static void login() {
        LoginNewBean bean = (LoginNewBean) await(OverlayUtils::loginWithWeChat);
        // The token and the user id are both stored before the API client's reset runs.
        AppHelper.saveToken(MyApplication.getInstance(), bean.getAuthorization());
        MyApplication.setUserId(bean.getUserId());
        NetApiClient.instance.reset();
    }

    /** The stub server's catalogue, as its data file holds it. */
    static JsonObject catalogue() {
        // Read as UTF-8 from the classpath next to StubServer, with a fresh parse on each call.
        return JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stubserver/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Ids in list order, duplicates kept, so lists can be compared without comparing whole items.
     */
    static List<String> mediaIds(List<MediaDetailsInfo> list) {
        List<String> ids = new ArrayList<>();
        for (MediaDetailsInfo info : list) {
            ids.add(info.getId());
        }
        return ids;
    }
}
