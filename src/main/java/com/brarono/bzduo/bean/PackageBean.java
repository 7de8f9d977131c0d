package com.brarono.bzduo.bean;

/**
 * 支付页的价格套餐（getPackages 的 data）
 */
public class PackageBean {

    public static class ConfigBean {

        public static class PriceBean {
        }
    }
}
