// Stands in for the vendor band SDK (a device): one sleep session recorded by the band.
package com.solmeza.multi.nativedatabase;

public class healthSleep {

    // The day the sleep ended, month counted from 1
    public int year;
    public int month;
    public int day;
    // Identify the session
    public long dId;
    public long sleepDataId;
    public int sleepEndedTimeH;
    public int sleepEndedTimeM;
    public int totalSleepMinutes;
    public int awakeCount;
    public int deepSleepCount;
    public int lightSleepCount;
    public int deepSleepMinutes;
    public int lightSleepMinutes;

    public int getSleepEndedTimeH() {
        return sleepEndedTimeH;
    }

    public int getSleepEndedTimeM() {
        return sleepEndedTimeM;
    }

    public int getTotalSleepMinutes() {
        return totalSleepMinutes;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public int getDeepSleepCount() {
        return deepSleepCount;
    }

    public int getLightSleepCount() {
        return lightSleepCount;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public int getLightSleepMinutes() {
        return lightSleepMinutes;
    }
}
