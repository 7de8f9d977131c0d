package com.brarono.bzduo.bean;

/**
 * 订单确认结果（getPayRules 的 data）
 */
public class PayRulsetBean {
}
