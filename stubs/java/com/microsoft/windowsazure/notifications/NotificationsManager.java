// Stands in for the Azure notifications library (not served by any registry): names the handler
// that NotificationsBroadcastReceiver gives the pushes to.
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The handler class is kept in preferences, so a push that starts the process still finds it.
 */
public class NotificationsManager {

    private static final String PREFS = "com.microsoft.windowsazure.notifications";
    private static final String KEY_HANDLER = "handler_class";

    public static void handleNotifications(Context context, String senderId,
                                           Class<? extends NotificationsHandler> handlerClass) {
        prefs(context).edit().putString(KEY_HANDLER, handlerClass.getName()).apply();
    }

    public static void stopHandlingNotifications(Context context) {
        prefs(context).edit().remove(KEY_HANDLER).apply();
    }

    /**
     * A new instance of the handler named last, or null if none is.
     */
    static NotificationsHandler getHandler(Context context) {
        String name = prefs(context).getString(KEY_HANDLER, null);
        if (name == null) {
            return null;
        }
        try {
            return (NotificationsHandler) Class.forName(name).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the notifications handler " + name, e);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
