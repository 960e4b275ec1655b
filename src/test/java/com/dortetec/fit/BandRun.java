package com.dortetec.fit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.constants.BandStatus;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.event.EventsHandler;
import com.dortetec.fit.livedata.BandConnectionHandler;
import com.dortetec.fit.livedata.LiveDataHandler;
import com.dortetec.fit.livedata.SyncHandler;
import com.dortetec.fit.model.BandCommandModel;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.viewmodels.SignInModel;
import com.dortetec.fit.viewmodels.request.SignInRequest;
import com.dortetec.fit.viewmodels.response.SignInResponse;
import com.solmeza.multi.nativeprotocol.FakeBand;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.share.BleSharedPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a band run beside AppRun: GPS on, the stand-in band "Hug Fit" in range, and
 * the services the app starts run as the system would run them. Also sets up a signed-in user
 * through the backend and the app's own sign-in.
 */
class BandRun {

    static final String MAC = "C1:22:33:44:55:66";
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    final AppRun run;
    final Context app = RuntimeEnvironment.getApplication();
    final FakeBand band;
    private ServiceController<FitService> fit;
    private final List<DashboardActivity> dashboards = new ArrayList<>();

    @SuppressWarnings("unchecked")
    BandRun() {
        run = new AppRun().grantAll();
        band = FakeBand.add("Hug Fit", MAC);
        // A new process: no service running, no screen subscribed, no band state seen yet
        try {
            Field running = FitService.class.getDeclaredField("isRunning");
            running.setAccessible(true);
            running.set(null, false);
            Field listeners = EventsHandler.class.getDeclaredField("eventsListeners");
            listeners.setAccessible(true);
            ((List<?>) listeners.get(null)).clear();
            for (String name : new String[]{"mReceivers", "mActions"}) {
                Field receivers = LocalBroadcastManager.class.getDeclaredField(name);
                receivers.setAccessible(true);
                ((Map<?, ?>) receivers.get(LocalBroadcastManager.getInstance(app))).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        stopCommandThreads();
        for (LiveData<?> data : new LiveData<?>[]{BandConnectionHandler.getInstance(), SyncHandler.getInstance(), LiveDataHandler.getInstance()}) {
            List<Observer> observers = new ArrayList<>();
            for (Map.Entry<Observer, ?> entry : (Iterable<Map.Entry<Observer, ?>>) field(data, LiveData.class, "mObservers")) {
                observers.add(entry.getKey());
            }
            for (Observer observer : observers) {
                data.removeObserver(observer);
            }
        }
        BandConnectionHandler.getInstance().setStatus(BandStatus.NONE);
        SyncHandler.getInstance().setStatus(false);
        PaperDB.getInstance().destroy();
        PaperDB.getInstance().destroyInBand();
        db(() -> {
            AppDatabase db = AppDatabase.getDatabase(app);
            db.stepsDao().emptySteps();
            db.sleepDao().emptySleep();
            db.heartRateDao().emptyHeartRate();
            db.activityDao().emptyActivity();
            return null;
        });
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * Registers a new user on the backend, activates it with the code it sent, and signs in
     * through the app's SignInModel, as the sign-in screens do.
     */
    void signIn() {
        String mobile = "+9170" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        String pin = EncryptionUtil.encrypt("1234");
        http("POST", "users", "{\"name\":\"Asha\",\"email\":\"asha@example.com\",\"mobile\":\"" + mobile
                + "\",\"password\":\"" + pin + "\"}");
        signIn(mobile, pin);
        http("POST", "registry/activationcodes/users", "{\"codes\":{\"mobile\":\"" + AppRun.lastCode(mobile) + "\"}}");
        signIn(mobile, pin);
    }

    private void signIn(String mobile, String pin) {
        AtomicReference<SignInResponse> answer = new AtomicReference<>();
        new SignInModel(true).run(app, new SignInRequest(mobile, pin, AppUtil.getAppId())).getData()
                .observeForever(answer::set);
        waitFor(() -> answer.get() != null);
    }

    /**
     * A user whose health profile is on the server.
     */
    void signInWithProfile() {
        signIn();
        http("PUT", "health/profiles/v2", "{\"height\":170,\"weight\":65,\"gender\":\"MALE\",\"age\":30,\"system\":\"METRIC\"}");
    }

    /**
     * A user who paired the band before: the address on the server, the band bound to the SDK and
     * its first full sync done.
     */
    void signInPaired() {
        signInWithProfile();
        http("POST", "users/bluetooth/pair", "{\"hfbt\":\"" + MAC + "\"}");
        BleSharedPreferences.getInstance().setIsBind(true);
        BleSharedPreferences.getInstance().setBindDeviceAddr(MAC);
        BandPreference.getInstance().putBoolean("band_sync", true);
        BandPreference.getInstance().putLong("full_sync_time", System.currentTimeMillis());
    }

    /**
     * A call to the backend as the signed-in user; returns the status and body, e.g. "200 {...}".
     */
    static String http(String method, String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("fit.ws.url") + path).openConnection();
            connection.setRequestMethod(method);
            String token = AppPreference.getInstance().getString("accessToken");
            if (token != null) {
                connection.setRequestProperty("accessToken", token);
                connection.setRequestProperty("session_id", AppPreference.getInstance().getString("session_id"));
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
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs a database call off the main thread, as Room requires.
     */
    <T> T db(Callable<T> call) {
        try {
            return background.submit(call).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the app from the launcher and follows the screens it opens to the dashboard, as
     * AppRun does, but opening each screen as soon as it is started.
     */
    DashboardActivity launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                open(next);
            }
            return run.current instanceof DashboardActivity;
        });
        idle(500);
        dashboards.add(dashboard());
        return dashboard();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            run.current = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    DashboardActivity dashboard() {
        return (DashboardActivity) run.current;
    }

    /**
     * The screen in the dashboard's container.
     */
    Fragment screen() {
        return dashboard().getSupportFragmentManager().findFragmentById(R.id.home_container);
    }

    /**
     * Taps the view showing the text, on the dialog in front or else on the screen.
     */
    void tap(String text) {
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) {
            view = find(run.current.getWindow().getDecorView(), text);
        }
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap showing " + text + " in " + run.texts());
        }
        view.performClick();
        idle(300);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    boolean connected() {
        return ProtocolUtils.getInstance().isAvailable() == ProtocolUtils.SUCCESS;
    }

    /**
     * Hands every service intent the app sent to FitService, as the system would.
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
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            step();
        }
    }

    /**
     * Lets the app's own time pass at once, for waits that need no background work.
     */
    void later(int seconds) {
        deliver();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        deliver();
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

    private static Object field(Object target, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ends the command thread of every FitService that ran in this process, as a STOP command
     * does, so no earlier run sends commands to the band.
     */
    @SuppressWarnings("unchecked")
    private void stopCommandThreads() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getEnclosingClass() == FitService.class) {
                Queue<BandCommandModel> queue = (Queue<BandCommandModel>) field(thread, thread.getClass(), "queue");
                Object service = field(thread, thread.getClass(), "this$0");
                queue.clear();
                queue.add(new BandCommandModel(BandCommands.STOP));
                // Woken from any wait for the band or its answer
                waitFor(() -> {
                    for (String name : new String[]{"callbackLock", "connectionLock"}) {
                        Object lock = field(service, FitService.class, name);
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    }
                    return !thread.isAlive();
                });
            }
        }
    }

    /**
     * The band goes away and the service stops, so nothing of this run is left working.
     */
    void close() {
        ProtocolUtils.getInstance().setDisConnect();
        idle(200);
        FitService.stopService(app);
        deliver();
        stopCommandThreads();
        // The screens stay open in the test process; they no longer follow the band
        for (DashboardActivity dashboard : dashboards) {
            EventsHandler.unsubscribe(dashboard);
            BandConnectionHandler.getInstance().removeObservers(dashboard);
            SyncHandler.getInstance().removeObservers(dashboard);
            for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
                LiveDataHandler.getInstance().removeObservers(fragment);
            }
        }
    }
}
