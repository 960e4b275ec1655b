// Stands in for the band itself (a device): the bands a run or test puts in range, what each was
// told through the SDK, and the records it holds until a sync hands them over.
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
import com.solmeza.multi.util.GsonUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A band in range. It answers a connect unless told not to, keeps every command it gets, and
 * holds only the records a run gives it.
 */
public class FakeBand {

    private static final List<FakeBand> bands = new ArrayList<>();

    private final String name;
    private final String address;
    /**
     * What getDeviceInfo reports (device id, battery, firmware); basicName starts as the name.
     */
    public final BasicInfos info = new BasicInfos();
    /**
     * What getFunctionInfos reports.
     */
    public final FunctionInfos functions = new FunctionInfos();
    boolean answers = true;
    boolean acceptsBind = true;
    private final Map<String, Object> settings = new HashMap<>();
    private final List<String> commands = new ArrayList<>();
    // Health records in the order given: {HealthSport, items}, {healthSleep, items} or {HealthHeartRate, items}
    private final List<Object[]> health = new ArrayList<>();
    private final List<SportData> sports = new ArrayList<>();
    private int[] liveData;

    private FakeBand(String name, String address) {
        this.name = name;
        this.address = address;
        info.basicName = name;
    }

    /**
     * Puts a band in range. The address is a Bluetooth address in capitals, e.g.
     * "C1:22:33:44:55:66".
     */
    public static synchronized FakeBand add(String name, String address) {
        FakeBand band = new FakeBand(name, address);
        bands.add(band);
        return band;
    }

    /**
     * Takes every band out of range and clears the SDK: link, scan, listeners and its records.
     * Listeners registered before are forgotten, so a test calls it before it starts the app.
     */
    public static void reset() {
        synchronized (FakeBand.class) {
            bands.clear();
        }
        ProtocolUtils.getInstance().reset();
    }

    static synchronized List<FakeBand> inRange() {
        return new ArrayList<>(bands);
    }

    static synchronized FakeBand find(String address) {
        for (FakeBand band : bands) {
            if (band.address.equalsIgnoreCase(address)) {
                return band;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * A band that does not answer is still found by a scan, but a connect to it times out.
     */
    public synchronized FakeBand setAnswers(boolean answers) {
        this.answers = answers;
        return this;
    }

    public synchronized FakeBand setAcceptsBind(boolean acceptsBind) {
        this.acceptsBind = acceptsBind;
        return this;
    }

    /**
     * Takes this band out of range; a link to it drops.
     */
    public void remove() {
        synchronized (FakeBand.class) {
            bands.remove(this);
        }
        ProtocolUtils.getInstance().lost(this);
    }

    /**
     * Presses a key on the band (a CTRL_EVT_ event); it reaches the app while the band is
     * connected.
     */
    public void press(ProtocolEvt key) {
        ProtocolUtils.getInstance().pressed(this, key);
    }

    public synchronized void addSteps(HealthSport healthSport, HealthSportAndItems items) {
        health.add(new Object[]{healthSport, items});
    }

    public synchronized void addSleep(healthSleep healthSleep, healthSleepAndItems items) {
        health.add(new Object[]{healthSleep, items});
    }

    public synchronized void addHeartRate(HealthHeartRate healthHeartRate, HealthHeartRateAndItems items) {
        health.add(new Object[]{healthHeartRate, items});
    }

    public synchronized void addSport(SportData sportData) {
        sports.add(sportData);
    }

    public synchronized void setLiveData(int totalStep, int totalCalories, int totalDistances, int totalActiveTime, int heartRate) {
        liveData = new int[]{totalStep, totalCalories, totalDistances, totalActiveTime, heartRate};
    }

    /**
     * The last value a command was sent with, by the ProtocolUtils method name (e.g.
     * "setSportgoal"): the argument itself, or an Object[] when it took several; null if never
     * sent.
     */
    public synchronized Object getSetting(String command) {
        return settings.get(command);
    }

    /**
     * Every command received, in order, as "name [arguments as JSON]".
     */
    public synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    synchronized byte[] record(String command, Object[] args) {
        settings.put(command, args.length == 1 ? args[0] : args);
        String line = command + " " + GsonUtil.obj2JsonString(args);
        commands.add(line);
        return line.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * Hands the health records over; the band keeps no copy.
     */
    synchronized List<Object[]> takeHealth() {
        List<Object[]> records = new ArrayList<>(health);
        health.clear();
        return records;
    }

    synchronized List<SportData> takeSports() {
        List<SportData> records = new ArrayList<>(sports);
        sports.clear();
        return records;
    }

    synchronized int[] getLiveData() {
        return liveData;
    }
}
