// Stand-in for the tracking/account SDK com.svkj.lib_trackz (TrackManager): keeps, per app process, the device's user
// (a visitor until loginByWx with a code; an empty code or delInfo starts a new visitor), the server switches, the ad
// ids and the member packages; the system property trackz.switches ("key=value,key=value", which ./start takes
// from $TRACKZ_SWITCHES) adds switches to the fixed ones. buy only makes an unpaid order; nothing here makes a user a member
// except grantMembershipForTest, which only tests call. Results arrive on the main thread.
package com.svkj.lib_trackz;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.svkj.lib_trackz.bean.AdBean;
import com.svkj.lib_trackz.bean.BuyRequestBean;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.svkj.lib_trackz.bean.MemberBean;
import com.svkj.lib_trackz.bean.SwitchBean;
import com.svkj.lib_trackz.bean.UserBean;
import com.svkj.lib_trackz.bean.WxLoginBean;
import com.svkj.lib_trackz.callback.OnTrackListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TrackManager {
    private static TrackManager instance;

    public interface OnTrackConfigCallback {
        void onFinish(boolean isSuccess);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<SwitchBean> switchList = new ArrayList<>();
    private final AdBean adBean = new AdBean();
    private final List<MemberBean> members = new ArrayList<>();
    private UserBean user;
    private int orders;

    // the app process the state belongs to: a new application (a new run) starts from a new visitor
    private Object application;

    public static synchronized TrackManager getInstance() {
        Object app = currentApplication();
        if (instance == null || instance.application != app) {
            instance = new TrackManager();
            instance.application = app;
        }
        return instance;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private TrackManager() {
        // "value" other than "0": the VIP offers are on; splashStatus "0": no splash ad wait.
        switchList.add(new SwitchBean("value", "1"));
        switchList.add(new SwitchBean("splashStatus", "0"));
        switchList.add(new SwitchBean("insertScreenAd", "1"));
        switchList.add(new SwitchBean("infoStreamAd", "1"));
        switchList.add(new SwitchBean("videoAd", "1"));
        for (String pair : System.getProperty("trackz.switches", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                switchList.add(new SwitchBean(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim()));
            }
        }
        adBean.appId = "5000001";
        adBean.splashId = "880000001";
        adBean.interstitialId = "880000002";
        adBean.nativeId = "880000003";
        adBean.rewardId = "880000004";
        members.add(new MemberBean("月度会员", "1", 30, 1800, 3000));
        members.add(new MemberBean("季度会员", "2", 90, 4500, 9000));
        members.add(new MemberBean("年度会员", "3", 365, 9800, 36000));
        members.add(new MemberBean("永久会员", "4", 36500, 12800, 19800));
        members.add(new MemberBean("体验会员", "5", 1, 100, 100));
        user = newVisitor();
    }

    private static UserBean newVisitor() {
        UserBean bean = new UserBean();
        bean.nikeName = "游客" + UUID.randomUUID().toString().substring(0, 6);
        bean.iconPath = "";
        bean.phoneNum = "";
        bean.memberStatus = "0";
        bean.memberEnd = 0;
        bean.visitor = true;
        return bean;
    }

    /**
     * Loads the switches and ad ids; the callback hears when they are ready.
     */
    public void init(Context context, final OnTrackConfigCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(true);
            }
        });
    }

    public List<SwitchBean> getSwitchList() {
        return switchList;
    }

    public AdBean getAdBean() {
        return adBean;
    }

    public void getInfo(OnTrackListener listener) {
        success(listener, copy(user));
    }

    /**
     * A non-empty code signs the WeChat user in; an empty one is a guest login: a new visitor.
     */
    public void loginByWx(String code, OnTrackListener listener) {
        WxLoginBean bean = new WxLoginBean();
        bean.code = code;
        synchronized (this) {
            if (TextUtils.isEmpty(code)) {
                user = newVisitor();
            } else if (user.visitor) {
                user.visitor = false;
                user.nikeName = "微信用户";
            }
            bean.nikeName = user.nikeName;
        }
        success(listener, bean);
    }

    public void getMemberDetail(OnTrackListener listener) {
        success(listener, new ArrayList<>(members));
    }

    /**
     * Makes an unpaid order for the chosen package; paying happens elsewhere and is never done here.
     */
    public void buy(BuyRequestBean request, OnTrackListener listener) {
        BuyResultBean order = new BuyResultBean();
        synchronized (this) {
            orders++;
            order.orderNo = "order" + System.currentTimeMillis() + orders;
        }
        order.memberType = request.memberType;
        order.todayPrice = request.todayPrice;
        order.orderString = "out_trade_no=" + order.orderNo + "&total_fee=" + request.todayPrice + "&subject=" + request.memberName;
        order.appId = "wx0000000000000000";
        order.partnerId = "1000000000";
        order.prepayId = "prepay" + order.orderNo;
        order.nonceStr = UUID.randomUUID().toString().replace("-", "");
        order.timestamp = System.currentTimeMillis() / 1000 + "";
        order.packageStr = "Sign=WXPay";
        order.sign = "";
        success(listener, order);
    }

    /**
     * Forgets the device's user; a new visitor takes its place.
     */
    public void delInfo(OnTrackListener listener) {
        synchronized (this) {
            user = newVisitor();
        }
        success(listener, null);
    }

    /**
     * For tests only: makes the device's user a member until endMillis.
     */
    public static void grantMembershipForTest(long endMillis) {
        TrackManager manager = getInstance();
        synchronized (manager) {
            manager.user.memberStatus = "1";
            manager.user.memberEnd = endMillis;
        }
    }

    private synchronized UserBean copy(UserBean bean) {
        UserBean c = new UserBean();
        c.nikeName = bean.nikeName;
        c.iconPath = bean.iconPath;
        c.phoneNum = bean.phoneNum;
        c.memberStatus = bean.memberStatus;
        c.memberEnd = bean.memberEnd;
        c.alipayDrawout = bean.alipayDrawout;
        c.visitor = bean.visitor;
        return c;
    }

    private void success(final OnTrackListener listener, final Object result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(result);
            }
        });
    }
}
