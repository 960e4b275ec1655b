package com.dortetec.fit.summary;

import android.arch.lifecycle.LiveData;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.listener.SleepDateChangeListener;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One kind of summary shown by SummaryActivity (steps, sleep, heart rate or sport), with T the
 * stored row it reads. SummaryActivity attaches it with setRecyclerView and setChart, then calls
 * update for every period shown. The overloads taking a long address one record (sleep by index)
 * instead of a period; summaries that have no such record leave them empty.
 */
public interface BaseSummary<T> {

    String getTitle();

    int getTitleLogo();

    int getColor();

    /**
     * Builds the summary's tiles.
     */
    void defaultSummary();

    /**
     * Asks the server for the period, whose rows then land in the local database.
     */
    void callServer(EnumConstants.Scope scope, Date date);

    void callServer(Map<String, String> data, SleepDateChangeListener sleepDateChangeListener);

    LiveData<List<T>> callDB(EnumConstants.Scope scope, Date date);

    /**
     * The same period, narrowed to one type.
     */
    LiveData<List<T>> callDB(EnumConstants.Scope scope, Date date, int type);

    LiveData<T> callDB(EnumConstants.Scope scope, long index);

    void setChart(FrameLayout container);

    void setRecyclerView(RecyclerView recyclerView);

    void updateSummary(List<T> list, EnumConstants.Scope scope, Date date);

    void updateSummary(T data, EnumConstants.Scope scope, long index);

    /**
     * Caption of the chart's horizontal axis.
     */
    void setBottomText(String text);

    void update(EnumConstants.Scope scope, Date date);

    void update(EnumConstants.Scope scope, long index, SleepDateChangeListener sleepDateChangeListener);
}
