/*
 * Drives the sport card: an ActivityChart for a day, week or month and a list of activity records
 * beneath it, read from the Room activity table while a GetActivityModel request is started.
 * update(scope, date) sets the scope on adapter and chart, starts the server call, observes the
 * range query and sends each accepted emission to both chart and list. Chart taps come back here
 * because this object is the chart's value listener. A tapped entry narrows the list to one
 * activity type, and clearing the selection restores the full list, both for the chart's current
 * scope and date. setRecyclerView must be called first, since updateSummary uses the adapter and
 * RecyclerView it stores.
 */
package com.dortetec.fit.summary;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dortetec.fit.R;
import com.dortetec.fit.adapter.SportSummaryAdapter;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.Activity;
import com.dortetec.fit.listener.SleepDateChangeListener;
import com.dortetec.fit.util.ActivityUtil;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.Trace;
import com.dortetec.fit.viewmodels.GetActivityModel;
import com.dortetec.fit.widget.ActivityChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SportsSummary implements BaseSummary<Activity>, LifecycleOwner, OnChartValueSelectedListener {

    private Context context;
    private AppDatabase appDatabase;
    private ActivityChart activityChart;
    private Lifecycle lifecycle;

    private SportSummaryAdapter sportSummaryAdapter;
    /**
     * Kept because the adapter's addItems takes the RecyclerView along with the records.
     */
    private RecyclerView recyclerView;
    /**
     * The selection query currently observed after a chart tap; each new selection removes this
     * object's observers from it before replacing it.
     */
    private LiveData<List<Activity>> selectionLiveData;

    public SportsSummary(Context context, Lifecycle lifecycle) {
        this.context = context;
        this.appDatabase = AppDatabase.getDatabase(context);
        this.activityChart = new ActivityChart(context);
        // Registering this object sends chart taps to onValueSelected and onNothingSelected below.
        this.activityChart.setValueClickListener(this);
        this.lifecycle = lifecycle;
        defaultSummary();
    }

    @Override
    public String getTitle() {
        return "Sport Summary";
    }

    @Override
    public int getTitleLogo() {
        return R.drawable.ic_sport_summary;
    }

    @Override
    public int getColor() {
        return ContextCompat.getColor(context, R.color.colorLogoRed);
    }

    @Override
    public void defaultSummary() {

    }

    @Override
    public void callServer(EnumConstants.Scope scope, Date date) {

        GetActivityModel model = new GetActivityModel(2);
        Map<String, String> data = new HashMap<>();
        // Both keys are put unconditionally, so scope must not be null, as scope.name() is called
        // on it.
        data.put("scope", scope.name());
        data.put("fromDate", DateUtil.convertToServerDateFormat(date));

        LiveData<Integer> listLiveData = model.run(context, data).getData();
        // Registered with observeForever, so it is not tied to the lifecycle; only a status of 2
        // is logged.
        listLiveData.observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null && integer == 2) {
                    Trace.i("Failed");
                }
            }
        });

    }

    @Override
    public void callServer(Map<String, String> data, SleepDateChangeListener sleepDateChangeListener) {

    }

    @Override
    public LiveData<List<Activity>> callDB(EnumConstants.Scope scope, Date date) {

        LiveData<List<Activity>> activityListLiveData;

        // DAY queries the single date, WEEK and MONTH query a date range, and any other scope
        // yields null.
        switch (scope) {
            case DAY: {
                activityListLiveData = appDatabase.activityDao().getActivityAsListForDateAsLive(date);
                break;
            }
            case WEEK: {
                Date from = DateUtil.weekStartDate(date);
                Date to = DateUtil.weekEndDate(date);
                activityListLiveData = appDatabase.activityDao().getActivityForDatesAsLive(from, to);
                break;
            }
            case MONTH: {
                // Same month range as the untyped query: day 1 to the month's last day, both at
                // midnight.
                Calendar from = Calendar.getInstance();
                from.setTime(DateUtil.format(date));
                from.set(Calendar.DAY_OF_MONTH, 1);
                Calendar to = Calendar.getInstance();
                to.setTime(DateUtil.format(date));
                to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));
                activityListLiveData = appDatabase.activityDao().getActivityForDatesAsLive(from.getTime(), to.getTime());
                break;
            }
            default: {
                activityListLiveData = null;
            }
        }

        return activityListLiveData;
    }

    @Override
    public LiveData<List<Activity>> callDB(EnumConstants.Scope scope, Date date, int type) {

        LiveData<List<Activity>> activityListLiveData;

        switch (scope) {
            case DAY: {
                activityListLiveData = appDatabase.activityDao().getActivityAsListForDateWithTypeAsLive(date, type);
                break;
            }
            case WEEK: {
                Date from = DateUtil.weekStartDate(date);
                Date to = DateUtil.weekEndDate(date);
                activityListLiveData = appDatabase.activityDao().getActivityForDatesWithTypeAsLive(from, to, type);
                break;
            }
            case MONTH: {
                Calendar from = Calendar.getInstance();
                from.setTime(DateUtil.format(date));
                from.set(Calendar.DAY_OF_MONTH, 1);
                Calendar to = Calendar.getInstance();
                to.setTime(DateUtil.format(date));
                to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));
                activityListLiveData = appDatabase.activityDao().getActivityForDatesWithTypeAsLive(from.getTime(), to.getTime(), type);
                break;
            }
            default: {
                activityListLiveData = null;
            }
        }

        return activityListLiveData;
    }

    @Override
    public LiveData<Activity> callDB(EnumConstants.Scope scope, long position) {
        return null;
    }

    @Override
    public void setChart(FrameLayout container) {
        if (container != null) {
            container.removeAllViews();
            container.addView(activityChart);
            activityChart.setLineChartProperties();
            // The vertical axis is labelled with the calorie string and the horizontal one with
            // the sport string.
            activityChart.setVerticalLegend(context.getString(R.string.cal));
            activityChart.setHorizontalLegend(context.getString(R.string.sport));
        }
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {

        this.recyclerView = recyclerView;
        // The adapter starts with an empty list; rows arrive only through updateSummary.
        sportSummaryAdapter = new SportSummaryAdapter(context, new ArrayList<Activity>());
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sportSummaryAdapter);

    }

    @Override
    public void updateSummary(List<Activity> activities, EnumConstants.Scope scope, Date date) {
        // Every list change, from update and from chart selection, passes here with the scope in
        // force at that moment.
        sportSummaryAdapter.addItems(recyclerView, activities, scope);
    }

    @Override
    public void updateSummary(Activity activity, EnumConstants.Scope scope, long index) {
    }

    @Override
    public void setBottomText(String text) {

    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * Removes only this object's observers from the previous selection query, leaving those added
     * by update on their own LiveData in place; without it, an older selection could refill the
     * list after a newer one.
     */
    private void replaceSelectionSource(LiveData<List<Activity>> next) {
        if (selectionLiveData != null) {
            selectionLiveData.removeObservers(this);
        }
        selectionLiveData = next;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        // Only an entry with a positive y value narrows the list; a null entry or one at zero
        // falls through to the full list, as onNothingSelected does. The entry's x, cast to int,
        // becomes an activity type id through ActivityUtil.getActivityId.
        if (activityChart != null && e != null && e.getY() > 0) {
            // Scope and date are read from the chart, so the query follows whatever range the
            // chart currently shows.
            LiveData<List<Activity>> activityListLiveData = callDB(activityChart.getScope(),
                    activityChart.getDate(), ActivityUtil.getActivityId((int) e.getX()));
            replaceSelectionSource(activityListLiveData);
            activityListLiveData.observe(this, new Observer<List<Activity>>() {
                @Override
                public void onChanged(@Nullable List<Activity> activities) {
                    // Selection changes only the list; the chart keeps the data it already has.
                    updateSummary(activities, activityChart.getScope(), activityChart.getDate());
                }
            });
        } else if (activityChart != null) {
            LiveData<List<Activity>> activityListLiveData =
                    callDB(activityChart.getScope(), activityChart.getDate());
            replaceSelectionSource(activityListLiveData);
            activityListLiveData.observe(this, new Observer<List<Activity>>() {
                @Override
                public void onChanged(@Nullable List<Activity> activities) {
                    updateSummary(activities, activityChart.getScope(), activityChart.getDate());
                }
            });
        }

    }

    @Override
    public void onNothingSelected() {
        // Clearing the selection re-queries the unfiltered records for the chart's current scope
        // and date.
        if (activityChart != null) {
            LiveData<List<Activity>> activityListLiveData =
                    callDB(activityChart.getScope(), activityChart.getDate());
            replaceSelectionSource(activityListLiveData);
            activityListLiveData.observe(this, new Observer<List<Activity>>() {
                @Override
                public void onChanged(@Nullable List<Activity> activities) {
                    updateSummary(activities, activityChart.getScope(), activityChart.getDate());
                }
            });
        }
    }

    @Override
    public void update(EnumConstants.Scope scope, Date date) {

        if (activityChart != null) {
            // The adapter's scope is set before the query so rows that arrive later are shown for
            // this scope.
            sportSummaryAdapter.setScope(scope);
            activityChart.changeScope(scope, date);

            callServer(scope, date);
            LiveData<List<Activity>> activityListLiveData = callDB(scope, date);
            // A new observer is added on every call and is not tracked in selectionLiveData, so
            // replaceSelectionSource never removes it; isValid on the captured scope and date
            // decides whether an emission still applies.
            activityListLiveData.observe(this, new Observer<List<Activity>>() {
                @Override
                public void onChanged(@Nullable List<Activity> activities) {
                    if (activityChart.isValid(scope, date)) {
                        activityChart.insertData(activities);
                        updateSummary(activities, scope, date);
                    }
                }
            });

        }

    }

    @Override
    public void update(EnumConstants.Scope scope, long idx, SleepDateChangeListener sleepDateChangeListener) {

    }

}
