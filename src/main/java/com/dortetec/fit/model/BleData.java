/*
 * Wraps a single string, hfbt, that can be read and replaced through its getter and setter.
 */
package com.dortetec.fit.model;

public class BleData {

    public BleData(String hfbt) {
        this.hfbt = hfbt;
    }

    public String getHfbt() {
        return hfbt;
    }

    public void setHfbt(String hfbt) {
        this.hfbt = hfbt;
    }

    private String hfbt;
}
