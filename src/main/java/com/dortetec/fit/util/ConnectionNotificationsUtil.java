/*
 * Builds and posts the ongoing status notification for the band connection, always under
 * notification id 1, so each call replaces the previous icon and text. The public methods pick an
 * icon and message. They either post through NotificationManager or, when the context is the
 * FitService itself, promote that service to the foreground with the same notification. The two
 * private builders share the title, channel and ongoing flags. They differ in which activity opens
 * on tap and in whether body text is set. remove cancels id 1 through the manager.
 */
package com.dortetec.fit.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.activity.SplashScreenActivity;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;

public class ConnectionNotificationsUtil {

    /**
     * Promotes the service with a connected notification that has no body text and opens the
     * splash screen on tap; a null context or any other context type is ignored.
     */
    public static void startForeground(Context context) {
        if (context != null) {
            if (context instanceof FitService) {
                Notification notification = setNotification(context, R.drawable.ic_connected_status);
                ((FitService) context).startForeground(1, notification);
            }
        }
    }

    /**
     * Updates the notification in place through the manager instead of calling startForeground, so
     * the service's foreground state is left as it was.
     */
    public static void disconnected(Context context) {
        if (context != null) {
            Notification notification = setNotification(context, R.drawable.ic_disconnected_status, context.getString(R.string.band_disconnected));
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(1, notification);
        }
    }

    /**
     * Same content as disconnected, but routed through startForeground, so it only takes effect
     * when called with the FitService instance.
     */
    public static void disconnectedForeground(Context context) {
        if (context != null) {
            if (context instanceof FitService) {
                Notification notification = setNotification(context, R.drawable.ic_disconnected_status, context.getString(R.string.band_disconnected));
                ((FitService) context).startForeground(1, notification);
            }
        }
    }

    public static void connecting(Context context) {
        if (context != null) {
            Notification notification = setNotification(context, R.drawable.ic_connecting_status, context.getString(R.string.band_connecting));
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(1, notification);
        }
    }

    public static void connected(Context context) {
        if (context != null) {
            Notification notification = setNotification(context, R.drawable.ic_connected_status, context.getString(R.string.band_connected));
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(1, notification);
        }
    }

    public static void connectedForeground(Context context) {
        if (context != null) {
            if (context instanceof FitService) {
                Notification notification = setNotification(context, R.drawable.ic_connected_status, context.getString(R.string.band_connected));
                ((FitService) context).startForeground(1, notification);
            }
        }
    }

    /**
     * Builds the notification used by startForeground: title only, no body text, and a tap opens
     * SplashScreenActivity.
     */
    private static Notification setNotification(Context context, int resId) {
        Notification notification = null;
        Intent notificationIntent = new Intent(context, SplashScreenActivity.class);
        // Request code 1 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent, so
        // each build creates a fresh one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Android O and later require a channel id on the builder, and the notification only
        // appears if a channel with this id exists. Older releases use the compat builder, where
        // priority LOW sets how prominent the notification is.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(context, "com.dortetec.fit.connection.status")
                    .setContentTitle(StringUtil.fixName(DeviceUtil.getDeviceName(BandPreference.getInstance().getInt("device_id"))))
                    .setSmallIcon(resId)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setShowWhen(false)
                    .setVisibility(Notification.VISIBILITY_PRIVATE);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.dortetec.fit.connection.status")
                    .setContentTitle(StringUtil.fixName(DeviceUtil.getDeviceName(BandPreference.getInstance().getInt("device_id"))))
                    .setSmallIcon(resId)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setShowWhen(false)
                    .setPriority(Notification.PRIORITY_LOW)
                    .setVisibility(Notification.VISIBILITY_PRIVATE);
            notification = builder.build();
        }
        return notification;
    }

    /**
     * Builds the notification for the state methods: same title and flags as the two-argument
     * version, plus message as body text, and a tap opens DashboardActivity.
     */
    private static Notification setNotification(Context context, int resId, String message) {
        Notification notification = null;
        Intent notificationIntent = new Intent(context, DashboardActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The title is the device name for the stored device_id, looked up through
            // DeviceUtil.getDeviceName and passed through StringUtil.fixName; setOngoing stops the
            // user from swiping it away.
            Notification.Builder builder = new Notification.Builder(context, "com.dortetec.fit.connection.status")
                    .setContentTitle(StringUtil.fixName(DeviceUtil.getDeviceName(BandPreference.getInstance().getInt("device_id"))))
                    .setContentText(message)
                    .setSmallIcon(resId)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setShowWhen(false)
                    .setVisibility(Notification.VISIBILITY_PRIVATE);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.dortetec.fit.connection.status")
                    .setContentTitle(StringUtil.fixName(DeviceUtil.getDeviceName(BandPreference.getInstance().getInt("device_id"))))
                    .setContentText(message)
                    .setSmallIcon(resId)
                    .setContentIntent(pendingIntent)
                    .setOngoing(true)
                    .setShowWhen(false)
                    .setPriority(Notification.PRIORITY_LOW)
                    .setVisibility(Notification.VISIBILITY_PRIVATE);
            notification = builder.build();
        }
        return notification;
    }

    /**
     * Cancels whatever notification currently holds id 1, whichever of the methods above posted
     * it.
     */
    public static void remove(Context context) {
        if (context != null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
        }
    }

}
