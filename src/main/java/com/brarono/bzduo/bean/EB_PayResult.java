/*
 * Event payload holding one payment result code, set at construction.
 */
package com.brarono.bzduo.bean;

/**
 * 支付结果事件，code 为 0 表示支付成功
 */
public class EB_PayResult {
    public int code;

    public EB_PayResult(int code) {
        this.code = code;
    }
}
