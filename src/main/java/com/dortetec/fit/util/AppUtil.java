/*
 * Collects app-wide helpers: a persisted install id, sign-out that tears down push registration,
 * stored data, the background service and the band connection before returning to sign-in, screen
 * navigation through intents, and small lookups for contacts, GPS, network, notification-listener
 * access and bit flags. Both sign-out paths run cleanAppData, which calls cleanDeviceData first.
 * Several navigation helpers cast the context to Activity to finish it, so they need an Activity
 * context.
 */
package com.dortetec.fit.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.dortetec.fit.BuildConfig;
import com.dortetec.fit.activity.CameraActivity;
import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.activity.DataSyncActivity;
import com.dortetec.fit.activity.LeaderboardActivity;
import com.dortetec.fit.activity.OtherActivity;
import com.dortetec.fit.activity.SignInRegisterActivity;
import com.dortetec.fit.activity.SportSummaryActivity;
import com.dortetec.fit.activity.SummaryActivity;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.db.room.handlers.DataHandler;
import com.dortetec.fit.model.Leaderboard;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.notifications.NotificationsManager;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class AppUtil {

    /**
     * The id is generated once as "HF" plus a random UUID, stored, and returned unchanged
     * afterwards until preferences are cleared, which cleanAppData does on sign-out.
     */
    public static String getAppId() {
        String appId = AppPreference.getInstance().getString("app_id");

        if (appId == null) {
            appId = "HF" + UUID.randomUUID().toString();
            AppPreference.getInstance().putString("app_id", appId);
        }

        return appId;
    }

    public static void notificationSignOut(Context context) {
        // Unlike signOut, the band is disconnected before the sign-in screen opens and the context
        // is never finished, so any context works here.
        cleanHubRegistration(context);
        cleanAppData();
        FitService.stopService(context);

        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("registrationID").apply();

        if(ProtocolUtils.getInstance().isAvailable() == ProtocolUtils.SUCCESS){
            ProtocolUtils.getInstance().setUnConnect();
            ProtocolUtils.getInstance().setDisConnect();
        }

        Intent intent = new Intent(context, SignInRegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void signOut(Context context) {
        cleanHubRegistration(context);
        cleanAppData();
        FitService.stopService(context);

        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("registrationID").apply();
        // signInPage stops the service a second time and finishes the context only when it is an
        // Activity; here the band is disconnected after the sign-in screen is launched.
        signInPage(context);

        if(ProtocolUtils.getInstance().isAvailable() == ProtocolUtils.SUCCESS){
            ProtocolUtils.getInstance().setUnConnect();
            ProtocolUtils.getInstance().setDisConnect();
        }
    }

    private static void cleanHubRegistration(Context context){
        // Notification handling stops at once on the calling thread, while unregistering from the
        // hub runs on an AsyncTask; its exceptions are only printed, so sign-out goes on whether
        // or not it succeeds.
        NotificationsManager.stopHandlingNotifications(context);

        new AsyncTask<Void,Void,Void>(){
            @Override
            protected Void doInBackground(Void... params) {
                NotificationHub hub = new NotificationHub(BuildConfig.AZURE_NOTIFICATIONHUB_PATH,
                        BuildConfig.AZURE_CONNECTION_STRING, context);

                try {
                    hub.unregister();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }
        }.execute();
    }

    private static void cleanAppData() {
        // Device entries go first, then the Room data through DataHandler, then all app
        // preferences and the Paper store.
        cleanDeviceData();

        DataHandler.getInstance().clearData();
        AppPreference.getInstance().clear();
        PaperDB.getInstance().destroy();
    }

    /**
     * Clears only pairing and band state, so callers can drop a band without the full sign-out
     * wipe.
     */
    public static void cleanDeviceData(){
        AppPreference.getInstance().remove("paired");
        AppPreference.getInstance().remove("bt_from_server");

        PaperDB.getInstance().remove("bt_address");
        BandPreference.getInstance().clear();

        PaperDB.getInstance().destroyInBand();
    }

    public static void sync(Context context) {
        // The cast below means the context must be an Activity; it is finished after the new task
        // starts.
        Intent intent = new Intent(context, DataSyncActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public static void dashboard(Context context) {
        // Same Activity-context requirement as sync.
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public static void startCamera(Context context) {
        Intent intent = new Intent(context, CameraActivity.class);
        // NEW_TASK lets this start from a context outside an Activity; nothing is finished, so the
        // caller stays on the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void signInVerificationPage(Context context) {
        FitService.stopService(context);

        AppPreference.getInstance().putBoolean("otp_page_dots", false);

        Intent intent = new Intent(context, SignInRegisterActivity.class);
        intent.putExtra("user.not_active", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public static void sportsSummary(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SportSummaryActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void leaderbaord(Context context) {
        Intent intent = new Intent(context, LeaderboardActivity.class);
        context.startActivity(intent);
    }

    public static void other(Context context, Bundle bundle) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void summary(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SummaryActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void signInPage(Context context) {
        FitService.stopService(context);

        Intent intent = new Intent(context, SignInRegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // Unlike sync and dashboard, a non-Activity context is accepted here.
        if(context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static String getContactName(Context context, String msisdn) {
        String name = null;

        // Without READ_CONTACTS no lookup happens and the number itself is returned.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            ContentResolver cr = context.getContentResolver();

            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(msisdn));
            Cursor cursor = cr.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);


            // A null cursor returns null, not the number.
            if (cursor == null) {
                return null;
            } else {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        }

        // When StringUtil.isNull flags the name, the number is returned instead.
        return !StringUtil.isNull(name) ? name : msisdn;
    }

    /**
     * Splits a bit mask into its set bits as powers of two, lowest first; e.g. 13 gives [1, 4, 8].
     * The loop needs number > 0, so zero or a negative value gives an empty list.
     */
    public static List<Integer> getPowers(int number) {
        List<Integer> pwrs = new ArrayList<>();
        int power = 0;

        while(number > 0) {
            if((number & 1) != 0) {
                pwrs.add(1 << power);
            }
            power++;
            number = number >>> 1;
        }
        return pwrs;
    }

    public static List<Integer> getPowers(long number) {
        List<Integer> pwrs = new ArrayList<>();
        int power = 0;

        // Loops while nonzero with an unsigned shift, so a negative long is also walked bit by
        // bit; e.g. 6 gives [2, 4].
        while(number != 0) {
            if((number & 1) != 0) {
                pwrs.add(1 << power);
            }
            power++;
            number = number >>> 1;
        }
        return pwrs;
    }

    /**
     * Function to check if gps is enabled or not.
     */
    public static boolean isGPSEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports only the GPS provider, not network location.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network yields false; a network that is still connecting counts as connected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Is Notification Listener activated
     *
     * @param context Application context
     * @return True if the permission is granted else false
     */
    public static boolean isNotificationListenerActivated(Context context) {
        String pkgName = "com.dortetec.fit";
        // The secure setting lists enabled listener components as flattened names; a substring
        // match on this app's NotificationService component decides the result, and a missing
        // setting gives false.
        final String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (flat != null && flat.contains(pkgName + "/" + pkgName + ".service.NotificationService")) {
            return true;
        }
        return false;
    }

    /**
     * Shows the Notification Listener permission prompt if it's not already granted.
     *
     * @param context Application context
     */
    public static void showNotificationPromptIfRequired(Context context) {
        if (!isNotificationListenerActivated(context)) {
            // Opens the system screen by its action string; nothing here waits for or checks the
            // user's choice.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            context.startActivity(intent);
        }
    }

    /**
     * Entries that are null or lack week data are skipped; each of the rest gets the sum of its
     * week values, e.g. 3000 and 4500 give 7500, with the sum kept in an int.
     */
    public static void calculateTotalSteps(ArrayList<Leaderboard> items) {
        for(Leaderboard item : items) {
            if(item != null && item.getLeaderboardSteps() != null && item.getLeaderboardSteps().getWeekData() != null) {
                int total = 0;
                TreeMap<String, Long> data = item.getLeaderboardSteps().getWeekData();
                for(Map.Entry entry : data.entrySet()) {
                    total += (long) entry.getValue();
                }
                item.getLeaderboardSteps().setTotal(total);
            }
        }
    }
}
