/*
 * Shows heart-rate results as a chart plus six summary tiles, and refreshes both for a day, week
 * or month. The constructor builds the tiles into summaryArrayList. setRecyclerView hands that
 * same list to a SummaryAdapter, and updateSummary later writes totals into it, so setRecyclerView
 * must run before any update delivers data. update sets the chart's scope, starts a server request
 * and observes Room LiveData for the matching date range. Each emission goes into the chart and is
 * aggregated into the tiles. The class is its own LifecycleOwner and returns the Lifecycle passed
 * in, so DB observers follow the caller's lifecycle.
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
import android.widget.LinearLayout;

import com.dortetec.fit.R;
import com.dortetec.fit.adapter.SummaryAdapter;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.HeartRate;
import com.dortetec.fit.db.room.entity.HeartRateData;
import com.dortetec.fit.listener.SleepDateChangeListener;
import com.dortetec.fit.model.Summary;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.Trace;
import com.dortetec.fit.viewmodels.GetHRModel;
import com.dortetec.fit.widget.HRChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRSummary implements BaseSummary<HeartRate>, LifecycleOwner {
    private Context context;
    private AppDatabase appDatabase;
    private SummaryAdapter summaryAdapter;
    private HRChart hrChart;
    private Lifecycle lifecycle;
    /**
     * Shared with the adapter, which displays these objects; updateSummary changes them in place
     * and matches them by title, not by position.
     */
    private ArrayList<Summary> summaryArrayList = new ArrayList<>();

    public HRSummary(Context context,Lifecycle lifecycle) {
        this.context = context;
        this.appDatabase = AppDatabase.getDatabase(context);
        this.hrChart = new HRChart(context);
        this.lifecycle=lifecycle;
        // Runs once here; another call would append a second set of six tiles.
        defaultSummary();
    }

    @Override
    public String getTitle() {
        return "Heart Rate";
    }

    @Override
    public int getTitleLogo() {
        return R.drawable.ic_heartrate_monitor;
    }

    @Override
    public int getColor() {
        return ContextCompat.getColor(context, R.color.colorLogoRed);
    }

    @Override
    public void defaultSummary() {

        // Duration tiles use the minutes unit and heart-rate tiles use the space string; this
        // order is the order the adapter receives.
        summaryArrayList.add(new Summary(context.getString(R.string.cardio_exercise), context.getString(R.string.min), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.peak_exercise), context.getString(R.string.min), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.avg_heart_rate), context.getString(R.string.space), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.fat_burning), context.getString(R.string.min), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.max_heart_rate), context.getString(R.string.space), getColor()));
        summaryArrayList.add(new Summary(context.getString(R.string.min_heart_rate), context.getString(R.string.space), getColor()));


    }

    @Override
    public void callServer(EnumConstants.Scope scope, Date date) {
        GetHRModel getHRModel = new GetHRModel(2);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("scope", scope.name());
        hashMap.put("fromDate", DateUtil.convertToServerDateFormat(date));
        // observeForever is not bound to this object's lifecycle, so every callServer call
        // registers its own observer on the returned data.
        getHRModel.run(context, hashMap).getData().observeForever(new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Only a status value of 2 is logged; null and every other value are ignored.
                if (integer != null && integer == 2) {
                    Trace.i("Failed");
                }

            }
        });
    }

    @Override
    public void callServer(Map<String, String> data,SleepDateChangeListener listener) {

    }

    @Override
    public LiveData<List<HeartRate>> callDB(EnumConstants.Scope scope, Date date) {
        // Stays null for any scope other than DAY, WEEK or MONTH, and update calls observe on
        // whatever is returned.
        LiveData<List<HeartRate>> list = null;

        switch (scope) {
            case DAY:
                list = appDatabase.heartRateDao().getHeartRateAsListForDateAsLive(date);

                break;
            case WEEK:
                // Both week bounds come from DateUtil, so what counts as a week is decided there.
                Date tmpFinalStartDate = DateUtil.weekStartDate(date);
                Date tmpFinalEndDate = DateUtil.weekEndDate(date);
                list = appDatabase.heartRateDao().getHeartRateForDatesAsLive(tmpFinalStartDate, tmpFinalEndDate);

                break;
            case MONTH:
                // Both ends are at midnight and only the day of month changes. For a date in
                // February of a non-leap year the range is day 1 to day 28.
                Calendar tmpMonthStartDate = Calendar.getInstance();
                tmpMonthStartDate.setTime(DateUtil.format(date));
                tmpMonthStartDate.set(Calendar.DAY_OF_MONTH, 1);

                Calendar tmpMonthEndDate = Calendar.getInstance();
                tmpMonthEndDate.setTime(DateUtil.format(date));
                tmpMonthEndDate.set(Calendar.DAY_OF_MONTH, tmpMonthEndDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                list = appDatabase.heartRateDao().getHeartRateForDatesAsLive(tmpMonthStartDate.getTime(), tmpMonthEndDate.getTime());

                break;
        }


        return list;
    }

    @Override
    public LiveData<List<HeartRate>> callDB(EnumConstants.Scope scope,Date date, int type) {
        return null;
    }

    @Override
    public LiveData<HeartRate> callDB(EnumConstants.Scope scope, long date) {
        return null;
    }


    @Override
    public void setChart(FrameLayout frameLayout) {
        if (frameLayout != null) {
            // Clearing first lets the same chart instance be attached again when setChart is
            // called repeatedly on the same container.
            frameLayout.removeAllViews();
            frameLayout.addView(hrChart);
            hrChart.setLineChartProperties();
            hrChart.setVerticalLegend(context.getString(R.string.heart_rate));
            hrChart.setHorizontalLegend(context.getString(R.string.timeline));
        }
    }

    @Override
    public void setRecyclerView(RecyclerView recyclerView) {
        summaryAdapter = new SummaryAdapter(context, summaryArrayList);
        recyclerView.setHasFixedSize(true);
        // Two columns, laid out in reverse, so the first tiles appear at the bottom of the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, LinearLayout.VERTICAL, true));
        recyclerView.setAdapter(summaryAdapter);
    }

    @Override
    public void updateSummary(List<HeartRate> list, EnumConstants.Scope scope, Date date) {
        int heartRate = 0;
        int tmpMaxHR = 0;
        int tmpMinHR = 0;
        int tmpHeartRateDataCount = 0;
        int tmpBurnFatMin = 0;
        int tmpAerobicMin = 0;
        int tmpLimitMin = 0;

        // The list must not be null; null records inside it are skipped.
        for (HeartRate hrData : list) {
            if (hrData != null) {
                if (hrData.getItems() != null) {
                    for (HeartRateData hr : hrData.getItems()) {
                        // Zero or negative readings are left out of the count, the sum, the
                        // maximum and the minimum.
                        if (hr.getHr() > 0) {

                            tmpHeartRateDataCount++;
                            heartRate += hr.getHr();
                            // The minimum starts at 0 and takes the first reading that raises the
                            // maximum. For 70, 65, 80: max 70 and min 70, then min 65, then max
                            // 80. With no positive readings both stay 0.
                            if (hr.getHr() > tmpMaxHR) {
                                tmpMaxHR = hr.getHr();
                                if (tmpMinHR == 0) {
                                    tmpMinHR = tmpMaxHR;
                                }
                            } else if (hr.getHr() < tmpMinHR) {
                                tmpMinHR = hr.getHr();
                            }
                        }
                    }
                }
                // A per-record value above 1440, the minutes in one day, is dropped entirely
                // rather than capped; the same rule applies to the aerobic and limit minutes
                // below.
                if (hrData.getBurnFatMin() <= 1440) {
                    tmpBurnFatMin += hrData.getBurnFatMin();
                }
                if (hrData.getAerobicMin() <= 1440) {
                    tmpAerobicMin += hrData.getAerobicMin();
                }
                if (hrData.getLimitMin() <= 1440) {
                    tmpLimitMin += hrData.getLimitMin();
                }
            }
        }
        // Tiles are found by comparing their titles with the same string resources used in
        // defaultSummary.
        for (Summary summary : summaryArrayList) {
            if (context.getString(R.string.max_heart_rate).equals(summary.getTitle())) {
                summary.setData(tmpMaxHR);
            } else if (context.getString(R.string.min_heart_rate).equals(summary.getTitle())) {
                summary.setData(tmpMinHR);
            } else if (context.getString(R.string.avg_heart_rate).equals(summary.getTitle())) {
                if (tmpHeartRateDataCount != 0) {
                    // Integer division truncates, so readings 70, 65 and 80 sum to 215 and give
                    // 71. heartRate is overwritten with the average; when there are no readings it
                    // stays 0.
                    heartRate = heartRate / tmpHeartRateDataCount;
                }

                summary.setData(heartRate);
            } else if (context.getString(R.string.fat_burning).equals(summary.getTitle())) {
                // Totals that are not positive are shown as 0.
                summary.setData(tmpBurnFatMin > 0 ? tmpBurnFatMin : 0);
            } else if (context.getString(R.string.cardio_exercise).equals(summary.getTitle())) {
                summary.setData(tmpAerobicMin > 0 ? tmpAerobicMin : 0);
            } else if (context.getString(R.string.peak_exercise).equals(summary.getTitle())) {
                summary.setData(tmpLimitMin > 0 ? tmpLimitMin : 0);
            }
        }

        // Needs the adapter created by setRecyclerView.
        summaryAdapter.notifyDataSetChanged();

    }

    @Override
    public void updateSummary(HeartRate list, EnumConstants.Scope scope, long date) {

    }

    @Override
    public void setBottomText(String text) {
        // hrChart is created in the constructor, so this check only matters if the field is
        // cleared elsewhere.
        if (hrChart != null) {
            hrChart.setHorizontalLegend(text);
        }
    }

    @Override
    public void update(final EnumConstants.Scope scope, final Date date) {
        if (hrChart != null) {

            // The chart's scope is changed before the DB is observed, so emissions are checked
            // against the new scope and date.
            hrChart.changeScope(scope, date);
            callServer(scope, date);
            // Each update call observes a new LiveData with this object as owner, so the observer
            // lives as long as the supplied Lifecycle.
            callDB(scope,date).observe(this, new Observer<List<HeartRate>>() {
                @Override
                public void onChanged(@Nullable List<HeartRate> list) {
                    // Chart and tiles are updated only when hrChart.isValid accepts the scope and
                    // date captured by this call.
                    if (hrChart.isValid(scope, date)) {
                        hrChart.insertData(list);
                        updateSummary(list, scope, date);
                    }
                }
            });
        }
    }

    @Override
    public void update(EnumConstants.Scope scope, long date,SleepDateChangeListener listener) {

    }

    @Override
    public Lifecycle getLifecycle() {
        // This is the Lifecycle given to the constructor, which observe(this, ...) in update
        // relies on.
        return lifecycle;
    }
}
