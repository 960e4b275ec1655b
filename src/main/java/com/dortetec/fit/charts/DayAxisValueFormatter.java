package com.dortetec.fit.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Formatter to set x-axis value by specifying its hour of the day (0-23).
 * Values outside that range are shown as empty labels.
 */
public class DayAxisValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Casting truncates toward zero, so 5.9 shows as "5" and -0.5 as "0".
        int hour = (int) value;
        if (hour < 0 || hour > 23){
            return "";
        }
        return String.valueOf((int) hour);
    }
}
