/*
 * Hosts the leaderboard pages in a ViewPager with sliding tabs. Each resume sets the title, shows
 * the pending request count as a badge on tab 1, and refreshes the pages once if the
 * "refresh_leaderboard" flag in BandPreference has been set, which LeaderboardUserFragment does
 * after removing a friend.
 */
package com.dortetec.fit.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.LeaderboardActivity;
import com.dortetec.fit.adapter.LeaderboardPageAdapter;
import com.dortetec.fit.databinding.FragmentLeaderboardBinding;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;

public class LeaderboardFragment extends BaseFragment {

    private FragmentLeaderboardBinding fragmentLeaderboardBinding;
    private LeaderboardPageAdapter leaderboardPageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentLeaderboardBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_leaderboard, container, false);

        // init uses getChildFragmentManager, so the pages belong to this fragment's child
        // fragments.
        init();
        observeClick(fragmentLeaderboardBinding.getRoot());
        return fragmentLeaderboardBinding.getRoot();
    }

    private void init() {
        leaderboardPageAdapter = new LeaderboardPageAdapter(context, getChildFragmentManager());
        fragmentLeaderboardBinding.viewpager.setAdapter(leaderboardPageAdapter);
        // Pages up to two away from the current one stay created, so switching tabs keeps their
        // state.
        fragmentLeaderboardBinding.viewpager.setOffscreenPageLimit(2);
        fragmentLeaderboardBinding.slidingTabs.setupWithViewPager(fragmentLeaderboardBinding.viewpager);
    }

    @Override
    public void resume() {
        ((LeaderboardActivity) context).setTitle(getString(R.string.leaderboard));
        updateTabs();

        if (BandPreference.getInstance().getBoolean("refresh_leaderboard")) {
            // The flag is removed before refreshing, so one set flag causes exactly one refresh.
            BandPreference.getInstance().remove("refresh_leaderboard");
            // This skips the refresh when resume runs before onCreateView has built the adapter.
            if (leaderboardPageAdapter != null) {
                leaderboardPageAdapter.refresh();
            }
        }
    }

    public void updateTabs() {
        int requestCount = AppPreference.getInstance().getInt("friends_requests_count");
        // For example, a stored count of 3 shows the badge "3" on tab 1, while 0 or a negative
        // count passes null and clears it.
        if (requestCount > 0) {
            fragmentLeaderboardBinding.slidingTabs.setBadgeText(1, String.valueOf(requestCount));
        } else {
            fragmentLeaderboardBinding.slidingTabs.setBadgeText(1, null);
        }
    }
}
