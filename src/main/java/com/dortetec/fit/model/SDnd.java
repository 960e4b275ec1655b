package com.dortetec.fit.model;

/**
 * Do-not-disturb window as the server keeps it inside Settings: start (shour, sminute) and end
 * (ehour, eminute). Gson uses the field names as JSON keys.
 */
public class SDnd {
    private Integer shour;
    private Integer sminute;
    private Integer ehour;
    private Integer eminute;
    private Boolean onOff;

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

    public Boolean isOnOff() {
        return onOff;
    }

    public void setOnOff(boolean onOff) {
        this.onOff = onOff;
    }
}
