/*
 * Turns a y-axis value into a short label: it truncates the value to an int, then writes thousands
 * with a k suffix.
 */
package com.dortetec.fit.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

/**
 * Used to set y-axis values scaled in thousands. Appends "k" to the value
 */
public class ThousandsYAxisValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int intValue = (int)value;
        if (intValue != 0 && (intValue % 1000) == 0){
            return String.format(Locale.getDefault(), "%dk", intValue/1000);
        }
        // Non-multiples above 1000 keep one decimal, so 2500 gives 2.5k. Other values at or below
        // 1000, negatives included, print as plain integers, so 999 stays 999.
        return (intValue > 1000) ? String.format(Locale.getDefault(), "%.1fk", intValue/1000F) : String.valueOf((int)value);
    }
}
