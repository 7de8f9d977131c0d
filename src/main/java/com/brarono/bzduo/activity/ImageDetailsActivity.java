/*
 * Reads the list and start position from the extras and shows them in a vertical RecyclerView. A
 * PagerSnapHelper turns the list into one-image pages, and the view then jumps to the start item.
 * ImageScrollListener and the per-page click listeners are built around the activity or its
 * adapter. saveImage downloads the item currentPosition points to, passing action 5 and media type
 * 1 to FloatWindowLauncher, so applyFile saves it under Pictures.
 */
package com.brarono.bzduo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.video.BaseRecAdapter;
import com.brarono.bzduo.adapter.video.BaseRecViewHolder;
import com.brarono.bzduo.bean.MediaDetailsInfo;

import app.listener.BackClickListener;
import app.listener.ImageDetailsActionListener;
import app.listener.ImageDetailsDownloadTextListener;
import app.listener.ImageDetailsSaveToAlbumListener;
import app.listener.ImageScrollListener;
import app.overlay.OverlayUtils;
import app.wallpaper.core.launcher.FloatWindowLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen vertical pager of images, the image twin of VideoDetailsActivity: extras "videos"
 * (the list) and "position". The save buttons download the image on screen for the gallery (members only).
 */
public class ImageDetailsActivity extends AppCompatActivity {
    public List<MediaDetailsInfo> videos;
    public int currentPosition;
    public LinearLayoutManager layoutManager;
    public PagerSnapHelper snapHelper;
    public RecyclerView recyclerView;
    public ImageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_image_details);
        recyclerView = findViewById(R.id.rv_page2);
        videos = new ArrayList<>();
        // With no extras at all the list stays empty and the position stays 0. Once extras exist,
        // both keys are expected: a missing "position" cannot be unboxed to int.
        if (getIntent().getExtras() != null) {
            // The raw List cast does not check element types, so an item of the wrong type fails
            // later, at the cast in bindItem.
            videos = (List) getIntent().getExtras().get("videos");
            currentPosition = (int) getIntent().getExtras().get("position");
        }
        snapHelper = new PagerSnapHelper();
        // The snap helper stops each fling on a single item; since each item fills the parent, one
        // image shows per screen.
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new ImageAdapter(this, videos);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ImageScrollListener(this));
        recyclerView.scrollToPosition(currentPosition);
    }

    /**
     * Downloads the image at currentPosition; MainActivity's member check decides whether it is saved
     * to the gallery, as with every other download.
     */
    public void saveImage() {
        // currentPosition must lie inside the list; get throws otherwise.
        MediaDetailsInfo item = videos.get(currentPosition);
        new FloatWindowLauncher(this).launch(item.getId(), item.getImgUrl(), 5, 1);
    }

    /**
     * Builds the image pages; its buttons reach the activity through it.
     */
    public static class ImageAdapter extends BaseRecAdapter {
        public ImageDetailsActivity activity;

        public ImageAdapter(ImageDetailsActivity activity, List<MediaDetailsInfo> dataList) {
            super(dataList);
            this.activity = activity;
        }

        @Override
        public BaseRecViewHolder createItemHolder() {
            // With a null parent the XML root's layout params are not applied, which is why
            // bindItem forces the height to fill the parent.
            return new BaseRecViewHolder(LayoutInflater.from(context).inflate(R.layout.view_image_item, null));
        }

        @Override
        public void bindItem(BaseRecViewHolder holder, Object data, int position) {
            MediaDetailsInfo image = (MediaDetailsInfo) data;
            holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            OverlayUtils.loadImage(context, image.getImgUrl(), holder.itemView.findViewById(R.id.iv_image));
            // New listeners are created on every bind, each holding the adapter and, for the
            // action buttons, the bound item. A recycled page therefore always acts on the item it
            // currently shows.
            holder.itemView.findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
            holder.itemView.findViewById(R.id.iv_download).setOnClickListener(new ImageDetailsActionListener(this, image));
            holder.itemView.findViewById(R.id.tv_source).setOnClickListener(new ImageDetailsDownloadTextListener(this, image));
            holder.itemView.findViewById(R.id.tv_save).setOnClickListener(new ImageDetailsSaveToAlbumListener(this, image));
        }
    }
}
