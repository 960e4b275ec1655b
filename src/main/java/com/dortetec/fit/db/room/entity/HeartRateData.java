/*
 * A heart-rate sample in HeartRate's JSON items list, ordered by minute of day.
 */
package com.dortetec.fit.db.room.entity;

import android.support.annotation.NonNull;

public class HeartRateData implements Comparable<HeartRateData> {
    private int hr;
    //time = hour * 60 + min;
    private int calculatedMinInDay;

    public int getCalculatedMinInDay() {
        return calculatedMinInDay;
    }

    public void setCalculatedMinInDay(int calculatedMinInDay) {
        this.calculatedMinInDay = calculatedMinInDay;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    @Override
    public int compareTo(@NonNull HeartRateData o) {
        int time = o.getCalculatedMinInDay();
        return this.calculatedMinInDay - time;
    }
}
