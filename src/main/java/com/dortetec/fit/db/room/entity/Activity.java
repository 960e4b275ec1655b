/*
 * Holds one stored sport session as a Room row. Every field except changed is a column, and Room
 * fills and reads each one through its getter and setter pair. The two list fields, heart-rate
 * samples and map points, differ at the edges: getItems never returns null, while getMap returns
 * null whenever no map was set. The plain counters and speeds are stored exactly as given; no
 * setter derives one value from another.
 */
package com.dortetec.fit.db.room.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room entity of one sport session. The heart-rate samples and the map points are each stored as
 * one text column through Converters.
 */
@Entity
public class Activity {

    /**
     * The start time in epoch milliseconds, to the second.
     */
    @PrimaryKey
    private long id;

    /**
     * Local midnight of the day, as epoch milliseconds.
     */
    private Date recorded;

    /**
     * false on a new Activity until setUploaded(true) is called.
     */
    private boolean uploaded;

    /**
     * A Constants.SPORT_TYPE_ value.
     */
    private int type;

    private int steps;

    /**
     * Seconds.
     */
    private int duration;

    private int calories;

    private int distance;

    private int avgHrValue;

    private int maxHrValue;

    private int burnFatMin;

    private int aerobicMin;

    private int limitMin;

    /**
     * A column of its own; setting speed does not change it, and setting it does not change speed.
     */
    private float averageSpeed;

    private float speed;

    /**
     * Null on a new Activity until setItems is called; getItems hides this from callers.
     */
    private List<ActivityHeartRateData> items;

    /**
     * Unlike items, it has no fallback: getMap returns null when no map was set, so callers must
     * check.
     */
    private List<String> map;

    /**
     * Not persisted, so it is false on every row loaded from the database.
     */
    @Ignore
    private boolean changed;

    /**
     * In memory only; it keeps its value on this object but is never saved to the row.
     */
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getAvgHrValue() {
        return avgHrValue;
    }

    public void setAvgHrValue(int avgHrValue) {
        this.avgHrValue = avgHrValue;
    }

    public int getMaxHrValue() {
        return maxHrValue;
    }

    public void setMaxHrValue(int maxHrValue) {
        this.maxHrValue = maxHrValue;
    }

    public int getBurnFatMin() {
        return burnFatMin;
    }

    public void setBurnFatMin(int burnFatMin) {
        this.burnFatMin = burnFatMin;
    }

    public int getAerobicMin() {
        return aerobicMin;
    }

    public void setAerobicMin(int aerobicMin) {
        this.aerobicMin = aerobicMin;
    }

    public int getLimitMin() {
        return limitMin;
    }

    public void setLimitMin(int limitMin) {
        this.limitMin = limitMin;
    }

    public float getAverageSpeed() {
        return averageSpeed;
    }

    public void setAverageSpeed(float averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public List<ActivityHeartRateData> getItems() {
        // Returns a new empty list when items is null. Additions to it are lost unless passed to
        // setItems.
        return items == null ? new ArrayList<>() : items;
    }

    /**
     * Stores the list as given, with no copy, so later changes the caller makes to that list show
     * here too.
     */
    public void setItems(List<ActivityHeartRateData> items) {
        this.items = items;
    }

    public List<String> getMap() {
        return map;
    }

    /**
     * Stores the list as given, and null is allowed; getMap then returns null.
     */
    public void setMap(List<String> map) {
        this.map = map;
    }
}
