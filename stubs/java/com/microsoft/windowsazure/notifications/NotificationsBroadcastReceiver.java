// Stands in for the Azure notifications library (not served by any registry): the receiver of
// pushes (com.google.android.c2dm.intent.RECEIVE broadcasts).
package com.microsoft.windowsazure.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Gives the extras of each push to the handler NotificationsManager names; without one the push
 * is dropped.
 */
public class NotificationsBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        NotificationsHandler handler = NotificationsManager.getHandler(context);
        if (handler != null) {
            Bundle extras = intent.getExtras();
            handler.onReceive(context, extras != null ? extras : new Bundle());
        }
    }
}
