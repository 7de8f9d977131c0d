/*
 * Holds the text of one barrage entry in a public field.
 */
package com.brarono.bzduo.bean;

/**
 * 会员页弹幕（member/getBulletScreens 的一条）
 */
public class BarrageInfo {
    public String content;
}
