/*
 * Exercises the leaderboard and friend screens, push handling and the location job, with other
 * users created as separate accounts on the backend through SocialRun.User. Each test first sets
 * up users, their steps, friendships and locations on the backend, then opens the app signed in as
 * one of them and checks what the screens list. Rows are compared as their texts joined with "|",
 * as SocialRun.rows builds them. Robolectric shadows stand in for Play services and the phone's
 * last known location, and pushes are broadcast as the push receiver gets them.
 */
package com.dortetec.fit;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.activity.LeaderboardActivity;
import com.dortetec.fit.activity.SignInRegisterActivity;
import com.dortetec.fit.fragment.FriendsRequestsFragment;
import com.dortetec.fit.fragment.LeaderboardUserFragment;
import com.dortetec.fit.fragment.LeaderboardViewPagerFragment;
import com.dortetec.fit.fragment.SearchFriendsFragment;
import com.dortetec.fit.notification.MyInstanceIDService;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.service.LocationUpdateService;
import com.dortetec.fit.util.AppUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.gms.iid.InstanceIDListenerService;
import com.microsoft.windowsazure.messaging.NotificationHub;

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

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dortetec.fit.SocialRun.User;
import static com.dortetec.fit.SocialRun.list;
import static com.dortetec.fit.SocialRun.row;
import static com.dortetec.fit.SocialRun.rows;
import static com.dortetec.fit.SocialRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the app's start: the leaderboards and a person's weekly chart, friends,
 * pushes, and the location upload. The other users are phones that registered and logged steps
 * through the backend stand-in's HTTP API.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowGoogleApiAvailability.class, ShadowFusedLocationProviderClient.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public class SocialJobsTest {

    // JUnit creates a new test instance for each test, so each test gets its own SocialRun.
    private final SocialRun run = new SocialRun();

    @After
    public void stop() {
        run.close();
    }

    private LeaderboardActivity openLeaderboard(DashboardActivity dashboard) {
        // The tile opens the leaderboard screen; the pause gives the boards time to load from the
        // backend.
        dashboard.findViewById(R.id.leaderboard_layout).performClick();
        run.reach(LeaderboardActivity.class);
        run.idle(1000);
        return (LeaderboardActivity) run.current;
    }

    private String badge(View screen, int tab) {
        View custom = ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(tab).getCustomView();
        // The tab's badge is child 1 of its custom view.
        TextView badge = custom == null ? null : (TextView) ((ViewGroup) custom).getChildAt(1);
        // An absent and a hidden badge both give "", so tests can compare with "" for no badge.
        return badge == null || !badge.isShown() ? "" : badge.getText().toString();
    }

    /**
     * A 3x2 picture as another phone uploads it (multipart PUT users/image).
     */
    private static void picture(User user) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 3-pixel-wide picture, so the width check in the board test proves that this upload is
        // the one shown.
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("fit.ws.url") + "users/image").openConnection();
        connection.setRequestMethod("PUT");
        connection.setRequestProperty("accessToken", user.token);
        // The boundary declared here must match the separators written into the body below.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The part headers are written by hand as ISO-8859-1 bytes, followed by the PNG bytes
            // and the closing boundary.
            out.write("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"me.png\"\r\nContent-Type: image/png\r\n\r\n"
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.write(png.toByteArray());
            out.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.ISO_8859_1));
        }
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void boardsRankTheWeekAndARowOpensTheWeeklyChart() throws Exception {
        // Steps are given per day counting back from today: Ann has 5000 today and 3000 yesterday,
        // 8000 for the week.
        User me = new User("Ann", 5000, 3000);
        User bob = new User("Bob", 9000);
        // 9,000 steps eight days ago are not this week's
        User cy = new User("Cy", 2000, 0, 0, 0, 0, 0, 0, 9000);
        // Only Bob has a picture, and the friendship needs Bob's request and Ann's acceptance.
        picture(bob);
        bob.befriend(me);
        me.accept(bob);
        double lat = -45.0, lng = 172.5;
        // Bob is 0.1 degrees from the phone's fix and Cy 5 degrees away; the nearby board below
        // lists Bob and Ann but not Cy.
        bob.locate(lat + 0.1, lng);
        cy.locate(lat + 5, lng);
        ShadowFusedLocationProviderClient.setLastLocation(lat, lng);
        LeaderboardActivity screen = openLeaderboard(run.dashboard(me));

        RecyclerView global = list(run.page(0));
        List<String> rows = rows(global);
        // The global board opens with a header row counting the active users.
        assertTrue(rows.get(0), rows.get(0).matches("\\d+ active users"));
        int bobAt = rows.indexOf(bob.name + "|9,000|steps this week");
        int meAt = rows.indexOf(me.name + "|8,000|steps this week");
        int cyAt = rows.indexOf(cy.name + "|2,000|steps this week");
        // Order by weekly steps, below the header: Bob 9000, Ann 8000, Cy 2000.
        assertTrue(rows.toString(), 0 < bobAt && bobAt < meAt && meAt < cyAt);
        // The picture loads asynchronously; its drawable turns into a rounded bitmap once it has
        // arrived.
        run.waitFor(() -> ((ImageView) ((ViewGroup) row(global, bob)).getChildAt(0)).getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals(3, ((RoundedBitmapDrawable) ((ImageView) ((ViewGroup) row(global, bob)).getChildAt(0)).getDrawable()).getBitmap().getWidth());

        // Page 1 lists friends and page 2 users near the phone.
        assertEquals(Arrays.asList("Friends", bob.name + "|9,000|steps this week", me.name + "|8,000|steps this week"),
                rows(list(run.page(1))));
        assertEquals(Arrays.asList(bob.name + "|9,000|steps this week", me.name + "|8,000|steps this week"),
                rows(list(run.page(2))));

        row(global, me).performClick();
        run.idle(500);
        assertTrue(run.top() instanceof LeaderboardUserFragment);
        // name, today, total, best day, average over the days held
        assertEquals(me.name + "|5,000|8,000|Total|5,000|Best day|4,000|Average|No. of Steps|Day of Week", text(run.top().getView()));
        // no delete on my own row
        assertFalse(screen.findViewById(R.id.delete).isShown());
        BarChart chart = run.top().getView().findViewById(R.id.bar_chart);
        List<Float> week = new ArrayList<>();
        for (BarEntry entry : chart.getData().getDataSets().get(0).getEntries()) {
            week.add(entry.getY());
        }
        // Seven bars, oldest first: yesterday's 3000, then today's 5000.
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 3000f, 5000f), week);
    }

    @Test
    public void friendsAreAddedFromContactsAcceptedDeclinedSearchedAndRemoved() {
        User me = new User("Ann", 4000);
        // nine friends already: with me the board holds ten, and search shows only above ten
        for (int i = 0; i < 9; i++) {
            User pal = new User("Pal", 1000);
            pal.befriend(me);
            me.accept(pal);
        }
        User bob = new User("Bob", 7000);
        User cy = new User("Cy", 6000);
        User dee = new User("Dee", 3000);
        // Cy and Dee send requests that stay pending; Bob sends none.
        cy.befriend(me);
        dee.befriend(me);
        DashboardActivity dashboard = run.dashboard(me);
        run.waitFor(() -> dashboard.findViewById(R.id.tab_badge).isShown());
        // The dashboard badge counts the two pending requests.
        assertEquals("2", ((TextView) dashboard.findViewById(R.id.tab_badge)).getText().toString());
        LeaderboardActivity screen = openLeaderboard(dashboard);
        assertEquals("2", badge(screen.getWindow().getDecorView(), 1));

        LeaderboardViewPagerFragment friends = run.page(1);
        List<String> rows = sortRequests(rows(list(friends)));
        assertEquals(Arrays.asList("Friend Requests", cy.name + "|" + cy.mobile + "|Accept|Decline",
                dee.name + "|" + dee.mobile + "|Accept|Decline", "Friends", me.name + "|4,000|steps this week"), rows.subList(0, 5));
        // 14 rows: the requests header, 2 requests, the friends header and 10 friends (9 pals and
        // Ann).
        assertEquals(14, rows.size());
        run.tap(row(list(friends), cy), "Accept");
        run.tap(row(list(friends), dee), "Decline");
        rows = rows(list(friends));
        // Cy, now a friend with 6000, ranks above Ann; the nine pals have 1000 each.
        assertEquals(Arrays.asList("Friends", cy.name + "|6,000|steps this week", me.name + "|4,000|steps this week"), rows.subList(0, 3));
        // 12 rows: the friends header and 11 friends; Dee's request is gone and no request header
        // is left.
        assertEquals(12, rows.size());
        assertEquals("", badge(screen.getWindow().getDecorView(), 1));

        // Bob's card holds another number too; his is stored as 00<country> with spacing
        Uri contact = AppRun.contact("Bob", "0176 555-0100", "(00" + bob.mobile.substring(1, 3) + ") " + bob.mobile.substring(3));
        friends.getView().findViewById(R.id.fab).performClick();
        run.tap(friends.getView(), "Add friend");
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picker's result is handed straight to the screen, standing for the user choosing the
        // contact.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        run.idle(300);
        // The chooser lists both numbers with spacing and punctuation removed.
        assertTrue(run.texts().containsAll(Arrays.asList("01765550100", bob.mobile.replace("+", "00"))));
        // Tapping the 00 form of Bob's number sends him the request.
        run.tap(bob.mobile.replace("+", "00"));
        run.waitFor(() -> "Friend request sent.".equals(ShadowToast.getTextOfLatestToast()));

        friends.getView().findViewById(R.id.fab).performClick();
        run.tap(friends.getView(), "My Requests");
        // Waits until the sent requests screen is in front and has loaded a row.
        run.waitFor(() -> run.top() instanceof FriendsRequestsFragment && list(run.top()).getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList(bob.name + "|" + bob.mobile), rows(list(run.top())));
        // the row's cancel button withdraws the sent request
        ((ViewGroup) list(run.top()).getChildAt(0)).getChildAt(1).performClick();
        run.waitFor(() -> list(run.top()).getAdapter().getItemCount() == 0);
        screen.onBackPressed();

        friends.getView().findViewById(R.id.fab).performClick();
        run.tap(friends.getView(), "Search");
        assertTrue(run.top() instanceof SearchFriendsFragment);
        ((EditText) run.top().getView().findViewById(R.id.search_box)).setText(cy.name.substring(0, 4).toLowerCase());
        // Time for the search to reach the backend and fill the list.
        run.idle(1500);
        assertEquals(Arrays.asList(cy.name + "|6,000|steps this week"), rows(list(run.top())));
        screen.onBackPressed();

        row(list(friends), cy).performClick();
        run.idle(300);
        // Deleting works from a friend's detail page, after Cy's row is opened.
        screen.findViewById(R.id.delete).performClick();
        run.idle(300);
        // Confirms the removal dialog.
        run.tap("OK");
        // 11 rows: the header and 10 friends.
        run.waitFor(() -> rows(list(friends)).size() == 11);
        assertFalse(rows(list(friends)).contains(cy.name + "|6,000|steps this week"));
        // ten again: no search
        friends.getView().findViewById(R.id.fab).performClick();
        assertNull(AppRun.find(friends.getView(), "Search"));
    }

    /**
     * The server keeps no order among requests: Cy's row first.
     */
    private static List<String> sortRequests(List<String> rows) {
        // When Cy's request sits at index 2 behind Dee's, it moves to index 1; [Friend Requests,
        // Dee, Cy, ...] becomes [Friend Requests, Cy, Dee, ...].
        if (rows.size() > 2 && rows.get(2).startsWith("Cy")) {
            // The list passed in is changed in place, so it must be modifiable.
            rows.add(1, rows.remove(2));
        }
        return rows;
    }

    /**
     * Delivers a push as the hub does: a c2dm RECEIVE broadcast.
     */
    private void push(String context, String msg) {
        run.app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("context", context).putExtra("msg", msg));
        // The pause lets the receiver handle the broadcast before the test checks its effects.
        run.idle(300);
    }

    @Test
    public void pushesPostFriendRequestsAndCloseTheSessionOfThisInstall() {
        // The host runs the hub registration the dashboard started; a token refresh registers again
        run.dashboard(new User("Ann", 100));
        Intent refresh = new Intent(InstanceIDListenerService.ACTION).setPackage(run.current.getPackageName());
        // The manifest must route the token refresh action to MyInstanceIDService.
        assertEquals(MyInstanceIDService.class.getName(), run.current.getPackageManager().resolveService(refresh, 0).serviceInfo.name);
        Robolectric.buildService(MyInstanceIDService.class, refresh).create().startCommand(0, 1);
        run.idle(300);
        // The registration id the app stored must be the one the hub holds.
        String registration = PreferenceManager.getDefaultSharedPreferences(run.current).getString("registrationID", null);
        assertEquals(registration, NotificationHub.getRegistrations(BuildConfig.AZURE_NOTIFICATIONHUB_PATH).iterator().next().getRegistrationId());

        // The band service stops, and with it its ongoing notification: only pushes post from here
        FitService.stopService(run.app);
        run.idle(300);
        push("HF_FRIENDS", "Bob wants to be your friend");
        List<Notification> posted = shadowOf((NotificationManager) run.current.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // With the band service stopped, the push notification is the only one posted.
        assertEquals(1, posted.size());
        assertEquals("com.dortetec.fit.leaderboard", posted.get(0).getChannelId());
        assertEquals("Bob wants to be your friend", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens the dashboard.
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(AppPreference.getInstance().getBoolean("friends_requests"));

        push("HF_USER_SESSION_CLOSED", "HF-another-install");
        // A session closed for a different install starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        push("HF_USER_SESSION_CLOSED", AppUtil.getAppId());
        // A session closed for this install signs the user out to the sign-in screen.
        assertTrue(run.follow() instanceof SignInRegisterActivity);
        assertFalse(AppPreference.getInstance().getBoolean("sign_in"));
        // Signing out also removes the hub registration, which happens asynchronously.
        run.waitFor(() -> NotificationHub.getRegistrations(BuildConfig.AZURE_NOTIFICATIONHUB_PATH).isEmpty());
    }

    @Test
    public void locationUpdateServiceUploadsTheLocation() throws Exception {
        User me = new User("Ann", 100);
        User bob = new User("Bob", 200);
        double lat = 35.0, lng = -100.5;
        bob.locate(lat, lng);
        // The dashboard starts FitService, which schedules the location job
        run.dashboard(me);
        // Job id 3 is the periodic location job that FitService scheduled.
        JobInfo job = ((JobScheduler) run.current.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(3);
        assertEquals(LocationUpdateService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());

        ShadowFusedLocationProviderClient.setLastLocation(lat + 0.2, lng);
        LocationUpdateService service = Robolectric.buildService(LocationUpdateService.class).create().get();
        // onStartJob returning true means the upload goes on after it returns; the test waits
        // until the service reports the job finished.
        assertTrue(service.onStartJob(null));
        run.waitFor(() -> shadowOf(service).getIsJobFinished());
        // The fix is 0.2 degrees from Bob, so Ann's uploaded location puts her in Bob's nearby
        // list.
        assertTrue(bob.nearMe(), bob.nearMe().contains("\"name\":\"" + me.name + "\""));
    }
}
