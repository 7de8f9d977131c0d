/*
 * Read-only holder of the authorization string and the user id, which arrive together.
 */
package com.brarono.bzduo.bean;

/**
 * 登录接口返回：authorization 为 token，userId 为用户id
 */
public class LoginNewBean {
    private String authorization;
    private String userId;

    public String getAuthorization() {
        return authorization;
    }

    public String getUserId() {
        return userId;
    }
}
