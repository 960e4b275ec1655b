package com.dortetec.fit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.event.EventsHandler;
import com.dortetec.fit.fragment.DashboardFragment;
import com.dortetec.fit.fragment.UserInfoFragment;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.viewmodels.SignInModel;
import com.dortetec.fit.viewmodels.request.SignInRequest;
import com.dortetec.fit.viewmodels.response.SignInResponse;
import com.solmeza.multi.entity.SportData;
import com.solmeza.multi.nativedatabase.HealthHeartRate;
import com.solmeza.multi.nativedatabase.HealthHeartRateAndItems;
import com.solmeza.multi.nativedatabase.HealthHeartRateItem;
import com.solmeza.multi.nativedatabase.HealthSport;
import com.solmeza.multi.nativedatabase.HealthSportAndItems;
import com.solmeza.multi.nativedatabase.HealthSportItem;
import com.solmeza.multi.nativedatabase.healthSleep;
import com.solmeza.multi.nativedatabase.healthSleepAndItems;
import com.solmeza.multi.nativedatabase.healthSleepItem;
import com.solmeza.multi.nativeprotocol.FakeBand;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a dashboard run beside AppRun: GPS on, the started services run as a phone
 * runs them, a user signed in through the app's SignInModel, and a "Hug Fit Pro" band in range.
 */
class DashRun {

    private static final AtomicInteger users = new AtomicInteger();

    final AppRun run = new AppRun().grantAll();
    final Context app = RuntimeEnvironment.getApplication();
    final FakeBand band = FakeBand.add("Hug Fit Pro", "C1:22:33:44:55:66");
    private ServiceController<FitService> fit;
    /**
     * Every band command the app handed to FitService, as its JSON.
     */
    final List<String> commands = new java.util.ArrayList<>();

    DashRun() {
        // Statics an earlier test left: Paper books and the Room database of its install, a
        // FitService that no longer runs, screens no longer shown
        io.paperdb.Paper.book().destroy();
        io.paperdb.Paper.book("band").destroy();
        try {
            Field database = com.dortetec.fit.db.room.AppDatabase.class.getDeclaredField("instance");
            database.setAccessible(true);
            if (database.get(null) != null) {
                ((com.dortetec.fit.db.room.AppDatabase) database.get(null)).close();
            }
            database.set(null, null);
            Field running = FitService.class.getDeclaredField("isRunning");
            running.setAccessible(true);
            running.set(null, false);
            Field listeners = EventsHandler.class.getDeclaredField("eventsListeners");
            listeners.setAccessible(true);
            ((List<?>) listeners.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A Pro band, which has the sport button
        band.info.deivceId = 580;
    }

    /**
     * Registers a user with a mobile of the given country code on the backend, activates it with
     * the code it sent, and signs in through the app's SignInModel.
     */
    DashRun signIn(String countryCode) {
        String mobile = countryCode + String.format("%09d", (System.nanoTime() / 1000 + users.incrementAndGet()) % 1000000000);
        String pin = EncryptionUtil.encrypt("1234");
        http("POST", "users", "{\"name\":\"Ann\",\"email\":\"ann@example.com\",\"mobile\":\"" + mobile + "\",\"password\":\"" + pin + "\"}");
        signIn(mobile, pin);
        http("POST", "registry/activationcodes/users", "{\"codes\":{\"mobile\":\"" + AppRun.lastCode(mobile) + "\"}}");
        signIn(mobile, pin);
        return this;
    }

    private void signIn(String mobile, String pin) {
        AtomicReference<SignInResponse> answer = new AtomicReference<>();
        new SignInModel(true).run(app, new SignInRequest(mobile, pin, AppUtil.getAppId())).getData().observeForever(answer::set);
        waitFor(() -> answer.get() != null);
    }

    /**
     * A call to the backend as the signed-in user; returns the status and body as "200 {...}".
     */
    static String http(String method, String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("fit.ws.url") + path).openConnection();
            connection.setRequestMethod(method);
            String token = AppPreference.getInstance().getString("accessToken");
            if (token != null) {
                connection.setRequestProperty("accessToken", token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return status + " " + bytes.toString("UTF-8");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the app from the launcher, scans and pairs the band from the scan screen, and
     * returns on the health form the app then opens.
     */
    DashboardActivity pair() {
        run.launch();
        DashboardActivity dashboard = (DashboardActivity) run.current;
        waitFor(() -> run.texts().contains("Scan"));
        click("Scan");
        waitFor(() -> run.texts().contains(band.getName()));
        click(band.getName());
        waitFor(() -> top() instanceof UserInfoFragment);
        return dashboard;
    }

    /**
     * Fills the health form in metric units; a null lifestyle leaves it unchosen.
     */
    void fillMetric(String age, String cm, String kg, Integer lifestyle) {
        Activity a = run.current;
        ((EditText) a.findViewById(R.id.age)).setText(age);
        ((RadioButton) a.findViewById(R.id.radio_male)).setChecked(true);
        ((EditText) a.findViewById(R.id.cm)).setText(cm);
        ((EditText) a.findViewById(R.id.kg)).setText(kg);
        if (lifestyle != null) {
            ((RadioButton) a.findViewById(lifestyle)).setChecked(true);
        }
    }

    /**
     * Pairs, fills the health form (male, 30, 175 cm, 70 kg, active) and saves it; returns on the
     * dashboard once the band's records are in.
     */
    DashboardActivity toDashboard() {
        DashboardActivity dashboard = pair();
        fillMetric("30", "175", "70", R.id.radio_active);
        click("Save");
        waitFor(() -> top() instanceof DashboardFragment && band.getCommands().toString().contains("startSyncActivityData"));
        idle(1500);
        return dashboard;
    }

    /**
     * The fragment on top of the dashboard screen.
     */
    Fragment top() {
        Fragment top = null;
        if (run.current instanceof DashboardActivity) {
            for (Fragment fragment : ((DashboardActivity) run.current).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    top = fragment;
                }
            }
        }
        return top;
    }

    /**
     * Opens the activity the app started last, as the system would.
     */
    Activity open() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            run.current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle(1000);
        return run.current;
    }

    /**
     * Gives the band a day of records, days before today: steps from 8:00 for some hours (four
     * 15-minute items an hour, each of 10 active minutes and steps / 25 kcal), a night of sleep
     * ending at 7:00 (a third deep), and two heart-rate readings (hr - 5 at 8:00, hr at 9:00).
     */
    void bandDay(int daysAgo, int hours, int stepsPerItem, int sleepMinutes, int hr) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
        HealthSport sport = new HealthSport();
        sport.year = y;
        sport.month = m;
        sport.day = d;
        sport.timeSpace = 15;
        HealthSportAndItems items = new HealthSportAndItems();
        for (int i = 0; i < 96; i++) {
            boolean walking = i >= 32 && i < 32 + hours * 4;
            int steps = walking ? stepsPerItem : 0;
            items.items.add(new HealthSportItem(steps, steps * 3 / 4, walking ? 600 : 0, steps / 25));
            sport.totalStepCount += steps;
            sport.totalDistance += steps * 3 / 4;
            sport.totalActiveTime += walking ? 600 : 0;
            sport.totalCalory += steps / 25;
        }
        band.addSteps(sport, items);
        healthSleep sleep = new healthSleep();
        healthSleepAndItems sleepItems = new healthSleepAndItems();
        sleep.year = sleepItems.year = y;
        sleep.month = sleepItems.month = m;
        sleep.day = sleepItems.day = d;
        sleep.sleepEndedTimeH = sleepItems.sleepEndedTimeH = 7;
        sleep.totalSleepMinutes = sleepItems.totalSleepMinutes = sleepMinutes;
        sleep.dId = 1;
        sleep.sleepDataId = daysAgo + 1;
        sleep.deepSleepMinutes = sleepMinutes / 3;
        sleep.lightSleepMinutes = sleepMinutes - sleepMinutes / 3;
        sleep.deepSleepCount = 1;
        sleep.lightSleepCount = 1;
        sleepItems.items.add(new healthSleepItem(sleepMinutes / 3, 3));
        sleepItems.items.add(new healthSleepItem(sleepMinutes - sleepMinutes / 3, 2));
        band.addSleep(sleep, sleepItems);
        HealthHeartRate heart = new HealthHeartRate();
        heart.year = y;
        heart.month = m;
        heart.day = d;
        heart.silentHeart = hr - 10;
        HealthHeartRateAndItems readings = new HealthHeartRateAndItems();
        readings.items.add(new HealthHeartRateItem(1, false, 480, hr - 5, day.getTime()));
        readings.items.add(new HealthHeartRateItem(1, false, 60, hr, day.getTime()));
        band.addHeartRate(heart, readings);
    }

    /**
     * Gives the band a 30-minute session from hour:30, days before today, of 9 km and three
     * heart-rate samples (hr + 10, hr + 30, hr + 20).
     */
    void bandSport(int daysAgo, int hour, int type, int calories, int hr) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        SportData ride = new SportData();
        ride.year = day.get(Calendar.YEAR);
        ride.month = day.get(Calendar.MONTH) + 1;
        ride.day = day.get(Calendar.DAY_OF_MONTH);
        ride.hour = hour;
        ride.minute = 30;
        ride.type = type;
        ride.durations = 1800;
        ride.calories = calories;
        ride.distance = 9000;
        ride.avg_hr_value = hr + 20;
        ride.max_hr_value = hr + 40;
        ride.burn_fat_mins = 20;
        ride.limit_mins = 5;
        ride.hr_item_count = 3;
        ride.hr_data_vlaue = new int[]{hr + 10, hr + 30, hr + 20};
        band.addSport(ride);
    }

    /**
     * Hands every intent the app sent to FitService to the one running service, as the system
     * would.
     */
    void deliver() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && FitService.class.getName().equals(intent.getComponent().getClassName())) {
                if (fit == null) {
                    fit = Robolectric.buildService(FitService.class, intent).create();
                }
                if ("com.dortetec.fit.service.msg".equals(intent.getAction())) {
                    commands.add(intent.getStringExtra("extra"));
                }
                fit.withIntent(intent).startCommand(0, 0);
            }
        }
    }

    /**
     * Stops the service (and its queue thread) at the end of a test.
     */
    void stop() {
        if (fit != null) {
            fit.destroy();
            fit = null;
        }
    }

    void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time; screen shows " + run.texts() + " "
                        + (run.current instanceof DashboardActivity ? ((DashboardActivity) run.current).getSupportFragmentManager().getFragments() : ""));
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

    /**
     * Clicks the last shown view with this text (a dialog's over its screen's), or its nearest
     * clickable parent.
     */
    void click(String text) {
        View view = null;
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            view = find(dialog.getWindow().getDecorView(), text);
        }
        if (view == null) {
            view = find(run.current.getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + run.texts());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(300);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
