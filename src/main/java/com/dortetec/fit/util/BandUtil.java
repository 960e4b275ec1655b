/*
 * Reads band connection and bind state from the band protocol library, picks the band's Bluetooth
 * address from stored sources, and decides from stored timestamps whether a sync is due.
 */
package com.dortetec.fit.util;

import android.bluetooth.BluetoothAdapter;

import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.BleData;
import com.dortetec.fit.preference.BandPreference;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.share.BleSharedPreferences;

public class BandUtil {

    //Is Bluetooth Connected
    public static boolean isConnectionAvailable(){
        return ProtocolUtils.getInstance().isAvailable() == ProtocolUtils.SUCCESS;
    }

    /**
     * Sources in order: the hfbt field of the Paper-stored BleData, then the saved mac_address,
     * then mac_address_temp only while bind() reports bound; null if none applies.
     */
    public static String getBTAddress(){
        String bleAddress = null;

        BleData bleData = PaperDB.getInstance().get().read("bt_address");
        if(bleData != null && !StringUtil.isEmpty(bleData.getHfbt())) {
            bleAddress = bleData.getHfbt();
        }else if(!StringUtil.isEmpty(BandPreference.getInstance().getString("mac_address"))) {
            bleAddress = BandPreference.getInstance().getString("mac_address");
        }else if(!StringUtil.isEmpty(BandPreference.getInstance().getString("mac_address_temp")) && bind()) {
            bleAddress = BandPreference.getInstance().getString("mac_address_temp");
        }

        return bleAddress;
    }

    public static boolean doFullSync(int minute) {
        long fullSyncTime = BandPreference.getInstance().getLong("full_sync_time");
        // The argument is compared with elapsed milliseconds; e.g. a full sync 90000 ms ago
        // checked against 60000 gives true.
        return (System.currentTimeMillis() - fullSyncTime) > minute;
    }

    public static boolean doSync(int minute) {
        // Same rule as doFullSync, checked against the separate sync_time stamp.
        long syncTime = BandPreference.getInstance().getLong("sync_time");
        return (System.currentTimeMillis() - syncTime) > minute;
    }

    public static boolean bind() {
        return ProtocolUtils.getInstance().getBindStatus();
    }

    public static boolean isBluetoothAvailable(){
        return BluetoothAdapter.getDefaultAdapter().isEnabled();
    }

    public static boolean isSameAddress(){
        String bindAddress = BleSharedPreferences.getInstance().getBindDeviceAddr();
        String pairedAddress = BandUtil.getBTAddress();
        // Compares the address the library holds as bound with getBTAddress, using
        // StringUtil.isEquals with its flag set.
        return StringUtil.isEquals(bindAddress, pairedAddress, true);
    }

}
