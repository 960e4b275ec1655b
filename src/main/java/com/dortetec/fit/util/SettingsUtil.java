/*
 * Pushes individual band settings to the connected band and, when asked, to the server. Each
 * setting method builds a BandCommandModel for its BandCommands constant and queues it through
 * FitService.addMsgToQueue. When isSave is true, it then calls saveToServer with the setting's
 * key, which sends Settings.getData(key) through a SaveSettingModel. saveSettingsToServer sends
 * all of Settings.getData() in one request instead. Both save paths set the shared
 * settings_sync_required preference on a positive result, and permissions derives permission flags
 * from stored alert preferences.
 */
package com.dortetec.fit.util;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;

import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.model.BandCommandModel;
import com.dortetec.fit.model.Settings;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.viewmodels.SaveSettingModel;
import com.dortetec.fit.viewmodels.SaveSettingsModel;

import java.util.List;

public class SettingsUtil {

    /**
     * Sends one setting, looked up by key through Settings.getData, and watches the result with
     * observeForever, so the callback runs whatever the state of any lifecycle owner. The key must
     * be one that Settings recognises, e.g. "stepsGoal" from steps.
     */
    private static void saveToServer(String setting, Context context) {
        SaveSettingModel saveSettingModel = new SaveSettingModel(2);
        saveSettingModel.run(context, Settings.getData(setting)).getData()
                .observeForever(new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer integer) {
                        // Only a positive result raises settings_sync_required. A null, zero or
                        // negative result leaves the flag as it was, and nothing in this class
                        // clears it.
                        if (integer != null && integer > 0) {
                            AppPreference.getInstance().putBoolean("settings_sync_required", true);
                        }
                    }
                });
    }

    /**
     * Handles the result the same way as saveToServer, but the payload is the whole
     * Settings.getData() rather than one keyed entry, and it goes through SaveSettingsModel.
     */
    public static void saveSettingsToServer(Context context) {
        SaveSettingsModel saveSettingModel = new SaveSettingsModel(2);
        saveSettingModel.run(context, Settings.getData()).getData()
                .observeForever(new Observer<Integer>() {
                    @Override
                    public void onChanged(@Nullable Integer integer) {
                        if (integer != null && integer > 0) {
                            AppPreference.getInstance().putBoolean("settings_sync_required", true);
                        }
                    }
                });
    }

    /**
     * The band command is queued first and always, whether or not isSave is set; only the server
     * save depends on the flag. Every other method here that takes isSave and sends a BandCommands
     * value follows the same order.
     */
    public static void sedentary(Context context, boolean isSave) {
        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.SEDENTARY);
        FitService.addMsgToQueue(context, bandCommandModel);
        if (isSave) {
            SettingsUtil.saveToServer("sedentary", context);
        }
    }

    public static void alarms(Context context, boolean isSave) {
        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.ALARMS);
        // The alarm command is the only one marked with setOnce(true); no other command in this
        // class calls setOnce.
        bandCommandModel.setOnce(true);
        FitService.addMsgToQueue(context, bandCommandModel);
        if (isSave) {
            SettingsUtil.saveToServer("alarm", context);
        }
    }

    public static void sleep(Context context, boolean isSave) {
        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.SLEEP);
        FitService.addMsgToQueue(context, bandCommandModel);
        if (isSave) {
            // Server keys do not always match method names: sleep saves "sleepGoal", heartRate
            // saves "hrm", and displayMode sends SCREEN_MODE and saves "screenMode".
            saveToServer("sleepGoal", context);
        }
    }

    public static void steps(Context context, boolean isSave) {
        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.STEPS);
        FitService.addMsgToQueue(context, bandCommandModel);
        if (isSave) {
            saveToServer("stepsGoal", context);
        }
    }

    public static void heartRate(Context context, boolean isSave) {
        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.HEART_RATE);
        FitService.addMsgToQueue(context, bandCommandModel);
        if (isSave) {
            saveToServer("hrm", context);
        }
    }

    public static void displayMode(Context context, boolean isSave) {
        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.SCREEN_MODE);
        FitService.addMsgToQueue(context, bandCommandModel);
        if (isSave) {
            saveToServer("screenMode", context);
        }
    }

    public static void wristSense(Context context, boolean isSave) {
        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.WRIST_SENSE);
        FitService.addMsgToQueue(context, bandCommandModel);
        if (isSave) {
            saveToServer("wristSense", context);
        }
    }

    public static void findPhone(Context context, boolean isSave) {
        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.FIND_PHONE);
        FitService.addMsgToQueue(context, bandCommandModel);
        if (isSave) {
            saveToServer("findPhone", context);
        }
    }

    public static void music(Context context, boolean isSave) {
        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.MUSIC);
        FitService.addMsgToQueue(context, bandCommandModel);
        if (isSave) {
            saveToServer("music", context);
        }
    }

    public static void antiLost(Context context, boolean isSave) {
        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.ANTI_LOST);
        FitService.addMsgToQueue(context, bandCommandModel);
        if (isSave) {
            saveToServer("antiLost", context);
        }
    }

    /**
     * Band-only: it takes no isSave flag and never calls saveToServer.
     */
    public static void t24HoursFormat(Context context) {
        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.UNITS_24H);
        FitService.addMsgToQueue(context, bandCommandModel);
    }

    /**
     * Server-only: no band command is queued, so with isSave false this does nothing. activeTime
     * and callAlert behave the same way.
     */
    public static void notifications(Context context, boolean isSave) {
        if (isSave) {
            saveToServer("notification", context);
        }
    }

    public static void activeTime(Context context, boolean isSave) {
        if (isSave) {
            saveToServer("activeTimeGoal", context);
        }
    }

    public static void callAlert(Context context, boolean isSave) {
        if (isSave) {
            saveToServer("callAlert", context);
        }
    }

    public static void weatherAlert(Context context, boolean isSave) {
        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.WEATHER);
        FitService.addMsgToQueue(context, bandCommandModel);
        if (isSave) {
            saveToServer("weather", context);
        }
    }

    public static void dnd(Context context, boolean isSave) {
        BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.DND);
        FitService.addMsgToQueue(context, bandCommandModel);
        if (isSave) {
            saveToServer("dnd", context);
        }
    }

    /**
     * Turns alert preferences into permission flags, where each enabled alert sets the flags for
     * the permissions it needs. Flags are only ever set to true here and never reset, so disabling
     * an alert leaves earlier flags in place.
     */
    public static void permissions() {
        if (AppPreference.getInstance().getBoolean("notification_alert")) {
            AppPreference.getInstance().putBoolean("notification_permission", true);
            int total = AppPreference.getInstance().getInt("notification_selection");
            // The stored notification_selection is passed to AppUtil.getPowers. The SMS and
            // contact flags are set only when the returned list holds 2.
            List<Integer> ns = AppUtil.getPowers(total);
            if (ns.contains(2)) {
                AppPreference.getInstance().putBoolean("sms_permission", true);
                AppPreference.getInstance().putBoolean("contact_permission", true);
            }
        }
        if (AppPreference.getInstance().getBoolean("call_alert")) {
            AppPreference.getInstance().putBoolean("call_permission", true);
            // contact_permission can be set by either the notification branch or this call branch,
            // so either alert alone is enough to raise it.
            AppPreference.getInstance().putBoolean("contact_permission", true);
        }
        if (AppPreference.getInstance().getBoolean("weather_alert")) {
            AppPreference.getInstance().putBoolean("location_permission", true);
        }
    }
}
