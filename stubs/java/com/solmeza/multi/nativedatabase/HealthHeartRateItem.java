// Stands in for the vendor band SDK (a device): one heart-rate reading.
package com.solmeza.multi.nativedatabase;

import java.util.Date;

public class HealthHeartRateItem {

    private boolean isUpLoad;
    /**
     * Minutes since the previous reading; the first counts from midnight.
     */
    private int offsetMinute;
    private int heartRaveValue;
    private Date date;

    public HealthHeartRateItem(long bindId, boolean isUpLoad, int offsetMinute, int heartRaveValue, Date date) {
        this.isUpLoad = isUpLoad;
        this.offsetMinute = offsetMinute;
        this.heartRaveValue = heartRaveValue;
        this.date = date;
    }

    public int getOffsetMinute() {
        return offsetMinute;
    }

    public int getHeartRaveValue() {
        return heartRaveValue;
    }

    public boolean isUpLoad() {
        return isUpLoad;
    }

    public Date getDate() {
        return date;
    }
}
