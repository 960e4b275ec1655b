/*
 * Tests of the band sync path into Room, up to the server and back, driven by a FakeBand that the
 * tests fill with a day's steps, sleep, heart rate and a walk. Records reach the app either
 * through the dashboard's sync button, a reopened dashboard, the scheduled job, or direct
 * DataHandler calls. The helpers count Room rows across the four DAOs and query the server per
 * day, and waitFor polls until both agree. Server outages are simulated by pointing the fit.ws.url
 * system property at a closed local port, then restoring it. Other tests cover the upgrade of an
 * old hug_fit database, the live reading and how re-synced records replace rows.
 */
package com.dortetec.fit;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.Steps;
import com.dortetec.fit.db.room.handlers.DataHandler;
import com.dortetec.fit.livedata.SyncHandler;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.SyncBandJobService;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.DateUtil;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The band's records synced into Room and up to the server, the re-send of failed uploads, the
 * live reading, and the merge rules of the handlers.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class, instrumentedPackages = "com.google.android.gms.common")
public class BandSyncJobsTest {

    private final AppRun run = new AppRun();
    private final FakeBand band = FakeBand.add("Hug Fit", AppRun.MAC);

    @After
    public void stop() {
        run.close();
    }

    /**
     * A days value of 0 gives the current moment; the time of day is kept, not reset to midnight.
     */
    private static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    private static Object[] steps(Calendar day, int perItem) {
        // Uses 15-minute items, the band's default granularity in these tests.
        return steps(day, perItem, 15);
    }

    /**
     * A day of step items of the given minutes; each item of 08:00 to 09:00 has the given steps.
     */
    private static Object[] steps(Calendar day, int perItem, int minutes) {
        HealthSport sport = new HealthSport();
        sport.year = day.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1.
        sport.month = day.get(Calendar.MONTH) + 1;
        sport.day = day.get(Calendar.DAY_OF_MONTH);
        // minutes must divide 60 evenly; 0 would throw an ArithmeticException on the division
        // below.
        sport.timeSpace = minutes;
        HealthSportAndItems items = new HealthSportAndItems();
        // For example, minutes 15 gives perHour 4 and 96 items, and items 32 to 35 (i / 4 == 8)
        // carry perItem. With minutes 30 there are 48 items, and items 16 and 17 carry it.
        int perHour = 60 / minutes;
        for (int i = 0; i < 24 * perHour; i++) {
            int steps = i / perHour == 8 ? perItem : 0;
            // Each item gets the step value, the same value again, half of it and a twentieth of
            // it. The four totals below sum exactly these values, so the summary always matches
            // the items.
            items.items.add(new HealthSportItem(steps, steps, steps / 2, steps / 20));
            sport.totalStepCount += steps;
            sport.totalDistance += steps;
            sport.totalActiveTime += steps / 2;
            // With perItem 250 and 15-minute items, the totals are 1000 steps, 1000 distance, 500
            // active time and 48 calories (250 / 20 is 12 under integer division, times 4).
            sport.totalCalory += steps / 20;
        }
        // Returned as a pair; callers cast element 0 to HealthSport and element 1 to
        // HealthSportAndItems.
        return new Object[]{sport, items};
    }

    /**
     * Last night, ending today at 07:00.
     */
    private static Object[] sleep(int deepMinutes) {
        Calendar day = daysAgo(0);
        healthSleep sleep = new healthSleep();
        healthSleepAndItems items = new healthSleepAndItems();
        sleep.year = items.year = day.get(Calendar.YEAR);
        sleep.month = items.month = day.get(Calendar.MONTH) + 1;
        sleep.day = items.day = day.get(Calendar.DAY_OF_MONTH);
        // Both ids are the same fixed value on every call, so each call describes the same night.
        sleep.dId = 1;
        sleep.sleepDataId = 1;
        sleep.sleepEndedTimeH = items.sleepEndedTimeH = 7;
        sleep.totalSleepMinutes = items.totalSleepMinutes = 420;
        sleep.deepSleepMinutes = deepMinutes;
        // The total stays 420 minutes; for example, deep 120 leaves light 300.
        sleep.lightSleepMinutes = 420 - deepMinutes;
        items.items.add(new healthSleepItem(0, 2));
        items.items.add(new healthSleepItem(deepMinutes, 3));
        return new Object[]{sleep, items};
    }

    private static Object[] heartRate(int... values) {
        Calendar day = daysAgo(0);
        HealthHeartRate heartRate = new HealthHeartRate();
        heartRate.year = day.get(Calendar.YEAR);
        heartRate.month = day.get(Calendar.MONTH) + 1;
        heartRate.day = day.get(Calendar.DAY_OF_MONTH);
        HealthHeartRateAndItems items = new HealthHeartRateAndItems();
        for (int value : values) {
            // One item per value, all stamped with the current time.
            items.items.add(new HealthHeartRateItem(0, false, 60, value, day.getTime()));
        }
        return new Object[]{heartRate, items};
    }

    /**
     * A walk today from 06:00.
     */
    private static SportData walk(int steps) {
        Calendar day = daysAgo(0);
        SportData walk = new SportData();
        walk.year = day.get(Calendar.YEAR);
        walk.month = day.get(Calendar.MONTH) + 1;
        walk.day = day.get(Calendar.DAY_OF_MONTH);
        walk.hour = 6;
        walk.type = 1;
        walk.durations = 1800;
        walk.step = steps;
        // The item count matches the two values in the array below.
        walk.hr_item_count = 2;
        walk.hr_data_vlaue = new int[]{100, 110};
        return walk;
    }

    /**
     * Hands the band today's steps (4 x 250 in the 8 o'clock hour), last night, heart rate and a walk.
     */
    private void handDay() {
        // 250 per item in the four 08:00 items gives the 1000 steps the upload test expects.
        Object[] steps = steps(daysAgo(0), 250);
        band.addSteps((HealthSport) steps[0], (HealthSportAndItems) steps[1]);
        Object[] sleep = sleep(120);
        band.addSleep((healthSleep) sleep[0], (healthSleepAndItems) sleep[1]);
        Object[] heartRate = heartRate(72, 80);
        band.addHeartRate((HealthHeartRate) heartRate[0], (HealthHeartRateAndItems) heartRate[1]);
        band.addSport(walk(2500));
    }

    private AppDatabase db() {
        return AppDatabase.getDatabase(run.app);
    }

    private int unsent() {
        // The sum of the unsaved rows in all four tables; 0 means every stored record was
        // uploaded.
        return run.db(() -> db().stepsDao().getUnsavedStepsData().size() + db().sleepDao().getUnsavedSleepData().size()
                + db().heartRateDao().getUnsavedHeartRateData().size() + db().activityDao().getUnsavedActivityData().size());
    }

    private boolean allSentOf(int rows) {
        // True only when the row count matches exactly and nothing is pending. handDay yields 4
        // rows, one per table.
        return run.db(() -> db().stepsDao().getAll().size() + db().sleepDao().getAll().size()
                + db().heartRateDao().getAll().size() + db().activityDao().getAll().size()) == rows && unsent() == 0;
    }

    private static String onServer(String scope, Calendar day) {
        // Reads the server's day view for one scope, with the date in the server's format.
        return AppRun.http("GET", "health/hugfit/" + scope + "?scope=DAY&fromDate="
                + DateUtil.convertToServerDateFormat(day.getTime()), null);
    }

    private DashboardActivity openIdleDashboard() {
        DashboardActivity dashboard = run.launch(DashboardActivity.class);
        run.waitFor(BandUtil::isConnectionAvailable);
        run.idle(500);
        // Waits until the sync started by opening has finished, so records handed afterward reach
        // the app only through the sync the test triggers.
        run.waitFor(() -> !SyncHandler.getInstance().getStatus());
        return dashboard;
    }

    @Test
    public void syncButtonAndOpeningDashboardUploadBandRecords() {
        run.signInPaired();
        DashboardActivity dashboard = openIdleDashboard();
        handDay();
        dashboard.findViewById(R.id.sync).performClick();
        // The sync button shows its "sync initiated" text before uploading.
        run.waitFor(() -> run.texts().contains(run.app.getString(R.string.sync_initiated)));
        run.waitFor(() -> allSentOf(4));
        assertTrue(onServer("steps", daysAgo(0)).contains("\"s\":1000"));
        assertTrue(onServer("sport", daysAgo(0)).contains("\"step\":2500"));
        assertTrue(onServer("hr", daysAgo(0)).contains("72"));
        // Sleep is read without a date filter, so the check looks for the 120 deep minutes handDay
        // supplied.
        assertTrue(AppRun.http("GET", "health/hugfit/sleep", null).contains("\"dsm\":120"));

        // Opened again a while after the last sync, with the band still connected
        Object[] yesterday = steps(daysAgo(1), 100);
        band.addSteps((HealthSport) yesterday[0], (HealthSportAndItems) yesterday[1]);
        // Puts the last sync six minutes in the past, so reopening the dashboard starts a new
        // sync.
        BandPreference.getInstance().putLong("sync_time", System.currentTimeMillis() - 6 * 60 * 1000);
        run.launch(DashboardActivity.class);
        // 4 x 100 steps for yesterday.
        run.waitFor(() -> onServer("steps", daysAgo(1)).contains("\"s\":400"));
        // Yesterday's steps add one row to the four from today.
        run.waitFor(() -> allSentOf(5));

        // The periodic job FitService scheduled
        JobInfo job = ((JobScheduler) run.app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        // Pending job id 1 must run SyncBandJobService.
        assertEquals(SyncBandJobService.class.getName(), job.getService().getClassName());
        Object[] before = steps(daysAgo(2), 50);
        band.addSteps((HealthSport) before[0], (HealthSportAndItems) before[1]);
        BandPreference.getInstance().putLong("sync_time", System.currentTimeMillis() - 6 * 60 * 1000);
        // Runs the job directly with null parameters instead of waiting for the scheduler; the
        // sync time is pushed back first, as for the dashboard.
        Robolectric.buildService(SyncBandJobService.class).create().get().onStartJob(null);
        // 4 x 50 steps for two days ago.
        run.waitFor(() -> onServer("steps", daysAgo(2)).contains("\"s\":200"));
    }

    @Test
    public void uploadsFailedWhileServerDownAreResentOnNextDashboardResume() throws IOException {
        run.signInPaired();
        DashboardActivity dashboard = openIdleDashboard();
        handDay();
        // The real server URL is kept so it can be restored.
        String server = System.getProperty("fit.ws.url");
        // Binds a free port and closes it at the end of the try block, leaving an address that
        // refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("fit.ws.url", "http://127.0.0.1:" + closed.getLocalPort() + "/services/proxy/");
        }
        dashboard.findViewById(R.id.sync).performClick();
        // All four records stay stored but unsent, and save_to_server marks the pending retry.
        run.waitFor(() -> unsent() == 4 && AppPreference.getInstance().getBoolean("save_to_server"));

        System.setProperty("fit.ws.url", server);
        // Reopening with the server back re-sends the stored records and clears the flag.
        run.launch(DashboardActivity.class);
        run.waitFor(() -> allSentOf(4) && !AppPreference.getInstance().getBoolean("save_to_server"));
        assertTrue(onServer("steps", daysAgo(0)).contains("\"s\":1000"));

        // Today synced again unchanged stays sent; only the new day waits for the server
        Object[] same = steps(daysAgo(0), 250);
        band.addSteps((HealthSport) same[0], (HealthSportAndItems) same[1]);
        Object[] yesterday = steps(daysAgo(1), 100);
        // Today is handed again with the same totals; yesterday is new.
        band.addSteps((HealthSport) yesterday[0], (HealthSportAndItems) yesterday[1]);
        // Waits for the connection and for any running sync to end, so the button starts a fresh
        // one.
        run.waitFor(() -> BandUtil.isConnectionAvailable() && !SyncHandler.getInstance().getStatus());
        BandPreference.getInstance().putLong("sync_time", System.currentTimeMillis() - 6 * 60 * 1000);
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("fit.ws.url", "http://127.0.0.1:" + closed.getLocalPort() + "/services/proxy/");
        }
        run.current.findViewById(R.id.sync).performClick();
        // Two steps rows means today's was kept as one row and yesterday's was added.
        run.waitFor(() -> run.db(() -> db().stepsDao().getAll().size()) == 2);
        // Gives the failing uploads time to finish before the URL is restored.
        run.idle(300);
        System.setProperty("fit.ws.url", server);
        // Only yesterday's new row is left unsent; today's unchanged row stays marked sent.
        assertEquals(1, unsent());
    }

    @Test
    public void storedRecordsSurviveTheSchemaUpgrade() {
        // Builds the earlier hug_fit database by hand, with untyped columns, before Room first
        // opens it.
        SQLiteDatabase old = run.app.openOrCreateDatabase("hug_fit", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE Activity (id, recorded, uploaded, type, steps, duration, calories, distance, avgHrValue, maxHrValue, burnFatMin, aerobicMin, limitMin, averageSpeed, speed, items, map)");
        // A single walk of 2600 steps dated today, already marked uploaded.
        old.execSQL("INSERT INTO Activity VALUES (?, ?, 1, 1, 2600, 1200, 90, 1800, 0, 0, 0, 0, 0, 0, 0, NULL, NULL)",
                new Object[]{7, DataHandler.today().getTime()});
        old.execSQL("CREATE TABLE HeartRate (id, recorded, uploaded, aerobicMin, aerobicThreshold, burnFatMin, burnFatThreshold, limitMin, limitThreshold, silentHeart, startTime, items)");
        old.execSQL("CREATE TABLE Steps (id, recorded, uploaded, timeSpace, totalActiveTime, totalCalorie, totalDistance, totalStepCount, items)");
        old.execSQL("CREATE TABLE Sleep (idx, dId, sDId, next, previous, recorded, uploaded, awakeCount, deepSleepCount, deepSleepMinutes, lightSleepCount, lightSleepMinutes, sleepEndedTimeH, sleepEndedTimeM, totalSleepMinutes, items)");
        // Version 1 makes Room treat the file as an older schema and migrate it on first open.
        old.setVersion(1);
        old.close();

        // The first access through Room runs the migration; the walk must still read 2600 steps.
        assertEquals(2600, (int) run.db(() -> db().activityDao().getAll().get(0).getSteps()));
    }

    @Test
    public void liveReadingReachesDashboard() {
        run.signInPaired();
        // The live_data preference must be on for the dashboard to show the band's live reading.
        AppPreference.getInstance().putBoolean("live_data", true);
        band.setLiveData(876, 40, 600, 1500, 76);
        run.launch(DashboardActivity.class);
        // 876 is the first live value handed to the band.
        run.waitFor(() -> run.texts().contains("876"));
        // Active minutes of the 1500 s
        assertTrue(run.texts().contains("25"));
    }

    @Test
    public void reSyncedRecordsReplaceTheirRowsAndHourlySlotsHoldTheirOwnItems() {
        Date today = DataHandler.today();
        Object[] steps = steps(daysAgo(0), 250);
        // Writes go straight through DataHandler, with no band or server involved.
        DataHandler.getInstance().addStepsToDatabase((HealthSport) steps[0], (HealthSportAndItems) steps[1]);
        Object[] sleep = sleep(120);
        DataHandler.getInstance().addSleepToDatabase((healthSleep) sleep[0], (healthSleepAndItems) sleep[1]);
        Object[] heartRate = heartRate(72);
        DataHandler.getInstance().addHRToDatabase((HealthHeartRate) heartRate[0], (HealthHeartRateAndItems) heartRate[1]);
        DataHandler.getInstance().addActivityToDatabase(walk(2000));
        // The writes are asynchronous, so the test polls until the walk row exists.
        run.waitFor(() -> run.db(() -> db().activityDao().getAll().size()) == 1);

        // The same day, night and walk synced again with more in them
        steps = steps(daysAgo(0), 300);
        // 300 per item gives a new day total of 1200.
        DataHandler.getInstance().addStepsToDatabase((HealthSport) steps[0], (HealthSportAndItems) steps[1]);
        sleep = sleep(150);
        DataHandler.getInstance().addSleepToDatabase((healthSleep) sleep[0], (healthSleepAndItems) sleep[1]);
        heartRate = heartRate(72, 90);
        DataHandler.getInstance().addHRToDatabase((HealthHeartRate) heartRate[0], (HealthHeartRateAndItems) heartRate[1]);
        DataHandler.getInstance().addActivityToDatabase(walk(2600));
        // Waits for the walk's replacement, then idles so the other rewrites land too.
        run.waitFor(() -> run.db(() -> db().activityDao().getAll().get(0).getSteps()) == 2600);
        run.idle(300);

        Steps day = run.db(() -> db().stepsDao().getStepsForDate(today));
        // Still one steps row: the re-synced day replaced the old one instead of being added.
        assertEquals(1, (int) run.db(() -> db().stepsDao().getAll().size()));
        assertEquals(1200, day.getTotalStepCount());
        // The 96 quarter-hour items are summed into 24 hourly slots.
        assertEquals(24, day.getItems().size());
        assertEquals(8, day.getItems().get(8).getSlot());
        // Slot 8 holds 4 x 300 = 1200, and the neighbouring slot 9 stays 0.
        assertEquals(1200, day.getItems().get(8).getStepCount());
        assertEquals(0, day.getItems().get(9).getStepCount());
        assertEquals(1, (int) run.db(() -> db().sleepDao().getAll().size()));
        // The night's row now carries the newer 150 deep minutes.
        assertEquals(150, (int) run.db(() -> db().sleepDao().getAll().get(0).getDeepSleepMinutes()));
        // The heart rate items are the new pair (72, 90), not the three from both syncs together.
        assertEquals(2, (int) run.db(() -> db().heartRateDao().getHeartRateForDate(today).getItems().size()));
        assertEquals(1, (int) run.db(() -> db().activityDao().getAll().size()));

        // Half-hour items are summed into hourly slots too
        steps = steps(daysAgo(1), 250, 30);
        DataHandler.getInstance().addStepsToDatabase((HealthSport) steps[0], (HealthSportAndItems) steps[1]);
        run.waitFor(() -> run.db(() -> db().stepsDao().getAll().size()) == 2);
        day = run.db(() -> db().stepsDao().getStepsForDate(DateUtil.format(daysAgo(1).getTime())));
        assertEquals(24, day.getItems().size());
        // 2 x 250 = 500 in slot 8.
        assertEquals(500, day.getItems().get(8).getStepCount());
    }
}
