/*
 * Draws sleep data as an MPAndroidChart bar chart inside an inflated data-bound layout. It has two
 * forms: one night split into 5-minute slots coloured by sleep status (DAY), or total sleep
 * minutes per day across a week or month. A caller first calls changeScope, which stores the scope
 * and the date or idx, resets the shared axis fields (index range, label count, y-axis limit and
 * headroom) and configures both axes. Only then should the caller use the insertData overload that
 * matches the scope. setGoal must come before changeScope for the dashed goal line to appear,
 * because that line is only added while the y axis is being configured.
 */
package com.dortetec.fit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.dortetec.fit.R;
import com.dortetec.fit.charts.TimeAxisValueFormatter;
import com.dortetec.fit.charts.WeekAxisValueFormatter;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.databinding.ViewBarChartBinding;
import com.dortetec.fit.db.room.entity.Sleep;
import com.dortetec.fit.db.room.entity.SleepData;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.IntUtil;
import com.dortetec.fit.util.Trace;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SleepChart extends LinearLayout {
    /**
     * Half a bar of space added before the first and after the last x position in WEEK and MONTH,
     * so a week spans -0.5 to 6.5.
     */
    private final float chartPadding = 0.5f;
    private final static int yAxisLabelCount = 7;
    /**
     * Y-axis maximum in chart units. setChartValues sets it per scope (3 for DAY, 500 for WEEK and
     * MONTH), and setChartYAxisValues may raise it to fit the goal line. The value stays in effect
     * until the next changeScope.
     */
    private float chartAxisLimit = 3;
    /**
     * Headroom added above the largest daily total when that total pushes past the limit in
     * insertData(List).
     */
    private float chartAxisCorrection = 60;
    private BarData barData;
    private EnumConstants.Scope scope;
    private ViewBarChartBinding viewBarChartBinding;
    /**
     * Key used only by the idx overloads of changeScope and isValid; the date overloads never
     * touch it.
     */
    private long idx;
    private Date date;
    /**
     * Used for the WEEK label count only; MONTH passes endIndex to the axis instead.
     */
    private int xAxisLabelCount;
    /**
     * startIndex and endIndex are the first and last x positions: 0..6 for WEEK and
     * 1..days-in-month for MONTH. DAY leaves them unchanged and does not read them.
     */
    private int startIndex = 0;
    private int endIndex;

    /**
     * Time labels for the DAY chart, keyed by 5-minute slot index; insertData(Sleep) fills them
     * and the DAY x-axis formatter reads them.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, String> values = new HashMap<>();

    /**
     * Goal value drawn as a dashed limit line on the y axis in WEEK and MONTH; zero or a negative
     * value hides the line.
     */
    private int goal;

    public SleepChart(Context context) {
        super(context);
        // Every constructor creates the single BarData before init, and the insertData overloads
        // clear and refill that same object.
        barData = new BarData();
        init(context);
    }

    public SleepChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barData = new BarData();
        init(context);
    }

    public SleepChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        barData = new BarData();
        init(context);
    }

    private void init(Context context) {
        // Inflates view_bar_chart and attaches it to this layout; the binding gives access to the
        // chart and both legend text views.
        viewBarChartBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_bar_chart, this, true);

    }

    public void setHorizontalLegend(String string) {
        viewBarChartBinding.horizontalLegend.setText(string);
    }

    public void setVerticalLegend(String string) {
        viewBarChartBinding.verticalLegend.setText(string);
    }

    /**
     * Turns off the description text and every touch, zoom and scale gesture, leaving the chart
     * display-only.
     */
    public void setLineChartProperties() {

        viewBarChartBinding.barChart.getDescription().setText("");
        viewBarChartBinding.barChart.setScaleEnabled(false);
        viewBarChartBinding.barChart.setDrawGridBackground(false);
        viewBarChartBinding.barChart.setPinchZoom(false);
        viewBarChartBinding.barChart.setDoubleTapToZoomEnabled(false);
        viewBarChartBinding.barChart.setTouchEnabled(false);
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    /**
     * Data is cleared when either the scope or idx changes. The chart is cleared and the axes
     * reconfigured only when the scope itself changes, so a new idx under the same scope keeps the
     * current axes.
     */
    public void changeScope(EnumConstants.Scope scope, long idx) {
        if (this.idx != idx || this.scope != scope) {
            barData.clearValues();
        }
        if (this.idx != idx) {
            this.idx = idx;
        }
        if (this.scope != scope) {
            this.scope = scope;
            viewBarChartBinding.barChart.clear();
            setChartValues();
            setChartXAxisValues();
            setChartYAxisValues();

        }
    }

    /**
     * Unlike the idx overload, this always clears the chart and reconfigures the axes, even when
     * nothing changed. The date is compared by reference, so a new Date object for the same moment
     * still clears the data and the labels.
     */
    public void changeScope(EnumConstants.Scope scope, Date date) {
        if (this.date != date || this.scope != scope) {
            barData.clearValues();
            values.clear();
        }
        // A null date leaves the previous date in place, so WEEK and MONTH keep using the last
        // date given.
        if (date != null && this.date != date) {
            this.date = date;

        }
        if (this.scope != scope) {
            this.scope = scope;
        }
        viewBarChartBinding.barChart.clear();
        setChartValues();
        setChartXAxisValues();
        setChartYAxisValues();
    }

    /**
     * Sets the scope-dependent axis fields; the two axis setup methods called after it read these
     * values, so it must run first.
     */
    private void setChartValues() {
        switch (scope) {
            case DAY:
                // DAY shows no y-axis labels, so the vertical legend holds only a blank resource
                // string.
                setVerticalLegend(getContext().getString(R.string.space));
                chartAxisLimit = 3;
                chartAxisCorrection = 3;
                break;
            case WEEK:
                setVerticalLegend(getContext().getString(R.string.hours_of_sleep));
                startIndex = 0;
                endIndex = 6;
                xAxisLabelCount = 7;
                chartAxisLimit = 500;
                chartAxisCorrection = 60;
                break;
            case MONTH:
                setVerticalLegend(getContext().getString(R.string.hours_of_sleep));
                startIndex = 1;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // For example, a date in a 30-day month gives endIndex 30, so bars run from x 1 to
                // 30.
                endIndex = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                Trace.i(date.toString());
                Trace.i(String.valueOf(endIndex));
                xAxisLabelCount = endIndex / 2;
                chartAxisLimit = 500;
                chartAxisCorrection = 60;
                break;
        }
    }

    private void setChartXAxisValues() {
        XAxis xAxis = viewBarChartBinding.barChart.getXAxis();
        // The default formatter prints the x value as a whole number; each listed scope replaces
        // it.
        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        };

        switch (scope) {
            case DAY:
                xAxisFormatter = new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        // The axis value is rounded up to a multiple of 5 before the lookup, so a
                        // label at x 7 shows the time stored for slot 10. Slots with no entry
                        // print an empty string.
                        int index = roundUp((int) value);
                        String formatterValue = values.get(index);
                        if (formatterValue == null) {
                            formatterValue = "";
                        }
                        return formatterValue;
                    }
                };
                break;
            case WEEK:
                xAxisFormatter = new WeekAxisValueFormatter();
                break;
            case MONTH:
                xAxisFormatter = new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return DateUtil.getMonthAxisLabelValue(endIndex, value);
                    }
                };
                break;
        }
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(8f);
        // WEEK and MONTH fix the x range to startIndex..endIndex plus padding. DAY leaves the
        // range to insertData(Sleep), which sets it from the number of slots.
        if (scope != EnumConstants.Scope.DAY) {
            xAxis.setAxisMinimum(startIndex - chartPadding);
            xAxis.setAxisMaximum(endIndex + chartPadding);
            if (EnumConstants.Scope.MONTH != scope) {
                xAxis.setLabelCount(xAxisLabelCount, false);

            } else {
                xAxis.setLabelCount(endIndex);
            }
            xAxis.setLabelRotationAngle(0f);
            xAxis.setDrawLabels(true);
        } else {
            // DAY time labels are drawn rotated by -90 degrees.
            xAxis.setLabelRotationAngle(-90f);
            xAxis.setDrawLabels(true);

        }

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    }

    private void setChartYAxisValues() {
        YAxis yAxis = viewBarChartBinding.barChart.getAxisLeft();
        IAxisValueFormatter yAxisFormatter = new TimeAxisValueFormatter();
        yAxis.setValueFormatter(yAxisFormatter);
        // DAY bars encode only status through their height, so the y labels are hidden for that
        // scope.
        yAxis.setDrawLabels(scope != EnumConstants.Scope.DAY);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setAxisMaximum(chartAxisLimit);
        // DAY bars of height 2 to 2.6 fall between this minimum of 0.5 and the DAY limit of 3.
        yAxis.setAxisMinimum(0.5f);
        yAxis.setLabelCount(yAxisLabelCount, false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);

        yAxis.setAxisLineColor(Color.WHITE);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setTextSize(8f);
        yAxis.setGridColor(Color.WHITE);

        // The goal line is added only for WEEK and MONTH with a positive goal. Any earlier limit
        // line is removed first, so repeated calls do not stack lines.
        if (EnumConstants.Scope.DAY != scope && goal > 0) {
            LimitLine goal_limit = new LimitLine(goal);
            goal_limit.setLineWidth(1f);
            goal_limit.enableDashedLine(10f, 10f, 0);
            goal_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.colorLogoGreen));
            String hourValue = DateUtil.convertForGraphLabel((int) goal_limit.getLimit());
            goal_limit.setLabel(String.format(Locale.getDefault(), "%shr Goal", hourValue));
            goal_limit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            goal_limit.setTextSize(10f);
            goal_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLogoGreen));
            yAxis.removeAllLimitLines();
            yAxis.addLimitLine(goal_limit);
            // When IntUtil.get90Per of the current limit is under the goal, the limit is raised to
            // the goal plus 60, so a goal of 540 gives 600. The raised value is kept in
            // chartAxisLimit, so insertData(List) later compares totals against it.
            if (IntUtil.get90Per(chartAxisLimit) < goal_limit.getLimit()) {
                chartAxisLimit = goal_limit.getLimit() + 60f;
            }
            yAxis.setAxisMaximum(chartAxisLimit);
        } else {
            yAxis.removeAllLimitLines();
        }

        // Only the left axis is shown; every data set in this class is bound to it.
        YAxis axisRight = viewBarChartBinding.barChart.getAxisRight();
        axisRight.setDrawGridLines(false);
        axisRight.setDrawAxisLine(false);
        axisRight.setEnabled(false);

    }

    /**
     * Matches only when both the scope and idx equal the ones last passed to changeScope.
     */
    public boolean isValid(EnumConstants.Scope scope, long idx) {
        return scope == this.scope && idx == this.idx;
    }

    /**
     * The date is compared by reference, so a different Date object holding the same time does not
     * match.
     */
    public boolean isValid(EnumConstants.Scope scope, Date date) {
        return scope == this.scope && date == this.date;
    }

    /**
     * Earlier data and labels are cleared first, so a null record leaves an empty chart with no
     * legend.
     */
    public void insertData(Sleep sleep) {
        barData.clearValues();
        values.clear();

        if (sleep != null) {
            barData.setHighlightEnabled(false);
            barData.setDrawValues(false);

            ArrayList<BarEntry> sleep0 = new ArrayList<>();
            ArrayList<BarEntry> sleep1 = new ArrayList<>();
            ArrayList<BarEntry> sleep2 = new ArrayList<>();
            barData.setBarWidth(1f);

            //map sleep status by its start minute, rounded up to a 5-minute slot
            HashMap<Integer, Integer> processedData = new HashMap<>();
            int i = 0;
            // i is the running start minute of each item, the sum of the earlier offsets. Offsets
            // 3 and 7 put the second and third items at minutes 3 and 10, stored under slots 5 and
            // 10. Items that round to the same slot overwrite each other, and the last one wins.
            for (SleepData sleepData : sleep.getItems()) {
                processedData.put(roundUp(i), sleepData.getSleepStatus());
                i += sleepData.getOffset();
            }

            // The start time is the recorded day at the sleep end time minus the total sleep
            // minutes. An end of 06:30 after 420 minutes gives 23:30, and Calendar rolls the date
            // back to the previous day.
            Calendar cal = Calendar.getInstance();
            cal.setFirstDayOfWeek(Calendar.SUNDAY);
            cal.setTime(DateUtil.format(sleep.getRecorded()));
            cal.set(Calendar.HOUR_OF_DAY, sleep.getSleepEndedTimeH());
            cal.set(Calendar.MINUTE, sleep.getSleepEndedTimeM());
            cal.add(Calendar.MINUTE, -sleep.getTotalSleepMinutes());

            // Walks the night in 5-minute slots up to the rounded-up total, so 423 minutes gives r
            // = 0..420, or 85 slots. A slot with no recorded change keeps the previous status,
            // which starts as 1.
            int index = 0;
            int sleepStatus = 1;
            for (int r = 0; r < roundUp(sleep.getTotalSleepMinutes()); r = r + 5) {
                if (processedData.get(r) != null)
                    sleepStatus = processedData.get(r);
                // Status picks the data set and a bar height of 2, 2.3 or 2.6. Any other status
                // draws no bar for the slot, but its time label is still stored.
                if (sleepStatus == 1)
                    sleep0.add(new BarEntry(index, 2));
                else if (sleepStatus == 2)
                    sleep1.add(new BarEntry(index, 2.3f));
                else if (sleepStatus == 3)
                    sleep2.add(new BarEntry(index, 2.6f));
                // The label is the slot's wall-clock time; cal then moves forward 5 minutes for
                // the next slot.
                values.put(index, DateUtil.convertForGraphLabel(cal));
                index++;
                cal.add(Calendar.MINUTE, 5);
            }
            XAxis xAxis = viewBarChartBinding.barChart.getXAxis();
            //setup xaxiss label count
            xAxis.setLabelCount(index < 10 ? index : 10, false);
            xAxis.setAxisMinimum(0);
            xAxis.setAxisMaximum(index+1);
            // Each status gets its own data set, so each has its own colour and named legend
            // entry.
            BarDataSet set0 = new BarDataSet(sleep0, "Awake");
            set0.setHighlightEnabled(false);
            set0.setDrawValues(false);
            set0.setHighLightColor(ContextCompat.getColor(getContext(), R.color.colorLogoVioletLight));
            set0.setColor(ContextCompat.getColor(getContext(), R.color.colorLogoVioletLight));
            set0.setAxisDependency(YAxis.AxisDependency.LEFT);

            BarDataSet set1 = new BarDataSet(sleep1, "Light Sleep");
            set1.setHighlightEnabled(false);
            set1.setDrawValues(false);
            set1.setHighLightColor(ContextCompat.getColor(getContext(), R.color.colorLogoViolet));
            set1.setColor(ContextCompat.getColor(getContext(), R.color.colorLogoViolet));
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);

            BarDataSet set2 = new BarDataSet(sleep2, "Deep Sleep");
            set2.setHighlightEnabled(false);
            set2.setDrawValues(false);
            set2.setHighLightColor(ContextCompat.getColor(getContext(), R.color.colorLogoVioletVeryLight));
            set2.setColor(ContextCompat.getColor(getContext(), R.color.colorLogoVioletVeryLight));
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);


            barData.addDataSet(set0);
            barData.addDataSet(set1);
            barData.addDataSet(set2);


            viewBarChartBinding.barChart.invalidate();
            viewBarChartBinding.barChart.setData(barData);

            // The legend is enabled here because the three sets carry status names; the multi-day
            // overload keeps it off.
            viewBarChartBinding.barChart.getLegend().setEnabled(true);
            viewBarChartBinding.barChart.getLegend().setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
            viewBarChartBinding.barChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            viewBarChartBinding.barChart.getLegend().setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);


        } else {
            viewBarChartBinding.barChart.invalidate();
            viewBarChartBinding.barChart.setData(null);
            viewBarChartBinding.barChart.getLegend().setEnabled(false);
        }

    }

    /**
     * Sums each day's sleep minutes across all records from that day. Each bar's x position comes
     * from the DateUtil map for the week or month of the current date. In DAY scope no entries are
     * built, so an empty data set is shown.
     */
    public void insertData(List<Sleep> sleepList) {
        barData.clearValues();

        if (sleepList != null && sleepList.size() > 0) {
            barData.setHighlightEnabled(false);
            barData.setDrawValues(false);

            ArrayList<BarEntry> entries = new ArrayList<>();
            // total tracks the largest daily sum, which sizes the y axis below.
            int total = 0;
            if (EnumConstants.Scope.WEEK == scope) {
                barData.setBarWidth(.25f);
                Map<Date, Integer> getAllDates = DateUtil.getAllDatesInWeek(date);
                for (Map.Entry<Date, Integer> entry : getAllDates.entrySet()) {
                    int totalSleepTime = 0;
                    for (Sleep sleep : sleepList) {
                        // Several records on one day are added together; days without records get
                        // a bar of 0.
                        if (DateUtil.isSameDay(entry.getKey(), sleep.getRecorded())) {
                            totalSleepTime += sleep.getTotalSleepMinutes();
                        }
                    }
                    if (totalSleepTime > total) {
                        total = totalSleepTime;
                    }

                    entries.add(new BarEntry(entry.getValue(), totalSleepTime));
                }
            } else if (EnumConstants.Scope.MONTH == scope) {
                barData.setBarWidth(.5f);
                Map<Date, Integer> getAllDates = DateUtil.getAllDatesInMonth(date);
                for (Map.Entry<Date, Integer> entry : getAllDates.entrySet()) {

                    int totalSleepTime = 0;
                    for (Sleep sleep : sleepList) {
                        if (DateUtil.isSameDay(entry.getKey(), sleep.getRecorded())) {
                            totalSleepTime += sleep.getTotalSleepMinutes();
                        }
                    }

                    if (totalSleepTime > total) {
                        total = totalSleepTime;
                    }
                    entries.add(new BarEntry(entry.getValue(), totalSleepTime));
                }
            }


            YAxis leftAxis = viewBarChartBinding.barChart.getAxisLeft();
            // When the largest day passes get90Per of the limit, the top becomes that total plus
            // chartAxisCorrection, so 560 minutes with a correction of 60 gives 620. Otherwise the
            // limit left by setChartValues or the goal check is kept.
            if (total > IntUtil.get90Per(chartAxisLimit)) {
                leftAxis.setAxisMaximum(total + chartAxisCorrection);
            } else {
                leftAxis.setAxisMaximum(chartAxisLimit);
            }


            BarDataSet set = new BarDataSet(entries, "Bar DataSet");
            set.setHighlightEnabled(false);
            set.setDrawValues(false);
            set.setHighLightColor(ContextCompat.getColor(getContext(), R.color.colorLogoVioletVeryLight));
            set.setColor(ContextCompat.getColor(getContext(), R.color.colorLogoVioletVeryLight));
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            barData.addDataSet(set);

            viewBarChartBinding.barChart.invalidate();
            viewBarChartBinding.barChart.setData(barData);

            viewBarChartBinding.barChart.getLegend().setEnabled(false);
        } else {
            viewBarChartBinding.barChart.invalidate();
            viewBarChartBinding.barChart.setData(null);
            viewBarChartBinding.barChart.getLegend().setEnabled(false);
        }

    }
    /**
     * Rounds up to the next multiple of 5: 0 stays 0, 1 to 5 give 5, and 6 gives 10.
     */
    private int roundUp(int n) {
        return (n + 4) / 5 * 5;
    }

}
