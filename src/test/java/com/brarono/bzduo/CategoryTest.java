package com.brarono.bzduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brarono.bzduo.activity.MediaDetailsActivity;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.fragment.CategoryChildFragment;
import com.brarono.bzduo.fragment.CategoryFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Issue 6: the category tab lists the picked category's wallpapers from the stub server. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void setUp() throws Exception {
        RingTest.prepare();
    }

    static void waitFor(BooleanSupplier condition) {
        RingTest.waitFor(condition);
    }

    /** The ids the stub's catalogue files under one category ("videos" or "photos"). */
    static Set<String> catalogueIds(String kind, int categoryId) throws Exception {
        Set<String> ids = new HashSet<>();
        JsonObject catalogue = JsonParser.parseReader(new InputStreamReader(
                StubServer.class.getResourceAsStream("/stubserver/catalogue.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : catalogue.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("categoryId").getAsInt() == categoryId) {
                ids.add(e.getAsJsonObject().get("id").getAsString());
            }
        }
        return ids;
    }

    static Set<String> ids(List<MediaDetailsInfo> list) {
        Set<String> ids = new HashSet<>();
        for (MediaDetailsInfo info : list) {
            ids.add(info.getId());
        }
        return ids;
    }

    MainActivity main;

    CategoryFragment openCategoryTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CategoryFragment fragment = main.categoryFragment;
        waitFor(() -> fragment.children[0] != null && fragment.childAdapter == fragment.children[0].adapter);
        return fragment;
    }

    @Test
    public void firstCategoryShowsItsVideos() throws Exception {
        CategoryFragment fragment = openCategoryTab();
        Set<String> expected = catalogueIds("videos", 1);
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
        waitFor(() -> fragment.mediaList.size() == 5);
        fragment.categoryBar.getChildAt(1).performClick();
        Set<String> videos = catalogueIds("videos", 2);
        waitFor(() -> ids(fragment.mediaList).equals(videos));
        assertEquals(2, fragment.selectedCategoryId);
        assertTrue(fragment.categoryBar.getChildAt(1).isSelected());
        assertFalse(fragment.categoryBar.getChildAt(0).isSelected());
        assertEquals(videos, ids(fragment.childAdapter.data));

        // the still page shows the picked category's stills
        fragment.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.categoryType);
        CategoryChildFragment still = fragment.children[1];
        Set<String> stills = catalogueIds("photos", 2);
        waitFor(() -> ids(still.mediaList).equals(stills));
        assertTrue(fragment.mediaList == still.mediaList);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // the catalogue holds 5 videos a category; 10 more of category 1 make two pages of 12
        Field field = StubServer.class.getDeclaredField("catalogue");
        field.setAccessible(true);
        JsonArray videos = ((JsonObject) field.get(null)).getAsJsonArray("videos");
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            JsonObject video = new JsonObject();
            video.addProperty("id", "extra" + i);
            video.addProperty("title", "extra" + i);
            video.addProperty("authorName", "test");
            video.addProperty("categoryId", 1);
            added.add(video);
            videos.add(video);
        }
        try {
            CategoryFragment fragment = openCategoryTab();
            RecyclerView list = fragment.children[0].recyclerView;
            waitFor(() -> fragment.mediaList.size() >= 12);
            list.scrollToPosition(fragment.mediaList.size() - 1);
            waitFor(() -> fragment.mediaList.size() == 15);
            assertEquals(2, fragment.page);
            Set<String> expected = catalogueIds("videos", 1);
            for (int i = 0; i < 10; i++) {
                expected.add("extra" + i);
            }
            assertEquals(expected, ids(fragment.mediaList));
            assertFalse(fragment.childAdapter.loadMoreEnabled);
        } finally {
            for (JsonObject video : added) {
                videos.remove(video);
            }
        }
    }

    @Test
    public void tappingAnItemOpensMediaDetailsAtIt() throws Exception {
        CategoryFragment fragment = openCategoryTab();
        waitFor(() -> fragment.mediaList.size() == 5);
        fragment.categoryBar.getChildAt(2).performClick();
        Set<String> expected = catalogueIds("videos", 3);
        waitFor(() -> ids(fragment.mediaList).equals(expected));
        RecyclerView list = fragment.children[0].recyclerView;
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        String id = fragment.mediaList.get(2).getId();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("position", -1));
        assertEquals(0, next.getIntExtra("type", -1));
        assertEquals(3, next.getIntExtra("categoryId", -1));
        @SuppressWarnings("unchecked")
        ArrayList<MediaDetailsInfo> passed = (ArrayList<MediaDetailsInfo>) next.getSerializableExtra("list");
        assertEquals(id, passed.get(2).getId());
    }
}
