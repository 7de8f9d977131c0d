/*
 * Callback for the clear-data dialog: the positive button asks TrackManager to delete the stored
 * info and chains ClearInfoTrackListener to refresh the user afterwards. The negative button does
 * nothing.
 */
package app.listener;

import app.dialog.TwoButtonDialog;
import com.brarono.bzduo.activity.SettingActivity;
import com.svkj.lib_trackz.TrackManager;

/**
 * Function : 清除本地数据监听
 */
public class ClearDataListener implements TwoButtonDialog.ButtonCallback {
    public final SettingActivity activity;

    public ClearDataListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        TrackManager.getInstance().delInfo(new ClearInfoTrackListener(activity));
    }

    @Override
    public void onNegative() {
    }
}
