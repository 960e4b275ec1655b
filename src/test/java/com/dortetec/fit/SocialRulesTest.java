/*
 * Checks the leaderboards, weekly chart, friend picking and location job under Robolectric, with
 * one SocialRun per test to sign users in, open screens and read rows as bound text. Boards are
 * seeded straight into PaperDB, while users, steps and places go to the server through SocialRun's
 * User. Permissions are flipped on the application shadow partway through a test, so steps run in
 * order: deny, check the rationale, then grant and try again. Shadowed Google API availability and
 * fused location client let the location paths run without Play services.
 */
package com.dortetec.fit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dortetec.fit.activity.LeaderboardActivity;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.leaderboard.GlobalLeaderboard;
import com.dortetec.fit.leaderboard.NearMeLeaderboard;
import com.dortetec.fit.model.LeaderboardData;
import com.dortetec.fit.model.LeaderboardSteps;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.service.LocationUpdateService;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.widget.LeaderboardChart;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static com.dortetec.fit.SocialRun.User;
import static com.dortetec.fit.SocialRun.list;
import static com.dortetec.fit.SocialRun.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules and error paths the leaderboards, friends and location jobs rest on: the week's
 * totals and ranking, the weekly chart, the kinds of contact picked, and what happens without a
 * permission or a location fix.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowFusedLocationProviderClient.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public class SocialRulesTest {

    // JUnit makes a new instance for every test method, so each test gets its own run.
    private final SocialRun run = new SocialRun();
    private final Application app = RuntimeEnvironment.getApplication();

    // Runs after every test, even a failing one, so no run is left open.
    @After
    public void stop() {
        run.close();
    }

    /**
     * A day as the server names it, days before today.
     */
    private static String day(int daysAgo) {
        // day(0) is today and day(6) is six days back, in the server's date format so the strings
        // match the weekData keys the app reads.
        Calendar day = DateUtil.calToday();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return DateUtil.convertToServerDateFormat(day.getTime());
    }

    private static LeaderboardSteps steps(String name, String weekData) {
        // Plain concatenation with no escaping, so name and weekData must hold no quotes; an empty
        // weekData gives an empty object.
        return GsonUtil.getGson().fromJson("{\"name\":\"" + name + "\",\"weekData\":{" + weekData + "}}", LeaderboardSteps.class);
    }

    private LeaderboardActivity leaderboard() {
        run.open(new Intent(app, LeaderboardActivity.class));
        // Lets the screen's posted startup work run before the activity is read back.
        run.idle(1000);
        return (LeaderboardActivity) run.current;
    }

    private RecyclerView newList() {
        RecyclerView list = new RecyclerView(app);
        // A detached list; rows reads it through its adapter, so it never needs to be laid out.
        list.setLayoutManager(new LinearLayoutManager(app));
        return list;
    }

    @Test
    public void boardsRankByTheWeekTotalsOfTheirDays() {
        // the totals the server sent disagree with the days: the days count
        String board = "{\"count\":3,\"steps\":["
                + "{\"name\":\"Low\",\"weekData\":{\"" + day(0) + "\":100,\"" + day(1) + "\":200},\"total\":9999},"
                + "{\"name\":\"High\",\"weekData\":{\"" + day(0) + "\":5000},\"total\":1},"
                + "{\"name\":\"Mid\",\"weekData\":{\"" + day(2) + "\":4000,\"" + day(6) + "\":500}}]}";
        // Each key gets its own parsed copy. Per the days, High has 5000, Mid has 4000+500=4500
        // and Low has 100+200=300, even though Low's total says 9999 and High's says 1.
        PaperDB.getInstance().write("global_leader_board", GsonUtil.getGson().fromJson(board, LeaderboardData.class));
        PaperDB.getInstance().write("near_me_leader_board", GsonUtil.getGson().fromJson(board, LeaderboardData.class));
        // A bare owner whose registry is never moved on, so it only supplies a Lifecycle to the
        // boards.
        LifecycleOwner owner = new LifecycleOwner() {
            private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
        RecyclerView globalList = newList();
        GlobalLeaderboard global = new GlobalLeaderboard(app, 1, owner.getLifecycle());
        global.setRecyclerView(globalList);
        global.getFromDB();
        // Totals show with thousands grouping, and the order is by those sums: 5000, then 4500,
        // then 300.
        List<String> ranked = Arrays.asList("High|5,000|steps this week", "Mid|4,500|steps this week", "Low|300|steps this week");
        // The global list starts with a header row built from the board's count of 3.
        List<String> expected = new ArrayList<>(Collections.singletonList("3 active users"));
        expected.addAll(ranked);
        assertEquals(expected, rows(globalList));

        // near me has no header
        RecyclerView nearList = newList();
        NearMeLeaderboard near = new NearMeLeaderboard(app, 1, owner.getLifecycle());
        near.setRecyclerView(nearList);
        near.getFromDB();
        // Same ranking as global, but without the header row.
        assertEquals(ranked, rows(nearList));

        // no board stored yet
        PaperDB.getInstance().remove("global_leader_board");
        // With the key removed, the header reads zero and no user rows follow.
        global.getFromDB();
        assertEquals(Collections.singletonList("0 active users"), rows(globalList));
    }

    @Test
    public void chartShowsTheSevenDaysEndingToday() {
        LeaderboardChart chart = new LeaderboardChart(app);
        chart.setChart();
        // eight days ago is outside; a negative day shows as none
        chart.insertData(steps("A", "\"" + day(0) + "\":5400,\"" + day(2) + "\":100,\"" + day(3) + "\":-5,\"" + day(7) + "\":9999"));
        BarChart bars = chart.findViewById(R.id.bar_chart);
        List<Float> week = new ArrayList<>();
        for (BarEntry entry : bars.getData().getDataSets().get(0).getEntries()) {
            week.add(entry.getY());
        }
        // Oldest first: index 3 is day(3), index 4 is day(2) with 100, and index 6 is today with
        // 5400.
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 100f, 0f, 5400f), week);
        // the axis rises above the best day
        assertEquals(6400f, bars.getAxisLeft().getAxisMaximum(), 0f);
        // The last bar is labelled with today's short weekday name in the default locale.
        assertEquals(new java.text.SimpleDateFormat("E", java.util.Locale.getDefault()).format(DateUtil.today()),
                bars.getXAxis().getFormattedLabel(6));

        LeaderboardChart empty = new LeaderboardChart(app);
        empty.setChart();
        empty.insertData(steps("B", ""));
        // With no days at all, the chart is never given data.
        assertNull(((BarChart) empty.findViewById(R.id.bar_chart)).getData());
    }

    @Test
    public void pickedContactsWithOneNumberOrNoneOrNoPermission() {
        // Ann has 100 steps today.
        run.signIn(new User("Ann", 100));
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS);
        LeaderboardActivity screen = leaderboard();
        // Page 1 is the friends page; its view holds the add button.
        android.view.View friends = run.page(1).getView();

        friends.findViewById(R.id.fab).performClick();
        run.tap(friends, "Add friend");
        // Adding a friend must first ask for READ_CONTACTS alone. The denial is fed back by hand,
        // because Robolectric does not answer the request.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS), Arrays.asList(asked.requestedPermissions));
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        run.idle(300);
        assertTrue(run.texts().contains(app.getString(R.string.contacts_permission_for_friends)));
        // Refusing the rationale leaves the permission denied before the grant below.
        run.tap(app.getString(R.string.core_deny));

        // one number goes straight to the server, which knows no such user
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // With the permission granted, the same path now opens the contact picker.
        pick(screen, friends, AppRun.contact("Ann", "+1 555 0100"));
        run.waitFor(() -> run.texts().contains("This mobile number is not registered."));
        // One number sends no "choose a number" prompt and no toast; the server's reply shows as a
        // dialog, closed with OK.
        assertFalse(run.texts().contains("Choose a phone number"));
        assertNull(ShadowToast.getTextOfLatestToast());
        run.tap("OK");

        // A contact with no number never reaches the server and shows the not-found message.
        pick(screen, friends, AppRun.contact("Ann"));
        run.waitFor(() -> run.texts().contains(app.getString(R.string.mobile_number_not_found)));
    }

    private void pick(LeaderboardActivity screen, android.view.View friends, android.net.Uri contact) {
        friends.findViewById(R.id.fab).performClick();
        run.tap(friends, "Add friend");
        // Takes the picker the add action started for a result and answers it with the contact's
        // Uri as if it were chosen.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        run.idle(300);
    }

    @Test
    public void nearMeNeedsTheLocationPermissionAndAFix() {
        User me = new User("Ann", 100);
        User bob = new User("Bob", 200);
        double lat = 15.0, lng = 20.5;
        // Bob sits at a known place, so Ann's name would show in his near-me board if her place
        // were sent.
        bob.locate(lat, lng);
        run.signIn(me);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LeaderboardActivity screen = leaderboard();
        // Opening the leaderboard asks for ACCESS_COARSE_LOCATION by itself.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION), Arrays.asList(asked.requestedPermissions));
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        run.idle(300);
        assertTrue(run.texts().contains(app.getString(R.string.location_permission_required_for_find_people_near_u)));
        run.tap(app.getString(R.string.core_deny));
        // Refusing the rationale ends with a toast pointing to the settings.
        assertEquals(app.getString(R.string.location_permission_required_for_find_people_near_u_in_settings), ShadowToast.getTextOfLatestToast());

        // allowed, but no fix known: no place is sent
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // This test sets no last location, so the reopened screen has a permission but no fix.
        leaderboard();
        // Page 2 is near-me; with no place sent its list is empty.
        assertEquals(Collections.emptyList(), rows(list(run.page(2))));
        assertFalse(bob.nearMe().contains(me.name));
    }

    @Test
    public void locationJobSendsNothingWithoutPermissionOrFix() {
        User me = new User("Ann", 100);
        User bob = new User("Bob", 200);
        double lat = 55.0, lng = 120.5;
        bob.locate(lat, lng);
        run.signIn(me);
        // The fix is Bob's own spot, so any place sent in this job would put Ann next to him.
        ShadowFusedLocationProviderClient.setLastLocation(lat, lng);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With both location permissions denied, onStartJob returns false and has no work left
        // running.
        assertFalse(Robolectric.buildService(LocationUpdateService.class).create().get().onStartJob(null));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Reset before the second job, which the test treats as having permission but no fix to
        // send.
        ShadowFusedLocationProviderClient.reset();
        LocationUpdateService service = Robolectric.buildService(LocationUpdateService.class).create().get();
        // True means the job goes on working after onStartJob returns. The wait is for its
        // jobFinished call before the server is checked.
        assertTrue(service.onStartJob(null));
        run.waitFor(() -> shadowOf(service).getIsJobFinished());
        assertFalse(bob.nearMe().contains(me.name));
    }
}
