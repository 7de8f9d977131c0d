/*
 * Static access to one private preferences file holding the agreement flag, the saved JSON
 * configs, the user id, the token and the put-out type, plus the jump to the member page. The
 * config getters parse the stored JSON with OverlayUtils.fromJson and fall back to a new default
 * object when nothing is stored or parsing gives null, so they never return null. getUserId
 * prefers the id held in memory by MyApplication.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.activity.BecomeVipNewActivity;
import com.brarono.bzduo.bean.ADConfigInfo;
import com.brarono.bzduo.bean.MyAppServerConfigInfo;

import app.overlay.OverlayUtils;

/**
 * 应用本地数据：同意协议、开关配置、广告配置、用户id、token，均存于 JUZHEN_WALLPAPER_NEW_DATA
 */
public class AppHelper {
    public static final String PREFS = "JUZHEN_WALLPAPER_NEW_DATA";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 是否已同意用户协议 */
    public static boolean isAgreed(Context context) {
        return prefs(context).getBoolean("agree", false);
    }

    /**
     * 开屏页保存的开关配置；尚未保存时为默认配置
     */
    public static MyAppServerConfigInfo getAppConfig(Context context) {
        String json = prefs(context).getString("appConfigInfo", null);
        MyAppServerConfigInfo config = TextUtils.isEmpty(json) ? null : OverlayUtils.fromJson(json, MyAppServerConfigInfo.class);
        return config != null ? config : new MyAppServerConfigInfo();
    }

    /**
     * 重新读取保存的开关配置
     */
    public static MyAppServerConfigInfo updateAppConfig(Context context) {
        // No cache is kept, so this is the same fresh read as getAppConfig.
        return getAppConfig(context);
    }

    /**
     * 开屏页保存的广告配置；尚未保存时各广告位id为空
     */
    public static ADConfigInfo getAdConfig(Context context) {
        String json = prefs(context).getString("appADInfo", null);
        ADConfigInfo config = TextUtils.isEmpty(json) ? null : OverlayUtils.fromJson(json, ADConfigInfo.class);
        return config != null ? config : new ADConfigInfo();
    }

    /**
     * 当前用户id：内存中没有时从本地读回
     */
    public static String getUserId(Context context) {
        String userId = MyApplication.getAppUserId();
        if (TextUtils.isEmpty(userId)) {
            userId = prefs(context).getString("userId", null);
            if (!TextUtils.isEmpty(userId)) {
                // Only a non-empty stored id is copied back into memory. Otherwise the stored
                // value, possibly null, is returned unchanged.
                MyApplication.setUserId(userId);
            }
        }
        return userId;
    }

    public static void saveToken(Context context, String token) {
        // commit writes to disk synchronously and blocks the caller until it finishes, unlike
        // apply.
        prefs(context).edit().putString("token", token).commit();
    }

    /** 投放类型 */
    public static int getPutOutType(Context context) {
        return prefs(context).getInt("putOutType", 0);
    }

    /**
     * 开通会员入口：打开会员页，from 为来源，由会员页上报
     */
    public static void jumpToLogin(Context context, int from) {
        Intent intent = new Intent(context, BecomeVipNewActivity.class);
        intent.putExtra("fromCode", from);
        // Starting an activity from a context that is not an activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
