package com.dortetec.fit.model;

/**
 * One slot of a day's steps: steps (s), distance (d), calories (c) and active time (t).
 */
public class StepsSlotDataPoint {
    private int s;
    private int d;
    private int c;
    private int t;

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
}
