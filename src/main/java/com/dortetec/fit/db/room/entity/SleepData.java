/*
 * One entry of Sleep's items list, serialized by Gson inside a JSON column, so renaming a field
 * changes its key in newly stored JSON.
 */
package com.dortetec.fit.db.room.entity;

public class SleepData {

    private long time;

    private int sleepStatus;

    private int offset;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getSleepStatus() {
        return sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
