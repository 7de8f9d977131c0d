/*
 * VIP purchase screen. initData registers for event-bus payment results, marks Alipay as the
 * default choice and asks the server for packages with the app version, device details and member
 * ids; the reply goes to PayResultObserver. The two payment rows set payType and the check marks.
 * A payment result arrives either through payHandler (what 1) or as an EB_PayResult event; success
 * calls createOrder and failure shows a toast. The EventBus registration in initData is paired
 * with unregistration in onDestroy.
 */
package com.brarono.bzduo.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarono.bzduo.R;
import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.base.BaseActivity;
import com.brarono.bzduo.bean.EB_PayResult;
import com.brarono.bzduo.bean.PackageBean;
import com.brarono.bzduo.bean.PayResult;

import lib.arch.ResourceResult;
import app.listener.PayResultObserver;
import app.overlay.OverlayUtils;
import app.net.ApiService;
import app.net.ApiResponse;
import app.net.NetApiClient;
import app.net.channel.ChannelUtils;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付页
 */
public class PayActivity extends BaseActivity {
    @BindView(R.id.gv_product)
    public GridView gv_product;
    @BindView(R.id.img_chooseAli)
    public ImageView img_chooseAli;
    @BindView(R.id.img_chooseWx)
    public ImageView img_chooseWx;

    /**
     * The pay button refuses to continue while this list is null or empty.
     */
    public ArrayList<PackageBean.ConfigBean.PriceBean> priceList = new ArrayList<>();

    /**
     * Starts at 0 to match the Alipay check mark set in initData.
     */
    public int payType = 0; // 0 支付宝，1 微信

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initData() {
        // EventBus accepts the registration because onEventMainThread is a @Subscribe method;
        // onDestroy removes it again.
        EventBus.getDefault().register(this);

        setTitleText("开通VIP");

        gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                throw null;
            }
        });
        // Matches the initial payType of 0.
        img_chooseAli.setSelected(true);
        // 请求价格列表
        String userId = MyApplication.loginInfo.getMemberId();
        String openId = MyApplication.loginInfo.getOpenId();  // 微信openid
        ApiService api = NetApiClient.getApi();
        String versionName = ChannelUtils.getVersionName(this);
        int versionCode = ChannelUtils.getVersionCode(this);
        String BRAND = Build.BRAND;
        String MODEL = Build.MODEL;
        String RELEASE = Build.VERSION.RELEASE;
        String channel = ChannelUtils.channel;
        // Observed with this activity as lifecycle owner, so PayResultObserver gets results only
        // while the activity is started and is dropped when it is destroyed.
        api.getPackages(versionName, versionCode, BRAND, MODEL, RELEASE, "", userId, openId, 0)
                .observe(this, new PayResultObserver(this));
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the activity, the
     * main thread, so handleMessage can touch the UI.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000 则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // TextUtils.equals is false for a null status, so a result without a
                        // status takes the failure toast.
                        createOrder();
                    } else {
                        OverlayUtils.showToast(PayActivity.this, "支付失败");
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.rl_ali, R.id.rl_wx, R.id.tv_pay})
    public void clickPay(View v) {
        switch (v.getId()) {
            case R.id.rl_ali: // 支付宝支付
                payType = 0;
                // !false is true, so Alipay is checked; with payType now 0, WeChat is unchecked.
                img_chooseAli.setSelected(!false);
                img_chooseWx.setSelected((payType == 1 ? true : false));
                break;
            case R.id.rl_wx: // 微信支付
                payType = 1;
                // The reverse of the Alipay case: Alipay is cleared and, with payType 1, WeChat is
                // checked.
                img_chooseAli.setSelected(!true);
                img_chooseWx.setSelected((payType == 1 ? true : false));
                break;
            case R.id.tv_pay:
                // An empty or missing price list stops the purchase before the payment type is
                // looked at.
                if (priceList == null || priceList.size() == 0) {
                    OverlayUtils.showToast(this, "还未选择购买产品");
                    return;
                }
                switch (payType) {
                    case 1: // 微信支付
                        throw null;
                    case 0: // 支付宝支付
                        throw null;
                    case -1:
                        OverlayUtils.showToast(this, "请选择支付方式");
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * 支付成功后向服务器确认订单
     */
    public final void createOrder() {
        String orderNoTemp = null;
        if (TextUtils.isEmpty(orderNoTemp)) {
            return;
        }
        String userId = MyApplication.loginInfo.getMemberId();
        FormBody requestBody = new FormBody.Builder()
                .add("verName", ChannelUtils.getVersionName(this))
                .add("verCode", ChannelUtils.getVersionCode(this) + "")
                .add("b", Build.BRAND)
                .add("m", Build.MODEL)
                .add("sv", Build.VERSION.RELEASE)
                .add("imei", ChannelUtils.getImei(this))
                .add("memberId", userId)
                .add("orderNo", orderNoTemp)
                .build();

        NetApiClient.getApi().getPayRules(requestBody).observe(PayActivity.this, new Observer() {
            @Override
            public void onChanged(@Nullable Object response) {
                Object lastResponse = ((ResourceResult) response).data;
                if (lastResponse != null) {
                    ApiResponse apiResponse = (ApiResponse) lastResponse;
                }
                OverlayUtils.showToast(PayActivity.this,"支付出错");
            }
        });

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops payment events from reaching the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    // 支付结果事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_PayResult result) {
        // A code of 0 counts as success; any other code shows the failure toast. ThreadMode.MAIN
        // delivers the event on the main thread.
        if (result.code == 0) { // 支付成功后确认订单
            createOrder();
        } else {
            OverlayUtils.showToast(this, "支付失败");
        }
    }
}
