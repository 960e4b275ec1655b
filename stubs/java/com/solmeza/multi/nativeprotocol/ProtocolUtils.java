// Stands in for the vendor band SDK (a device): the link to the stand-in bands (FakeBand), the
// commands sent to them and their answers. Every callback is delivered on the main thread.
package com.solmeza.multi.nativeprotocol;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.solmeza.multi.ble.AppBleListener;
import com.solmeza.multi.entity.Alarm;
import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.entity.SportData;
import com.solmeza.multi.entity.SwitchDataAppStart;
import com.solmeza.multi.entity.WeatherSetData;
import com.solmeza.multi.nativedatabase.DoNotDisturb;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativedatabase.HealthHeartRateAndItems;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;
import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativedatabase.HealthSportAndItems;
import com.solmeza.multi.nativedatabase.Userinfos;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepAndItems;
import com.solmeza.multi.share.BleSharedPreferences;
import com.solmeza.multi.util.BleScanTool;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProtocolUtils {

    public static final int SUCCESS = 0;
    /**
     * A connect to an address where no band answers gives up after this long.
     */
    static final long CONNECT_TIMEOUT = 10000;
    /**
     * How long scanDevices() listens.
     */
    static final long SCAN_PERIOD = 10000;

    private static final ProtocolUtils protocolUtils = new ProtocolUtils();

    private final List<AppBleListener> bleListeners = new CopyOnWriteArrayList<>();
    private final List<ProtocolListener> listeners = new CopyOnWriteArrayList<>();
    private final List<BleScanTool.ScanDeviceListener> scanListeners = new CopyOnWriteArrayList<>();
    private Handler handler;
    /**
     * The band the link is up with; null while disconnected.
     */
    private FakeBand band;
    private Runnable linking;
    private volatile boolean scanning;
    // The SDK's own records: the last function table and the synced heart rate
    private FunctionInfos functionInfos;
    private final List<HealthHeartRate> heartRates = new ArrayList<>();
    private final List<HealthHeartRateItem> heartRateItems = new ArrayList<>();

    private final Runnable connectTimeout = () -> {
        for (AppBleListener listener : bleListeners) {
            listener.onBLEConnectTimeOut();
        }
    };

    private final Runnable scanReport = () -> {
        FakeBand linked = linked();
        for (FakeBand inRange : FakeBand.inRange()) {
            // A connected band does not advertise
            if (inRange != linked) {
                for (BleScanTool.ScanDeviceListener listener : scanListeners) {
                    listener.onFind(new BleDevice(inRange.getName(), inRange.getAddress()));
                }
            }
        }
    };

    private final Runnable scanEnd = () -> {
        scanning = false;
        for (BleScanTool.ScanDeviceListener listener : scanListeners) {
            listener.onFinish();
        }
    };

    private ProtocolUtils() {
    }

    public static ProtocolUtils getInstance() {
        return protocolUtils;
    }

    //region listeners

    public void setBleListener(AppBleListener listener) {
        bleListeners.add(listener);
    }

    public void removeListener(AppBleListener listener) {
        bleListeners.remove(listener);
    }

    public void setBleListener(ProtocolListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ProtocolListener listener) {
        listeners.remove(listener);
    }

    public void setScanDeviceListener(BleScanTool.ScanDeviceListener listener) {
        scanListeners.add(listener);
    }

    public void removeScanDeviceListener(BleScanTool.ScanDeviceListener listener) {
        scanListeners.remove(listener);
    }
    //endregion

    //region scan and link

    /**
     * True while a scan runs.
     */
    public boolean canScan() {
        return scanning;
    }

    public void scanDevices() {
        scanDevices(true, SCAN_PERIOD);
    }

    /**
     * Reports each band in range to the scan listeners, then onFinish after periodMs. A stop
     * ends the scan at once, without onFinish.
     */
    public synchronized void scanDevices(boolean start, long periodMs) {
        handler().removeCallbacks(scanReport);
        handler().removeCallbacks(scanEnd);
        scanning = start;
        if (start) {
            handler().post(scanReport);
            handler().postDelayed(scanEnd, periodMs);
        }
    }

    /**
     * Drops any link, then links to the band at the address: onBLEConnecting, then
     * onBLEConnected and onServiceDiscover, or onBLEConnectTimeOut when no band answers there.
     */
    public synchronized void connect(final String address) {
        setDisConnect();
        post(() -> {
            for (AppBleListener listener : bleListeners) {
                listener.onBLEConnecting(address);
            }
        });
        final FakeBand target = FakeBand.find(address);
        if (target == null || !target.answers) {
            handler().postDelayed(connectTimeout, CONNECT_TIMEOUT);
            return;
        }
        linking = () -> {
            synchronized (ProtocolUtils.this) {
                band = target;
                linking = null;
            }
            BluetoothGatt gatt = gatt(target.getAddress());
            for (AppBleListener listener : bleListeners) {
                listener.onBLEConnected(gatt);
            }
            for (AppBleListener listener : bleListeners) {
                listener.onServiceDiscover(gatt, BluetoothGatt.GATT_SUCCESS);
            }
        };
        handler().post(linking);
    }

    /**
     * The stand-in never reconnects on its own, so there is nothing to allow or forbid.
     */
    public void setCanConnect(boolean canConnect) {
    }

    /**
     * Gives up a connect that has not linked yet.
     */
    public synchronized void setUnConnect() {
        handler().removeCallbacks(connectTimeout);
        if (linking != null) {
            handler().removeCallbacks(linking);
            linking = null;
        }
    }

    /**
     * Gives up a pending connect and drops the link (onBLEDisConnected).
     */
    public synchronized void setDisConnect() {
        setUnConnect();
        if (band != null) {
            final String address = band.getAddress();
            band = null;
            post(() -> {
                for (AppBleListener listener : bleListeners) {
                    listener.onBLEDisConnected(address);
                }
            });
        }
    }

    public synchronized int isAvailable() {
        return band != null ? SUCCESS : ProtocolError.NOT_CONNECTED.code;
    }
    //endregion

    //region bind

    public boolean getBindStatus() {
        return BleSharedPreferences.getInstance().getIsBind();
    }

    /**
     * Binds the connected band; the answer is BIND_EVT_BIND with SUCCESS or BIND_REFUSED.
     */
    public synchronized void setBind() {
        if (send("setBind")) {
            if (band.acceptsBind) {
                BleSharedPreferences.getInstance().setIsBind(true);
                BleSharedPreferences.getInstance().setBindDeviceAddr(band.getAddress());
                BleSharedPreferences.getInstance().setBindId(System.currentTimeMillis());
            }
            answer(ProtocolEvt.BIND_EVT_BIND, band.acceptsBind ? SUCCESS : ProtocolError.BIND_REFUSED.code, 0);
        }
    }

    public synchronized void setBindMode(int mode) {
        send("setBindMode", mode);
    }

    /**
     * Unbinds; a connected band answers BIND_EVT_UNBIND.
     */
    public synchronized void setUnBind() {
        forgetBind();
        if (send("setUnBind")) {
            answer(ProtocolEvt.BIND_EVT_UNBIND, SUCCESS, 0);
        }
    }

    /**
     * Forgets the bind on the phone side alone, without the band.
     */
    public void enforceUnBind(Date date) {
        forgetBind();
    }

    public long getBindId() {
        return BleSharedPreferences.getInstance().getBindId();
    }

    private void forgetBind() {
        BleSharedPreferences.getInstance().setIsBind(false);
        BleSharedPreferences.getInstance().setBindDeviceAddr(null);
    }
    //endregion

    //region commands with an answer

    public synchronized void setClock() {
        if (send("setClock", new Date())) {
            answer(ProtocolEvt.SET_EVT_CLOCK, SUCCESS, 0);
        }
    }

    public synchronized void setUserinfo(Userinfos userinfos) {
        if (send("setUserinfo", userinfos)) {
            answer(ProtocolEvt.SET_EVT_USERINFO, SUCCESS, 0);
        }
    }

    public synchronized void setUint(int mode, int stride, int language, int timeMode) {
        if (send("setUint", mode, stride, language, timeMode)) {
            answer(ProtocolEvt.SET_EVT_UNITS, SUCCESS, 0);
        }
    }

    public synchronized void StartSyncConfigInfo() {
        if (send("StartSyncConfigInfo")) {
            answer(ProtocolEvt.SYNC_EVT_CONFIG_SYNC_COMPLETE, SUCCESS, 0);
        }
    }

    /**
     * Hands over the band's steps, sleep and heart-rate records, with the progress in percent
     * after each, then SYNC_EVT_HEALTH_SYNC_COMPLETE.
     */
    public synchronized void StartSyncHealthData() {
        if (!send("StartSyncHealthData")) {
            return;
        }
        final List<Object[]> records = band.takeHealth();
        for (Object[] record : records) {
            if (record[0] instanceof HealthHeartRate) {
                heartRates.add((HealthHeartRate) record[0]);
            }
        }
        post(() -> {
            for (int i = 0; i < records.size(); i++) {
                Object[] record = records.get(i);
                for (ProtocolListener listener : listeners) {
                    if (record[0] instanceof HealthSport) {
                        listener.onHealthSport((HealthSport) record[0], (HealthSportAndItems) record[1]);
                    } else if (record[0] instanceof healthSleep) {
                        listener.onSleepData((healthSleep) record[0], (healthSleepAndItems) record[1]);
                    } else {
                        listener.onHealthHeartRate((HealthHeartRate) record[0], (HealthHeartRateAndItems) record[1]);
                    }
                }
                dispatch(ProtocolEvt.SYNC_EVT_HEALTH_PROGRESS, SUCCESS, (i + 1) * 100 / records.size());
            }
            dispatch(ProtocolEvt.SYNC_EVT_HEALTH_SYNC_COMPLETE, SUCCESS, 0);
        });
    }

    /**
     * Hands over the band's sport sessions, then SYNC_EVT_ACTIVITY_SYNC_COMPLETE.
     */
    public synchronized void startSyncActivityData() {
        if (!send("startSyncActivityData")) {
            return;
        }
        final List<SportData> records = band.takeSports();
        post(() -> {
            for (SportData sportData : records) {
                for (ProtocolListener listener : listeners) {
                    listener.onSportData(sportData);
                }
            }
            dispatch(ProtocolEvt.SYNC_EVT_ACTIVITY_SYNC_COMPLETE, SUCCESS, 0);
        });
    }

    public synchronized void getFunctionInfos() {
        if (send("getFunctionInfos")) {
            final FunctionInfos functions = band.functions;
            functionInfos = functions;
            post(() -> {
                for (ProtocolListener listener : listeners) {
                    listener.onFuncTable(functions);
                }
            });
        }
    }

    public synchronized FunctionInfos getFunctionInfosByDb() {
        return functionInfos;
    }

    public synchronized void getDeviceInfo() {
        if (send("getDeviceInfo")) {
            final FakeBand info = band;
            post(() -> {
                for (ProtocolListener listener : listeners) {
                    listener.onDeviceInfo(info.info);
                }
            });
        }
    }

    /**
     * Answers only when the band was given live readings.
     */
    public synchronized void getLiveData() {
        final int[] live = send("getLiveData") ? band.getLiveData() : null;
        if (live != null) {
            post(() -> {
                for (ProtocolListener listener : listeners) {
                    listener.onLiveData(live[0], live[1], live[2], live[3], live[4]);
                }
            });
        }
    }

    /**
     * The band restarts, which drops the link.
     */
    public synchronized void reStartDevice() {
        if (send("reStartDevice")) {
            setDisConnect();
        }
    }
    //endregion

    //region settings and events the band only takes

    public synchronized void setSportgoal(int steps) {
        send("setSportgoal", steps);
    }

    public synchronized void setSleepgoal(int minutes) {
        send("setSleepgoal", minutes);
    }

    public synchronized void setDisplayMode(int mode) {
        send("setDisplayMode", mode);
    }

    public synchronized void setHeartRateMode(int mode) {
        send("setHeartRateMode", mode);
    }

    public synchronized void setUPHandGestrue(boolean on, int value) {
        send("setUPHandGestrue", on, value);
    }

    public synchronized void setAntilost(int mode) {
        send("setAntilost", mode);
    }

    public synchronized void setFindPhone(boolean on) {
        send("setFindPhone", on);
    }

    public synchronized void setDisturbMode(DoNotDisturb doNotDisturb) {
        send("setDisturbMode", doNotDisturb);
    }

    public synchronized void setAlarm(List<Alarm> alarms) {
        send("setAlarm", alarms);
    }

    public synchronized void setLongsit(int startHour, int startMinute, int endHour, int endMinute, int interval,
                                        boolean on, boolean[] week) {
        send("setLongsit", startHour, startMinute, endHour, endMinute, interval, on, week);
    }

    public synchronized void setMusicOnoff(boolean on) {
        send("setMusicOnoff", on);
    }

    public synchronized void getMusicOnoff() {
        send("getMusicOnoff");
    }

    public synchronized void startMusic() {
        send("startMusic");
    }

    public synchronized void stopMusic() {
        send("stopMusic");
    }

    public synchronized void setWeatherOnOff(boolean on) {
        send("setWeatherOnOff", on);
    }

    public synchronized void setWeather(WeatherSetData weatherSetData) {
        send("setWeather", weatherSetData);
    }

    public synchronized void setCallEvt(String name, String phone) {
        send("setCallEvt", name, phone);
    }

    public synchronized void setSmsEvt(int type, String title, String subtitle, String content) {
        send("setSmsEvt", type, title, subtitle, content);
    }

    public synchronized void startPhoto() {
        send("startPhoto");
    }

    public synchronized void stopPhoto() {
        send("stopPhoto");
    }

    public synchronized void appSwitchDataStart(SwitchDataAppStart switchDataAppStart) {
        send("appSwitchDataStart", switchDataAppStart);
    }
    //endregion

    //region the SDK's own heart-rate records

    public synchronized void addHealthRateItem(HealthHeartRateItem item) {
        heartRateItems.add(item);
    }

    /**
     * True when items are kept for the date and all of them are marked uploaded.
     */
    public synchronized boolean getHeartRateItemIsUpLoad(Date date) {
        boolean found = false;
        for (HealthHeartRateItem item : heartRateItems) {
            if (item.getDate().equals(date)) {
                if (!item.isUpLoad()) {
                    return false;
                }
                found = true;
            }
        }
        return found;
    }

    public synchronized List<HealthHeartRate> getAllHealthRate() {
        return new ArrayList<>(heartRates);
    }
    //endregion

    //region band side

    synchronized void pressed(FakeBand key, ProtocolEvt evt) {
        if (band == key) {
            answer(evt, SUCCESS, 0);
        }
    }

    synchronized void lost(FakeBand lost) {
        if (band == lost) {
            setDisConnect();
        }
    }

    synchronized void reset() {
        scanDevices(false, 0);
        setUnConnect();
        band = null;
        bleListeners.clear();
        listeners.clear();
        scanListeners.clear();
        functionInfos = null;
        heartRates.clear();
        heartRateItems.clear();
    }

    private synchronized FakeBand linked() {
        return band;
    }

    /**
     * Writes a command to the connected band; false, and nothing sent, while disconnected.
     */
    private boolean send(String command, Object... args) {
        if (band == null) {
            return false;
        }
        final byte[] bytes = band.record(command, args);
        post(() -> {
            for (ProtocolListener listener : listeners) {
                listener.onWriteDataToBle(bytes);
            }
        });
        return true;
    }

    private void answer(final ProtocolEvt evt, final int error, final int value) {
        post(() -> dispatch(evt, error, value));
    }

    private void dispatch(ProtocolEvt evt, int error, int value) {
        for (ProtocolListener listener : listeners) {
            listener.onSysEvt(evt.base, evt.toIndex(), error, value);
        }
    }

    private void post(Runnable runnable) {
        handler().post(runnable);
    }

    private synchronized Handler handler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * A gatt for the band's device. Its constructor is hidden, so the one taking the device is
     * called by reflection, with empty values for the rest.
     */
    private static BluetoothGatt gatt(String address) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        try {
            for (Constructor<?> constructor : BluetoothGatt.class.getDeclaredConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                Object[] args = new Object[types.length];
                boolean withDevice = false;
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == BluetoothDevice.class) {
                        args[i] = device;
                        withDevice = true;
                    } else if (types[i] == int.class) {
                        args[i] = 0;
                    } else if (types[i] == boolean.class) {
                        args[i] = false;
                    }
                }
                if (withDevice) {
                    constructor.setAccessible(true);
                    return (BluetoothGatt) constructor.newInstance(args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no BluetoothGatt constructor takes a device");
    }
}
