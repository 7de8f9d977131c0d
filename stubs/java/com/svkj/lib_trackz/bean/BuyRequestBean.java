// Stand-in for the tracking/account SDK com.svkj.lib_trackz: what a purchase asks for.
package com.svkj.lib_trackz.bean;

public class BuyRequestBean {
    public String cheapStatus;
    public String memberDays;
    public String memberName;
    public String payType;
    public String signMemStatus;
    public String todayPrice;
    public String userValue;
    public String memberType;

    public static class BuyBuilder {
        private final BuyRequestBean bean = new BuyRequestBean();

        public BuyBuilder setCheapStatus(String v) { bean.cheapStatus = v; return this; }

        public BuyBuilder setMemberDays(String v) { bean.memberDays = v; return this; }

        public BuyBuilder setMemberName(String v) { bean.memberName = v; return this; }

        public BuyBuilder setPayType(String v) { bean.payType = v; return this; }

        public BuyBuilder setSignMemStatus(String v) { bean.signMemStatus = v; return this; }

        public BuyBuilder setTodayPrice(String v) { bean.todayPrice = v; return this; }

        public BuyBuilder setUserValue(String v) { bean.userValue = v; return this; }

        public BuyBuilder setMemberType(String v) { bean.memberType = v; return this; }

        public BuyRequestBean build() { return bean; }
    }
}
