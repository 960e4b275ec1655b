/*
 * Shows the summary of one recorded activity, looked up by the positive id passed as the intent's
 * long "extra". onCreate builds the layout and starts observing that row in the Room database. It
 * then fills a fixed list of six summary tiles and adds a heart-rate graph. When the row arrives,
 * the observer writes the title, tile values, graph data and date. LiveData delivers to the
 * observer only once the activity is started, so setup has already created the tiles and graph
 * before setData runs. A missing id or a missing row shows an error toast and closes the screen.
 */
package com.dortetec.fit.activity;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.dortetec.fit.R;
import com.dortetec.fit.adapter.SummaryAdapter;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.databinding.ActivitySportSummaryBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.Activity;
import com.dortetec.fit.model.HealthInfo;
import com.dortetec.fit.model.Summary;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.ActivityUtil;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.widget.ActivityHRGraph;

import java.util.ArrayList;

public class SportSummaryActivity extends BaseActivity {

    private ActivityHRGraph activityHRGraph;
    private AppDatabase appDatabase;
    private SummaryAdapter summaryAdapter;
    /**
     * Tiles in display order; updateSummary finds each one again by its localized title, so the
     * titles must stay distinct.
     */
    private ArrayList<Summary> summaryArrayList = new ArrayList<>();
    /**
     * Set from the stored health info in setup and stays imperial when none is stored; it decides
     * both the distance unit label and the distance conversion.
     */
    private boolean isMetric = false;
    private ActivitySportSummaryBinding activitySportSummaryBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySportSummaryBinding = DataBindingUtil.setContentView(this, R.layout.activity_sport_summary);
        appDatabase = AppDatabase.getDatabase(context);
        readArgs();
        setup();
        init();
    }

    private void setup() {
        // Clearing first keeps the list at six tiles when setup runs again.
        summaryArrayList.clear();
        HealthInfo healthInfo = (HealthInfo) PaperDB.getInstance().get().read("health_info");
        if (healthInfo != null) {
            isMetric = healthInfo.getSystem() == EnumConstants.MeasuringSystem.METRIC;
        }
        summaryArrayList.add(new Summary(context.getString(R.string.fat_burning), context.getString(R.string.min), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.peak_exercise), context.getString(R.string.min), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.distance), isMetric ? context.getString(R.string.km) : context.getString(R.string.miles), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.avg_hr), context.getString(R.string.bpm), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.steps), context.getString(R.string.space), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.calories), context.getString(R.string.cal), getColor()));

        summaryAdapter = new SummaryAdapter(context, summaryArrayList);
        activitySportSummaryBinding.summaryView.setHasFixedSize(true);
        // Two columns, vertical, with reverse layout enabled, so tiles are placed starting from
        // the end of the grid.
        activitySportSummaryBinding.summaryView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, true));
        activitySportSummaryBinding.summaryView.setAdapter(summaryAdapter);

        // The graph is built even when the layout has no graphView container, so setData can
        // always pass it data.
        activityHRGraph = new ActivityHRGraph(context);

        if (activitySportSummaryBinding.graphView != null) {
            activitySportSummaryBinding.graphView.removeAllViews();
            activitySportSummaryBinding.graphView.addView(activityHRGraph);

            activityHRGraph.setLineChartProperties();
            activityHRGraph.setVerticalLegend(context.getString(R.string.heart_rate));
            activityHRGraph.setHorizontalLegend(context.getString(R.string.timeline));
        }
    }

    /**
     * Every tile uses this same red accent color.
     */
    private int getColor() {
        return ContextCompat.getColor(context, R.color.colorLogoRed);
    }


    private void init() {
        activitySportSummaryBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void resume() {
        // Added on resume and removed on pause, so the registration with FitService stays balanced
        // over the screen's life.
        FitService.add(context);
    }

    @Override
    public void pause() {
        FitService.remove(context);
    }

    private void readArgs() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // Only a positive id loads data; an absent or zero extra falls through to the error
            // toast and finish.
            if (bundle != null && bundle.getLong("extra", 0) > 0) {
                getData(bundle.getLong("extra", 0));
                return;
            }
        }
        toastView(getString(R.string.something_went_wrong_error));
        finish();
    }

    private void getData(long id) {
        // With this activity as lifecycle owner, setData runs again on every change to the row
        // while the screen is active; a null row closes the screen.
        appDatabase.activityDao().getActivityAsLive(id).observe(this, new Observer<Activity>() {
            @Override
            public void onChanged(@Nullable Activity activity) {
                if (activity != null) {
                    setData(activity);
                } else {
                    toastView(getString(R.string.something_went_wrong_error));
                    finish();
                }
            }
        });
    }

    private void setData(Activity activity) {
        activitySportSummaryBinding.toolbarTitle.setText(ActivityUtil.getActivityType(activity.getType()));
        updateSummary(activity);
        activityHRGraph.insertData(activity);
        activitySportSummaryBinding.date.setText(DateUtil.getActivityTime(activity, EnumConstants.Scope.WEEK));
    }

    /**
     * Matches each tile by its localized title, copies the matching field from the activity, then
     * refreshes the whole grid once; a tile whose title matches no branch keeps its data.
     */
    private void updateSummary(Activity pActivity) {
        for (Summary summary : summaryArrayList) {
            if (context.getString(R.string.fat_burning).equals(summary.getTitle())) {
                summary.setData(pActivity.getBurnFatMin());
            } else if (context.getString(R.string.peak_exercise).equals(summary.getTitle())) {
                summary.setData(pActivity.getLimitMin());
            } else if (context.getString(R.string.distance).equals(summary.getTitle())) {
                // Distance is divided by 1000, and for imperial also by 1.60934: 5000 gives 5.0 km
                // or about 3.11 miles, and zero or negative shows 0.
                summary.setData(pActivity.getDistance() > 0 ? (pActivity.getDistance() / (isMetric ? 1 : 1.60934) / 1000) : 0);
            } else if (context.getString(R.string.max_hr).equals(summary.getTitle())) {
                summary.setData(pActivity.getMaxHrValue());
            } else if (context.getString(R.string.avg_hr).equals(summary.getTitle())) {
                summary.setData(pActivity.getAvgHrValue());
            } else if (context.getString(R.string.steps).equals(summary.getTitle())) {
                summary.setData(pActivity.getSteps());
            } else if (context.getString(R.string.calories).equals(summary.getTitle())) {
                summary.setData(pActivity.getCalories());
            }
        }
        summaryAdapter.notifyDataSetChanged();
    }
}
