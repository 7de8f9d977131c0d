/*
 * Event payload with a ring's id and audio URL, set at construction.
 */
package com.brarono.bzduo.bean;

/**
 * 设置铃声事件
 */
public class EB_SetRing {
    public String id;
    public String audioUrl;

    public EB_SetRing(String id, String audioUrl) {
        this.id = id;
        this.audioUrl = audioUrl;
    }
}
