/*
 * Shows the item's title as a toast using the VideoAdapter's context. The item is fixed when the
 * listener is built, so a rebound row needs a new listener to show the new title.
 */
package app.listener;

import android.view.View;

import com.brarono.bzduo.activity.VideoDetailsActivity;
import com.brarono.bzduo.bean.MediaDetailsInfo;

import app.overlay.OverlayUtils;

/**
 * Function : 视频详情页点击视频信息，提示视频标题
 */
public class ItemClickListener implements View.OnClickListener {
    public final VideoDetailsActivity.VideoAdapter adapter;
    public final MediaDetailsInfo info;

    public ItemClickListener(VideoDetailsActivity.VideoAdapter adapter, MediaDetailsInfo item) {
        this.adapter = adapter;
        this.info = item;
    }

    @Override
    public void onClick(View v) {
        OverlayUtils.showToast(adapter.context, info.getTitle());
    }
}
