package com.dortetec.fit.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Formatter to set x-axis value by specifying its hour in 12-hour format (am/pm)
 */
public class HourAxisValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int hour = (int) value;
        String suffix = hour < 12 ? "am" : "pm";
        if (hour < 12) {
            // Midnight (hour 0) reads as "12am" rather than "0am".
            return (hour == 0 ? 12 : hour) + suffix;
        }

        // Afternoon hours shift down by 12, so 15 becomes "3pm" and 12 becomes "12pm".
        hour = hour - 12;
        return (hour == 0 ? 12 : hour) + suffix;
    }
}
