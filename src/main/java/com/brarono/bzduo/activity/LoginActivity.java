/*
 * Logs the device in with one button. A tap sends the app version, device brand, model, OS
 * release, IMEI and a random device id to loginWithDevice. LoginObserver is given this activity
 * and handles the answer, including the needPay flag read in initData.
 */
package com.brarono.bzduo.activity;

import android.os.Build;
import android.view.View;

import butterknife.OnClick;

import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity;

import app.listener.LoginObserver;
import app.login.DeviceIdUtils;
import app.net.NetApiClient;
import app.net.channel.ChannelUtils;

/**
 * 设备登录页：登录成功后由 LoginObserver 提示，needPay 时再打开支付页
 */
public class LoginActivity extends BaseActivity {
    /**
     * Set from the "needPay" extra; LoginObserver opens PayActivity after login when it is true.
     */
    public boolean needPay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {
        setTitleText("登录");
        needPay = getIntent().getBooleanExtra("needPay", false);
    }

    /**
     * 点击登录
     */
    @OnClick(R.id.tv_login)
    public void clickLogin(View v) {
        // Observed with this activity as owner, so the observer is tied to the activity's
        // lifecycle; each tap sends a new request and adds a new LoginObserver.
        NetApiClient.getApi().loginWithDevice(ChannelUtils.getVersionName(this), ChannelUtils.getVersionCode(this),
                Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, ChannelUtils.getImei(this), DeviceIdUtils.getRandomId(this))
                .observe(this, new LoginObserver(this));
    }
}
