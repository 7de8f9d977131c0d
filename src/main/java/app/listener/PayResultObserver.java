package app.listener;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.net.ApiResponse;
import lib.arch.ResourceResult;
import com.brarono.bzduo.activity.PayActivity;

/**
 * Function : 支付页数据监听
 */
public class PayResultObserver implements Observer {
    public final PayActivity activity;

    public PayResultObserver(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        // Both result and its field data are null-checked before data is cast to ApiResponse. A value of
        // another type throws ClassCastException.
        ResourceResult result = (ResourceResult) o;
        if (result != null && result.data != null) {
            ApiResponse response = (ApiResponse) result.data;
        }
    }
}
