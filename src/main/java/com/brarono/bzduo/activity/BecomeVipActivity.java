/*
 * Shows the membership purchase screen: a horizontal list of member packages loaded through
 * TrackManager, a grid filled by VipPowerAdapter, and two pay buttons whose selection follows
 * payType. onCreate binds the views with ButterKnife, wires the adapters and then requests the
 * package list. The asynchronous reply adds packages to memberList and refreshes the adapter.
 * Clicks reach clickButtons and clickBack through the ButterKnife binding.
 */
package com.brarono.bzduo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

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
import com.brarono.bzduo.widget.PayButtonView;
import com.svkj.lib_trackz.TrackManager;
import com.svkj.lib_trackz.bean.MemberBean;
import com.svkj.lib_trackz.callback.OnTrackListener;

import app.common.core.adapter.VipPowerAdapter;
import app.listener.BecomeVipItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通VIP
 */
public class BecomeVipActivity extends AppCompatActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.wx_payButton)
    public PayButtonView wxPayButton;
    @BindView(R.id.ali_payButton)
    public PayButtonView aliPayButton;
    @BindView(R.id.gv_vip_power)
    public GridView gv_vipPower;

    public ArrayList<MemberBean> memberList = new ArrayList<>();
    public VipPackageAdapter adapter;
    /**
     * 0 selects wx_payButton and 1 selects ali_payButton, matching the types given to each button
     * in onCreate. updatePayButtons must run after every change so the buttons show the new value.
     */
    public int payType = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(0x500);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_become_vip);
        // bind has to follow setContentView, because the views it looks up belong to that layout.
        ButterKnife.bind(this);

        gv_vipPower.setAdapter(new VipPowerAdapter(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // The adapter starts on the empty memberList, filled below from the member packages.
        adapter = new VipPackageAdapter(memberList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new BecomeVipItemClickListener(this);
        wxPayButton.setType(0);
        aliPayButton.setType(1);
        // Syncs the buttons with the initial payType of 0, so wx_payButton starts selected.
        updatePayButtons();
        // 会员套餐列表，与新会员页相同（不含体验套餐 5）
        TrackManager.getInstance().getMemberDetail(new OnTrackListener() {
            @Override
            public void onSuccess(Object o) {
                // Each package whose memberType is "5" is skipped. For example, a reply with types
                // "1", "5" and "4" adds two entries.
                for (MemberBean bean : (List<MemberBean>) o) {
                    if (!"5".equals(bean.memberType)) {
                        memberList.add(bean);
                    }
                }
                // The adapter is refreshed once after the loop rather than once per item. On
                // failure nothing is added and the list stays empty.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String s) {
            }
        });
    }

    /**
     * 更新按钮状态
     */
    public final void updatePayButtons() {
        // For a payType of 0 or 1, exactly one of the two buttons ends up selected.
        wxPayButton.setSelected(payType == 0);
        aliPayButton.setSelected(payType == 1);
    }

    /**
     * 切换支付方式
     */
    @OnClick({R.id.wx_payButton, R.id.ali_payButton, R.id.tv_commit})
    public void clickButtons(View view) {
        // The clicked view's id picks the action. Each pay button sets payType and then refreshes
        // both buttons.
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
            case R.id.tv_commit: {
                break;
            }
        }
    }

    @OnClick(R.id.img_back)
    public void clickBack(View view) {
        finish();
    }

}
