package com.dortetec.fit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.fragment.LeaderboardViewPagerFragment;
import com.solmeza.multi.nativeprotocol.FakeBand;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The run of the leaderboard, friends, push and location tests: users on the backend stand-in
 * (through its HTTP API, as other phones would make them), the app's user signed in, and reading
 * the app's lists.
 */
class SocialRun extends AppRun {

    private static final Random RANDOM = new Random();

    /**
     * A user registered and activated on the backend, with the steps of its last days. Names carry
     * a number, as the backend outlives one test.
     */
    static class User extends Account {

        User(String name, int... steps) {
            super(name + " " + (1000 + RANDOM.nextInt(9000)), newMobile("+491510000"));
            register("1234").signIn("1234").verify();
            StringBuilder days = new StringBuilder("[");
            Calendar day = Calendar.getInstance();
            // steps[0] is today's, steps[1] yesterday's and so on
            for (int i = 0; i < steps.length; i++) {
                days.append(i > 0 ? "," : "").append("{\"date\":\"")
                        .append(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime())).append("\",\"s\":").append(steps[i]).append('}');
                day.add(Calendar.DAY_OF_MONTH, -1);
            }
            call("PUT", "health/hugfit/steps", days.append(']').toString());
        }

        void locate(double lat, double lng) {
            call("PUT", "health/hugfit/location", "{\"lat\":" + lat + ",\"lng\":" + lng + "}");
        }

        void befriend(User other) {
            call("POST", "health/hugfit/community/friends", "{\"mobile\":\"" + other.mobile + "\"}");
        }

        void accept(User other) {
            call("POST", "health/hugfit/community/friends/requests", "{\"mobile\":\"" + other.mobile + "\"}");
        }

        /**
         * The near-me board this user's phone gets from the place it last gave.
         */
        String nearMe() {
            return call("GET", "health/hugfit/leaderboards/nearme", null);
        }
    }

    /**
     * The state pairing and sign-in leave for me: my band and health profile on the server, and the
     * app signed in (the server's data is restored by the app).
     */
    void signIn(User me) {
        me.withProfileAndBand();
        signIn(me.mobile, me.pin);
    }

    /**
     * Signs me in, starts the app from the launcher with my band in range and follows it to the
     * dashboard.
     */
    DashboardActivity dashboard(User me) {
        signIn(me);
        FakeBand.add("Hug Fit", MAC);
        return launch(DashboardActivity.class);
    }

    /**
     * The fragment on top of the leaderboard screen's stack.
     */
    Fragment top() {
        Fragment top = null;
        for (Fragment fragment : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && !(fragment instanceof LeaderboardViewPagerFragment)) {
                top = fragment;
            }
        }
        return top;
    }

    LeaderboardViewPagerFragment page(int extra) {
        for (Fragment board : ((FragmentActivity) current).getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : board.getChildFragmentManager().getFragments()) {
                if (fragment instanceof LeaderboardViewPagerFragment && fragment.isAdded()
                        && fragment.getArguments().getInt("extra") == extra) {
                    return (LeaderboardViewPagerFragment) fragment;
                }
            }
        }
        throw new AssertionError("no page " + extra);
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
}
