/*
 * Draws a one-week bar chart of daily step counts inside a data-binding layout, with a title label
 * for each axis. Callers set up the chart with setLineChartProperties and setChart, then pass a
 * LeaderboardSteps to insertData. insertData walks the seven days ending today and looks each one
 * up by its server-format date string. It fills both the bar entries and the values map that the
 * x-axis formatter reads when the chart draws. Because setChart clears the chart's data, call it
 * before insertData, not after.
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
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.dortetec.fit.R;
import com.dortetec.fit.charts.ThousandsYAxisValueFormatter;
import com.dortetec.fit.databinding.ViewLeaderBoardChartBinding;
import com.dortetec.fit.model.LeaderboardSteps;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.IntUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LeaderboardChart extends LinearLayout {

    /**
     * Used as the number of days plotted, the highest valid x index plus one, and the day offset
     * for the first bar, so changing it changes all three.
     */
    private static final int xAxisLabelCount = 7;
    private static final int yAxisLabelCount = 7;
    /**
     * One BarData is kept for the life of the view and refilled by each insertData call.
     */
    private BarData barData;
    /**
     * Default top of the y-axis in steps; insertData raises the axis above it only when a day's
     * count is high enough.
     */
    private float chartAxisLimit = 1000f;

    /**
     * Maps bar index 0 to 6 to a short weekday name; insertData writes it and the x-axis formatter
     * reads it on each draw.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Integer, String> values;
    private ViewLeaderBoardChartBinding viewLeaderBoardChartBinding ;

    public LeaderboardChart(Context context) {
        super(context);
        barData= new BarData();
        values=new HashMap<>();
        init(context);
    }

    public LeaderboardChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barData=new BarData();
        values=new HashMap<>();
        init(context);
    }

    public LeaderboardChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        barData=new BarData();
        values=new HashMap<>();
        init(context);
    }

    private void init(final Context context){

        // Inflating with attachToRoot true makes the layout a child of this LinearLayout, and the
        // binding gives access to the chart and both legend labels.
        viewLeaderBoardChartBinding= DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_leader_board_chart,LeaderboardChart.this, true);

    }

    public void setHorizontalLegend(String title){
        viewLeaderBoardChartBinding.horizontalLegend.setText(title);
    }

    public void setVerticalLegend(String title){
        viewLeaderBoardChartBinding.verticalLegend.setText(title);
    }

    /**
     * Turns off the description text and all touch and zoom gestures, leaving a static chart.
     */
    public void setLineChartProperties(){

        viewLeaderBoardChartBinding.barChart.getDescription().setText("");
        viewLeaderBoardChartBinding.barChart.setScaleEnabled(false);
        viewLeaderBoardChartBinding.barChart.setDrawGridBackground(false);
        viewLeaderBoardChartBinding.barChart.setPinchZoom(false);
        viewLeaderBoardChartBinding.barChart.setDoubleTapToZoomEnabled(false);
        viewLeaderBoardChartBinding.barChart.setTouchEnabled(false);

    }

    /**
     * clear() drops any data already set, and both axes are then reconfigured, which resets the
     * y-axis maximum to chartAxisLimit.
     */
    public void setChart(){
        viewLeaderBoardChartBinding.barChart.clear();
        setChartXAxisValues();
        setChartYAxisValues();
    }


    private void setChartXAxisValues() {

        final XAxis xAxis =viewLeaderBoardChartBinding.barChart.getXAxis();
        IAxisValueFormatter formatter = new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The float position is truncated, so only whole indexes 0 to 6 look up a weekday
                // name, while the padding positions -1 and 7 get an empty label.
                int val=(int)value;
                String label="";

                if((val < 0) || (val > xAxisLabelCount-1)){
                    return "";

                }else {
                    label=values.get(val);
                    return label;
                }
            }

        };

        xAxis.setLabelCount(xAxisLabelCount);
        xAxis.setValueFormatter(formatter);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(8);
        // The range -1 to 7 leaves an empty slot on each side, so the bars at 0 and 6 are not cut
        // at the edges.
        xAxis.setAxisMinimum(-1);
        xAxis.setAxisMaximum(xAxisLabelCount);

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    }


    private void setChartYAxisValues(){


        IAxisValueFormatter yformatter=new ThousandsYAxisValueFormatter();

        YAxis leftAxis = viewLeaderBoardChartBinding.barChart.getAxisLeft();
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setAxisMaximum(chartAxisLimit);
        leftAxis.setAxisMinimum(0);
        // Passing false means the seven labels are not forced onto exact divisions of the range.
        leftAxis.setLabelCount(yAxisLabelCount,false);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);

        leftAxis.setAxisLineColor(Color.WHITE);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setTextSize(8);
        leftAxis.setGridColor(Color.WHITE);

        leftAxis.setValueFormatter(yformatter);

        YAxis rightAxis = viewLeaderBoardChartBinding.barChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);

        rightAxis.setEnabled(false);
    }

    public void insertData( LeaderboardSteps leaderboardSteps ) {

        // A null object, a null map or an empty map all remove the chart data instead of drawing
        // seven zero bars.
        if ((leaderboardSteps == null) || (leaderboardSteps.getWeekData()==null) || (leaderboardSteps.getWeekData().size()<=0)) {
            viewLeaderBoardChartBinding.barChart.invalidate();
            viewLeaderBoardChartBinding.barChart.setData(null);
            viewLeaderBoardChartBinding.barChart.getLegend().setEnabled(false);
        } else {

            barData.setHighlightEnabled(false);
            barData.setDrawValues(false);
            ArrayList<BarEntry> yVals = new ArrayList<>();
            int x = 0;
            long max = 0;


            barData.setBarWidth(0.25f);
            // The start is seven days back and a day is added before each lookup, so the first bar
            // is today minus six; the loop stops after the day DateUtil.isToday accepts, so with
            // calToday giving today it runs seven times, for x 0 to 6.
            Calendar currentWeek = DateUtil.calToday();
            currentWeek.add(Calendar.DAY_OF_MONTH,-xAxisLabelCount);
            long value;

            // Pattern E gives the short weekday name in the device locale, such as Mon in English.
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("E",Locale.getDefault());

            do {
                currentWeek.add(Calendar.DAY_OF_MONTH,1);
                String dateInServerFormat = DateUtil.convertToServerDateFormat(currentWeek.getTime());
                // A day missing from the map counts as zero steps, and a negative count is clamped
                // to zero below.
                if (leaderboardSteps.getWeekData().get(dateInServerFormat) != null) {
                    value = leaderboardSteps.getWeekData().get(dateInServerFormat);
                } else {
                    value = 0L;
                }

                if(value<0){
                    value = 0;
                }
                values.put(x,simpleDateformat.format(currentWeek.getTime()));
                yVals.add(new BarEntry(x, value));

                if (value > max) {
                    max = value;
                }
                x++;
            }while(!DateUtil.isToday(currentWeek.getTime()));


            YAxis leftAxis = viewLeaderBoardChartBinding.barChart.getAxisLeft();

            // If the busiest day passes the threshold IntUtil.get90Per returns for the default
            // limit, the axis top becomes that day plus 1000, so a 4200-step day gives 5200;
            // otherwise the top stays at 1000.
            if ( max > IntUtil.get90Per(chartAxisLimit)) {
                leftAxis.setAxisMaximum(max + 1000L);
            } else {
                leftAxis.setAxisMaximum(chartAxisLimit);
            }

            BarDataSet set1;

            set1 = new BarDataSet(yVals, "Bar DataSet");
            set1.setHighlightEnabled(false);
            set1.setDrawValues(false);
            set1.setHighLightColor( ContextCompat.getColor(getContext(),R.color.colorLogoYellow));
            set1.setColor(ContextCompat.getColor(getContext(),R.color.colorLogoYellow));


            set1.setAxisDependency(YAxis.AxisDependency.LEFT);

            // Removing the previous data set first keeps repeated calls from stacking new bars
            // over old ones.
            barData.clearValues();
            barData.addDataSet(set1);

            viewLeaderBoardChartBinding.barChart.invalidate();
            viewLeaderBoardChartBinding.barChart.setData(barData);
            // The legend is hidden because the chart has a single series.
            viewLeaderBoardChartBinding.barChart.getLegend().setEnabled(false);
        }
    }
}
