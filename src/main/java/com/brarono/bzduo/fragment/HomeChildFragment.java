/*
 * Shows one vertically paged wallpaper feed: videos when the "type" argument is 0, images
 * otherwise. loadPage appends each server response to mediaList, and the MediaAdFragmentAdapter is
 * given that same list. onCreateView wires the views and seeds the video feed with a cached first
 * item. Its page callback plays the selected page, loads more at the last item, preloads the next
 * video and slides the two action buttons apart during a swipe. The action buttons go through
 * handleMediaAction, which checks storage and overlay permissions before starting
 * FloatWindowLauncher. The fragment passes itself to the animation and permission listener
 * classes, so its state is public.
 */
package com.brarono.bzduo.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;

import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.MediaAdFragmentAdapter;
import com.brarono.bzduo.bean.ImageListBean;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.bean.VideoListBean;

import app.wallpaper.core.launcher.FloatWindowLauncher;
import app.dialog.CustomDialog;
import app.dialog.TwoButtonDialog;
import app.fragment.HomeChildAnimationListener;
import app.fragment.StoragePermissionRequester;
import app.fragment.StoragePermissionListener;
import app.login.AppHelper;
import app.net.NetApiClient;
import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;

import java.util.ArrayList;

public class HomeChildFragment extends Fragment {

    public SwipeRefreshLayout swipeRefreshLayout;
    public ViewPager2 viewPager;
    public RelativeLayout imageActionLayout, videoActionLayout;
    /**
     * Handed to the adapter at construction and assigned to adapter.mediaList on every non-empty
     * load, so the pager shows exactly these items after notifyDataSetChanged.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public MediaAdFragmentAdapter adapter;
    /**
     * -1 means no page has been selected yet, and both action click handlers return early in that
     * case.
     */
    public int currentPosition = -1;
    /**
     * 0 selects the video feed and any other value the image feed; it stays 0 when the fragment
     * has no arguments.
     */
    public int type;
    public static final int DEFAULT_INDEX = 0;
    public ConstraintLayout memberBanner;
    /**
     * The resting bounds of the two action layouts, captured during the first scroll while
     * imageLeft is still 0; each scroll offset is applied to these values.
     */
    public int imageLeft, imageRight, imageTop, imageBottom;
    public int videoLeft, videoRight, videoTop, videoBottom;
    public int minLeft;
    /**
     * atPageStart chooses whether the swipe offset is measured from the current page or from the
     * next one. While slideIn is false, any scroll animates the banner from -90dp back to 0.
     */
    public boolean atPageStart = true, slideIn = true;
    /**
     * The tap handler advances this twice per tap after the first. The first tap (0) animates the
     * banner, and the second tap (2 when compared) opens login. From the third tap on, the parity
     * of the current millisecond picks login or animation.
     */
    public int toggleTapCount = 0;
    /**
     * Counts selections that moved to a different position. For example, with getForceAdICount at
     * 5, FloatWindowLauncher.launch runs on the 5th, 10th and later changes.
     */
    public int pageChangeCount = 0;
    /**
     * Shown while storage permission is being requested and dismissed in onResume, once the user
     * returns from the system prompt or settings.
     */
    public CustomDialog dialog;
    public View slideToggleView;
    /**
     * Launcher from the last allowed action; onResume dismisses its permissionDialog if one is
     * open.
     */
    public FloatWindowLauncher wallpaperLogic;

    /**
     * Returns null when prefs hold no "homeFirstData" string or an empty one, otherwise whatever
     * OverlayUtils.fromJson yields. Needs the fragment to be attached, since it calls
     * getActivity().
     */
    private MediaDetailsInfo getLocalVideo() {
        // 首先从 SharedPreferences 中获取缓存的数据
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        String json = sharedPreferences.getString("homeFirstData", null);
        MediaDetailsInfo mediaDetailsInfo = null;
        if (!TextUtils.isEmpty(json)) {
            mediaDetailsInfo = OverlayUtils.fromJson(json, MediaDetailsInfo.class);
        }
        return mediaDetailsInfo;
    }
    /**
     * Config value 1 hides the banner outright. Otherwise the banner is hidden only for a member:
     * status "1" and memberEnd still later than now in milliseconds. Example: memberEnd one second
     * in the past shows the banner, and tapping it opens login with argument 1.
     */
    public final void refreshMemberView() {
        // 展示免广告开通
        if (AppHelper.getAppConfig(getActivity()).getValue() == 1) {
            memberBanner.setVisibility(View.GONE);
            return;
        }
        if (MyApplication.getUserInfo() == null || !"1".equals(MyApplication.getUserInfo().getMemberStatus()) || System.currentTimeMillis() >= MyApplication.getUserInfo().getMemberEnd()) {
            memberBanner.setVisibility(View.VISIBLE);
            memberBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.jumpToLogin(getActivity(), 1);
                }
            });
        } else {
            memberBanner.setVisibility(View.GONE);
        }
    }
    /**
     * The request carries only the feed type. The response class and the cast in onSuccess both
     * follow type, so they must stay in step.
     */
    public final void loadPage() {
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object result) {

                // A pull-to-refresh is running, so the old items and the adapter's cached
                // fragments are dropped before the fresh response is appended.
                if (swipeRefreshLayout.isRefreshing()) {
                    mediaList.clear();
                    adapter.fragmentMap.clear();
                    adapter.fragmentIds.clear();
                }
                ArrayList<MediaDetailsInfo> list = new ArrayList<>();
                if (HomeChildFragment.this.type == 0) {
                    VideoListBean videoListBean = (VideoListBean) result;
                    if (videoListBean != null) {
                        videoListBean.isLastPage();
                        list = videoListBean.getVideoList();
                    }
                } else {
                    ImageListBean imageListBean = (ImageListBean) result;
                    if (imageListBean != null) {
                        imageListBean.isLastPage();
                        list = imageListBean.getPhotoList();
                    }
                }
                // A null or empty response adds nothing (a refresh leaves the list empty). The
                // adapter keeps the same list instance and is notified as a whole.
                if (list != null && list.size() > 0) {
                    int oldSize = mediaList.size();
                    mediaList.addAll(list);
                    mediaList = null == mediaList ? new ArrayList<>() : mediaList;
                    System.out.println("oldSize = " + oldSize);
                    if (mediaList != null) {
                        adapter.mediaList = mediaList;
                    }
                }
                // Runs even when nothing was added, so a refresh that returns no items still
                // redraws an emptied pager.
                adapter.notifyDataSetChanged();

                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String code, String msg, String message) {
                // On failure the list is left as it was; clearing happens only in onSuccess, so
                // even a failed refresh keeps the old items.
                swipeRefreshLayout.setRefreshing(false);
            }
        };
        int intType = type;
        Class<?> clazz = intType == 0 ? VideoListBean.class : ImageListBean.class;
        OverlayUtils.enqueueRequest(
                NetApiClient.getApi().getHomeResources(intType),
                apiCallback,
                clazz
        );
    }
    public MediaDetailsInfo cachedFirstInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent view.
        View view = inflater.inflate(R.layout.fragment_home_child, null);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        viewPager = view.findViewById(R.id.viewPager);
        imageActionLayout = view.findViewById(R.id.image_action);
        videoActionLayout = view.findViewById(R.id.video_action);
        memberBanner = view.findViewById(R.id.member_banner);
        slideToggleView = view.findViewById(R.id.slideToggleView);
        slideToggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (0 == toggleTapCount++) {
                    animateBanner(HomeChildFragment.this);
                } else {
                    if (2 == toggleTapCount++) {
                        AppHelper.jumpToLogin(getActivity(), 1);
                    } else {
                        if (System.currentTimeMillis()%2 == 0){
                            AppHelper.jumpToLogin(getActivity(), 1);
                        }else {
                            animateBanner(HomeChildFragment.this);
                        }
                    }
                }
            }
        });
        // Must be read before the seeding below and before the adapter is built, since both depend
        // on type.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The cached item sits at index 0 before any network load. Because loadPage appends, it
        // stays first until a refresh clears the list. It also keeps the list non-empty, so
        // setUserVisibleHint will not load. Instead, selecting page 0 triggers loadPage, since 0
        // equals size-1.
        if (type == 0) {
            // 只有视频提供本地默认加载
            cachedFirstInfo = getLocalVideo();
            if (cachedFirstInfo != null) {
                mediaList.add(cachedFirstInfo);
            }
        }

        // 设置
        view.findViewById(R.id.image_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is shown at the position yet (none selected, or the list emptied).
                if (currentPosition < 0 || currentPosition >= mediaList.size()) return;
                Log.d("dev", "onClick: " + currentPosition);
                Log.d("dev", "onClick: " + mediaList.get(currentPosition).getImgUrl());
                // Action code 2 for the image button; handleMediaAction requires overlay
                // permission only for codes 3 and 4.
                handleMediaAction(HomeChildFragment.this, mediaList.get(currentPosition), 2,type);
            }
        });
        view.findViewById(R.id.video_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition < 0 || currentPosition >= mediaList.size()) return;
                // Action code 3, which needs overlay permission in addition to storage access.
                handleMediaAction(HomeChildFragment.this, mediaList.get(currentPosition), 3,type);
            }
        });
        adapter = new MediaAdFragmentAdapter(getActivity(), this, mediaList, type);
        viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side alive, so nearby pages persist through swipes.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                System.out.println("移动=======state" +

                        state
                );
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                if (!slideIn) {
                    animateBanner(HomeChildFragment.this);
                }
                // The offset counts from the current page until the swipe passes half the pager
                // height; after that it counts from the next page, so the buttons move out and
                // then back in.
                if (positionOffsetPixels == 0) {
                    atPageStart = true;
                } else if (positionOffsetPixels > viewPager.getHeight() / 2) {
                    if (atPageStart) {
                        atPageStart = false;
                    }
                }
                if (imageLeft == 0) {
                    imageLeft = imageActionLayout.getLeft();
                    imageRight = imageActionLayout.getRight();
                    imageTop = imageActionLayout.getTop();
                    imageBottom = imageActionLayout.getBottom();

                    videoLeft = videoActionLayout.getLeft();
                    videoRight = videoActionLayout.getRight();
                    videoTop = videoActionLayout.getTop();
                    videoBottom = videoActionLayout.getBottom();

                    minLeft = memberBanner.getLeft();
                    memberBanner.getRight();
                    memberBanner.getTop();
                    memberBanner.getBottom();
                }
                System.out.println("移动=======positionOffset:" +
                        positionOffset +
                        "\tpositionOffsetPixels:" + positionOffsetPixels);
                // Example: pager height 2000px, density 3 (max 360px). At 600px, atPageStart holds
                // and the offset is 600/2=300. At 1400px it is past half, so the offset is
                // (2000-1400)/2=300. Any value over 360 is capped.
                int max = OverlayUtils.dpToPx(getActivity(), 120f);
                int offset;
                if (atPageStart) {
                    offset = positionOffsetPixels;
                } else {
                    offset = viewPager.getHeight() - positionOffsetPixels;
                }
                offset = offset / 2;
                if (offset > max) {
                    offset = max;
                }
                // The image buttons shift right and the video buttons shift left by the same
                // amount, measured from the captured resting bounds.
                imageActionLayout.layout(imageLeft + offset, imageTop, imageRight + offset, imageBottom);
                videoActionLayout.layout(videoLeft - offset, videoTop, videoRight - offset, videoBottom);

            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Ignores selections while nothing is loaded, for example right after a refresh
                // cleared the list.
                if (mediaList.size() == 0) {
                    return;
                }
                if (currentPosition != position) {
                    pageChangeCount++;
                }
                currentPosition = position;
                adapter.play(currentPosition);
                if (pageChangeCount % AppHelper.getAppConfig(getActivity()).getForceAdICount() == 0) {
                    new FloatWindowLauncher(getActivity()).launch();
                }
                System.out.println("onPageSelected===" +
                        position);
                // Selecting the last item requests more; with only the cached video this fires on
                // the very first selection.
                if (currentPosition == mediaList.size() - 1) {
                    loadPage();
                }
                // 提前缓存下一个视频
                int next = position + 1;
                // Only layoutType 0 items with an http(s) movUrl are preloaded into the video
                // cache.
                if (next < mediaList.size() && (mediaList.get(next).getLayoutType()==0)) {
                   String movUrl = mediaList.get(next).getMovUrl();
                    if(!TextUtils.isEmpty(movUrl) && movUrl.startsWith("http")){
                        MyApplication.getVideoCache(getActivity()).preload(mediaList.get(next).getMovUrl(),10);
                    }

                }
                // 上报并记录当前播放的视频
                if (mediaList.get(position).getLayoutType() == 0){
                    OverlayUtils.reportResourceView(type + "", mediaList.get(position).getId());
                    MyApplication.playingMediaId = mediaList.get(position).getId();
                    MyApplication.playingMediaType = type;
                }
                // Both action layouts are shown only for layoutType 0 items; any other layout type
                // hides them.
                videoActionLayout.setVisibility(mediaList.get(position).getLayoutType() == 0 ? View.VISIBLE : View.GONE);
                imageActionLayout.setVisibility(mediaList.get(position).getLayoutType() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // In the video feed, playback is released before the list is rebuilt.
                        if (type == 0) {
                            Jzvd.releaseAllVideos();
                        }
                        loadPage();
                    }
                }
        );
        // Runs on the main thread after two seconds, so the banner reflects user info that may
        // arrive after startup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshMemberView();
            }
        }, 2000);
        return view;
    }
    /**
     * Slides the banner 90dp left when slideIn is true, or from -90dp back to 0 otherwise, over
     * 200 ms at constant speed. fillAfter keeps it at the end position, and the listener receives
     * the fragment.
     */
    public static void animateBanner(HomeChildFragment fragment) {
        if (fragment.minLeft == 0) {
            fragment.minLeft = fragment.memberBanner.getLeft();
            fragment.memberBanner.getRight();
            fragment.memberBanner.getTop();
            fragment.memberBanner.getBottom();
        }

        TranslateAnimation animation = new TranslateAnimation(fragment.slideIn ? 0 : -OverlayUtils.dpToPx(fragment.getActivity(), 90), fragment.slideIn ? -OverlayUtils.dpToPx(fragment.getActivity(), 90) : 0, 0, 0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        fragment.memberBanner.startAnimation(animation);
        animation.setAnimationListener(new HomeChildAnimationListener(fragment));
    }

    /**
     * type is the action code (2 image, 3 video) and mediaType is the feed type. On Android 11+
     * all-files access is checked first. Without it, other permissions are never checked. Next,
     * read and write grants are checked, then overlay permission for codes 3 and 4. Only when all
     * these pass is FloatWindowLauncher started with the item's id and image URL.
     */
    public static void handleMediaAction(HomeChildFragment fragment, MediaDetailsInfo info, int type, int mediaType) {

        boolean overlayPermissionOpened = OverlayUtils.canDrawOverlays(fragment.getActivity());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            // Android 11 及以上需要管理所有文件权限
            new TwoButtonDialog(fragment.getActivity(), "需要前往设置，同意管理所有文件权限，以便下载、设置", new StoragePermissionListener(fragment));
        } else if (fragment.getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && fragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // 文件读写权限OK
            if (!overlayPermissionOpened && (type == 4 || type == 3)) {
                new TwoButtonDialog(fragment.getActivity(), "设为锁屏或设置透明壁纸需要同意悬浮窗权限", new StoragePermissionRequester(fragment));
            } else {
                fragment.wallpaperLogic = new FloatWindowLauncher(fragment.getActivity());
                fragment.wallpaperLogic.launch(info.getId(),info.getImgUrl(), type, mediaType);
            }
        } else {
            // 申请文件读写权限
            fragment.dialog = new CustomDialog(fragment.requireActivity(), "下载、设置壁纸需要同意文件访问权限", null);
            // Request code 0 is the one that onRequestPermissionsResult handles.
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
    }


    /**
     * Only grantResults[0], the WRITE permission listed first in the request, is checked. A denial
     * shows a toast and opens this app's system settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (permissions.length != 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                    final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Loads the first page when the feed becomes visible and is still empty, which in practice
     * means the image feed or a video feed without a cached item.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mediaList.isEmpty()) {
        loadPage();

            }
        }
    }

    /**
     * Coming back, for example from settings, refreshes the banner and closes any permission
     * dialog left open.
     */
    @Override
    public void onResume() {
        super.onResume();


        refreshMemberView();
        if (dialog != null) {
            dialog.dismissDialog();
        }

        if (wallpaperLogic != null) {
            if (wallpaperLogic.permissionDialog != null) {
                wallpaperLogic.permissionDialog.dismissDialog();
            }
        }
    }
    /**
     * Called by HomeFragment when it resumes or is unhidden; before any selection it passes -1 to
     * the adapter.
     */
    public void playCurrent() {
        adapter.play(currentPosition);
    }

}
