/*
 * Turns a JSON array response into BarrageInfo objects, one element at a time. An element that
 * fails to parse is logged and skipped, and a null array gives an empty list. The activity
 * argument is not stored, and errors are ignored.
 */
package app.listener;

import com.brarono.bzduo.activity.BecomeVipNewActivity;
import com.brarono.bzduo.bean.BarrageInfo;

import app.net.callback.ApiCallback;
import app.overlay.OverlayUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class BarrageListCallback implements ApiCallback {
    public BarrageListCallback(BecomeVipNewActivity activity) {
    }

    @Override
    public void onSuccess(Object barragelist) {
        // The payload is cast to JSONArray, so a payload of any other type throws
        // ClassCastException here.
        JSONArray array = (JSONArray) barragelist;
        ArrayList<BarrageInfo> barrageInfos = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    BarrageInfo barrageInfo = OverlayUtils.fromJson(array.getJSONObject(i).toString(), BarrageInfo.class);
                    barrageInfos.add(barrageInfo);
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage, String innerCode) {

    }
}
