/*
 * Event payload with a file path, an operation type and a media type, all public and set at
 * construction.
 */
package com.brarono.bzduo.bean;

/**
 * 需要会员才能使用的功能（设置文件），由 MainActivity 校验会员后执行
 */
public class EB_FunFromVip {
    public String path;
    public int operationType;
    public int mediaType;

    public EB_FunFromVip(String path, int operationType, int mediaType) {
        this.path = path;
        this.operationType = operationType;
        this.mediaType = mediaType;
    }
}
