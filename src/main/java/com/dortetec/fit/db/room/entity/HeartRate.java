/*
 * Room entity for one HeartRate row: summary integers plus a list of HeartRateData stored as JSON
 * text through Converters, keyed by an id the caller sets. HeartRateDao filters on the recorded
 * and uploaded fields. Room reads and writes each private field through its getter and setter, so
 * every stored field needs both.
 */
package com.dortetec.fit.db.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Entity
public class HeartRate {

    @PrimaryKey
    private long id;

    private Date recorded;

    private boolean uploaded;

    private List<HeartRateData> items;

    private int silentHeart;

    private int aerobicMin;

    private int aerobicThreshold;

    private int burnFatMin;

    private int burnFatThreshold;

    private int limitMin;

    private int limitThreshold;

    private int startTime;

    /**
     * Excluded from the table, so it is false on any row read back from the database and lives
     * only on the in-memory object.
     */
    @Ignore
    private boolean isChanged;

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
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

    public int getAerobicMin() {
        return aerobicMin;
    }

    public void setAerobicMin(int aerobicMin) {
        this.aerobicMin = aerobicMin;
    }

    public int getAerobicThreshold() {
        return aerobicThreshold;
    }

    public void setAerobicThreshold(int aerobicThreshold) {
        this.aerobicThreshold = aerobicThreshold;
    }

    public int getBurnFatMin() {
        return burnFatMin;
    }

    public void setBurnFatMin(int burn_fat_min) {
        this.burnFatMin = burn_fat_min;
    }

    public int getBurnFatThreshold() {
        return burnFatThreshold;
    }

    public void setBurnFatThreshold(int burnFatThreshold) {
        this.burnFatThreshold = burnFatThreshold;
    }

    public int getLimitMin() {
        return limitMin;
    }

    public void setLimitMin(int limitMin) {
        this.limitMin = limitMin;
    }

    public int getLimitThreshold() {
        return limitThreshold;
    }

    public void setLimitThreshold(int limitThreshold) {
        this.limitThreshold = limitThreshold;
    }

    public int getSilentHeart() {
        return silentHeart;
    }

    public void setSilentHeart(int silentHeart) {
        this.silentHeart = silentHeart;
    }

    public List<HeartRateData> getItems() {
        // When items is null a fresh empty list is returned but not stored, so adding to it does
        // not change this object; use setItems instead.
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<HeartRateData> items) {
        this.items = items;
    }
}
