// Stands in for the vendor band SDK (a device): its Bluetooth scanner, which finds the stand-in
// bands (FakeBand) in range.
package com.solmeza.multi.util;

import android.bluetooth.BluetoothAdapter;

import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.UUID;

/**
 * Scans through ProtocolUtils, so both share one set of scan listeners.
 */
public class BleScanTool {

    private static final BleScanTool bleScanTool = new BleScanTool();

    public interface ScanDeviceListener {

        void onFind(BleDevice device);

        /**
         * The scan period is over.
         */
        void onFinish();
    }

    private BleScanTool() {
    }

    public static BleScanTool getInstance() {
        return bleScanTool;
    }

    public void addScanDeviceListener(ScanDeviceListener listener) {
        ProtocolUtils.getInstance().setScanDeviceListener(listener);
    }

    public void removeScanDeviceListener(ScanDeviceListener listener) {
        ProtocolUtils.getInstance().removeScanDeviceListener(listener);
    }

    public boolean isScanning() {
        return ProtocolUtils.getInstance().canScan();
    }

    /**
     * Every stand-in band advertises the band service, so the filter lets them all through.
     */
    public void scanLeDeviceByService(boolean start, UUID service, long periodMs) {
        scanLeDevice(start, periodMs);
    }

    public void scanLeDevice(boolean start, long periodMs) {
        ProtocolUtils.getInstance().scanDevices(start, periodMs);
    }

    public boolean isBluetoothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isSupportBLE() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }
}
