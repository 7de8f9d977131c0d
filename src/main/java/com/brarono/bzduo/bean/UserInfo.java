/*
 * Read-only user profile: nickname, icon path, phone, membership status and end time, the
 * alipayDrawout value and a visitor flag.
 */
package com.brarono.bzduo.bean;

/**
 * 用户信息（由 lib_trackz 的 UserBean 经 JSON 转换而来，字段名与其一致）。
 * memberStatus 为 "1" 且 memberEnd（毫秒）未到期时为会员。
 */
public class UserInfo {
    private String nikeName;
    private String iconPath;
    private String phoneNum;
    private String memberStatus;
    /**
     * Kept as a long so that millisecond times do not overflow an int.
     */
    private long memberEnd;
    private int alipayDrawout;
    private boolean visitor;

    public String getNikeName() {
        return nikeName;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public long getMemberEnd() {
        return memberEnd;
    }

    public int getAlipayDrawout() {
        return alipayDrawout;
    }

    public boolean isVisitor() {
        return visitor;
    }
}
