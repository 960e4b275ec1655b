/*
 * Lists band commands. Each carries either a pause flag or a time-to-live in milliseconds, never a
 * true flag and a nonzero ttl together.
 */
package com.dortetec.fit.constants;

public enum BandCommands {

    STOP(0), CLOCK(true), HEALTH_SYNC(true), SPORT_SYNC(true),
    FUNCTIONS(true), USER_INFO(true), UNITS(true), SETTINGS(false),
    WRIST_SENSE(false), FIND_PHONE(false), DND(false),
    WEATHER(false), ANTI_LOST(false), MUSIC(false), SCREEN_MODE(false),
    HEART_RATE(false), STEPS(false), SLEEP(false), ALARMS(false),
    SEDENTARY(false), DEVICE_INFO(false),
    // 1 Mins
    CALL(1000 * 60),
    // 5 Mins
    SMS(1000 * 60 * 5),
    // 10 Mins TTL
    NOTIFICATIONS(1000 * 60 * 10),
    USER_INFO_UNITS(false),
    SYNC_CONFIG(true), LIVE_DATA(false), UNITS_24H(false);

    private final boolean pause;
    private final long ttl;

    public boolean pause() {
        return pause;
    }

    public long getTtl() {
        return ttl;
    }

    /**
     * STOP(0) uses this constructor too, so STOP ends with ttl 0 and pause false, the same pair as
     * the commands built with false.
     */
    BandCommands(int ttl) {
        this.ttl = ttl;
        pause = false;
    }

    /**
     * Commands built with a flag always get ttl 0.
     */
    BandCommands(boolean pause) {
        this.ttl = 0;
        this.pause = pause;
    }
}
