/*
 * Follows the same path as the download-text listener, but for the save-to-album control. A click
 * goes through the owning ImageAdapter to its activity's saveImage, so both controls end in the
 * same call.
 */
package app.listener;

import android.view.View;

import com.brarono.bzduo.activity.ImageDetailsActivity;
import com.brarono.bzduo.bean.MediaDetailsInfo;

/**
 * Function : 图片详情页下载按钮点击监听
 */
public class ImageDetailsSaveToAlbumListener implements View.OnClickListener {
    public final MediaDetailsInfo info;
    public final ImageDetailsActivity.ImageAdapter owner;

    /**
     * Keeps the owner so the click reaches its activity.
     */
    public ImageDetailsSaveToAlbumListener(ImageDetailsActivity.ImageAdapter owner, MediaDetailsInfo item) {
        this.owner = owner;
        this.info = item;
    }

    /**
     * saveImage takes no argument, so the image saved is whatever the activity has as current.
     */
    public void onClick(View v) {
        owner.activity.saveImage();
    }

}
