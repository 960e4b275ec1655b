package com.dortetec.fit.preference;

import android.content.Context;

/**
 * Band connection and sync state, in SharedPreferences of its own; the keys are listed in
 * BandPrefConstants. init runs once from HugFitApplication, so getInstance needs no Context.
 */
public class BandPreference extends AppPreference {

    private static BandPreference bandPreference;

    private BandPreference(Context context) {
        super(context, "band_preference");
    }

    public static void init(Context context) {
        bandPreference = new BandPreference(context.getApplicationContext());
    }

    public static BandPreference getInstance() {
        return bandPreference;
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
