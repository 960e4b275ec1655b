package com.dortetec.fit.db.room.entity;

/**
 * One hourly slot of a day's steps, serialized to JSON inside Steps.items. Renaming a field changes
 * its JSON key, and older stored rows then leave it at its default.
 */
public class StepsData {

    /**
     * The hour of the day, 0 to 23.
     */
    private int slot;

    private int stepCount;

    private int distance;

    private int calorie;

    private int activeTime;

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }
}
