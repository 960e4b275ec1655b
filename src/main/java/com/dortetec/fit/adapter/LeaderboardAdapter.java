/*
 * Shows a leaderboard list that mixes three kinds of rows chosen by Leaderboard.getType: 1 is a
 * header text, 2 is an incoming friend request with accept and decline, and 3 is a user entry with
 * a picture. getItemViewType hands the type to onCreateViewHolder, which inflates the matching
 * layout. onBindViewHolder casts the binding by the same type, so the two must stay in step.
 * Pictures come from the shared imageList map keyed by image id, and tapping a user row sends the
 * entry as JSON to LeaderboardActivity.
 */
package com.dortetec.fit.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.LeaderboardActivity;
import com.dortetec.fit.binding.ViewHolderBinding;
import com.dortetec.fit.databinding.ViewFriendRequestBinding;
import com.dortetec.fit.databinding.ViewLeaderboardHeaderBinding;
import com.dortetec.fit.databinding.ViewUserDataBinding;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.listener.FriendRequestListener;
import com.dortetec.fit.model.Leaderboard;
import com.dortetec.fit.network.GsonUtil;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class LeaderboardAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Leaderboard> leaderboards;
    /**
     * Only set by the five-argument constructor; the four-argument one leaves it null, so lists
     * with type 2 rows need the other constructor.
     */
    private FriendRequestListener friendRequestListener;
    /**
     * Looked up at bind time, so an image added to the map later only shows once its row is bound
     * again.
     */
    private ConcurrentHashMap<Long, Bitmap> imageList;
    /**
     * Passed unchanged to each user row's binding; the default of 1 is overwritten by both
     * constructors.
     */
    private int metric = 1;

    public LeaderboardAdapter(Context context, int metric, ArrayList<Leaderboard> leaderboards, ConcurrentHashMap<Long, Bitmap> imageList) {
        this.context = context;
        this.leaderboards = leaderboards;
        this.metric = metric;
        this.imageList = imageList;
    }

    public LeaderboardAdapter(Context context, int metric, ArrayList<Leaderboard> leaderboards, ConcurrentHashMap<Long, Bitmap> imageList, FriendRequestListener friendRequestListener) {
        this.context = context;
        this.leaderboards = leaderboards;
        this.metric = metric;
        this.friendRequestListener = friendRequestListener;
        this.imageList = imageList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = null;
        // Only view types 1, 2 and 3 inflate a layout; the view type is the row's type, as
        // returned by getItemViewType.
        if (viewType == 1) {
            viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.view_leaderboard_header, parent, false);
        } else if (viewType == 2) {
            viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.view_friend_request, parent, false);
        } else if (viewType == 3) {
            viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.view_user_data, parent, false);
        }
        return new ViewHolderBinding(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Leaderboard leaderboard = leaderboards.get(position);
        if (leaderboard != null) {
            if (leaderboard.getType() == 1) {
                final ViewLeaderboardHeaderBinding viewLeaderboardHeaderBinding = (ViewLeaderboardHeaderBinding) ((ViewHolderBinding) holder).binding;
                viewLeaderboardHeaderBinding.setText(leaderboard.getText());
                viewLeaderboardHeaderBinding.executePendingBindings();
            } else if (leaderboard.getType() == 2) {
                final ViewFriendRequestBinding viewFriendRequestBinding = (ViewFriendRequestBinding) ((ViewHolderBinding) holder).binding;
                viewFriendRequestBinding.setLeaderbaord(leaderboard);
                viewFriendRequestBinding.setCallback(new DialogListener() {
                    @Override
                    public void ok() {
                        // Both answers use the mobile number of the friend captured at bind time.
                        friendRequestListener.accept(leaderboard.getFriend().getMobile());
                    }

                    @Override
                    public void cancel() {
                        friendRequestListener.decline(leaderboard.getFriend().getMobile());
                    }
                });
                viewFriendRequestBinding.executePendingBindings();
            } else if (leaderboard.getType() == 3) {
                // An image id missing from the map gives a null bitmap, which is still passed to
                // the binding.
                Bitmap bitmap = imageList.get(leaderboard.getLeaderboardSteps().getImageId());

                final ViewUserDataBinding viewUserDataBinding = (ViewUserDataBinding) ((ViewHolderBinding) holder).binding;
                viewUserDataBinding.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The whole entry travels to the details screen as a Gson JSON string
                        // under the key "extra".
                        bundle.putString("extra", GsonUtil.getGson().toJson(leaderboard));
                        ((LeaderboardActivity) context).showUserDetails(bundle);
                    }
                });
                viewUserDataBinding.setImage(bitmap);
                viewUserDataBinding.setMetric(metric);
                viewUserDataBinding.setLeaderbaord(leaderboard);
                viewUserDataBinding.executePendingBindings();
            }
        }
    }

    @Override
    public int getItemCount() {
        return leaderboards.size();
    }

    @Override
    public int getItemViewType(int position) {
        Leaderboard leaderboard = leaderboards.get(position);
        // Rows with an entry use its type; a null entry falls back to its position and is left
        // unbound.
        return leaderboard != null ? leaderboard.getType() : position;
    }
}
