/*
 * When the instance ID token is refreshed, logs the event and starts RegistrationIntentService.
 */
package com.dortetec.fit.notification;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Restarts the registration when the instance ID token is refreshed.
 */
public class MyInstanceIDService extends InstanceIDListenerService {
    private static final String TAG = "MyInstanceIDService";

    @Override
    public void onTokenRefresh() {
        Log.i(TAG, "Refreshing GCM Registration Token");
        // An explicit intent that names the service class, so no intent filter is needed to reach
        // it.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

}
