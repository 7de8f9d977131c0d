/*
 * Toggles whichever Jzvd player is current, not one tied to the adapter. A playing player is
 * paused; any other state, or no current player, leads to resume.
 */
package app.listener;

import android.view.View;

import cn.jzvd.Jzvd;

import com.brarono.bzduo.activity.VideoDetailsActivity;

/**
 * Function : 视频详情页点击视频区域，暂停或继续播放
 */
public class PlayClickListener implements View.OnClickListener {
    public final VideoDetailsActivity.VideoAdapter adapter;

    public PlayClickListener(VideoDetailsActivity.VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The null check comes first, so a click with no current player goes to the resume branch.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == Jzvd.STATE_PLAYING) {
            Jzvd.goOnPlayOnPause();
        } else {
            Jzvd.goOnPlayOnResume();
        }
    }
}
