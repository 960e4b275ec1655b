package com.dortetec.fit;

import android.app.Dialog;

import com.dortetec.fit.dialog.CalorieBurnChartDialog;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.DataUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.solmeza.multi.config.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Today's tiles on the dashboard and the calorie split, from the app's start with
 * a paired band whose records the first sync brings in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp", shadows = ShadowGoogleApiAvailability.class, instrumentedPackages = "com.google.android.gms.common")
public class DashboardJobsTest {

    private DashRun d;

    @After
    public void stop() {
        if (d != null) {
            d.close();
        }
    }

    /**
     * Today: 4000 steps (160 kcal, 80 active minutes), 7 h of sleep, 70 bpm last, a 150 kcal ride
     * and a 90 kcal run; only some sport types count towards calories and active time.
     */
    private void pairedWithToday() {
        d = new DashRun().signIn("+44");
        d.bandDay(0, 2, 500, 420, 70);
        d.bandSport(0, 7, Constants.SPORT_TYPE_CYCLING, 150, 70);
        d.bandSport(0, 17, Constants.SPORT_TYPE_RUN, 90, 70);
        d.toDashboard();
    }

    @Test
    public void dashboardShowsTodayAgainstGoals() {
        pairedWithToday();
        List<String> texts = d.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Steps", "4,000", "40% of goal", "Sleep", "07:00",
                "Heart Rate", "70 bpm", "110", "Daily target: 100 mins")));
        // Resting calories so far today (a share of the BMR the server worked out), plus steps and ride
        String calories = texts.get(texts.indexOf("Calories Burned") + 1);
        assertEquals(DataUtil.getRestingCalories() + 160 + 150, Integer.parseInt(calories.replace(" kcal", "").replace(",", "")), 2);
    }

    @Test
    public void caloriesTileOpensRestingAndActivityChart() {
        pairedWithToday();
        d.tap("Calories Burned");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CalorieBurnChartDialog && dialog.isShowing());
        List<BarEntry> bars = ((BarChart) dialog.findViewById(R.id.calories_burn_chart)).getData().getDataSets().get(0).getEntries();
        assertEquals(DataUtil.getRestingCalories(), bars.get(0).getY(), 2);
        assertEquals(310, bars.get(1).getY(), 0);
        d.tap("OK");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void restingCaloriesAreTheShareOfTheBmrSoFarToday() {
        assertEquals(0, DataUtil.getRestingCalories());
        AppPreference.getInstance().putInt("bmr", 1440);
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        assertEquals(minutes, DataUtil.getRestingCalories(), 1);
    }
}
