package com.dortetec.fit;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.event.EventsHandler;
import com.dortetec.fit.fragment.SettingsFragment;
import com.dortetec.fit.model.BandCommandModel;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.viewmodels.response.SignInResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.solmeza.multi.nativeprotocol.FakeBand;
import com.solmeza.multi.share.BleSharedPreferences;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Set-up shared by the settings tests: a verified account signed in on the phone, whose band is
 * paired on the backend and in range with every function, so the app's start restores it and
 * reaches the dashboard connected. Also does the host's part AppRun leaves out: GPS on, and the
 * started FitService run as the system would.
 */
class SettingsRun {

    static final String MAC = "C1:22:33:44:55:66";
    private static final int firstMobile = new Random().nextInt(100000);
    private static final AtomicInteger serial = new AtomicInteger();

    final Application app = RuntimeEnvironment.getApplication();
    final AppRun run = new AppRun().grantAll();
    final FakeBand band = FakeBand.add("Hug Fit Pro", MAC);
    private final String mobile = "+4477009" + String.format("%05d", (firstMobile + serial.incrementAndGet()) % 100000);
    private String token;
    private ServiceController<FitService> fit;
    private Activity dashboard;
    SettingsFragment settings;

    SettingsRun() throws Exception {
        // Statics of an earlier test: a FitService no longer running, screens no longer shown, and
        // the local broadcasts bound to an application no longer there
        Field local = LocalBroadcastManager.class.getDeclaredField("mInstance");
        local.setAccessible(true);
        local.set(null, null);
        Field running = FitService.class.getDeclaredField("isRunning");
        running.setAccessible(true);
        running.set(null, false);
        Field listeners = EventsHandler.class.getDeclaredField("eventsListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        band.functions.stepCalculation = true;
        band.functions.sleepMonitor = true;
        band.functions.heartRateMonitor = true;
        band.functions.bleControlTakePhoto = true;
        band.functions.bleControlMusic = true;
        band.functions.calling = true;
        band.functions.notice = true;
        band.functions.weather = true;
        band.functions.sedentariness = true;
        band.functions.ancs = true;
        band.functions.upHandGestrue = true;
        band.functions.displayMode = true;
        band.functions.doNotDisturb = true;
        band.functions.alarmCount = 3;
        band.functions.alarmWakeUp = true;
        band.functions.alarmSport = true;
        band.functions.alarmMedicine = true;
        band.info.deivceId = 580;
        band.info.energe = 80;
        band.info.firmwareVersion = 42;
        // The account as registration, verification, the health form and pairing left it
        String pin = EncryptionUtil.encrypt("1234");
        call("POST", "users", "{\"name\":\"Ann\",\"mobile\":\"" + mobile + "\",\"password\":\"" + pin + "\",\"email\":\"ann@example.com\"}");
        signIn(pin);
        call("POST", "registry/activationcodes/users", "{\"codes\":{\"mobile\":\"" + AppRun.lastCode(mobile) + "\"}}");
        call("PUT", "health/profiles/v2", "{\"height\":175,\"weight\":70,\"gender\":\"MALE\",\"age\":30,\"system\":\"METRIC\"}");
        call("POST", "users/bluetooth/pair", "{\"hfbt\":\"" + MAC + "\"}");
        // What SignInModel keeps of a sign-in
        String profile = signIn(pin);
        PaperDB.getInstance().write("profile", GsonUtil.getGson().fromJson(profile, SignInResponse.class));
        AppPreference.getInstance().putBoolean("sign_in", true);
        AppPreference.getInstance().putBoolean("user_active", true);
        AppPreference.getInstance().putString("user_phone", mobile);
        AppPreference.getInstance().putString("user_pass", pin);
        AppPreference.getInstance().putString("accessToken", token);
        // What pairing (the bind) and the first full sync leave on the phone
        BleSharedPreferences.getInstance().setIsBind(true);
        BleSharedPreferences.getInstance().setBindDeviceAddr(MAC);
        BandPreference.getInstance().putString("mac_address", MAC);
        BandPreference.getInstance().putBoolean("band_sync", true);
        BandPreference.getInstance().putBoolean("settings_sync", false);
        BandPreference.getInstance().putLong("full_sync_time", System.currentTimeMillis());
        BandPreference.getInstance().putLong("sync_time", System.currentTimeMillis());
        PaperDB.getInstance().writeInBand("function_info", band.functions);
    }

    /**
     * Starts the app from the launcher; returns once it shows the dashboard with the band connected.
     */
    void launch() {
        run.launch();
        // follow() stops once no screen opens for 1.5 s; data sync may take longer on a busy host
        waitFor(() -> (run.current instanceof DashboardActivity || run.follow() instanceof DashboardActivity)
                && BandUtil.isConnectionAvailable() && band.getSetting("getDeviceInfo") != null);
    }

    /**
     * Opens Settings from the drawer.
     */
    void openSettings() {
        DashboardActivity dashboard = (DashboardActivity) run.current;
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.settings, 0);
        idle(500);
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) {
                settings = (SettingsFragment) fragment;
            }
        }
    }

    /**
     * The settings row with this name, scrolled into view.
     */
    ViewGroup row(String name) {
        RecyclerView list = settings.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(((TextView) ((ViewGroup) holder.itemView).getChildAt(1)).getText().toString())) {
                return (ViewGroup) holder.itemView;
            }
        }
        return null;
    }

    /**
     * What the row says.
     */
    String state(String name) {
        return ((TextView) row(name).getChildAt(2)).getText().toString();
    }

    void tap(String name) {
        row(name).performClick();
        idle(300);
    }

    /**
     * Taps a settings row that opens a screen of its own (OtherActivity), as the dashboard goes to
     * the background; returns the new screen.
     */
    Activity open(String name) {
        tap(name);
        dashboard = run.current;
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(dashboard);
        Activity other = run.follow();
        idle(300);
        return other;
    }

    /**
     * Presses back on the screen opened by open(), unless it closed itself; once it finishes, the
     * dashboard comes back.
     */
    void back() {
        Activity other = run.current;
        if (!other.isFinishing()) {
            other.onBackPressed();
            idle(300);
        }
        if (other.isFinishing()) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(other);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(other);
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(other);
            run.current = dashboard;
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);
            idle(300);
        }
    }

    /**
     * The views of a type under root, in layout order.
     */
    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Clicks the shown view under root whose text is the given one.
     */
    static void click(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Picks a time on the time picker that is showing.
     */
    void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) dialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
    }

    /**
     * Waits until the band got the command (by its SDK method name) after the first `after`
     * commands, and returns it as "name [arguments as JSON]".
     */
    String sent(String command, int after) {
        waitFor(() -> sentSince(command, after) != null);
        return sentSince(command, after);
    }

    private String sentSince(String command, int after) {
        List<String> commands = band.getCommands();
        String last = null;
        for (int i = after; i < commands.size(); i++) {
            if (commands.get(i).startsWith(command + " ")) {
                last = commands.get(i);
            }
        }
        return last;
    }

    /**
     * How often the band got the command after the first `after` commands.
     */
    int times(String command, int after) {
        List<String> commands = band.getCommands();
        int times = 0;
        for (int i = after; i < commands.size(); i++) {
            if (commands.get(i).startsWith(command + " ")) {
                times++;
            }
        }
        return times;
    }

    int count() {
        return band.getCommands().size();
    }

    /**
     * Waits until the backend holds this value (as JSON) for the setting.
     */
    void saved(String key, String json) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        String held = null;
        while (System.currentTimeMillis() < end) {
            String answer = http("GET", "health/hugfit/settings");
            if (answer.startsWith("200 ")) {
                JsonElement value = new JsonParser().parse(answer.substring(4)).getAsJsonObject().get(key);
                held = String.valueOf(value);
                if (json.equals(held)) {
                    return;
                }
            }
            idle(100);
        }
        throw new AssertionError("backend holds " + key + " = " + held + ", not " + json);
    }

    /**
     * Closes the screens and stops FitService and its queue thread, so that no receiver of this
     * run hears the next one.
     */
    void stop() {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(run.current);
        for (Activity activity : new Activity[]{run.current, dashboard}) {
            if (activity != null && !activity.isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            }
        }
        FitService.addMsgToQueue(app, new BandCommandModel(BandCommands.STOP));
        deliver();
        if (fit != null) {
            fit.destroy();
        }
    }

    /**
     * Hands each service intent the app sent to FitService, as the system would.
     */
    void deliver() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && FitService.class.getName().equals(intent.getComponent().getClassName())) {
                if (fit == null) {
                    fit = Robolectric.buildService(FitService.class, intent).create();
                }
                fit.withIntent(intent).startCommand(0, 0);
            }
        }
    }

    void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time; band got " + band.getCommands() + " on "
                        + run.current + " " + run.texts());
            }
            step();
        }
    }

    private void step() {
        deliver();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private String signIn(String pin) throws Exception {
        HttpURLConnection con = call("POST", "registry/users", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + pin
                + "\",\"appId\":\"" + AppUtil.getAppId() + "\"}");
        token = con.getHeaderField("accessToken");
        return read(con.getInputStream());
    }

    /**
     * A call to the backend as this account; returns the status and body as "200 {...}".
     */
    String http(String method, String path) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("fit.ws.url") + path).openConnection();
        con.setRequestMethod(method);
        con.setRequestProperty("accessToken", token);
        int status = con.getResponseCode();
        return status + " " + read(status < 400 ? con.getInputStream() : con.getErrorStream());
    }

    private HttpURLConnection call(String method, String path, String body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("fit.ws.url") + path).openConnection();
        con.setRequestMethod(method);
        if (token != null) {
            con.setRequestProperty("accessToken", token);
        }
        if (body != null) {
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = con.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (con.getResponseCode() >= 300) {
            throw new IllegalStateException(method + " " + path + ": " + con.getResponseCode());
        }
        return con;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
