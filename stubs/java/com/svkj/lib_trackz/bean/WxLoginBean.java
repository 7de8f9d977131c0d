// Stand-in for the tracking/account SDK com.svkj.lib_trackz: the answer of a WeChat login.
package com.svkj.lib_trackz.bean;

public class WxLoginBean {
    public String code;
    public String nikeName;
}
