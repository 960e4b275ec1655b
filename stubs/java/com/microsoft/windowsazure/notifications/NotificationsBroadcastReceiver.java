// Stands in for the Azure notifications library (not served by any registry): the receiver of
// pushes (com.google.android.c2dm.intent.RECEIVE broadcasts).
package com.microsoft.windowsazure.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Gives the extras of each push to the handler NotificationsManager names; without one the push
 * is dropped.
 */
public class NotificationsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationsHandler handler = NotificationsManager.getHandler(context);
        if (handler != null) {
            handler.onReceive(context, intent.getExtras());
        }
    }
}
