/*
 * Turns a server order into a payment. For pay type 0 it fills a WeChat PayReq from the order's
 * fields and sends it through the app-wide WeChat API; for pay type 1 it starts AlipayRunnable on
 * a new thread. A null order shows an order-creation failure toast, and any other pay type does
 * nothing.
 */
package app.listener;

import com.brarono.bzduo.MyApplication;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

import app.overlay.OverlayUtils;

public final class PayOrderRunnable implements Runnable {

    public final BuyResultTrackListener payHost;
    public final BuyResultBean order;

    public PayOrderRunnable(BuyResultTrackListener payHost, BuyResultBean order) {
        this.payHost = payHost;
        this.order = order;
    }

    @Override
    public final void run() {
        BuyResultTrackListener host = payHost;
        BuyResultBean result = order;
        // A null order means no order was produced, so only the failure toast is shown.
        if (result == null)
            OverlayUtils.showToast(host.activity, "生成订单失败");
        else {
            int payType = host.activity.payType;
            //微信支付
            if (payType == 0) {
                PayReq req = new PayReq();
                req.appId = result.appId;
                req.partnerId = result.partnerId;
                req.prepayId = result.prepayId;
                req.nonceStr = result.nonceStr;
                req.timeStamp = result.timestamp;
                req.packageValue = result.packageStr;
                req.sign = result.sign;
                // extData is a fixed string that WeChat returns with its payment response.
                req.extData = "app data";
                MyApplication.wxApi.sendReq(req);
            } else if (payType == 1) {//支付宝支付
                // A separate thread is used because PayTask.payV2 blocks until payment ends.
                new Thread(new AlipayRunnable(host, result)).start();
            }
        }
    }
}
