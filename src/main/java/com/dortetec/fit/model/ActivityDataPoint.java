/*
 * A plain holder for one session's figures, read and written through getters and setters that
 * neither check nor derive any value. Only hr starts with a value, an empty TreeMap, and only its
 * getter guards against null. Nothing ties date to datetime, so a caller that sets one must keep
 * the other in step itself.
 */
package com.dortetec.fit.model;

import java.util.TreeMap;

/**
 * One sport session as exchanged with health/hugfit/sport, keyed by its start time (datetime).
 * hr maps a time to a heart-rate reading.
 */
public class ActivityDataPoint {
    private String date;
    private long datetime;
    private int type;
    private int step;
    private int cal;
    private int dist;
    private int dur;
    private int avgHr;
    private int maxHr;
    private int aerobic;
    private int burnFat;
    private int limit;
    private float avgSpeed;
    private float speed;
    /**
     * Being a TreeMap, the readings come out in ascending key order when iterated.
     */
    private TreeMap<Long, Integer> hr = new TreeMap<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCal() {
        return cal;
    }

    public void setCal(int cal) {
        this.cal = cal;
    }

    public int getDist() {
        return dist;
    }

    public void setDist(int dist) {
        this.dist = dist;
    }

    public int getDur() {
        return dur;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }

    public int getAvgHr() {
        return avgHr;
    }

    public void setAvgHr(int avgHr) {
        this.avgHr = avgHr;
    }

    public int getMaxHr() {
        return maxHr;
    }

    public void setMaxHr(int maxHr) {
        this.maxHr = maxHr;
    }

    public int getAerobic() {
        return aerobic;
    }

    public void setAerobic(int aerobic) {
        this.aerobic = aerobic;
    }

    public int getBurnFat() {
        return burnFat;
    }

    public void setBurnFat(int burnFat) {
        this.burnFat = burnFat;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * A session sent without readings gives an empty map.
     */
    public TreeMap<Long, Integer> getHr() {
        // When hr is null, each call returns a new map that is never stored, so readings put into
        // it are lost. Otherwise the field itself is returned, so changes land in this session.
        return hr == null ? new TreeMap<Long, Integer>() : hr;
    }

    public void setHr(TreeMap<Long, Integer> hr) {
        // Null is accepted here, and getHr then falls back to an empty map.
        this.hr = hr;
    }
}
