/*
 * Checks the category tab against the stub server's catalogue. The expected ids come straight from
 * the catalogue through catalogueIds, and are compared as sets with what the fragment loaded into
 * mediaList. openCategoryTab opens the tab and waits until the first child is wired to the
 * fragment's adapter, and pick then chooses a category from the bar. The last test follows a tap
 * into MediaDetailsActivity and checks three things: the pager starts at the tapped item, a pull
 * with no answer leaves it empty, and recreation leaves one MediaFragment.
 */
package com.brarono.bzduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brarono.bzduo.AppTestSupport.boundUser;
import static com.brarono.bzduo.AppTestSupport.catalogue;
import static com.brarono.bzduo.AppTestSupport.enableClicks;
import static com.brarono.bzduo.AppTestSupport.mediaIds;
import static com.brarono.bzduo.AppTestSupport.next;
import static com.brarono.bzduo.AppTestSupport.pull;
import static com.brarono.bzduo.AppTestSupport.text;
import static com.brarono.bzduo.AppTestSupport.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarono.bzduo.activity.MediaDetailsActivity;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.fragment.CategoryChildFragment;
import com.brarono.bzduo.fragment.CategoryFragment;
import com.brarono.bzduo.fragment.MediaFragment;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.net.NetApiClient;
import stubserver.StubServer;

/** The category tab lists the picked category's wallpapers from the stub server and opens them. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        enableClicks();
        MyApplication.setUserId(null);
    }

    /** The ids the stub's catalogue files under one category ("videos" or "photos"), in its order. */
    static Set<String> catalogueIds(String kind, int categoryId) throws Exception {
        // A LinkedHashSet keeps the catalogue's order, so callers can take a prefix such as the
        // first 12.
        Set<String> ids = new LinkedHashSet<>();
        for (JsonElement e : catalogue().getAsJsonArray(kind)) {
            // Entries of other categories are skipped; a category with no entries yields an empty
            // set.
            if (e.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                ids.add(e.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    static Set<String> ids(List<MediaDetailsInfo> list) {
        // Order is dropped and duplicates collapse, so comparisons check membership only.
        return new HashSet<>(mediaIds(list));
    }

    MainActivity main;

    CategoryFragment openCategoryTab() {
        boundUser();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CategoryFragment fragment = main.categoryFragment;
        // Besides the child existing, the fragment's childAdapter must be that child's adapter, so
        // later checks of mediaList and childAdapter see the video page's data.
        waitFor(() -> fragment.children[0] != null && fragment.childAdapter == fragment.children[0].adapter);
        return fragment;
    }

    /** Picks a category in the bar and waits until the grid holds just its videos. */
    Set<String> pick(CategoryFragment fragment, int barIndex, int categoryId) throws Exception {
        fragment.categoryBar.getChildAt(barIndex).performClick();
        Set<String> videos = catalogueIds("videos", categoryId);
        // The wait ends only when the grid holds exactly the new category's videos, not the
        // previous category's.
        waitFor(() -> ids(fragment.mediaList).equals(videos));
        return videos;
    }

    /** A finger drawn up across the view, as a swipe to the next page. */
    static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        // The finger lands at three quarters of the height and moves up 40 px every 10 ms, lifting
        // 200 px higher at 60 ms; for a height of 800 it travels from y 600 to 400.
        int y = view.getHeight() * 3 / 4;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 200, 0));
    }

    @Test
    public void firstCategoryShowsItsVideos() throws Exception {
        CategoryFragment fragment = openCategoryTab();
        // the first page of 12 of the category's 15
        Set<String> expected = new HashSet<>(new ArrayList<>(catalogueIds("videos", 1)).subList(0, 12));
        // Waiting on the count first lets all 12 arrive before the sets are compared.
        waitFor(() -> fragment.mediaList.size() == expected.size());
        assertEquals(expected, ids(fragment.mediaList));
        assertEquals(1, fragment.selectedCategoryId);
        assertTrue(fragment.categoryBar.getChildAt(0).isSelected());
        // the grid draws them
        waitFor(() -> fragment.children[0].recyclerView.getChildCount() > 0);
    }

    @Test
    public void pickingAnotherCategoryShowsOnlyItsItems() throws Exception {
        CategoryFragment fragment = openCategoryTab();
        // The first category's first page is in before another category is picked.
        waitFor(() -> fragment.mediaList.size() == 12);
        Set<String> videos = pick(fragment, 1, 2);
        assertEquals(2, fragment.selectedCategoryId);
        assertTrue(fragment.categoryBar.getChildAt(1).isSelected());
        assertFalse(fragment.categoryBar.getChildAt(0).isSelected());
        // The adapter's data holds the same ids as the fragment's mediaList.
        assertEquals(videos, ids(fragment.childAdapter.data));

        // the still page shows the picked category's stills
        fragment.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab 1 is the still page, and selecting it sets categoryType to 1.
        assertEquals(1, fragment.categoryType);
        CategoryChildFragment still = fragment.children[1];
        Set<String> stills = catalogueIds("photos", 2);
        waitFor(() -> ids(still.mediaList).equals(stills));
        // Identity, not equality: after the switch, the fragment's mediaList is the still child's
        // own list.
        assertTrue(fragment.mediaList == still.mediaList);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // the catalogue holds 15 videos of category 1: two pages of 12
        CategoryFragment fragment = openCategoryTab();
        RecyclerView list = fragment.children[0].recyclerView;
        waitFor(() -> fragment.mediaList.size() >= 12);
        // Reaching the last item loads the second page, after which page is 2, all 15 are present
        // and load-more is off.
        list.scrollToPosition(fragment.mediaList.size() - 1);
        waitFor(() -> fragment.mediaList.size() == 15);
        assertEquals(2, fragment.page);
        assertEquals(catalogueIds("videos", 1), ids(fragment.mediaList));
        assertFalse(fragment.childAdapter.loadMoreEnabled);
    }

    @Test
    public void tappingAnItemOpensMediaDetailsAtIt() throws Exception {
        CategoryFragment fragment = openCategoryTab();
        waitFor(() -> fragment.mediaList.size() == 12);
        pick(fragment, 2, 3);
        RecyclerView list = fragment.children[0].recyclerView;
        // Position 2 must be bound before its view can be clicked.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        MediaDetailsInfo tapped = fragment.mediaList.get(2);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent next = next(main, MediaDetailsActivity.class);
        // The details page is told the picked category, 3, not the first one.
        assertEquals(3, next.getIntExtra("categoryId", -1));
        ActivityController<MediaDetailsActivity> details = Robolectric.buildActivity(MediaDetailsActivity.class, next).setup();
        MediaFragment media = details.get().fragment;
        waitFor(() -> media.adapter != null && media.adapter.fragmentMap.get(2) != null
                && media.adapter.fragmentMap.get(2).rootView != null);
        // The pager opens at the tapped index 2, and that page shows the tapped item's id and "#"
        // plus its title.
        assertEquals(2, media.viewPager2.getCurrentItem());
        assertEquals(tapped.getId(), media.adapter.fragmentMap.get(2).mediaInfo.getId());
        assertEquals("#" + tapped.getTitle(), text(media.adapter.fragmentMap.get(2).rootView, R.id.txtContent));

        // a pull empties the pager at once, so a swipe before an answer meets no page that is gone
        System.setProperty(StubServer.API_PROPERTY, "http://127.0.0.1:1/api/bizhi/"); // no answer comes
        // Reset so the client's next requests go to the unreachable address set just above.
        NetApiClient.instance.reset();
        try {
            pull(media.swipeRefreshLayout);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the finger comes down a frame later
            swipeUp(media.viewPager2.getChildAt(0));
            waitFor(() -> !media.swipeRefreshLayout.isRefreshing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // After the pull the list is empty, and the pager has no child views left for the
            // swipe to land on.
            assertEquals(0, media.mediaList.size());
            assertEquals("the pager shows no page that is gone", 0, ((RecyclerView) media.viewPager2.getChildAt(0)).getChildCount());
        } finally {
            // Restores the stub's address even when an assertion above failed.
            StubServer.start();
        }

        // recreated, as on rotation, it holds one media page: the restored one is replaced
        details.recreate();
        int pages = 0;
        for (Fragment f : details.get().getSupportFragmentManager().getFragments()) {
            // Counts the MediaFragments held by the recreated activity's fragment manager.
            if (f instanceof MediaFragment) pages++;
        }
        assertEquals(1, pages);
    }
}
