// Stands in for the vendor band SDK (a device): one sport session recorded by the band.
package com.solmeza.multi.entity;

public class SportData {

    // The start, month counted from 1
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    /**
     * A Constants.SPORT_TYPE_ value.
     */
    public int type;
    /**
     * Seconds.
     */
    public int durations;
    public int step;
    /**
     * Kilocalories.
     */
    public int calories;
    /**
     * Metres.
     */
    public int distance;
    public int avg_hr_value;
    public int max_hr_value;
    public int aerobic_mins;
    public int burn_fat_mins;
    public int limit_mins;
    public float averageSpeed;
    public float withSpeed;
    /**
     * Heart-rate samples spread evenly over the session; hr_item_count is their number.
     */
    public int hr_item_count;
    public int[] hr_data_vlaue;
}
