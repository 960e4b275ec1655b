// Stands in for the vendor band SDK (a device): one stage of a sleep session.
package com.solmeza.multi.nativedatabase;

public class healthSleepItem {

    /**
     * Minutes since the previous item; the first counts from the sleep start.
     */
    private int offsetMinute;
    /**
     * 1 awake, 2 light, 3 deep.
     */
    private int sleepStatus;

    public healthSleepItem(int offsetMinute, int sleepStatus) {
        this.offsetMinute = offsetMinute;
        this.sleepStatus = sleepStatus;
    }

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }
}
