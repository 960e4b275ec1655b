/*
 * Plots heart-rate readings for a selected day, week or month as one line chart, reusing the same
 * line-chart layout with horizontal and vertical legends. changeScope records the scope and anchor
 * date, clears stale data when either changes, and reinstalls the axis settings. Those settings
 * include an x-axis formatter that looks up labels in the shared index-to-label map. insertData
 * walks the HeartRate records according to the stored scope, turning every positive reading into
 * consecutive x indices and a time label, prefixed by a weekday letter or a day of month for the
 * wider scopes. isValid reports whether a scope and date match those last stored. Calls are
 * expected in the order setLineChartProperties, changeScope, then insertData.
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
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.dortetec.fit.R;
import com.dortetec.fit.charts.ThousandsYAxisValueFormatter;
import com.dortetec.fit.constants.EnumConstants.Scope;
import com.dortetec.fit.databinding.ViewLineChartBinding;
import com.dortetec.fit.db.room.entity.HeartRate;
import com.dortetec.fit.db.room.entity.HeartRateData;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.IntUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HRChart extends LinearLayout {

    /**
     * Binding for view_line_chart, created in init before any public method can use it.
     */
    private ViewLineChartBinding viewLineChartBinding;
    /**
     * Last values stored by changeScope; insertData branches on the scope, and week and month
     * scopes use the date to look up each record's weekday or day of month.
     */
    private Scope scope;
    private Date date;
    /**
     * Reused across calls; insertData and changeScope clear its data sets so a redraw replaces the
     * line instead of stacking a second one.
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
     * Maps each plotted x index to its label; insertData writes it and the x-axis formatter
     * installed by changeScope reads it.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, String> values = new HashMap<>();

    public HRChart(Context context) {
        super(context);
        init(context);
    }

    public HRChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HRChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    private void init(Context context) {
        viewLineChartBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_line_chart, this, true);
    }

    public void setHorizontalLegend(String legend) {
        viewLineChartBinding.horizontalLegend.setText(legend);
    }

    public void setVerticalLegend(String legend) {
        viewLineChartBinding.verticalLegend.setText(legend);
    }

    /**
     * Sets only touch and zoom behaviour; clearing the chart and setting up the axes happen in
     * changeScope instead.
     */
    public void setLineChartProperties() {
        viewLineChartBinding.lineChart.getDescription().setText("");
        viewLineChartBinding.lineChart.setScaleEnabled(true);
        viewLineChartBinding.lineChart.setTouchEnabled(true);
        viewLineChartBinding.lineChart.setDragEnabled(true);
        viewLineChartBinding.lineChart.setDrawGridBackground(false);
        viewLineChartBinding.lineChart.setPinchZoom(false);
        viewLineChartBinding.lineChart.setDoubleTapToZoomEnabled(false);
    }

    public void changeScope(Scope s, Date d) {

        // Dates compare by reference, so a new Date object holding the same time still counts as a
        // change and clears the data.
        if (date != d || scope != s) {
            lineData.clearValues();
            values.clear();
        }

        // A null date leaves any previously stored date in place, so week and month lookups keep
        // their anchor.
        if (d != null && date != d) {
            date = d;
        }

        if (scope != s) {
            scope = s;
        }

        // The chart is cleared and the axes reinstalled on every call, even when neither scope nor
        // date changed.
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
                     // Indexes with no stored label, including week or month points whose lookup
                     // gave no label, show as blank.
                     formatterValue = values.get((int) value);
                     if (formatterValue == null) {
                        formatterValue = "";
                     }
                }
                return formatterValue;
            }
        });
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
        yAxis.setAxisMaximum(chartAxisMax);
        yAxis.setAxisMinimum(chartAxisMin);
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
        rightAxis.setEnabled(false);
    }

    /**
     * Uses reference equality like changeScope, so callers must pass the same Date object they
     * gave there for this to return true.
     */
    public boolean isValid (Scope s, Date d) {
        return s == scope && d == date;
    }

    /**
     * The scope must already be set by changeScope; when it matches none of the three branches, no
     * entries are built and the chart is emptied. Readings from all records share one running x
     * index.
     */
    public void insertData(List<HeartRate> generalInfos) {
        lineData.clearValues();
        values.clear();
        if (generalInfos != null && generalInfos.size() > 0) {
            lineData.setHighlightEnabled(false);
            lineData.setDrawValues(false);
            int axisMax = 0;
            int axisMin = 0;
            List<Entry> entries = new ArrayList<>();
            int i = 0;
            if (Scope.DAY == scope) {
                // Day scope plots only the first record; any further records in the list are
                // ignored.
                HeartRate generalInfo = generalInfos.get(0);
                if (generalInfo != null) {
                    List<HeartRateData> items = generalInfo.getItems();
                    // Sorts in place by the item type's own ordering, reordering the record's own
                    // list as a side effect.
                    Collections.sort(items);
                    for (HeartRateData chartData : items) {
                        // Non-positive readings are skipped, so they take no x index; e.g.
                        // readings 80, 0, 72, 95 plot at x 0, 1, 2 and leave axisMax 95 and
                        // axisMin 72.
                        if (chartData.getHr() > 0) {
                            if (chartData.getHr() > axisMax) {
                                axisMax = chartData.getHr();
                                // The first positive reading also seeds the minimum, since a
                                // minimum left at zero could never be undercut by a positive
                                // value.
                                if (axisMin == 0) {
                                    axisMin = axisMax;
                                }
                            } else if (chartData.getHr() < axisMin && chartData.getHr() > 0) {
                                axisMin = chartData.getHr();
                            }

                            entries.add(new Entry(i, chartData.getHr()));
                            values.put(i, String.format(Locale.getDefault(), ". %s", DateUtil.convertForGraphLabel(chartData.getCalculatedMinInDay())));
                            i++;
                        }
                    }
                    XAxis xAxis = viewLineChartBinding.lineChart.getXAxis();
                    // Caps the axis at ten labels; fewer points get one label each.
                    xAxis.setLabelCount(i >= 10 ? 10 : i, false);
                }

            } else if (Scope.WEEK == scope) {
                // Indexed by the number the week map gives for each recorded date; a point whose
                // number is 7 or more is still plotted but stores no label.
                String[] weekDays = {"S", "M ", "T", "W", "T", "F", "S"};
                // Built once from the anchor date; a record's recorded Date is looked up by
                // equals, so it must match a key to the millisecond.
                Map<Date, Integer> allDatesInWeek = DateUtil.getAllDatesInWeek(date);
                for (HeartRate generalInfo : generalInfos) {
                    if (generalInfo != null) {
                        List<HeartRateData> items = generalInfo.getItems();
                        Collections.sort(items);
                        for (HeartRateData chartData : items) {
                            if (chartData.getHr() > 0) {
                                if (chartData.getHr() > axisMax) {
                                    axisMax = chartData.getHr();
                                    if (axisMin == 0) {
                                        axisMin = axisMax;
                                    }
                                } else if (chartData.getHr() < axisMin && chartData.getHr() > 0) {
                                    axisMin = chartData.getHr();
                                }

                                // Records are taken in list order and never sorted against each
                                // other, so x order across days follows the order of generalInfos.
                                entries.add(new BarEntry(i, chartData.getHr()));
                                int weekDay = allDatesInWeek.get(generalInfo.getRecorded());
                                if (weekDays.length > weekDay) {
                                    values.put(i, String.format(Locale.getDefault(), ". %s%s", weekDays[weekDay], DateUtil.convertForGraphLabel(chartData.getCalculatedMinInDay())));
                                }

                                i++;
                            }
                        }
                        // Reset after each record; only the last setting, based on the final
                        // count, stays in effect.
                        XAxis xAxis = viewLineChartBinding.lineChart.getXAxis();
                        xAxis.setLabelCount(i >= 10 ? 10 : i, false);
                    }
                }
            } else if (Scope.MONTH == scope) {
                // Built once from the anchor date and looked up with each record's recorded Date.
                Map<Date, Integer> allDatesInMonth = DateUtil.getAllDatesInMonth(date);
                for (HeartRate generalInfo : generalInfos) {
                    if (generalInfo != null) {
                        List<HeartRateData> items = generalInfo.getItems();
                        Collections.sort(items);
                        for (HeartRateData chartData : items) {
                            if (chartData.getHr() > 0) {
                                if (chartData.getHr() > axisMax) {
                                    axisMax = chartData.getHr();
                                    if (axisMin == 0) {
                                        axisMin = axisMax;
                                    }
                                } else if (chartData.getHr() < axisMin && chartData.getHr() > 0) {
                                    axisMin = chartData.getHr();
                                }
                                entries.add(new BarEntry(i, chartData.getHr()));

                                Integer dayOfMonth = allDatesInMonth.get(generalInfo.getRecorded());
                                // A label is stored only when the day of month is present and
                                // positive; otherwise the point is blank on the axis.
                                if (dayOfMonth != null && dayOfMonth > 0) {
                                    values.put(i, String.format(Locale.getDefault(), ". %d%s", dayOfMonth, DateUtil.convertForGraphLabel(chartData.getCalculatedMinInDay())));
                                }
                                i++;
                            }
                        }
                        XAxis xAxis = viewLineChartBinding.lineChart.getXAxis();
                        xAxis.setLabelCount(i >= 10 ? 10 : i, false);
                    }
                }
            }

            // The range logic is shared by all scopes and runs even when no reading was positive.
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

            // A data set is added only when at least one positive reading was found.
            if (entries.size() > 0) {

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
            viewLineChartBinding.lineChart.invalidate();
            viewLineChartBinding.lineChart.setData(null);
            viewLineChartBinding.lineChart.getLegend().setEnabled(false);
            viewLineChartBinding.lineChart.fitScreen();
        }
    }
}
