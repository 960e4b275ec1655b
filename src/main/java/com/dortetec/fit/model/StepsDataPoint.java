package com.dortetec.fit.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One day of steps as exchanged with health/hugfit/steps: the day's totals of steps (s), distance
 * (d), calories (c) and active time (t), and the slots keyed by slot number.
 */
public class StepsDataPoint {
    private String date;
    private int s;
    private int d;
    private int c;
    private int t;
    private Map<Integer, StepsSlotDataPoint> details = new HashMap<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public int getD() {
        return d;
    }

    public void setD(int d) {
        this.d = d;
    }

    public int getC() {
        return c;
    }

    public void setC(int c) {
        this.c = c;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    /**
     * A day sent without slots gives an empty map.
     */
    public Map<Integer, StepsSlotDataPoint> getDetails() {
        return details == null ? new HashMap<Integer, StepsSlotDataPoint>() : details;
    }

    public void setDetails(Map<Integer, StepsSlotDataPoint> details) {
        this.details = details;
    }
}
