package com.dortetec.fit.util;

import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.db.room.entity.Activity;
import com.dortetec.fit.preference.BandPreference;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Date helpers. Days are stored as local midnight (like DataHandler.today), weeks run from Sunday
 * to Saturday, and the server exchanges days as "yyyy-MM-dd".
 */
public class DateUtil {

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";

    public static Calendar calToday() {
        return dayStart(Calendar.getInstance());
    }

    public static Date today() {
        return calToday().getTime();
    }

    /**
     * Local midnight of the given date's day.
     */
    public static Date format(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return dayStart(calendar).getTime();
    }

    public static String convertToServerDateFormat(Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).format(date);
    }

    /**
     * Returns null for a null or unreadable text.
     */
    public static Date convertFromServerDateFormat(String date) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Minutes, e.g. of a day or of a sleep goal, as "HH:mm": 450 gives "07:30".
     */
    public static String convertForGraphLabel(int minutes) {
        return String.format(Locale.getDefault(), "%02d:%02d", minutes / 60, minutes % 60);
    }

    /**
     * Time of day of a timestamp in milliseconds, as "HH:mm".
     */
    public static String convertForGraphLabel(long time) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public static String convertForGraphLabel(Calendar calendar) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Sleep minutes as hours and minutes, which may pass 24 for sums: 3150 gives "52:30".
     */
    public static String convertSleepAvgSummaryFormat(int minutes) {
        return convertForGraphLabel(minutes);
    }

    public static String convertToHHMMFormat(Calendar calendar) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
    }

    public static String converthhmmFormat(Calendar calendar) {
        return new SimpleDateFormat("hh:mm", Locale.getDefault()).format(calendar.getTime());
    }

    public static String convertToAMPMFormat(Calendar calendar) {
        return new SimpleDateFormat("a", Locale.getDefault()).format(calendar.getTime());
    }

    public static String convertTohhMMAFormat(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Start and end time of an activity; WEEK adds the weekday and MONTH the date, e.g.
     * "Mon, 10:30 AM - 11:05 AM". The id is the start time and the duration is in seconds.
     */
    public static CharSequence getActivityTime(Activity activity, EnumConstants.Scope scope) {
        if (activity == null) {
            return null;
        }
        Date start = new Date(activity.getId());
        Date end = new Date(activity.getId() + activity.getDuration() * 1000L);
        SimpleDateFormat time = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        String day = "";
        if (scope == EnumConstants.Scope.WEEK) {
            day = new SimpleDateFormat("EEE", Locale.getDefault()).format(start) + ", ";
        } else if (scope == EnumConstants.Scope.MONTH) {
            day = new SimpleDateFormat("dd MMM", Locale.getDefault()).format(start) + ", ";
        }
        return day + time.format(start) + " - " + time.format(end);
    }

    public static Date weekStartDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        dayStart(calendar);
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar.getTime();
    }

    /**
     * Midnight of the week's Saturday; the queries include it through BETWEEN.
     */
    public static Date weekEndDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(weekStartDate(date));
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return calendar.getTime();
    }

    /**
     * The seven days of the date's week, Sunday to Saturday in order, each mapped to its chart
     * position 0 to 6.
     */
    public static Map<Date, Integer> getAllDatesInWeek(Date date) {
        Map<Date, Integer> dates = new LinkedHashMap<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(weekStartDate(date));
        for (int i = 0; i < 7; i++) {
            dates.put(calendar.getTime(), i);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    /**
     * Every day of the date's month in order, each mapped to its day of month.
     */
    public static Map<Date, Integer> getAllDatesInMonth(Date date) {
        Map<Date, Integer> dates = new LinkedHashMap<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        dayStart(calendar);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
            dates.put(calendar.getTime(), day);
        }
        return dates;
    }

    /**
     * Label of a month chart position: its day of month, blank outside 1 to endIndex.
     */
    public static String getMonthAxisLabelValue(int endIndex, float value) {
        int day = Math.round(value);
        return day >= 1 && day <= endIndex ? String.valueOf(day) : "";
    }

    public static Integer getAsMinutes(int milliseconds) {
        return milliseconds / 60000;
    }

    /**
     * Sleep records are ordered by this index: the day as yyyyMMdd followed by two digits of
     * count, so the second record of 14 Feb 2024 gets 2024021402.
     */
    public static Long getForSleepIndex(Date date, int count) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long day = calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L
                + calendar.get(Calendar.DAY_OF_MONTH);
        return day * 100L + count;
    }

    /**
     * Time of the last band sync, or null before the first one.
     */
    public static Date getSyncDate() {
        long syncTime = BandPreference.getInstance().getLong("sync_time");
        return syncTime > 0 ? new Date(syncTime) : null;
    }

    /**
     * True when this week's Sunday and Saturday fall in different months, so a month of data does
     * not cover the whole week.
     */
    public static boolean getTheCurrentWeekIsInTwoMonths() {
        Calendar start = Calendar.getInstance();
        start.setTime(weekStartDate(today()));
        Calendar end = Calendar.getInstance();
        end.setTime(weekEndDate(today()));
        return start.get(Calendar.MONTH) != end.get(Calendar.MONTH);
    }

    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(first);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(second);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isToday(Calendar calendar) {
        return isToday(calendar.getTime());
    }

    /**
     * True when the first calendar's day comes after the second's; times of day are ignored.
     */
    public static boolean isAfterDay(Calendar first, Calendar second) {
        return format(first.getTime()).after(format(second.getTime()));
    }

    public static boolean isInCurrentWeek(Calendar calendar) {
        return weekStartDate(calendar.getTime()).equals(weekStartDate(new Date()));
    }

    public static boolean isCurrentMonth(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH);
    }

    private static Calendar dayStart(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
