// Stands in for the vendor band SDK (a device): the link callbacks of the band connection.
package com.solmeza.multi.ble;

import android.bluetooth.BluetoothGatt;

/**
 * Link events of the band, delivered on the main thread.
 */
public interface AppBleListener {

    void onBlueToothError(int error);

    void onBLEConnecting(String address);

    /**
     * The band is connected and takes commands from now on.
     */
    void onBLEConnected(BluetoothGatt gatt);

    void onServiceDiscover(BluetoothGatt gatt, int status);

    void onDataSendTimeOut(byte[] data);

    void onBLEDisConnected(String address);

    /**
     * A connect found no band answering at the address.
     */
    void onBLEConnectTimeOut();
}
