/*
 * Draws step counts as a bar chart inside an inflated layout: a day by hour, a week by day, or a
 * month by day of month. A caller sets the goal, then calls changeScope with a scope and date,
 * which clears old values and sets up both axes for that scope; insertData then turns Steps
 * records into bar entries and hands them to the chart. changeScope writes the scope, date, index
 * range, axis limit and correction fields, and insertData reads them, so changeScope must run
 * first. isValid lets a caller check whether loaded data still matches the scope and date on
 * screen.
 */
package com.dortetec.fit.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.dortetec.fit.R;
import com.dortetec.fit.charts.DayAxisValueFormatter;
import com.dortetec.fit.charts.ThousandsYAxisValueFormatter;
import com.dortetec.fit.charts.WeekAxisValueFormatter;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.constants.EnumConstants.Scope;
import com.dortetec.fit.databinding.ViewBarChartBinding;
import com.dortetec.fit.db.room.entity.Steps;
import com.dortetec.fit.db.room.entity.StepsData;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.IntUtil;
import com.dortetec.fit.util.Trace;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StepsChart extends LinearLayout {

    private static final int yAxisLabelCount = 7;

    private Date date;
    private Scope scope;

    private ViewBarChartBinding viewBarChartBinding;

    private BarData barData = new BarData();

    /**
     * Label count for the x axis, read only for DAY and WEEK; MONTH uses endIndex instead.
     */
    private int xAxisLabelCount;
    /**
     * Half a unit on each side, so the axis runs from startIndex - 0.5 to endIndex + 0.5 and the
     * first and last bars are not cut in half.
     */
    private final float chartPadding = 0.5f;
    /**
     * Y axis maximum used when no count passes the threshold in insertData: 1000 without a goal
     * line, or goal + 1000 with one.
     */
    private float chartAxisLimit = 1000;

    /**
     * Headroom added above the largest count when it passes that threshold: 200 for DAY, 1000 for
     * WEEK and MONTH.
     */
    private float chartAxisCorrection = 200;

    /**
     * First and last x positions of the bars for the current scope, set by setChartValues.
     */
    private int startIndex = 0;

    private int endIndex;

    /**
     * Daily step goal; zero or less means no goal line is drawn.
     */
    private int goal;

    public StepsChart(Context context) {
        super(context);
        init(context);
    }

    //XML constructor
    public StepsChart(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StepsChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        // Attaching to this layout makes the inflated view its child; the binding gives every
        // other method its bar chart and legend views.
        this.viewBarChartBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_bar_chart,
                this, true);
    }

    public void setHorizontalLegend(String horizontalLegend) {
        this.viewBarChartBinding.horizontalLegend.setText(horizontalLegend);
    }

    public void setVerticalLegend(String verticalLegend) {
        this.viewBarChartBinding.verticalLegend.setText(verticalLegend);
    }

    /*
    Properties
     */

    public void setLineChartProperties() {

        // An empty description and no zoom, scale or touch handling leave the chart for display
        // only.
        this.viewBarChartBinding.barChart.getDescription().setText("");
        this.viewBarChartBinding.barChart.setScaleEnabled(false);
        this.viewBarChartBinding.barChart.setDrawGridBackground(false);

        this.viewBarChartBinding.barChart.setPinchZoom(false);
        this.viewBarChartBinding.barChart.setDoubleTapToZoomEnabled(false);
        this.viewBarChartBinding.barChart.setTouchEnabled(false);

    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void changeScope(Scope scope, Date date) {
        // Dates are compared by reference, so a different Date object with the same time still
        // counts as a change and clears the old bars.
        if (this.date != date || this.scope != scope)
            this.barData.clearValues();
        // A null date keeps the previous date, so MONTH can still read its month length.
        if (date != null && this.date != date)
            this.date = date;
        if (this.scope != scope)
            this.scope = scope;
        // setChartValues runs before the axis setup because both axis methods read the index range
        // and correction it sets.
        viewBarChartBinding.barChart.clear();
        setChartValues();
        setChartXAxisValues();
        setChartYAxisValues();
    }

    private void setChartValues() {
        // Switching on a null scope throws NullPointerException, so changeScope needs a non-null
        // scope.
        switch (scope) {
            case DAY: {
                this.startIndex = 0;
                this.endIndex = 23;
                this.xAxisLabelCount = 12;
                this.chartAxisCorrection = 200;
            }
            break;
            case WEEK: {
                this.startIndex = 0;
                this.endIndex = 6;
                this.xAxisLabelCount = 7;
                this.chartAxisCorrection = 1000;
            }
            break;
            case MONTH: {
                this.startIndex = 1;
                Calendar calendar = Calendar.getInstance();
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.setTime(date);
                // For a 30-day month endIndex is 30, bars sit at x 1 to 30, and xAxisLabelCount
                // becomes 15.
                this.endIndex = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                this.xAxisLabelCount = this.endIndex / 2;
                this.chartAxisCorrection = 1000;
            }
            break;
        }

    }

    private void setChartXAxisValues() {

        final XAxis xAxis = this.viewBarChartBinding.barChart.getXAxis();
        // Plain integer labels, replaced in each of the three scope cases below.
        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        };
        ;

        switch (scope) {
            case DAY: {
                xAxisFormatter = new DayAxisValueFormatter();
            }
            break;

            case WEEK: {
                xAxisFormatter = new WeekAxisValueFormatter();
            }
            break;

            case MONTH: {
                xAxisFormatter = new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The label depends on both the month length and the x position.
                        return DateUtil.getMonthAxisLabelValue(endIndex, value);
                    }
                };

            }
            break;
        }

        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(Color.WHITE);

        xAxis.setTextSize(8);
        xAxis.setAxisMinimum(this.startIndex - chartPadding);
        xAxis.setAxisMaximum(this.endIndex + chartPadding);

        // DAY asks for 12 labels over 24 hours and WEEK for 7 without forcing them; MONTH asks for
        // one label per day, for example 31.
        if (EnumConstants.Scope.MONTH != scope) {
            xAxis.setLabelCount(this.xAxisLabelCount, false);

        } else
            xAxis.setLabelCount(this.endIndex);

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

    }

    private void setChartYAxisValues() {
        IAxisValueFormatter yAxisFormatter = new ThousandsYAxisValueFormatter();

        final YAxis yAxis = this.viewBarChartBinding.barChart.getAxisLeft();
        yAxis.setTextColor(Color.WHITE);
        yAxis.setAxisMaximum(chartAxisLimit);
        yAxis.setAxisMinimum(0.5f);
        yAxis.setLabelCount(yAxisLabelCount, false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setAxisLineColor(Color.WHITE);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setTextSize(8);
        yAxis.setGridColor(Color.WHITE);
        yAxis.setValueFormatter(yAxisFormatter);

        // The goal line appears only for WEEK and MONTH with a positive goal; clearing limit lines
        // first keeps repeated calls from stacking lines.
        if (EnumConstants.Scope.DAY != scope && this.goal > 0) {
            yAxis.removeAllLimitLines();
            LimitLine goal_limit = new LimitLine(goal);
            goal_limit.setLineWidth(1f);
            goal_limit.enableDashedLine(10, 10, 0);
            goal_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.colorLogoGreen));
            goal_limit.setLabel((int) (goal_limit.getLimit()) + " Goal");
            goal_limit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            goal_limit.setTextSize(10f);
            goal_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLogoGreen));
            yAxis.addLimitLine(goal_limit);
            // A goal of 8000 gives a limit of 9000. setAxisMaximum above has already run with the
            // previous limit, and insertData applies this new one.
            chartAxisLimit = (goal_limit.getLimit() + 1000f);
        } else {
            chartAxisLimit = 1000f;
            yAxis.removeAllLimitLines();
        }

        YAxis rightAxis = this.viewBarChartBinding.barChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        // Only the left axis is shown, and bars are tied to it.
        rightAxis.setEnabled(false);

    }

    public boolean isValid(Scope scope,Date date){
        // Both values are compared by reference, matching how changeScope detects a change.
        return scope == this.scope && date == this.date;
    }


    /*
    Data
     */

    public void insertData(List<Steps> stepsList) {
        // barData is reused across calls, so the previous entries are dropped before new ones are
        // added.
        this.barData.clearValues();
        if (stepsList != null && stepsList.size() > 0) {
            this.barData.setHighlightEnabled(false);
            this.barData.setDrawValues(false);

            ArrayList<BarEntry> values = new ArrayList<>();

            int max = 0;

            boolean isNoData = false;

            if (Scope.DAY == scope) {
                this.barData.setBarWidth(0.5f);
                // Only the first record is read; each of its items becomes one bar at x = slot.
                Steps steps = stepsList.get(0);
                if (steps != null) {
                    // A zero total makes the chart show no data even though entries are still
                    // built.
                    isNoData = steps.getTotalStepCount() == 0;
                    List<StepsData> stepsDataList = steps.getItems();
                    for (StepsData stepsData : stepsDataList) {
                        if (stepsData.getStepCount() > max)
                            max = stepsData.getStepCount();
                        values.add(new BarEntry(stepsData.getSlot(), stepsData.getStepCount()));
                    }

                }

            } else if (Scope.WEEK == scope) {
                this.barData.setBarWidth(0.25f);
                Map<Date, Integer> getAllDates = DateUtil.getAllDatesInWeek(date);
                for (Steps steps : stepsList) {
                    // max is updated before the date lookup, so a record outside the week can
                    // still raise the axis.
                    if (steps.getTotalStepCount() > max)
                        max = steps.getTotalStepCount();
                    Trace.i(steps.getRecorded().toString());
                    // Each date in the week maps to an x index; a record whose recorded Date is
                    // not a key under Date equality is skipped.
                    if(getAllDates.get(steps.getRecorded())!=null)
                        values.add(new BarEntry(getAllDates.get(steps.getRecorded()).intValue(), (float) steps.getTotalStepCount()));
                }
            } else if (Scope.MONTH == scope) {
                this.barData.setBarWidth(0.5f);
                Map<Date, Integer> getAllDates = DateUtil.getAllDatesInMonth(date);
                for (Steps steps : stepsList) {
                    if (steps.getTotalStepCount() > max)
                        max = steps.getTotalStepCount();
                    if(getAllDates.get(steps.getRecorded())!=null)
                        values.add(new BarEntry(getAllDates.get(steps.getRecorded()).intValue(), (float) steps.getTotalStepCount()));
                }
            }

            YAxis leftAxis = this.viewBarChartBinding.barChart.getAxisLeft();
            // Example for WEEK with a goal of 10000: the limit is 11000. If max is 12000 and
            // passes the threshold get90Per returns, the axis maximum becomes 12000 + 1000 =
            // 13000.
            if(max> IntUtil.get90Per(this.chartAxisLimit))
                leftAxis.setAxisMaximum(max + this.chartAxisCorrection);
            else{

                leftAxis.setAxisMaximum(this.chartAxisLimit);

            }

            BarDataSet barDataSet = new BarDataSet(values, "Bar DataSet");
            barDataSet.setHighlightEnabled(false);
            barDataSet.setDrawValues(false);
            barDataSet.setHighLightColor(ContextCompat.getColor(getContext(), R.color.colorLogoYellow));
            barDataSet.setColor(ContextCompat.getColor(getContext(), R.color.colorLogoYellow));
            barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            barData.addDataSet(barDataSet);
            this.viewBarChartBinding.barChart.invalidate();

            // The data set is built even when there is no data, but passing null lets the chart
            // show its empty state.
            this.viewBarChartBinding.barChart.setData(isNoData ? null : this.barData);

            this.viewBarChartBinding.barChart.getLegend().setEnabled(false);

        } else {
            this.viewBarChartBinding.barChart.invalidate();
            // A null or empty list clears the chart the same way.
            this.viewBarChartBinding.barChart.setData(null);
            this.viewBarChartBinding.barChart.getLegend().setEnabled(false);

        }


    }
}
