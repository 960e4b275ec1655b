/*
 * Slot and speed pair kept only as one element of a JSON list column written by Converters; it is
 * not an entity of its own.
 */
package com.dortetec.fit.db.room.entity;

public class ActivitySpeeds {
    private int slot;

    private float speed;

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
