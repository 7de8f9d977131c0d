/*
 * Phone-number login screen: the user types a mobile number and then, depending on the app
 * config's province status, either asks for an SMS code and submits it to the server or passes the
 * number to a WebPayDialog. onCreate hides the action bar, binds the views through ButterKnife and
 * builds a 90-second countdown. clickGetVerifyCode starts that countdown once a code request
 * succeeds, and onDestroy cancels it. onCreate also turns fixed phrases of the tip text into
 * coloured, clickable spans. The verify-code row is visible only when province status is 2, the
 * same value that picks clickCommit's branch.
 */
package com.brarono.bzduo.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.bzduo.R;

import app.listener.DialPhoneSpan;
import app.listener.LoginAgreementSpan;
import app.listener.LoginMobileCallback;
import app.listener.NoOpLoginSpan;
import app.listener.PhoneWebSpan;
import app.listener.PrivacyPolicySpan;
import app.listener.UserAgreementSpan;
import app.listener.UserInfoCallback;
import app.overlay.OverlayUtils;
import app.dialog.WebPayDialog;
import app.net.NetApiClient;
import app.net.callback.ApiCallback;
import app.login.AppHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入手机号登录页
 */
public class LoginMobileAfterActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and used only to read the span colours.
     */
    public Context activityContext;

    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.rl_verifyCode)
    public RelativeLayout rl_verifyCode;
    @BindView(R.id.et_verifyCode)
    public EditText et_verifyCode;
    @BindView(R.id.img_clearVerifyCode)
    public ImageView img_clearVerifyCode;
    @BindView(R.id.tv_getVerifyCode)
    public TextView tv_getVerifyCode;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;

    /**
     * Created in onCreate before any click can arrive, started only by a successful code request,
     * and cancelled in onDestroy.
     */
    public CountDownTimer verifyCountDownTimer;

    @OnClick(R.id.img_close)
    public void clickClose(View v) {
        finish();
    }

    /**
     * 点击清除验证码内容
     */
    @OnClick(R.id.img_clearVerifyCode)
    public void clickCancelVerify(View v) {
        et_verifyCode.setText("");
    }

    /**
     * 点击提交
     */
    @OnClick(R.id.btn_commit)
    public void clickCommit(View v) {
        // The empty case is reported first; after that only the length is checked, so any
        // 11-character text passes and, for example, 10 or 12 digits are refused.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            OverlayUtils.showToast(this, "请填写手机号！");
            return;
        }
        if (et_phone.getText().toString().length() != 11) {
            OverlayUtils.showToast(this, "手机号码有误！");
            return;
        }

        // Read again at click time: status 2 sends the typed code to the server check with
        // LoginMobileCallback as the result handler; any other value skips the code field and
        // hands the phone number to a WebPayDialog.
        if (AppHelper.getAppConfig(this).getProvinceStatus() == 2) {
            if (TextUtils.isEmpty(et_phone.getText().toString())) {
                OverlayUtils.showToast(this, "请输入手机号！");
            } else if (TextUtils.isEmpty(et_verifyCode.getText().toString())) {
                OverlayUtils.showToast(this, "请输入验证码！");
            } else {
                String verifyCode = et_verifyCode.getText().toString();

                // Only the code goes into this request; the phone number is not part of it.
                OverlayUtils.enqueueRequest(NetApiClient.getApi().checkVerificationCode(verifyCode), new LoginMobileCallback(this), null);
            }
        } else {
            WebPayDialog webPayDialog = new WebPayDialog(this, et_phone.getText().toString());
            webPayDialog.resultListener = new PayCallback(this);
        }
    }

    /**
     * WebPayDialog 的结果监听，页面结果出来后关闭本页
     */
    public static class PayCallback implements WebPayDialog.ResultListener {
        /**
         * The activity that created this listener, passed in by clickCommit.
         */
        public final LoginMobileAfterActivity outer;

        public PayCallback(LoginMobileAfterActivity outer) {
            this.outer = outer;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running countdown would go on updating this closed screen.
        verifyCountDownTimer.cancel();
    }

    /**
     * 点击获取验证码
     */
    @OnClick(R.id.tv_getVerifyCode)
    public void clickGetVerifyCode(View v) {
        // Unlike clickCommit, only emptiness is checked here, so a number of any length is sent to
        // the server.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            OverlayUtils.showToast(this, "请输入手机号！");
            return;
        }

        final String mobile = et_phone.getText().toString();

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(Object response) {
                // 开启倒计时
                if (verifyCountDownTimer != null) {
                    // The first tick disables the button, so another request cannot be made until
                    // onFinish enables it again.
                    verifyCountDownTimer.start();
                }
            }

            @Override
            public void onError(String code, String msg, String response) {
                // Appending "" turns a null message into the text "null" instead of passing null
                // to the toast.
                OverlayUtils.showToast(LoginMobileAfterActivity.this, msg + "");
            }
        };

        // Queued through OverlayUtils; success or failure comes back to apiCallback above.
        OverlayUtils.enqueueRequest(NetApiClient.getApi().getVerificationCode(mobile), apiCallback, null);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Together with the transparent status bar, this lets the layout draw under the status
        // bar, edge to edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_login_mobile);
        // Must follow setContentView, since the fields are looked up in the inflated layout; every
        // bound field is null before this call.
        ButterKnife.bind(this);

        activityContext = this;

        // 验证码倒计时
        verifyCountDownTimer = new CountDownTimer(90000, 1000) {

            @Override
            public void onTick(long l) {// l 为剩余毫秒数
                tv_getVerifyCode.setEnabled(false);
                // Integer division drops the fraction: with 45300 ms left the button reads "45秒",
                // and the first tick shows about 90.
                tv_getVerifyCode.setText((l / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                // Ends the lock so the user can ask for a new code.
                tv_getVerifyCode.setEnabled(true);
                tv_getVerifyCode.setText("获取验证码");
            }
        };

        // 当输入内容时，显示清除输入按钮
        et_verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hidden for empty text, so the clear icon appears with the first typed character
                // and vanishes when the field is emptied, including through clickCancelVerify.
                img_clearVerifyCode.setVisibility(TextUtils.isEmpty(et_verifyCode.getText().toString()) ? View.GONE : View.VISIBLE);

            }
        });


        // Decided once on entry; only status 2 shows the code row.
        if (AppHelper.getAppConfig(this).getProvinceStatus() == 2) {
            rl_verifyCode.setVisibility(View.VISIBLE);
        } else {
            rl_verifyCode.setVisibility(View.GONE);
        }

        // The layout's tip text holds the literal words "app_name" and "service_phone"; they are
        // replaced first so that every span offset found below refers to the final text.
        String servicePhone = getResources().getString(R.string.service_phone);// 客服电话

        // 替换提示文字中的占位符
        String tips = tv_tip.getText().toString()
                .replace("app_name", getResources().getString(R.string.app_name))
                .replace("service_phone", servicePhone);
        // 文字变色
        SpannableString spannableString = new SpannableString(tips);
        // 截取文字中需要变色的文字，进行变色
        Matcher userAgreementMatcher = Pattern.compile("《服务协议》").matcher(tips);
        // One SpannableString is shared by all six loops, so each match adds a click span and a
        // colour span over the same range, and tv_tip is reset to the growing string each time;
        // LinkMovementMethod is what lets the click spans receive taps.
        while (userAgreementMatcher.find()) {
            spannableString.setSpan(new UserAgreementSpan(this), userAgreementMatcher.start(), userAgreementMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.home_color_blue)),
                    userAgreementMatcher.start(), userAgreementMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }

        Matcher privacyPolicyMatcher = Pattern.compile("《隐私政策》").matcher(tips);
        while (privacyPolicyMatcher.find()) {
            spannableString.setSpan(new PrivacyPolicySpan(this), privacyPolicyMatcher.start(), privacyPolicyMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.home_color_blue)),
                    privacyPolicyMatcher.start(), privacyPolicyMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // This loop sets no movement method; taps reach this span through the one set by any other
        // loop that matched.
        Matcher numberMatcher = Pattern.compile("6元/月").matcher(tips);
        while (numberMatcher.find()) {
            spannableString.setSpan(new NoOpLoginSpan(this), numberMatcher.start(), numberMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.home_color_red)),
                    numberMatcher.start(), numberMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
        }

        // The app name is compiled as a regular expression, so its characters are read with regex
        // meaning; plain letters and CJK characters match themselves.
        Matcher rightsMatcher = Pattern.compile(getResources().getString(R.string.app_name) + "权益").matcher(tips);
        while (rightsMatcher.find()) {
            spannableString.setSpan(new LoginAgreementSpan(this), rightsMatcher.start(), rightsMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.home_color_red)),
                    rightsMatcher.start(), rightsMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The same applies to the service phone string; digits and hyphens match themselves.
        Matcher phoneMatcher = Pattern.compile(servicePhone).matcher(tips);
        while (phoneMatcher.find()) {
            // DialPhoneSpan gets the number itself, not just the matched range.
            spannableString.setSpan(new DialPhoneSpan(this, servicePhone), phoneMatcher.start(), phoneMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.home_color_red)),
                    phoneMatcher.start(), phoneMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }

        Matcher webMatcher = Pattern.compile("热门铃声").matcher(tips);
        while (webMatcher.find()) {
            spannableString.setSpan(new PhoneWebSpan(this), webMatcher.start(), webMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(activityContext.getResources().getColor(R.color.home_color_red)),
                    webMatcher.start(), webMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_tip.setText(spannableString);
            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Runs after the code row's visibility was decided, so that decision used the config as it
        // stood on entry; clickCommit reads the config again when tapped.
        AppHelper.updateAppConfig(this);
        OverlayUtils.fetchTrackInfo(new UserInfoCallback(this));


    }
}
