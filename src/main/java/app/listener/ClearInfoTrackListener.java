/*
 * Second step of clearing local data: once the tracking library reports that the deletion worked,
 * it fetches user info again, and UserInfoRefreshCallback stores it and reopens login. A failure
 * does nothing.
 */
package app.listener;

import app.overlay.OverlayUtils;
import com.brarono.bzduo.activity.SettingActivity;
import com.svkj.lib_trackz.callback.OnTrackListener;

/**
 * Function : 清除本地数据回调
 */
public class ClearInfoTrackListener implements OnTrackListener {
    public final SettingActivity activity;

    public ClearInfoTrackListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        OverlayUtils.fetchTrackInfo(new UserInfoRefreshCallback(activity));
    }

    @Override
    public void onFailure(String s) {
    }
}
