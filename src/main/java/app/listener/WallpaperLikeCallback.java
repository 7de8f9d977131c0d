/*
 * After a like request succeeds, it flips the like flag of the item at the stored position,
 * updates the like button on the visible page, and redraws that item. Success and failure each
 * show a toast.
 */
package app.listener;

import android.view.View;

import com.brarono.bzduo.R;
import com.brarono.bzduo.activity.WallpaperDetailsActivity;
import com.brarono.bzduo.adapter.WallpaperPageAdapter;

import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;

public class WallpaperLikeCallback implements ApiCallback {
    public final WallpaperDetailsActivity activity;
    public final int position;

    public WallpaperLikeCallback(WallpaperDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        OverlayUtils.showToast(activity, "操作成功！");
        // The flag is flipped locally rather than read from the response, so position must still
        // point to the same item when the reply arrives.
        activity.adapter.items.get(position).setLike(!activity.adapter.items.get(position).isLike());

        WallpaperPageAdapter.ViewHolder viewHolder = activity.adapter.currentHolder;
        if (viewHolder != null) {
            // Only the holder currently on screen is updated here; notifyItemChanged below rebinds
            // the row at position.
            View likeWrapper = viewHolder.rootView.findViewById(R.id.like_wrapper);
            likeWrapper.setSelected(activity.adapter.items.get(position).isLike());
        }


        activity.adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(String errorCode, String errorMessage, String innerCode) {
        OverlayUtils.showToast(activity, "操作失败！");
    }
}
