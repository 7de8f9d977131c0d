/*
 * Keeps a single video playing in a snapping list. When a scroll settles on a different row, it
 * stops every player, starts the player of the settled row and records that row's position on the
 * activity.
 */
package app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.brarono.bzduo.activity.VideoDetailsActivity;

/**
 * Function : 视频滚动监听，切换条目时重置播放
 */
public class VideoScrollListener extends RecyclerView.OnScrollListener {
    public final VideoDetailsActivity activity;

    public VideoScrollListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The snap view is the row the snap helper settled on, and its adapter position shows
            // whether the page changed.
            View snapView = activity.snapHelper.findSnapView(activity.layoutManager);
            int position = recyclerView.getChildAdapterPosition(snapView);
            if (activity.currentPosition != position) {//显示下一条数据
                // Jzvd.releaseAllVideos() runs before the new row's player.startVideo(). Keep that order.
                Jzvd.releaseAllVideos();
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(snapView);
                // Holders of any other type are skipped, so settling on a non-video row leaves
                // nothing playing.
                if (holder != null && holder instanceof VideoDetailsActivity.VideoViewHolder) {
                    VideoDetailsActivity.VideoViewHolder videoHolder = (VideoDetailsActivity.VideoViewHolder) holder;
                    videoHolder.player.startVideo();
                }
            }
            // The position is stored even when it has not changed, so settling on the same row
            // does not restart its video.
            activity.currentPosition = position;
        }
    }
}
