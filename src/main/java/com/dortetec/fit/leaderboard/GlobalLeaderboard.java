/*
 * Builds the global tab: a header with the active-user count, followed by each cached entry's
 * summed step data, sorted, in a list rendered by a shared LeaderboardAdapter. execute shows the
 * PaperDB copy at once and then asks the server to refresh it. When the server call reports
 * completion, the list is rebuilt from PaperDB again. User bitmaps are then filled in from the
 * PaperDB image cache or downloaded. Observers are tied to the lifecycle passed in, which is
 * exposed through LifecycleOwner.
 */
package com.dortetec.fit.leaderboard;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.dortetec.fit.adapter.LeaderboardAdapter;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.Leaderboard;
import com.dortetec.fit.model.LeaderboardData;
import com.dortetec.fit.model.LeaderboardSteps;
import com.dortetec.fit.viewmodels.GetGlobalLeaderboardModel;
import com.dortetec.fit.viewmodels.GetUserImageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class GlobalLeaderboard implements BaseLeaderboard, LifecycleOwner {

    private Context context;

    private Lifecycle lifecycle;

    /**
     * Shared with the adapter. getFromDB clears and refills it in place.
     */
    private ArrayList<Leaderboard> list = new ArrayList<>();

    private LeaderboardAdapter leaderboardAdapter;

    private ConcurrentHashMap<Long, Bitmap> imageList = new ConcurrentHashMap<>();

    public GlobalLeaderboard(Context context, int viewMore, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;

        leaderboardAdapter = new LeaderboardAdapter(context, viewMore, list, imageList);
    }

    @Override
    public void callServer(@Nullable Map<String, String> params) {
        // A non-null Integer only marks completion. The rows come from PaperDB, not from this
        // value.
        GetGlobalLeaderboardModel getGlobalLeaderboardModel = new GetGlobalLeaderboardModel(2);
        getGlobalLeaderboardModel.run(context, null).getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null) {
                    getFromDB();
                }
            }
        });
    }

    @Override
    public void getFromDB() {
        // Clearing first lets getFromDB run repeatedly, for the cache load and after each server
        // result, without duplicating rows.
        if (list.size() > 0) {
            list.clear();
        }

        LeaderboardData leaderboardData = PaperDB.getInstance().get().read("global_leader_board", null);

        if (leaderboardData != null) {

            // The header shows the cached count; for example, 1520 gives "1520 active users",
            // formatted with the default locale.
            list.add(new Leaderboard(1, String.format(Locale.getDefault(), "%d active users", leaderboardData.getCount())));

            ArrayList<LeaderboardSteps> leaderboardSteps = leaderboardData.getSteps();
            if (leaderboardSteps != null) {
                for (LeaderboardSteps obj : leaderboardSteps) {

                    if (obj != null && obj.getWeekData() != null) {
                        // The total is the sum of the weekData values; for example, 2000, 5000 and
                        // 1000 give 8000. It is set before the in-place sort.
                        int total = 0;
                        TreeMap<String, Long> weekData = obj.getWeekData();
                        for (Map.Entry<String, Long> entry : weekData.entrySet()) {
                            total += entry.getValue();
                        }
                        obj.setTotal(total);
                    }
                }
                // Sorts the cached list in place by the ordering LeaderboardSteps defines.
                Collections.sort(leaderboardSteps);

                for (LeaderboardSteps obj : leaderboardSteps) {
                    list.add(new Leaderboard(3, obj));
                }
            }
        } else {

            // Without cached data the tab still gets a header, with a literal zero count and no
            // rows.
            list.add(new Leaderboard(1, "0 active users"));
        }
        leaderboardAdapter.notifyDataSetChanged();

        // Runs after the rows are published. Bitmaps that must be downloaded refresh the adapter
        // again when they arrive.
        getUserImages(leaderboardData);
    }


    private void getUserImages(LeaderboardData leaderboardData) {
        if (leaderboardData != null) {
            ArrayList<LeaderboardSteps> leaderboardSteps = leaderboardData.getSteps();
            if (leaderboardSteps != null) {
                for (LeaderboardSteps obj : leaderboardSteps) {
                    // Only positive image ids are looked up. A cache hit goes straight into the
                    // shared map, and a miss starts a download that saves to both caches.
                    if (obj != null && obj.getImageId() > 0) {
                        Bitmap bitmap = PaperDB.getImage(obj.getImageId());
                        if (bitmap == null) {
                            GetUserImageModel getUserImageModel = new GetUserImageModel();
                            getUserImageModel.run(context, String.valueOf(obj.getImageId())).getData().observe(this, new Observer<Bitmap>() {
                                @Override
                                public void onChanged(@Nullable Bitmap bitmap) {
                                    if (bitmap != null) {
                                        imageList.put(obj.getImageId(), bitmap);
                                        PaperDB.saveImage(obj.getImageId(), bitmap);
                                        leaderboardAdapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            imageList.put(obj.getImageId(), bitmap);
                        }
                    }
                }
                // This refresh covers the bitmaps found synchronously in the cache.
                leaderboardAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(leaderboardAdapter);
    }

    @Override
    public void execute() {
        // Cached rows come first, so the tab has content while the server request is in flight.
        getFromDB();
        callServer(null);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
