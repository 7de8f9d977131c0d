/*
 * Checks the home screen against the stub server. serverList reads the server's current home list
 * through the app's own API, so tests can compare the screen with what the server holds. startHome
 * opens the main screen with a bound user, and page waits for a given pager page to have its view.
 * The tests cover feed order and load-more, buttons that do nothing before a page is shown, liking
 * and a refused like, and WallpaperDetailsActivity showing the list it is given.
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
import static com.brarono.bzduo.AppTestSupport.call;
import static com.brarono.bzduo.AppTestSupport.enableClicks;
import static com.brarono.bzduo.AppTestSupport.idle;
import static com.brarono.bzduo.AppTestSupport.login;
import static com.brarono.bzduo.AppTestSupport.text;
import static com.brarono.bzduo.AppTestSupport.toast;
import static com.brarono.bzduo.AppTestSupport.waitFor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brarono.bzduo.activity.WallpaperDetailsActivity;
import com.brarono.bzduo.adapter.WallpaperPageAdapter;
import com.brarono.bzduo.bean.ImageListBean;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.bean.VideoListBean;
import com.brarono.bzduo.fragment.HomeChildFragment;
import com.brarono.bzduo.fragment.HomeFragment;
import com.brarono.bzduo.fragment.MediaChildAdFragment;

import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.login.AppHelper;
import app.net.NetApiClient;
import stubserver.StubServer;

/** The home feed, its like button, and the wallpaper pager of a given list. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        enableClicks();
        StubServer.start();
        MyApplication.setUserId(null);
        MyApplication.setUserInfo(null);
    }

    @After
    public void tearDown() {
        // Clears the user again, so a test that logged in leaves no user for the next one.
        MyApplication.setUserId(null);
        MyApplication.setUserInfo(null);
    }

    /** The server's answer to the home list of one type, read through the app's own request. */
    static ArrayList<MediaDetailsInfo> serverList(int type) {
        // Type 0 is parsed as a video list; any other type is parsed as a photo list.
        return type == 0 ? ((VideoListBean) call(NetApiClient.getApi().getHomeResources(type), VideoListBean.class)).getVideoList()
                : ((ImageListBean) call(NetApiClient.getApi().getHomeResources(type), ImageListBean.class)).getPhotoList();
    }

    static HomeFragment startHome() {
        boundUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main.homeFragment);
        return main.homeFragment;
    }

    static MediaChildAdFragment page(HomeChildFragment child, int position) {
        // The adapter's fragmentMap fills as pages are created, so the position must have a page
        // and that page a root view.
        waitFor(() -> child.adapter != null && child.adapter.fragmentMap.get(position) != null
                && child.adapter.fragmentMap.get(position).rootView != null);
        return child.adapter.fragmentMap.get(position);
    }

    @Test
    public void videoAndStillPagesShowServerItemsInOrderAndLoadMoreAtTheLast() {
        HomeFragment home = startHome();
        HomeChildFragment video = (HomeChildFragment) home.pageAdapter.fragments.get(0);
        // The first load gives 40 videos, v1 to v40, in server order.
        waitFor(() -> video.mediaList.size() == 40);
        for (int i = 0; i < 40; i++) {
            assertEquals("v" + (i + 1), video.mediaList.get(i).getId());
        }
        MediaChildAdFragment first = page(video, 0);
        assertEquals("#晨雾1", text(first.rootView, R.id.txtContent));
        assertEquals("@小鹿", text(first.rootView, R.id.txtNickname));
        assertFalse(first.rootView.findViewById(R.id.ivLaud).isSelected());
        assertEquals(0, video.currentPosition);
        // The first page's player is the one Jzvd holds as current.
        assertSame(first.videoPlayer, Jzvd.CURRENT_JZVD);

        video.viewPager.setCurrentItem(1, false);
        assertEquals("#海浪1", text(page(video, 1).rootView, R.id.txtContent));
        // Jumping to the last index, 39, loads more, and the list grows to 80. Item 40 is v1
        // again, so the new answer is appended without removing repeats.
        video.viewPager.setCurrentItem(39, false);
        waitFor(() -> video.mediaList.size() == 80);
        assertEquals("v1", video.mediaList.get(40).getId());

        // the "静态" button switches the home pager to the still wallpapers
        home.getView().findViewById(R.id.clickStatic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.viewPager.getCurrentItem());
        HomeChildFragment still = (HomeChildFragment) home.pageAdapter.fragments.get(1);
        // The still page loads 30 photos, starting with p1.
        waitFor(() -> still.mediaList.size() == 30);
        assertEquals("p1", still.mediaList.get(0).getId());
        MediaChildAdFragment firstStill = page(still, 0);
        assertEquals("#远山1", text(firstStill.rootView, R.id.txtContent));
        assertNotNull(firstStill.rootView.findViewById(R.id.mImg));
        // clickDyn brings the home pager back to index 0.
        home.getView().findViewById(R.id.clickDyn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.viewPager.getCurrentItem());
    }

    @Test
    public void actionButtonsDoNothingBeforeAPageIsShown() {
        // no answer comes: the server cannot be reached
        System.setProperty(StubServer.API_PROPERTY, "http://127.0.0.1:1/api/bizhi/");
        NetApiClient.instance.reset();
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // A type-1 child alone in a bare activity; with no server answer it never shows a
            // page.
            HomeChildFragment child = new HomeChildFragment();
            Bundle args = new Bundle();
            args.putInt("type", 1);
            child.setArguments(args);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, child).commitNow();
            idle();
            child.getView().findViewById(R.id.image_action).performClick();
            child.getView().findViewById(R.id.video_action).performClick();
            // -1 means no page has been shown, and neither click started an activity.
            assertEquals(-1, child.currentPosition);
            assertNull(shadowOf(host).getNextStartedActivity());
        } finally {
            StubServer.start();
        }
    }

    @Test
    public void likeTogglesTheIconAndTheServerState() {
        // Logged in, so the server accepts the like.
        login();
        HomeFragment home = startHome();
        HomeChildFragment video = (HomeChildFragment) home.pageAdapter.fragments.get(0);
        MediaChildAdFragment first = page(video, 0);
        View icon = first.rootView.findViewById(R.id.ivLaud);
        assertFalse(icon.isSelected());

        first.rootView.findViewById(R.id.ll_laud).performClick();
        waitFor(icon::isSelected);
        assertTrue(first.mediaInfo.isLike());
        // The server's own list reflects the like, read back through serverList.
        assertTrue(serverList(0).get(0).isLike());

        first.rootView.findViewById(R.id.ll_laud).performClick();
        waitFor(() -> !icon.isSelected());
        assertFalse(serverList(0).get(0).isLike());
    }

    @Test
    public void likeRefusedByTheServerSaysSoAndKeepsTheIcon() {
        HomeFragment home = startHome();
        HomeChildFragment video = (HomeChildFragment) home.pageAdapter.fragments.get(0);
        MediaChildAdFragment first = page(video, 0);
        // With no user id or token, and the client rebuilt, the like request is refused.
        MyApplication.setUserId(null);
        AppHelper.saveToken(MyApplication.getInstance(), null);
        NetApiClient.instance.reset();

        first.rootView.findViewById(R.id.ll_laud).performClick();
        waitFor(() -> "操作失败！".equals(toast()));
        // After the refusal the icon stays unselected and the item stays unliked.
        assertFalse(first.rootView.findViewById(R.id.ivLaud).isSelected());
        assertFalse(first.mediaInfo.isLike());
    }

    @Test
    public void wallpaperDetailsShowsTheListItIsGiven() {
        login();
        // The first three stills from the server, opened at index 1.
        ArrayList<MediaDetailsInfo> list = new ArrayList<>(serverList(1).subList(0, 3));
        Intent intent = new Intent(MyApplication.getInstance(), WallpaperDetailsActivity.class)
                .putExtra("type", 1).putExtra("list", list).putExtra("position", 1);
        WallpaperDetailsActivity activity = Robolectric.buildActivity(WallpaperDetailsActivity.class, intent).setup().get();
        // currentHolder is set once the page at the current item is bound.
        waitFor(() -> activity.adapter.currentHolder != null);
        assertEquals(3, activity.viewPager2.getAdapter().getItemCount());
        assertEquals(1, activity.viewPager2.getCurrentItem());
        WallpaperPageAdapter.ViewHolder holder = activity.adapter.currentHolder;
        assertEquals(list.get(1).getTitle(), ((TextView) holder.rootView.findViewById(R.id.txtContent)).getText().toString());

        View like = holder.rootView.findViewById(R.id.like_wrapper);
        like.performClick();
        // The like lands on item 1 in the adapter's items, on its wrapper view and on the server.
        waitFor(() -> activity.adapter.items.get(1).isLike());
        assertTrue(activity.adapter.currentHolder.rootView.findViewById(R.id.like_wrapper).isSelected());
        assertTrue(serverList(1).get(1).isLike());
    }
}
