/*
 * Holds values shared across the app: default goals, sync and timeout durations, keys for named
 * settings, a set of sport types, band scheduling periods and numeric weather codes.
 */
package com.dortetec.fit.constants;

import com.solmeza.multi.config.Constants;

public class AppConstants {

    public static final int DEFAULT_STEPS_GOAL = 10000;
    public static final int DEFAULT_ACTIVITY_GOAL = 30;
    public static final int DEFAULT_ACTIVE_TIME = 100;
    public static final int DEFAULT_SLEEP_MIN = 420;
    /**
     * In milliseconds: 5 * 60 * 1000 = 300000.
     */
    public static final int DEFAULT_SYNC_TIME = 5 * 60 * 1000; // 5 Mins
    /**
     * These three timeouts share the value 60000; DISCONNECT_TIMEOUT is the only one typed as
     * long.
     */
    public static final int FULL_SYNC_TIMEOUT = 60000;
    public static final int SHORT_SYNC_TIMEOUT = 60000;
    public static final long DISCONNECT_TIMEOUT = 60000;
    /**
     * Also in milliseconds: 1000 * 2 = 2000.
     */
    public static final int DEFAULT_MSG_SLEEP_TIME = 1000 * 2; // 2 Secs
    /**
     * Keys naming single band settings. The same words appear as BandCommands constants DND,
     * SEDENTARY and MUSIC, but these are separate String values.
     */
    public static final String NOTIFICATION = "notification";
    public static final String ALARM_LIST = "alarm_list";
    public static final String DND = "dnd";
    public static final String SEDENTARY = "sedentary";
    public static final String MUSIC = "music";

    public static final int ONGOING_NOTIFICATION_ID = 1;
    /**
     * Four sport types taken from Constants, in the order listed here.
     */
    public static final Integer[] types = new Integer[] {
            Constants.SPORT_TYPE_CYCLING,
            Constants.SPORT_TYPE_FITNESS,
            Constants.SPORT_TYPE_BASKETBALL,
            Constants.SPORT_TYPE_BADMINTON,
    };

    /** 3 Hours */
    public static final int BAND_LOCATION_INTERVAL = 60 * 60 * 3;
    /** 2 Hours */
    public static final int BAND_LOCATION_TIME     = 60 * 60 * 2;

    /** 1 Hour */
    public static final int BAND_SYNC_INTERVAL     = 60 * 60 * 1;
    /** 45 Mins */
    public static final int BAND_SYNC_TIME         = 60 * 45;

    /** 7 Hours */
    public static final int BAND_WEATHER_SYNC_INTERVAL = 60 * 60 * 7;
    /** 6 Hours */
    public static final int BAND_WEATHER_SYNC_TIME     = 60 * 60 * 6;

    /**
     * Weather codes run from 0 to 17, one per condition with no gaps or repeats, and UNKNOWN takes
     * 0.
     */
    public static int WEATHER_TYPE_UNKNOWN = 0;
    public static int WEATHER_TYPE_CLEAR = 1;
    public static int WEATHER_TYPE_CLOUDY = 2;
    public static int WEATHER_TYPE_OVERCASTSKY = 3;
    public static int WEATHER_TYPE_RAIN = 4;
    public static int WEATHER_TYPE_RAINSTORM = 5;
    public static int WEATHER_TYPE_SHOWER = 6;
    public static int WEATHER_TYPE_SNOW = 7;
    public static int WEATHER_TYPE_SLEET = 8;
    public static int WEATHER_TYPE_TYPHOON = 9;
    public static int WEATHER_TYPE_GALE = 10;
    public static int WEATHER_TYPE_CLEAR_NIGHT = 11;
    public static int WEATHER_TYPE_CLOUDY_NIGHT = 12;
    public static int WEATHER_TYPE_HOT = 13;
    public static int WEATHER_TYPE_COLD = 14;
    public static int WEATHER_TYPE_BREEZE = 15;
    public static int WEATHER_TYPE_SANDSTORMS = 16;
    public static int WEATHER_TYPE_HAZE = 17;

    public static final String CROP = "image_crop";
}
