// Stands in for the vendor band SDK (a device): the steps of one interval.
package com.solmeza.multi.nativedatabase;

public class HealthSportItem {

    private int stepCount;
    private int distance;
    private int activeTime;
    private int calory;

    public HealthSportItem(int stepCount, int distance, int activeTime, int calory) {
        this.stepCount = stepCount;
        this.distance = distance;
        this.activeTime = activeTime;
        this.calory = calory;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getDistance() {
        return distance;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public int getCalory() {
        return calory;
    }
}
