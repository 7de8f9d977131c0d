/*
 * Shows the signed-in user's details and routes menu taps. initData fills the header from
 * MyApplication.getUserInfo and the ID line from AppHelper. clickMenu picks a screen or a
 * confirmation dialog by the id of the tapped view.
 */
package com.brarono.bzduo.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.R;
import com.brarono.bzduo.base.BaseActivity;
import com.brarono.bzduo.bean.UserInfo;

import app.dialog.TwoButtonDialog;
import app.login.AppHelper;
import app.listener.ClearDataListener;
import app.listener.LogoutListener;
import app.overlay.OverlayUtils;

/**
 * 个人设置：头像、昵称、ID，退出登录与清除数据
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.img_head)
    public ImageView img_head;
    @BindView(R.id.tv_nickName)
    public TextView tv_nickName;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.img_switch)
    public ImageView img_switch;
    @BindView(R.id.tv_loginOut)
    public TextView tv_loginOut;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        setTitleText("个人设置");
        UserInfo userInfo = MyApplication.getUserInfo();
        // With no user info, the avatar and nickname keep their layout defaults; an empty nickname
        // also leaves the default text in place.
        if (userInfo != null) {
            OverlayUtils.loadTransformedImage(this, userInfo.getIconPath(), img_head);
            if (!TextUtils.isEmpty(userInfo.getNikeName())) {
                tv_nickName.setText(userInfo.getNikeName());
            }
        }
        // The ID line is filled from AppHelper even when no user info is present.
        tv_id.setText("ID:" + AppHelper.getUserId(this));
    }

    public void clickMenu(View v) {
        // Views not listed here fall to the default branch and do nothing.
        switch (v.getId()) {
            case R.id.menu_item1:
                startActivity(new Intent(this, MyUploadActivity.class));
                break;
            case R.id.menu_item2:
                // Both items open TextShowActivity and differ only in the "type" extra: 1 here, 0
                // for menu_item3.
                startActivity(new Intent(this, TextShowActivity.class).putExtra("type", 1));
                break;
            case R.id.menu_item3:
                startActivity(new Intent(this, TextShowActivity.class).putExtra("type", 0));
                break;
            case R.id.menu_item4:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.menu_item5:
                // Both confirmations pass a question and a listener to TwoButtonDialog; the
                // clearing and logout work is left to ClearDataListener and LogoutListener, which
                // receive this activity.
                new TwoButtonDialog(this, "确定清除本地数据吗？", new ClearDataListener(this));
                break;
            case R.id.menu_item6:
                startActivity(new Intent(this, WebViewTestActivity.class));
                break;
            case R.id.tv_contact:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.tv_loginOut:
                new TwoButtonDialog(this, "确定退出登录吗？", new LogoutListener(this));
                break;
            default:
                break;
        }
    }
}
