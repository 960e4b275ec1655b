/*
 * Holds one dated record of seven int fields and a TreeMap of integer details keyed by string. All
 * members are plain getters and setters except for the null guard in getDetails.
 */
package com.dortetec.fit.model;

import java.util.TreeMap;

public class HRDataPoint {
    private String date;
    private int am;
    private int at;
    private int bm;
    private int bt;
    private int lm;
    private int lt;
    private int sh;
    /**
     * The TreeMap keeps details sorted by their string keys, so iteration follows key order, not
     * insertion order.
     */
    private TreeMap<String, Integer> details = new TreeMap<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getAm() {
        return am;
    }

    public void setAm(int am) {
        this.am = am;
    }

    public int getAt() {
        return at;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public int getBm() {
        return bm;
    }

    public void setBm(int bm) {
        this.bm = bm;
    }

    public int getBt() {
        return bt;
    }

    public void setBt(int bt) {
        this.bt = bt;
    }

    public int getLm() {
        return lm;
    }

    public void setLm(int lm) {
        this.lm = lm;
    }

    public int getLt() {
        return lt;
    }

    public void setLt(int lt) {
        this.lt = lt;
    }

    public int getSh() {
        return sh;
    }

    public void setSh(int sh) {
        this.sh = sh;
    }

    public TreeMap<String, Integer> getDetails() {
        // A null map yields a new empty TreeMap that is not stored, so anything put into it is
        // lost. Call setDetails first to collect entries.
        if(details == null) {return new TreeMap<>();}
        return details;
    }

    public void setDetails(TreeMap<String, Integer> details) {
        this.details = details;
    }
}
