/*
 * Drives the sleep card of a summary screen: a reused SleepChart and a two-column grid of Summary
 * tiles, filled from the Room sleep table while a GetSleepModel request is started for the same
 * data. update(scope, date) serves WEEK and MONTH: it resets the chart's scope and goal, starts
 * the server call, then observes the DAO range query and on each accepted emission feeds the chart
 * and recomputes totals and per-day averages. update(scope, idx, listener) serves DAY for one
 * stored night, or the latest one, and reports that night's date and neighbours to the listener.
 * It also fills the start, end, duration and awake-count tiles. setRecyclerView has to run before
 * any emission arrives, because both tile updates notify the adapter it creates.
 */
package com.dortetec.fit.summary;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.dortetec.fit.R;
import com.dortetec.fit.adapter.SummaryAdapter;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.Sleep;
import com.dortetec.fit.listener.SleepDateChangeListener;
import com.dortetec.fit.model.Summary;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.Trace;
import com.dortetec.fit.viewmodels.GetSleepModel;
import com.dortetec.fit.widget.SleepChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SleepSummary implements BaseSummary<Sleep>, LifecycleOwner {

    private Context context;
    private AppDatabase appDatabase;
    private SleepChart sleepChart;
    private Lifecycle lifecycle;

    /**
     * Week and month tiles: totals and per-day averages of light, deep and all sleep, created once
     * by defaultSummary and only changed through setData afterwards.
     */
    private ArrayList<Summary> avgSummaryArrayList = new ArrayList<>();
    /**
     * Single-night tiles: start and end time, light, deep and total sleep, and awake count.
     */
    private ArrayList<Summary> summaryArrayList = new ArrayList<>();
    /**
     * The list shown by the adapter; each updateSummary clears it and copies in one of the two
     * template lists, so it holds either the average tiles or the night tiles, never both.
     */
    private ArrayList<Summary> finalSummaryList = new ArrayList<>();
    private SummaryAdapter summaryAdapter;

    public SleepSummary(Context context, Lifecycle lifecycle) {
        this.context = context;
        this.appDatabase = AppDatabase.getDatabase(context);
        this.sleepChart = new SleepChart(context);
        this.lifecycle = lifecycle;
        // The templates must exist before any updateSummary call copies them; defaultSummary only
        // appends, so a second call would add a duplicate set of tiles.
        defaultSummary();
    }

    @Override
    public String getTitle() {
        return "Sleep";
    }

    @Override
    public int getTitleLogo() {
        return R.drawable.ic_sleep;
    }

    @Override
    public int getColor() {
        return ContextCompat.getColor(context, R.color.colorLogoVioletVeryLight);
    }

    @Override
    public void defaultSummary() {
        // updateSummary finds tiles by comparing titles with resource text, so the resolved text
        // of each title resource decides which value a tile receives. The order of these adds also
        // sets the tile positions in the grid.
        avgSummaryArrayList.add(new Summary(context.getString(R.string.shallow_sleep), context.getString(R.string.hr), getColor()));
        avgSummaryArrayList.add(new Summary(context.getString(R.string.avg_shallow_sleep), context.getString(R.string.hr), getColor()));
        avgSummaryArrayList.add(new Summary(context.getString(R.string.deep_sleep), context.getString(R.string.hr), getColor()));
        avgSummaryArrayList.add(new Summary(context.getString(R.string.avg_deep_sleep), context.getString(R.string.hr), getColor()));
        avgSummaryArrayList.add(new Summary(context.getString(R.string.total_sleep), context.getString(R.string.hr), getColor()));
        avgSummaryArrayList.add(new Summary(context.getString(R.string.avg_sleep), context.getString(R.string.hr), getColor()));

        // Start, end and awake count carry the space string as their unit instead of hr.
        summaryArrayList.add(new Summary(context.getString(R.string.sleep_started), context.getString(R.string.space), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.sleep_ended), context.getString(R.string.space), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.shallow_sleep), context.getString(R.string.hr), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.awake_count), context.getString(R.string.space), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.total_sleep), context.getString(R.string.hr), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.deep_sleep), context.getString(R.string.hr), getColor()));
    }

    @Override
    public void callServer(EnumConstants.Scope scope, Date date) {

        GetSleepModel model = new GetSleepModel(2);
        Map<String, String> data = new HashMap<>();
        // Each key is only sent when its value is non-null, so a call without scope or date makes
        // a request with fewer parameters.
        if (scope != null) {
            data.put("scope", scope.name());
        }
        if (date != null) {
            data.put("fromDate", DateUtil.convertToServerDateFormat(date));
        }

        LiveData<Integer> listLiveData = model.run(context, data).getData();
        // observeForever is not bound to any lifecycle, so this observer stays registered after
        // the method returns; its only reaction is a log entry when the reported status equals 2.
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

        // sleepDateChangeListener is not used here; the map comes from update and is empty when no
        // positive idx was given.
        GetSleepModel model = new GetSleepModel(2);
        LiveData<Integer> listLiveData = model.run(context, data).getData();

        listLiveData.observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Unlike the scope overload, any positive status, not only 2, is logged as a
                // failure.
                if (integer != null && integer > 0) {
                    Trace.i("Failed");
                }
            }
        });

    }

    @Override
    public LiveData<List<Sleep>> callDB(EnumConstants.Scope scope, Date date) {

        LiveData<List<Sleep>> sleepListLiveData;

        // Only WEEK and MONTH produce a query; any other scope returns null, and update observes
        // the result without a null check, so update(scope, date) must be given one of these two.
        switch (scope) {
            case WEEK: {
                // Week bounds come from DateUtil; SportsSummary bounds its week queries with the
                // same two helpers.
                Date from = DateUtil.weekStartDate(date);
                Date to = DateUtil.weekEndDate(date);
                sleepListLiveData = appDatabase.sleepDao().getSleepForDatesAsLive(from, to);
                break;
            }
            case MONTH: {
                // Month range runs from the first to the last day of date's month, e.g. 14 Feb
                // 2024 gives 1 Feb to 29 Feb. Both ends are at midnight, like the recorded dates.
                Calendar from = Calendar.getInstance();
                from.setTime(DateUtil.format(date));
                from.set(Calendar.DAY_OF_MONTH, 1);
                Calendar to = Calendar.getInstance();
                to.setTime(DateUtil.format(date));
                to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH));
                sleepListLiveData = appDatabase.sleepDao().getSleepForDatesAsLive(from.getTime(), to.getTime());
                break;
            }
            default: {
                sleepListLiveData = null;
            }
        }

        return sleepListLiveData;
    }

    @Override
    public LiveData<List<Sleep>> callDB(EnumConstants.Scope scope, Date date, int type) {
        // There is no typed sleep query; this overload always returns null.
        return null;
    }

    @Override
    public LiveData<Sleep> callDB(EnumConstants.Scope scope, long idx) {

        LiveData<Sleep> sleepLiveData;

        // Only DAY is served: a positive idx selects that stored record, while zero or a negative
        // idx selects the latest one, e.g. update with idx 0 observes the most recent night.
        switch (scope) {
            case DAY: {
                sleepLiveData = idx > 0 ? appDatabase.sleepDao().getSleepForIndexAsLive(idx) :
                        appDatabase.sleepDao().getLatestSleepAsLive();
                break;
            }
            default: {
                sleepLiveData = null;
            }
        }

        return sleepLiveData;
    }

    @Override
    public void setChart(FrameLayout container) {
        if (container != null) {
            // Clears whatever the container held so the frame shows only this chart; the chart
            // object is made once in the constructor and reused on every call.
            container.removeAllViews();
            container.addView(sleepChart);
            sleepChart.setLineChartProperties();
            // The vertical axis is labelled with the space string rather than a unit.
            sleepChart.setVerticalLegend(context.getString(R.string.space));
        }
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {

        // The adapter is built over finalSummaryList, which updateSummary refills in place and
        // never reassigns; both updateSummary methods call summaryAdapter without a null check, so
        // it must be set here first.
        summaryAdapter = new SummaryAdapter(context, finalSummaryList);
        recyclerView.setHasFixedSize(true);
        // Two columns with reverseLayout true, so rows stack from the bottom: the first two tiles
        // of a template, such as shallow and average shallow sleep, sit in the lowest row.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(summaryAdapter);

    }

    @Override
    public void updateSummary(List<Sleep> list, EnumConstants.Scope scope, Date date) {

        // The same Summary objects are reused across updates, so their previous values are cleared
        // below before new ones are set.
        finalSummaryList.clear();
        finalSummaryList.addAll(avgSummaryArrayList);

        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.SUNDAY);
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setFirstDayOfWeek(Calendar.SUNDAY);
        selectedDate.setTime(date);

        int totalSleepMins = 0;
        int totalDeepMins = 0;
        int totalLightMins = 0;
        int days = 0;

        // Cleared first so that a null or empty list leaves every tile without data instead of
        // showing the previous range.
        for (Summary summary : avgSummaryArrayList) {
            summary.setData(null);
        }

        if (list != null && list.size() > 0) {
            for (Sleep sleep : list) {
                // Only nights with some sleep count as days for averaging, but every record still
                // adds into the three totals.
                if (sleep.getTotalSleepMinutes() > 0) {
                    days++;
                }
                totalDeepMins += sleep.getDeepSleepMinutes();
                totalLightMins += sleep.getLightSleepMinutes();
                totalSleepMins += sleep.getTotalSleepMinutes();
            }

            // days is raised to at least 1 so the divisions below cannot divide by zero, and the
            // days > 0 tests after it always pass. Example: records of 420, 0 and 481 minutes give
            // days 2, total 901 and average 901 / 2 = 450, since integer division drops the
            // remainder.
            days = (days == 0) ? 1 : days;
            for (Summary summary : avgSummaryArrayList) {

                // Each tile matches at most one branch of this chain, so every template tile is
                // set at most once per pass.
                if (context.getString(R.string.total_sleep).equals(summary.getTitle())) {
                    summary.setData(DateUtil.convertSleepAvgSummaryFormat(totalSleepMins));
                } else if (context.getString(R.string.deep_sleep).equals(summary.getTitle())) {
                    summary.setData(DateUtil.convertSleepAvgSummaryFormat(totalDeepMins));
                } else if (context.getString(R.string.shallow_sleep).equals(summary.getTitle())) {
                    summary.setData(DateUtil.convertSleepAvgSummaryFormat(totalLightMins));
                } else if (context.getString(R.string.avg_sleep).equals(summary.getTitle())) {
                    summary.setData(days > 0 ?
                            DateUtil.convertSleepAvgSummaryFormat((totalSleepMins / days)) : null);
                } else if (context.getString(R.string.avg_deep_sleep).equals(summary.getTitle())) {
                    summary.setData(days > 0 ?
                            DateUtil.convertSleepAvgSummaryFormat((totalDeepMins / days)) : null);
                } else if (context.getString(R.string.avg_shallow_sleep).equals(summary.getTitle())) {
                    summary.setData(days > 0 ?
                            DateUtil.convertSleepAvgSummaryFormat((totalLightMins / days)) : null);
                }

            }

        }

        // Runs even when nothing was computed, so cleared tiles are redrawn blank.
        summaryAdapter.notifyDataSetChanged();

    }

    @Override
    public void updateSummary(Sleep sleep, EnumConstants.Scope scope, long index) {

        // Switches the grid to the night tiles and clears their old values below, so a null sleep
        // shows empty tiles.
        finalSummaryList.clear();
        finalSummaryList.addAll(summaryArrayList);

        for (Summary summary : summaryArrayList) {
            summary.setData(null);
        }

        if (sleep != null) {

            for (Summary summary : summaryArrayList) {

                if (context.getString(R.string.total_sleep).equals(summary.getTitle())) {
                    // A duration becomes hours and minutes by adding its minute count to the
                    // Calendar from DateUtil.calToday() and formatting that time; if that Calendar
                    // is at midnight, 450 minutes reads 07:30.
                    Calendar cal = DateUtil.calToday();
                    cal.add(Calendar.MINUTE, sleep.getTotalSleepMinutes());
                    summary.setData(DateUtil.convertToHHMMFormat(cal));
                } else if (context.getString(R.string.deep_sleep).equals(summary.getTitle())) {
                    Calendar cal = DateUtil.calToday();
                    cal.add(Calendar.MINUTE, sleep.getDeepSleepMinutes());
                    summary.setData(DateUtil.convertToHHMMFormat(cal));
                } else if (context.getString(R.string.shallow_sleep).equals(summary.getTitle())) {
                    Calendar cal = DateUtil.calToday();
                    cal.add(Calendar.MINUTE, sleep.getLightSleepMinutes());
                    summary.setData(DateUtil.convertToHHMMFormat(cal));
                } else if (context.getString(R.string.awake_count).equals(summary.getTitle())) {
                    summary.setData(sleep.getAwakeCount());
                } else if (context.getString(R.string.sleep_started).equals(summary.getTitle())) {
                    // The start time is derived, not stored: take the recorded date, set the
                    // stored end hour and minute, then step back by the total sleep minutes.
                    // Example: an end of 06:30 with 450 minutes gives 23:00, and Calendar.add
                    // moves the date to the day before.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(DateUtil.format(sleep.getRecorded()));
                    cal.set(Calendar.HOUR_OF_DAY, sleep.getSleepEndedTimeH());
                    cal.set(Calendar.MINUTE, sleep.getSleepEndedTimeM());
                    cal.add(Calendar.MINUTE, -sleep.getTotalSleepMinutes());
                    summary.setData(DateUtil.converthhmmFormat(cal));
                    // Each time tile gets two forms: the hh:mm value as data and the AM/PM form as
                    // text.
                    summary.setText(DateUtil.convertToAMPMFormat(cal));
                } else if (context.getString(R.string.sleep_ended).equals(summary.getTitle())) {
                    // The end time is the recorded date with the stored end hour and minute, with
                    // no step back.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(DateUtil.format(sleep.getRecorded()));
                    cal.set(Calendar.HOUR_OF_DAY, sleep.getSleepEndedTimeH());
                    cal.set(Calendar.MINUTE, sleep.getSleepEndedTimeM());
                    summary.setData(DateUtil.converthhmmFormat(cal));
                    summary.setText(DateUtil.convertToAMPMFormat(cal));
                }

            }

        }

        summaryAdapter.notifyDataSetChanged();

    }

    @Override
    public void setBottomText(String text) {
        if (sleepChart != null) {
            // Puts the given text under the chart as its horizontal legend.
            sleepChart.setHorizontalLegend(text);
        }
    }

    /**
     * Returns the host's Lifecycle, so each observe(this, ...) below is tied to that host and
     * removed by LiveData when it is destroyed.
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void update(EnumConstants.Scope scope, Date date) {

        if (sleepChart != null) {
            sleepChart.changeScope(scope, date);
            // The goal is read from preferences on every update under the key sleep_goal, with 420
            // used when none is stored.
            sleepChart.setGoal(AppPreference.getInstance().getInt("sleep_goal", 420));

            // The server request is started and not awaited; the chart and tiles are drawn only
            // from the database LiveData observed next.
            callServer(scope, date);
            LiveData<List<Sleep>> listLiveData = callDB(scope, date);
            // Every call adds a new observer and none is removed before the lifecycle ends, so the
            // isValid check on this call's captured scope and date decides whether an emission may
            // still redraw the chart and tiles.
            listLiveData.observe(this, new Observer<List<Sleep>>() {
                @Override
                public void onChanged(@Nullable List<Sleep> list) {
                    if (sleepChart.isValid(scope, date)) {
                        sleepChart.insertData(list);
                        updateSummary(list, scope, date);
                    }
                }
            });

        }

    }

    @Override
    public void update(EnumConstants.Scope scope, long idx, SleepDateChangeListener sleepDateChangeListener) {

        if (sleepChart != null) {
            sleepChart.changeScope(scope, idx);
            sleepChart.setGoal(AppPreference.getInstance().getInt("sleep_goal", 420));

            Map<String, String> data = new HashMap<>();
            // Zero or a negative idx sends no idx, in step with callDB, which then observes the
            // latest record.
            if (idx > 0) {
                data.put("idx", String.valueOf(idx));
            }

            this.callServer(data, sleepDateChangeListener);

            LiveData<Sleep> sleepLiveData = callDB(scope, idx);
            sleepLiveData.observe(this, new Observer<Sleep>() {
                @Override
                public void onChanged(@Nullable Sleep sleep) {
                    // Same guard as the range update, checked against the captured scope and idx.
                    if (sleepChart.isValid(scope, idx)) {
                        if (sleepDateChangeListener != null) {
                            if (sleep != null) {
                                // The listener gets the record's date plus its idx, previous and
                                // next values, so the caller can move between nights; when no
                                // record exists it only receives a null date.
                                sleepDateChangeListener.onChanged(sleep.getRecorded());
                                sleepDateChangeListener.cpn(sleep.getIdx(), sleep.getPrevious(), sleep.getNext());
                            } else {
                                sleepDateChangeListener.onChanged(null);
                            }
                        }

                        // Chart and tiles are updated even when sleep is null, which leaves the
                        // tiles cleared.
                        sleepChart.insertData(sleep);
                        updateSummary(sleep, scope, idx);
                    }
                }
            });

        }

    }

}
