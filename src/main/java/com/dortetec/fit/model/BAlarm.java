/*
 * Holds one alarm in app form and converts lists of them to and from two other alarm shapes. The
 * weekday set is kept as one int in value, with -1 meaning unset. convert and getDataAsSAlarms
 * expand it against EnumConstants.WEEK into seven flags, and setDataAsSBAlarm rebuilds it with
 * DataUtil.total. getDataAsSAlarms and setDataAsSBAlarm share the PaperDB key "alarms", so what
 * one writes the other reads. Writes go through removeEmpty, which drops null entries and entries
 * whose value is negative.
 */
package com.dortetec.fit.model;

import android.text.TextUtils;

import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.DataUtil;
import com.dortetec.fit.util.DateUtil;
import com.solmeza.multi.entity.Alarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class BAlarm {

    public String getId() {
        return id;
    }

    /**
     * Each value is the int sent to the alarm entities and matched on the way back in. Each name
     * is the label that getTypeAsString returns.
     */
    public enum Type {
        WAKEUP(0, "Wake Up"),
        SLEEP(1, "Sleep"),
        SPORT(2, "Sport"),
        MEDICINE(3, "Medicine"),
        DATING(4, "Dating"),
        PARTY(5, "Party"),
        MEETING(6, "Meeting"),
        OTHER(7, "Other");
        private final int value;
        private final String name;

        Type(int i, String name) {
            this.value = i;
            this.name = name;
        }
    }

    /**
     * The no-argument constructor sets this to a random UUID; the other constructor takes it as
     * given.
     */
    private String id;
    private Type type;
    /**
     * Holds the weekday selection as a single int. The value -1 means no selection was made, and
     * any negative value makes the alarm count as empty.
     */
    private int value;
    private Calendar calendar;
    private boolean off_on;
    public static final int MAX_ALARM_COUNT = 10;
    private long time;

    /**
     * Builds one Alarm per entry but keeps only non-null entries whose value is zero or more, so
     * unset alarms never reach the output. When the calendar is null, hour and minute stay at the
     * Alarm defaults.
     */
    public static List<Alarm> convert(List<BAlarm> bAlarmList) {
        List<Alarm> alarmList = new ArrayList<>();
        for (BAlarm bAlarm : bAlarmList) {
            Alarm alarm = new Alarm();
            if (bAlarm != null) {
                if (bAlarm.getCalendar() != null) {
                    Calendar calendar = bAlarm.getCalendar();
                    alarm.setAlarmHour(calendar.get(Calendar.HOUR_OF_DAY));
                    alarm.setAlarmMinute(calendar.get(Calendar.MINUTE));
                }

                alarm.setOff_on(bAlarm.isOff_on());
                if (bAlarm.getType() != null)
                    alarm.setAlarmType(bAlarm.getType().value);

                List<Integer> selection;
                if (bAlarm.getValue() != -1) {
                    selection = AppUtil.getPowers(bAlarm.getValue());
                } else {
                    selection = new ArrayList<>();
                }

                // Has one slot per WEEK constant, in enum order. A slot is true when that
                // constant's value is in the list AppUtil.getPowers returns for this alarm's
                // value.
                boolean[] selectedWeeks = new boolean[7];
                int index = 0;
                for (EnumConstants.WEEK d : EnumConstants.WEEK.values()) {
                    selectedWeeks[index++] = selection.contains(d.value);
                }
                alarm.setWeek(selectedWeeks);
            }
            if(bAlarm!=null && bAlarm.getValue()>= 0){
                alarmList.add(alarm);
            }
        }
        return alarmList;
    }

    /**
     * Keeps non-null alarms whose value is zero or more in a new list and leaves the input
     * unchanged. The ArrayList overload below does the same.
     */
    public static List<BAlarm> removeEmpty(List<BAlarm> bAlarmList) {
        List<BAlarm> finalBAlarmList = new ArrayList<>();
        for (BAlarm bAlarm : bAlarmList) {
            if (bAlarm != null && bAlarm.getValue() >= 0) {
                finalBAlarmList.add(bAlarm);
            }
        }
        return finalBAlarmList;
    }

    public static List<BAlarm> removeEmpty(ArrayList<BAlarm> bAlarmList) {
        List<BAlarm> finalBAlarmList = new ArrayList<>();
        for (BAlarm bAlarm : bAlarmList) {
            if (bAlarm != null && bAlarm.getValue() >= 0) {
                finalBAlarmList.add(bAlarm);
            }
        }
        return finalBAlarmList;
    }

    /**
     * Unlike convert, this keeps every non-null stored alarm, including those with value -1, which
     * come out with all seven days false. When nothing is stored under "alarms", it falls back to
     * an empty list.
     */
    static List<SAlarm> getDataAsSAlarms() {
        List<SAlarm> sAlarms = new ArrayList<>();
        List<BAlarm> bAlarmList = PaperDB.getInstance().get().read("alarms", new ArrayList<>());
        for (BAlarm bAlarm : bAlarmList) {
            SAlarm sAlarm = new SAlarm();
            if (bAlarm != null) {
                if (bAlarm.getCalendar() != null) {
                    Calendar calendar = bAlarm.getCalendar();
                    sAlarm.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                    sAlarm.setMinute(calendar.get(Calendar.MINUTE));
                }
                sAlarm.setOnOff(bAlarm.isOff_on());
                if (bAlarm.getType() != null)
                    sAlarm.setType(bAlarm.getType().value);

                List<Integer> selection;
                if (bAlarm.getValue() != -1) {
                    selection = AppUtil.getPowers(bAlarm.getValue());
                } else {
                    selection = new ArrayList<>();
                }
                List<Boolean> selectedWeeks = new ArrayList<>();
                for (EnumConstants.WEEK d : EnumConstants.WEEK.values()) {
                    selectedWeeks.add(selection.contains(d.value));
                }
                sAlarm.setWeek(selectedWeeks);
                sAlarms.add(sAlarm);
            }
        }
        return sAlarms;
    }

    /**
     * Replaces the stored "alarms" list with the given alarms. A null list leaves storage
     * untouched, null entries are skipped, and each alarm gets a fresh random id from the
     * no-argument constructor.
     */
    static void setDataAsSBAlarm(List<SAlarm> sAlarmList) {
        if (sAlarmList != null) {
            List<BAlarm> bAlarmList = new ArrayList<>();
            for (SAlarm sAlarm : sAlarmList) {
                if (sAlarm != null) {
                    BAlarm bAlarm = new BAlarm();
                    // When no Type has a matching value, the type stays null, so isValid on the
                    // stored alarm returns false.
                    for (BAlarm.Type type : BAlarm.Type.values()) {
                        if (type.value == sAlarm.getType()) {
                            bAlarm.setType(type);
                        }
                    }
                    // Only hour and minute come from the input; the date and seconds are those of
                    // the moment this runs.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, sAlarm.getHour());
                    calendar.set(Calendar.MINUTE, sAlarm.getMinute());
                    bAlarm.setCalendar(calendar);
                    bAlarm.setOff_on(sAlarm.getOnOff());
                    // The weekday value comes from DataUtil.total over the week list. removeEmpty
                    // below drops the alarm if that result is negative.
                    bAlarm.setValue(DataUtil.total(sAlarm.getWeek()));
                    bAlarmList.add(bAlarm);
                }
            }
            PaperDB.getInstance().write("alarms", removeEmpty(bAlarmList));
        }
    }

    public BAlarm() {
        this.id = UUID.randomUUID().toString();
        value = -1;
    }

    public BAlarm(String id, Type type, int value, Calendar calendar, boolean off_on) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.calendar = calendar;
        this.off_on = off_on;
    }

    /**
     * Valid means both a type and a time are set; the weekday value is not checked.
     */
    public boolean isValid() {
        return type != null && calendar != null;
    }

    /**
     * Returns null when no time is set; otherwise DateUtil formats the calendar.
     */
    public String getTime() {
        if (calendar == null) {
            return null;
        }
        return DateUtil.convertTohhMMAFormat(calendar);
    }

    /**
     * Returns null when no selection was ever set, "All Days" when all seven values match, and an
     * empty string when none match. Otherwise it returns the names of the matching WEEK constants
     * in enum order, joined by commas.
     */
    public String getDays() {
        if (value == -1) {
            return null;
        } else {
            String dayOfWeek = null;
            List<Integer> selection = AppUtil.getPowers(value);
            if (selection.size() == 7) {
                dayOfWeek = "All Days";
            } else if (selection.size() == 0) {
                dayOfWeek = "";
            } else {
                ArrayList<String> selectDays = new ArrayList<>();
                for (EnumConstants.WEEK d : EnumConstants.WEEK.values()) {
                    if (selection.contains(d.value)) {
                        selectDays.add(d.name);
                    }
                }
                dayOfWeek = TextUtils.join(",", selectDays);
            }
            return dayOfWeek;
        }
    }

    public String getTypeAsString() {
        if (type != null)
            return type.name;
        else return null;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public boolean isOff_on() {
        return off_on;
    }

    public void setOff_on(boolean off_on) {
        this.off_on = off_on;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
