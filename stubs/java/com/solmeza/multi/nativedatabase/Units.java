// Stands in for the vendor band SDK (a device): the units the band shows.
package com.solmeza.multi.nativedatabase;

public class Units {

    /**
     * 1 metric, 2 imperial.
     */
    public int mode;
    /**
     * Centimetres.
     */
    public int stride;
    public int language;
    /**
     * 1 for 24 hours, 2 for 12 hours.
     */
    public int timeMode;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setTimeMode(int timeMode) {
        this.timeMode = timeMode;
    }
}
