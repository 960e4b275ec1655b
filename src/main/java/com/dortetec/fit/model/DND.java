/*
 * Holds a do-not-disturb period as start and end Calendars and moves it between PaperDB storage
 * and SDnd. getDataAsSDnd reads the "dnd" entry and copies out hours and minutes. setDataAsSDND
 * builds new Calendars from an SDnd and writes them back. The on/off flag is not part of DND: it
 * lives in the AppPreference key "dnd_alert", which both methods read or write alongside the
 * period.
 */
package com.dortetec.fit.model;

import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.preference.AppPreference;

import java.util.Calendar;

public class DND {
    private Calendar start = Calendar.getInstance();
    private Calendar end = Calendar.getInstance();

    /**
     * Defaults to 22:00 through 06:00, so the end comes before the start and the period crosses
     * midnight.
     */
    public DND() {
        start.set(Calendar.HOUR_OF_DAY, 22);
        start.set(Calendar.MINUTE, 0);
        end.set(Calendar.HOUR_OF_DAY, 6);
        end.set(Calendar.MINUTE, 0);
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

    public boolean isValid() {
        return start != null && end != null;
    }

    /**
     * Gives 22:00 to 06:00 when nothing was stored. If either calendar is null, its hour and
     * minute stay at the SDnd defaults.
     */
    static SDnd getDataAsSDnd() {
        SDnd SDnd = new SDnd();
        DND dnd = PaperDB.getInstance().get().read("dnd", new DND());
        if (dnd != null) {
            Calendar s = dnd.getStart();
            if (s != null) {
                SDnd.setShour(s.get(Calendar.HOUR_OF_DAY));
                SDnd.setSminute(s.get(Calendar.MINUTE));
            }
            Calendar e = dnd.getEnd();
            if (e != null) {
                SDnd.setEhour(e.get(Calendar.HOUR_OF_DAY));
                SDnd.setEminute(e.get(Calendar.MINUTE));
            }
            SDnd.setOnOff(AppPreference.getInstance().getBoolean("dnd_alert"));
        }
        return SDnd;
    }

    static void setDataAsSDND(SDnd SDnd) {
        if (SDnd != null) {
            DND dnd = new DND();
            Calendar s = Calendar.getInstance();
            Calendar e = Calendar.getInstance();
            s.set(Calendar.HOUR_OF_DAY, SDnd.getShour());
            s.set(Calendar.MINUTE, SDnd.getSminute());
            e.set(Calendar.HOUR_OF_DAY, SDnd.getEhour());
            e.set(Calendar.MINUTE, SDnd.getEminute());
            dnd.setStart(s);
            dnd.setEnd(e);
            PaperDB.getInstance().write("dnd", dnd);
            AppPreference.getInstance().putBoolean("dnd_alert", SDnd.isOnOff());
        }
    }

}
