/*
 * Covers the Mine tab, the settings page and the screens they open, and collections, uploads,
 * feedback, contact and the web page, all against StubServer. setUp starts the server and clears
 * MyApplication's user and user id. Tests that need a server-side user call signIn first, which
 * logs out through the settings dialog and ends with an app user id. PickedMedia answers the app's
 * query on a picked Uri with one row built from its static path and size, so the upload test sets
 * those before each onActivityResult call. title reads a page's title view, and likeBody builds
 * the like request.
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
import static com.brarono.bzduo.AppTestSupport.idle;
import static com.brarono.bzduo.AppTestSupport.next;
import static com.brarono.bzduo.AppTestSupport.openMineTab;
import static com.brarono.bzduo.AppTestSupport.pull;
import static com.brarono.bzduo.AppTestSupport.start;
import static com.brarono.bzduo.AppTestSupport.tap;
import static com.brarono.bzduo.AppTestSupport.waitFor;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.brarono.bzduo.activity.AboutUsActivity;
import com.brarono.bzduo.activity.BecomeVipNewActivity;
import com.brarono.bzduo.activity.ContactUsActivity;
import com.brarono.bzduo.activity.LoginByWxActivity;
import com.brarono.bzduo.activity.MyCollectActivity;
import com.brarono.bzduo.activity.MyUploadActivity;
import com.brarono.bzduo.activity.SettingActivity;
import com.brarono.bzduo.activity.SuggestionActivity;
import com.brarono.bzduo.activity.WebViewActivity;
import com.brarono.bzduo.adapter.MyCollectAdapter;
import com.brarono.bzduo.adapter.MyUploadAdapter;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.bean.MusicBean;
import com.brarono.bzduo.bean.MusicListBean;
import com.brarono.bzduo.bean.VideoListBean;
import com.brarono.bzduo.fragment.MineFragment;
import com.brarono.bzduo.fragment.MyCollectRingFragment;
import com.brarono.bzduo.fragment.MyCollectWallpaperFragment;
import com.brarono.bzduo.fragment.MyUploadResourcesFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.net.NetApiClient;
import app.overlay.OverlayUtils;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The authority PickedMedia is registered under; the picked Uri is built from it.
     */
    static final String MEDIA = "com.brarono.bzduo.minetest.media";

    /** What the system picker's row says about the chosen file. */
    public static class PickedMedia extends ContentProvider {
        /**
         * Static so the test can set them between results; query reads them on every call, so a
         * change takes effect on the next query.
         */
        static String path;
        static long size;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE});
            // Whatever the Uri, projection or selection, returns one row: id 7, the current path
            // and size, and duration 0.
            c.addRow(new Object[]{7, "picked", path, 0, size});
            return c;
        }
        /**
         * Reports image/png for every Uri.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    Context context;

    @Before
    public void setUp() {
        StubServer.start();
        MyApplication.setUserInfo(null);
        MyApplication.setUserId(null);
        context = ApplicationProvider.getApplicationContext();
    }

    /** A guest session as the app makes one: settings' logout signs the device in again. */
    SettingActivity signIn() {
        // Logging out and confirming makes the settings page finish and open the one-click login
        // page; an app user id must exist afterwards.
        SettingActivity setting = start(new Intent(context, SettingActivity.class));
        tap(setting.tv_loginOut);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        waitFor(setting::isFinishing);
        next(setting, LoginByWxActivity.class);
        assertNotNull(MyApplication.getAppUserId());
        return setting;
    }

    /**
     * Reads the tv_title view that each page opened here has.
     */
    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void profileShowsTheUserAndEveryRowOpensItsPage() {
        MainActivity main = openMineTab();
        MineFragment mine = (MineFragment) main.currentFragment;
        // Idling first lets the tab show the loaded user before its nickname is compared.
        idle();
        assertEquals(MyApplication.getUserInfo().getNikeName(), mine.tv_nickName.getText().toString());
        assertEquals(View.GONE, mine.img_maker.getVisibility());
        while (shadowOf(main).getNextStartedActivity() != null) ;

        // Activities started while opening the tab were drained just above, so each next() here
        // sees the Intent of the row just tapped.
        tap(main.findViewById(R.id.rl_collect));
        Intent collect = next(main, MyCollectActivity.class);
        // The collection opens at page index 0, and the privacy row opens the web page with type
        // 1.
        assertEquals(0, collect.getIntExtra("index", -1));
        assertEquals("我的收藏", title(start(collect)));
        tap(main.findViewById(R.id.rl_about));
        Intent privacy = next(main, WebViewActivity.class);
        assertEquals(1, privacy.getIntExtra("type", -1));
        assertEquals("隐私政策", title(start(privacy)));
        tap(main.findViewById(R.id.cl_about));
        assertEquals("用户协议", title(start(next(main, WebViewActivity.class))));
        tap(main.findViewById(R.id.rl_suggestion));
        assertEquals("意见建议", title(start(next(main, SuggestionActivity.class))));
        tap(main.findViewById(R.id.rl_contact));
        assertEquals("联系我们", title(start(next(main, ContactUsActivity.class))));
        tap(mine.img_becomeVip);
        assertEquals(2, next(main, BecomeVipNewActivity.class).getIntExtra("fromCode", -1));
        tap(main.findViewById(R.id.cl_version));
        assertEquals("当前为最新版本：1.1.2", ShadowToast.getTextOfLatestToast());
        // a visitor is sent to login, anyone else to the settings
        boolean visitor = MyApplication.getUserInfo().isVisitor();
        // The head icon routes by the visitor flag read just above.
        tap(mine.img_head);
        start(next(main, visitor ? LoginByWxActivity.class : SettingActivity.class));
    }

    @Test
    public void likedWallpaperAndRingAppearInTheCollections() throws Exception {
        // signIn first, so likes go to a real app user id; the ring is the first one of page 1,
        // page size 10, music type 0.
        signIn();
        MediaDetailsInfo video = ((VideoListBean) call(NetApiClient.getApi().getHomeResources(0), VideoListBean.class)).getVideoList().get(0);
        HashMap<String, Object> page = new HashMap<>();
        page.put("musicType", 0);
        page.put("page", 1);
        page.put("pageSize", 10);
        MusicBean ring = ((MusicListBean) call(NetApiClient.getApi().getMusic(OverlayUtils.buildJsonBody(page)), MusicListBean.class)).getMusicList().get(0);
        // resourcesType 0 likes the video and 2 likes the ring, matching the collection pages 0
        // and 2.
        call(NetApiClient.getApi().addOperation(likeBody(video.getId(), 0)), null);
        call(NetApiClient.getApi().addOperation(likeBody(ring.getId(), 2)), null);

        MyCollectActivity activity = start(new Intent(context, MyCollectActivity.class).putExtra("index", 0));
        // Three pages, and the wallpaper page lists exactly the one liked video.
        assertEquals(3, activity.adapter.getCount());
        MyCollectWallpaperFragment videos = (MyCollectWallpaperFragment) activity.adapter.pageFragments.get(0);
        waitFor(() -> videos.adapter.data.size() == 1);
        assertEquals(video.getId(), ((MediaDetailsInfo) videos.adapter.data.get(0)).getId());

        // Switching to page 2 and idling brings up the ring page so it loads its list.
        activity.viewPager.setCurrentItem(2);
        idle();
        MyCollectRingFragment rings = (MyCollectRingFragment) activity.adapter.pageFragments.get(2);
        waitFor(() -> rings.adapter.data.size() == 1 && rings.recyclerView.getChildCount() == 1);
        assertEquals(ring.getId(), rings.adapter.data.get(0).getId());
        assertTrue(rings.adapter.data.get(0).isLike());
        // a pull empties the list, and a tap on the row before the answer comes is no tap on a ring
        pull(rings.refreshLayout);
        // The row is clicked right after the pull, before the refreshed answer arrives; the wait
        // then needs the list refilled with its one ring.
        rings.recyclerView.getChildAt(0).performClick();
        waitFor(() -> rings.adapter.data.size() == 1 && rings.recyclerView.getChildCount() == 1);
        // the row's collect button takes the like back
        tap(rings.recyclerView.getChildAt(0).findViewById(R.id.img_collect));
        // Un-liking ends with the success toast and clears the row's like flag.
        waitFor(() -> "操作成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rings.adapter.data.get(0).isLike());
        // a tap on the row selects it (and plays it) and offers the actions
        tap(rings.recyclerView.getChildAt(0));
        // The first row becomes selected and the actions menu's window is shown.
        assertEquals(0, rings.adapter.selectedPosition);
        assertTrue(rings.menu.window.isShowing());
    }

    /**
     * Builds the like request body with the keys as they stand; userId comes from getAppUserId, so
     * signIn must have run before.
     */
    static okhttp3.RequestBody likeBody(String id, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("opeartionType", 0);
        map.put("resourcesType", type);
        map.put("userId", MyApplication.getAppUserId());
        map.put("videoId", id);
        return OverlayUtils.buildJsonBody(map);
    }

    @Test
    public void pickedImageIsUploadedAndListedAndOneOver10MbIsRefused() throws Exception {
        signIn();
        // Registers PickedMedia under MEDIA, so content Uris with that authority are answered by
        // it.
        Robolectric.setupContentProvider(PickedMedia.class, MEDIA);
        File file = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 PNG keeps the file far below the size limit.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PickedMedia.path = file.getPath();
        boundUser(); // no Alipay binding prompt on this start
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent picked = new Intent().setData(Uri.parse("content://" + MEDIA + "/images/7"));

        // 10 * 1024 * 1024 + 1 is 10485761 bytes, one byte over 10 MB, so this result is refused
        // with a toast before any upload.
        PickedMedia.size = 10 * 1024 * 1024 + 1;
        main.onActivityResult(1000, Activity.RESULT_OK, picked);
        assertEquals("上传视频文件不能超过10M", ShadowToast.getTextOfLatestToast());

        // thirteen pictures: more than the twelve of one page of my uploads
        PickedMedia.size = file.length();
        // Each round waits for a toast beyond the count before it, so every upload's answer is
        // seen before the next result is sent.
        for (int i = 0; i < 13; i++) {
            int shown = ShadowToast.shownToastCount();
            main.onActivityResult(1000, Activity.RESULT_OK, picked);
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        }

        MyUploadActivity uploads = start(new Intent(context, MyUploadActivity.class));
        assertEquals("我的上传", title(uploads));
        MyUploadResourcesFragment videos = (MyUploadResourcesFragment) uploads.adapter.pageFragments.get(0);
        MyUploadResourcesFragment images = (MyUploadResourcesFragment) uploads.adapter.pageFragments.get(1);
        uploads.viewPager.setCurrentItem(1);
        // Thirteen uploads fill one page of twelve images.
        waitFor(() -> images.adapter.data.size() == 12);
        assertTrue(((MediaDetailsInfo) images.adapter.data.get(0)).getImgUrl().endsWith("/picked.png"));
        assertEquals("only the small files went up as images", 0, videos.adapter.data.size());
        // reaching the end asks for the next page, not the first one again
        images.recyclerView.scrollToPosition(11);
        waitFor(() -> images.adapter.data.size() >= 13);
        idle();
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (Object o : images.adapter.data) {
            ids.add(((MediaDetailsInfo) o).getId());
        }
        assertEquals(13, images.adapter.data.size());
        assertEquals(13, ids.size());

        // a page of ring uploads (type 2) has no wallpapers to show
        MyUploadResourcesFragment rings = new MyUploadResourcesFragment();
        // A fragment of type 2 added directly, refreshed by a pull; once refreshing stops it must
        // hold no items.
        Bundle args = new Bundle();
        args.putInt("type", 2);
        rings.setArguments(args);
        uploads.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rings).commitNow();
        pull(rings.refreshLayout);
        waitFor(() -> !rings.refreshLayout.isRefreshing());
        assertEquals(0, rings.adapter.data.size());
    }

    @Test
    public void clearDataReloadsTheUserAndOpensLogin() {
        // setUp left the app without a user: the clear's refresh loads one
        SettingActivity setting = start(new Intent(context, SettingActivity.class));
        // menu_item5 with its confirmation finishes settings, opens login and leaves a user
        // loaded.
        tap(setting.findViewById(R.id.menu_item5));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        waitFor(setting::isFinishing);
        next(setting, LoginByWxActivity.class);
        assertNotNull(MyApplication.getUserInfo());
    }

    @Test
    public void settingRowsOpenTheirPages() {
        SettingActivity setting = start(new Intent(context, SettingActivity.class));
        // menu_item1 opens uploads, menu_item4 the about page with its version text, menu_item3
        // the privacy text page with non-empty content.
        tap(setting.findViewById(R.id.menu_item1));
        assertEquals("我的上传", title(start(next(setting, MyUploadActivity.class))));
        tap(setting.findViewById(R.id.menu_item4));
        assertTrue(((TextView) start(next(setting, AboutUsActivity.class)).findViewById(R.id.tv_versionCode))
                .getText().toString().startsWith("版本号:"));
        tap(setting.findViewById(R.id.menu_item3));
        Activity privacy = start(next(setting, com.brarono.bzduo.activity.TextShowActivity.class));
        assertEquals("隐私政策", title(privacy));
        assertTrue(((TextView) privacy.findViewById(R.id.tv_content)).getText().length() > 0);
    }

    @Test
    public void suggestionRefusesEmptyTextAndThanksOtherwise() {
        SuggestionActivity activity = start(new Intent(context, SuggestionActivity.class));
        // An empty commit is refused with a toast and the page stays; with text it thanks and
        // finishes.
        tap(activity.findViewById(R.id.tv_commit));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        ((EditText) activity.et_content).setText("多一些铃声");
        tap(activity.findViewById(R.id.tv_commit));
        assertEquals("非常感谢您的建议，我们会及时查阅！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contactPagePutsTheQqNumberOnTheClipboard() {
        ContactUsActivity activity = start(new Intent(context, ContactUsActivity.class));
        tap(activity.ll_number);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Compared with the string resource, so a changed number in resources does not break the
        // test.
        assertEquals(context.getString(R.string.QQNumber), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void jsDownloadUrlWritesTheFile() {
        // Takes the first image of the home resources of type 1 to have a server file to download.
        MediaDetailsInfo photo = ((com.brarono.bzduo.bean.ImageListBean) call(NetApiClient.getApi().getHomeResources(1),
                com.brarono.bzduo.bean.ImageListBean.class)).getPhotoList().get(0);
        String url = photo.getImgUrl();
        WebViewActivity activity = start(new Intent(context, WebViewActivity.class).putExtra("type", 2).putExtra("url", url));
        WebViewActivity.WebViewJsBridge bridge = (WebViewActivity.WebViewJsBridge) shadowOf(activity.webView).getJavascriptInterface("android");
        // The bridge is called directly; the file goes to the external cache under wallpaper/ with
        // the URL's last path segment as its name, e.g. a URL ending /a/b.png gives
        // wallpaper/b.png.
        bridge.downloadUrl(url);
        File file = new File(activity.getExternalCacheDir(), "wallpaper/" + url.substring(url.lastIndexOf('/') + 1));
        waitFor(() -> "下载完成！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(file.length() > 0);
        TextView percent = ShadowDialog.getLatestDialog().findViewById(R.id.percent);
        // The progress dialog must end at 100%.
        assertEquals("100%", percent.getText().toString());
    }

    @Test
    public void pageLinksToOtherSitesOpenInTheBrowser() {
        WebViewActivity activity = start(new Intent(context, WebViewActivity.class).putExtra("type", 0));
        // A link to another site returns true and is handed to the browser as ACTION_VIEW while
        // the page URL stays; a link on the page's own site loads in the WebView and starts
        // nothing.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());
        String page = activity.webView.getUrl();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://other.example/pay"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/pay", browser.getDataString());
        assertEquals(page, activity.webView.getUrl());
        // the page's own site stays in the page
        client.shouldOverrideUrlLoading(activity.webView, "https://legal.example/wallpaper/ysxy.html");
        assertEquals("https://legal.example/wallpaper/ysxy.html", activity.webView.getUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cachedPagesAreReturnedAsTheyAre() {
        SuggestionActivity host = start(new Intent(context, SuggestionActivity.class));
        // Each adapter gets its page types as a list; asking twice for the same position must
        // return the same fragment object, and position 2 of the collection is the ring page.
        MyCollectAdapter collect = new MyCollectAdapter(host.getSupportFragmentManager(), new ArrayList<>(Arrays.asList(0, 1, 2)));
        Fragment first = collect.getItem(0);
        assertTrue(first instanceof MyCollectWallpaperFragment);
        assertSame(first, collect.getItem(0));
        assertTrue(collect.getItem(2) instanceof MyCollectRingFragment);
        MyUploadAdapter upload = new MyUploadAdapter(host.getSupportFragmentManager(), new ArrayList<>(Arrays.asList(0, 1)));
        Fragment images = upload.getItem(1);
        assertTrue(images instanceof MyUploadResourcesFragment);
        assertSame(images, upload.getItem(1));
    }
}
