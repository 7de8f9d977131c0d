/*
 * Receives the pay result that the WeChat SDK delivers by intent. It posts the result on the
 * default EventBus as an EB_PayResult, then finishes in onCreate without ever setting a layout.
 */
package com.brarono.bzduo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.bean.EB_PayResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果：微信把支付的回应交给本页，转为 EB_PayResult 事件后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MyApplication.wxApi must be set up before this runs; the SDK hands the intent on to
        // onReq or onResp.
        MyApplication.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay answers are forwarded, carrying the SDK's errCode unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EB_PayResult(resp.errCode));
        }
    }
}
