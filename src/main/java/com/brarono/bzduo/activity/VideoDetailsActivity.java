/*
 * Full-screen vertical pager of videos. The "videos" list and the starting "position" come from
 * intent extras, and a PagerSnapHelper makes each swipe land on one item. VideoAdapter fills each
 * page with a player that starts on its own only for the item at currentPosition. Download, source
 * and scroll handling go to listener objects that receive this activity. checkStoragePermissions
 * gates the floating wallpaper launch behind storage and then overlay permission, and
 * onRequestPermissionsResult continues that chain after the storage dialog.
 */
package com.brarono.bzduo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.video.BaseRecAdapter;
import com.brarono.bzduo.adapter.video.BaseRecViewHolder;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.widget.MyVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;

import app.listener.ItemClickListener;
import app.listener.PlayClickListener;
import app.listener.VideoDetailsClickListener;
import app.listener.VideoDetailsDownloadTextListener;
import app.listener.VideoScrollListener;
import app.overlay.OverlayUtils;
import app.wallpaper.core.launcher.FloatWindowLauncher;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailsActivity extends AppCompatActivity {
    public List<MediaDetailsInfo> videos;
    /**
     * Index into videos of the item to show first and to auto-play; it stays 0 when no extras
     * arrive.
     */
    public int currentPosition;
    public static final int PERMISSION_REQUEST_CODE = 0;

    public LinearLayoutManager layoutManager;
    public VideoAdapter adapter;
    public PagerSnapHelper snapHelper;
    @BindView(R.id.rv_page2)
    public RecyclerView rvPage2;

    /**
     * Launching needs three steps in order: both storage permissions, then overlay permission,
     * then the current item. Each missing step requests its permission and stops, so launching
     * needs another call after granting; only the last branch starts FloatWindowLauncher.
     */
    public final void checkStoragePermissions() {
        boolean isPermission = OverlayUtils.canDrawOverlays(getApplicationContext());
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // If either storage permission is missing, both are requested together.
        if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
            // 没有存储权限，去申请存储权限
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, PERMISSION_REQUEST_CODE);
        } else {
            if(!isPermission) {
                Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                OverlayUtils.requestOverlayPermission(this, 1001);
            }else{
                MediaDetailsInfo item = videos.get(currentPosition);
                new FloatWindowLauncher(this).launch(item.getId(), item.getImgUrl(), 5, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout flags and the transparent status bar let the video draw behind the status
        // bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_video_details);
        // Must come before rvPage2 is used below, since binding is what assigns it.
        ButterKnife.bind(this);
        // An empty list is the fallback when no extras are passed, so on that path the adapter
        // never receives null.
        videos = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            videos = (List) getIntent().getExtras().get("videos");
            // The cast unboxes the extra, so when extras exist, "position" must be present and
            // hold an Integer, or this line throws.
            currentPosition = (int) getIntent().getExtras().get("position");
        }
        // One page per fling relies on each item being as tall as the list, which bindItem
        // enforces.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPage2);
        adapter = new VideoAdapter(videos);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvPage2.setLayoutManager(layoutManager);
        rvPage2.setAdapter(adapter);
        findViewById(R.id.iv_download).setOnClickListener(new VideoDetailsClickListener(this));
        findViewById(R.id.tv_source).setOnClickListener(new VideoDetailsDownloadTextListener(this));
        rvPage2.addOnScrollListener(new VideoScrollListener(this));
        // Runs after the adapter is set, so the pager opens on the chosen item, the same one
        // bindItem starts playing.
        rvPage2.scrollToPosition(currentPosition);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the current Jzvd player so playback does not go on while the screen is hidden.
        Jzvd.goOnPlayOnPause();
        // Paired with the onResume call so the analytics session covers only the visible time.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked, which is write access given the request order. A
            // denial sends the user to this app's system settings page.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                // With storage granted, only the overlay permission is requested here; this
                // callback does not launch the float window.
                if (!OverlayUtils.canDrawOverlays(getApplicationContext())) {
                    Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    OverlayUtils.requestOverlayPermission(this, 0);
                }
            }
        }
    }

    public class VideoAdapter extends BaseRecAdapter {
        public VideoAdapter(List<MediaDetailsInfo> dataList) {
            super(dataList);
        }

        @Override
        public BaseRecViewHolder createItemHolder() {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.view_media_item, null));
        }

        @Override
        public void bindItem(BaseRecViewHolder holder, Object data, int position) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            MediaDetailsInfo video = (MediaDetailsInfo) data;
            // Forcing MATCH_PARENT makes each item fill the list, giving one video per page.
            viewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            viewHolder.player.setUp(video.getMovUrl(), video.getTitle(), Jzvd.SCREEN_NORMAL);
            // Only the starting item auto-plays; the other pages are set up but not started here.
            if (position == currentPosition) {
                viewHolder.player.startVideo();
            }
            Glide.with(context).load(video.getVisitUrl()).into(viewHolder.player.posterImageView);
            viewHolder.contentLayout.setOnClickListener(new PlayClickListener(this));
            viewHolder.infoLayout.setOnClickListener(new ItemClickListener(this, video));
        }
    }

    public class VideoViewHolder extends BaseRecViewHolder {
        public MyVideoPlayer player;
        public RelativeLayout contentLayout;
        public LinearLayout infoLayout;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.video_player);
            TextView tvName = itemView.findViewById(R.id.video_name);
            contentLayout = itemView.findViewById(R.id.layout_content);
            infoLayout = itemView.findViewById(R.id.video_info);
            LinearLayout likeLayout = itemView.findViewById(R.id.button_like);
            LinearLayout messageLayout = itemView.findViewById(R.id.button_message);
        }
    }
}
