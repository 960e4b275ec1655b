/*
 * Eager singleton that turns app state into commands on the ProtocolUtils singleton for the band.
 * Most setters read their value from AppPreference or from PaperDB records at call time, with
 * defaults such as a sleep goal of 420 and a step goal of 10000, so a changed preference reaches
 * the band only on the next call. The connection methods swallow protocol exceptions. syncUserInfo
 * and syncUnit fall back to FitService.unlatch when the band is not connected or when sending
 * fails. settings() runs the per-feature sync while the "settings_sync" flag allows it, and
 * BandPreference records the times of full and weather syncs.
 */
package com.dortetec.fit.manager;

import android.content.Context;

import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.BAlarm;
import com.dortetec.fit.model.DND;
import com.dortetec.fit.model.HealthInfo;
import com.dortetec.fit.model.Sedentary;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.SettingsUtil;
import com.dortetec.fit.util.Trace;
import com.dortetec.fit.weather.WeatherAdapter;
import com.solmeza.multi.config.Constants;
import com.solmeza.multi.entity.WeatherSetData;
import com.solmeza.multi.nativedatabase.DoNotDisturb;
import com.solmeza.multi.nativedatabase.Units;
import com.solmeza.multi.nativedatabase.Userinfos;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.share.BleSharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BandManager {

    private static BandManager bandManager = new BandManager();

    private BandManager() {
    }

    public static BandManager getInstance() {
        return bandManager;
    }

    public boolean connectBand(String bandMac) {
        // Returns true only when Bluetooth is available and both connect and setCanConnect(false)
        // return without throwing; any exception is swallowed and reported as false.
        boolean status = false;
        if (BandUtil.isBluetoothAvailable()) {
            Trace.a();
            try {
                ProtocolUtils.getInstance().connect(bandMac);
                ProtocolUtils.getInstance().setCanConnect(false);
                status = true;
            } catch (Exception ignore) {

            }
        }
        return status;
    }

    public void disconnect() {
        Trace.a();
        // Failures from setUnConnect are ignored so that setDisConnect still runs; an exception
        // from setDisConnect itself is not caught.
        try {
            ProtocolUtils.getInstance().setUnConnect();
        } catch (Exception ignore) {

        }

        ProtocolUtils.getInstance().setDisConnect();
    }

    public void syncConfig() {
        // Bind mode 1 is set ahead of StartSyncConfigInfo so that the config sync starts with that
        // mode in effect.
        ProtocolUtils.getInstance().setBindMode(1);
        ProtocolUtils.getInstance().StartSyncConfigInfo();
    }

    public void syncUserInfoAndUnit() {
        // Nothing is sent when no "health_info" record exists. Unlike syncUserInfo, this method
        // has no connection check and no exception handling.
        HealthInfo healthInfo = PaperDB.getInstance().get().read("health_info", null);
        if (healthInfo != null) {
            Userinfos userinfos = healthInfo.getUserInfo();
            Units units = healthInfo.getUnits();

            // Goals on the stored record are replaced by the current preferences before sending;
            // with no saved goals the band gets a sleep goal of 420 and a step goal of 10000. The
            // changed object is not written back to PaperDB.
            userinfos.setSleepData(AppPreference.getInstance().getInt("sleep_goal", 420));
            userinfos.setSportData(AppPreference.getInstance().getInt("steps_goal", 10000));

            ProtocolUtils.getInstance().setUserinfo(userinfos);
            ProtocolUtils.getInstance().setUint(units.mode, units.stride, units.language, units.timeMode);
        }
    }

    public void setClock() {
        ProtocolUtils.getInstance().setClock();
    }

    public void healthSync() {
        ProtocolUtils.getInstance().StartSyncHealthData();
    }

    public void activitySync() {
        ProtocolUtils.getInstance().startSyncActivityData();
    }

    public void getFunctions() {
        Trace.a();
        ProtocolUtils.getInstance().getFunctionInfos();
    }

    public void syncUserInfo(Context context) {
        try {
            HealthInfo healthInfo = PaperDB.getInstance().get().read("health_info", null);
            if (healthInfo != null) {
                Userinfos userinfos = healthInfo.getUserInfo();
                userinfos.setSleepData(AppPreference.getInstance().getInt("sleep_goal", 420));
                userinfos.setSportData(AppPreference.getInstance().getInt("steps_goal", 10000));

                // When the band is not connected, or when reading or sending throws, the USER_INFO
                // command goes to FitService.unlatch instead. A missing record leads to neither
                // path.
                if (BandUtil.isConnectionAvailable()) {
                    ProtocolUtils.getInstance().setUserinfo(userinfos);
                } else {
                    FitService.unlatch(context, BandCommands.USER_INFO);
                }
            }
        } catch (Exception e) {
            FitService.unlatch(context, BandCommands.USER_INFO);
        }
    }

    public void syncUnit(Context context) {
        try {
            HealthInfo healthInfo = PaperDB.getInstance().get().read("health_info", null);
            if (healthInfo != null) {
                Units units = healthInfo.getUnits();
                // Same fallback as syncUserInfo, using BandCommands.UNITS.
                if (BandUtil.isConnectionAvailable()) {
                    ProtocolUtils.getInstance().setUint(units.mode, units.stride, units.language, units.timeMode);
                } else {
                    FitService.unlatch(context, BandCommands.UNITS);
                }
            }
        } catch (Exception e) {
            FitService.unlatch(context, BandCommands.UNITS);
        }
    }

    public void settings(Context context) {
        // The per-feature sync runs only while "settings_sync" is true, which is also its default
        // when the flag has never been stored.
        if (BandPreference.getInstance().getBoolean("settings_sync", true)) {
            Trace.a();
            // The flag is cleared before the calls, so an exception in any SettingsUtil call
            // leaves it false and the sync is not retried on the next call.
            BandPreference.getInstance().putBoolean("settings_sync", false);
            SettingsUtil.steps(context, false);
            SettingsUtil.sleep(context, false);
            SettingsUtil.sedentary(context, false);

            SettingsUtil.alarms(context, false);
            SettingsUtil.heartRate(context, false);
            SettingsUtil.wristSense(context, false);
            SettingsUtil.displayMode(context, false);
            SettingsUtil.antiLost(context, false);

            SettingsUtil.findPhone(context, false);
            SettingsUtil.dnd(context, false);
            SettingsUtil.music(context, false);

            SettingsUtil.weatherAlert(context, false);
        }
        // The timestamp is refreshed on every call, including calls that skip the per-feature
        // sync.
        BandPreference.getInstance().putLong("full_sync_time", System.currentTimeMillis());
    }

    public void screenMode() {
        // A true "screen_mode" selects vertical; any other value selects horizontal.
        ProtocolUtils.getInstance().setDisplayMode(AppPreference.getInstance().getBoolean("screen_mode") ? Constants.VERTICAL_SCREEN_MODE : Constants.HORIZONTAL_SCREEN_MODE);
    }

    public void music() {
        // The on/off flag is sent first, then a start or stop that matches the same preference.
        ProtocolUtils.getInstance().setMusicOnoff(AppPreference.getInstance().getBoolean("music"));
        if (AppPreference.getInstance().getBoolean("music")) {
            ProtocolUtils.getInstance().startMusic();
        } else {
            ProtocolUtils.getInstance().stopMusic();
        }
    }

    public void antiLost() {
        // Always sends 0, whatever the app's settings are.
        ProtocolUtils.getInstance().setAntilost(0);
    }

    public void weather() {
        // The weather switch is sent even when it is off; updateWeather fetches data only when it
        // is on.
        ProtocolUtils.getInstance().setWeatherOnOff(AppPreference.getInstance().getBoolean("weather_alert"));
        updateWeather();
    }

    private static void updateWeather() {
        if (AppPreference.getInstance().getBoolean("weather_alert")) {
            WeatherAdapter weatherAdapter = new WeatherAdapter();
            // The band receives weather data only through onWeatherFound; onError sends nothing to
            // the band.
            weatherAdapter.getWeather(new WeatherAdapter.AdapterCallBack() {
                @Override
                public void onError(int code, String errMsg) {
                    Trace.i(errMsg);
                    if (code == 201) {
                        Trace.i("Location not found");
                    } else if (code == 202) {
                        Trace.i("Weather not found");
                    }
                }

                @Override
                public void onWeatherFound(WeatherSetData weatherData) {
                    Trace.i("weatherData:" + GsonUtil.getGson().toJson(weatherData));
                    ProtocolUtils.getInstance().setWeather(weatherData);
                    // The weather sync time is recorded only after a successful fetch and send.
                    BandPreference.getInstance().putLong("weather_sync", System.currentTimeMillis());
                }
            });
        }
    }

    public void dnd() {
        // Reading with new DND() as the default means a missing record still sends a command, and
        // a null start or end leaves those DoNotDisturb fields at their defaults. For example, a
        // start of 22:30 gives startHour 22 and startMinute 30.
        DND dnd = PaperDB.getInstance().get().read("dnd", new DND());
        if (dnd != null) {
            DoNotDisturb doNotDisturb = new DoNotDisturb();

            Calendar start = dnd.getStart();
            if (start != null) {
                doNotDisturb.setStartHour(start.get(Calendar.HOUR_OF_DAY));
                doNotDisturb.setStartMinute(start.get(Calendar.MINUTE));
            }

            Calendar end = dnd.getEnd();
            if (end != null) {
                doNotDisturb.setEndHour(end.get(Calendar.HOUR_OF_DAY));
                doNotDisturb.setEndMinute(end.get(Calendar.MINUTE));
            }

            // Whether the mode is on comes from the "dnd_alert" preference, not from the DND
            // record.
            doNotDisturb.setOnOFf(AppPreference.getInstance().getBoolean("dnd_alert"));
            ProtocolUtils.getInstance().setDisturbMode(doNotDisturb);
        }
    }

    public void findPhone() {
        // Always sends false.
        ProtocolUtils.getInstance().setFindPhone(false);
    }

    public void wristSense() {
        // The on/off value comes from "wrist_sense", and the second argument is fixed at 5.
        ProtocolUtils.getInstance().setUPHandGestrue(AppPreference.getInstance().getBoolean("wrist_sense"), 5);
    }

    public void steps() {
        ProtocolUtils.getInstance().setSportgoal(AppPreference.getInstance().getInt("steps_goal", 10000));
    }

    public void heartRate() {
        // Automatic mode when "heart_rate_code" is true or unset, manual otherwise.
        ProtocolUtils.getInstance().setHeartRateMode(AppPreference.getInstance().getBoolean("heart_rate_code", true) ? Constants.HEARTRATE_MODE_AUTOMATIC : Constants.HEARTRATE_MODE_MANUAL);
    }

    public void sleep() {
        ProtocolUtils.getInstance().setSleepgoal(AppPreference.getInstance().getInt("sleep_goal", 420));
    }

    public void alarms() {
        // A missing "alarms" record is read as an empty list before it is passed to
        // BAlarm.convert.
        ArrayList<BAlarm> alarms = PaperDB.getInstance().get().read("alarms", new ArrayList<>());
        ProtocolUtils.getInstance().setAlarm(BAlarm.convert(alarms));
    }

    public void sedentary() {
        Sedentary sedentary = PaperDB.getInstance().get().read("sedentary", new Sedentary());
        if (sedentary != null) {
            List<Integer> powers;
            // A value of -1 leaves powers empty, which makes every weekArray entry false.
            if (sedentary.getValue() != -1) {
                powers = AppUtil.getPowers(sedentary.getValue());
            } else {
                powers = new ArrayList<>();
            }

            // weekArray follows the declaration order of EnumConstants.WEEK: slot i is true when
            // the value of the i-th constant appears in powers. For example, if powers holds only
            // the first constant's value, only weekArray[0] is true.
            boolean[] weekArray = new boolean[7];

            int index = 0;
            for (EnumConstants.WEEK week : EnumConstants.WEEK.values()) {
                weekArray[index] = powers.contains(week.value);
                index++;
            }

            // Precondition: the Sedentary must have non-null start and end calendars. The reminder
            // switch comes from "sedentary_alert", not from the record.
            ProtocolUtils.getInstance().setLongsit(sedentary.getStart().get(Calendar.HOUR_OF_DAY), sedentary.getStart().get(Calendar.MINUTE), sedentary.getEnd().get(Calendar.HOUR_OF_DAY), sedentary.getEnd().get(Calendar.MINUTE), sedentary.getMin(), AppPreference.getInstance().getBoolean("sedentary_alert"), weekArray);
        }
    }

    public void deviceInfo() {
        ProtocolUtils.getInstance().getDeviceInfo();
    }

    public void call(String name, String phone) {
        ProtocolUtils.getInstance().setCallEvt(name, phone);
    }

    public void notification(int notificationId, String title, String content) {
        ProtocolUtils.getInstance().setSmsEvt(notificationId, title, null, content);
    }

    public void sms(String name, String phone) {
        // Reuses the notification event with a fixed id of 1, the name as the title and the phone
        // number as the body text.
        ProtocolUtils.getInstance().setSmsEvt(1, name, null, phone);
    }

    public void liveData() {
        ProtocolUtils.getInstance().getLiveData();
    }

    public void softUnpair() {
        Trace.a();
        try {
            // The "soft_unpair" flag is stored first, so it stays set even if a later step throws;
            // an exception also skips the remaining steps, including clearing the bind flag.
            BandPreference.getInstance().putBoolean("soft_unpair", true);
            ProtocolUtils.getInstance().setDisConnect();
            ProtocolUtils.getInstance().setUnConnect();
            BleSharedPreferences.getInstance().setIsBind(false);
        } catch (Exception ignore) {
            Trace.e(ignore.getMessage());
        }
    }
}
