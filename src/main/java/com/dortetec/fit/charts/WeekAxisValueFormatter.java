package com.dortetec.fit.charts;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Formatter to set x-axis value by specifying its day of the week, 0 (Sunday) to 6 (Saturday),
 * as the short day name. Values outside that range are shown as empty labels.
 */
public class WeekAxisValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int day = (int) value;
        if (day < 0 || day > 6) {
            return "";
        }
        // Calendar numbers the days from SUNDAY (1), and the symbols array is indexed the same way.
        return DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays()[Calendar.SUNDAY + day];
    }
}
