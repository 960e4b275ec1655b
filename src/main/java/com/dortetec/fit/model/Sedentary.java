/*
 * Holds the sedentary-reminder schedule (start time, end time, interval and a weekday total) and
 * converts it to and from SSedentary. The schedule object lives in PaperDB under "sedentary",
 * while the on/off switch lives in the "sedentary_alert" preference, so each conversion touches
 * both stores. Settings.getData and Settings.setData call the two static converters.
 */
package com.dortetec.fit.model;

import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.DataUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Sedentary {
    private Calendar start, end;
    private int min, value;

    /**
     * Defaults are 09:00 to 18:00 on today's date with an interval of 15. value -1 is read by
     * getDataAsSSedentary as no weekdays.
     */
    public Sedentary() {
        this.start = Calendar.getInstance();
        this.end = Calendar.getInstance();
        this.start.set(Calendar.HOUR_OF_DAY, 9);
        this.start.set(Calendar.MINUTE, 0);
        this.end.set(Calendar.HOUR_OF_DAY, 18);
        this.end.set(Calendar.MINUTE, 0);
        this.min = 15;
        this.value = -1;
    }

    public Calendar getStart() {
        return start;
    }

    public void setStart(Calendar start) {
        this.start = start;
    }

    public Calendar getEnd() {
        return end;
    }

    public void setEnd(Calendar end) {
        this.end = end;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public boolean isValid() {
        // A default instance fails this check because value is -1. An interval of zero or less
        // also fails.
        return start != null && end != null && value > 0 && min > 0;
    }

    static SSedentary getDataAsSSedentary() {
        final SSedentary sedentary = new SSedentary();
        // A fresh Sedentary is passed as the fallback. If data is still null, the returned
        // SSedentary is left unfilled.
        final Sedentary data = PaperDB.getInstance().get().read("sedentary", new Sedentary());
        if (data != null) {
            final AppPreference preference = AppPreference.getInstance();
            sedentary.setOnOff(preference.getBoolean("sedentary_alert"));
            sedentary.setInterval(data.getMin());
            final Calendar start = data.getStart();
            if (start != null) {
                sedentary.setShour(start.get(Calendar.HOUR_OF_DAY));
                sedentary.setSminute(start.get(Calendar.MINUTE));
            }
            final Calendar end = data.getEnd();
            if (end != null) {
                sedentary.setEhour(end.get(Calendar.HOUR_OF_DAY));
                sedentary.setEminute(end.get(Calendar.MINUTE));
            }

            List<Integer> sel;
            // -1 skips decoding and gives an empty list, so every weekday below comes out false.
            if (data.getValue() != -1) {
                sel = AppUtil.getPowers(data.getValue());
            } else {
                sel = new ArrayList<>();
            }
            final List<Boolean> weeks = new ArrayList<>();
            // Adds one boolean per EnumConstants.WEEK constant, in declaration order, true when
            // that day's value is among the powers of the stored total.
            for (EnumConstants.WEEK d : EnumConstants.WEEK.values()) {
                weeks.add(sel.contains(d.value));
            }
            sedentary.setWeek(weeks);
        }
        return sedentary;
    }

    static void setDataAsSSedentary(SSedentary sedentary) {
        if (sedentary != null) {
            Sedentary newData = new Sedentary();
            // Calendar.getInstance() carries the current date and seconds. Only hour and minute
            // are overwritten, and the read side uses only those two fields.
            final Calendar start = Calendar.getInstance();
            final Calendar end = Calendar.getInstance();
            start.set(Calendar.HOUR_OF_DAY, sedentary.getShour());
            start.set(Calendar.MINUTE, sedentary.getSminute());
            end.set(Calendar.HOUR_OF_DAY, sedentary.getEhour());
            end.set(Calendar.MINUTE, sedentary.getEminute());
            newData.setStart(start);
            newData.setEnd(end);
            newData.setMin(sedentary.getInterval());
            // DataUtil.total collapses the weekday list to one integer, which getDataAsSSedentary
            // later splits with AppUtil.getPowers.
            newData.setValue(DataUtil.total(sedentary.getWeek()));
            PaperDB.getInstance().write("sedentary", newData);
            AppPreference.getInstance().putBoolean("sedentary_alert", sedentary.isOnOff());
        }
    }
}
