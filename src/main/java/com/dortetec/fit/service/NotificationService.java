/*
 * Listens to notifications posted on the device and forwards those from a fixed set of messaging
 * and social apps to the band. Each posted notification is logged and its title and text are read
 * from the extras. Notifications with any ignored flag value are dropped. A package is mapped to a
 * type code only when notification alerts are enabled and the stored selection includes that app.
 * Matching notifications become NOTIFICATIONS commands queued through FitService.
 */
package com.dortetec.fit.service;

import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.model.BandCommandModel;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.Trace;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NotificationService extends NotificationListenerService {
    // Notification flag bits that cause a notification to be ignored
    private final Integer[] notificationTypeList = {2, 8, 32, 64};

    /**
     * Returns true as soon as any ignored flag value appears in power, the list that
     * AppUtil.getPowers builds from a flags value. For example, a list containing 8 returns true.
     */
    private boolean checkNotificationCondition(List<Integer> power) {
        for (int flags : notificationTypeList) {
            if (power.contains(flags)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Bundle extras = sbn.getNotification().extras;

        Set<String> keys = extras.keySet();
        Iterator<String> it = keys.iterator();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("IntentDump \n");
        stringBuilder.append("-------------------------------------------------------------\n");
        while (it.hasNext()) {
            String key = it.next();
            stringBuilder.append(key).append("=").append(extras.get(key)).append("\n");
        }
        stringBuilder.append("-------------------------------------------------------------\n");
        Trace.i(stringBuilder.toString());
        String title;
        CharSequence text;
        // If reading either extra throws, the notification is dropped.
        try {
            title = extras.getString("android.title");
            text = extras.getCharSequence("android.text");
        } catch (Exception e) {
            return;
        }
        // Text falls back to tickerText and then to an empty string, while title may stay null.
        if (text == null) {
            text = sbn.getNotification().tickerText;
        }
        String t = "";
        if (text != null) {
            t = text.toString();
        }

        String apackage = sbn.getPackageName();

        if (apackage != null) {
            // t2 stays -1 unless a package branch below picks a type code, and -1 means nothing is
            // sent.
            int t2 = -1;
            List<Integer> power = AppUtil.getPowers(sbn.getNotification().flags);
            if (!checkNotificationCondition(power)) {
                if (AppPreference.getInstance().getBoolean("notification_alert")) {
                    // Without a stored selection, 510 is used.
                    int existing_power = AppPreference.getInstance().getInt("notification_selection", 510);
                    List<Integer> powers = AppUtil.getPowers(existing_power);
                    switch (apackage) {
                        case "com.whatsapp":
                            if (powers.contains(32)) {
                                t2 = 8;
                            }
                            break;
                        case "com.twitter.android":
                            if (powers.contains(16)) {
                                t2 = 7;
                            }
                            break;
                        case "com.instagram.android":
                            if (powers.contains(128)) {
                                t2 = 10;
                            }
                            break;
                        case "com.linkedin.android":
                            if (powers.contains(64)) {
                                t2 = 11;
                            }
                            break;
                        // If both the Facebook and Messenger values are selected, a Facebook
                        // notification ends with t2 = 9, because the Messenger check runs
                        // afterwards and overwrites 6.
                        case "com.facebook.katana":
                            if (powers.contains(4)) {
                                t2 = 6;
                            }
                            // falls through to the Messenger check
                        case "com.facebook.orca":
                            if (powers.contains(256)) {
                                t2 = 9;
                            }
                            break;
                        case "com.tencent.mm":
                            if (powers.contains(8)) {
                                t2 = 3;
                            }
                            break;
                    }
                }
                // The command carries the title, text and type code; FitService.addMsgToQueue
                // drops it if the service is not running.
                if (t2 != -1) {
                    BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.NOTIFICATIONS);
                    bandCommandModel.setS1(title);
                    bandCommandModel.setS2(t);
                    bandCommandModel.setT(t2);
                    FitService.addMsgToQueue(getApplicationContext(), bandCommandModel);
                }
            }
        }
    }

    /**
     * Nothing is sent to the band when a notification is removed.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

}
