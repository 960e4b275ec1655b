/*
 * Receives push bundles through the Azure notifications library, logs every key and value, then
 * acts on the bundle's context entry. A session-closed context signs the app out only when the msg
 * value equals AppUtil.getAppId(). A friends context marks friend requests in preferences and
 * posts a notification that opens DashboardActivity. Notification ids come from a shared wrapping
 * counter, so successive friend pushes stack instead of replacing each other.
 */
package com.dortetec.fit.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.Trace;
import com.microsoft.windowsazure.notifications.NotificationsHandler;

import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationHandler extends NotificationsHandler {

    private static final String CONTEXT = "context";
    /**
     * Starts at 100 and is incremented before use, so the first id handed out is 101.
     */
    private static final AtomicInteger generic = new AtomicInteger(100);


    // Notification ids cycle back to 100 once they pass 200
    private static int getGenericId() {
        int id = generic.incrementAndGet();
        // The call that returns 201 resets the counter to 100 but still returns 201; the next call
        // returns 101, so ids run from 101 to 201.
        if (id > 200) {
            generic.set(100);
        }
        return id;
    }


    @Override
    public void onReceive(Context context, Bundle bundle) {
        // Holds either the id compared for sign-out or the text shown in the friends notification.
        String nhMsg = bundle.getString("msg");

        Set<String> set = bundle.keySet();
        StringBuilder sb = new StringBuilder();

        sb.append("IntentDump \n");
        sb.append("-------------------------------------------------------------\n");
        // Dumps every key and value, so unexpected payloads remain visible in the trace.
        for (String key : set) {
            sb.append(key).append("=").append(bundle.get(key)).append("\n");
        }
        sb.append("-------------------------------------------------------------\n");

        Trace.i(sb.toString());

        // Bundles without a context key are only logged and produce no action.
        if(set.contains(CONTEXT)){
            if("HF_USER_SESSION_CLOSED".equals(bundle.getString(CONTEXT))){
                // Calling equals on the app id means a missing msg (null) compares false and falls
                // through to the error log.
                if(AppUtil.getAppId().equals(nhMsg)){
                    AppUtil.notificationSignOut(context);
                }else{
                    Trace.e("logout event, but not for me!");
                }
            }else if("HF_FRIENDS".equals(bundle.getString(CONTEXT))){
                // The flag is stored before the notification is posted, so it is already set when
                // the user opens the app from it.
                AppPreference.getInstance().putBoolean("friends_requests", true);

                Notification msg = setLeaderboardNotification(context, nhMsg);
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                        .notify(getGenericId(), msg);
            }
        }
    }

    private Notification setLeaderboardNotification(Context context, String message) {
        Intent intent1 = new Intent(context, DashboardActivity.class);
        // The request code is fixed and FLAG_UPDATE_CURRENT is set, so every notification shares
        // one PendingIntent that stays valid for older ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1,
                intent1, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification;
        // On API 26 and above, the framework builder takes the channel id, and no priority is set
        // because the channel's importance governs it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification =
                    new Notification.Builder(context, "com.dortetec.fit.leaderboard")
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText(message)
                            .setSmallIcon(R.drawable.ic_logo)
                            .setContentIntent(contentIntent)
                            .setOngoing(false)
                            .setShowWhen(true)
                            .setAutoCancel(true)
                            .setVisibility(Notification.VISIBILITY_PRIVATE) //API level 21
                            .build();
        } else {
            // Below API 26 the channel id is ignored, and PRIORITY_HIGH decides how prominently
            // the notification appears.
            notification =
                    new NotificationCompat.Builder(context, "com.dortetec.fit.leaderboard")
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText(message)
                            .setSmallIcon(R.drawable.ic_logo)
                            .setContentIntent(contentIntent)
                            .setOngoing(false)
                            .setShowWhen(true)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                            .build();
        }

        return notification;
    }
}
