/*
 * Receives the membership plan list for the newer VIP screen and removes a plan of type "5". It
 * appends the remaining plans to the activity's list, then resets the adapter to that list with
 * the first plan selected. Failures are only logged under the "ADSDK" tag.
 */
package app.listener;

import android.util.Log;

import com.brarono.bzduo.activity.BecomeVipNewActivity;
import com.svkj.lib_trackz.bean.MemberBean;
import com.svkj.lib_trackz.callback.OnTrackListener;

import app.overlay.OverlayUtils;

import java.util.List;

public class MemberListCallback implements OnTrackListener {
    public final BecomeVipNewActivity activity;

    public MemberListCallback(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errMsg) {
        String TAG = "ADSDK";
        StringBuilder builder = (new StringBuilder()).append("请求会员套餐列表 failure:");
        Log.e(TAG, builder.append(errMsg).toString());
    }

    @Override
    public void onSuccess(Object payload) {
        final List<MemberBean> memberList = (List<MemberBean>) payload;
        String TAG = "ADSDK";
        StringBuilder builder = (new StringBuilder()).append("请求会员套餐列表 success");
        Log.d(TAG, builder.append(OverlayUtils.toJson(memberList)).toString());
        if (memberList != null)
            for (int i = 0; i < memberList.size(); i++) {

                // Only the first plan with memberType "5" is removed. The loop breaks right after,
                // so the index is never used again on the shifted list.
                if ("5".equals(memberList.get(i).memberType)) {
                    memberList.remove(i);
                    break;
                }
            }

        // Plans are appended to the existing list, so a repeated response adds to it; a null
        // list adds none.
        if (memberList != null)
            activity.memberList.addAll(memberList);
        // These steps run even when the payload was null. The selection goes back to position 0
        // and the price view is refreshed after every response.
        activity.adapter.setNewData(activity.memberList);
        activity.adapter.selectedPosition = 0;
        activity.adapter.notifyDataSetChanged();
        activity.updatePriceView();

    }
}
