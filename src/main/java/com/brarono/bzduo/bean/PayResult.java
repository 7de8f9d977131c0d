/*
 * Picks resultStatus, result and memo out of a raw string map. Other keys are ignored, and a null
 * map leaves all three null.
 */
package com.brarono.bzduo.bean;

import java.util.Map;

/**
 * 支付宝返回结果（支付/授权），取 resultStatus、result、memo 三项
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // A missing key leaves its field null, and toString then prints null inside the braces.
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            } else if ("memo".equals(key)) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
