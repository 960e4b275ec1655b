/*
 * Builds the friends tab: pending friend requests followed by friends' summed step data, in a row
 * list that a LeaderboardAdapter renders. execute starts a chain in which the request fetch
 * rebuilds the list and then triggers a server refresh of the leaderboard. When that refresh
 * completes, the leaderboard is read back from PaperDB and appended below the requests. Accepting
 * or declining a request restarts the same chain. The row list and the image map are owned here
 * and shared with the adapter, so each change is followed by notifyDataSetChanged, and every
 * observer is bound to the lifecycle passed in.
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

import com.dortetec.fit.R;
import com.dortetec.fit.activity.LeaderboardActivity;
import com.dortetec.fit.adapter.LeaderboardAdapter;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.fragment.LeaderboardViewPagerFragment;
import com.dortetec.fit.listener.FriendRequestListener;
import com.dortetec.fit.model.Friends;
import com.dortetec.fit.model.Leaderboard;
import com.dortetec.fit.model.LeaderboardData;
import com.dortetec.fit.model.LeaderboardSteps;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.viewmodels.AcceptFriendModel;
import com.dortetec.fit.viewmodels.DeclineFriendModel;
import com.dortetec.fit.viewmodels.GetFriendsLeaderboardModel;
import com.dortetec.fit.viewmodels.GetFriendsRequestModel;
import com.dortetec.fit.viewmodels.GetUserImageModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class FriendsLeaderboard implements BaseLeaderboard, LifecycleOwner {

    private Context context;

    private Lifecycle lifecycle;

    /**
     * Rows shown by the adapter. The same instance is handed to it, so the list is changed in
     * place and never reassigned.
     */
    private ArrayList<Leaderboard> list = new ArrayList<>();

    private LeaderboardAdapter leaderboardAdapter;

    /**
     * Bitmaps keyed by image id, also shared with the adapter. They are filled from the PaperDB
     * image cache or from downloads that can arrive after the rows are shown.
     */
    private ConcurrentHashMap<Long, Bitmap> imageList = new ConcurrentHashMap<>();

    /**
     * Told whether there are more than ten friend entries. It may be null, and every call checks
     * for that.
     */
    private LeaderboardViewPagerFragment.FriendsLeaderboardListener friendsLeaderboardListener;

    public FriendsLeaderboard(Context context, int viewMore, LeaderboardViewPagerFragment.FriendsLeaderboardListener friendsLeaderboardListener, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;

        this.friendsLeaderboardListener = friendsLeaderboardListener;

        // friendRequestListener is declared below, but field initializers run before the
        // constructor body, so the adapter receives a non-null listener.
        leaderboardAdapter = new LeaderboardAdapter(context, viewMore, list, imageList, friendRequestListener);
    }

    /**
     * Row actions from the adapter. Both send the request for the given phone and, whenever the
     * result emits, refetch the request list regardless of the Boolean value, which in turn
     * reloads the leaderboard.
     */
    private FriendRequestListener friendRequestListener = new FriendRequestListener() {
        @Override
        public void accept(String phone) {
            AcceptFriendModel acceptFriendModel = new AcceptFriendModel();
            acceptFriendModel.run(context, phone).getData().observe(FriendsLeaderboard.this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean b) {
                    getFriendsRequest();
                }
            });
        }

        @Override
        public void decline(String phone) {
            DeclineFriendModel declineFriendModel = new DeclineFriendModel();
            declineFriendModel.run(context, phone).getData().observe(FriendsLeaderboard.this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean b) {
                    getFriendsRequest();
                }
            });
        }
    };

    @Override
    public void callServer(@Nullable Map<String, String> params) {
        // A non-null Integer only marks that the fetch finished. The rows are then read from
        // PaperDB, not from the observed value.
        GetFriendsLeaderboardModel getFriendsLeaderboardModel = new GetFriendsLeaderboardModel(2);
        getFriendsLeaderboardModel.run(context, null).getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null) {
                    getFromDB();
                }
            }
        });
    }

    private void getFriendsRequest() {
        GetFriendsRequestModel getFriendsRequestModel = new GetFriendsRequestModel();
        // The "to" argument is passed straight to the model. Each emission replaces the request
        // rows and restarts the leaderboard load.
        getFriendsRequestModel.run(context, "to").getData().observe(this, new Observer<ArrayList<Friends>>() {
            @Override
            public void onChanged(@Nullable ArrayList<Friends> friends) {
                addFriendsRequest(friends);
            }
        });
    }

    /**
     * This is the only place the row list is cleared. Request rows go first and getFromDB appends
     * after them, so this must run before each getFromDB.
     */
    private void addFriendsRequest(ArrayList<Friends> friendsList) {
        list.clear();

        if (friendsList != null) {
            // The stored count is read and then overwritten with the new size. For example, a
            // stored 2 and 3 received sets the friends_requests flag and refreshes the tabs, and
            // the next call compares against 3. Here context must be a LeaderboardActivity, or the
            // cast fails.
            int count = AppPreference.getInstance().getInt("friends_requests_count");
            AppPreference.getInstance().putInt("friends_requests_count", friendsList.size());

            if (count != friendsList.size()) {
                AppPreference.getInstance().putBoolean("friends_requests", true);
                ((LeaderboardActivity) context).updateTabs();
            }

            // The header row is added only when there is at least one request. A null list leaves
            // this section empty but still triggers the leaderboard load.
            if (friendsList.size() > 0) {
                list.add(new Leaderboard(1, context.getString(R.string.friends_requests)));
            }
            for (Friends obj : friendsList) {
                list.add(new Leaderboard(2, obj));
            }
        }
        leaderboardAdapter.notifyDataSetChanged();
        // This chains into the server fetch even when the request list was null.
        callServer(null);
    }

    @Override
    public void getFromDB() {
        LeaderboardData leaderboardData = PaperDB.getInstance().get().read("friends_leader_board", null);
        if (leaderboardData != null) {

            ArrayList<LeaderboardSteps> leaderboardSteps = leaderboardData.getSteps();

            if (leaderboardSteps != null) {
                if (leaderboardSteps.size() > 0) {
                    list.add(new Leaderboard(1, context.getString(R.string.friends_list)));
                }

                // status is true only above ten entries: 11 gives true, 10 gives false. An empty
                // steps list adds no header and reports false.
                if (friendsLeaderboardListener != null) {
                    friendsLeaderboardListener.status(leaderboardSteps.size() > 10 ? true : false);
                }

                for (LeaderboardSteps obj : leaderboardSteps) {

                    if (obj != null && obj.getWeekData() != null) {
                        // Sums the weekData values into the total before sorting; for example,
                        // 3000 and 4500 give 7500. Null entries and entries without weekData keep
                        // whatever total they already had.
                        int total = 0;
                        TreeMap<String, Long> weekData = obj.getWeekData();
                        for (Map.Entry<String, Long> entry : weekData.entrySet()) {
                            total += entry.getValue();
                        }
                        obj.setTotal(total);
                    }
                }
                // Sorts the cached list in place by the ordering LeaderboardSteps defines, after
                // the totals are set.
                Collections.sort(leaderboardSteps);

                for (LeaderboardSteps obj : leaderboardSteps) {
                    list.add(new Leaderboard(3, obj));
                }
            } else {
                if (friendsLeaderboardListener != null) {
                    friendsLeaderboardListener.status(false);
                }
            }
        } else {
            if (friendsLeaderboardListener != null) {
                friendsLeaderboardListener.status(false);
            }
        }
        leaderboardAdapter.notifyDataSetChanged();

        // Images load after the rows are published, so a row may first appear without its bitmap.
        getUserImages(leaderboardData);
    }

    /**
     * For each entry with a positive image id, this uses the PaperDB image cache or downloads the
     * bitmap. A downloaded bitmap is stored in both the shared map and PaperDB, and the adapter is
     * refreshed again when it arrives.
     */
    private void getUserImages(LeaderboardData leaderboardData) {
        if (leaderboardData != null) {
            ArrayList<LeaderboardSteps> leaderboardSteps = leaderboardData.getSteps();
            if (leaderboardSteps != null) {
                for (LeaderboardSteps obj : leaderboardSteps) {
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
                // This refresh covers the bitmaps found in the cache synchronously above.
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
        // Only the request fetch runs here. The leaderboard load follows from addFriendsRequest.
        getFriendsRequest();
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returns the host lifecycle, so observers registered with this owner are dropped when
        // that lifecycle is destroyed.
        return lifecycle;
    }
}
