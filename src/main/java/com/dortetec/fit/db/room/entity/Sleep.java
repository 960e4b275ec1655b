/*
 * Room entity for one Sleep row, keyed by idx, which SleepDao uses both as lookup key and as sort
 * order; compareTo orders objects the same way. It carries summary counts and minutes plus a list
 * of SleepData held as JSON text via Converters, while isChanged is kept only in memory. Room maps
 * each private field to a column through its getter and setter.
 */
package com.dortetec.fit.db.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Entity
public class Sleep implements Comparable {

    private long dId;

    private long sDId;

    private long next;

    private long previous;

    /**
     * Caller-assigned rather than generated, so the value set here both identifies the row for
     * update, delete and REPLACE insert and fixes its position in the idx-ordered queries.
     */
    @PrimaryKey
    private long idx;

    /**
     * Not a column: rows loaded from the database always have it false.
     */
    @Ignore
    private boolean isChanged;

    /**
     * SleepDao's date queries match this by exact millisecond value, so it must be stored exactly
     * as it will later be queried.
     */
    private Date recorded;

    private boolean uploaded;

    private List<SleepData> items;

    private int awakeCount;
    private int deepSleepCount;
    private int deepSleepMinutes;
    private int lightSleepCount;
    private int lightSleepMinutes;
    private int sleepEndedTimeH;
    private int sleepEndedTimeM;
    private int totalSleepMinutes;

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public long getSDId() {
        return sDId;
    }

    public void setSDId(long sDId) {
        this.sDId = sDId;
    }

    public long getNext() {
        return next;
    }

    public void setNext(long next) {
        this.next = next;
    }

    public long getPrevious() {
        return previous;
    }

    public void setPrevious(long previous) {
        this.previous = previous;
    }

    public long getIdx() {
        return idx;
    }

    public void setIdx(long idx) {
        this.idx = idx;
    }

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public List<SleepData> getItems() {
        // A null list yields a new empty list that is not kept, so changes to it are lost unless
        // passed to setItems.
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<SleepData> items) {
        this.items = items;
    }

    public Date getRecorded() {
        return recorded;
    }

    public void setRecorded(Date recorded) {
        this.recorded = recorded;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public int getDeepSleepCount() {
        return deepSleepCount;
    }

    public void setDeepSleepCount(int deepSleepCount) {
        this.deepSleepCount = deepSleepCount;
    }

    public int getDeepSleepMinutes() {
        return deepSleepMinutes;
    }

    public void setDeepSleepMinutes(int deepSleepMinutes) {
        this.deepSleepMinutes = deepSleepMinutes;
    }

    public int getLightSleepCount() {
        return lightSleepCount;
    }

    public void setLightSleepCount(int lightSleepCount) {
        this.lightSleepCount = lightSleepCount;
    }

    public int getLightSleepMinutes() {
        return lightSleepMinutes;
    }

    public void setLightSleepMinutes(int lightSleepMinutes) {
        this.lightSleepMinutes = lightSleepMinutes;
    }

    public int getSleepEndedTimeH() {
        return sleepEndedTimeH;
    }

    public void setSleepEndedTimeH(int sleepEndedTimeH) {
        this.sleepEndedTimeH = sleepEndedTimeH;
    }

    public int getSleepEndedTimeM() {
        return sleepEndedTimeM;
    }

    public void setSleepEndedTimeM(int sleepEndedTimeM) {
        this.sleepEndedTimeM = sleepEndedTimeM;
    }

    public int getTotalSleepMinutes() {
        return totalSleepMinutes;
    }

    public void setTotalSleepMinutes(int totalSleepMinutes) {
        this.totalSleepMinutes = totalSleepMinutes;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // The raw Comparable makes this cast unchecked, so comparing with anything but a Sleep
        // throws ClassCastException. Long.compare avoids the overflow that subtracting two longs
        // could cause; for example, idx 5 against 9 gives -1.
        return Long.compare(idx, ((Sleep) o).getIdx());
    }
}
