/*
 * Plain data holder for one sleep record: a long index, eight integer fields, a date string and a
 * map from long keys to integers. Its only logic is the null handling in getDetails.
 */
package com.dortetec.fit.model;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

/**
 * Silences the Android lint advice to replace the Long-keyed HashMap with a SparseArray type.
 */
@SuppressLint("UseSparseArrays")
public class SleepDataPoint {
    private long idx;
    private int ac, dsc, dsm, lsc, lsm, seh, sem, tsm;
    private String date;
    private Map<Long, Integer> details = new HashMap<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getAc() {
        return ac;
    }

    public void setAc(int ac) {
        this.ac = ac;
    }

    public int getDsc() {
        return dsc;
    }

    public void setDsc(int dsc) {
        this.dsc = dsc;
    }

    public int getDsm() {
        return dsm;
    }

    public void setDsm(int dsm) {
        this.dsm = dsm;
    }

    public int getLsc() {
        return lsc;
    }

    public void setLsc(int lsc) {
        this.lsc = lsc;
    }

    public int getLsm() {
        return lsm;
    }

    public void setLsm(int lsm) {
        this.lsm = lsm;
    }

    public long getIdx() {
        return idx;
    }

    public void setIdx(long idx) {
        this.idx = idx;
    }

    public int getSeh() {
        return seh;
    }

    public void setSeh(int seh) {
        this.seh = seh;
    }

    public int getSem() {
        return sem;
    }

    public void setSem(int sem) {
        this.sem = sem;
    }

    public int getTsm() {
        return tsm;
    }

    public void setTsm(int tsm) {
        this.tsm = tsm;
    }

    public Map<Long, Integer> getDetails() {
        // When details is null, a new empty map is returned but not stored, so entries put into it
        // are not kept on this object. setDetails is the way to attach a map.
        return details == null ? new HashMap<>() : details;
    }

    public void setDetails(Map<Long, Integer> details) {
        this.details = details;
    }
}
