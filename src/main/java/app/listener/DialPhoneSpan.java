/*
 * Clickable text span that opens the phone dialer with the given number filled in. ACTION_DIAL
 * only fills the dialer, so no call permission is needed and the user still has to press call.
 */
package app.listener;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brarono.bzduo.activity.LoginMobileAfterActivity;

//点击电话事件
public class DialPhoneSpan extends ClickableSpan {

    public final LoginMobileAfterActivity activity;
    public final String phone;

    public DialPhoneSpan(LoginMobileAfterActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View widget) {

        Intent intent = new Intent(Intent.ACTION_DIAL);

        Uri data = Uri.parse("tel:" + phone);

        intent.setData(data);

        activity.startActivity(intent);

    }
}
