// Stands in for the vendor band SDK (a device): the band's device information.
package com.solmeza.multi.nativedatabase;

public class BasicInfos {

    /**
     * Battery in percent.
     */
    public int energe;
    public int firmwareVersion;
    public String basicName;
    public int deivceId;

    public int getEnerge() {
        return energe;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getBasicName() {
        return basicName;
    }

    public int getDeivceId() {
        return deivceId;
    }
}
