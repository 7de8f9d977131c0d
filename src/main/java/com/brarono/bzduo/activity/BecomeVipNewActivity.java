/*
 * Runs the newer membership purchase screen. onCreate binds the views, registers with EventBus,
 * wires the package list and pay buttons, then starts a barrage-list request through NetApiClient
 * and a member-package request through TrackManager, each answered by a callback given this
 * activity. clickButtons switches payType and toggles cheapSelected; for ll_buy it builds a
 * BuyRequestBean from the selected package. updatePriceView recomputes the labels from
 * adapter.selectedPosition, adapter.checked and cheapSelected. Payment results arrive either as an
 * EB_PayResult event or as a message to payHandler, and both lead to the same success or failure
 * handling.
 */
package com.brarono.bzduo.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarono.bzduo.R;
import com.brarono.bzduo.adapter.VipPackageAdapter;
import com.brarono.bzduo.bean.EB_PayResult;
import com.brarono.bzduo.bean.EB_UpdateUserInfo;
import com.brarono.bzduo.bean.PayResult;
import com.brarono.bzduo.widget.PayButtonView;
import com.svkj.lib_trackz.TrackManager;
import com.svkj.lib_trackz.bean.BuyRequestBean;
import com.svkj.lib_trackz.bean.MemberBean;

import app.listener.BecomeVipNewItemClickListener;
import app.listener.BarrageListCallback;
import app.listener.BuyResultTrackListener;
import app.listener.MemberListCallback;
import app.listener.VipPurchaseCallback;
import app.net.JsonResponseCallback;
import app.net.NetApiClient;
import app.overlay.OverlayUtils;
import app.login.AppHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通VIP
 */
public class BecomeVipNewActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.wx_payButton)
    public PayButtonView wxPayButton;
    @BindView(R.id.ali_payButton)
    public PayButtonView aliPayButton;
    @BindView(R.id.rl_discount)
    public RelativeLayout rl_discount;

    @BindView(R.id.tv_discountDistance)
    public TextView tv_discountDistance;

    @BindView(R.id.tv_price)
    public TextView tv_price;

    @BindView(R.id.img_discount_choose)
    public ImageView img_discountChoose;

    public ArrayList<MemberBean> memberList = new ArrayList<>();
    public VipPackageAdapter adapter;
    /**
     * 0 means wx_payButton and 1 means ali_payButton. The value is sent as a string in the
     * purchase request.
     */
    public int payType = 0;
    public static final int DEFAULT_FROM_CODE = 0;
    /**
     * Read from the launching intent's "fromCode" extra. It stays 0 when the intent has no extras
     * or no such key.
     */
    public int fromCode;
    @BindView(R.id.tv_payDiscount)
    public TextView tv_payDiscount;

    @BindView(R.id.img_cheap_choose)
    public ImageView img_cheapChoose;

    @BindView(R.id.rl_cheap)
    public RelativeLayout rl_cheap;

    /**
     * Toggled by rl_cheap. It changes the shown price only when the selected package has
     * memberType "4".
     */
    public boolean cheapSelected = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(0x500);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_become_vip_new);
        // Extras are checked first because getExtras returns null for an intent that carries none.
        if (getIntent().getExtras() != null) {
            fromCode = getIntent().getExtras().getInt("fromCode");
        }
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy, so onEventMainThread receives payment
        // events only while the activity is alive.
        EventBus.getDefault().register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        adapter = new VipPackageAdapter(memberList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new BecomeVipNewItemClickListener(this);
        wxPayButton.setType(0);
        aliPayButton.setType(1);
        // payType starts at 0, so wx_payButton shows as selected.
        updatePayButtons();
        NetApiClient.getApi().getBulletScreens().enqueue(new JsonResponseCallback(new BarrageListCallback(this)));

        TrackManager.getInstance().getMemberDetail(new MemberListCallback(this));

    }

    /**
     * 更新按钮状态
     */
    public final void updatePayButtons() {
        wxPayButton.setSelected(payType == 0);
        aliPayButton.setSelected(payType == 1);
    }

    /**
     * 切换支付方式、优惠选项及购买
     */
    @OnClick({R.id.wx_payButton, R.id.ali_payButton, R.id.ll_buy, R.id.rl_discount, R.id.rl_cheap})
    public void clickButtons(View view) {
        switch (view.getId()) {
            case R.id.wx_payButton: {
                payType = 0;
                updatePayButtons();
                break;
            }
            case R.id.ali_payButton: {
                payType = 1;
                updatePayButtons();
                break;
            }
            case R.id.rl_cheap: {
                // Each tap flips the flag, mirrors it on img_cheapChoose and recomputes the
                // labels.
                cheapSelected = !cheapSelected;
                img_cheapChoose.setSelected(cheapSelected);
                updatePriceView();
                break;
            }
            case R.id.rl_discount: {
                break;
            }
            case R.id.ll_buy: {
                // 套餐列表尚未加载时不发起购买
                if (adapter.selectedPosition >= adapter.data.size()) {
                    break;
                }
                // Reached only when selectedPosition is below the list size. For example, with 0
                // packages loaded the check 0 >= 0 has already broken out.
                MemberBean memberBean = adapter.data.get(adapter.selectedPosition);

                // The request carries a fixed cheap status of "0" and a sign status of "1", and
                // numbers become strings by concatenation. The (long) cast drops any fraction of
                // todayPrice, so 1990.0 is sent as "1990". userValue is "1" when the app config
                // value is 0 and "0" otherwise.
                BuyRequestBean build = new BuyRequestBean.BuyBuilder()
                        .setCheapStatus("0")
                        .setMemberDays(memberBean.memberDays + "")
                        .setMemberName(memberBean.memberName)
                        .setPayType(payType + "")
                        .setSignMemStatus("1")
                        .setTodayPrice((long) memberBean.todayPrice + "")
                        .setUserValue(AppHelper.getAppConfig(this).getValue() == 0 ? "1" : "0")
                        .setMemberType(memberBean.memberType)
                        .build();

                // The purchase outcome goes to a BuyResultTrackListener given this activity.
                TrackManager.getInstance().buy(build, new BuyResultTrackListener(this));
                break;
            }
        }
    }

    /**
     * 更新价格view
     */
    public final void updatePriceView() {
        // Same guard as the buy button: nothing is recomputed until a package exists at
        // selectedPosition.
        if (adapter.selectedPosition >= adapter.data.size()) {
            return;
        }
        // Both prices are passed through OverlayUtils.divide2 with 100.0, and discount is
        // subtract2 of the original value minus today's value. These three values feed every label
        // below.
        double price = OverlayUtils.divide2(adapter.data.get(adapter.selectedPosition).todayPrice, 100.0);
        double discountPrice1 = OverlayUtils.divide2(adapter.data.get(adapter.selectedPosition).originalPrice, 100.0);
        double discount = OverlayUtils.subtract2(discountPrice1, price);
        // img_discountChoose mirrors adapter.checked on every recompute.
        img_discountChoose.setSelected(adapter.checked);

        // Only memberType "4" shows rl_discount. rl_cheap is hidden in both branches, while
        // img_cheapChoose still mirrors cheapSelected.
        if ("4".equals(adapter.data.get(adapter.selectedPosition).memberType)) {
            rl_discount.setVisibility(View.VISIBLE);
            tv_payDiscount.setText("减免￥" + discount + "元");
            rl_cheap.setVisibility(View.GONE);
            img_cheapChoose.setSelected(cheapSelected);

            double cheap = 5;
            // When cheapSelected is set, subtract2 takes 5 from discount, price and the original
            // price alike before anything is shown.
            if (cheapSelected) {
                discount = OverlayUtils.subtract2(discount, cheap);
                price = OverlayUtils.subtract2(price, cheap);
                discountPrice1 = OverlayUtils.subtract2(discountPrice1, cheap);
            }

            // adapter.checked picks which pair is shown. When checked, the label shows the
            // computed discount and tv_price shows today's price. When unchecked, the label shows
            // 减免￥0元 and tv_price shows the original-based value, so a type "4" package then
            // ignores the discount whether or not cheapSelected is set.
            if (adapter.checked) {
                tv_discountDistance.setText("减免￥" + discount + "元");
                tv_price.setText(price + "");
            } else {
                tv_discountDistance.setText("减免￥" + 0 + "元");
                tv_price.setText(discountPrice1 + "");
            }

        } else {
            // Other package types hide both option rows and show the discount and today's price
            // without the 5 adjustment, whatever cheapSelected or adapter.checked hold.
            rl_cheap.setVisibility(View.GONE);
            rl_discount.setVisibility(View.GONE);
            tv_discountDistance.setText("减免￥" + discount + "元");
            tv_price.setText(price + "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so toasts and views can be used
     * directly. A code of 0 is the only success value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_PayResult e) {
        if (e.code == 0) {
            //处理成功消息
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
            // On success this shows the toast, calls AppHelper.getUserId, and fetches track info
            // with a VipPurchaseCallback for this activity; the EB_UpdateUserInfo(true) posted
            // just before reaches other subscribers. payHandler repeats the same steps for its own
            // success case.
            OverlayUtils.showToast(BecomeVipNewActivity.this, "支付成功！");
            AppHelper.getUserId(BecomeVipNewActivity.this);
            OverlayUtils.fetchTrackInfo(new VipPurchaseCallback(BecomeVipNewActivity.this));
        } else {
            OverlayUtils.showToast(BecomeVipNewActivity.this, "支付失败");
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult result = new PayResult((Map<String, String>) msg.obj);
                result.getResult();
                String resultStatus = result.getResultStatus();

                // Only a resultStatus of "9000" counts as success. Any other value, including
                // null, which TextUtils.equals accepts, shows the failure toast.
                boolean b = TextUtils.equals(resultStatus, "9000");
                if (b) {
                    //处理成功消息
                    EventBus.getDefault().post(new EB_UpdateUserInfo(true));
                    OverlayUtils.showToast(BecomeVipNewActivity.this, "支付成功！");
                    AppHelper.getUserId(BecomeVipNewActivity.this);
                    OverlayUtils.fetchTrackInfo(new VipPurchaseCallback(BecomeVipNewActivity.this));
                } else {
                    OverlayUtils.showToast(BecomeVipNewActivity.this, "支付失败");
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed to onBackPressed, which finishes the activity, and the method
        // then returns false instead of passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
