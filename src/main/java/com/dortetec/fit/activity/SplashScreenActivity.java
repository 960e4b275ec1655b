/*
 * Splash screen that creates the app's notification channels and checks Google Play services. It
 * then requests storage permission and, once at least one second has passed, routes to sign-in,
 * account verification or loading the user. Loading the user also starts a background sign-in when
 * the stored profile is incomplete, and any result other than 0 shows a connection dialog before
 * moving on. The field start is set only after the Play services check passes. pause dismisses any
 * open dialog, and the next resume repeats the check while start is still 0.
 */
package com.dortetec.fit.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dortetec.fit.R;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.dialog.InternetConnectionDialog;
import com.dortetec.fit.dialog.UIErrorDialog;
import com.dortetec.fit.listener.OKCancelListener;
import com.dortetec.fit.permission.AskForPermissionDialog;
import com.dortetec.fit.permission.AskForPermissionListener;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionCallback;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.SignInModel;
import com.dortetec.fit.viewmodels.SplashGetUserModel;
import com.dortetec.fit.viewmodels.request.SignInRequest;
import com.dortetec.fit.viewmodels.response.SignInResponse;

public class SplashScreenActivity extends BaseActivity {

    /**
     * Minimum time in milliseconds the splash stays up, counted from start.
     */
    private static final long TIMEOUT = 1000L;
    /**
     * Zero means the Play services check has not yet passed.
     */
    private long start = 0L;
    private Dialog dialog;
    private UIErrorDialog uiErrorDialog;
    /**
     * Request code passed to the Play services error dialog.
     */
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannels() {
        // Minimum-importance channel with no lights, vibration or badge, used for connection
        // status.
        NotificationChannel notificationChannel = new NotificationChannel("com.dortetec.fit.connection.status", "General", NotificationManager.IMPORTANCE_MIN);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        notificationChannel.setShowBadge(false);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel with an ID that already exists does not add a duplicate, so this can
        // run on every launch.
        mNotificationManager.createNotificationChannel(notificationChannel);

        // The leaderboard channel, unlike the first one, is high importance with lights, vibration
        // and a badge.
        NotificationChannel leaderboardnotificationChannel = new NotificationChannel("com.dortetec.fit.leaderboard", "Leaderboard", NotificationManager.IMPORTANCE_HIGH);
        leaderboardnotificationChannel.enableLights(true);
        leaderboardnotificationChannel.enableVibration(true);
        leaderboardnotificationChannel.setShowBadge(true);
        leaderboardnotificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(leaderboardnotificationChannel);
    }

    @Override
    public void resume() {
        // Only the first successful check records start. A failed check leaves it at 0, so the
        // next resume checks again.
        if (start == 0L)
            if (checkPlayServices())
                start = System.currentTimeMillis();
    }

    @Override
    public void bluetoothOn() {
        // Routing starts here; goNext is also re-entered from the permission dialog.
        goNext();
    }

    public void goNext() {
        requestPermission(Permission.WRITE_STORAGE, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted, boolean never_ask_selected) {
                if (granted) {
                    // The delay tops the splash up to TIMEOUT. Example: if 300 ms have passed
                    // since start, the delay is 1000 − 300 = 700 ms; if 1,500 ms have passed, max
                    // clamps it to 0 and routing is immediate.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Not signed in opens the sign-in page. Signed in but not active opens
                            // the verification page. Signed in and active goes to getUserDetails.
                            if (AppPreference.getInstance().getBoolean("sign_in", false))
                                if (AppPreference.getInstance().getBoolean("user_active"))
                                    getUserDetails();
                                else
                                    AppUtil.signInVerificationPage(context);
                            else
                                AppUtil.signInPage(context);
                        }
                    }, Math.max(TIMEOUT - (System.currentTimeMillis() - start), 0L));
                } else
                    new AskForPermissionDialog(context, getString(R.string.sotrage_permission_required_to_save_information), never_ask_selected,
                            new AskForPermissionListener() {
                                @Override
                                public void ask() {
                                    // ask repeats the whole permission request, so the dialog can
                                    // return until the user grants or denies.
                                    goNext();
                                }

                                @Override
                                public void deny() {
                                    toastView(getString(R.string.app_requires_storage_permission_enable_in_settings));
                                    // Denial shows a toast and ends the splash.
                                    finish();
                                }
                            }).show();
            }
        });
    }

    private void getUserDetails() {
        // signIn is started first and its result is not awaited, so loading the user proceeds
        // alongside it.
        signIn();
        SplashGetUserModel getUserModel = new SplashGetUserModel(2);
        getUserModel.run(context, null).getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Only an exact 0 counts as success. Null or any other value leads to the
                // connection dialog, which is skipped if the activity is already finishing.
                if (integer!=null && integer == 0)
                    dashboard();
                else if (!isFinishing())
                    new InternetConnectionDialog(context, new OKCancelListener() {
                        @Override
                        public void ok() {
                            // OK still continues to dashboard routing. cancel uses finishAffinity,
                            // which closes this activity and those below it in the task that share
                            // its affinity.
                            dashboard();
                        }

                        @Override
                        public void cancel() {
                            SplashScreenActivity.this.finishAffinity();
                        }
                    }).show();
            }
        });
    }

    private void signIn(){
        // When nothing is stored under "profile", a default SignInResponse(true) is used instead.
        SignInResponse signInResponse = PaperDB.getInstance().get().read("profile", new SignInResponse(true));
        if (signInResponse != null && !signInResponse.isProfileComplete()) {
            String mobile = AppPreference.getInstance().getString("user_phone", "");
            String pin = AppPreference.getInstance().getString("user_pass", "");
            SignInRequest signInRequest = new SignInRequest(mobile, pin, AppUtil.getAppId());
            // Sign-in runs only for an incomplete profile with both a stored phone and a stored
            // pin; the observer ignores the response.
            if (!StringUtil.isEmpty(mobile) && !StringUtil.isEmpty(pin)) {
                SignInModel signInModel = new SignInModel(true);
                signInModel.run(context, signInRequest).getData().observe(this, new Observer<SignInResponse>() {
                    @Override
                    public void onChanged(@Nullable SignInResponse s) {

                    }
                });
            }
        }
    }

    private void dashboard() {
        // When the sync_from_server flag is set, the dashboard opens; otherwise AppUtil.sync is
        // called instead.
        if (AppPreference.getInstance().getBoolean("sync_from_server")) {
            AppUtil.dashboard(context);
        } else
            AppUtil.sync(context);
    }

    @Override
    public void pause() {
        // Open dialogs are cancelled and dropped on pause. Clearing dialog lets the next failed
        // check in resume create a fresh one.
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.cancel();
            dialog = null;
        }
        if (uiErrorDialog != null) {
            if (uiErrorDialog.isShowing())
                uiErrorDialog.cancel();
            uiErrorDialog = null;
        }
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // A resolvable failure shows the Play services error dialog and leaves start at 0. Any
        // other failure shows a toast and finishes. Both paths return false.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                dialog = googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST);
                dialog.show();
            } else {
                toastView("This device is not supported by Google Play Services.");
                finish();
            }
            return false;
        }
        return true;
    }
}
