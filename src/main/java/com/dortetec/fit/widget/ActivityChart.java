/*
 * Draws a bar chart of calories summed per activity type, with one bar for each of eight fixed
 * categories, inside a view inflated from a data-binding layout. changeScope stores the scope and
 * date, clears the chart and rebuilds both axes. While doing so it sets the axis limit and the
 * headroom that insertData later reads when it sums the activities and sizes the Y axis. So the
 * goal must be set before changeScope, and changeScope must run before insertData for a new scope
 * to take effect. The bar data object is kept across calls and emptied at the start of every
 * insert.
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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.dortetec.fit.R;
import com.dortetec.fit.charts.ThousandsYAxisValueFormatter;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.databinding.ViewBarChartBinding;
import com.dortetec.fit.db.room.entity.Activity;
import com.dortetec.fit.util.IntUtil;
import com.solmeza.multi.config.Constants;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivityChart extends LinearLayout {
    /**
     * startIndex and endIndex bound the bar positions 0 to 7, which match the category indexes and
     * the x values used in insertData.
     */
    private static final int startIndex = 0;
    private static final int endIndex = 7;
    private static final int xAxisLabelCount = 8;
    private static final int yAxisLabelCount = 7;

    private Date date;
    private EnumConstants.Scope scope;
    private int goal;
    private OnChartValueSelectedListener listener;
    private ViewBarChartBinding viewBarChartBinding;
    /**
     * The order matters: the X formatter picks a label by its index here, so index 2 must stay
     * Bike to match the cycling bar.
     */
    private final String[] categories = {"Walk", "Run", "Bike", "Hike", "Workout", "Treadmill", "Basketball", "Badminton ."};
    /**
     * Reused for every insert; clearValues empties it before a new set is added.
     */
    private BarData barData = new BarData();
    /**
     * Half a bar slot of margin on each side of the X axis, so the axis runs from -0.5 to 7.5; it
     * also raises the Y axis minimum to 0.5.
     */
    private final float chartPadding = .5f;
    /**
     * Holds the Y axis top: 100 at first, then 40 or the goal plus 10 once setChartYAxisValues has
     * run.
     */
    private float chartAxisLimit = 100;
    /**
     * Headroom added above the tallest bar when that bar nears chartAxisLimit; setChartValues sets
     * it per scope.
     */
    private float chartAxisCorrection = 20;

    public EnumConstants.Scope getScope() {
        return scope;
    }

    public Date getDate() {
        return date;
    }

    public ActivityChart(Context context) {
        super(context);
        init(context);
    }

    public ActivityChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActivityChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflates the layout and attaches it to this view; every constructor calls this, so the
     * binding is set before any other method runs.
     */
    private void init(Context context) {
        viewBarChartBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_bar_chart, this, true);
    }

    /**
     * The listener is kept so that setLineChartProperties can attach it again.
     */
    public void setValueClickListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
        if (viewBarChartBinding != null)
            viewBarChartBinding.barChart.setOnChartValueSelectedListener(listener);
    }

    public void setHorizontalLegend(String text) {
        viewBarChartBinding.horizontalLegend.setText(text);
    }

    public void setVerticalLegend(String text) {
        viewBarChartBinding.verticalLegend.setText(text);
    }

    /**
     * Turns off the description and every zoom gesture but keeps touch on, so tapping a bar can
     * still reach the value listener.
     */
    public void setLineChartProperties() {
        viewBarChartBinding.barChart.getDescription().setText("");
        viewBarChartBinding.barChart.setScaleEnabled(false);
        viewBarChartBinding.barChart.setDrawGridBackground(false); //If set to true chart will have shaded/highlighted background
        viewBarChartBinding.barChart.setPinchZoom(false);
        viewBarChartBinding.barChart.setDoubleTapToZoomEnabled(false);
        viewBarChartBinding.barChart.setTouchEnabled(true);
        if (listener != null)
            viewBarChartBinding.barChart.setOnChartValueSelectedListener(listener);
    }

    /**
     * Read only by setChartYAxisValues, so a new goal shows only after the next changeScope.
     */
    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void changeScope(EnumConstants.Scope scope, Date date) {
        // Date and scope are compared by reference, so a different Date object holding the same
        // time still counts as a change and drops the current bars.
        if (this.date != date || this.scope != scope) {
            barData.clearValues();
        }
        // A null date keeps the previous one, but it still clears the bars above whenever a date
        // was stored before.
        if (date != null && this.date != date) {
            this.date = date;
        }
        if (this.scope != scope) {
            this.scope = scope;
        }
        viewBarChartBinding.barChart.clear();
        // The scope must be non-null here, because the switch in setChartValues would throw on a
        // null scope.
        setChartValues();
        setChartXAxisValues();
        setChartYAxisValues();
    }

    private void setChartValues() {
        // DAY gives 20 and WEEK and MONTH give 50; any other scope keeps the previous headroom.
        switch (scope) {
            case DAY:
                chartAxisCorrection = 20;
                break;
            case WEEK:
                chartAxisCorrection = 50;
                break;
            case MONTH:
                chartAxisCorrection = 50;
                break;
        }
    }

    private void setChartXAxisValues() {
        XAxis xAxis = viewBarChartBinding.barChart.getXAxis();
        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String formatterValue;
                // Positive fractions get no label; for values from -1 up to 0 the remainder is not
                // positive, so they truncate to index 0.
                if (value % 1 > 0)
                    formatterValue = "";
                else {
                    int index = (int) value;
                    // Indexes past the last category fall back to an empty label, so 8 gets no
                    // text.
                    formatterValue = (index < categories.length) ? categories[index] : null;
                    if (formatterValue == null)
                        formatterValue = "";
                }
                return formatterValue;
            }
        };

        xAxis.setLabelRotationAngle(45);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(xAxisFormatter);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(8);
        xAxis.setAxisMinimum(startIndex - chartPadding);
        xAxis.setAxisMaximum(endIndex + chartPadding);
        // Eight labels, one per bar, are requested without forcing; MONTH asks for seven through
        // the one-argument overload.
        if (EnumConstants.Scope.MONTH != scope) {
            xAxis.setLabelCount(xAxisLabelCount, false);
        } else {
            xAxis.setLabelCount(xAxisLabelCount - 1);
        }
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    }

    private void setChartYAxisValues() {
        IAxisValueFormatter yAxisFormatter = new ThousandsYAxisValueFormatter();

        YAxis yAxis;
        yAxis = viewBarChartBinding.barChart.getAxisLeft();
        yAxis.setTextColor(Color.WHITE);
        // This uses the limit left by the previous call, 100 the first time; the value computed
        // below reaches the axis only later, in insertData.
        yAxis.setAxisMaximum(chartAxisLimit);
        yAxis.setAxisMinimum(0 + chartPadding);
        yAxis.setLabelCount(yAxisLabelCount, false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setDrawGridLines(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setAxisLineColor(Color.WHITE);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setTextSize(8);
        yAxis.setGridColor(Color.WHITE);
        yAxis.setValueFormatter(yAxisFormatter);

        // With DAY scope or no positive goal, the top falls back to 40 and any goal line is
        // removed.
        if (EnumConstants.Scope.DAY == scope || goal <= 0) {
            chartAxisLimit = 40;
            yAxis.removeAllLimitLines();
        } else {
            //Goal config
            LimitLine goal_limit = new LimitLine(goal);
            goal_limit.setLineWidth(1.0f);
            goal_limit.enableDashedLine(10f, 10f, 0f); //Dashed Line
            goal_limit.setLineColor(ContextCompat.getColor(getContext(), R.color.colorLogoGreen));
            goal_limit.setLabel((int) goal_limit.getLimit() + " Goal");
            goal_limit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            goal_limit.setTextSize(10f);
            goal_limit.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLogoGreen));
            yAxis.addLimitLine(goal_limit);
            // Puts the top just above the goal, so a goal of 500 gives 510.
            chartAxisLimit = goal_limit.getLimit() + 10;
        }

        YAxis axisRight = viewBarChartBinding.barChart.getAxisRight();
        axisRight.setDrawGridLines(false);
        axisRight.setDrawAxisLine(false);
        // Only the left axis is shown; the right one is disabled.
        axisRight.setEnabled(false);
    }

    /**
     * True only for the same scope and the same Date object last passed to changeScope; an equal
     * but separate Date gives false.
     */
    public boolean isValid(EnumConstants.Scope scope, Date date) {
        if (scope == this.scope && date == this.date)
            return true;
        else
            return false;
    }

    public void insertData(List<Activity> activityList) {
        // Old bars are always dropped first, even when the new list is empty.
        barData.clearValues();
        if (activityList != null && activityList.size() > 0) {
            barData.setHighlightEnabled(true);
            barData.setBarWidth(.4f);

            List<BarEntry> entries = new ArrayList<>();

            int maxEntry = 0, walk = 0, run = 0, bike = 0, hike = 0, workout = 0, treadmill = 0, basketball = 0, badminton = 0;
            for (Activity activity : activityList) {
                // Null entries are skipped, and activities whose type matches none of the eight
                // constants add nothing.
                if (activity == null)
                    continue;
                if (activity.getType() == Constants.SPORT_TYPE_RUN) {
                    run += activity.getCalories();
                } else if (activity.getType() == Constants.SPORT_TYPE_WALK) {
                    walk += activity.getCalories();
                } else if (activity.getType() == Constants.SPORT_TYPE_CYCLING) {
                    bike += activity.getCalories();
                } else if (activity.getType() == Constants.SPORT_TYPE_ONFOOT) {
                    hike += activity.getCalories();
                } else if (activity.getType() == Constants.SPORT_TYPE_FITNESS) {
                    workout += activity.getCalories();
                } else if (activity.getType() == Constants.SPORT_TYPE_TREADMILL) {
                    treadmill += activity.getCalories();
                } else if (activity.getType() == Constants.SPORT_TYPE_BASKETBALL) {
                    basketball += activity.getCalories();
                } else if (activity.getType() == Constants.SPORT_TYPE_BADMINTON) {
                    badminton += activity.getCalories();
                }
            }
            // Keeps a running maximum of the eight sums; with walk 120, run 300 and the rest 0, it
            // ends at 300.
            maxEntry = walk;
            entries.add(new BarEntry(0, walk));
            entries.add(new BarEntry(1, run));
            if (maxEntry < run) {
                maxEntry = run;
            }
            entries.add(new BarEntry(2, bike));
            if (maxEntry < bike) {
                maxEntry = bike;
            }
            entries.add(new BarEntry(3, hike));
            if (maxEntry < hike) {
                maxEntry = hike;
            }
            entries.add(new BarEntry(4, workout));
            if (maxEntry < workout) {
                maxEntry = workout;
            }
            entries.add(new BarEntry(5, treadmill));
            if (maxEntry < treadmill) {
                maxEntry = treadmill;
            }
            entries.add(new BarEntry(6, basketball));
            if (maxEntry < basketball) {
                maxEntry = basketball;
            }
            entries.add(new BarEntry(7, badminton));
            if (maxEntry < badminton) {
                maxEntry = badminton;
            }
            YAxis leftAxis = viewBarChartBinding.barChart.getAxisLeft();
            // If the tallest bar passes IntUtil.get90Per of the limit, the top becomes that bar
            // plus the scope headroom, so 600 in WEEK gives 650; otherwise the limit itself is
            // used.
            if (maxEntry > IntUtil.get90Per(chartAxisLimit)) {
                leftAxis.setAxisMaximum(maxEntry + chartAxisCorrection);
            } else {
                leftAxis.setAxisMaximum(chartAxisLimit);
            }

            // One data set holds all eight bars; it draws no value labels and is bound to the left
            // axis.
            BarDataSet set = new BarDataSet(entries, "Bar DataSet"); // add entries to dataset
            set.setHighlightEnabled(true);
            set.setDrawValues(false);
            set.setHighLightColor(ContextCompat.getColor(getContext(), R.color.transparentBlack10));
            set.setColor(ContextCompat.getColor(getContext(), R.color.colorLogoRed));
            set.setAxisDependency(YAxis.AxisDependency.LEFT);
            barData.addDataSet(set);

            viewBarChartBinding.barChart.invalidate();
            viewBarChartBinding.barChart.setData(barData);
            viewBarChartBinding.barChart.getLegend().setEnabled(false);
        } else {
            viewBarChartBinding.barChart.invalidate();
            // A null or empty list leaves the chart with no data, so no bars are drawn.
            viewBarChartBinding.barChart.setData(null);
            viewBarChartBinding.barChart.getLegend().setEnabled(false);
        }
    }
}
