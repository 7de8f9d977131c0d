/*
 * Shows the current user's avatar, nickname, member badge and upgrade button, plus a menu of
 * entries that open other screens. onCreateView binds the views, registers on the default
 * EventBus, and then does one of two things: it draws the user held by MyApplication, or it
 * requests the user through a MineUserInfoCallback that holds this fragment. An EB_UpdateUserInfo
 * event repeats that request. onDestroy releases the binding and the registration.
 */
package com.brarono.bzduo.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.R;
import com.brarono.bzduo.activity.ContactUsActivity;
import com.brarono.bzduo.activity.LoginByWxActivity;
import com.brarono.bzduo.activity.MyCollectActivity;
import com.brarono.bzduo.activity.SettingActivity;
import com.brarono.bzduo.activity.SuggestionActivity;
import com.brarono.bzduo.activity.WebViewActivity;
import com.brarono.bzduo.bean.EB_UpdateUserInfo;
import com.umeng.analytics.MobclickAgent;

import app.overlay.OverlayUtils;
import app.fragment.MineUserInfoCallback;
import app.login.AppHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends Fragment {
    /**
     * Comes from ButterKnife.bind in onCreateView. Its unbind may be called only once, and
     * onDestroy is where that happens.
     */
    public Unbinder unbinder;

    public static final int defaultIndex = 0;

    @BindView(R.id.img_becomeVip)
    public ImageView img_becomeVip;
    @BindView(R.id.img_head)
    public ImageView img_head;
    @BindView(R.id.tv_nickName)
    public TextView tv_nickName;
    @BindView(R.id.img_maker)
    public ImageView img_maker;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        unbinder = ButterKnife.bind(this, view);
        // Lets onEventMainThread receive events. The unregister call in onDestroy balances it.
        EventBus.getDefault().register(this);
        // A config value of 1 hides the upgrade button. refreshUserInfo repeats this check
        // whenever a user is present.
        if (AppHelper.getAppConfig(getActivity()).getValue() == 1){
            img_becomeVip.setVisibility(View.GONE);
        }

        if (MyApplication.getUserInfo() == null) {
            //调用接口获取用户信息
            AppHelper.getUserId(getActivity());
            OverlayUtils.fetchTrackInfo(new MineUserInfoCallback(this));
        } else {
            refreshUserInfo();
        }
        return view;
    }

    /**
     * Reads the user from MyApplication on every call and sets each profile view from it. With no
     * user, the views fall back to the default head image, the login prompt text, a visible
     * upgrade button and a hidden badge.
     */
    public final void refreshUserInfo() {
        if (MyApplication.getUserInfo() != null) {
            OverlayUtils.loadTransformedImage(getContext(),MyApplication.getUserInfo().getIconPath(), img_head);

            if (!TextUtils.isEmpty(MyApplication.getUserInfo().getNikeName())) {
                tv_nickName.setText(MyApplication.getUserInfo().getNikeName());
            } else {
                tv_nickName.setText("点击登录");
            }
            // memberStatus is compared with the string "1". Any other value, including null, hides
            // the badge.
            if ("1".equals(MyApplication.getUserInfo().getMemberStatus())) {
                img_maker.setVisibility(View.VISIBLE);
            } else {
                img_maker.setVisibility(View.GONE);
            }
            // v starts as GONE, so the upgrade button stays hidden when the config value is 1 and
            // the expiry check is skipped.
            int v = View.GONE;
            if (AppHelper.getAppConfig(getActivity()).getValue() != 1){
                long VIPTime = MyApplication.getUserInfo().getMemberEnd();
                System.out.println("VIPTime:" + VIPTime);

                String time;
                // The 50-year span is 50*365*24*60*60 = 1,576,800,000 seconds. That int product
                // fits below Integer.MAX_VALUE, and multiplying by 1000L widens it to
                // 1,576,800,000,000 ms.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // a membership ending more than 50 years from now counts as lifetime
                if (System.currentTimeMillis() + 50 * 365 * 24 * 60 * 60 * 1000L < VIPTime) {
                    time = "终生会员";
                } else {
                    time = sdf.format(new Date(VIPTime));
                }
                // Example: a memberEnd one year ahead formats to a date, so the button shows. A
                // memberEnd 60 years ahead gives the lifetime label, so the button is hidden. A
                // memberEnd of 0 is also formatted as a date, so it shows the button.
                v = "终生会员".equals(time) ? View.GONE : View.VISIBLE;
            }
            img_becomeVip.setVisibility(v);
        } else {
            img_head.setImageResource(R.mipmap.ic_default_head);
            tv_nickName.setText("点击登录");
            img_becomeVip.setVisibility(View.VISIBLE);
            img_maker.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MineFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * ThreadMode.MAIN delivers this on the main thread. It refetches the user even when one is
     * already loaded, the same way onCreateView does when there is none.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateUserInfo event) {

        AppHelper.getUserId(getActivity());

        OverlayUtils.fetchTrackInfo(new MineUserInfoCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields and removes their listeners. A second call would throw
        // IllegalStateException, as MineFragment_ViewBinding shows.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Time of the last accepted head or nickname tap, in epoch milliseconds. It starts at 0, so
     * the first such tap passes the throttle.
     */
    public long lastClickTime = 0;

    @OnClick({R.id.rl_collect, R.id.img_head, R.id.tv_nickName, R.id.img_becomeVip, R.id.rl_about,
            R.id.cl_about, R.id.rl_suggestion, R.id.rl_contact, R.id.cl_version})
    public void clickMenu(View v) {
        // Example: after a head tap at t, another tap at t+1000 ms is dropped. Only the head and
        // nickname branches update lastClickTime, so the other entries are not throttled by this
        // check.
        if (System.currentTimeMillis() - lastClickTime < 1500) {
            return;
        }
        // Every entry, including the version toast, does nothing until a user has loaded.
        if (MyApplication.getUserInfo() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_collect:
                Context activity = getActivity();
                activity.startActivity(new Intent(activity, MyCollectActivity.class).putExtra("index", 0));
                break;
            case R.id.rl_about:
                WebViewActivity.start(getActivity(), 1);
                break;
            case R.id.rl_suggestion:
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;
            case R.id.rl_contact:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.img_head:
            case R.id.tv_nickName:
                lastClickTime = System.currentTimeMillis();
                if (MyApplication.getUserInfo().isVisitor()) {
                    startActivity(new Intent(requireContext(), LoginByWxActivity.class));
                } else {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(new Intent(intent));
                }
                break;

            case R.id.img_becomeVip:
                AppHelper.jumpToLogin(getActivity(), 2);
                break;
            case R.id.cl_about:
                WebViewActivity.start(getActivity(), 0);
                break;
            case R.id.cl_version:
                OverlayUtils.showToast(getActivity(), "当前为最新版本：1.1.2");
                break;
            default:
                break;
        }
    }
}
