/*
 * Holds one goal's label, value and unit as strings, and splits sleep goals into hours and minutes
 * at construction.
 */
package com.dortetec.fit.model;

import com.dortetec.fit.util.StringUtil;

public class GoalInfo {
    private String type;
    private String value;
    private String metrics;
    private boolean isSleep;
    private String hrs;

    public GoalInfo(String type, String value, String metrics) {
        this.type = type;
        this.value = value;
        this.metrics = metrics;
        // Only the exact label "Sleep" counts. Its value is read as whole minutes, so "450"
        // becomes hrs "7" and value "30".
        this.isSleep = "Sleep".equals(type);
        if (isSleep) {
            hrs = String.valueOf(StringUtil.getValueAsInt(value) / 60);
            this.value = String.valueOf(StringUtil.getValueAsInt(value) % 60);
        }
    }

    public boolean isSleep() {
        return isSleep;
    }

    public String getHrs() {
        return hrs;
    }

    public void setHrs(String hrs) {
        this.hrs = hrs;
    }

    /**
     * Changing the flag later does not split or rejoin value and hrs.
     */
    public void setSleep(boolean sleep) {
        isSleep = sleep;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMetrics() {
        return metrics;
    }

    public void setMetrics(String metrics) {
        this.metrics = metrics;
    }
}
