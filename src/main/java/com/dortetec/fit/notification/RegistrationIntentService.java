package com.dortetec.fit.notification;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.dortetec.fit.BuildConfig;
import com.google.android.gms.iid.InstanceID;
import com.microsoft.windowsazure.messaging.NotificationHub;

/**
 * Registers this device's push token with the notification hub and keeps the registration id
 * under "registrationID" in the default SharedPreferences (removed again on sign-out). Started
 * from the dashboard and again whenever the token is refreshed.
 */
public class RegistrationIntentService extends IntentService {
    private static final String TAG = "RegIntentService";
    /** The instance ID scope of push tokens. */
    private static final String SCOPE = "GCM";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String token = InstanceID.getInstance(this).getToken(BuildConfig.AZURE_SENDER_ID, SCOPE);
            NotificationHub hub = new NotificationHub(BuildConfig.AZURE_NOTIFICATIONHUB_PATH,
                    BuildConfig.AZURE_CONNECTION_STRING, this);
            // Registering again with the same hub replaces the earlier registration.
            String registrationID = hub.register(token).getRegistrationId();
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("registrationID", registrationID).apply();
            Log.i(TAG, "Registered with the notification hub: " + registrationID);
        } catch (Exception e) {
            // Without a registration the app works, only without pushes.
            Log.e(TAG, "Notification hub registration failed", e);
        }
    }
}
