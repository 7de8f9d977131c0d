/*
 * Clickable span that checks the phone field, then opens WebViewActivity with type 2 on a portal
 * page. The page URL carries the phone number and package name in its query. The input must be
 * non-empty and exactly 11 characters; otherwise a toast explains the problem and nothing opens.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brarono.bzduo.activity.LoginMobileAfterActivity;
import com.brarono.bzduo.activity.WebViewActivity;

import app.overlay.OverlayUtils;

//wapweb事件
public class PhoneWebSpan extends ClickableSpan {

    public final LoginMobileAfterActivity activity;

    public PhoneWebSpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        //手机号验证
        if (TextUtils.isEmpty(activity.et_phone.getText().toString())) {
            OverlayUtils.showToast(activity, "请填写手机号！");
            return;
        }
        // Only the length is checked, so any 11 characters pass, and a twelve-character entry is
        // rejected.
        if (activity.et_phone.getText().toString().length() != 11) {
            OverlayUtils.showToast(activity, "手机号码有误！");
            return;
        }
        String url = "https://m.portal.example/LDXDRZL/#/?phone=" + activity.et_phone.getText().toString() + "&packageName=" + "com.brarono.bzduo";
        // The screen is started from activityContext, and the URL goes in the "url" extra.
        activity.activityContext.startActivity(new Intent(activity.activityContext, WebViewActivity.class)
                .putExtra("type", 2)
                .putExtra("url", url));
    }
}
