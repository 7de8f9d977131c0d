// Stand-in for the tracking/account SDK com.svkj.lib_trackz: one member package (prices in fen).
package com.svkj.lib_trackz.bean;

public class MemberBean {
    public String memberName;
    public String memberType;
    public int memberDays;
    public double todayPrice;
    public double originalPrice;

    public MemberBean(String memberName, String memberType, int memberDays, double todayPrice, double originalPrice) {
        this.memberName = memberName;
        this.memberType = memberType;
        this.memberDays = memberDays;
        this.todayPrice = todayPrice;
        this.originalPrice = originalPrice;
    }
}
