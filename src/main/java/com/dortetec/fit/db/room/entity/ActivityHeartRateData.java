package com.dortetec.fit.db.room.entity;

import android.support.annotation.NonNull;

/**
 * One heart-rate sample of an activity, serialized to JSON inside Activity.items. Sorts ascending
 * by time.
 */
public class ActivityHeartRateData implements Comparable<ActivityHeartRateData> {

    /**
     * Epoch milliseconds of the sample.
     */
    private long time;

    private int value;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int compareTo(@NonNull ActivityHeartRateData o) {
        return Long.compare(time, o.getTime());
    }
}
