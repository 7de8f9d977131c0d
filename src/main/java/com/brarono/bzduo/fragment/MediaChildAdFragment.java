/*
 * One page of a vertical media pager: either a video or image item with author, title, like state
 * and action buttons, or a native ad slot, chosen by mediaInfo.getLayoutType(). onCreateView reads
 * type, data and positions from the arguments, and on a video page starts playback only when
 * currentPosition equals position. Action taps go through ClickListener to applyWallpaper, which
 * checks all-files access on Android 11 and later, then the storage permissions, then the overlay
 * permission for actions 3 and 4, before handing the resource to FloatWindowLauncher. The player
 * is released when the view is destroyed and the native ad when the fragment is destroyed.
 */
package com.brarono.bzduo.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jzvd.Jzvd;

import com.brarono.bzduo.R;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.widget.MyVideoPlayer;

import app.dialog.CustomDialog;
import app.dialog.TwoButtonDialog;
import app.fragment.MediaAdCallback;
import app.fragment.MediaStoragePermissionListener;
import app.fragment.MediaStorageRequester;
import app.overlay.OverlayUtils;
import app.wallpaper.core.launcher.FloatWindowLauncher;
import lib.app.core.window.NativeAdHolder;
import lib.app.core.window.NativeAdLoader;
import lib.common.text.util.FileUtils;

public class MediaChildAdFragment extends Fragment {
    /**
     * 0 selects the video layout and player; any other value selects the image layout.
     */
    public int type = 0;
    public Context context;
    public int position = 0;
    /**
     * -1 means no autoplay; a value equal to position makes this page start its video on creation.
     */
    public int currentPosition = -1;
    public View rootView;
    public MediaDetailsInfo mediaInfo;
    public NativeAdLoader adLoader;
    public MyVideoPlayer videoPlayer;
    /**
     * Set when storage permissions are requested from applyWallpaper and dismissed in onResume
     * once the system prompt has closed.
     */
    public CustomDialog permissionDialog;
    public NativeAdHolder nativeAdHolder;

    /**
     * Each call attaches a new ClickListener, which dispatches on the view id.
     */
    public void bindClick(int res) {
        rootView.findViewById(res).setOnClickListener(new ClickListener());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The arguments supply the page data; mediaInfo is read without a null check below, so
        // "data" must be present.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            mediaInfo = (MediaDetailsInfo) getArguments().get("data");
            position = getArguments().getInt("position");
            // A missing key gives -1, which never equals a page position, so no autoplay.
            currentPosition = getArguments().getInt("currentPosition", -1);
        }
        rootView = inflater.inflate(type == 0 ? R.layout.fragment_media_two_ad_v : R.layout.fragment_media_two_ad_i, null);
        context = getActivity();
        // Layout type 0 is a content page; any other value hides the content and fills the ad
        // frame instead.
        if (mediaInfo.getLayoutType() == 0) {
            findView(R.id.ad_unified).setVisibility(View.GONE);
            if (type == 0) {
                //视频
                videoPlayer = (MyVideoPlayer) findView(R.id.videoPlayer);
                ((MyVideoPlayer) findView(R.id.videoPlayer)).setCoverImageUrl(mediaInfo.getVisitUrl());
                // Only the page the pager was opened on gets a URL and starts playing; other video
                // pages show just the cover image.
                if (currentPosition == position) {
                    ((MyVideoPlayer) findView(R.id.videoPlayer)).setUp(mediaInfo.getMovUrl(), mediaInfo.getTitle(), Jzvd.SCREEN_NORMAL);
                    videoPlayer.startVideo();
                    // Clearing the field means it no longer matches position after playback has
                    // been started once.
                    currentPosition = -1;
                }
            } else {
                //图片
                OverlayUtils.loadImage(context, mediaInfo.getImgUrl(), (ImageView) findView(R.id.mImg));

            }
            // The author name is shown with a leading "@" and the title with a leading "#"; empty
            // values leave the text views as inflated.
            if (!TextUtils.isEmpty(mediaInfo.getAuthorName())) {
                String str = FileUtils.newBuilder("@").append(mediaInfo.getAuthorName()).toString();
                if (!TextUtils.isEmpty(str)) {
                    ((TextView) rootView.findViewById(R.id.txtNickname)).setText(str);
                }
            }
            if (!TextUtils.isEmpty(mediaInfo.getTitle())) {
                String str = FileUtils.newBuilder("#").append(mediaInfo.getTitle()).toString();
                if (!TextUtils.isEmpty(str)) {
                    ((TextView) rootView.findViewById(R.id.txtContent)).setText(str);
                }
            }
            // The like icon's selected state mirrors isLike, so the icon shows whether the item is
            // already liked.
            findView(R.id.ivLaud).setSelected(mediaInfo.isLike());
            bindClick(R.id.rl_localApply);
            bindClick(R.id.ll_laud);
            bindClick(R.id.ivLiaoTian);

        } else {
            //广告
            findView(R.id.ad_unified).setVisibility(View.VISIBLE);
            // The holder returned by loadAd is kept so onDestroy can destroy its nativeAd.
            adLoader = new NativeAdLoader(context);
            nativeAdHolder = adLoader.loadAd((FrameLayout) findView(R.id.ad_unified), mediaInfo.getmAdId());
        }
        return rootView;
    }

    /**
     * The ad is destroyed here, in onDestroy rather than onDestroyView, so it lives as long as the
     * fragment and not just its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adLoader != null) {
            adLoader = null;
        }
        if (nativeAdHolder != null) {
            if (nativeAdHolder.nativeAd != null) {
                nativeAdHolder.nativeAd.destroy();
            }
            nativeAdHolder = null;
        }
    }

    /**
     * Only video content pages set videoPlayer, so image and ad pages skip the release.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoPlayer != null && videoPlayer.mediaInterface != null) {
            videoPlayer.mediaInterface.release();
        }
    }

    public final View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Request code 0 matches the requestPermissions call in applyWallpaper. Only the first result
     * is checked; if it was denied, a toast is shown and the app's system settings page is opened
     * so the user can grant the permission there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are passed to super and not handled here.
        if (requestCode == 0) {
            if (permissions.length != 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * A permission dialog left showing during the system permission prompt is closed when the page
     * returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (permissionDialog != null) {
            permissionDialog.dismissDialog();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Maps each button to an action code for applyWallpaper: 5 for ivLiaoTian, 3 for lock screen,
     * 2 for desktop and 4 for local apply.
     */
    public class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_laud: //点赞
                    // Sends the opposite of the current like state, so a liked item is unliked;
                    // the outcome is handled by MediaAdCallback.
                    OverlayUtils.sendOperation(mediaInfo.getId(), !mediaInfo.isLike(),
                            type, new MediaAdCallback(MediaChildAdFragment.this));
                    break;
                // tv_setLock and tv_setDesktop have cases here, but onCreateView binds only
                // rl_localApply, ll_laud and ivLiaoTian.
                case R.id.ivLiaoTian:
                    applyWallpaper(MediaChildAdFragment.this, mediaInfo, 5, type);
                    break;
                case R.id.tv_setLock: //设置锁屏
                    applyWallpaper(MediaChildAdFragment.this, mediaInfo, 3, type);
                    break;
                case R.id.tv_setDesktop: //设置桌面
                    applyWallpaper(MediaChildAdFragment.this, mediaInfo, 2, type);
                    break;
                case R.id.rl_localApply:
                    applyWallpaper(MediaChildAdFragment.this, mediaInfo, 4, type);
                    break;
            }
        }
    }

    /**
     * Static so the permission chain runs against the given fragment, whose permissionDialog field
     * and request code 0 tie it to onRequestPermissionsResult and onResume.
     */
    public static void applyWallpaper(MediaChildAdFragment fragment, MediaDetailsInfo resource, int action, int mediaType) {
        // Read up front but only consulted in the last step, after both storage checks pass.
        boolean permission = OverlayUtils.canDrawOverlays(fragment.getActivity());
        // On Android 11 and later, without all-files access the user is only shown a dialog and
        // the action stops here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                new TwoButtonDialog(fragment.getActivity(), "需要前往设置，同意管理所有文件权限，以便下载、设置",
                        new MediaStoragePermissionListener(fragment));
                return;
            }
        }
        // If either storage permission is missing, a dialog is shown, the system request is made,
        // and the action stops; the user has to tap again after granting.
        if (fragment.getActivity().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                || fragment.getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            fragment.permissionDialog = new CustomDialog(fragment.requireActivity(), "下载、设置壁纸需要同意文件访问权限", null);
            fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0);
            return;
        }
        // Overlay permission is needed only for actions 3 and 4. For example, action 3 without it
        // shows the dialog, while action 2 or 5 without it goes straight to the launcher.
        if (!permission && (action == 4 || action == 3)) {
            new TwoButtonDialog(fragment.getActivity(), "设为锁屏或设置透明壁纸需要同意悬浮窗权限",
                    new MediaStorageRequester(fragment));
        } else {
            new FloatWindowLauncher(fragment.getActivity()).launch(resource.getId(), resource.getImgUrl(), action, mediaType);

        }
    }
}
