/*
 * Exercises MainActivity's ring tab: opening it, paging a RingChildFragment's list, tapping rows
 * to play a preview and open the popup, liking, setting a ringtone, and searching in
 * SearchMusicActivity. Expected ids come straight from the catalogue through catalogueRings, while
 * serverRings reads the server's state back through the app's own getMusic request to confirm that
 * a like was stored. setUp starts the server, allows clicks, clears the user and gives every media
 * source a fixed duration; tearDown releases the shared player and clears the user again.
 * openRingTab must run before firstPage or row, since they use the fragment it returns and the
 * main field it sets.
 */
package com.brarono.bzduo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brarono.bzduo.AppTestSupport.boundUser;
import static com.brarono.bzduo.AppTestSupport.call;
import static com.brarono.bzduo.AppTestSupport.catalogue;
import static com.brarono.bzduo.AppTestSupport.enableClicks;
import static com.brarono.bzduo.AppTestSupport.login;
import static com.brarono.bzduo.AppTestSupport.next;
import static com.brarono.bzduo.AppTestSupport.texts;
import static com.brarono.bzduo.AppTestSupport.toast;
import static com.brarono.bzduo.AppTestSupport.waitFor;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarono.bzduo.activity.SearchMusicActivity;
import com.brarono.bzduo.bean.MusicBean;
import com.brarono.bzduo.bean.MusicListBean;
import com.brarono.bzduo.fragment.RingChildFragment;
import com.brarono.bzduo.fragment.RingFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.login.AppHelper;
import app.net.NetApiClient;
import app.overlay.OverlayUtils;
import stubserver.StubServer;

/** The ring tab, its rows' actions and the ring search, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RingTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        enableClicks();
        MyApplication.setUserId(null);
        // Every data source the shadow player is given reports a 1000 ms duration and no
        // preparation delay, so previews can reach the started state without real audio decoding.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        // The player in OverlayUtils is static; releasing it keeps a preview started in one test
        // from carrying into the next.
        OverlayUtils.releasePlayer();
        MyApplication.setUserId(null);
    }

    /** The catalogue's rings, in order, whose musicType is type (or, with a word, whose title or singer holds it). */
    static List<String> catalogueRings(int type, String word) {
        // When word is non-null, type is ignored and a ring matches if muTitle or signer contains
        // the word as a substring. Otherwise only musicType is compared; for example, type 2 keeps
        // just the rings whose musicType is 2, in catalogue order.
        List<String> ids = new ArrayList<>();
        for (JsonElement e : catalogue().getAsJsonArray("rings")) {
            JsonObject ring = e.getAsJsonObject();
            boolean match = word == null ? ring.get("musicType").getAsInt() == type
                    : ring.get("muTitle").getAsString().contains(word) || ring.get("signer").getAsString().contains(word);
            if (match) {
                ids.add(ring.get("id").getAsString());
            }
        }
        return ids;
    }

    static List<String> ids(List<MusicBean> list) {
        List<String> ids = new ArrayList<>();
        for (MusicBean bean : list) {
            ids.add(bean.getId());
        }
        return ids;
    }

    /** The server's first page of one musicType, read through the app's own request. */
    static MusicListBean serverRings(int type) {
        // Page 1 with size 10 mirrors the fragment's first page, so index 0 of this result is the
        // same ring as row 0 in the tab.
        HashMap<String, Object> map = new HashMap<>();
        map.put("musicType", type);
        map.put("page", 1);
        map.put("pageSize", 10);
        return (MusicListBean) call(NetApiClient.getApi().getMusic(OverlayUtils.buildJsonBody(map)), MusicListBean.class);
    }

    MainActivity main;

    RingFragment openRingTab() {
        // A user is bound before MainActivity is built. The iv_shop tap switches to the ring tab,
        // and idling the main looper lets that fragment transaction commit before ringFragment is
        // read.
        boundUser();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.ringFragment;
    }

    RingChildFragment firstPage(RingFragment ring) {
        // Pager item 0 is the child for the first music type. The wait covers the asynchronous
        // load: the list view must exist, the first ten rings must have arrived, and row 0 must be
        // laid out so that row() finds a holder.
        RingChildFragment child = (RingChildFragment) ring.pagerAdapter.getItem(0);
        waitFor(() -> child.recyclerView != null && child.musicList.size() >= 10
                && child.recyclerView.findViewHolderForAdapterPosition(0) != null);
        return child;
    }

    static View row(RingChildFragment child, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // callers only use row 0.
        return child.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void firstPageShowsTheTypesRingsInOrderAndLoadsTheNext() {
        RingFragment ring = openRingTab();
        RingChildFragment child = firstPage(ring);
        // pageTypes maps a pager position to its musicType, which is the type the child at that
        // position must request.
        int type = ring.pagerAdapter.pageTypes.get(0);
        assertEquals(type, child.musicType);
        List<String> expected = catalogueRings(type, null);
        assertEquals(expected.subList(0, 10), ids(child.musicList));

        // Scrolling to row 9, the last of the first page, triggers loading more. The test expects
        // everything to arrive by page 2, with lastPage set and load-more turned off in the
        // adapter.
        child.recyclerView.scrollToPosition(9);
        waitFor(() -> child.musicList.size() == expected.size());
        assertEquals(expected, ids(child.musicList));
        assertEquals(2, child.page);
        assertTrue(child.lastPage);
        assertFalse(child.adapter.loadMoreEnabled);
    }

    @Test
    public void tapPlaysTheAudioUrlAndOpensThePopup() throws Exception {
        RingChildFragment child = firstPage(openRingTab());
        MusicBean first = child.adapter.data.get(0);
        // A row tap selects the row, opens the more-popup and starts the preview.
        row(child, 0).performClick();
        assertEquals(0, child.adapter.selectedPosition);
        assertNotNull(child.morePopup);
        assertTrue(child.morePopup.window.isShowing());

        // Playback starts asynchronously. The byte comparison then checks that the file handed to
        // the player holds exactly what the server serves at the ring's audioUrl.
        waitFor(() -> OverlayUtils.mediaPlayer != null
                && shadowOf(OverlayUtils.mediaPlayer).getState() == ShadowMediaPlayer.State.STARTED);
        ByteArrayOutputStream served = new ByteArrayOutputStream();
        try (InputStream in = new URL(first.getAudioUrl()).openStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                served.write(buffer, 0, n);
            }
        }
        assertArrayEquals(served.toByteArray(), Files.readAllBytes(OverlayUtils.mediaFile.toPath()));

        // another tab stops the preview
        MediaPlayer player = OverlayUtils.mediaPlayer;
        // The player reference was taken before switching; moving the pager to position 1 without
        // animation must drive that player to END.
        main.ringFragment.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void likeFlipsTheServerStateAndTheRow() {
        // Logging in first means the like is stored for a user; the ring starts unliked.
        login();
        RingFragment ring = openRingTab();
        RingChildFragment child = firstPage(ring);
        int type = ring.pagerAdapter.pageTypes.get(0);
        MusicBean first = child.adapter.data.get(0);
        assertFalse(first.isLike());

        // The row's iv_download acts as the like button. After idling, the row's iv_collect shows
        // the new state, and serverRings confirms that the server stored it.
        row(child, 0).findViewById(R.id.iv_download).performClick();
        waitFor(first::isLike);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(row(child, 0).findViewById(R.id.iv_collect).isSelected());
        assertTrue(serverRings(type).getMusicList().get(0).isLike());

        // the popup's second choice is like too, and its title follows the state
        row(child, 0).performClick();
        assertTrue(child.morePopup.titleText.isSelected());
        child.morePopup.titleText.performClick();
        waitFor(() -> !first.isLike());
        assertFalse(child.morePopup.titleText.isSelected());
        assertFalse(serverRings(type).getMusicList().get(0).isLike());
    }

    @Test
    public void likeRefusedKeepsTheRow() {
        RingFragment ring = openRingTab();
        RingChildFragment child = firstPage(ring);
        // no user: the server refuses the like
        MyApplication.setUserId(null);
        // User id, saved token and client are cleared only after the tab has loaded, so the list
        // loads normally and only the like is sent without credentials.
        AppHelper.saveToken(MyApplication.getInstance(), null);
        NetApiClient.instance.reset();
        MusicBean first = child.adapter.data.get(0);
        row(child, 0).findViewById(R.id.iv_download).performClick();
        // the server's answer to a later request: the refusal has come back before it
        assertFalse(serverRings(ring.pagerAdapter.pageTypes.get(0)).getMusicList().get(0).isLike());
        // Idling delivers the refusal's callback; neither the bean nor the row's collect icon may
        // become liked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isLike());
        assertFalse(row(child, 0).findViewById(R.id.iv_collect).isSelected());
    }

    @Test
    public void setAsRingtoneReachesMainActivity() {
        RingChildFragment child = firstPage(openRingTab());
        // Environment.isExternalStorageManager() needs a primary external storage
        ShadowEnvironment.addExternalDir(new java.io.File(main.getCacheDir(), "sdcard").getPath());
        // Taken before the click so the later check proves a new dialog appeared rather than an
        // older one still open.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // iv_music is the row's set-as-ringtone action; the result is judged only by the
        // file-access prompt MainActivity shows.
        row(child, 0).findViewById(R.id.iv_music).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity's EB_SetRing handler first asks for file access
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        assertNotNull(asked);
        assertTrue(asked != before && asked.isShowing());
        assertTrue(texts(asked.getWindow().getDecorView()).contains("设置铃声或壁纸需要同意文件访问权限"));
    }

    @Test
    public void searchShowsOnlyMatchingRings() {
        RingFragment ring = openRingTab();
        // The search icon starts SearchMusicActivity from the main activity; next returns that
        // intent so the activity can be built with the same extras.
        ring.getView().findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = next(main, SearchMusicActivity.class);
        SearchMusicActivity search = Robolectric.buildActivity(SearchMusicActivity.class, intent).setup().get();

        EditText input = search.findViewById(R.id.et_search);
        input.setText("晚风");
        search.findViewById(R.id.tv_search).performClick();
        // -1 matches no musicType; with a word, catalogueRings filters by the word alone, giving
        // the rings the search should return, in order.
        List<String> expected = catalogueRings(-1, "晚风");
        assertFalse(expected.isEmpty());
        waitFor(() -> search.musicList.size() == expected.size());
        assertEquals(expected, ids(search.musicList));

        // A word with no match must clear the earlier results, show the not-found toast, and leave
        // the list without child views once layout has run.
        input.setText("没有这首歌");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> "没有找到相关铃声".equals(toast()));
        assertEquals(0, search.musicList.size());
        RecyclerView list = search.findViewById(R.id.search_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }
}
