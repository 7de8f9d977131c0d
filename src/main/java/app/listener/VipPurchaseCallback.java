/*
 * Handles the user-info reply after a VIP purchase. It stores the user, sends two requests without
 * handling their results, then closes the purchase page. Errors are ignored, so the page stays
 * open.
 */
package app.listener;

import app.net.NetApiClient;
import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;
import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.activity.BecomeVipNewActivity;
import com.brarono.bzduo.bean.UserInfo;

import java.util.HashMap;

/**
 * Function : 保存返回的用户信息并向后端上报操作记录，随后关闭页面
 */
public class VipPurchaseCallback implements ApiCallback {
    public final BecomeVipNewActivity activity;

    public VipPurchaseCallback(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    /**
     * The returned user is stored before either report is built, so MyApplication.getAppUserId()
     * below reads the updated user.
     */
    @Override
    public void onSuccess(Object data) {
        UserInfo info = (UserInfo) data;
        MyApplication.setUserInfo(info);

        int status = activity.fromCode;
        // fromCode is sent as the pay type; both callbacks are null, so nothing here reacts to the
        // result.
        OverlayUtils.enqueueRequest(NetApiClient.getApi().addGoPayType(status), null, null);
        // playingMediaId and playingMediaType are static values read as they are now, so the
        // report names whatever media they last held.
        String mediaId = MyApplication.playingMediaId;
        int mediaType = MyApplication.playingMediaType;

        HashMap<String, Object> report = new HashMap<>();
        // The map becomes the JSON body, so each key, including opeartionType, must keep its
        // spelling exactly as written.
        report.put("opeartionType", mediaType);
        report.put("resourcesType", 6);
        report.put("userId", MyApplication.getAppUserId());
        report.put("videoId", mediaId);

        OverlayUtils.enqueueRequest(NetApiClient.getApi().addOperation(OverlayUtils.buildJsonBody(report)), null, null);
        // finish() runs right after the requests are queued and does not wait for either one.
        activity.finish();
    }

    @Override
    public void onError(String code, String msg, String endpoint) {
    }
}
