/*
 * Hosts the leaderboard screens in one container. It starts with the leaderboard list and pushes
 * user details, friend requests or friend search on top through a FragmentStackHandler, which also
 * drives back navigation. The public show methods are the navigation entry points, and each one
 * refuses to push a screen of the same type as the one already on top. A toolbar delete button,
 * revealed by showDelete, asks for confirmation and then asks the top user-details fragment to
 * delete. Popping back hides that button again.
 */
package com.dortetec.fit.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dortetec.fit.R;
import com.dortetec.fit.databinding.ActivityLeaderboardBinding;
import com.dortetec.fit.dialog.UIWarningDialog;
import com.dortetec.fit.event.EventsHandler;
import com.dortetec.fit.fragment.FriendsRequestsFragment;
import com.dortetec.fit.fragment.LeaderboardFragment;
import com.dortetec.fit.fragment.LeaderboardUserFragment;
import com.dortetec.fit.fragment.SearchFriendsFragment;
import com.dortetec.fit.listener.UIDialogListener;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.FragmentStack;
import com.dortetec.fit.util.FragmentStackHandler;
import com.dortetec.fit.util.StringUtil;

public class LeaderboardActivity extends BaseActivity {
    private ActivityLeaderboardBinding activityLeaderboardBinding;
    private FragmentStackHandler fragmentStackHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityLeaderboardBinding = DataBindingUtil.setContentView(this, R.layout.activity_leaderboard);
        // The handler needs the fragment manager, so it is built after super.onCreate. init must
        // come after it because init uses both the binding and the handler.
        fragmentStackHandler = new FragmentStackHandler(getSupportFragmentManager(), new FragmentStack());
        init();
    }

    private void init() {
        Fragment fragment = new LeaderboardFragment();
        // This fragment is the root of the stack, so going back from it falls through to closing
        // the activity.
        fragmentStackHandler.startAndAddFirstFragmentToStack(fragment, activityLeaderboardBinding.homeContainer.getId());
        activityLeaderboardBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        activityLeaderboardBinding.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UIWarningDialog(context, context.getString(R.string.click_ok_to_delete_friend),
                        new UIDialogListener() {
                            @Override
                            public void ok() {
                                // The top fragment is read only when OK is pressed, not when the
                                // dialog opens. delete runs only if that fragment is a
                                // LeaderboardUserFragment; with anything else on top, OK does
                                // nothing.
                                Fragment frag = fragmentStackHandler.getLastFragment();
                                if (frag != null && frag instanceof LeaderboardUserFragment)
                                    ((LeaderboardUserFragment) frag).delete();
                            }
                        }).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back is handled in three tiers. EventsHandler may consume it first, then the fragment
        // stack tries to pop, and the activity closes only if neither acts.
        hideKeyboard(this);
        if (!EventsHandler.onBackPressed())
            if (fragmentStackHandler == null || !fragmentStackHandler.goToPreviousFragment())
                super.onBackPressed();
            else {
                // After a successful pop the delete button is hidden; it becomes visible again
                // only through showDelete.
                activityLeaderboardBinding.delete.setVisibility(View.GONE);
            }
    }

    public void setTitle(String title) {
        activityLeaderboardBinding.toolbarTitle.setText(StringUtil.capitalizeFirstLetter(title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void resume() {
        // Paired with FitService.remove in pause, both called with the same context.
        FitService.add(context);
    }

    @Override
    public void pause() {
        FitService.remove(context);
    }

    public void showUserDetails(Bundle bundle) {
        // A second call while user details are already on top is ignored, even if the bundle
        // differs, so no duplicate details screen is stacked.
        if (!(fragmentStackHandler.getLastFragment() instanceof LeaderboardUserFragment)) {
            Fragment fragment = new LeaderboardUserFragment();
            fragment.setArguments(bundle);
            fragmentStackHandler.startAndAddFragmentToStack(fragment, activityLeaderboardBinding.homeContainer.getId());
        }
    }

    public void showFriendRequests() {
        if (!(fragmentStackHandler.getLastFragment() instanceof FriendsRequestsFragment)) {
            Fragment fragment = new FriendsRequestsFragment();
            fragmentStackHandler.startAndAddFragmentToStack(fragment, activityLeaderboardBinding.homeContainer.getId());
        }
    }

    public void showSearch() {
        if (!(fragmentStackHandler.getLastFragment() instanceof SearchFriendsFragment)) {
            Fragment fragment = new SearchFriendsFragment();
            fragmentStackHandler.startAndAddFragmentToStack(fragment, activityLeaderboardBinding.homeContainer.getId());
        }
    }

    public void showDelete() {
        activityLeaderboardBinding.delete.setVisibility(View.VISIBLE);
    }

    public void updateTabs(){
        // The call is forwarded only when the leaderboard list is the top fragment; otherwise it
        // does nothing.
        Fragment frag = fragmentStackHandler.getLastFragment();
        if(frag!=null && frag instanceof LeaderboardFragment)
            ((LeaderboardFragment)frag).updateTabs();
    }
}
