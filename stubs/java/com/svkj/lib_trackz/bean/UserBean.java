// Stand-in for the tracking/account SDK com.svkj.lib_trackz: the device's user (field names as the app's UserInfo reads them).
package com.svkj.lib_trackz.bean;

public class UserBean {
    public String nikeName;
    public String iconPath;
    public String phoneNum;
    public String memberStatus;
    public long memberEnd;
    public int alipayDrawout;
    public boolean visitor;
}
