package com.dortetec.fit;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.fragment.LeaderboardViewPagerFragment;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.viewmodels.SignInModel;
import com.dortetec.fit.viewmodels.request.SignInRequest;
import com.dortetec.fit.viewmodels.response.SignInResponse;
import com.solmeza.multi.nativeprotocol.FakeBand;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertTrue;

/**
 * Shared set-up of the leaderboard, friends, push and location tests: users on the backend
 * stand-in (through its HTTP API, as other phones would make them), the app's user signed in
 * through the app's own SignInModel, the phone's contacts, and reading the app's lists.
 */
class SocialRun {

    static final Random RANDOM = new Random();
    static final String PIN = EncryptionUtil.encrypt("1234");
    static final String MAC = "C1:22:33:44:55:66";

    final AppRun run = new AppRun().grantAll();

    SocialRun() {
        // Paper keeps its books (and their folder) from the first test application of the JVM, and
        // the location shadow its fix: a fresh install on a phone without a fix has neither
        PaperDB.getInstance().destroy();
        PaperDB.getInstance().destroyInBand();
        ShadowFusedLocationProviderClient.reset();
    }

    /**
     * A user registered and activated on the backend; token is its session there. Names carry a
     * number, as the backend outlives one test.
     */
    static class User {
        final String name, mobile;
        final String token;

        User(String name, int... steps) {
            this.name = name + " " + (1000 + RANDOM.nextInt(9000));
            this.mobile = "+49151" + (10000000 + RANDOM.nextInt(90000000));
            http("POST", "users", null, "{\"name\":\"" + this.name + "\",\"mobile\":\"" + mobile
                    + "\",\"password\":\"" + PIN + "\",\"email\":\"x@example.com\"}");
            token = http("POST", "registry/users", null, "{\"mobile\":\"" + mobile + "\",\"password\":\"" + PIN + "\",\"appId\":\"other\"}");
            http("POST", "registry/activationcodes/users", token, "{\"codes\":{\"mobile\":\"" + AppRun.lastCode(mobile) + "\"}}");
            StringBuilder days = new StringBuilder("[");
            Calendar day = Calendar.getInstance();
            // steps[0] is today's, steps[1] yesterday's and so on
            for (int i = 0; i < steps.length; i++) {
                days.append(i > 0 ? "," : "").append("{\"date\":\"")
                        .append(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime())).append("\",\"s\":").append(steps[i]).append('}');
                day.add(Calendar.DAY_OF_MONTH, -1);
            }
            http("PUT", "health/hugfit/steps", token, days.append(']').toString());
        }

        void locate(double lat, double lng) {
            http("PUT", "health/hugfit/location", token, "{\"lat\":" + lat + ",\"lng\":" + lng + "}");
        }

        void befriend(User other) {
            http("POST", "health/hugfit/community/friends", token, "{\"mobile\":\"" + other.mobile + "\"}");
        }

        void accept(User other) {
            http("POST", "health/hugfit/community/friends/requests", token, "{\"mobile\":\"" + other.mobile + "\"}");
        }

        /**
         * The near-me board this user's phone gets from the place it last gave.
         */
        String nearMe() {
            try {
                HttpURLConnection connection = open("GET", "health/hugfit/leaderboards/nearme", token);
                try (InputStream in = connection.getInputStream(); Scanner text = new Scanner(in, "UTF-8")) {
                    return text.useDelimiter("\\A").next();
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static HttpURLConnection open(String method, String path, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("fit.ws.url") + path).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("accessToken", token);
        }
        return connection;
    }

    /**
     * Sends a call as another phone would; returns the session token the answer carries.
     */
    static String http(String method, String path, String token, String body) {
        try {
            HttpURLConnection connection = open(method, path, token);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            assertTrue(method + " " + path, connection.getResponseCode() < 300);
            return connection.getHeaderField("accessToken");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The state pairing and sign-in leave for me: my band on the server, my health profile, and
     * the app signed in through its own SignInModel (the server's data is restored by the app).
     */
    static void signIn(User me) {
        http("POST", "users/bluetooth/pair", me.token, "{\"hfbt\":\"" + MAC + "\"}");
        http("PUT", "health/profiles/v2", me.token, "{\"height\":170,\"weight\":70,\"gender\":\"FEMALE\",\"age\":30,\"system\":\"METRIC\"}");
        AtomicReference<SignInResponse> answer = new AtomicReference<>();
        new SignInModel(true).run(RuntimeEnvironment.getApplication(), new SignInRequest(me.mobile, PIN, AppUtil.getAppId()))
                .getData().observeForever(answer::set);
        AppRun.waitFor(() -> answer.get() != null);
    }

    /**
     * Signs me in, starts the app from the launcher with my band in range and follows it to the
     * dashboard.
     */
    DashboardActivity dashboard(User me) {
        signIn(me);
        FakeBand.add("Hug Fit", MAC);
        run.launch();
        for (int i = 0; i < 10 && !(run.current instanceof DashboardActivity); i++) {
            run.follow();
        }
        return (DashboardActivity) run.current;
    }

    /**
     * The fragment on top of the leaderboard screen's stack.
     */
    Fragment top() {
        Fragment top = null;
        for (Fragment fragment : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && !(fragment instanceof LeaderboardViewPagerFragment)) {
                top = fragment;
            }
        }
        return top;
    }

    LeaderboardViewPagerFragment page(int extra) {
        for (Fragment fragment : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LeaderboardViewPagerFragment && fragment.isAdded()
                    && fragment.getArguments().getInt("extra") == extra) {
                return (LeaderboardViewPagerFragment) fragment;
            }
        }
        throw new AssertionError("no page " + extra);
    }

    /**
     * Taps the view showing text inside root and lets the app answer.
     */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        view.performClick();
        AppRun.idle(700);
    }

    /**
     * Taps text on the dialog showing, or else on the screen.
     */
    void tap(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : run.current.getWindow().getDecorView(), text);
    }

    /**
     * The view showing text inside view; views a user cannot see (gone or invisible) are skipped.
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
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

    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Each row of a list as its adapter binds it (so rows off the screen count too).
     */
    static List<View> rowViews(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /**
     * Each row's texts joined by "|".
     */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(list)) {
            rows.add(text(row));
        }
        return rows;
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = text(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    text.append(text.length() > 0 ? "|" : "").append(child);
                }
            }
        }
        return text.toString();
    }

    static View row(RecyclerView list, User user) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith(user.name + "|")) {
                return rowViews(list).get(i);
            }
        }
        throw new AssertionError(user.name + " not in " + rows);
    }

    /**
     * Puts the phone's contacts in place: one contact whose phone rows are the numbers given.
     */
    static Uri contact(String... numbers) {
        Contacts.numbers = numbers;
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
    }

    /**
     * The contacts provider of the phone, with the one contact a test gives.
     */
    public static class Contacts extends ContentProvider {
        static String[] numbers = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                for (String number : "7".equals(args[0]) ? numbers : new String[0]) {
                    phones.addRow(new Object[]{number});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
            contact.addRow(new Object[]{uri.getLastPathSegment()});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
