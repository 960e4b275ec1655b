// Stands in for the Azure notifications library (not served by any registry): the app's handler of
// pushes.
package com.microsoft.windowsazure.notifications;

import android.content.Context;
import android.os.Bundle;

public class NotificationsHandler {

    /**
     * Gets the extras of each push.
     */
    public void onReceive(Context context, Bundle bundle) {
    }
}
