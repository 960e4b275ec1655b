// Stands in for the vendor band SDK (a device): one day of steps recorded by the band.
package com.solmeza.multi.nativedatabase;

public class HealthSport {

    // The day, month counted from 1
    public int year;
    public int month;
    public int day;
    /**
     * Minutes covered by each item.
     */
    public int timeSpace;
    public int totalStepCount;
    /**
     * Metres.
     */
    public int totalDistance;
    /**
     * Seconds.
     */
    public int totalActiveTime;
    /**
     * Kilocalories.
     */
    public int totalCalory;
}
