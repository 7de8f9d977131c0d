/*
 * Event payload holding a single flag, set at construction.
 */
package com.brarono.bzduo.bean;

/**
 * 用户信息有变化，需重新获取
 */
public class EB_UpdateUserInfo {
    public boolean update;

    public EB_UpdateUserInfo(boolean update) {
        this.update = update;
    }
}
