/*
 * Shows one leaderboard entry, passed in as JSON under the "extra" argument. The entry is bound to
 * the layout, drawn as a step chart, and shown with a profile image that comes from the PaperDB
 * cache or, on a miss, from the network. When the entry belongs to someone other than the current
 * user, the activity's delete option is shown. delete then removes that friend, sets refresh flags
 * for the screens that follow, and goes back. If no entry can be read, the fragment goes back at
 * once.
 */
package com.dortetec.fit.fragment;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.LeaderboardActivity;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.databinding.FragmentLeaderboardUserBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.HealthInfo;
import com.dortetec.fit.model.Leaderboard;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.GetUserImageModel;
import com.dortetec.fit.viewmodels.RemoveFriendModel;
import com.dortetec.fit.widget.LeaderboardChart;

public class LeaderboardUserFragment extends BaseFragment {

    private FragmentLeaderboardUserBinding fragmentLeaderboardUserBinding;
    /**
     * 1 for the metric system and 2 otherwise; it stays 0 when no health_info is stored. It is
     * passed to the binding for display.
     */
    private int metric;
    private Leaderboard leaderboard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentLeaderboardUserBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_leaderboard_user, container, false);

        observeClick(fragmentLeaderboardUserBinding.getRoot());
        readArgs();
        return fragmentLeaderboardUserBinding.getRoot();
    }


    private void readArgs() {
        HealthInfo healthInfo = PaperDB.getInstance().get().read("health_info");
        if (healthInfo != null) {
            metric = healthInfo.getSystem() == EnumConstants.MeasuringSystem.METRIC ? 1 : 2;
        }

        if (getArguments() != null) {
            String data = getArguments().getString("extra", null);
            if (data != null) {
                // A null parse result falls through to the back navigation below, the same as a
                // missing argument.
                leaderboard = GsonUtil.getGson().fromJson(data, Leaderboard.class);
                if (leaderboard != null) {
                    fragmentLeaderboardUserBinding.setLeaderboard(leaderboard);
                    fragmentLeaderboardUserBinding.setMetric(metric);
                    setupChart(leaderboard);
                    downloadImage(leaderboard.getLeaderboardSteps().getImageId());

                    // The delete option appears only when the entry has a non-empty mobile that
                    // differs from the stored "user_phone", so users can't remove themselves.
                    if (!StringUtil.isEmpty(leaderboard.getLeaderboardSteps().getMobile())
                            && !leaderboard.getLeaderboardSteps().getMobile().equals(AppPreference.getInstance().getString("user_phone"))) {
                        ((LeaderboardActivity) context).showDelete();
                    }
                    // This return skips the back navigation, which runs only when there is no
                    // argument, no "extra" string, or nothing could be parsed.
                    return;
                }
            }
        }
        ((LeaderboardActivity) context).onBackPressed();
    }

    private void downloadImage(final long id) {
        // An id of zero or less sets no image at all.
        if (id > 0) {
            // The cache is checked first. A downloaded bitmap is saved under the same id, so the
            // next visit to this user loads it without a network call.
            Bitmap savedBitmap = PaperDB.getImage(id);
            if (savedBitmap == null) {
                GetUserImageModel getUserImageModel =
                        new GetUserImageModel();
                getUserImageModel.run(context, String.valueOf(id))
                        .getData().observe(LeaderboardUserFragment.this, new android.arch.lifecycle.Observer<Bitmap>() {
                    @Override
                    public void onChanged(@Nullable Bitmap bitmap) {
                        // A null bitmap is neither cached nor shown, so a later visit will try the
                        // download again.
                        if (bitmap != null) {
                            PaperDB.saveImage(id, bitmap);
                            fragmentLeaderboardUserBinding.setImage(bitmap);
                        }
                    }
                });
            } else {
                fragmentLeaderboardUserBinding.setImage(savedBitmap);
            }
        }
    }


    private void setupChart(Leaderboard leaderboard) {
        LeaderboardChart leaderboardChart = new LeaderboardChart(context);
        // Old views are cleared first, so calling this again leaves only one chart in the
        // container.
        fragmentLeaderboardUserBinding.chartContainer.removeAllViews();
        fragmentLeaderboardUserBinding.chartContainer.addView(leaderboardChart);
        leaderboardChart.setLineChartProperties();
        leaderboardChart.setVerticalLegend(context.getString(R.string.no_of_steps));
        leaderboardChart.setHorizontalLegend(context.getString(R.string.day_of_week));
        leaderboardChart.setChart();
        // The chart is set up with its properties and both axis labels before the entry's step
        // data goes in.
        leaderboardChart.insertData(leaderboard.getLeaderboardSteps());
    }

    public void delete() {
        // With no entry loaded, there is no mobile to remove, so nothing happens.
        if (leaderboard != null) {
            RemoveFriendModel removeFriendModel = new RemoveFriendModel();
            removeFriendModel.run(context, leaderboard.getLeaderboardSteps().getMobile())
                    .getData().observe(LeaderboardUserFragment.this, new android.arch.lifecycle.Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    // Only an explicit true closes the screen; false or null leave it open and set
                    // no flags.
                    if (aBoolean != null && aBoolean) {
                        // LeaderboardFragment.resume reads and removes "refresh_leaderboard", so
                        // the leaderboard reloads once when the user returns to it.
                        BandPreference.getInstance().putBoolean("refresh_leaderboard", true);
                        BandPreference.getInstance().putBoolean("refresh_search", true);
                        ((LeaderboardActivity) context).onBackPressed();
                    }
                }
            });
        }
    }

    @Override
    public void resume() {
        ((LeaderboardActivity) context).setTitle(getString(R.string.details));
    }
}
