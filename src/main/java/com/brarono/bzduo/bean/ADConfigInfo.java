/*
 * Holds the ad app id and one slot id per ad form; only the app, screen and insert ids have
 * getters.
 */
package com.brarono.bzduo.bean;

/**
 * 广告位配置：应用id、开屏、插屏、信息流、激励视频广告位id
 */
public class ADConfigInfo {
    private String appId;
    private String screenId;
    private String insertId;
    /**
     * infoStreamId and encourageId can be set, but this class has no getter for them.
     */
    private String infoStreamId;
    private String encourageId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getInsertId() {
        return insertId;
    }

    public void setInsertId(String insertId) {
        this.insertId = insertId;
    }

    public void setInfoStreamId(String infoStreamId) {
        this.infoStreamId = infoStreamId;
    }

    public void setEncourageId(String encourageId) {
        this.encourageId = encourageId;
    }
}
