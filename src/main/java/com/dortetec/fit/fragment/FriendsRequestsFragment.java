/*
 * Lists incoming friend requests in a RecyclerView, declines them on request, and reloads the list
 * after each decline. The list is fetched by getRequests once the adapter is set up. Declining a
 * row goes from the adapter's listener to delete, which calls DeclineFriendModel and then runs
 * getRequests again. friendsList is the one list the adapter shows, so every refresh changes it in
 * place and then notifies the adapter.
 */
package com.dortetec.fit.fragment;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.LeaderboardActivity;
import com.dortetec.fit.adapter.FriendsRequestsAdapter;
import com.dortetec.fit.databinding.FragmentFriendsRequestsBinding;
import com.dortetec.fit.listener.FriendRequestListener;
import com.dortetec.fit.model.Friends;
import com.dortetec.fit.viewmodels.DeclineFriendModel;
import com.dortetec.fit.viewmodels.GetFriendsRequestModel;

import java.util.ArrayList;

public class FriendsRequestsFragment extends BaseFragment {

    private FragmentFriendsRequestsBinding fragmentFriendsRequestsBinding;
    private FriendsRequestsAdapter friendsRequestsAdapter;
    /**
     * The adapter is built with this same list object, so results are copied into it rather than
     * assigned; a new list would leave the adapter showing the old rows.
     */
    private ArrayList<Friends> friendsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentFriendsRequestsBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_friends_requests, container, false);

        // Both calls need the binding, so they must come after the inflate.
        observeClick(fragmentFriendsRequestsBinding.getRoot());

        init();

        return fragmentFriendsRequestsBinding.getRoot();
    }

    private void init() {
        fragmentFriendsRequestsBinding.recyclerView.setHasFixedSize(true);
        fragmentFriendsRequestsBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        friendsRequestsAdapter = new FriendsRequestsAdapter(context, friendsList,
                new FriendRequestListener() {
                    @Override
                    public void accept(String mobile) {
                    }

                    @Override
                    public void decline(String mobile) {
                        // The adapter passes back the mobile number of the declined row, and
                        // delete uses it to identify the request.
                        delete(mobile);
                    }
                });
        fragmentFriendsRequestsBinding.recyclerView.setAdapter(friendsRequestsAdapter);
        // The fetch starts only after the adapter exists, because onChanged calls
        // notifyDataSetChanged on it.
        getRequests();
    }

    private void getRequests() {
        GetFriendsRequestModel getFriendsRequestModel = new GetFriendsRequestModel();
        // Each call builds a new model and a new observer tied to this fragment's lifecycle, so
        // results stop arriving once the fragment is destroyed.
        getFriendsRequestModel.run(context, "from")
                .getData().observe(this, new android.arch.lifecycle.Observer<ArrayList<Friends>>() {
            @Override
            public void onChanged(@Nullable ArrayList<Friends> friends) {
                // A null result clears the list, so the screen then shows no requests instead of
                // stale ones.
                friendsList.clear();
                if (friends != null) {
                    friendsList.addAll(friends);
                }
                friendsRequestsAdapter.notifyDataSetChanged();
            }
        });
    }


    private void delete(String mobile) {
        DeclineFriendModel declineFriendModel = new DeclineFriendModel();
        declineFriendModel.run(context, mobile).getData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean b) {
                // The list is fetched again whatever the result is, including null or false.
                getRequests();
            }
        });
    }

    @Override
    public void resume() {
        ((LeaderboardActivity) context).setTitle(getString(R.string.my_requests));
    }
}
