/*
 * Renders one workout's heart-rate samples as a single line chart inside an inflated layout that
 * also holds horizontal and vertical legend text. setLineChartProperties resets the chart and
 * configures both axes. It also installs an x-axis formatter that reads the index-to-label map.
 * insertData then fills that map and a fresh data set from the activity's positive readings,
 * widens the left axis when readings fall outside the default band, and adds a dashed average line
 * when the activity has a positive average. Both methods share the reused LineData and label map,
 * so the properties call should come first for labels to appear.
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
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.dortetec.fit.R;
import com.dortetec.fit.charts.ThousandsYAxisValueFormatter;
import com.dortetec.fit.databinding.ViewLineChartBinding;
import com.dortetec.fit.db.room.entity.Activity;
import com.dortetec.fit.db.room.entity.ActivityHeartRateData;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.IntUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ActivityHRGraph extends LinearLayout {

    /**
     * Binding for view_line_chart, created in init; every public method dereferences it, which is
     * why all three constructors call init.
     */
    private ViewLineChartBinding viewLineChartBinding;
    /**
     * Reused across insertData calls; its data sets are cleared at the start of each call so a
     * redraw replaces the line instead of stacking a second one.
     */
    private LineData lineData = new LineData();

    /**
     * Default left-axis bounds, kept when readings stay inside the thresholds insertData derives
     * from them.
     */
    private float chartAxisMax = 140;
    private float chartAxisMin = 60;

    private static final int yAxisLabelCount = 7;
    /**
     * Padding added above the highest reading or taken below the lowest when the axis has to
     * widen.
     */
    private static final float chartAxisCorrection = 20;

    /**
     * Maps each plotted x index to its time label; insertData writes it and the x-axis formatter
     * reads it, so both must see the same instance.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, String> values = new HashMap<>();

    public ActivityHRGraph(Context context) {
        super(context);
        init(context);
    }

    public ActivityHRGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActivityHRGraph(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    /**
     * Inflates the shared line-chart layout and attaches it to this view, which makes the chart
     * and the two legend text views children of this layout.
     */
    private void init(Context context) {
        viewLineChartBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_line_chart, this, true);
    }

    public void setHorizontalLegend(String legend) {
        viewLineChartBinding.horizontalLegend.setText(legend);
    }

    public void setVerticalLegend(String legend) {
        viewLineChartBinding.verticalLegend.setText(legend);
    }

    public void setLineChartProperties() {
        viewLineChartBinding.lineChart.getDescription().setText("");
        viewLineChartBinding.lineChart.setScaleEnabled(true);
        viewLineChartBinding.lineChart.setTouchEnabled(true);
        viewLineChartBinding.lineChart.setDragEnabled(true);
        viewLineChartBinding.lineChart.setDrawGridBackground(false);
        viewLineChartBinding.lineChart.setPinchZoom(false);
        viewLineChartBinding.lineChart.setDoubleTapToZoomEnabled(false);
        // Drops any data already on the chart before the axes are reconfigured; new data only
        // arrives through insertData.
        viewLineChartBinding.lineChart.clear();
        setChartXAxisValues();
        setChartYAxisValues();
    }

    private void setChartXAxisValues() {
        XAxis xAxis = viewLineChartBinding.lineChart.getXAxis();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                String formatterValue = "";

                // A fractional x such as 3.5 gets an empty label instead of the label for index 3
                // that the int cast would otherwise give.
                if ((value % 1) > 0) {
                    formatterValue = "";
                } else {
                    // Indexes with no stored label, including any requested after values was
                    // cleared, show as blank.
                    formatterValue = values.get((int) value);
                    if (formatterValue == null) {
                        formatterValue = "";
                    }
                }
                return formatterValue;
            }
        });
        // Labels run vertically, and granularity 1 keeps zoomed-in labels on whole indices so two
        // never share one point.
        xAxis.setLabelRotationAngle(-90f);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(8);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    }

    private void setChartYAxisValues() {
        IAxisValueFormatter yAxisFormatter = new ThousandsYAxisValueFormatter();
        YAxis yAxis = viewLineChartBinding.lineChart.getAxisLeft();
        yAxis.setTextColor(Color.WHITE);
        // Starting range only; insertData overwrites both bounds whenever the activity has items.
        yAxis.setAxisMaximum(chartAxisMax);
        yAxis.setAxisMinimum(chartAxisMin);
        // Seven labels, not forced, so the chart may choose round values near the bounds.
        yAxis.setLabelCount(yAxisLabelCount, false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setTextSize(8);
        yAxis.setGridColor(Color.WHITE);
        yAxis.setValueFormatter(yAxisFormatter);

        YAxis rightAxis = viewLineChartBinding.lineChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        // Only the left axis is shown, and the data set binds to it explicitly.
        rightAxis.setEnabled(false);
    }

    /**
     * Rebuilds the whole chart from the activity's heart-rate items; x is a running index over the
     * plotted readings, not a time value.
     */
    public void insertData(Activity activity) {
        lineData.clearValues();
        values.clear();
        if (activity.getItems() != null && activity.getItems().size() > 0) {
            lineData.setHighlightEnabled(false);
            lineData.setDrawValues(false);
            int axisMax = 0;
            int axisMin = 0;
            List<Entry> entries = new ArrayList<>();
            int i = 0;
            // Sorts in place by the item type's own ordering, so the list held by the activity is
            // reordered as a side effect.
            Collections.sort(activity.getItems());
            for (ActivityHeartRateData hr : activity.getItems()) {
                // Non-positive readings are skipped entirely, so they neither affect the range nor
                // take an x index; e.g. readings 80, 0, 72, 95 plot at x 0, 1, 2 and leave axisMax
                // 95 and axisMin 72.
                if (hr.getValue() > 0) {
                    if (hr.getValue() > axisMax) {
                        axisMax = hr.getValue();
                        // The first positive reading also seeds the minimum, since a minimum left
                        // at zero could never be undercut by a positive value.
                        if (axisMin == 0) {
                            axisMin = axisMax;
                        }
                    } else if (hr.getValue() < axisMin && hr.getValue() > 0) {
                        axisMin = hr.getValue();
                    }

                    entries.add(new Entry(i, hr.getValue()));
                    // The label for index i is the reading's time converted for the graph, read
                    // back later by the x-axis formatter.
                    values.put(i, String.format(Locale.getDefault(), ". %s", DateUtil.convertForGraphLabel(hr.getTime())));
                    i++;
                }
            }
            XAxis xAxis = viewLineChartBinding.lineChart.getXAxis();
            // Caps the axis at ten labels; fewer points get one label each.
            xAxis.setLabelCount(i >= 10 ? 10 : i, false);

            YAxis yAxis = viewLineChartBinding.lineChart.getAxisLeft();

            // The top widens only when the peak passes a threshold derived from the default
            // maximum; e.g. a peak of 150 past it gives a top of 170.
            if (axisMax > IntUtil.get90Per(chartAxisMax)) {
                yAxis.setAxisMaximum(axisMax + chartAxisCorrection);
            } else {
                yAxis.setAxisMaximum(chartAxisMax);
            }
            if (axisMin < IntUtil.get110Per(chartAxisMin)) {
                // The lower bound is padded by 20 and clamped at zero, so a minimum of 15 gives 0
                // rather than -5.
                yAxis.setAxisMinimum(axisMin - chartAxisCorrection < 0 ? 0 : axisMin - chartAxisCorrection);
            } else {
                yAxis.setAxisMinimum(chartAxisMin);
            }

            if (entries.size() > 0) {
                yAxis = viewLineChartBinding.lineChart.getAxisLeft();
                // Old limit lines are removed first so repeated calls show at most one average
                // line.
                yAxis.removeAllLimitLines();
                // The average line is drawn only for a positive average, and its label uses the
                // limit cast to int, so any fraction is truncated.
                if (activity.getAvgHrValue() > 0) {
                    LimitLine goal_limit = new LimitLine(activity.getAvgHrValue());
                    goal_limit.setLineWidth(1f);
                    goal_limit.enableDashedLine(10f, 10f, 0f);
                    goal_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.colorLogoGreen));
                    goal_limit.setLabel(((int) goal_limit.getLimit()) + " Avg HR");
                    goal_limit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
                    goal_limit.setTextSize(10f);
                    goal_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLogoGreen));
                    yAxis.addLimitLine(goal_limit);
                }

                // The data set label is never shown because the legend is turned off below.
                LineDataSet dataSet = new LineDataSet(entries, "Bar DataSet");
                dataSet.setHighlightEnabled(false);
                dataSet.setDrawValues(false);
                dataSet.setHighLightColor(ContextCompat.getColor(getContext(), R.color.colorLogoRed));
                dataSet.setColor(ContextCompat.getColor(getContext(), R.color.colorLogoRed));
                dataSet.setDrawCircles(false);
                dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                lineData.addDataSet(dataSet);

                viewLineChartBinding.lineChart.invalidate();
                viewLineChartBinding.lineChart.setData(lineData);
                viewLineChartBinding.lineChart.getLegend().setEnabled(false);
                viewLineChartBinding.lineChart.fitScreen();
            } else {
                viewLineChartBinding.lineChart.invalidate();
                viewLineChartBinding.lineChart.setData(null);
                viewLineChartBinding.lineChart.getLegend().setEnabled(false);
                viewLineChartBinding.lineChart.fitScreen();
            }
        } else {
            // No items at all, so the chart is emptied the same way.
            viewLineChartBinding.lineChart.invalidate();
            viewLineChartBinding.lineChart.setData(null);
            viewLineChartBinding.lineChart.getLegend().setEnabled(false);
            viewLineChartBinding.lineChart.fitScreen();
        }
    }
}
