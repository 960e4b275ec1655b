// Stands in for the vendor band SDK (a device): the band's do-not-disturb hours.
package com.solmeza.multi.nativedatabase;

public class DoNotDisturb {

    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private boolean onOFf;

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setOnOFf(boolean onOFf) {
        this.onOFf = onOFf;
    }
}
