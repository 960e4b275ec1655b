package com.dortetec.fit;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.fragment.DashboardFragment;
import com.dortetec.fit.fragment.UserInfoFragment;
import com.dortetec.fit.viewmodels.SignInModel;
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

import java.util.Calendar;

/**
 * The run of the dashboard tests: a user signed in through the app's SignInModel, and a "Hug Fit
 * Pro" band in range holding the records a test gives it.
 */
class DashRun extends AppRun {

    final FakeBand band = FakeBand.add("Hug Fit Pro", MAC);

    DashRun() {
        // A Pro band, which has the sport button
        band.info.deivceId = 580;
    }

    /**
     * Registers a user with a mobile of the given country code on the backend, activates it with
     * the code it sent, and signs in through the app's SignInModel.
     */
    DashRun signIn(String countryCode) {
        Account user = new Account("Ann", newMobile(countryCode + "55501")).register("1234").signIn("1234").verify();
        signIn(user.mobile, user.pin);
        return this;
    }

    /**
     * Starts the app from the launcher, scans and pairs the band from the scan screen, and
     * returns on the health form the app then opens.
     */
    DashboardActivity pair() {
        DashboardActivity dashboard = launch(DashboardActivity.class);
        waitFor(() -> texts().contains("Scan"));
        tap("Scan");
        waitFor(() -> texts().contains(band.getName()));
        tap(band.getName());
        waitFor(() -> top() instanceof UserInfoFragment);
        return dashboard;
    }

    /**
     * Fills the health form in metric units; a null lifestyle leaves it unchosen.
     */
    void fillMetric(String age, String cm, String kg, Integer lifestyle) {
        Activity a = current;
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
        tap("Save");
        waitFor(() -> top() instanceof DashboardFragment && band.getCommands().toString().contains("startSyncActivityData"));
        idle(1500);
        return dashboard;
    }

    /**
     * The fragment on top of the dashboard screen.
     */
    Fragment top() {
        Fragment top = null;
        if (current instanceof DashboardActivity) {
            for (Fragment fragment : ((DashboardActivity) current).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    top = fragment;
                }
            }
        }
        return top;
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
}
