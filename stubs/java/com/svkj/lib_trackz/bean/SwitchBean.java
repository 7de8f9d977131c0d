// Stand-in for the tracking/account SDK com.svkj.lib_trackz: one server switch.
package com.svkj.lib_trackz.bean;

public class SwitchBean {
    public String fieldKey;
    public String fieldValue;

    public SwitchBean(String fieldKey, String fieldValue) {
        this.fieldKey = fieldKey;
        this.fieldValue = fieldValue;
    }
}
