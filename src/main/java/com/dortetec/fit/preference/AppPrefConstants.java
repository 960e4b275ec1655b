package com.dortetec.fit.preference;

/**
 * Key strings for stored app state. Each value must stay unique, and changing one leaves anything
 * saved under the old string unreachable through the new key.
 */
public class AppPrefConstants {


    /**
     * Values are lowercase with underscores except ACCESS_TOKEN's, so a key cannot be derived from
     * its constant name.
     */
    public static final String SIGN_IN = "sign_in";

    public static final String BT_FROM_SERVER = "bt_from_server";

    public static final String SYNC_FROM_SERVER = "sync_from_server";

    public static final String ANTI_LOST = "anti_lost";

    public static final String PROFILE_PIC_UPDATE = "profile_pic";

    // Prefs to indicate whether user has paired the device
    public static final String PAIRED = "paired";

    // Prefs to indicate whether the health information settings are fetched from server
    public static final String HEALTH_INFO_FROM_SERVER = "health_info_from_server";

    // Prefs to indicate whether the lifestyle settings are fetched from server
    public static final String LIFESTYLE_FROM_SERVER = "lifestyle_from_server";

    // Prefs to maintain that new settings need to be synced to the band
    public static final String SETTINGS_SYNC_REQUIRED = "settings_sync_required";

    // Prefs to maintain current lifestyle settings
    public static final String LIFESTYLE = "lifestyle";


    // Prefs to maintain current BMR
    public static final String BMR = "bmr";

    // Prefs to maintain current goals (active time)
    public static final String ACTIVE_TIME_GOAL = "active_time_goal";
    // Prefs to maintain current goals (activity)
    public static final String ACTIVITY_GOAL = "activity_goal";
    // Prefs to maintain current goals (steps)
    public static final String STEPS_GOAL = "steps_goal";
    // Prefs to maintain current goals (sleep)
    public static final String SLEEP_GOAL = "sleep_goal";


    // Permissions needed
    public static final String CALL_PERMISSION = "call_permission";
    /**
     * Permission keys are separate from the alert keys below; a permission flag and the alert it
     * enables are stored under different strings.
     */
    public static final String LOCATION_PERMISSION = "location_permission";
    public static final String CONTACT_PERMISSION = "contact_permission";
    public static final String NOTIFICATION_PERMISSION = "notification_permission";
    public static final String SMS_PERMISSION = "sms_permission";


    public static final String DND_ALERT = "dnd_alert";
    public static final String USER_PASS = "user_pass";
    /**
     * The value is singular "notification_update" while the constant name is plural; code must use
     * the constant, not the spelled-out name.
     */
    public static final String NOTIFICATIONS_UPDATE = "notification_update";
    public static final String NOTIFICATIONS_ALERT = "notification_alert";
    /**
     * The stored value is plural "friends_requests" while the constant name is singular.
     */
    public static final String FRIENDS_REQUEST = "friends_requests";
    public static final String FRIENDS_REQUEST_COUNT = "friends_requests_count";

    /**
     * Separate from the notification alert and update keys; the three never share a value.
     */
    public static final String NOTIFICATIONS_SELECTION = "notification_selection";
    public static final String USER_ACTIVE = "user_active";
    public static final String USER_REFRESH = "user_refresh";
    public static final String USER_ADMIN = "user_admin";
    public static final String APP_ID = "app_id";
    /**
     * camelCase value, unlike the other keys here.
     */
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String SESSION_ID = "session_id";
    public static final String USER_COMPLETE = "user_complete";
    public static final String LIVE_DATA = "live_data";

    // Pref to indicate whether settings must be saved to the server
    public static final String SAVE_TO_SERVER = "save_to_server";

    // Pref to check if the dashboard has already run once or not
    public static final String DASHBOARD_RAN_BEFORE = "dashboard_ran_before";

    /**
     * Kept apart from DASHBOARD_RAN_BEFORE so each screen tracks its own first run.
     */
    public static final String SUMMARY_RAN_BEFORE = "summary_ran_before";

    // Pref to store currently selected latest sleep id
    public static final String LATEST_SLEEP = "latest_sleep";

    //user already login with this number
    public static final String USER_PHONE = "user_phone";

    // Pref to retain the global screen modes
    public static final String SCREEN_MODE = "screen_mode";

    // Pref to save music tracks
    public static final String MUSIC = "music";


    // Prefs to maintain the music player package and name
    public static final String MUSIC_PLAY_PACKAGE_NAME = "music_play_package_name";
    /**
     * Paired with MUSIC_PLAY_PACKAGE_NAME; the two are stored under separate keys.
     */
    public static final String MUSIC_PLAY_NAME = "music_play_name";

    // Prefs to maintain timer settings
    public static final String TIMER_START = "timer";


    // Prefs to maintain 24 or 12 hour format
    public static final String TIME_FORMAT = "time_format";

    // Prefs to maintain sedentary alert settings
    public static final String SEDENTARY_ALERT = "sedentary_alert";

    // Prefs to maintain current heart rate mode
    public static final String HEART_RATE_MODE = "heart_rate_code";

    // Prefs to maintain weather alert settings
    public static final String WEATHER_ALERT = "weather_alert";

    /**
     * Distinct from CALL_PERMISSION; one key holds the alert setting, the other the permission
     * state.
     */
    public static final String CALL_ALERT = "call_alert";


    // Pref to maintain wrist settings
    public static final String WRIST_SENSE = "wrist_sense";
    public static final String FIND_PHONE = "find_phone";

    /**
     * Read in the same way as every other key in this class.
     */
    public static final String OTP_PAGE_DOTS = "otp_page_dots";

}
