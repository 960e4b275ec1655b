// Stands in for the vendor band SDK (a device): a device found by a scan.
package com.solmeza.multi.entity;

/**
 * Sorts by address.
 */
public class BleDevice implements Comparable<BleDevice> {

    public String mDeviceName;
    public String mDeviceAddress;

    public BleDevice(String name, String address) {
        mDeviceName = name;
        mDeviceAddress = address;
    }

    @Override
    public int compareTo(BleDevice o) {
        return mDeviceAddress.compareTo(o.mDeviceAddress);
    }
}
