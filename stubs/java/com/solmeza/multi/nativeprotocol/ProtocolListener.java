// Stands in for the vendor band SDK (a device): the callbacks through which the band answers.
package com.solmeza.multi.nativeprotocol;

import com.solmeza.multi.entity.SportData;
import com.solmeza.multi.nativedatabase.BasicInfos;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativedatabase.HealthHeartRateAndItems;
import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativedatabase.HealthSportAndItems;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepAndItems;

/**
 * The band's replies, records and key events, delivered on the main thread.
 */
public interface ProtocolListener {

    /**
     * The bytes of each command as it is written to the band.
     */
    void onWriteDataToBle(byte[] command);

    /**
     * An event of the band: evt_type is a ProtocolEvt index, error is ProtocolUtils.SUCCESS or a
     * ProtocolError code, value carries the event's number (the progress of a health sync).
     */
    void onSysEvt(int evt_base, int evt_type, int error, int value);

    void onDeviceInfo(BasicInfos basicInfos);

    void onFuncTable(FunctionInfos functionInfos);

    /**
     * One day of steps, sent during a health sync.
     */
    void onHealthSport(HealthSport healthSport, HealthSportAndItems healthSportAndItems);

    /**
     * One sleep session, sent during a health sync.
     */
    void onSleepData(healthSleep healthSleep, healthSleepAndItems healthSleepAndItems);

    /**
     * One day of heart rate, sent during a health sync.
     */
    void onHealthHeartRate(HealthHeartRate healthHeartRate, HealthHeartRateAndItems healthHeartRateAndItems);

    /**
     * One sport session, sent during an activity sync.
     */
    void onSportData(SportData sportData);

    /**
     * The band's running totals of today: steps, kcal, metres, active seconds, and the current
     * heart rate.
     */
    void onLiveData(int totalStep, int totalCalories, int totalDistances, int totalActiveTime, int heartRate);
}
