package app.listener;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.net.ApiResponse;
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
        // Both result and its field a are null-checked before a is cast to ApiResponse. A value of
        // another type throws ClassCastException.
        e.i.b.a.e_2 result = (e.i.b.a.e_2) o;
        if (result != null && result.a != null) {
            ApiResponse response = (ApiResponse) result.a;
        }
    }
}
