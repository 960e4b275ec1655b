/*
 * Carries five int readings together: step, calorie, distance and active-time totals plus a heart
 * rate. The constructor sets them all at once, and setters change them one by one. No conversion
 * or range check is done, so units and ranges are whatever the caller supplies.
 */
package com.dortetec.fit.model;

public class BandData {
    private int totalStep;
    private int totalCalories;
    private int totalDistances;
    private int totalActiveTime;
    private int heartRate;

    /**
     * Argument order matters: every parameter is an int, so swapping two still compiles.
     */
    public BandData(int totalStep, int totalCalories, int totalDistances, int totalActiveTime, int heartRate){
        this.totalStep = totalStep;
        this.totalCalories = totalCalories;
        this.totalDistances = totalDistances;
        this.totalActiveTime = totalActiveTime;
        this.heartRate = heartRate;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getTotalCalories() {
        return totalCalories;
    }

    public void setTotalCalories(int totalCalories) {
        this.totalCalories = totalCalories;
    }

    public int getTotalDistances() {
        return totalDistances;
    }

    public void setTotalDistances(int totalDistances) {
        this.totalDistances = totalDistances;
    }

    public int getTotalActiveTime() {
        return totalActiveTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }
}
