/*
 * Moves the phone-notification selection between preference storage and an SNotification. The
 * eight app flags are distinct powers of two, so the set of enabled apps is stored as one integer
 * under "notification_selection", and the master switch is stored as a boolean under
 * "notification_alert". Settings.getData calls getDataAsSNotification to rebuild the object, and
 * Settings.setData calls setDataAsSNotification to write it back. An instance also carries the
 * icon, name, code and status of one entry.
 */
package com.dortetec.fit.model;

import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;

import java.util.List;

public class NotificationInfo {
    /**
     * Value 1 is not used. Each constant is a separate bit, so summing the chosen flags equals
     * OR-ing them, and every subset gives a different total.
     */
    public static final int SMS = 2;
    public static final int FACEBOOK = 4;
    public static final int WECHAT = 8;
    public static final int TWITTER = 16;
    public static final int WHATS_APP = 32;
    public static final int LINKED_IN = 64;
    public static final int INSTAGRAM = 128;
    public static final int MESSENGER = 256;

    /**
     * This is the sum of all eight flags (2+4+8+16+32+64+128+256 = 510). It is the default
     * selection, so every app counts as chosen when nothing has been stored.
     */
    public static final int TOTAL = 510;

    private int icon, code;
    private String name;
    private boolean status;
    private boolean enable;

    public NotificationInfo(int icon, String name, int code, boolean status) {
        // enable is not a constructor parameter and always starts true, unlike status, which the
        // caller supplies.
        this.enable = true;
        this.icon = icon;
        this.name = name;
        this.status = status;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    static SNotification getDataAsSNotification() {
        final SNotification notification = new SNotification();
        notification.setOnOff(AppPreference.getInstance().getBoolean("notification_alert"));
        final int total = AppPreference.getInstance().getInt("notification_selection", NotificationInfo.TOTAL);
        // Each app flag below is true when its constant appears in the list that AppUtil.getPowers
        // returns for the stored total.
        List<Integer> ns = AppUtil.getPowers(total);
        notification.setSms(ns.contains(NotificationInfo.SMS));
        notification.setFacebook(ns.contains(NotificationInfo.FACEBOOK));
        notification.setWechat(ns.contains(NotificationInfo.WECHAT));
        notification.setTwitter(ns.contains(NotificationInfo.TWITTER));
        notification.setWhatsapp(ns.contains(NotificationInfo.WHATS_APP));
        notification.setLinkedin(ns.contains(NotificationInfo.LINKED_IN));
        notification.setInstagram(ns.contains(NotificationInfo.INSTAGRAM));
        notification.setMessenger(ns.contains((NotificationInfo.MESSENGER)));
        return notification;
    }

    static void setDataAsSNotification(SNotification notification) {
        // A null argument writes nothing and leaves both stored values as they were.
        if (notification != null) {
            final AppPreference preference = AppPreference.getInstance();
            preference.putBoolean("notification_alert", notification.isOnOff());
            // Sums the flags of the enabled apps, and the order of the checks does not affect the
            // result. Example: only SMS and WhatsApp on gives 2 + 32 = 34.
            int total = 0;
            if (notification.isSms()) {
                total += NotificationInfo.SMS;
            }
            if (notification.isFacebook()) {
                total += NotificationInfo.FACEBOOK;
            }
            if (notification.isInstagram()) {
                total += NotificationInfo.INSTAGRAM;
            }
            if (notification.isLinkedin()) {
                total += NotificationInfo.LINKED_IN;
            }
            if (notification.isMessenger()) {
                total += NotificationInfo.MESSENGER;
            }
            if (notification.isTwitter()) {
                total += NotificationInfo.TWITTER;
            }
            if (notification.isWechat()) {
                total += NotificationInfo.WECHAT;
            }
            if (notification.isWhatsapp()) {
                total += NotificationInfo.WHATS_APP;
            }
            preference.putInt("notification_selection", total);
        }
    }
}
