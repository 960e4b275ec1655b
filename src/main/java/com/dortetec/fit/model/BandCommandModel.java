package com.dortetec.fit.model;

import com.dortetec.fit.constants.BandCommands;

/**
 * One command for the band, queued through FitService as JSON. s1, s2 and t carry the texts and
 * the type of call, SMS and notification alerts.
 */
public class BandCommandModel {

    private BandCommands bandCommands;
    private String s1;
    private String s2;
    private int t;
    /**
     * A once command is not queued while one of the same kind waits.
     */
    private boolean once;
    /**
     * When the command was made, in milliseconds; its ttl counts from here.
     */
    private long time;

    public BandCommandModel(BandCommands bandCommands) {
        this.bandCommands = bandCommands;
        this.time = System.currentTimeMillis();
    }

    public BandCommands getBandCommands() {
        return bandCommands;
    }

    public String getS1() {
        return s1;
    }

    public void setS1(String s1) {
        this.s1 = s1;
    }

    public String getS2() {
        return s2;
    }

    public void setS2(String s2) {
        this.s2 = s2;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public boolean isOnce() {
        return once;
    }

    public void setOnce(boolean once) {
        this.once = once;
    }

    public long getTime() {
        return time;
    }
}
