/*
 * Lists pending friend requests and lets the user decline them. Each row's binding gets the
 * Friends entry and a DialogListener. Its cancel passes that friend's mobile number to the
 * FriendRequestListener, while its ok does nothing here; which views call these is decided by the
 * layout.
 */
package com.dortetec.fit.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.binding.ViewHolderBinding;
import com.dortetec.fit.databinding.ViewFriendPendingRequestBinding;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.listener.FriendRequestListener;
import com.dortetec.fit.model.Friends;

import java.util.ArrayList;

public class FriendsRequestsAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<Friends> friendsList;
    /**
     * Receives decline calls with the friend's mobile number; it must be non-null for cancel to
     * work.
     */
    private FriendRequestListener friendRequestListener;

    public FriendsRequestsAdapter(Context context, ArrayList<Friends> friendsList, FriendRequestListener friendRequestListener) {
        this.context = context;
        this.friendsList = friendsList;
        this.friendRequestListener = friendRequestListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_friend_pending_request, parent, false);
        return new ViewHolderBinding(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads by the bind position. Holders share one view type, so a recycled holder carries an
        // older friend and callback until they are replaced here.
        final Friends friends = friendsList.get(position);
        final ViewFriendPendingRequestBinding viewFriendPendingRequestBinding = (ViewFriendPendingRequestBinding) ((ViewHolderBinding) holder).binding;
        // A null entry still takes a row; its holder is cleared.
        if (friends != null) {
            viewFriendPendingRequestBinding.setFriend(friends);
            viewFriendPendingRequestBinding.setCallback(new DialogListener() {
                @Override
                public void ok() {

                }

                @Override
                public void cancel() {
                    // The friend is captured when the row is bound, so the decline targets that
                    // entry even if the list later changes.
                    friendRequestListener.decline(friends.getMobile());
                }
            });

            viewFriendPendingRequestBinding.executePendingBindings();
        } else {
            viewFriendPendingRequestBinding.setFriend(null);
            viewFriendPendingRequestBinding.setCallback(null);
            // Runs the cleared bindings at once so the recycled row does not keep showing the
            // previous friend.
            viewFriendPendingRequestBinding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return friendsList.size();
    }
}
