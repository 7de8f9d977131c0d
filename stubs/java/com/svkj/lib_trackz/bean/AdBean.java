// Stand-in for the tracking/account SDK com.svkj.lib_trackz: the ad unit ids.
package com.svkj.lib_trackz.bean;

public class AdBean {
    public String appId;
    public String splashId;
    public String interstitialId;
    public String nativeId;
    public String rewardId;
}
