package com.dortetec.fit.model;

import java.util.List;

/**
 * One alarm as the server keeps it inside Settings. Gson uses the field names as JSON keys. week
 * holds one flag per EnumConstants.WEEK constant, in declaration order.
 */
public class SAlarm {
    private Integer hour;
    private Integer minute;
    private Boolean onOff;
    private int type;
    private List<Boolean> week;

    public Integer getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public Boolean getOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Boolean> getWeek() {
        return week;
    }

    public void setWeek(List<Boolean> week) {
        this.week = week;
    }
}
