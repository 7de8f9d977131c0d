/*
 * Read-only holder of a member id and an open id, both strings.
 */
package com.brarono.bzduo.bean;

/**
 * 登录信息：会员id与微信openid
 */
public class LoginBean {
    private String memberId;
    private String openId;

    public String getMemberId() {
        return memberId;
    }

    public String getOpenId() {
        return openId;
    }
}
