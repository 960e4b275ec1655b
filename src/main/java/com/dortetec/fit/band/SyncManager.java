/*
 * Queues sync commands for the band through FitService from a single eagerly created instance.
 * sync() is the gate: it does nothing unless the band_sync preference is true. While no positive
 * full sync time is stored, it queues the full command set instead of only health and sport sync.
 * Each of those paths also checks a minimum interval through BandUtil unless forced. syncSport and
 * syncFunction queue one command each with no checks.
 */
package com.dortetec.fit.band;

import android.content.Context;

import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.model.BandCommandModel;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.BandUtil;

public class SyncManager {

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static SyncManager syncManager = new SyncManager();

    public static SyncManager getInstance() {
        return syncManager;
    }

    private SyncManager() {}

    /**
     * Sync health and sport data if time interval since last sync is greater then 5 mins.
     *
     * @param context Activity/App context to push command
     */
    public void syncHealthSport(final Context context, boolean force) {
        // BandUtil.doSync is evaluated before force, so it is consulted even on a forced sync;
        // 300000 ms is the five-minute interval.
        if(BandUtil.doSync(300000) || force) {
            BandCommandModel bandCommandModelHealth = new BandCommandModel(BandCommands.HEALTH_SYNC);
            // Both commands here are queued with setOnce(true).
            bandCommandModelHealth.setOnce(true);
            FitService.addMsgToQueue(context, bandCommandModelHealth);

            BandCommandModel bandCommandModelSport = new BandCommandModel(BandCommands.SPORT_SYNC);
            bandCommandModelSport.setOnce(true);
            FitService.addMsgToQueue(context, bandCommandModelSport);
        }
    }

    /**
     * Full sync will only occur if diff is greater then 1 min.
     *
     * @param context Activity/App context to push command
     */
    private void syncAll(final Context context, boolean force) {
        // 60000 ms is one minute, and doFullSync also runs even when forced. Eight commands are
        // added in this order: device info, clock, functions, user info, units, health, sport,
        // settings.
        if(BandUtil.doFullSync(60000) || force) {
            // Request device info
            BandCommandModel bandCommandModelDeviceInfo = new BandCommandModel(BandCommands.DEVICE_INFO);
            // Unlike the seven other commands in this batch, device info is queued without
            // setOnce(true).
            FitService.addMsgToQueue(context, bandCommandModelDeviceInfo);

            BandCommandModel bandCommandModelClock = new BandCommandModel(BandCommands.CLOCK);
            bandCommandModelClock.setOnce(true);
            FitService.addMsgToQueue(context, bandCommandModelClock);

            BandCommandModel bandCommandModelFunction = new BandCommandModel(BandCommands.FUNCTIONS);
            bandCommandModelFunction.setOnce(true);
            FitService.addMsgToQueue(context, bandCommandModelFunction);

            BandCommandModel bandCommandModelUSerInfo = new BandCommandModel(BandCommands.USER_INFO);
            bandCommandModelUSerInfo.setOnce(true);
            FitService.addMsgToQueue(context, bandCommandModelUSerInfo);

            BandCommandModel bandCommandModelUnit = new BandCommandModel(BandCommands.UNITS);
            bandCommandModelUnit.setOnce(true);
            FitService.addMsgToQueue(context, bandCommandModelUnit);

            BandCommandModel bandCommandModelHealth = new BandCommandModel(BandCommands.HEALTH_SYNC);
            bandCommandModelHealth.setOnce(true);
            FitService.addMsgToQueue(context, bandCommandModelHealth);

            BandCommandModel bandCommandModelSport = new BandCommandModel(BandCommands.SPORT_SYNC);
            bandCommandModelSport.setOnce(true);
            FitService.addMsgToQueue(context, bandCommandModelSport);

            BandCommandModel bandCommandModelSetting = new BandCommandModel(BandCommands.SETTINGS);
            bandCommandModelSetting.setOnce(true);
            FitService.addMsgToQueue(context, bandCommandModelSetting);
        }
    }

    public void syncSport(final Context context) {
        // No interval or band_sync check here, unlike sync().
        BandCommandModel bandCommandModelSport = new BandCommandModel(BandCommands.SPORT_SYNC);
        bandCommandModelSport.setOnce(true);
        FitService.addMsgToQueue(context, bandCommandModelSport);
    }

    public void syncFunction(final Context context) {
        // Queues the FUNCTIONS command alone, with setOnce(true) and no checks.
        BandCommandModel bandCommandModelHealth = new BandCommandModel(BandCommands.FUNCTIONS);
        bandCommandModelHealth.setOnce(true);
        FitService.addMsgToQueue(context, bandCommandModelHealth);
    }

    /**
     * Syncs only while band sync is enabled; runs a full sync until a full sync time has been recorded.
     *
     * @param context Activity/App context to push command
     * @param forced to skip time interval check
     */
    public void sync(final Context context, boolean forced) {
        if(BandPreference.getInstance().getBoolean("band_sync")) {
            // Example: with band_sync true and full_sync_time at 0, syncAll runs; once a positive
            // time is stored, calls only reach syncHealthSport.
            if(BandPreference.getInstance().getLong("full_sync_time") > 0) {
                syncHealthSport(context,forced);
            } else {
                syncAll(context,forced);
            }
        }
    }
}
