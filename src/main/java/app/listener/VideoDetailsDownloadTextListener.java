/*
 * On the video page's download click, looks up the current video and then calls the activity's
 * storage permission check. Whatever follows the check is decided inside the activity.
 */
package app.listener;

import android.view.View;

import com.brarono.bzduo.activity.VideoDetailsActivity;
import com.brarono.bzduo.bean.MediaDetailsInfo;

/**
 * Function : 视频详情页点击监听，检查存储权限
 */
public class VideoDetailsDownloadTextListener implements View.OnClickListener {
    public final VideoDetailsActivity activity;

    public VideoDetailsDownloadTextListener(VideoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // currentPosition must be a valid index into videos or get() throws. VideoScrollListener
        // keeps it current.
        MediaDetailsInfo item = activity.videos.get(activity.currentPosition);
        activity.checkStoragePermissions();
    }
}
