/*
 * Drives the local media grid and the screens it opens under Robolectric against StubServer, which
 * setUp starts before every test; tearDown clears the app's user afterwards. grid builds a
 * LocalVideoChildFragment of one type inside a bare FragmentActivity and returns it only when its
 * list is full and laid out. open clicks one of its cells and returns the Intent that click
 * started. Each test then passes that Intent to Robolectric.buildActivity to bring up the details
 * or list screen. The download and save tests judge a click by what reaches the EventBus or a
 * shadowed ContentResolver.
 */
package com.brarono.bzduo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brarono.bzduo.AppTestSupport.boundUser;
import static com.brarono.bzduo.AppTestSupport.freshBus;
import static com.brarono.bzduo.AppTestSupport.next;
import static com.brarono.bzduo.AppTestSupport.waitFor;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brarono.bzduo.activity.ImageDetailsActivity;
import com.brarono.bzduo.activity.LocalImageListActivity;
import com.brarono.bzduo.activity.VideoDetailsActivity;
import com.brarono.bzduo.bean.EB_FunFromVip;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.fragment.LocalVideoChildFragment;
import com.brarono.bzduo.fragment.LocalVideoFragment;
import com.svkj.lib_trackz.TrackManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/** The local media grid and the video / image pagers it opens, with their downloads. */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {

    @Before
    public void setUp() {
        StubServer.start();
    }

    @After
    public void tearDown() {
        // Clears the user that a test may have bound or upgraded to a member, so the next test
        // does not start with it.
        MyApplication.setUserInfo(null);
    }

    /** The grid of one type in an activity, once it shows the server's answer. */
    static LocalVideoChildFragment grid(int type) {
        // A plain FragmentActivity is enough as host; commitNow adds the fragment to the content
        // view at once, so its view and adapter exist before the wait below.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalVideoChildFragment fragment = new LocalVideoChildFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The condition needs the full server answer (40 items for type 0, 30 for any other type)
        // and a laid-out view holder at position 2, the farthest cell the tests click through
        // open.
        waitFor(() -> fragment.adapter.data.size() == (type == 0 ? 40 : 30)
                && fragment.recyclerView.findViewHolderForAdapterPosition(2) != null);
        return fragment;
    }

    /** Taps the grid's item; the screen it opens must be of the expected class. */
    static Intent open(LocalVideoChildFragment grid, int position, Class<?> expected) {
        // findViewHolderForAdapterPosition returns null for a cell that is not laid out, so
        // position should be one that grid's wait made visible; grid only checks position 2
        // explicitly.
        grid.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        // next checks the started screen's class against expected and hands back its Intent for
        // the caller to build the activity from.
        return next(grid.requireActivity(), expected);
    }

    @Test
    public void fixedGridKeepsItsFiveEntriesWhenItsViewIsMadeAgain() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalVideoFragment fragment = new LocalVideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Detaching and attaching recreates the fragment's view but keeps the fragment and its
        // adapter, so the count must still be five after a second view creation.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(5, fragment.adapter.getItemCount());
    }

    @Test
    public void gridShowsTheServersItems() {
        LocalVideoChildFragment videos = grid(0);
        for (int i = 0; i < 40; i++) {
            // The ids come back in server order, v1 to v40, so index i holds "v" + (i + 1).
            assertEquals("v" + (i + 1), videos.mediaList.get(i).getId());
        }
        View cell = videos.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The same cell layout shows iv_video in a video grid and hides it in an image grid.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_video).getVisibility());

        LocalVideoChildFragment images = grid(1);
        assertEquals("p1", images.mediaList.get(0).getId());
        View imageCell = images.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, imageCell.findViewById(R.id.iv_video).getVisibility());
    }

    @Test
    public void videoItemOpensVideoDetailsAtThatVideoWithItsCover() {
        // Cell 2 is the third video, v3, so the pager must start at index 2 and that page's player
        // must point at v3.mp4.
        Intent intent = open(grid(0), 2, VideoDetailsActivity.class);
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        waitFor(() -> details.rvPage2.findViewHolderForAdapterPosition(2) != null);
        assertEquals(2, details.layoutManager.findFirstVisibleItemPosition());
        VideoDetailsActivity.VideoViewHolder holder =
                (VideoDetailsActivity.VideoViewHolder) details.rvPage2.findViewHolderForAdapterPosition(2);
        assertTrue(holder.player.jzDataSource.getCurrentUrl().toString().endsWith("/media/video/v3.mp4"));
        // The cover is loaded into the poster view after the page is shown, hence a wait rather
        // than an assertion.
        waitFor(() -> holder.player.posterImageView.getDrawable() != null);
    }

    @Test
    public void videoDownloadStartsTheDownloadThenApply() {
        Intent intent = open(grid(0), 1, VideoDetailsActivity.class);
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        // Storage permissions and the overlay permission are granted before the download button is
        // clicked, so none of them is missing at that moment.
        shadowOf(details.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSettings.setCanDrawOverlays(true);
        Catcher catcher = new Catcher();
        // The catcher is registered only around the click and removed in finally, so a failed wait
        // does not leave it on the default bus for later tests.
        EventBus.getDefault().register(catcher);
        try {
            details.findViewById(R.id.iv_download).performClick();
            waitFor(() -> catcher.event != null);
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        // Cell 1 is the second video, so the event's path must end with v2.mp4; the test expects
        // operationType 5 and mediaType 0 from that download.
        assertEquals(5, catcher.event.operationType);
        assertEquals(0, catcher.event.mediaType);
        assertTrue(catcher.event.path.endsWith("v2.mp4"));
    }

    public static class Catcher {
        EB_FunFromVip event;

        @Subscribe
        public void on(EB_FunFromVip e) {
            event = e;
        }
    }

    @Test
    public void imageSaveGivesANonMemberTheUnlockDialogAndAMemberTheGalleryFile() throws Exception {
        freshBus();
        boundUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = open(grid(1), 1, ImageDetailsActivity.class);
        ImageDetailsActivity details = Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
        assertEquals(1, details.currentPosition);
        waitFor(() -> details.recyclerView.findViewHolderForAdapterPosition(1) != null);
        shadowOf(details.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View save = details.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_save);

        ShadowContentResolver resolver = shadowOf(main.getContentResolver());
        // ShadowContentResolver hands out the next id above the one set here, so the first insert
        // is expected to come back as the images Uri ending in /1; registering an output stream
        // for that Uri collects whatever bytes the save writes.
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        Uri expected = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        resolver.registerOutputStream(expected, written);
        save.performClick();
        // A non-member gets the unlock dialog and nothing is inserted into MediaStore.
        waitFor(AppTestSupport::unlockDialogShowing);
        assertTrue(resolver.getInsertStatements().isEmpty());

        // Membership is granted for a day from now (86400000 ms); boundUser runs again before the
        // second click.
        TrackManager.grantMembershipForTest(System.currentTimeMillis() + 86400000L);
        boundUser();
        save.performClick();
        waitFor(() -> written.size() > 0);

        // Cell 1 is the second image, p2, so the inserted row is named p2.png, and the written
        // bytes begin with the PNG signature 0x89 'P' 'N' 'G'.
        assertEquals("p2.png", resolver.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(written.toByteArray(), 4));
    }

    @Test
    public void localImageListOpensTheTappedImage() {
        // The grid's items are copied into an ArrayList to go into the list page's "videos" extra.
        ArrayList<MediaDetailsInfo> images = new ArrayList<>(grid(1).mediaList);
        Intent start = new Intent(MyApplication.getInstance(), LocalImageListActivity.class).putExtra("videos", images);
        LocalImageListActivity list = Robolectric.buildActivity(LocalImageListActivity.class, start).setup().get();
        waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(4) != null);
        // Row 4 is the fifth image, p5, so the details pager must open at index 4 with
        // currentPosition pointing at p5.
        list.recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent intent = next(list, ImageDetailsActivity.class);
        ImageDetailsActivity details = Robolectric.buildActivity(ImageDetailsActivity.class, intent).setup().get();
        waitFor(() -> details.recyclerView.findViewHolderForAdapterPosition(4) != null);
        assertEquals(4, details.layoutManager.findFirstVisibleItemPosition());
        assertEquals("p5", details.videos.get(details.currentPosition).getId());
    }
}
