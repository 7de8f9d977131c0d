/*
 * Event payload carrying only the launcherType that selects the reaction.
 */
package com.brarono.bzduo.bean;

/**
 * 从后台回到前台的事件；launcherType 为 3 时关闭页面，否则展示插屏
 */
public class EB_BackToFront {
    public int launcherType;
}
