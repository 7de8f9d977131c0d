/*
 * Keeps each switch as the string it arrives in and parses it only when read. A bad or missing
 * value therefore falls back to the getter's default instead of throwing.
 */
package com.brarono.bzduo.bean;

/**
 * 应用开关配置（开屏页由 TrackManager 的开关写入，存于 SharedPreferences 的 appConfigInfo）。
 * 开关以字符串存放，读取时按整数比较；未配置时为默认值。
 */
public class MyAppServerConfigInfo {
    private String value = "0";
    private String splashStatus = "0";
    private String openScreenAd = "0";
    private String insertScreenAd = "0";
    private String infoStreamAd = "0";
    private String videoAd = "0";
    private String provinceStatus = "0";
    // 每翻多少页强制弹一次广告
    private String forceAdICount = "5";
    private String showBounced = "0";
    private String showGame = "0";
    private String showAliBounced = "0";

    /**
     * Trims first, so " 1 " reads as 1. A null string throws NullPointerException inside the try
     * and also returns def, as does "abc".
     */
    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public int getValue() {
        return toInt(value, 0);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSplashStatus() {
        return toInt(splashStatus, 0);
    }

    public void setSplashStatus(String splashStatus) {
        this.splashStatus = splashStatus;
    }

    public void setOpenScreenAd(String openScreenAd) {
        this.openScreenAd = openScreenAd;
    }

    public void setInsertScreenAd(String insertScreenAd) {
        this.insertScreenAd = insertScreenAd;
    }

    public void setInfoStreamAd(String infoStreamAd) {
        this.infoStreamAd = infoStreamAd;
    }

    public void setVideoAd(String videoAd) {
        this.videoAd = videoAd;
    }

    public int getProvinceStatus() {
        return toInt(provinceStatus, 0);
    }

    public int getForceAdICount() {
        // The default 5 applies both when the value is unset and when the text is not a number;
        // "x" reads as 5.
        return toInt(forceAdICount, 5);
    }

    public int getShowBounced() {
        return toInt(showBounced, 0);
    }

    public int getShowGame() {
        return toInt(showGame, 0);
    }

    public int getShowAliBounced() {
        return toInt(showAliBounced, 0);
    }
}
