/*
 * Exercises sign-in and membership purchase against StubServer: one-click login, phone and
 * SMS-code login, the package page and its payment answers, and some login and payment callbacks
 * called by hand with made-up answers. setUp has TrackManager delete its stored info and waits for
 * the success callback, then clears MyApplication's user and the cached appConfigInfo preference,
 * so each test begins as a new visitor with no config. provinceStatus writes that preference
 * again, so it must run after setUp and before the page that reads it is built. Toasts, started
 * activities and EventBus posts are the test's evidence of each outcome.
 */
package com.brarono.bzduo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.brarono.bzduo.AppTestSupport.boundUser;
import static com.brarono.bzduo.AppTestSupport.next;
import static com.brarono.bzduo.AppTestSupport.openMineTab;
import static com.brarono.bzduo.AppTestSupport.start;
import static com.brarono.bzduo.AppTestSupport.tap;
import static com.brarono.bzduo.AppTestSupport.toast;
import static com.brarono.bzduo.AppTestSupport.waitFor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brarono.bzduo.activity.BecomeVipNewActivity;
import com.brarono.bzduo.activity.LoginActivity;
import com.brarono.bzduo.activity.LoginByWxActivity;
import com.brarono.bzduo.activity.LoginMobileAfterActivity;
import com.brarono.bzduo.activity.PayActivity;
import com.brarono.bzduo.bean.EB_UpdateUserInfo;
import com.brarono.bzduo.bean.LoginBean;
import com.brarono.bzduo.fragment.MineFragment;
import com.brarono.bzduo.wxapi.WXPayEntryActivity;
import com.svkj.lib_trackz.TrackManager;
import com.svkj.lib_trackz.callback.OnTrackListener;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.dialog.WebPayDialog;
import app.listener.LoginObserver;
import app.listener.MemberListCallback;
import app.login.AppHelper;
import app.net.ApiResponse;
import app.net.NetApiClient;
import app.net.WxLoginTrackListener;
import app.net.callback.ApiCallback;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginVipTest {
    static final String PHONE = "13800001234";

    Context context;

    @Before
    public void setUp() {
        StubServer.start();
        context = ApplicationProvider.getApplicationContext();
        // a new visitor on the device, nothing cached in the app
        final boolean[] done = {false};
        // done is a one-element array because the anonymous listener can only write through an
        // effectively final variable; onFailure leaves it false, so the wait below only passes on
        // success.
        TrackManager.getInstance().delInfo(new OnTrackListener() {
            @Override public void onSuccess(Object o) { done[0] = true; }
            @Override public void onFailure(String s) { }
        });
        waitFor(() -> done[0]);
        MyApplication.setUserInfo(null);
        // commit writes synchronously, so the removed config is gone before any activity of the
        // test reads the preferences.
        AppHelper.prefs(context).edit().remove("appConfigInfo").commit();
    }

    /** A code the server sends to this phone, asked for through the app's API (the text message holds it). */
    static String codeSentTo(String phone) throws Exception {
        // The stub server's reply to the code request carries the code as the last four characters
        // of its message; a message shorter than four characters would make substring throw.
        String message = new JSONObject(NetApiClient.getApi().getVerificationCode(phone).execute().body().string()).getString("message");
        return message.substring(message.length() - 4);
    }

    void provinceStatus(String status) {
        // Stores a config JSON holding only provinceStatus as a string, the value
        // phoneAndSmsCodeLogin sets before building the page.
        AppHelper.prefs(context).edit().putString("appConfigInfo", "{\"provinceStatus\":\"" + status + "\"}").commit();
    }

    LoginMobileAfterActivity phoneLoginPage() {
        LoginMobileAfterActivity page = Robolectric.buildActivity(LoginMobileAfterActivity.class).setup().get();
        // Returns only once MyApplication has a user; setUp cleared it, so this waits for the user
        // the page's start loads.
        waitFor(() -> MyApplication.getUserInfo() != null);
        return page;
    }

    @Test
    public void oneClickLoginSignsTheVisitorInAndRefreshesTheMineTab() {
        MainActivity main = openMineTab();
        MineFragment mine = (MineFragment) main.currentFragment;
        // The visitor user must exist on the Mine tab; the loop after this drains the activities
        // started while opening it, so next() below sees only the login page.
        assertTrue(MyApplication.getUserInfo().isVisitor());
        while (shadowOf(main).getNextStartedActivity() != null) ;

        tap(mine.tv_nickName);
        Intent intent = next(main, LoginByWxActivity.class);
        LoginByWxActivity login = Robolectric.buildActivity(LoginByWxActivity.class, intent).setup().get();
        tap(login.findViewById(R.id.btn_login));
        // A successful one-click login finishes the page, then a token, a non-visitor user and a
        // stored token must all be present.
        waitFor(login::isFinishing);

        assertNotNull(login.token);
        assertFalse(MyApplication.getUserInfo().isVisitor());
        assertNotNull(AppHelper.prefs(context).getString("token", null));
        // The nickname changing shows the already open Mine tab was refreshed after login.
        waitFor(() -> "微信用户".equals(mine.tv_nickName.getText().toString()));
    }

    @Test
    public void agreementLinksOfTheOneClickPageOpenTheirPages() {
        LoginByWxActivity login = Robolectric.buildActivity(LoginByWxActivity.class).setup().get();
        TextView tip = login.findViewById(R.id.tv_tip);
        android.text.Spanned text = (android.text.Spanned) tip.getText();
        // The tip text holds exactly two clickable spans; each click starts a web page whose
        // "type" extra is 0 for the span shown as the user agreement and 1 for the other.
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        assertEquals(2, links.length);
        for (android.text.style.ClickableSpan link : links) {
            link.onClick(tip);
            Intent web = shadowOf(login).getNextStartedActivity();
            String shown = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertEquals(shown.equals("《用户协议》") ? 0 : 1, web.getIntExtra("type", -1));
        }
    }

    @Test
    public void phoneAndSmsCodeLogin() throws Exception {
        provinceStatus("2");
        LoginMobileAfterActivity page = phoneLoginPage();
        assertEquals(View.VISIBLE, page.rl_verifyCode.getVisibility());

        // another length: the server refuses the code, the page refuses to log in
        page.et_phone.setText("1380000123");
        // A ten-digit number: the server refuses to send a code, and the commit button refuses
        // locally with its own toast.
        tap(page.tv_getVerifyCode);
        waitFor(() -> "手机号格式不正确".equals(toast()));
        tap(page.findViewById(R.id.btn_commit));
        assertEquals("手机号码有误！", toast());

        page.et_phone.setText(PHONE);
        tap(page.tv_getVerifyCode);
        // With a valid number the button turns into a countdown ending in the seconds character
        // and is disabled while it runs.
        waitFor(() -> page.tv_getVerifyCode.getText().toString().endsWith("秒"));
        assertFalse(page.tv_getVerifyCode.isEnabled());
        // Asks the server through the API for the code it sends to this phone, as the page's
        // request did.
        String code = codeSentTo(PHONE);

        page.et_verifyCode.setText("1");
        // The clear icon empties the code field; a wrong code then gets the server's error toast.
        tap(page.img_clearVerifyCode);
        assertEquals("", page.et_verifyCode.getText().toString());
        page.et_verifyCode.setText("1");
        tap(page.findViewById(R.id.btn_commit));
        waitFor(() -> "验证码错误".equals(toast()));

        // The user is cleared first so the wait below only passes once the correct code has logged
        // in; an unchanged toast count shows success adds no toast.
        MyApplication.setUserInfo(null);
        int toasts = ShadowToast.shownToastCount();
        page.et_verifyCode.setText(code);
        tap(page.findViewById(R.id.btn_commit));
        waitFor(() -> MyApplication.getUserInfo() != null);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(page.isFinishing()); // not a member: the page stays for the purchase
    }

    @Test
    public void vipPageListsThePackagesAndAnAlipayPurchaseEndsUnpaid() {
        BecomeVipNewActivity vip = Robolectric.buildActivity(BecomeVipNewActivity.class,
                new Intent(context, BecomeVipNewActivity.class).putExtra("fromCode", 2)).setup().get();
        // Packages arrive from the server after the page starts.
        waitFor(() -> vip.adapter.data.size() > 0);
        assertEquals(4, vip.adapter.data.size()); // the trial package (type 5) is not offered

        RecyclerView list = vip.recyclerView;
        // Measuring at exactly 1080 wide and at most 1920 high, then laying out, gives the
        // RecyclerView child views that getChildAt can return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        View first = list.getChildAt(0);
        assertEquals("月度会员", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("18.0", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("原价￥30.0", ((TextView) first.findViewById(R.id.tv_original)).getText().toString());
        // The first package is selected by default and its price is shown in the page's total.
        assertEquals(View.VISIBLE, first.findViewById(R.id.bg_selected).getVisibility());
        assertEquals("18.0", vip.tv_price.getText().toString());

        tap(list.getChildAt(3)); // the lifetime package shows its discount
        assertEquals("128.0", vip.tv_price.getText().toString());
        assertEquals(View.VISIBLE, vip.rl_discount.getVisibility());

        // Choosing aliPayButton deselects wxPayButton; buying then ends with the failure toast and
        // the page stays open.
        tap(vip.aliPayButton);
        assertTrue(vip.aliPayButton.isSelected());
        assertFalse(vip.wxPayButton.isSelected());
        tap(vip.findViewById(R.id.ll_buy));
        waitFor(() -> "支付失败".equals(toast()));
        assertFalse(vip.isFinishing());

        // a package answer without a list adds none
        new MemberListCallback(vip).onSuccess(null);
        // A null answer leaves the four packages in place.
        assertEquals(4, vip.adapter.data.size());
    }

    @Test
    public void failedWeChatLoginIsToldToTheCaller() {
        String[] error = new String[1];
        // The raw HashMap is passed unchanged; onFailure's text must reach the callback's onError
        // as its message argument.
        new WxLoginTrackListener(new HashMap(), new ApiCallback() {
            @Override public void onSuccess(Object o) { }
            @Override public void onError(String code, String message, String content) { error[0] = message; }
        }).onFailure("登录失败");
        assertEquals("登录失败", error[0]);
    }

    @Test
    public void weChatPayAnswerReachesThePackagePage() {
        boundUser();
        BecomeVipNewActivity vip = Robolectric.buildActivity(BecomeVipNewActivity.class).setup().get();
        // what WeChat sends back after the user left its pay page
        PayResp resp = new PayResp();
        // A cancelled PayResp is packed into the bundle that MMessageActV2.send puts into the
        // Intent aimed at WXPayEntryActivity, which the test captures from the package page.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = context.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.content = "weixin://sendresp";
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        MMessageActV2.send(vip, answer);
        // The captured Intent gets the "wx_token_key" extra before WXPayEntryActivity is started
        // from it.
        Intent intent = shadowOf(vip).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        WXPayEntryActivity entry = start(intent);
        // A cancelled payment closes the entry screen with the failure toast and does not set
        // member status "1".
        assertTrue(entry.isFinishing());
        assertEquals("支付失败", toast());
        assertNotEquals("1", MyApplication.getUserInfo().getMemberStatus());
    }

    public static class UpdateCounter {
        int count;

        @Subscribe
        public void on(EB_UpdateUserInfo event) {
            count++;
        }
    }

    @Test
    public void payPageSuccessRefreshesTheUserAndClosesThePage() {
        LoginMobileAfterActivity page = phoneLoginPage();
        page.et_phone.setText(PHONE);
        // With only the phone filled in, commit opens a dialog holding the pay WebView.
        tap(page.findViewById(R.id.btn_commit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView webView = dialog.findViewById(R.id.webView);
        // The pay WebView must never load mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        // The object the page's script reaches as "android" is the dialog's JsBridge; calling
        // notifyPayResult here does what a script call would.
        WebPayDialog.JsBridge bridge = (WebPayDialog.JsBridge) shadowOf(webView).getJavascriptInterface("android");

        UpdateCounter counter = new UpdateCounter();
        EventBus.getDefault().register(counter);
        try {
            // Result 0 must post at least one user update, show the success toast and close the
            // login page; the counter is unregistered in finally, as the download test does.
            bridge.notifyPayResult(0);
            assertTrue(counter.count > 0);
            assertEquals("开通成功！", toast());
            assertTrue(page.isFinishing());
        } finally {
            EventBus.getDefault().unregister(counter);
        }
    }

    @Test
    public void deviceLoginKeepsTheLoginInfoOnlyForThePayPage() {
        // With needPay set, a successful login starts PayActivity and leaves the same loginInfo
        // object in place; without it nothing is started, loginInfo becomes null and the page
        // finishes.
        LoginBean info = new LoginBean();
        MyApplication.loginInfo = info;
        LoginActivity pay = Robolectric.buildActivity(LoginActivity.class,
                new Intent(context, LoginActivity.class).putExtra("needPay", true)).setup().get();
        new LoginObserver(pay).onSuccess(new ApiResponse<>());
        next(pay, PayActivity.class);
        assertEquals(info, MyApplication.loginInfo);

        LoginActivity plain = Robolectric.buildActivity(LoginActivity.class).setup().get();
        new LoginObserver(plain).onSuccess(new ApiResponse<>());
        assertNull(shadowOf(plain).getNextStartedActivity());
        assertNull(MyApplication.loginInfo);
        assertTrue(plain.isFinishing());
    }
}
