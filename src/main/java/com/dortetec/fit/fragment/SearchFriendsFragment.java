/*
 * Shows the user's friends leaderboard as a list that can be searched by name. init() sets the
 * "refresh_search" flag, so the next resume() clears the loaded entries and asks
 * GetFriendsLeaderboardModel to fetch. When that reports 0, getFromDB() reads
 * "friends_leader_board" from PaperDB, sorts its steps and wraps each one in a Leaderboard. `list`
 * holds every loaded entry, and `searchList` holds the filtered subset the adapter is given.
 * Typing in the search box re-filters after a one-second pause, and profile images are fetched per
 * image id and cached in imageList.
 */
package com.dortetec.fit.fragment;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.LeaderboardActivity;
import com.dortetec.fit.adapter.LeaderboardAdapter;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.databinding.FragmentSearchFriendsBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.HealthInfo;
import com.dortetec.fit.model.Leaderboard;
import com.dortetec.fit.model.LeaderboardData;
import com.dortetec.fit.model.LeaderboardSteps;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.GetFriendsLeaderboardModel;
import com.dortetec.fit.viewmodels.GetUserImageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

public class SearchFriendsFragment extends BaseFragment {
    private FragmentSearchFriendsBinding fragmentSearchFriendsBinding;
    /**
     * 1 when the stored system is METRIC and 2 otherwise; it stays 0 when no health_info is
     * stored. It is read once in init() and handed to the adapter.
     */
    private int metric;
    /**
     * True until the first getFromDB(). The first load shows every entry unfiltered, and later
     * loads apply whatever query is in the search box.
     */
    private boolean isFirst = true;
    private LeaderboardAdapter leaderboardAdapter;
    private ArrayList<Leaderboard> list = new ArrayList<>();
    private ArrayList<Leaderboard> searchList = new ArrayList<>();
    /**
     * Bitmaps keyed by image id. It is also the skip set that stops getUserImages() from fetching
     * an id that is already cached.
     */
    private ConcurrentHashMap<Long, Bitmap> imageList = new ConcurrentHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        fragmentSearchFriendsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_friends,
                container, false);
        observeClick(fragmentSearchFriendsBinding.getRoot());
        init();
        return fragmentSearchFriendsBinding.getRoot();
    }

    private void init() {
        // Setting the flag here makes the following resume() clear the list and fetch from the
        // server.
        BandPreference.getInstance().putBoolean("refresh_search", true);


        HealthInfo healthInfo = PaperDB.getInstance().get().read("health_info");
        // metric must be set before the adapter is built, because the int is passed by value to
        // the constructor on the line below.
        if (healthInfo != null)
            metric = healthInfo.getSystem() == EnumConstants.MeasuringSystem.METRIC ? 1 : 2;
        fragmentSearchFriendsBinding.recyclerView.setHasFixedSize(true);
        fragmentSearchFriendsBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The fragment changes searchList and imageList in place and calls notifyDataSetChanged,
        // rather than handing the adapter new lists.
        leaderboardAdapter = new LeaderboardAdapter(context, metric, searchList, imageList);
        fragmentSearchFriendsBinding.recyclerView.setAdapter(leaderboardAdapter);

        fragmentSearchFriendsBinding.searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the pending filter and schedules it again. Typing "ann"
                // quickly therefore filters only once, 1000 ms after the last key.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void resume() {
        ((LeaderboardActivity) context).setTitle(getString(R.string.search));
        // The full list is emptied on each refresh and only refilled by getFromDB().
        if (BandPreference.getInstance().getBoolean("refresh_search")) {
            list.clear();
            BandPreference.getInstance().remove("refresh_search");
            fragmentSearchFriendsBinding.searchBox.getText().clear();
            callServer();
        }
    }

    public void callServer() {
        GetFriendsLeaderboardModel getFriendsLeaderboardModel = new GetFriendsLeaderboardModel(2);

        // Each call builds a new model and observes it with this fragment as lifecycle owner. Only
        // a value of 0 leads to getFromDB(); null or any other value does nothing.
        getFriendsLeaderboardModel.run(context, null).getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null && integer == 0) {
                    getFromDB();
                }
            }
        });
    }

    public void getFromDB() {

        LeaderboardData data = PaperDB.getInstance().get().read("friends_leader_board", null);

        if (data != null) {
            ArrayList<LeaderboardSteps> steps = data.getSteps();
            if (steps != null) {
                // Sorts the stored steps list in place by LeaderboardSteps' own ordering before
                // the entries are wrapped.
                Collections.sort(steps);
                for (LeaderboardSteps l : steps) {
                    list.add(new Leaderboard(3, l));
                }
            }
        }
        if (isFirst) {
            isFirst = false;
            searchList.addAll(list);
        } else {
            // Re-filtering keeps the user's typed query in effect after a reload.
            runnable.run();
        }
        leaderboardAdapter.notifyDataSetChanged();
        // Called even when data is null, since getUserImages() ignores null.
        getUserImages(data);

    }

    private Handler handler = new Handler();
    /**
     * Case-insensitive substring match on the name. Entries with a null or empty name never match,
     * and an empty query keeps all the others.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String query = fragmentSearchFriendsBinding.searchBox.getText().toString();

            searchList.clear();
            for (Leaderboard leaderboard : list) {
                if (leaderboard != null && leaderboard.getLeaderboardSteps() != null
                        && !StringUtil.isEmpty(leaderboard.getLeaderboardSteps().getName())
                        && leaderboard.getLeaderboardSteps().getName().toLowerCase().contains(query.toLowerCase())) {

                    searchList.add(leaderboard);
                }
            }
            leaderboardAdapter.notifyDataSetChanged();
        }
    };


    private void getUserImages(LeaderboardData data) {
        if (data != null) {
            ArrayList<LeaderboardSteps> steps = data.getSteps();
            if (steps != null) {
                for (final LeaderboardSteps ls : steps) {
                    // Only positive ids that are not yet cached start a fetch. A bitmap is stored
                    // only when it is non-null, so an id whose fetch returned null is tried again
                    // on the next load.
                    if (ls != null && ls.getImageId() > 0 && !imageList.containsKey(ls.getImageId())) {
                            GetUserImageModel getUserImageModel = new GetUserImageModel();
                            getUserImageModel.run(context, String.valueOf(ls.getImageId())).getData().observe(SearchFriendsFragment.this, new Observer<Bitmap>() {
                                @Override
                                public void onChanged(@Nullable Bitmap bitmap) {
                                    if (bitmap != null) {
                                        imageList.put(ls.getImageId(), bitmap);
                                        leaderboardAdapter.notifyDataSetChanged();
                                    }
                                }
                            });

                    }
                }
            }
        }

    }
}
