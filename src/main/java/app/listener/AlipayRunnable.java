/*
 * Runs an Alipay payment for an order string and passes the result map to the pay activity's
 * payHandler in a message whose what is 1. PayTask.payV2 blocks until payment ends, so
 * PayOrderRunnable starts this runnable on its own thread.
 */
package app.listener;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.svkj.lib_trackz.bean.BuyResultBean;

import java.util.Map;
import java.util.Objects;

public final class AlipayRunnable implements Runnable {

    public final BuyResultTrackListener payHost;
    public final BuyResultBean order;

    public AlipayRunnable(BuyResultTrackListener payHost, BuyResultBean order) {
        this.payHost = payHost;
        this.order = order;
    }

    @Override
    public final void run() {
        BuyResultTrackListener host = payHost;
        BuyResultBean buyResultBean = order;
        Objects.requireNonNull(host);
        System.out.println("订单信息：" + buyResultBean.orderString);
        Map<String, String> result;
        // The true argument lets Alipay show its loading UI while the order is processed.
        result = new PayTask(host.activity).payV2(buyResultBean.orderString, true);
        Log.i("msp", result.toString());
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        host.activity.payHandler.sendMessage(msg);
    }
}
