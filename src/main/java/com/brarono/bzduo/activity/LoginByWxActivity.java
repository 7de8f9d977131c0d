/*
 * Runs the one-tap phone-number login page of the Umeng verify SDK. onCreate lays the page out
 * under a transparent status bar and gets the SDK helper with TokenResultListener. It adds an
 * extra "other way" text view to the SDK's page and starts preparing that page with
 * PreLoginListener. The login button then calls clickLogin, whose token result goes to
 * TokenResultListener, and loginByWxCode passes a code to OverlayUtils, with WxLoginCallback
 * getting the outcome.
 */
package com.brarono.bzduo.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.brarono.bzduo.R;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;

import app.listener.LoginCustomViewListener;
import app.listener.PreLoginListener;
import app.listener.TokenResultListener;
import app.listener.WxLoginCallback;
import app.listener.WxPrivacyPolicySpan;
import app.listener.WxUserAgreementSpan;
import app.overlay.OverlayUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本机号码一键登录页
 */
public class LoginByWxActivity extends AppCompatActivity {
    public static final String TAG = "LoginByWxActivity";

    public Context context;
    public ProgressDialog progressDialog;
    public UMVerifyHelper verifyHelper;
    public String token;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out behind the status bar; with the transparent colour set next, the page's
        // own background shows there.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // The action bar is hidden; the page has its own close button, img_close.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_login_by_wx);
        context = this;

        // 一键登录
        verifyHelper = UMVerifyHelper.getInstance(this, new TokenResultListener(this));
        TextView otherWay = new TextView(this);
        otherWay.setText(R.string.login_other_way);
        // Registers the text view under the key "other_way"; taps on it go to
        // LoginCustomViewListener.
        verifyHelper.addAuthRegistViewConfig("other_way", new UMAuthRegisterViewConfig.Builder()
                .setView(otherWay)
                .setCustomInterface(new LoginCustomViewListener(this))
                .build());
        // Starts preparing the SDK login page before any tap, with a 5000 timeout; the outcome
        // goes to PreLoginListener.
        verifyHelper.accelerateLoginPage(5000, new PreLoginListener(this));

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLogin();
            }
        });

        // 协议文字变色并可点击
        TextView tv_tip = findViewById(R.id.tv_tip);
        String tips = tv_tip.getText().toString();
        SpannableString spannableString = new SpannableString(tips);
        // Every occurrence of each term gets both a click span and a colour span over the same
        // range; a text without either term is set back unchanged.
        Matcher userAgreementMatcher = Pattern.compile("《用户协议》").matcher(tips);
        while (userAgreementMatcher.find()) {
            spannableString.setSpan(new WxUserAgreementSpan(this), userAgreementMatcher.start(), userAgreementMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_color_blue)),
                    userAgreementMatcher.start(), userAgreementMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher privacyPolicyMatcher = Pattern.compile("《隐私政策》").matcher(tips);
        while (privacyPolicyMatcher.find()) {
            spannableString.setSpan(new WxPrivacyPolicySpan(this), privacyPolicyMatcher.start(), privacyPolicyMatcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.home_color_blue)),
                    privacyPolicyMatcher.start(), privacyPolicyMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_tip.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the click spans.
        tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 点击一键登录：取号结果由 TokenResultListener 接收
     */
    public void clickLogin() {
        // Each tap builds and shows a new dialog and stores it in the public field, where the
        // listeners that were given this activity can reach it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在登录...");
        progressDialog.show();
        // Uses the same 5000 timeout value as the preparation step in onCreate.
        verifyHelper.getLoginToken(this, 5000);
    }

    /**
     * 用一键登录的 token 登录：TrackManager 授权后请求 wx/login，WxLoginCallback 保存登录信息
     */
    public void loginByWxCode(String code) {
        OverlayUtils.loginWithWeChat(code, new WxLoginCallback(this));
    }
}
