// Stands in for the vendor band SDK (a device): one alarm sent to the band.
package com.solmeza.multi.entity;

public class Alarm {

    private int alarmHour;
    private int alarmMinute;
    private boolean off_on;
    private int alarmType;
    /**
     * Seven days, in the app's week order.
     */
    private boolean[] week;

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public void setOff_on(boolean off_on) {
        this.off_on = off_on;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setWeek(boolean[] week) {
        this.week = week;
    }
}
