package com.dortetec.fit.preference;

/**
 * Key strings for band connection and sync state.
 */
public class BandPrefConstants {

    public static final String MAC_ADDRESS = "mac_address";
    public static final String DEVICE_ID = "device_id";

    /**
     * A separate key from MAC_ADDRESS, so a temporary address can be held without overwriting the
     * stored one.
     */
    public static final String MAC_ADDRESS_TEMP = "mac_address_temp";

    // Prefs to maintain settings sync
    public static final String SETTINGS_SYNC = "settings_sync";
    /**
     * Its own key, separate from SETTINGS_SYNC and FULL_SYNC_TIME.
     */
    public static final String SYNC_TIME = "sync_time";

    // Prefs to maintain weather sync
    public static final String WEATHER_SYNC = "weather_sync";

    // Pref to maintain that band is to be soft unpaired
    public static final String SOFT_UNPAIR = "soft_unpair";

    // Pref to maintain that band is being fresh connected
    public static final String FRESH_CONNECT = "fresh_connect";

    //True for scan and connect
    public static final String SCAN_CONNECT = "scan_connect";

    //Full sync timestamp
    public static final String FULL_SYNC_TIME = "full_sync_time";

    // Pref to maintain the current band sync state
    public static final String BAND_SYNC = "band_sync";

    // Pref to maintain the reconnect time
    public static final String RECONNECT_TIME = "reconnect_time";


    // Prefs to indicate which pages in app needs refreshing
    public static final String REFRESH_SETTINGS = "refresh_settings";
    /**
     * Each page has its own refresh key, so setting one flag leaves the other pages alone.
     */
    public static final String REFRESH_DASHBOARD = "refresh_dashboard";
    public static final String REFRESH_SEARCH = "refresh_search";
    public static final String REFRESH_LEADER_BOARD = "refresh_leaderboard";
}
