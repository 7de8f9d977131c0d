/*
 * Shows wallpaper items from the launching intent in a vertically swiped pager, opening at the
 * given index, and lets the user apply the current item to the desktop or the lock screen.
 * initData reads the extras and wires pull-to-refresh and the page-change callback. On each page
 * change the callback syncs position with adapter.currentPosition, asks for the next page at the
 * last item, preloads the next video, reports a view and shows or hides the set buttons. Applying
 * a wallpaper needs storage permission, then overlay permission, before FloatWindowLauncher runs,
 * and onRequestPermissionsResult carries that chain on. A page of -1 turns all paging off.
 */
package com.brarono.bzduo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.WallpaperPageAdapter;
import com.brarono.bzduo.base.BaseActivity;
import com.brarono.bzduo.bean.MediaDetailsInfo;

import app.listener.WallpaperLoadCallback;
import app.wallpaper.core.launcher.FloatWindowLauncher;
import app.overlay.OverlayUtils;

import java.util.ArrayList;

public class WallpaperDetailsActivity extends BaseActivity {


    @BindView(R.id.viewPager)
    public ViewPager2 viewPager2;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rl_setDesktop)
    public RelativeLayout rl_setDesktop;
    @BindView(R.id.rl_setLock)
    public RelativeLayout rl_setLock;

    /**
     * Forwarded unchanged to the adapter, to each fetch, to the view report and to the launcher.
     */
    public int mediaType;
    public WallpaperPageAdapter adapter;

    /**
     * Swapped for the intent's "list" extra when extras exist; the empty default stays only when
     * the activity starts without extras.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList();

    /**
     * Index of the page on screen; written in onPageSelected and read by clickView and onResume.
     */
    public int position = 0;     //初始界面的位置
    /**
     * -1 makes refresh a no-op and turns load-more off; any other value is the last page number
     * requested.
     */
    public int page = -1; // 页码，-1 表示不分页加载
    /**
     * Stops a second next-page request while one is pending; this class sets it true before a
     * fetch and clears it only on refresh.
     */
    public boolean isLoading = false;//是否在加载中
    public int categoryId; //分类ID

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpaper_details;
    }


    @Override
    public void initData() {

        // When extras exist, "type" and "position" must be present, since casting a missing (null)
        // value to int throws a NullPointerException.
        if (getIntent().getExtras() != null) {
            mediaType = (int) (getIntent().getExtras().get("type"));
            mediaList = (ArrayList<MediaDetailsInfo>) getIntent().getExtras().get("list");
            position = (int) (getIntent().getExtras().get("position"));
            page = getIntent().getExtras().getInt("page", -1);
            categoryId = getIntent().getExtras().getInt("categoryId");
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (page == -1) {
                    // With paging off there is nothing to reload, so the spinner is dropped at
                    // once.
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    // Refresh starts again from page 1 on an emptied list and clears isLoading so
                    // load-more can fire again; results go to a WallpaperLoadCallback bound to
                    // this activity.
                    isLoading = false;
                    mediaList.clear();
                    page = 1;
                    OverlayUtils.fetchListByFilter(mediaType, page,categoryId, new WallpaperLoadCallback(WallpaperDetailsActivity.this));
                }
            }
        });

        adapter = new WallpaperPageAdapter(this, mediaList, mediaType);
        viewPager2.setAdapter(adapter);
        // Keeps three pages on each side of the current one alive, so neighbouring items are
        // already laid out when swiped to.
        viewPager2.setOffscreenPageLimit(3);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The adapter keeps its own copy of the current index; the page is rebound only
                // when adapter.cache has no entry for it.
                WallpaperDetailsActivity.this.position = position;
                adapter.currentPosition = position;
                if (adapter.cache.get(position) == null) adapter.notifyItemChanged(position);

                System.out.println("onPageSelected===" + position);

                // Load-more fires only on the last item: with 20 items and page 1, selecting index
                // 19 sets page to 2 and fetches once, and isLoading blocks repeats.
                if (!isLoading && page != -1) {
                    if (position == adapter.items.size() - 1) {
                        page = page + 1;
                        isLoading = true;
                        OverlayUtils.fetchListByFilter(mediaType, page,categoryId, new WallpaperLoadCallback(WallpaperDetailsActivity.this));
                    }
                }

                // Only the next item is preloaded, and only for layout type 0 with a URL starting
                // "http", which also matches https.
                int currentNextPosition = position + 1;
                //预加载下一个视频
                if (currentNextPosition < adapter.items.size()) {
                    if (adapter.items.get(currentNextPosition).getLayoutType() == 0) {
                        String movUrl = adapter.items.get(currentNextPosition).getMovUrl();
                        if (!TextUtils.isEmpty(movUrl) && movUrl.startsWith("http")) {
                            MyApplication.getVideoCache(WallpaperDetailsActivity.this).preload(
                                    adapter.items.get(currentNextPosition).getMovUrl(), 10
                            );
                        }

                    }


                }

                // Only layout type 0 items are reported as viewed.
                if (adapter.items.get(position).getLayoutType() == 0)
                    OverlayUtils.reportResourceView(mediaType + "", adapter.items.get(position).getId());

                // The set buttons appear only for layout type 0 items and are removed from layout
                // otherwise.
                rl_setLock.setVisibility(adapter.items.get(position).getLayoutType() == 0 ? View.VISIBLE : View.GONE);
                rl_setDesktop.setVisibility(adapter.items.get(position).getLayoutType() == 0 ? View.VISIBLE : View.GONE);

            }


        });

        adapter.listener = new WallpaperPageAdapter.AdapterListener() {
        };
        // Opens at the index the caller passed in the "position" extra.
        viewPager2.setCurrentItem(position);  //初始界面的位置


    }


    /**
     * Target 2 applies the current item to the desktop and 3 to the lock screen; both use the item
     * at position.
     */
    @OnClick({R.id.tv_setDesktop, R.id.tv_setLock})
    public void clickView(View v) {

        switch (v.getId()) {
            case R.id.tv_setDesktop:
                setWallpaper(adapter.items.get(position), 2, mediaType);
                break;

            case R.id.tv_setLock:
                setWallpaper(adapter.items.get(position), 3, mediaType);
                break;
        }

    }

    /**
     * Checks run in order: storage first (request code 0, continued in
     * onRequestPermissionsResult), then overlay (request code 1001), then launch. Nothing here
     * retries the launch after a grant, so the user must tap again.
     */
    public final void setWallpaper(MediaDetailsInfo info, int target, int type) {

        boolean granted = OverlayUtils.canDrawOverlays(WallpaperDetailsActivity.this);

        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]
                    {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0);
        } else {
            if (!granted) {
                Toast.makeText(WallpaperDetailsActivity.this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                OverlayUtils.requestOverlayPermission(WallpaperDetailsActivity.this, 1001);
            } else {

                new FloatWindowLauncher(this).launch(info.getId(),info.getImgUrl(), target, type);
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();

        // Tells the Jzvd player to pause the playing video while this screen is not in front.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the storage request. A denied first result opens this app's system settings
        // page; a grant moves on to the overlay check but does not launch.
        if (requestCode == 0) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);


            } else {

                boolean granted = OverlayUtils.canDrawOverlays(WallpaperDetailsActivity.this);
                if (!granted) {
                    Toast.makeText(WallpaperDetailsActivity.this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    OverlayUtils.requestOverlayPermission(WallpaperDetailsActivity.this, 0);
                }

            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // On return the adapter gets the current index again, and the page is rebound if it has no
        // cache entry.
        adapter.currentPosition = position;
        if (adapter.cache.get(position) == null) adapter.notifyItemChanged(position);

    }
}
