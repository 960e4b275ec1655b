/*
 * Wraps one private SharedPreferences file. Each getter passes a fixed default when the caller
 * gives none, and each setter writes its change through its own apply. Subclasses name their own
 * file through the protected constructor, as BandPreference does. getInstance returns null until
 * init has run.
 */
package com.dortetec.fit.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App state kept in SharedPreferences; the keys are listed in AppPrefConstants. init runs once from
 * HugFitApplication, so getInstance needs no Context.
 */
public class AppPreference {

    /**
     * Calling init again replaces the instance with a new one over the same file.
     */
    private static AppPreference appPreference;
    /**
     * Protected, so subclasses can group several edits into one commit, as
     * BandPreference.resetSyncPref does.
     */
    protected final SharedPreferences sharedPreferences;

    protected AppPreference(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Uses the application context, so the long-lived singleton never holds on to an Activity.
        appPreference = new AppPreference(context.getApplicationContext(), "app_preference");
    }

    public static AppPreference getInstance() {
        return appPreference;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * -1 when nothing is stored (UserInfoFragment reads a missing "lifestyle" so).
     */
    public int getInt(String key) {
        return getInt(key, -1);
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

    /**
     * Gives null for a missing key; RestCall tests these values with StringUtil.isEmpty before it
     * uses them.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, reporting
     * no failure.
     */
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

    /**
     * Removes every key in this file only; BandPreference's separate file is untouched.
     */
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
