// Stands in for the vendor band SDK (a device): the band's table of functions.
package com.solmeza.multi.nativedatabase;

public class FunctionInfos {

    public boolean stepCalculation;
    public boolean sleepMonitor;
    public boolean heartRateMonitor;
    public boolean bleControlTakePhoto;
    public boolean bleControlMusic;
    public boolean calling;
    public boolean notice;
    public boolean weather;
    public boolean sedentariness;
    public boolean ancs;
    public boolean upHandGestrue;
    public boolean displayMode;
    public boolean doNotDisturb;
    /**
     * How many alarms the band holds.
     */
    public int alarmCount;
    // The alarm types the band offers
    public boolean alarmWakeUp;
    public boolean alarmSleep;
    public boolean alarmSport;
    public boolean alarmMedicine;
    public boolean alarmDating;
    public boolean alarmParty;
    public boolean alarmMetting;
    public boolean alarmCustom;

    public int getAlarmCount() {
        return alarmCount;
    }

    public boolean getAlarmWakeUp() {
        return alarmWakeUp;
    }

    public boolean getAlarmSleep() {
        return alarmSleep;
    }

    public boolean getAlarmSport() {
        return alarmSport;
    }

    public boolean getAlarmMedicine() {
        return alarmMedicine;
    }

    public boolean getAlarmDating() {
        return alarmDating;
    }

    public boolean getAlarmParty() {
        return alarmParty;
    }

    public boolean getAlarmMetting() {
        return alarmMetting;
    }

    public boolean getAlarmCustom() {
        return alarmCustom;
    }
}
