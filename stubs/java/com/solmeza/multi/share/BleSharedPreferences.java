// Stands in for the vendor band SDK (a device): its stored bind state.
package com.solmeza.multi.share;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The bind state, kept in the application's shared preferences "ble_sdk".
 */
public class BleSharedPreferences {

    private static final BleSharedPreferences bleSharedPreferences = new BleSharedPreferences();

    private BleSharedPreferences() {
    }

    public static BleSharedPreferences getInstance() {
        return bleSharedPreferences;
    }

    public void setBindDeviceAddr(String address) {
        preferences().edit().putString("bind_device_addr", address).apply();
    }

    public String getBindDeviceAddr() {
        return preferences().getString("bind_device_addr", null);
    }

    public void setIsBind(boolean bind) {
        preferences().edit().putBoolean("is_bind", bind).apply();
    }

    public boolean getIsBind() {
        return preferences().getBoolean("is_bind", false);
    }

    public void setBindId(long bindId) {
        preferences().edit().putLong("bind_id", bindId).apply();
    }

    public long getBindId() {
        return preferences().getLong("bind_id", 0);
    }

    /**
     * Looked up on each call: the SDK has no Context of its own.
     */
    private SharedPreferences preferences() {
        return ActivityThread.currentApplication().getSharedPreferences("ble_sdk", Context.MODE_PRIVATE);
    }
}
