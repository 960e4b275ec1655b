/*
 * Shows today's calorie burn as a live two-bar chart, resting against activity. onCreate styles
 * the chart, then subscribes with observeForever to today's activity list and today's steps record
 * from the Room database. Each observer stores its share in sportsCalories or stepsCalories and
 * redraws through setData. setData rebuilds both bars from the resting figure and the sum of the
 * two shares. observeForever is not tied to a lifecycle, so dismiss removes both observers, and
 * displayData skips drawing once the binding is gone.
 */
package com.dortetec.fit.dialog;

import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.dortetec.fit.R;
import com.dortetec.fit.constants.AppConstants;
import com.dortetec.fit.databinding.DialogCalorieBurnChartBinding;
import com.dortetec.fit.db.room.AppDatabase;
import com.dortetec.fit.db.room.entity.Activity;
import com.dortetec.fit.db.room.entity.Steps;
import com.dortetec.fit.util.DataUtil;
import com.dortetec.fit.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CalorieBurnChartDialog extends Dialog {

  private final static int X_AXIS_LABEL_COUNT = 2;

  /**
   * The order matches the bar x positions set in setData and the colors in getColors: x 0 is
   * resting (first color), x 1 is activity (second color).
   */
  private final String[] labels = new String[]{"Resting", "Activity"};
  private DialogCalorieBurnChartBinding dialogCalorieBurnChartBinding;

  /**
   * Both shares start at 0, so the activity bar reads 0 kCal until an observer reports.
   */
  private int sportsCalories = 0;
  private int stepsCalories = 0;
  /**
   * Guards setData so that building the entries and pushing them to the chart happen as one block.
   */
  private final Object lock = new Object();
  private LiveData<List<Activity>> activityLiveData;
  private Observer<List<Activity>> activityObserver;
  private LiveData<Steps> stepsLiveData;
  private Observer<Steps> stepsObserver;

  public CalorieBurnChartDialog(@NonNull Context context) {
    super(context);
    setCancelable(false);
    setCanceledOnTouchOutside(false);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogCalorieBurnChartBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_calorie_burn_chart, null, false);
    setContentView(dialogCalorieBurnChartBinding.getRoot());

    // Back press and outside taps are disabled in the constructor, so this button is how the user
    // closes the dialog and, through dismiss, removes the observers.
    dialogCalorieBurnChartBinding.ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    // The chart is styled first so every later draw lands on a configured chart. The final setData
    // draws the initial state, with both shares at 0, before any observer has reported.
    drawBarChart();
    getActivityData();
    getStepsData();
    setData();
  }

  private void setData(){
      synchronized (lock) {
        List<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(0f, DataUtil.getRestingCalories()));
        // Example: if DataUtil.getRestingCalories() gives 1500, sportsCalories is 200 and
        // stepsCalories is 80, the bars read 1500 and 280.
        entries.add(new BarEntry(1f, (sportsCalories + stepsCalories)));
        displayData(entries);
      }
  }

  private void getActivityData() {
    activityLiveData = AppDatabase.getDatabase(getContext()).activityDao().getActivityAsListForDateAsLive(DateUtil.today());
    activityLiveData.observeForever(activityObserver = new Observer<List<Activity>>() {
      @Override
      public void onChanged(@Nullable List<Activity> activities) {
        // Each change delivers the full list for the day, so the total is recomputed
        int total = 0;
        if (activities != null) {
          for (Activity activity : activities) {
            // Only activities whose type appears in AppConstants.types count, and null entries are
            // skipped. A null list leaves total at 0, which then replaces the earlier
            // sportsCalories.
            if(activity != null && Arrays.asList(AppConstants.types).contains(activity.getType())) {
              total = total + activity.getCalories();
            }
          }
        }
        sportsCalories = total;
        setData();
      }
    });
  }

  synchronized private void getStepsData() {
    stepsLiveData = AppDatabase.getDatabase(getContext()).stepsDao().getStepsForDateAsLive(DateUtil.today());
    stepsLiveData.observeForever(stepsObserver = new Observer<Steps>() {
      @Override
      public void onChanged(@Nullable Steps steps) {
        // A null steps record keeps the previous stepsCalories instead of resetting it, but the
        // chart is still redrawn.
        if (steps != null) {
          stepsCalories = steps.getTotalCalorie();
        }
        setData();
      }
    });
  }

  private void displayData(List<BarEntry> entries) {
    // Skips drawing when dismiss has already cleared the binding.
    if (dialogCalorieBurnChartBinding != null) {
      BarDataSet dataSet = new BarDataSet(entries, "");
      dataSet.setDrawValues(true);
      dataSet.setValueTextSize(10f);
      int valueColor = ContextCompat.getColor(getContext(), R.color.colorPrimaryText);
      dataSet.setValueTextColor(valueColor);
      dataSet.setValueFormatter(new IValueFormatter() {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
          // Casting to int truncates, so 280.7 is shown as "280 kCal".
          return ((value == 0) ? "0 kCal" : (String.valueOf((int) value) + " kCal"));
        }
      });
      // Colors are applied per entry in order, so bar 0 takes the first color and bar 1 the
      // second.
      dataSet.setColors(getColors());
      BarData barData = new BarData(dataSet);
      dialogCalorieBurnChartBinding.caloriesBurnChart.setData(barData);
      // The dataset label is empty and the x labels already name the bars, so the legend is
      // hidden.
      dialogCalorieBurnChartBinding.caloriesBurnChart.getLegend().setEnabled(false);
      dialogCalorieBurnChartBinding.caloriesBurnChart.invalidate();
    }
  }

  private void drawBarChart() {
    // With description, scaling, zoom and touch all off, the chart is a static display.
    dialogCalorieBurnChartBinding.caloriesBurnChart.getDescription().setEnabled(false);
    dialogCalorieBurnChartBinding.caloriesBurnChart.setScaleEnabled(false);
    dialogCalorieBurnChartBinding.caloriesBurnChart.setDrawGridBackground(false);
    dialogCalorieBurnChartBinding.caloriesBurnChart.setPinchZoom(false);
    dialogCalorieBurnChartBinding.caloriesBurnChart.setTouchEnabled(false);
    dialogCalorieBurnChartBinding.caloriesBurnChart.setDoubleTapToZoomEnabled(false);

    XAxis xAxis = dialogCalorieBurnChartBinding.caloriesBurnChart.getXAxis();
    xAxis.setTextColor(Color.WHITE);
    xAxis.setTextSize(12f);
    xAxis.setDrawGridLines(false);
    xAxis.setDrawAxisLine(false);
    xAxis.setAvoidFirstLastClipping(false);
    xAxis.setLabelCount(X_AXIS_LABEL_COUNT, false);
    xAxis.setXOffset(1f);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setYOffset(0.5f);
    xAxis.setValueFormatter(new IAxisValueFormatter() {
      @Override
      public String getFormattedValue(float value, AxisBase axis) {
        // Casts the axis value to an index into labels. The entries sit at x 0 and 1, which give
        // "Resting" and "Activity".
        return labels[(int) value];
      }
    });

    YAxis yAxis = dialogCalorieBurnChartBinding.caloriesBurnChart.getAxisLeft();
    yAxis.setDrawGridLines(false);
    yAxis.setDrawAxisLine(false);
    // Both y axes are disabled, and the numbers appear on the bars through the value formatter.
    yAxis.setEnabled(false);

    YAxis rightAxis = dialogCalorieBurnChartBinding.caloriesBurnChart.getAxisRight();
    rightAxis.setDrawGridLines(false);
    rightAxis.setDrawAxisLine(false);
    rightAxis.setEnabled(false);
  }

  private ArrayList<Integer> getColors() {
    ArrayList<Integer> colors = new ArrayList<>();
    colors.add(0, ContextCompat.getColor(getContext(), R.color.colorLogoRed));
    colors.add(1, ContextCompat.getColor(getContext(), R.color.colorLogoYellow));
    return colors;
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // observeForever keeps observers registered whatever the dialog's state, so without these
    // removals they would keep calling setData after the dialog closes.
    if (activityLiveData != null && activityObserver != null) {
      activityLiveData.removeObserver(activityObserver);
    }
    if (stepsLiveData != null && stepsObserver != null) {
      stepsLiveData.removeObserver(stepsObserver);
    }
    dialogCalorieBurnChartBinding = null;
  }
}
