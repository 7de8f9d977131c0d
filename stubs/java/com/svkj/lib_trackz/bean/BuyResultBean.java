// Stand-in for the tracking/account SDK com.svkj.lib_trackz: an unpaid order (Alipay order string
// and WeChat pay fields).
package com.svkj.lib_trackz.bean;

public class BuyResultBean {
    public String orderNo;
    public String memberType;
    public String todayPrice;
    public String orderString;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String packageStr;
    public String sign;
}
