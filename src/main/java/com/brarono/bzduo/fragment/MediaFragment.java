/*
 * Hosts a vertical ViewPager2 of media pages over a list passed in the arguments, with
 * pull-to-refresh and two buttons that set the current item as desktop or lock-screen wallpaper.
 * onCreateView binds the views with ButterKnife, reads type, list, start position, page and
 * category, and jumps to the start position without animation. Refresh and page changes are
 * handled by MediaRefreshListener and MediaPageChangeCallback, which receive this fragment. The
 * position field is the index that clickView and onResume treat as the current page.
 * applyWallpaper runs a storage and overlay permission chain before FloatWindowLauncher, and
 * onResume restarts the current page's video and dismisses leftover permission dialogs.
 */
package com.brarono.bzduo.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.MediaAdFragmentAdapter;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.widget.MyVideoPlayer;

import lib.common.text.util.FileUtils;
import app.dialog.CustomDialog;
import app.dialog.TwoButtonDialog;
import app.fragment.MediaPageChangeCallback;
import app.fragment.MediaRefreshListener;
import app.overlay.OverlayUtils;
import app.wallpaper.core.launcher.FloatWindowLauncher;

import java.util.ArrayList;

public class MediaFragment extends Fragment {
    public int type;
    @BindView(R.id.view_pager2)
    public ViewPager2 viewPager2;
    public Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public int position = 0;
    public MediaAdFragmentAdapter adapter;
    /**
     * Kept after launch so onResume can dismiss the permission dialog the launcher may have
     * opened.
     */
    public FloatWindowLauncher downloader;
    public boolean lastPage = false;
    /**
     * Stays -1 when the "page" argument is absent.
     */
    public int pageNumber = -1;
    public int categoryId;
    public int pageChangeCount = 0;
    @BindView(R.id.rl_setDesktop)
    public RelativeLayout rl_setDesktop;
    @BindView(R.id.rl_setLock)
    public RelativeLayout rl_setLock;
    public CustomDialog permissionDialog;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_media, null);
        // Must run before the @BindView fields below are used; it also wires clickView to the two
        // buttons through @OnClick.
        unbinder = ButterKnife.bind(this, rootView);

        if (getArguments() != null) {
            // type, list and position are read with get and cast, so all three must be present; an
            // absent type or position fails when its null is unboxed to int.
            type = (int) getArguments().get("type");
            // The list from the arguments replaces the field's initial empty list, and the adapter
            // is built on it.
            mediaList = (ArrayList<MediaDetailsInfo>) getArguments().get("list");
            position = (int) getArguments().get("position");
            pageNumber = getArguments().getInt("page", -1);
            categoryId = getArguments().getInt("categoryId");
        }
        swipeRefreshLayout.setOnRefreshListener(new MediaRefreshListener(this));
        adapter = new MediaAdFragmentAdapter(getActivity(), this, mediaList, type);
        // Keeps three pages alive on each side of the current one, so neighbouring pages are
        // created before they are scrolled to.
        viewPager2.setOffscreenPageLimit(3);
        viewPager2.setAdapter(adapter);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.registerOnPageChangeCallback(new MediaPageChangeCallback(MediaFragment.this));
        // false jumps straight to the start item instead of scrolling through the pages before it.
        viewPager2.setCurrentItem(position, false);
        return rootView;
    }


    /**
     * Unbinding clears the bound view fields and the button listeners; a second call would throw,
     * so this must run once per bind.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video player when the fragment leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (permissions.length != 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //权限申请失败，手动引导用户打开权限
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
     * Restarts the current page's video only for a content page (layout type 0) of video type
     * whose view exists; image and ad pages are left alone.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter.fragmentMap.containsKey(position) && adapter.fragmentMap.get(position) != null) {
            MediaChildAdFragment fragment = adapter.fragmentMap.get(position);
            MediaDetailsInfo info = fragment.mediaInfo;
            if (info != null && fragment.rootView != null && info.getLayoutType() == 0 && fragment.type == 0) {
                ((MyVideoPlayer) fragment.findView(R.id.videoPlayer)).setUp(fragment.mediaInfo.getMovUrl(), fragment.mediaInfo.getTitle(), Jzvd.SCREEN_NORMAL);
                ((MyVideoPlayer) fragment.findView(R.id.videoPlayer)).startVideo();
            }
        }
        // These dialogs were shown beside a system permission prompt; by the time the fragment
        // resumes that prompt has closed.
        if (permissionDialog != null) {
            permissionDialog.dismissDialog();
        }
        if (downloader != null && downloader.permissionDialog != null) {
            downloader.permissionDialog.dismissDialog();
        }
    }

    /**
     * Both buttons act on mediaList.get(position), so position must be a valid index into the
     * list.
     */
    @OnClick({R.id.rl_setLock, R.id.rl_setDesktop})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rl_setDesktop: { //设置桌面
                applyWallpaper(mediaList.get(position), 2, type);
                // The view is reported only after applyWallpaper returns, so it is sent even when
                // a permission dialog stopped the action.
                OverlayUtils.reportResourceView(FileUtils.appendAndBuild(new StringBuilder(), type, ""), mediaList.get(position).getId());
                break;
            }
            case R.id.rl_setLock: { //设置锁屏
                applyWallpaper(mediaList.get(position), 3, type);
                OverlayUtils.reportResourceView(FileUtils.appendAndBuild(new StringBuilder(), type, ""), mediaList.get(position).getId());
                break;
            }
        }
    }

    /**
     * Same permission chain as the child pages: all-files access on Android 11 and later, then the
     * read and write storage permissions, then overlay permission for actions 3 and 4. Each
     * missing step shows a dialog and stops; the user must repeat the tap afterwards.
     */
    public final void applyWallpaper(MediaDetailsInfo resource, int action, int mediaType) {
        boolean permission = OverlayUtils.canDrawOverlays(getActivity());
        // Here the positive button opens the all-files access settings screen directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                new TwoButtonDialog(getActivity(), "需要前往设置，同意管理所有文件权限，以便设置", new TwoButtonDialog.ButtonCallback() {
                    @Override
                    public void onPositive() {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        startActivity(intent);
                    }

                    @Override
                    public void onNegative() {

                    }
                });
                return;
            }
        }
        // Request code 0 sends the result to onRequestPermissionsResult above, which opens app
        // settings when the first permission was denied.
        if (getActivity().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                || getActivity().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            permissionDialog = new CustomDialog(requireActivity(), "下载、设置壁纸需要同意文件访问权限", null);
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 0);
            return;
        }
        // The lock-screen button passes action 3 and needs overlay permission; the desktop button
        // passes action 2 and skips this check.
        if (!permission && (action == 4 || action == 3)) {
            new TwoButtonDialog(getActivity(), "设为锁屏或设置透明壁纸需要同意悬浮窗权限", new TwoButtonDialog.ButtonCallback() {
                @Override
                public void onPositive() {
                    OverlayUtils.requestOverlayPermission(getActivity(), 1001);
                }

                @Override
                public void onNegative() {
                }
            });
        } else {
            // A new launcher replaces the previous one on every successful tap, so onResume only
            // sees the latest one's dialog.
            downloader = new FloatWindowLauncher(getActivity());
            downloader.launch(resource.getId(), resource.getImgUrl(), action, mediaType);
        }
    }
}
