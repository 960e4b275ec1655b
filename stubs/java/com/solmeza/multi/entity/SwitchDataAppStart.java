// Stands in for the vendor band SDK (a device): a sport started from the phone.
package com.solmeza.multi.entity;

public class SwitchDataAppStart {

    // The phone's time when the sport starts
    public int day;
    public int hour;
    public int minute;
    public int second;
    /**
     * A Constants.SPORT_TYPE_ value.
     */
    public int sportType;
    public int force_start;
}
