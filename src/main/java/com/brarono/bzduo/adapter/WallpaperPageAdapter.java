/*
 * Binds one full-page wallpaper per position of a copied list. A position shows a video player
 * when mediaType is 0 and an image view otherwise, together with a title and a like toggle. The
 * toggle sends the flipped like state through OverlayUtils.sendOperation, with a
 * WallpaperLikeCallback for that position. When the holder at currentPosition binds, it becomes
 * currentHolder, replaces whatever cache held, and starts playing if it is a video. onViewRecycled
 * takes a recycled holder out of cache, so cache no longer points at a holder that now shows
 * another item.
 */
package com.brarono.bzduo.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.brarono.bzduo.R;
import com.brarono.bzduo.activity.WallpaperDetailsActivity;
import com.brarono.bzduo.bean.MediaDetailsInfo;
import com.brarono.bzduo.widget.MyVideoPlayer;

import app.listener.WallpaperLikeCallback;
import app.overlay.OverlayUtils;

import java.util.ArrayList;

/**
 * The pages of WallpaperDetailsActivity: one video (mediaType 0) or image per item, with its title
 * and like button. items is a copy of the list handed in. The page at currentPosition plays when it
 * is bound and becomes currentHolder; cache holds that page by position until another one plays.
 */
public class WallpaperPageAdapter extends RecyclerView.Adapter<WallpaperPageAdapter.ViewHolder> {
    public Activity activity;
    public ArrayList<MediaDetailsInfo> items;
    public int mediaType;
    /**
     * -1 matches no position, so nothing plays on bind until a caller sets a real index.
     */
    public int currentPosition = -1;
    public ViewHolder currentHolder;
    /**
     * Holds at most one entry: it is cleared and refilled each time the current page binds, and
     * emptied when that holder is recycled.
     */
    public SparseArray<ViewHolder> cache = new SparseArray<>();
    public AdapterListener listener;

    public WallpaperPageAdapter(Activity activity, ArrayList<MediaDetailsInfo> items, int mediaType) {
        this.activity = activity;
        // The list is copied, so later changes to the caller's list do not reach this adapter;
        // item count and positions come from this copy.
        this.items = new ArrayList<>(items);
        this.mediaType = mediaType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_wallpaper_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MediaDetailsInfo info = items.get(position);
        holder.title.setText(info.getTitle());
        // The selected state mirrors info.isLike() as of this bind.
        holder.likeWrapper.setSelected(info.isLike());
        holder.likeWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the current flag, so an item with like=true asks to
                // unlike. The position is captured at bind time, so the callback is told which
                // page was tapped.
                OverlayUtils.sendOperation(info.getId(), !info.isLike(), mediaType,
                        new WallpaperLikeCallback((WallpaperDetailsActivity) activity, position));
            }
        });
        // Each bind sets both visibilities, so the layout's defaults never decide which view
        // shows.
        if (mediaType == 0) {
            holder.image.setVisibility(View.GONE);
            holder.player.setVisibility(View.VISIBLE);
            // The cover uses visitUrl while the stream uses movUrl.
            holder.player.setCoverImageUrl(info.getVisitUrl());
            holder.player.setUp(info.getMovUrl(), info.getTitle(), Jzvd.SCREEN_NORMAL);
        } else {
            holder.player.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            OverlayUtils.loadImage(activity, info.getImgUrl(), holder.image);
        }
        // Only the holder bound at currentPosition plays; the other pages are set up but not
        // started.
        if (position == currentPosition) {
            currentHolder = holder;
            // Cleared first so cache keeps only the playing page; binding position 3 as current
            // drops a cached position 2.
            cache.clear();
            cache.put(position, holder);
            if (mediaType == 0) {
                holder.player.startVideo();
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Looked up by holder identity, not by position, because a recycled holder's old position
        // is no longer reliable as a key.
        int index = cache.indexOfValue(holder);
        if (index >= 0) {
            cache.removeAt(index);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface AdapterListener {
    }

    /**
     * Looks up the page's views once, at creation, so binding does no findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public MyVideoPlayer player;
        public ImageView image;
        public TextView title;
        public View likeWrapper;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            player = itemView.findViewById(R.id.videoPlayer);
            image = itemView.findViewById(R.id.mImg);
            title = itemView.findViewById(R.id.txtContent);
            likeWrapper = itemView.findViewById(R.id.like_wrapper);
        }
    }
}
