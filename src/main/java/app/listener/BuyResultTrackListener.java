/*
 * Receives a purchase result from the tracking library and passes it to a PayOrderRunnable through
 * runOnUiThread, so the result is handled on the main thread whatever thread delivers the
 * callback.
 */
package app.listener;

import com.brarono.bzduo.activity.BecomeVipNewActivity;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.svkj.lib_trackz.callback.OnTrackListener;

/**
 * Function : 购买结果监听，在主线程处理购买结果
 */
public class BuyResultTrackListener implements OnTrackListener {
    public final BecomeVipNewActivity activity;

    public BuyResultTrackListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // The payload is cast without a check; any other type throws ClassCastException.
        BuyResultBean resultBean = (BuyResultBean) o;
        activity.runOnUiThread(new PayOrderRunnable(this, resultBean));
    }

    /**
     * Failures post nothing, so the screen does not change.
     */
    @Override
    public void onFailure(String s) {
    }
}
