/*
 * Handles a click on the download control of an image-details page by calling the owning
 * activity's saveImage.
 */
package app.listener;

import android.view.View;

import com.brarono.bzduo.activity.ImageDetailsActivity;
import com.brarono.bzduo.bean.MediaDetailsInfo;

/**
 * Function : 图片详情页下载按钮点击监听
 */
public class ImageDetailsActionListener implements View.OnClickListener {
    /**
     * The item this row was built for, kept with the listener.
     */
    public final MediaDetailsInfo info;
    public final ImageDetailsActivity.ImageAdapter owner;

    public ImageDetailsActionListener(ImageDetailsActivity.ImageAdapter owner, MediaDetailsInfo item) {
        this.owner = owner;
        this.info = item;
    }

    public void onClick(View v) {
        owner.activity.saveImage();
    }

}
