// Stands in for the vendor band SDK (a device): one day of heart rate recorded by the band.
package com.solmeza.multi.nativedatabase;

public class HealthHeartRate {

    // The day, month counted from 1
    public int year;
    public int month;
    public int day;
    public int startTime;
    public int silentHeart;
    public int aerobic_mins;
    public int aerobic_threshold;
    public int burn_fat_mins;
    public int burn_fat_threshold;
    public int limit_mins;
    public int limit_threshold;
}
