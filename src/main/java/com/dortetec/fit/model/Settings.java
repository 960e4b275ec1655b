/*
 * Gathers all device settings into one object and moves it between storage and JSON. getData()
 * reads the scalar goals and switches from AppPreference with their defaults, then takes the
 * notification, sedentary, alarm and DND sections from their own converters. getData(String)
 * builds that full object and emits only the field named by the key as a JsonObject. setData
 * writes everything back and ends with SettingsUtil.permissions(). The KEY_ names differ from the
 * preference keys in several cases, such as "hrm" versus "heart_rate_code".
 */
package com.dortetec.fit.model;

import com.google.gson.JsonObject;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.SettingsUtil;

import java.util.ArrayList;
import java.util.List;

public class Settings {
    /**
     * These are the JSON property names that getData(String) accepts and produces, not the keys
     * used for storage.
     */
    public static final String KEY_STEPS_GOAL = "stepsGoal";
    public static final String KEY_ACTIVE_TIME_GOAL = "activeTimeGoal";
    public static final String KEY_SLEEP_GOAL = "sleepGoal";
    public static final String KEY_CALL_ALERT = "callAlert";
    public static final String KEY_NOTIFICATIONS = "notification";
    public static final String KEY_SEDENTARY = "sedentary";
    public static final String KEY_ALARM = "alarm";
    public static final String KEY_HRM = "hrm";
    public static final String KEY_WRIST_SENSE = "wristSense";
    public static final String KEY_SCREEN_MODE = "screenMode";
    public static final String KEY_ANTI_LOST = "antiLost";
    public static final String KEY_FIND_PHONE = "findPhone";
    public static final String KEY_DND = "dnd";
    public static final String KEY_MUSIC = "music";
    public static final String KEY_WEATHER = "weather";

    private int stepsGoal, activeTimeGoal, sleepGoal;
    /**
     * Plain switches, each mapped to one boolean preference that getData reads and setData writes.
     */
    private boolean callAlert, wristSense, screenMode, antiLost, findPhone, music, weather, hrm;
    private SNotification notification;
    private SSedentary sedentary;
    /**
     * Starts as an empty list, so a new Settings has a non-null alarm list until setAlarm replaces
     * it.
     */
    private List<SAlarm> alarm = new ArrayList<>();
    private SDnd dnd;

    public boolean isWeather() {
        return weather;
    }

    public void setWeather(boolean weather) {
        this.weather = weather;
    }

    public int getStepsGoal() {
        return stepsGoal;
    }

    public void setStepsGoal(int stepsGoal) {
        this.stepsGoal = stepsGoal;
    }

    public int getActiveTimeGoal() {
        return activeTimeGoal;
    }

    public void setActiveTimeGoal(int activeTimeGoal) {
        this.activeTimeGoal = activeTimeGoal;
    }

    public int getSleepGoal() {
        return sleepGoal;
    }

    public void setSleepGoal(int sleep) {
        this.sleepGoal = sleep;
    }

    public boolean isCallAlert() {
        return callAlert;
    }

    public void setCallAlert(boolean callAlert) {
        this.callAlert = callAlert;
    }

    public SNotification getNotification() {
        return notification;
    }

    public void setNotification(SNotification notification) {
        this.notification = notification;
    }

    public SSedentary getSedentary() {
        return sedentary;
    }

    public void setSedentary(SSedentary sedentary) {
        this.sedentary = sedentary;
    }

    public List<SAlarm> getAlarm() {
        return alarm;
    }

    public void setAlarm(List<SAlarm> alarm) {
        this.alarm = alarm;
    }

    public void setHrm(boolean hrm) {
        this.hrm = hrm;
    }

    public boolean isWristSense() {
        return wristSense;
    }

    public void setWristSense(boolean wristSense) {
        this.wristSense = wristSense;
    }

    public void setScreenMode(boolean screenMode) {
        this.screenMode = screenMode;
    }

    public boolean isAntiLost() {
        return antiLost;
    }

    public void setAntiLost(boolean antiLost) {
        this.antiLost = antiLost;
    }

    public boolean isFindPhone() {
        return findPhone;
    }

    public void setFindPhone(boolean findPhone) {
        this.findPhone = findPhone;
    }

    public SDnd getDnd() {
        return dnd;
    }

    public void setDnd(SDnd dnd) {
        this.dnd = dnd;
    }

    public boolean isMusic() {
        return music;
    }

    public void setMusic(boolean music) {
        this.music = music;
    }

    public boolean isHrm() {
        return hrm;
    }

    public boolean isScreenMode() {
        return screenMode;
    }

    /**
     * Builds a fresh Settings from stored values on each call and caches nothing, so later storage
     * changes show up on the next call.
     */
    public static Settings getData() {
        final Settings settings = new Settings();
        // Defaults when nothing is stored are 10000 steps, 100 for active time and 420 for sleep.
        settings.setStepsGoal(AppPreference.getInstance().getInt("steps_goal", 10000));
        settings.setActiveTimeGoal(AppPreference.getInstance().getInt("active_time_goal", 100));
        settings.setSleepGoal(AppPreference.getInstance().getInt("sleep_goal", 420));
        settings.setCallAlert(AppPreference.getInstance().getBoolean("call_alert"));
        settings.setWristSense(AppPreference.getInstance().getBoolean("wrist_sense"));
        settings.setAntiLost(AppPreference.getInstance().getBoolean("anti_lost"));
        settings.setFindPhone(AppPreference.getInstance().getBoolean("find_phone"));
        settings.setMusic(AppPreference.getInstance().getBoolean("music"));
        settings.setWeather(AppPreference.getInstance().getBoolean("weather_alert"));
        // Screen mode and heart rate are the only switches here with an explicit default of true.
        // The others rely on getBoolean's own default.
        settings.setScreenMode(AppPreference.getInstance().getBoolean("screen_mode", true));
        settings.setHrm(AppPreference.getInstance().getBoolean("heart_rate_code", true));
        // The nested sections come from the model converters, each reading its own storage. The
        // sedentary section reads PaperDB as well as preferences.
        settings.setSedentary(Sedentary.getDataAsSSedentary());
        settings.setNotification(NotificationInfo.getDataAsSNotification());
        settings.setAlarm(BAlarm.getDataAsSAlarms());
        settings.setDnd(DND.getDataAsSDnd());
        return settings;
    }

    public static JsonObject getData(final String type) {
        // Loads every section even though only one field is returned.
        final Settings settings = getData();
        final JsonObject jsonObject = new JsonObject();
        // A type that matches no KEY_ constant falls through and yields an empty object. A null
        // type throws NullPointerException from the string switch.
        switch (type) {
            case KEY_STEPS_GOAL:
                jsonObject.addProperty(KEY_STEPS_GOAL, settings.getStepsGoal());
                break;
            case KEY_ACTIVE_TIME_GOAL:
                jsonObject.addProperty(KEY_ACTIVE_TIME_GOAL, settings.getActiveTimeGoal());
                break;
            case KEY_SLEEP_GOAL:
                jsonObject.addProperty(KEY_SLEEP_GOAL, settings.getSleepGoal());
                break;
            case KEY_CALL_ALERT:
                jsonObject.addProperty(KEY_CALL_ALERT, settings.isCallAlert());
                break;
            case KEY_WRIST_SENSE:
                jsonObject.addProperty(KEY_WRIST_SENSE, settings.isWristSense());
                break;
            case KEY_ANTI_LOST:
                jsonObject.addProperty(KEY_ANTI_LOST, settings.isAntiLost());
                break;
            case KEY_FIND_PHONE:
                jsonObject.addProperty(KEY_FIND_PHONE, settings.isFindPhone());
                break;
            case KEY_MUSIC:
                jsonObject.addProperty(KEY_MUSIC, settings.isMusic());
                break;
            case KEY_SCREEN_MODE:
                jsonObject.addProperty(KEY_SCREEN_MODE, settings.isScreenMode());
                break;
            case KEY_HRM:
                jsonObject.addProperty(KEY_HRM, settings.isHrm());
                break;
            case KEY_NOTIFICATIONS:
                // Object-valued sections go through the shared Gson instance as JSON trees rather
                // than being added as primitives.
                jsonObject.add(KEY_NOTIFICATIONS, GsonUtil.getGson().toJsonTree(settings.getNotification()));
                break;
            case KEY_SEDENTARY:
                jsonObject.add(KEY_SEDENTARY, GsonUtil.getGson().toJsonTree(settings.getSedentary()));
                break;
            case KEY_ALARM:
                jsonObject.add(KEY_ALARM, GsonUtil.getGson().toJsonTree(settings.getAlarm()));
                break;
            case KEY_WEATHER:
                jsonObject.add(KEY_WEATHER, GsonUtil.getGson().toJsonTree(settings.isWeather()));
                break;
            case KEY_DND:
                jsonObject.add(KEY_DND, GsonUtil.getGson().toJsonTree(settings.getDnd()));
                break;
        }
        return jsonObject;
    }

    public static void setData(final Settings settings) {
        // settings must not be null, because the first getter call would throw. Scalars are
        // written first, then each nested section is handed to its converter.
        final AppPreference manager = AppPreference.getInstance();
        manager.putInt("steps_goal", settings.getStepsGoal());
        manager.putInt("active_time_goal", settings.getActiveTimeGoal());
        manager.putInt("sleep_goal", settings.getSleepGoal());
        // These are the same preference keys getData() reads, so the stored scalars round-trip
        // through setData and getData.
        manager.putBoolean("screen_mode", settings.isScreenMode());
        manager.putBoolean("heart_rate_code", settings.isHrm());
        manager.putBoolean("wrist_sense", settings.isWristSense());
        manager.putBoolean("anti_lost", settings.isAntiLost());
        manager.putBoolean("find_phone", settings.isFindPhone());
        manager.putBoolean("music", settings.isMusic());
        manager.putBoolean("call_alert", settings.isCallAlert());
        manager.putBoolean("weather_alert", settings.isWeather());
        // The sedentary and notification converters write nothing when their section is null, so a
        // Settings missing those sections leaves their stored values untouched.
        Sedentary.setDataAsSSedentary(settings.getSedentary());
        NotificationInfo.setDataAsSNotification(settings.getNotification());
        BAlarm.setDataAsSBAlarm(settings.getAlarm());
        DND.setDataAsSDND(settings.getDnd());
        // Called last, only after every section above has been handed off for writing.
        SettingsUtil.permissions();
    }
}
