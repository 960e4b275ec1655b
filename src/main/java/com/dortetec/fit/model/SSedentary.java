package com.dortetec.fit.model;

import java.util.List;

/**
 * Sedentary reminder as the server keeps it inside Settings: the window (shour, sminute to ehour,
 * eminute), the interval in minutes and one flag per EnumConstants.WEEK constant. Gson uses the
 * field names as JSON keys.
 */
public class SSedentary {
    private Integer shour;
    private Integer sminute;
    private Integer ehour;
    private Integer eminute;
    private Integer interval;
    private Boolean onOff;
    private List<Boolean> week;

    public Integer getShour() {
        return shour;
    }

    public void setShour(int shour) {
        this.shour = shour;
    }

    public Integer getSminute() {
        return sminute;
    }

    public void setSminute(int sminute) {
        this.sminute = sminute;
    }

    public Integer getEhour() {
        return ehour;
    }

    public void setEhour(int ehour) {
        this.ehour = ehour;
    }

    public Integer getEminute() {
        return eminute;
    }

    public void setEminute(int eminute) {
        this.eminute = eminute;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public Boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }

    public List<Boolean> getWeek() {
        return week;
    }

    public void setWeek(List<Boolean> week) {
        this.week = week;
    }
}
