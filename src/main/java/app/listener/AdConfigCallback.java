/*
 * Handles the end of the tracking-config request on the splash screen. It copies each server
 * switch into the splash activity's server config and saves the ad unit ids and the full config as
 * JSON in the "JUZHEN_WALLPAPER_NEW_DATA" preferences. When the value switch reads 0 it starts the
 * ad SDK once per process, and then it calls goNext. The isSuccess flag is only logged, so a
 * failed request runs the same steps with whatever TrackManager already holds.
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.brarono.bzduo.R;
import com.brarono.bzduo.MyApplication;
import com.brarono.bzduo.activity.HomeSplashActivity;
import com.brarono.bzduo.bean.ADConfigInfo;
import com.brarono.bzduo.bean.MyAppServerConfigInfo;
import com.svkj.lib_trackz.TrackManager;
import com.svkj.lib_trackz.bean.SwitchBean;

import app.display.kit.util.ScreenUtils;

import app.ad.AdSdkInitCallback;
import app.login.AppHelper;
import app.overlay.OverlayUtils;

import java.util.HashMap;
import java.util.Objects;

public final class AdConfigCallback implements TrackManager.OnTrackConfigCallback {

    public final HomeSplashActivity activity;

    public AdConfigCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish(boolean isSuccess) {
        HomeSplashActivity splash = activity;
        Objects.requireNonNull(splash);
        Log.d(HomeSplashActivity.TAG, "广告信息:isSuccess: " + isSuccess);
        TrackManager trackManager = TrackManager.getInstance();
        if (trackManager != null) {
            if (trackManager.getSwitchList() != null) {
                // Switches are applied in list order, so a repeated key keeps its last value. Keys
                // other than the five below are ignored.
                for (SwitchBean bean : trackManager.getSwitchList()) {
                    if (bean != null) {
                        System.out.println("广告配置信息：" + OverlayUtils.toJson(bean));
                        if ("value".equals(bean.fieldKey)) {
                            // Switch values are stored inverted: a fieldValue of "0" becomes "1",
                            // and any other value, including null, becomes "0". The three ad
                            // switches below follow the same rule.
                            splash.serverConfig.setValue("0".equals(bean.fieldValue) ? "1" : "0");
                        } else if ("splashStatus".equals(bean.fieldKey)) {
                            splash.serverConfig.setSplashStatus(bean.fieldValue);
                            // splashStatus is read back after it is set, so the setter's parsing
                            // decides openScreenAd. A status of 0 gives "1"; any other status
                            // gives "0".
                            boolean splashStatus = splash.serverConfig.getSplashStatus() == 0;
                            splash.serverConfig.setOpenScreenAd(splashStatus ? "1" : "0");
                        } else if ("insertScreenAd".equals(bean.fieldKey)) {
                            splash.serverConfig.setInsertScreenAd("0".equals(bean.fieldValue) ? "1" : "0");
                        } else if ("infoStreamAd".equals(bean.fieldKey)) {
                            splash.serverConfig.setInfoStreamAd("0".equals(bean.fieldValue) ? "1" : "0");
                        } else if ("videoAd".equals(bean.fieldKey)) {
                            splash.serverConfig.setVideoAd("0".equals(bean.fieldValue) ? "1" : "0");
                        }
                    }
                }
            }

            if (trackManager.getAdBean() != null) {
                Log.d("TAG", "广告信息:getAdBean().appId: " + trackManager.getAdBean().appId);
                Log.d("TAG", "广告信息:getAdBean().splashId: " + trackManager.getAdBean().splashId);
                Log.d("TAG", "广告信息:getAdBean().interstitialId: " + trackManager.getAdBean().interstitialId);
                Log.d("TAG", "广告信息:getAdBean().nativeId: " + trackManager.getAdBean().nativeId);
                Log.d("TAG", "广告信息:getAdBean().rewardId: " + trackManager.getAdBean().rewardId);
                ADConfigInfo adConfigInfo = new ADConfigInfo();
                adConfigInfo.setAppId(trackManager.getAdBean().appId);
                adConfigInfo.setScreenId(trackManager.getAdBean().splashId);
                adConfigInfo.setInsertId(trackManager.getAdBean().interstitialId);
                adConfigInfo.setInfoStreamId(trackManager.getAdBean().nativeId);
                adConfigInfo.setEncourageId(trackManager.getAdBean().rewardId);
                // Ad unit ids are written only when the ad bean exists, so otherwise an earlier
                // "appADInfo" entry stays. commit writes synchronously, so the entry is saved
                // before the SDK init below runs.
                SharedPreferences.Editor adEditor = splash.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
                adEditor.putString("appADInfo", OverlayUtils.toJson(adConfigInfo));
                adEditor.commit();
            }

            // Splash status 1 sets adFlag to 1; any other status leaves adFlag unchanged.
            if (splash.serverConfig.getSplashStatus() == 1) {
                splash.adFlag = 1;
            }

            MyAppServerConfigInfo serverConfig = splash.serverConfig;

            SharedPreferences.Editor configEditor = splash.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
            // The stored config already includes the switches applied above, because it is
            // serialized after the loop.
            configEditor.putString("appConfigInfo", serverConfig != null ? OverlayUtils.toJson(serverConfig) : null);
            configEditor.commit();
        }

        // This check runs even when TrackManager was null, using the server config as it stood
        // before this callback.
        if (splash.serverConfig.getValue() == 0) {
            Context context = MyApplication.getInstance().getApplicationContext();
            // ScreenUtils.adSdkInitialized keeps TTAdSdk from being initialized twice in the process;
            // it is set right after init is called, not when the SDK reports ready.
            if (!ScreenUtils.adSdkInitialized) {
                // The app id comes from AppHelper.getAdConfig, not straight from the ad bean.
                // Mediation is on and debug logging is off.
                TTAdConfig.Builder builder = (new TTAdConfig.Builder()).appId(AppHelper.getAdConfig(MyApplication.getInstance()).getAppId()).appName(context.getResources().getString(R.string.app_name)).debug(false).useMediation(true);
                MediationConfig.Builder mediationBuilder = new MediationConfig.Builder();
                // Every segment field and both custom entries are fixed values, so every user
                // sends the same segment info.
                MediationConfigUserInfoForSegment segment = new MediationConfigUserInfoForSegment();
                segment.setUserId("msdk-demo");
                segment.setGender("male");
                segment.setChannel("vivo");
                segment.setSubChannel("sub-channel-vivo");
                segment.setAge(999);
                segment.setUserValueGroup("msdk-demo-user-value-group");
                HashMap<String, String> customInfos = new HashMap<>();
                customInfos.put("aaaa", "test111");
                customInfos.put("bbbb", "test222");
                segment.setCustomInfos(customInfos);
                TTAdSdk.init(context, builder.setMediationConfig(mediationBuilder.setMediationConfigUserInfoForSegment(segment).build()).build(), new AdSdkInitCallback());
                ScreenUtils.adSdkInitialized = true;
            }
        }

        // goNext runs whichever branches were taken, so the splash flow moves on even when the
        // config is missing or the SDK is skipped.
        splash.goNext();
    }
}
