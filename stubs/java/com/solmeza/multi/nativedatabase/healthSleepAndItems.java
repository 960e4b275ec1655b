// Stands in for the vendor band SDK (a device): the items of one sleep session.
package com.solmeza.multi.nativedatabase;

import java.util.ArrayList;
import java.util.List;

public class healthSleepAndItems {

    public int year;
    public int month;
    public int day;
    public int sleepEndedTimeH;
    public int sleepEndedTimeM;
    public int totalSleepMinutes;
    public List<healthSleepItem> items = new ArrayList<>();
}
