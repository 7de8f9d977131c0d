/*
 * Drives real requests through NetApiClient's API and the OverlayUtils helpers against StubServer.
 * Each test records the callback's outcome in a Result and blocks on it with waitFor. setUp starts
 * the server and resets the client before every test, so each test begins with a client built from
 * whatever token is saved. The token test then shows that the client keeps the token it was built
 * with until reset is called again. Tests that need a user log in first and set MyApplication's
 * user id before making the per-user like calls.
 */
package com.brarono.bzduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.brarono.bzduo.AppTestSupport.waitFor;

import android.os.Looper;

import com.brarono.bzduo.bean.LoginNewBean;
import com.brarono.bzduo.bean.MusicBean;
import com.brarono.bzduo.bean.MusicListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.login.AppHelper;
import app.net.NetApiClient;
import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;
import stubserver.StubServer;

/**
 * The app's network layer (NetApiClient, OverlayUtils, the response callbacks) against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** Records what a request hands its ApiCallback. */
    static class Result implements ApiCallback {
        /**
         * Volatile, and written last in both callbacks, so once await sees it true from the test
         * thread, the fields written before it are visible too.
         */
        volatile boolean done;
        Object value;
        String code;
        String message;
        boolean onMainThread;

        @Override
        public void onSuccess(Object o) {
            value = o;
            // Compared with the main looper so tests can assert that the callback arrived on the
            // main thread, where views may be touched.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        @Override
        public void onError(String code, String message, String content) {
            // Same thread check as onSuccess; the content argument is not recorded.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            this.code = code;
            this.message = message;
            done = true;
        }

        /**
         * Blocks through waitFor until either callback has fired, then returns itself so callers
         * can chain .value or .code.
         */
        Result await() {
            waitFor(() -> done);
            return this;
        }
    }

    @Before
    public void setUp() {
        // Runs before every test; the reset then drops client state left by the previous test, so
        // the saved token is read again.
        StubServer.start();
        NetApiClient.instance.reset();
    }

    @Test
    public void refusedCallDeliversServerMessage() throws Exception {
        Result r = new Result();
        // The code "0000" is refused, so onError must fire with the server's own code and message;
        // the null third argument means r is the only receiver of the outcome.
        OverlayUtils.enqueueRequest(NetApiClient.getApi().checkVerificationCode("0000"), r, null);
        r.await();
        assertTrue("callers update views from the callback", r.onMainThread);
        assertEquals("102", r.code);
        assertEquals("验证码错误", r.message);
    }

    @Test
    public void savedTokenIsSentOnlyAfterReset() throws Exception {
        // Saving a token alone does not reach the client; the reset on the next line is what makes
        // this first request carry token-one.
        AppHelper.saveToken(RuntimeEnvironment.getApplication(), "token-one");
        NetApiClient.instance.reset();
        Result r = new Result();
        OverlayUtils.enqueueRequest(NetApiClient.getApi().getBulletScreens(), r, null);
        r.await();
        assertEquals("token-one", StubServer.lastAuthorization("member/getBulletScreens"));

        // A new token saved without a reset: the next request still sends token-one, because the
        // token is fixed when the client is built.
        AppHelper.saveToken(RuntimeEnvironment.getApplication(), "token-two");
        Result kept = new Result();
        OverlayUtils.enqueueRequest(NetApiClient.getApi().getBulletScreens(), kept, null);
        kept.await();
        assertEquals("token-one", StubServer.lastAuthorization("member/getBulletScreens"));

        // Only after this reset does the client pick up token-two.
        NetApiClient.instance.reset();
        Result next = new Result();
        OverlayUtils.enqueueRequest(NetApiClient.getApi().getBulletScreens(), next, null);
        next.await();
        assertEquals("token-two", StubServer.lastAuthorization("member/getBulletScreens"));
    }

    @Test
    public void likesAreKeptPerUserAndListed() throws Exception {
        Result login = new Result();
        // The login result is a LoginNewBean carrying an authorization; its user id goes to
        // MyApplication so the later like calls are stored under that user.
        OverlayUtils.loginWithWeChat(login);
        LoginNewBean user = (LoginNewBean) login.await().value;
        assertNotNull(user.getAuthorization());
        MyApplication.setUserId(user.getUserId());

        Result like = new Result();
        // Likes ring "r5" (true) for type 2; a null code means onError never ran.
        OverlayUtils.sendOperation("r5", true, 2, like);
        assertEquals(null, like.await().code);

        Result collected = new Result();
        // Page 1 of this user's type-2 list must hold exactly the one liked ring, flagged as
        // liked.
        OverlayUtils.fetchResourceList(2, 1, collected);
        List<MusicBean> rings = ((MusicListBean) collected.await().value).getMusicList();
        assertEquals(1, rings.size());
        assertEquals("r5", rings.get(0).getId());
        assertTrue(rings.get(0).isLike());

        Result unlike = new Result();
        // false undoes the like, after which the same listing comes back empty.
        OverlayUtils.sendOperation("r5", false, 2, unlike);
        unlike.await();
        Result after = new Result();
        OverlayUtils.fetchResourceList(2, 1, after);
        assertTrue(((MusicListBean) after.await().value).getMusicList().isEmpty());
    }
}
