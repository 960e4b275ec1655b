/*
 * Room entity for one Steps row: totals plus a list of StepsData stored as JSON text via
 * Converters. Its id is a caller-set key, and recorded and uploaded are the fields StepsDao
 * filters on.
 */
package com.dortetec.fit.db.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Entity
public class Steps {

    @PrimaryKey
    private long id;

    private Date recorded;

    private boolean uploaded;

    /**
     * Stored as one JSON text column, so each update rewrites the whole list.
     */
    private List<StepsData> items;

    private int timeSpace;

    private int totalActiveTime;

    private int totalCalorie;

    private int totalDistance;

    private int totalStepCount;

    /**
     * Ignored by Room, so it is never saved and reads back false on loaded rows.
     */
    @Ignore
    private boolean changed;

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getTimeSpace() {
        return timeSpace;
    }

    public void setTimeSpace(int timeSpace) {
        this.timeSpace = timeSpace;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalStepCount() {
        return totalStepCount;
    }

    public void setTotalStepCount(int totalStepCount) {
        this.totalStepCount = totalStepCount;
    }

    public List<StepsData> getItems() {
        // Returns a new unattached list when items is null, so callers can iterate without a null
        // check but must use setItems to keep any additions.
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<StepsData> items) {
        this.items = items;
    }
}
