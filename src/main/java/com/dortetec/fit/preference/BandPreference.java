package com.dortetec.fit.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Band connection and sync state kept in SharedPreferences; the keys are listed in
 * BandPrefConstants. init runs once from HugFitApplication, so getInstance needs no Context.
 */
public class BandPreference {

    private static BandPreference bandPreference;
    private final SharedPreferences sharedPreferences;

    private BandPreference(Context context) {
        sharedPreferences = context.getSharedPreferences("band_preference", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        bandPreference = new BandPreference(context.getApplicationContext());
    }

    public static BandPreference getInstance() {
        return bandPreference;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Forgets every sync state of the current band: the band counts as not synced, settings are
     * pushed again (settings_sync defaults to true) and the next sync is a full one.
     */
    public void resetSyncPref() {
        sharedPreferences.edit()
                .remove(BandPrefConstants.BAND_SYNC)
                .remove(BandPrefConstants.SETTINGS_SYNC)
                .remove(BandPrefConstants.SYNC_TIME)
                .remove(BandPrefConstants.FULL_SYNC_TIME)
                .remove(BandPrefConstants.WEATHER_SYNC)
                .apply();
    }
}
