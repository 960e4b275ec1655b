/*
 * Robolectric tests of the app's summary screens and of the summary classes behind them. Two tests
 * go through the app with DashRun: they sign in, put steps on the server and the band, reach the
 * dashboard, and tap tiles and buttons by their text. They then read the summary grid as
 * title-to-value pairs, and one also checks the sport detail graph. The other two tests give
 * StepsSummary, SleepSummary and HRSummary hand-built records and check the tiles these produce in
 * a bare RecyclerView. Shared helpers lay out that grid at a fixed size so its tiles exist without
 * a window.
 */
package com.dortetec.fit;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortetec.fit.activity.SportSummaryActivity;
import com.dortetec.fit.activity.SummaryActivity;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.databinding.ActivitySummaryBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.db.room.entity.HeartRate;
import com.dortetec.fit.db.room.entity.HeartRateData;
import com.dortetec.fit.db.room.entity.Sleep;
import com.dortetec.fit.db.room.entity.Steps;
import com.dortetec.fit.db.room.entity.StepsData;
import com.dortetec.fit.model.HealthInfo;
import com.dortetec.fit.summary.HRSummary;
import com.dortetec.fit.summary.SleepSummary;
import com.dortetec.fit.summary.StepsSummary;
import com.dortetec.fit.util.DateUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.solmeza.multi.config.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The summaries a dashboard tile or the Sport button opens, from the app's start
 * with a paired band; and the totals and averages the summaries show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp", shadows = ShadowGoogleApiAvailability.class, instrumentedPackages = "com.google.android.gms.common")
public class SummaryJobsTest {

    /**
     * Only the two tests that go through the app set this field. JUnit makes a new instance for
     * each test, so it stays null in the other two, and that is why stop() checks it.
     */
    private DashRun d;

    @After
    public void stop() {
        if (d != null) {
            d.close();
        }
    }

    @Test
    public void tilesOpenSummariesByDayWeekAndMonth() {
        d = new DashRun().signIn("+44");
        // The server holds a day of a week ago (synced by another install); the band holds today
        Calendar weekAgo = DateUtil.calToday();
        weekAgo.add(Calendar.DAY_OF_YEAR, -7);
        // The reply must begin with 200, so a failed upload stops the test here and does not show
        // up later as a wrong tile. Its 3000 steps and 2400 m are the values the previous week
        // shows below.
        assertTrue(AppRun.http("PUT", "health/hugfit/steps", "[{\"date\":\"" + DateUtil.convertToServerDateFormat(weekAgo.getTime())
                + "\",\"s\":3000,\"d\":2400,\"c\":120,\"t\":1800,\"details\":{}}]").startsWith("200"));
        d.bandDay(1, 0, 0, 400, 72);
        d.bandDay(0, 2, 500, 420, 70);
        // The dashboard is kept so that the later taps on Sleep and Heart Rate can start from it
        // again after each summary has been finished.
        Activity dashboard = d.toDashboard();

        d.tap("Steps");
        SummaryActivity summary = (SummaryActivity) open();
        ActivitySummaryBinding buttons = binding(summary);
        Map<String, String> tiles = tiles(summary);
        assertEquals("4000", tiles.get("Steps"));
        // Two active hours: the day's average is per active hour
        assertEquals("2000", tiles.get("Avg Steps"));
        assertEquals("3.00", tiles.get("Distance"));
        // The scope button goes to this week, whose only day with steps is today
        d.tap("Day");
        assertEquals("4000", tiles(summary).get("Steps"));
        // The previous week: only the server has it
        buttons.previous.performClick();
        // The previous week exists only on the server, so the tile is polled until it reads 3000
        // and is not asserted straight after the click.
        d.waitFor(() -> "3000".equals(tiles(summary).get("Steps")));
        // The uploaded 2400 m reads 2.40, which is metres divided by 1000 and shown with two
        // decimals.
        assertEquals("2.40", tiles(summary).get("Distance"));
        // A swipe to the left comes back to this week, and no further
        swipe(summary.findViewById(R.id.swipeDetectorView), -300);
        d.waitFor(() -> "4000".equals(tiles(summary).get("Steps")));
        // Back on the current week, next is disabled, so no later period can be reached.
        assertFalse(buttons.next.isEnabled());
        d.tap("Week");
        assertTrue(d.texts().contains("Month"));
        // The month scope counts the uploaded day only when it falls in the current month: then
        // 3000 + 4000 = 7000, otherwise today's 4000 alone. Comparing only the month is enough,
        // because a day seven days back in the same month is also in the same year.
        boolean sameMonth = weekAgo.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
        d.waitFor(() -> (sameMonth ? "7000" : "4000").equals(tiles(summary).get("Steps")));
        summary.finish();

        d.current = dashboard;
        // A day of sleep is a night; previous goes to the night before
        d.tap("Sleep");
        Activity sleep = open();
        assertEquals("07:00", tiles(sleep).get("Total Sleep"));
        binding(sleep).previous.performClick();
        d.waitFor(() -> "06:40".equals(tiles(sleep).get("Total Sleep")));
        sleep.finish();
        d.current = dashboard;
        d.tap("Heart Rate");
        assertEquals("67", tiles(open()).get("Avg Heart Rate"));
    }

    @Test
    public void sportButtonListsSessionsAndOpensOne() {
        d = new DashRun().signIn("+44");
        d.bandSport(0, 7, Constants.SPORT_TYPE_CYCLING, 150, 70);
        d.toDashboard();
        // Commands sent before the tap are counted here, so the check below searches only the
        // commands sent from the tap on for SPORT_SYNC.
        int sent = d.commands.size();
        d.tap("Sport");
        open();
        // Opening the list also asks the band for its sport records
        assertTrue(d.commands.subList(sent, d.commands.size()).toString().contains("SPORT_SYNC"));
        // The cycling session is listed as Bike from 07:30 AM to 08:00 AM, so 30 min, with 150
        // kcal to match the 150 passed to bandSport.
        assertTrue(d.texts().containsAll(Arrays.asList("Bike", "07:30 AM - 08:00 AM", "30 min", "150 kcal")));
        d.tap("Bike");
        SportSummaryActivity detail = (SportSummaryActivity) open();
        Map<String, String> tiles = tiles(detail);
        // Avg HR is the mean of the three graph points checked below: (80 + 100 + 90) / 3 = 90.
        assertEquals("90", tiles.get("Avg HR"));
        assertEquals("9.00", tiles.get("Distance"));
        assertEquals("20", tiles.get("Fat Burning"));
        List<Float> graph = new ArrayList<>();
        // Takes the first LineChart under the detail screen's window and collects the y of each
        // entry of its first data set, in entry order.
        for (Entry entry : AppRun.view(detail.getWindow().getDecorView(), LineChart.class, 0).getData().getDataSets().get(0).getEntries()) {
            graph.add(entry.getY());
        }
        assertEquals(Arrays.asList(80f, 100f, 90f), graph);
    }

    @Test
    public void stepsTotalsAndAveragesInMiles() {
        HealthInfo imperial = new HealthInfo();
        imperial.setSystem(EnumConstants.MeasuringSystem.IMPERIAL);
        // The imperial system is written to the shared PaperDB store under health_info before the
        // summary is built. It is removed once the update has run, so the setting does not stay in
        // the store.
        PaperDB.getInstance().write("health_info", imperial);
        StepsSummary summary = new StepsSummary(RuntimeEnvironment.getApplication(), null);
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        summary.setRecyclerView(grid);
        // A week of two active days and an idle one: averages count the active days only
        summary.updateSummary(Arrays.asList(steps(6000, 4828, 200), steps(0, 0, 0), steps(3000, 1609, 100)),
                EnumConstants.Scope.WEEK, new Date());
        PaperDB.getInstance().remove("health_info");
        Map<String, String> tiles = tiles(grid);
        // 6000 + 0 + 3000 = 9000 steps, and 9000 over the 2 active days gives 4500.
        assertEquals("9000", tiles.get("Steps"));
        assertEquals("4500", tiles.get("Avg Steps"));
        // 4828 + 1609 = 6437 m, which at about 1609.34 m per mile rounds to 4.00 miles; over the
        // two active days that is 2.00.
        assertEquals("4.00", tiles.get("Distance"));
        assertEquals("2.00", tiles.get("Avg Distance"));
        // 200 + 100 = 300 kcal and 150 per active day. The calorie average keeps two decimals,
        // while the step average is a whole number.
        assertEquals("300", tiles.get("Calories"));
        assertEquals("150.00", tiles.get("Avg Calories"));
        // Nothing recorded leaves zeros
        summary.updateSummary(Collections.<Steps>emptyList(), EnumConstants.Scope.MONTH, new Date());
        assertEquals("0", tiles(grid).get("Avg Steps"));
        assertEquals("0.00", tiles(grid).get("Distance"));
    }

    @Test
    public void sleepAndHeartRateTotalsAndAverages() {
        SleepSummary sleep = new SleepSummary(RuntimeEnvironment.getApplication(), null);
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        sleep.setRecyclerView(grid);
        // Nights of 7 h, none and 6 h 05: averages over the two nights slept
        sleep.updateSummary(Arrays.asList(night(420, 140), night(0, 0), night(365, 65)), EnumConstants.Scope.WEEK, new Date());
        Map<String, String> tiles = tiles(grid);
        // 420 + 0 + 365 = 785 min = 13:05. The average over the two nights is 392.5 min and shows
        // as 06:32, so the half minute is dropped.
        assertEquals("13:05", tiles.get("Total Sleep"));
        assertEquals("06:32", tiles.get("Avg Sleep"));
        // Deep sleep is 140 + 65 = 205 min = 03:25, and 102.5 min per night shows as 01:42. Light
        // sleep is what night() derives: 280 + 300 = 580 min = 09:40.
        assertEquals("03:25", tiles.get("Deep Sleep"));
        assertEquals("01:42", tiles.get("Avg Deep Sleep"));
        assertEquals("09:40", tiles.get("Light Sleep"));

        HRSummary hr = new HRSummary(RuntimeEnvironment.getApplication(), null);
        hr.setRecyclerView(grid);
        // Readings of 0 are no readings; minutes beyond a day are left out
        hr.updateSummary(Arrays.asList(heartRate(30, 70, 65, 0), heartRate(2000, 80)), EnumConstants.Scope.WEEK, new Date());
        tiles = tiles(grid);
        // The zero reading is dropped, so 70, 65 and 80 give 215 / 3 = 71.7, shown as 71. For the
        // same reason the minimum is 65, not 0.
        assertEquals("71", tiles.get("Avg Heart Rate"));
        assertEquals("80", tiles.get("Max Heart Rate"));
        assertEquals("65", tiles.get("Min Heart Rate"));
        // 2000 fat-burning minutes exceed the 1440 minutes of a day, so only the first record's 30
        // count.
        assertEquals("30", tiles.get("Fat Burning"));
    }

    private static Steps steps(int count, int metres, int calories) {
        Steps steps = new Steps();
        steps.setTotalStepCount(count);
        steps.setTotalDistance(metres);
        steps.setTotalCalorie(calories);
        steps.setItems(new ArrayList<StepsData>());
        return steps;
    }

    private static Sleep night(int minutes, int deep) {
        Sleep sleep = new Sleep();
        sleep.setTotalSleepMinutes(minutes);
        sleep.setDeepSleepMinutes(deep);
        // Light sleep is derived as the rest of the night, so night(365, 65) has 300 light minutes
        // and night(0, 0) has none.
        sleep.setLightSleepMinutes(minutes - deep);
        return sleep;
    }

    /**
     * Each reading becomes one HeartRateData with only its rate set, while the fat-burning minutes
     * are set on the record itself.
     */
    private static HeartRate heartRate(int burnFatMinutes, int... readings) {
        HeartRate heartRate = new HeartRate();
        heartRate.setBurnFatMin(burnFatMinutes);
        List<HeartRateData> items = new ArrayList<>();
        for (int reading : readings) {
            HeartRateData data = new HeartRateData();
            data.setHr(reading);
            items.add(data);
        }
        heartRate.setItems(items);
        return heartRate;
    }

    /**
     * The screen the app opened last, once it shows its data.
     */
    private Activity open() {
        Activity screen = d.reach(Activity.class);
        d.idle(1000);
        return screen;
    }

    private static ActivitySummaryBinding binding(Activity summary) {
        // android.R.id.content holds the layout given to setContentView, and its first child is
        // that layout's root. DataBindingUtil looks up the binding attached to that root and gives
        // null if the root was never bound.
        return DataBindingUtil.getBinding(((ViewGroup) summary.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * A quick horizontal fling over the view, dx pixels long.
     */
    private void swipe(View view, float dx) {
        // All three events share one down time. The move at 20 ms is halfway, so a dx of -300 goes
        // from 400 to 250 to 100 px at y 300 within 40 ms.
        long start = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 400, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20, MotionEvent.ACTION_MOVE, 400 + dx / 2, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 40, MotionEvent.ACTION_UP, 400 + dx, 300, 0));
        d.idle(300);
    }

    /**
     * The summary grid of a screen as title to value.
     */
    private static Map<String, String> tiles(Activity activity) {
        return tiles((RecyclerView) activity.findViewById(R.id.summaryView));
    }

    private static Map<String, String> tiles(RecyclerView grid) {
        // A RecyclerView creates its child views only during layout, and one in no window, such as
        // the grids built in the tests, is never laid out otherwise. Only tiles that fit in the
        // 2000 px height become children and get read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 2000);
        Map<String, String> tiles = new LinkedHashMap<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            for (TextView text : AppRun.views(grid.getChildAt(i), TextView.class)) {
                texts.add(text.getText().toString());
            }
            // The first text of a tile is its title and the second is its value, and a tile with a
            // single text maps to null. LinkedHashMap keeps the grid order, and a repeated title
            // keeps the last tile's value.
            tiles.put(texts.get(0), texts.size() > 1 ? texts.get(1) : null);
        }
        return tiles;
    }
}
