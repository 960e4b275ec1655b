/*
 * Dispatches the band's protocol events while it is registered with ProtocolUtils, between start()
 * and stop(). onSysEvt maps each event type to local broadcasts, stored flags, a
 * BandConnectionHandler status or a FitService.unlatch for the matching command. onDeviceInfo and
 * onFuncTable keep what the band reports in the band store, and onLiveData passes the running
 * totals to LiveDataHandler. The ringtone is the only state kept between calls: a find-phone event
 * replaces it, and a cancel or stop() silences it.
 */
package com.dortetec.fit.band;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.view.KeyEvent;

import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.constants.BandStatus;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.livedata.BandConnectionHandler;
import com.dortetec.fit.livedata.LiveDataHandler;
import com.dortetec.fit.manager.AppManager;
import com.dortetec.fit.model.BandData;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.Trace;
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
import com.solmeza.multi.share.BleSharedPreferences;

/**
 * Handles the band's replies and events while FitService runs: the bind result, device info and
 * function table, the completions that release FitService's queue for the pause() commands, and
 * the band's keys (find phone, camera, music, call reject). The synced records are left to
 * SyncBandCallback.
 */
public class BandCallback extends BaseCallback implements ProtocolListener {

    /**
     * Carries out the band's media, volume and call-reject keys.
     */
    private AppManager appManager;
    /**
     * Rings while the band looks for the phone.
     */
    private Ringtone ringtone;

    public BandCallback(Context context, AppManager appManager) {
        super(context);
        this.appManager = appManager;
    }

    /**
     * Events reach this object's callbacks only after it is registered here.
     */
    public void start() {
        ProtocolUtils.getInstance().setBleListener(this);
    }

    /**
     * Also silences a find-phone ringtone still playing, so it does not outlive the listener.
     */
    public void stop() {
        ProtocolUtils.getInstance().removeListener(this);
        stopSound();
    }

    /**
     * Clearing the field makes repeated calls harmless and lets the next find-phone event start
     * from nothing.
     */
    public void stopSound() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }

    @Override
    public void onWriteDataToBle(byte[] command) {
    }

    /**
     * error is compared with ProtocolUtils.SUCCESS and value is not read. ProtocolEvt.valueOf
     * turns the type index into the enum the switch uses; a type with no case is only traced.
     */
    @Override
    public void onSysEvt(int evt_base, int evt_type, int error, int value) {
        boolean success = error == ProtocolUtils.SUCCESS;
        ProtocolEvt evt = ProtocolEvt.valueOf(evt_type);
        Trace.i(evt.name() + " " + error);
        switch (evt) {
            case BIND_EVT_BIND:
                if (success) {
                    // Commands other than SYNC_CONFIG are queued only from now on.
                    BandPreference.getInstance().putBoolean("band_sync", true);
                    // Only a band that accepted the bind is kept and uploaded
                    broadcast("bind.init", BleSharedPreferences.getInstance().getBindDeviceAddr());
                    // The pairing loader closes; band.complete opens the health form or dashboard.
                    broadcast("dialog.close");
                    broadcast("band.complete");
                    // With a health profile the band gets everything at once. Without one, the
                    // health form queues the config sync, whose completion starts the sync.
                    if (PaperDB.getInstance().exists("health_info")) {
                        BandConnectionHandler.getInstance().setStatus(BandStatus.SYNC_ALL);
                    }
                } else {
                    // A refused bind closes the loader as a successful one does, but sends
                    // bind.failed instead of the bind and completion broadcasts.
                    broadcast("dialog.close");
                    broadcast("bind.failed");
                }
                break;
            // Only a confirmed unbind removes the band.
            case BIND_EVT_UNBIND:
                if (success) {
                    broadcast("band.remove");
                }
                break;
            // The flag and the CONFIG_DONE status need success, but the unlatch runs either way,
            // so a failed config sync still frees FitService's queue for the next command.
            case SYNC_EVT_CONFIG_SYNC_COMPLETE:
                if (success) {
                    BandPreference.getInstance().putBoolean("band_sync", true);
                }
                FitService.unlatch(context, BandCommands.SYNC_CONFIG);
                if (success) {
                    BandConnectionHandler.getInstance().setStatus(BandStatus.CONFIG_DONE);
                }
                break;
            // Each setting reply releases the queue entry of the command that caused it, whatever
            // its error.
            case SET_EVT_CLOCK:
                FitService.unlatch(context, BandCommands.CLOCK);
                break;
            case SET_EVT_USERINFO:
                FitService.unlatch(context, BandCommands.USER_INFO);
                break;
            case SET_EVT_UNITS:
                FitService.unlatch(context, BandCommands.UNITS);
                break;
            // Sync completions only release the queue here; SyncBandCallback records the sync
            // time.
            case SYNC_EVT_HEALTH_SYNC_COMPLETE:
                FitService.unlatch(context, BandCommands.HEALTH_SYNC);
                break;
            case SYNC_EVT_ACTIVITY_SYNC_COMPLETE:
                FitService.unlatch(context, BandCommands.SPORT_SYNC);
                break;
            // The previous ringtone is stopped first, so a repeated find-phone event never leaves
            // two playing. getRingtone can return null when no ringtone is available, which is why
            // play is guarded.
            case CTRL_EVT_FIND_PHONE:
                broadcast("find.phone");
                stopSound();
                ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                if (ringtone != null) {
                    ringtone.play();
                }
                break;
            case CTRL_EVT_FIND_PHONE_CANCEL:
                stopSound();
                broadcast("find.phone.cancel");
                break;
            // The camera events are passed on as broadcasts only; this class keeps no camera
            // state.
            case CTRL_EVT_PHOTO_OPEN:
                broadcast("camera.open");
                break;
            case CTRL_EVT_TAKE_PHOTO:
                broadcast("camera.capture");
                break;
            case CTRL_EVT_PHOTO_CLOSE:
                broadcast("camera.close");
                break;
            // Play/pause toggles, next and previous go through playMusic with a media key code,
            // and the volume keys are sent as key events.
            case CTRL_EVT_MUSIC_PLAY_PAUSE:
                appManager.playMusicToggle(context);
                break;
            case CTRL_EVT_MUSIC_NEXT:
                appManager.playMusic(context, KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            case CTRL_EVT_MUSIC_PREV:
                appManager.playMusic(context, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
            case CTRL_EVT_VOLUME_UP:
                appManager.sendMusicKeyEvent(KeyEvent.KEYCODE_VOLUME_UP);
                break;
            case CTRL_EVT_VOLUME_DOWN:
                appManager.sendMusicKeyEvent(KeyEvent.KEYCODE_VOLUME_DOWN);
                break;
            case CTRL_EVT_REJECT_CALL:
                appManager.rejectCall(context);
                break;
        }
    }

    /**
     * Kept in the band store; the device id also names the band in the app.
     */
    @Override
    public void onDeviceInfo(BasicInfos basicInfos) {
        PaperDB.getInstance().writeInBand("band_info", basicInfos);
        BandPreference.getInstance().putInt("device_id", basicInfos.getDeivceId());
        // Sent after both stores are written, so receivers read the new values.
        broadcast("device_info_update");
    }

    @Override
    public void onFuncTable(FunctionInfos functionInfos) {
        // The table is stored before settings_update is sent, so receivers read the new table, and
        // only then is the FUNCTIONS command released.
        PaperDB.getInstance().writeInBand("function_info", functionInfos);
        broadcast("settings_update");
        FitService.unlatch(context, BandCommands.FUNCTIONS);
    }

    /**
     * The record callbacks are left empty; SyncBandCallback stores the records.
     */
    @Override
    public void onHealthSport(HealthSport healthSport, HealthSportAndItems healthSportAndItems) {
    }

    @Override
    public void onSleepData(healthSleep healthSleep, healthSleepAndItems healthSleepAndItems) {
    }

    @Override
    public void onHealthHeartRate(HealthHeartRate healthHeartRate, HealthHeartRateAndItems healthHeartRateAndItems) {
    }

    @Override
    public void onSportData(SportData sportData) {
    }

    @Override
    public void onLiveData(int totalStep, int totalCalories, int totalDistances, int totalActiveTime, int heartRate) {
        // Each live reading replaces the value held by LiveDataHandler, as one BandData.
        LiveDataHandler.getInstance().setLiveData(new BandData(totalStep, totalCalories, totalDistances, totalActiveTime, heartRate));
    }
}
