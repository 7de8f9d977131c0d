/*
 * Records which page of the snapping image list is on screen by writing it to the activity's
 * currentPosition when a scroll comes to rest.
 */
package app.listener;

import androidx.recyclerview.widget.RecyclerView;

import com.brarono.bzduo.activity.ImageDetailsActivity;

/**
 * Function : 图片滚动监听，保存当前位置
 */
public class ImageScrollListener extends RecyclerView.OnScrollListener {
    public final ImageDetailsActivity activity;

    public ImageScrollListener(ImageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // findSnapView returns the view the snap helper has settled on, and its adapter
            // position is the page now shown. Only the idle state is handled, so positions passed
            // during a fling are never stored.
            int position = recyclerView.getChildAdapterPosition(activity.snapHelper.findSnapView(activity.layoutManager));
            activity.currentPosition = position;
        }
    }
}
