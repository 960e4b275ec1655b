/*
 * Between start() and stop() it is registered with ProtocolUtils and forwards each record callback
 * straight to the matching DataHandler method. Of the system events it reads only two: progress
 * values go to SyncHandler, and a successful health completion stores the current time in
 * milliseconds as sync_time. Device info, the function table and live data are ignored here and
 * left to BandCallback.
 */
package com.dortetec.fit.band;

import android.content.Context;

import com.dortetec.fit.db.room.handlers.DataHandler;
import com.dortetec.fit.livedata.SyncHandler;
import com.dortetec.fit.preference.BandPreference;
import com.solmeza.multi.entity.SportData;
import com.solmeza.multi.nativedatabase.BasicInfos;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativedatabase.HealthHeartRateAndItems;
import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativedatabase.HealthSportAndItems;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepAndItems;
import com.solmeza.multi.nativeprotocol.ProtocolEvt;
import com.solmeza.multi.nativeprotocol.ProtocolListener;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

/**
 * Takes the records the band hands over in a health or activity sync into the local database
 * through DataHandler, and shows the sync's progress. A finished health sync stamps sync_time,
 * which spaces the short syncs of SyncManager.
 */
public class SyncBandCallback extends BaseCallback implements ProtocolListener {

    public SyncBandCallback(Context context) {
        super(context);
    }

    public void start() {
        ProtocolUtils.getInstance().setBleListener(this);
    }

    public void stop() {
        ProtocolUtils.getInstance().removeListener(this);
    }

    @Override
    public void onHealthSport(HealthSport healthSport, HealthSportAndItems healthSportAndItems) {
        // Step records arrive as a summary plus its items, and both go to DataHandler in one call.
        DataHandler.getInstance().addStepsToDatabase(healthSport, healthSportAndItems);
    }

    @Override
    public void onSleepData(healthSleep healthSleep, healthSleepAndItems healthSleepAndItems) {
        DataHandler.getInstance().addSleepToDatabase(healthSleep, healthSleepAndItems);
    }

    @Override
    public void onHealthHeartRate(HealthHeartRate healthHeartRate, HealthHeartRateAndItems healthHeartRateAndItems) {
        DataHandler.getInstance().addHRToDatabase(healthHeartRate, healthHeartRateAndItems);
    }

    @Override
    public void onSportData(SportData sportData) {
        // Each activity arrives as one SportData and becomes one database call.
        DataHandler.getInstance().addActivityToDatabase(sportData);
    }

    @Override
    public void onSysEvt(int evt_base, int evt_type, int error, int value) {
        // The raw type is compared with each enum's index instead of being converted, so any other
        // type matches nothing and is ignored.
        if (evt_type == ProtocolEvt.SYNC_EVT_HEALTH_PROGRESS.toIndex()) {
            // For a progress event the value argument carries the progress.
            SyncHandler.getInstance().setProgress(value);
        } else if (evt_type == ProtocolEvt.SYNC_EVT_HEALTH_SYNC_COMPLETE.toIndex() && error == ProtocolUtils.SUCCESS) {
            BandPreference.getInstance().putLong("sync_time", System.currentTimeMillis());
        }
    }

    @Override
    public void onWriteDataToBle(byte[] command) {
    }

    @Override
    public void onDeviceInfo(BasicInfos basicInfos) {
    }

    @Override
    public void onFuncTable(FunctionInfos functionInfos) {
    }

    @Override
    public void onLiveData(int totalStep, int totalCalories, int totalDistances, int totalActiveTime, int heartRate) {
    }
}
