/*
 * Supplies the steps panel of a summary screen: a StepsChart, a two-column grid of six Summary
 * tiles, and the data that fills both. The host attaches views with setChart and setRecyclerView,
 * then calls update for each scope and date. update asks the server to refresh, observes the Room
 * query that callDB picks for the scope, and passes each emission to the chart and to
 * updateSummary. Tiles are created once in the constructor, with units fixed by the measuring
 * system read at that moment, and updateSummary later overwrites their values in place. The
 * lifecycle passed in bounds the Room observers.
 */
package com.dortetec.fit.summary;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.dortetec.fit.R;
import com.dortetec.fit.adapter.SummaryAdapter;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.Steps;
import com.dortetec.fit.db.room.entity.StepsData;
import com.dortetec.fit.listener.SleepDateChangeListener;
import com.dortetec.fit.model.HealthInfo;
import com.dortetec.fit.model.Summary;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.Trace;
import com.dortetec.fit.viewmodels.GetStepsModel;
import com.dortetec.fit.widget.StepsChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepsSummary implements BaseSummary<Steps>, LifecycleOwner {

    private StepsChart stepsChart;

    /**
     * Six tiles built once by defaultSummary and shared with the adapter, so updateSummary changes
     * them in place instead of replacing the list.
     */
    private ArrayList<Summary> summaryArrayList = new ArrayList<>();

    private SummaryAdapter summaryAdapter;

    private Lifecycle lifecycle;

    private AppDatabase appDatabase;

    private Context context;

    /**
     * Read once when the tiles are built; it picks both the unit labels and the distance
     * conversion in updateSummary, so a later change of system needs a new instance.
     */
    private boolean isMetric = false;

    public StepsSummary(Context context, Lifecycle lifecycle) {
        this.context = context;
        appDatabase = AppDatabase.getDatabase(this.context);
        stepsChart = new StepsChart(this.context);
        this.lifecycle = lifecycle;
        // Runs after the context is stored because every tile label comes from string resources.
        defaultSummary();
    }

    @Override
    public String getTitle() {
        return "Steps";
    }

    @Override
    public int getTitleLogo() {
        return R.drawable.ic_steps;
    }

    @Override
    public int getColor() {
        return ContextCompat.getColor(context, R.color.colorLogoYellow);
    }

    @Override
    public void defaultSummary() {

        // With no stored health info the flag stays false, so distances are shown in miles.
        HealthInfo healthInfo = PaperDB.getInstance().get().read("health_info");
        if(healthInfo != null)
            isMetric = healthInfo.getSystem() == EnumConstants.MeasuringSystem.METRIC;

        // Tile order here sets the grid order; updateSummary finds each tile by comparing its
        // title with the same string resources, so the titles here and there must stay in step.
        summaryArrayList.add(new Summary(context.getString(R.string.distance), isMetric ? context.getString(R.string.km) : context.getString(R.string.miles), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.avg_distance), isMetric ? context.getString(R.string.km) : context.getString(R.string.miles), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.calories), context.getString(R.string.cal), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.avg_calories), context.getString(R.string.cal), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.steps), context.getString(R.string.space), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.avg_steps), context.getString(R.string.space), getColor()));

    }

    @Override
    public void callServer(EnumConstants.Scope scope, Date date) {
        GetStepsModel model = new GetStepsModel(2);
        Map<String, String> data = new HashMap<>();
        data.put("scope", scope.name());
        data.put("fromDate", DateUtil.convertToServerDateFormat(date));

        // The status observer only logs the failure case; what the screen shows comes from the
        // Room query observed in update.
        model.run(context, data).getData().observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null && integer == 2) {
                    Trace.i("Failed");
                }
            }
        });

    }

    @Override
    public void callServer(Map<String, String> map, SleepDateChangeListener listener) {

    }


    @Override
    public LiveData<List<Steps>> callDB(EnumConstants.Scope scope, Date date) {

        // Any scope other than DAY, WEEK or MONTH leaves this null.
        LiveData<List<Steps>> liveData = null;

        Date startDate, endDate;
        Calendar calendar;

        switch (scope) {
            case DAY:
                // updateSummary reads only the first element of the list emitted for a day.
                liveData = appDatabase.stepsDao().getStepsAsListForDateAsLive(date);
                break;

            case WEEK:
                // Week bounds come from DateUtil, so the first day of the week is whatever that
                // helper uses.
                startDate = DateUtil.weekStartDate(date);
                endDate = DateUtil.weekEndDate(date);
                liveData = appDatabase.stepsDao().getStepsForDatesAsLive(startDate, endDate);
                break;

            // Month runs from day 1 to the month's actual last day, such as 1 to 29 for a
            // leap-year February. Both ends are at midnight, like the recorded dates.
            case MONTH:
                calendar = Calendar.getInstance();
                calendar.setTime(DateUtil.format(date));
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                startDate = calendar.getTime();

                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(DateUtil.format(date));
                calendar1.set(Calendar.DAY_OF_MONTH, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH));
                endDate = calendar1.getTime();

                liveData = appDatabase.stepsDao().getStepsForDatesAsLive(startDate, endDate);
                break;
        }

        return liveData;
    }


    @Override
    public LiveData<List<Steps>> callDB(EnumConstants.Scope scope, Date date, int type) {
        return null;
    }

    @Override
    public LiveData<Steps> callDB(EnumConstants.Scope scope, long offset) {
        return null;
    }

    @Override
    public void setChart(FrameLayout chartLayout) {
        if (chartLayout != null) {
            // Existing children are removed so the layout holds only this chart.
            chartLayout.removeAllViews();
            chartLayout.addView(stepsChart);
            stepsChart.setLineChartProperties();
            stepsChart.setVerticalLegend(context.getString(R.string.no_of_steps));
        }
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        // updateSummary notifies this adapter, so setRecyclerView must run before the first
        // emission reaches updateSummary.
        summaryAdapter = new SummaryAdapter(context, summaryArrayList);
        recyclerView.setHasFixedSize(true);
        // Two columns, vertical, with reverseLayout set to true, so the grid fills from the
        // bottom.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, true));
        recyclerView.setAdapter(summaryAdapter);
    }

    @Override
    public void updateSummary(List<Steps> steps, EnumConstants.Scope scope, Date currentDate) {

        long totalSteps = 0;
        long totalCalorie = 0;
        long totalDistance = 0;
        double avgSteps = 0;
        double avgCalories = 0;
        double avgDistance = 0;

        // Null or empty data leaves every total and average at zero, so the tiles reset to 0
        // instead of keeping earlier values.
        if (steps != null && steps.size() > 0) {

            Calendar currentCalender = Calendar.getInstance();
            currentCalender.setFirstDayOfWeek(Calendar.SUNDAY);

            Calendar inputCalendar = Calendar.getInstance();
            inputCalendar.setFirstDayOfWeek(Calendar.SUNDAY);
            inputCalendar.setTime(currentDate);

            int days = 0;

            // For WEEK and MONTH the divisor is the count of rows with a positive step total, so
            // days without steps don't lower the average; e.g. 7 rows, 3 of them active, and 9000
            // steps give an average of 3000.
            for (Steps mSteps : steps) {
                if (mSteps.getTotalStepCount() > 0) {
                    days++;
                }
            }

            // For DAY the divisor instead counts the entries in the first row's items that have
            // positive steps, and all totals come from that row alone.
            if (EnumConstants.Scope.DAY == scope) {
                days = 0;
                Steps mSteps = steps.get(0);

                if(mSteps != null) {
                    for (StepsData stepsData : mSteps.getItems()) {
                        if (stepsData != null && stepsData.getStepCount() > 0) {
                            days++;
                        }
                    }

                    totalSteps = mSteps.getTotalStepCount();
                    totalCalorie = mSteps.getTotalCalorie();
                    totalDistance = mSteps.getTotalDistance();
                }
            } else if (EnumConstants.Scope.WEEK == scope) {
                for (Steps mSteps : steps) {
                    totalSteps = totalSteps + mSteps.getTotalStepCount();
                    totalCalorie = totalCalorie + mSteps.getTotalCalorie();
                    totalDistance = totalDistance + mSteps.getTotalDistance();
                }
            } else if (EnumConstants.Scope.MONTH == scope) {
                for (Steps mSteps : steps) {
                    totalSteps = totalSteps + mSteps.getTotalStepCount();
                    totalCalorie = totalCalorie + mSteps.getTotalCalorie();
                    totalDistance = totalDistance + mSteps.getTotalDistance();
                }
            }

            // The floor of 1 avoids dividing by zero when nothing counted; the averages then equal
            // the totals.
            if (days == 0) {
                days = 1;
            }
            avgSteps = ((double) totalSteps / (double) days);
            avgCalories = ((double) totalCalorie / (double) days);
            avgDistance = ((double) totalDistance / (double) days);
        }

        for (Summary mSummary : summaryArrayList) {
            if (context.getString(R.string.steps).equals(mSummary.getTitle())) {
                mSummary.setData(totalSteps);
            } else if (context.getString(R.string.distance).equals(mSummary.getTitle())) {
                // Distance is divided by 1.60934 only for imperial, then by 1000; e.g. 5000 gives
                // 5.0 in metric and about 3.11 in imperial.
                mSummary.setData(totalDistance > 0 ? ((totalDistance / (isMetric ? 1 : 1.60934)) / 1000.00) : 0.00);
            } else if (context.getString(R.string.calories).equals(mSummary.getTitle())) {
                mSummary.setData(totalCalorie);
            } else if (context.getString(R.string.avg_steps).equals(mSummary.getTitle())) {
                // The cast truncates, so 10000 steps over 7 days shows 1428, not 1428.57.
                mSummary.setData((int) avgSteps);
            } else if (context.getString(R.string.avg_distance).equals(mSummary.getTitle())) {
                mSummary.setData(avgDistance > 0 ? ((avgDistance / (isMetric ? 1 : 1.60934)) / 1000.00) : 0.00);
            } else if (context.getString(R.string.avg_calories).equals(mSummary.getTitle())) {
                mSummary.setData(avgCalories > 0 ? avgCalories : 0);
            }
        }
        // Repaints all tiles at once after their values change.
        summaryAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateSummary(Steps data, EnumConstants.Scope scope, long position) {

    }

    @Override
    public void setBottomText(String bottomText) {
        if (stepsChart != null) {
            stepsChart.setHorizontalLegend(bottomText);
        }
    }

    @Override
    public void update(EnumConstants.Scope scope, Date currentDate) {
        if (stepsChart != null) {
            stepsChart.changeScope(scope, currentDate);
            // The goal falls back to 10000 when none is saved.
            stepsChart.setGoal(AppPreference.getInstance().getInt("steps_goal", 10000));
            callServer(scope, currentDate);
            // Observed with this object as owner, so the observer follows the lifecycle given to
            // the constructor; each call registers a new observer on a new query.
            callDB(scope, currentDate).observe(StepsSummary.this, new Observer<List<Steps>>() {
                @Override
                public void onChanged(@Nullable List<Steps> steps) {

                    // Emissions reach the chart and tiles only while the chart accepts the scope
                    // and date captured by this call.
                    if (StepsSummary.this.stepsChart.isValid(scope, currentDate)) {
                        StepsSummary.this.stepsChart.insertData(steps);
                        StepsSummary.this.updateSummary(steps, scope, currentDate);
                    }
                }
            });
        }
    }

    @Override
    public void update(EnumConstants.Scope scope, long timestamp, SleepDateChangeListener mSleepDateChangeListener) {

    }

    @Override
    public Lifecycle getLifecycle() {
        // Returns the host's lifecycle, so the LiveData observers registered in update start and
        // stop with it.
        return lifecycle;
    }
}
