/*
 * Runs the main signed-in screen. It is a drawer and bottom-sheet shell whose content area
 * switches between dashboard, health-info, band-scan, user and settings fragments through one
 * FragmentStackHandler, and it toggles the toolbar widgets (back, menu, health profile, options)
 * to match the fragment on top. onCreate restarts FitService, registers for local broadcasts and
 * EventsHandler events, then calls init(), which wires the views and LiveData observers and runs
 * checkStatus() to choose the first screen from the stored profile, band address and
 * "health_info". Band connection and sync state arrive through the BandConnectionHandler and
 * SyncHandler observers and drive the connection icon, battery view and sync spinner. A
 * Bluetooth-on event starts a chain of location permission, then a GPS check, then a Play services
 * settings dialog whose answer returns in onActivityResult.
 */
package com.dortetec.fit.activity;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.dortetec.fit.R;
import com.dortetec.fit.band.DashboardBRCallback;
import com.dortetec.fit.band.SaveDataToServer;
import com.dortetec.fit.band.SyncManager;
import com.dortetec.fit.binding.HugFitBindings;
import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.constants.BandStatus;
import com.dortetec.fit.databinding.ActivityDashboardBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.dialog.CalorieBurnChartDialog;
import com.dortetec.fit.dialog.GPSDialog;
import com.dortetec.fit.dialog.UIWarningDialog;
import com.dortetec.fit.event.EventsHandler;
import com.dortetec.fit.event.EventsListener;
import com.dortetec.fit.fragment.BleScanFragment;
import com.dortetec.fit.fragment.DashboardFragment;
import com.dortetec.fit.fragment.SettingsFragment;
import com.dortetec.fit.fragment.UserFragment;
import com.dortetec.fit.fragment.UserInfoFragment;
import com.dortetec.fit.listener.DashboardListener;
import com.dortetec.fit.listener.DataSaveDone;
import com.dortetec.fit.listener.UIDialogListener;
import com.dortetec.fit.livedata.BandConnectionHandler;
import com.dortetec.fit.livedata.SyncHandler;
import com.dortetec.fit.model.BandCommandModel;
import com.dortetec.fit.model.Friends;
import com.dortetec.fit.model.Sync;
import com.dortetec.fit.model.User;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.notification.NotificationHandler;
import com.dortetec.fit.notification.RegistrationIntentService;
import com.dortetec.fit.permission.AskForPermissionDialog;
import com.dortetec.fit.permission.AskForPermissionListener;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionCallback;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.DeviceUtil;
import com.dortetec.fit.util.FragmentStack;
import com.dortetec.fit.util.FragmentStackHandler;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.util.Trace;
import com.dortetec.fit.viewmodels.GetFriendsRequestModel;
import com.dortetec.fit.viewmodels.response.SignInResponse;
import com.microsoft.windowsazure.notifications.NotificationsManager;
import com.solmeza.multi.nativedatabase.BasicInfos;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.share.BleSharedPreferences;

import java.util.ArrayList;

/**
 * The activity is its own listener for Google API client connection callbacks and for drawer item
 * selection. onDestroy unregisters the API client callbacks before disconnecting it.
 */
public class DashboardActivity extends BaseActivity implements EventsListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set by the first back press that has no fragment left to pop and cleared by a runnable
     * posted for 2000 ms. A second press inside that window reaches super.onBackPressed and leaves
     * the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private ActivityDashboardBinding activityDashboardBinding;
    private DashboardBRCallback dashboardBRCallback;
    private FragmentStackHandler fragmentStackHandler;
    /**
     * These dialogs are kept in fields so an open instance can be dismissed before a new one is
     * shown, and so onDestroy can dismiss whatever is still showing.
     */
    private UIWarningDialog bandDisconnectWarning, signOutWarning;
    private CalorieBurnChartDialog calorieBurnChartDialog;
    /**
     * Built lazily by the sync observer the first time a sync reports in progress, then reused for
     * every later sync.
     */
    private Animation rotation;
    private GPSDialog gpsDialog;
    /**
     * onCreate adds each action here to the receiver's IntentFilter. onReceive handles only
     * "device_info_update", so any other action added here would be received but ignored.
     */
    private String[] filters = {
            "device_info_update"
    };
    /**
     * Stays null until the user confirms the GPS dialog and locationSettingsRequest builds it.
     * After that it is reused and is disconnected in onDestroy.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code passed to startResolutionForResult. onActivityResult matches on it to pick out
     * the location-settings outcome.
     */
    private static final int REQUEST_LOCATION = 199;
    /**
     * Central navigation controller. checkStatus hands it to DashboardBRCallback and
     * getDashboardListener exposes it to other code. Each screen-opening method first checks the
     * top fragment, so a repeated call does not stack a duplicate.
     */
    private DashboardListener dashboardListener = new DashboardListener() {
        @Override
        public void dashboard() {
            // The loading dialog is dismissed even when the dashboard is already on top, so
            // calling dashboard() also ends a pairing spinner.
            dismiss();
            if (!(fragmentStackHandler.getLastFragment() instanceof DashboardFragment)) {
                // Item index 0 is treated as the dashboard entry. onNavigationItemSelected and
                // onBackPressed rely on the same index, so reordering the menu affects all three.
                activityDashboardBinding.navView.getMenu().getItem(0).setChecked(true);
                showMenu();
                activityDashboardBinding.healthProfile.setVisibility(View.GONE);
                activityDashboardBinding.optionsLayout.setVisibility(View.VISIBLE);
                Fragment fragment = new DashboardFragment();
                // The whole stack is replaced, so back from a fresh dashboard has nothing to pop
                // and goes to the double-back exit check.
                fragmentStackHandler.startAndAddFragmentAndCloseAllLastFragmentInStack(fragment, activityDashboardBinding.homeContainer.getId());
                showBottomSheet(true);
                // The help overlay is re-evaluated each time the dashboard is rebuilt, not just
                // once per activity.
                isRanBefore();
            }
        }

        @Override
        public void check() {
            // Acts only when no fragment has been added yet. When another fragment is on top it
            // leaves the screen unchanged.
            if (fragmentStackHandler.getLastFragment() == null) {
                dashboard();
            }
        }

        @Override
        public void health(boolean pairing) {
            // Both conditions must hold. With pairing=true and stored health info, a one-shot
            // USER_INFO_UNITS command is queued for the band and the dashboard opens. For example,
            // pairing=false with health info present skips this branch and pushes
            // UserInfoFragment.
            if (PaperDB.getInstance().exists("health_info") && pairing) {
                BandCommandModel userInfo = new BandCommandModel(BandCommands.USER_INFO_UNITS);
                userInfo.setOnce(true);
                FitService.addMsgToQueue(context, userInfo);
                dashboard();
            } else if (!(fragmentStackHandler.getLastFragment() instanceof UserInfoFragment)) {
                Fragment fragment = new UserInfoFragment();
                Bundle bundle = new Bundle();
                // The fragment receives the inverse of pairing, so opening it from the health
                // profile button passes true and the pairing flow passes false.
                bundle.putBoolean("extra", !pairing);
                fragment.setArguments(bundle);
                // During pairing the fragment replaces the whole stack with no back arrow and the
                // drawer locked. From the profile button it is pushed on top with a back arrow, so
                // back returns to the previous screen.
                if (pairing) {
                    showBack(false);
                    fragmentStackHandler.startAndAddFragmentAndCloseAllLastFragmentInStack(fragment, activityDashboardBinding.homeContainer.getId());
                } else {
                    showBack(true);
                    fragmentStackHandler.startAndAddFragmentToStack(fragment, activityDashboardBinding.homeContainer.getId());
                }
                activityDashboardBinding.optionsLayout.setVisibility(View.GONE);
                activityDashboardBinding.healthProfile.setVisibility(View.GONE);
            }
        }

        @Override
        public void scanDevices() {
            // Opening the scan screen replaces the whole stack and hides the bottom sheet.
            // showBack(false) also locks the drawer and hides both toolbar buttons, so the scan
            // screen cannot be left through the toolbar or drawer.
            if (!(fragmentStackHandler.getLastFragment() instanceof BleScanFragment)) {
                showBack(false);
                showBottomSheet(false);
                BandPreference.getInstance().resetSyncPref();
                Fragment fragment = new BleScanFragment();
                fragmentStackHandler.startAndAddFragmentAndCloseAllLastFragmentInStack(fragment, activityDashboardBinding.homeContainer.getId());
                // INVISIBLE rather than GONE keeps the options area's space in the layout while it
                // is hidden.
                activityDashboardBinding.optionsLayout.setVisibility(View.INVISIBLE);
                activityDashboardBinding.healthProfile.setVisibility(View.GONE);
            }
        }

        @Override
        public void dismiss() {
            dismissLoading();
        }

        @Override
        public void refresh() {
            // Falls back to an empty BasicInfos when nothing is cached for "band_info", so the
            // binding always receives a value.
            BasicInfos basicInfos = (BasicInfos) PaperDB.getInstance().getInBand().read("band_info");
            if (basicInfos == null) {
                basicInfos = new BasicInfos();
            }
            if (!BandUtil.isConnectionAvailable()) {
                // energe is the value passed to setBattery below. It is forced to -1 while
                // disconnected, so a level cached from an earlier connection is not shown.
                basicInfos.energe = -1;
                activityDashboardBinding.syncBatteryStatus.setVisibility(View.GONE);
                // With no stored band address (never paired) the connection icon is hidden
                // entirely. With an address it shows the disconnected icon, which can be tapped to
                // reconnect.
                if (StringUtil.isEmpty(BandUtil.getBTAddress())) {
                    activityDashboardBinding.connection.setVisibility(View.GONE);
                } else {
                    activityDashboardBinding.connection.setVisibility(View.VISIBLE);
                    activityDashboardBinding.connection.setImageResource(R.drawable.ic_disconnected);
                }
            } else {
                activityDashboardBinding.syncBatteryStatus.setVisibility(View.VISIBLE);
                activityDashboardBinding.connection.setVisibility(View.VISIBLE);
                activityDashboardBinding.connection.setImageResource(R.drawable.ic_connected);
            }
            if (activityDashboardBinding != null) {
                activityDashboardBinding.setBattery(basicInfos.energe);
            }
        }
    };
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sport tile is only ever revealed here, never hidden. The visibility test skips
            // the device lookup once the tile is already shown.
            if ("device_info_update".equals(intent.getAction()) && activityDashboardBinding.sportLayout.getVisibility() != View.VISIBLE) {
                if (DeviceUtil.hasActivities(BandPreference.getInstance().getInt("device_id"))) {
                    activityDashboardBinding.sportLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FitService.reset();
        // Marks friend requests as pending, so the next resume() fetches them.
        // getFriendsRequestsCount removes the flag, which limits the fetch to once per onCreate.
        AppPreference.getInstance().putBoolean("friends_requests", true);
        activityDashboardBinding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        // Must exist before init(), because checkStatus inside init navigates through
        // dashboardListener, which reads and changes this stack.
        fragmentStackHandler = new FragmentStackHandler(getSupportFragmentManager(), new FragmentStack());
        FitService.startService(context);
        // Matched by unsubscribe in onDestroy. onBackPressed also asks EventsHandler before
        // touching the fragment stack.
        EventsHandler.subscribe(this);
        IntentFilter intentFilter = new IntentFilter();
        for (String filter : filters) {
            intentFilter.addAction(filter);
        }
        // The receiver reads activityDashboardBinding, so it is registered only after the binding
        // is set above. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(context).registerReceiver(broadcastReceiver, intentFilter);
        // Runs last because it needs the binding, the stack handler and the started service.
        init();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: close the open drawer, let an EventsHandler subscriber
        // consume it, pop the fragment stack, and finally use the double-press exit.
        hideKeyboard(this);
        if (activityDashboardBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activityDashboardBinding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            boolean b = EventsHandler.onBackPressed();
            // A true result means a subscriber consumed the press, so the activity does nothing
            // more.
            if (!b) {
                if (fragmentStackHandler != null) {
                    if (!fragmentStackHandler.goToPreviousFragment()) {
                        if (!doubleBackToExitPressedOnce) {
                            doubleBackToExitPressedOnce = true;
                            snackBarView(getString(R.string.please_click_back_again_to_exit));
                            // The Handler is created on the UI thread, so the reset runs there
                            // 2000 ms later and no locking is needed for the flag.
                            new Handler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    doubleBackToExitPressedOnce = false;
                                }
                            }, 2000);
                        } else {
                            super.onBackPressed();
                        }
                    } else {
                        // After a pop, both toolbar extras are hidden first and re-shown only for
                        // the dashboard or the user screen, so any other fragment ends with
                        // neither.
                        showMenu();
                        activityDashboardBinding.optionsLayout.setVisibility(View.GONE);
                        activityDashboardBinding.healthProfile.setVisibility(View.GONE);
                        if (fragmentStackHandler.getLastFragment() instanceof DashboardFragment) {
                            activityDashboardBinding.optionsLayout.setVisibility(View.VISIBLE);
                            activityDashboardBinding.navView.getMenu().getItem(0).setChecked(true);
                            showBottomSheet(true);
                        } else if (fragmentStackHandler.getLastFragment() instanceof UserFragment) {
                            activityDashboardBinding.healthProfile.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Takes a String, so it is an overload separate from Activity.setTitle(CharSequence). Only
     * String arguments reach the custom toolbar title, with the first letter capitalised.
     */
    public void setTitle(String title) {
        activityDashboardBinding.toolbarTitle.setText(StringUtil.capitalizeFirstLetter(title));
    }

    public void init() {
        activityDashboardBinding.sportLayout.setVisibility(View.GONE);
        // The sport tile is shown only when the stored "device_id" supports activities. The
        // broadcast receiver can reveal it later once device info updates.
        if (DeviceUtil.hasActivities(BandPreference.getInstance().getInt("device_id"))) {
            activityDashboardBinding.sportLayout.setVisibility(View.VISIBLE);
        } else {
            activityDashboardBinding.sportLayout.setVisibility(View.GONE);
        }
        // At start the icon is always visible, unlike refresh(), which hides it when no band
        // address is stored.
        activityDashboardBinding.connection.setVisibility(View.VISIBLE);
        if (BandUtil.isConnectionAvailable()) {
            activityDashboardBinding.syncBatteryStatus.setVisibility(View.VISIBLE);
            activityDashboardBinding.connection.setImageResource(R.drawable.ic_connected);
        } else {
            activityDashboardBinding.syncBatteryStatus.setVisibility(View.GONE);
            activityDashboardBinding.connection.setImageResource(R.drawable.ic_disconnected);
        }
        // checkStatus may send the user to sign-in or verification and otherwise adds the first
        // fragment. Drawer and bottom-sheet wiring follow, so setNavigationMenu's check of item 0
        // applies after routing.
        setupNotifications();
        checkStatus();
        setNavigationMenu();
        setBottomSheet();
        activityDashboardBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        activityDashboardBinding.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityDashboardBinding.drawerLayout.openDrawer(GravityCompat.START);
                setHeader();
            }
        });
        activityDashboardBinding.healthProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dashboardListener.health(false);
            }
        });
        activityDashboardBinding.connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the protocol layer reports SUCCESS, a tap asks for confirmation before
                // disconnecting. Otherwise FitService.connect runs after a 500 ms delay.
                if (ProtocolUtils.getInstance().isAvailable() == ProtocolUtils.SUCCESS) {
                    if (bandDisconnectWarning != null && bandDisconnectWarning.isShowing()) {
                        bandDisconnectWarning.dismiss();
                    }
                    bandDisconnectWarning = new UIWarningDialog(context, getString(R.string.band_disconnect), getString(R.string.band_disconnect_warning_text), true, new UIDialogListener() {
                        @Override
                        public void ok() {
                            FitService.disconnect(context);
                        }
                    });
                    bandDisconnectWarning.show();
                } else
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FitService.connect(context);
                        }
                    }, 500);

            }
        });
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        // Statuses other than CONNECTED and DISCONNECTED are ignored.
        BandConnectionHandler.getInstance().observe(this, new Observer<BandStatus>() {
            @Override
            public void onChanged(@Nullable BandStatus status) {
                if (status != null) {
                    switch (status) {
                        case CONNECTED:
                            // Runs before the icon update so a band connecting during a scan moves
                            // the user off the scan screen.
                            connected();
                            activityDashboardBinding.connection.setVisibility(View.VISIBLE);
                            activityDashboardBinding.syncBatteryStatus.setVisibility(View.VISIBLE);
                            activityDashboardBinding.connection.setImageResource(R.drawable.ic_connected);
                            break;
                        case DISCONNECTED:
                            activityDashboardBinding.connection.setVisibility(View.VISIBLE);
                            activityDashboardBinding.syncBatteryStatus.setVisibility(View.GONE);
                            activityDashboardBinding.connection.setImageResource(R.drawable.ic_disconnected);
                            // On disconnect the pending FitService queue is cleared, which
                            // includes DEVICE_INFO and USER_INFO_UNITS commands queued elsewhere
                            // in this class.
                            FitService.clearQueue(context);
                            break;
                    }
                }
            }
        });
        if (BandUtil.isConnectionAvailable()) {
            // Startup sync passes BandUtil.doSync 5*60*1000 = 300000 ms and calls sync with false.
            // A manual tap passes 60000 ms and true.
            if (BandUtil.doSync(5 * 60 * 1000)) {
                SyncManager.getInstance().sync(context, false);
            }
        }

        SyncHandler.getInstance().observe(this, new Observer<Sync>() {
            @Override
            public void onChanged(@Nullable Sync sync) {
                if (sync != null) {
                    Trace.i(GsonUtil.getGson().toJson(sync));
                    if (sync.isStatus()) {
                        if (rotation == null) {
                            // Rotates 0 to 359 degrees around the view centre, taking 2500 ms per
                            // turn. A repeat count of -1 is Animation.INFINITE, so it spins until
                            // cleared.
                            rotation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            rotation.setDuration(2500);
                            rotation.setRepeatMode(-1);
                            rotation.setRepeatCount(-1);
                        }
                        // Starts only when not already running, so repeated in-progress events do
                        // not restart the spin.
                        if (!rotation.hasStarted() || rotation.hasEnded()) {
                            activityDashboardBinding.sync.startAnimation(rotation);
                        }
                    } else {
                        if (rotation != null && (rotation.hasStarted() && !rotation.hasEnded())) {
                            activityDashboardBinding.sync.clearAnimation();
                        }
                    }
                }
            }
        });

        activityDashboardBinding.sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Three guards are checked in order: band connected, no sync running, and
                // doSync(60000) allowing it. Each failure shows its own snackbar, and only a pass
                // starts a sync.
                if (BandUtil.isConnectionAvailable()) {
                    if (!SyncHandler.getInstance().getStatus()) {
                        if (BandUtil.doSync(1000 * 60)) {
                            snackBarView(getString(R.string.sync_initiated));
                            SyncManager.getInstance().sync(context, true);
                        } else {
                            snackBarView(getString(R.string.sync_done_just_now));
                        }
                    } else {
                        snackBarView(getString(R.string.sync_in_progress));
                    }
                } else {
                    snackBarView(getString(R.string.settings_watch_connection_error));
                }

            }
        });

    }

    private void showMenu() {
        // Hamburger mode: the back arrow is hidden and the drawer can be swiped open again.
        activityDashboardBinding.back.setVisibility(View.GONE);
        activityDashboardBinding.menu.setVisibility(View.VISIBLE);
        activityDashboardBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    private void showBack(boolean b) {
        // The drawer is locked closed and the menu button hidden. b only decides whether a back
        // arrow replaces it, so showBack(false) leaves neither button.
        activityDashboardBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        activityDashboardBinding.menu.setVisibility(View.GONE);
        activityDashboardBinding.back.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void showBottomSheet(boolean b) {
        activityDashboardBinding.bottomSheet.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void clearFragmentsExceptDefault() {
        // Keeps only the dashboard fragment, so the user and settings screens pushed after this
        // always return to the dashboard on back.
        if (fragmentStackHandler != null) {
            fragmentStackHandler.clearEverythingExceptDashboard();
        }
    }

    private void setBottomSheet() {
        // Only the dashboard tile changes fragments. The sport and leaderboard tiles open other
        // screens through AppUtil, outside this activity's stack.
        activityDashboardBinding.dashboardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dashboardListener.dashboard();
            }
        });
        activityDashboardBinding.sportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The sport tile passes the localized "activity" string under "extra" to
                // AppUtil.summary.
                bundle.putString("extra", getString(R.string.activity));
                AppUtil.summary(context, bundle);
            }
        });
        activityDashboardBinding.leaderboardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.leaderbaord(context);
            }
        });
    }

    private void setNavigationMenu() {
        activityDashboardBinding.navView.setNavigationItemSelectedListener(this);
        // The sign-out item is removed from the menu at setup.
        activityDashboardBinding.navView.getMenu().removeItem(R.id.sign_out);
        // The appended version entry has no item id, so tapping it matches no branch in
        // onNavigationItemSelected and only closes the drawer.
        activityDashboardBinding.navView.getMenu().add(String.format("App Ver %s", "1.6.9.4"));
        activityDashboardBinding.navView.getMenu().getItem(0).setChecked(true);
        if (activityDashboardBinding.navView.getHeaderCount() > 0) {
            setHeader();
            // The header opens the user screen, which has no menu item, so every item is unchecked
            // to leave none highlighted.
            activityDashboardBinding.navView.getHeaderView(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activityDashboardBinding.drawerLayout.closeDrawer(Gravity.START);
                    showUser();
                    int size = activityDashboardBinding.navView.getMenu().size();
                    for (int j = 0; j < size; j++) {
                        activityDashboardBinding.navView.getMenu().getItem(j).setChecked(false);
                    }
                }
            });
        }
    }

    public void setHeader() {
        // Called on each drawer open, so name and photo edits made elsewhere show without
        // restarting the activity. The name text is replaced only when the stored name is
        // non-empty, and the bitmap is passed on even if null.
        if (activityDashboardBinding.navView.getHeaderCount() > 0) {
            View headerLayout = activityDashboardBinding.navView.getHeaderView(0);
            TextView name = headerLayout.findViewById(R.id.name);
            ImageView profilePicture = headerLayout.findViewById(R.id.profile_picture);
            User user = (User) PaperDB.getInstance().get().read("user");
            Bitmap bitmap = PaperDB.getInstance().getImageBitmap();
            if (user != null && !StringUtil.isEmpty(user.getName())) {
                name.setText(user.getName());
            }
            HugFitBindings.setImageBig(profilePicture, bitmap);
        }
    }

    private void connected() {
        // Acts only while the scan screen is on top, so reconnects on any other screen leave
        // navigation alone. Without "health_info" it opens health entry in pairing mode, otherwise
        // it calls check().
        if (fragmentStackHandler.getLastFragment() instanceof BleScanFragment) {
            if (dashboardListener != null) {
                if (!PaperDB.getInstance().exists("health_info"))
                    dashboardListener.health(true);
                else
                    dashboardListener.check();
            }
        }
    }

    private void checkStatus() {
        // Built with this activity's lifecycle and dashboardListener. stopLocalServices drops the
        // reference on finish or destroy.
        dashboardBRCallback = new DashboardBRCallback(context, getLifecycle(), dashboardListener);
        // read is given a SignInResponse(true) fallback for the "profile" key.
        SignInResponse signInResponse = (SignInResponse) PaperDB.getInstance().get().read("profile", new SignInResponse(true));
        if (signInResponse != null) {
            // An inactive profile goes to verification before any band checks.
            if (!signInResponse.isProfileActive()) {
                AppUtil.signInVerificationPage(context);
            } else {
                String bleAddress = BandUtil.getBTAddress();
                if (!StringUtil.isEmpty(bleAddress)) {
                    // A different band is bound than the stored one: drop the connection, then continue to the dashboard
                    if (!StringUtil.isEmpty(bleAddress) && !StringUtil.isEmpty(BleSharedPreferences.getInstance().getBindDeviceAddr()) && !StringUtil.isEquals(BleSharedPreferences.getInstance().getBindDeviceAddr(), bleAddress, true) && PaperDB.getInstance().exists("health_info")) {
                        FitService.disconnect(context);
                    } else if (!BandPreference.getInstance().getBoolean("band_sync")) {
                        if (!BandUtil.isConnectionAvailable()) {
                            showLoading(getString(R.string.band_pairing_status));
                        }
                        if (!PaperDB.getInstance().exists("health_info")) {
                            dashboardListener.health(true);
                            return;
                        }
                    } else if (!PaperDB.getInstance().exists("health_info")) {
                        dashboardListener.health(true);
                        return;
                    }
                    dashboardListener.dashboard();
                    // Only for a profile not yet complete, the band address is sent on through
                    // DashboardBRCallback.saveToServer.
                    if (!signInResponse.isProfileComplete() && dashboardBRCallback != null) {
                        dashboardBRCallback.saveToServer(bleAddress);
                    }
                } else {
                    // No stored band address means no band has been paired, so the scan screen
                    // becomes the only fragment.
                    dashboardListener.scanDevices();
                }
            }
        } else {
            AppUtil.signInPage(context);
        }
    }

    public void connect(String bleAddress) {
        // The spinner stays up until dashboardListener.dashboard() or dismiss() runs. The callback
        // is told to open the dashboard before FitService starts the fresh connection to the given
        // address.
        showLoading(getString(R.string.band_pairing_status));
        if (dashboardBRCallback != null) {
            dashboardBRCallback.openDashboard();
        }
        FitService.freshConnect(context, bleAddress);
    }

    public void setupNotifications() {
        // Runs on every init, so the notification handler is registered and the registration
        // service started on each activity creation.
        NotificationsManager.handleNotifications(this, "YOUR_GCM_SENDER_ID", NotificationHandler.class);
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

    public void showDND() {
        Bundle bundle = new Bundle();
        // Each of these helpers opens a screen through AppUtil.other, choosing it by the "extra"
        // value ("dnd", "music", "sedentary", "alarm_list", "notification", "image_crop").
        bundle.putString("extra", "dnd");
        AppUtil.other(context, bundle);
    }

    public void showMusic() {
        Bundle bundle = new Bundle();
        bundle.putString("extra", "music");
        AppUtil.other(context, bundle);
    }

    public void showSedentary() {
        Bundle bundle = new Bundle();
        bundle.putString("extra", "sedentary");
        AppUtil.other(context, bundle);
    }

    public void showAlarmList() {
        Bundle bundle = new Bundle();
        bundle.putString("extra", "alarm_list");
        AppUtil.other(context, bundle);
    }

    public void showNotification() {
        Bundle bundle = new Bundle();
        bundle.putString("extra", "notification");
        AppUtil.other(context, bundle);
    }

    public void showUser() {
        // Clears down to the dashboard first, so back from the user screen always returns to the
        // dashboard. It shows the health profile button that leads to health(false).
        if (!(fragmentStackHandler.getLastFragment() instanceof UserFragment)) {
            showMenu();
            showBottomSheet(false);
            clearFragmentsExceptDefault();
            Fragment fragment = new UserFragment();
            fragmentStackHandler.startAndAddFragmentToStack(fragment, activityDashboardBinding.homeContainer.getId());
            activityDashboardBinding.optionsLayout.setVisibility(View.GONE);
            activityDashboardBinding.healthProfile.setVisibility(View.VISIBLE);
        }
    }

    public void showSettings() {
        // Same pattern as showUser, but neither toolbar extra is visible on the settings screen.
        if (!(fragmentStackHandler.getLastFragment() instanceof SettingsFragment)) {
            showMenu();
            showBottomSheet(false);
            clearFragmentsExceptDefault();
            Fragment fragment = new SettingsFragment();
            fragmentStackHandler.startAndAddFragmentToStack(fragment, activityDashboardBinding.homeContainer.getId());
            activityDashboardBinding.optionsLayout.setVisibility(View.GONE);
            activityDashboardBinding.healthProfile.setVisibility(View.GONE);
        }
    }

    public void showCropAndUpload(String imagePath) {
        Bundle bundle = new Bundle();
        bundle.putString("extra", "image_crop");
        // The crop screen gets the image path under "image_path", next to the "extra" selector.
        bundle.putString("image_path", imagePath);
        AppUtil.other(context, bundle);
    }

    public void calorieBurnChart() {
        // Dismisses any open chart so only one is ever showing. pause() also dismisses it.
        if (calorieBurnChartDialog != null && calorieBurnChartDialog.isShowing()) {
            calorieBurnChartDialog.dismiss();
        }
        calorieBurnChartDialog = new CalorieBurnChartDialog(context);
        calorieBurnChartDialog.show();
    }

    @Override
    public void resume() {
        // DEVICE_INFO is queued only while connected, since the DISCONNECTED observer clears the
        // queue anyway.
        if (BandUtil.isConnectionAvailable()) {
            BandCommandModel commandModel = new BandCommandModel(BandCommands.DEVICE_INFO);
            FitService.addMsgToQueue(context, commandModel);
        }
        // The badge, connection icon and battery are refreshed on every resume, not only on
        // creation.
        getFriendsRequestsCount();
        dashboardListener.refresh();
        // A pending server save is retried on each resume while the "save_to_server" flag is set
        // and the network is up. The flag is removed only on success, so a failed upload retries
        // on the next resume.
        if (AppPreference.getInstance().getBoolean("save_to_server") && AppUtil.isConnected(context)) {
            new SaveDataToServer(new DataSaveDone() {
                @Override
                public void done(boolean success) {
                    if (success)
                        AppPreference.getInstance().remove("save_to_server");
                }
            }).startServerSync();
        }
    }

    @Override
    public void bluetoothOn() {
        // Bluetooth turning on starts the location permission chain.
        locationPermission();
    }

    @Override
    public void pause() {
        // FitService.remove is called on every pause. Dialogs are dismissed so none is left
        // attached to a paused screen.
        FitService.remove(context);
        if (calorieBurnChartDialog != null && calorieBurnChartDialog.isShowing()) {
            calorieBurnChartDialog.dismiss();
        }
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        // When finishing, the DashboardBRCallback reference is dropped already at pause rather
        // than waiting for onDestroy.
        if (isFinishing()) {
            stopLocalServices();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(broadcastReceiver);
        if (bandDisconnectWarning != null && bandDisconnectWarning.isShowing()) {
            bandDisconnectWarning.dismiss();
        }
        if (signOutWarning != null && signOutWarning.isShowing()) {
            signOutWarning.dismiss();
        }
        EventsHandler.unsubscribe(this);
        if (mGoogleApiClient != null) {
            // Both callbacks are unregistered before disconnect, so the client cannot call into a
            // destroyed activity.
            mGoogleApiClient.unregisterConnectionCallbacks(this);
            mGoogleApiClient.unregisterConnectionFailedListener(this);
            mGoogleApiClient.disconnect();
        }
        // Safe to repeat after pause() has already run it, since it only nulls a field.
        stopLocalServices();
        super.onDestroy();
    }

    private void stopLocalServices() {
        dashboardBRCallback = null;
    }

    private void isRanBefore() {
        // The help overlay shows until helpOk is tapped once. That tap stores
        // "dashboard_ran_before", which hides it on every later dashboard build.
        boolean ranBefore = AppPreference.getInstance().getBoolean("dashboard_ran_before", false);
        activityDashboardBinding.helpLayout.setVisibility(ranBefore ? View.GONE : View.VISIBLE);
        activityDashboardBinding.helpOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreference.getInstance().putBoolean("dashboard_ran_before", true);
                activityDashboardBinding.helpLayout.setVisibility(View.GONE);
            }
        });
    }

    public DashboardListener getDashboardListener() {
        return dashboardListener;
    }

    private void locationSettingsRequest() {
        // The client is built once. When neither connected nor connecting, it connects and
        // onConnected shows the popup. Otherwise the popup is shown right away.
        if (mGoogleApiClient == null)
            mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting())
            mGoogleApiClient.connect();
        else
            showLocationRequestPopup();
    }

    private void getFriendsRequestsCount() {
        // The cached count is shown at once. A count of 0 hides the badge, and a positive count
        // shows it with that number.
        int oldSize = AppPreference.getInstance().getInt("friends_requests_count");
        activityDashboardBinding.tabBadge.setText(String.valueOf(oldSize));
        activityDashboardBinding.tabBadge.setVisibility(oldSize > 0 ? View.VISIBLE : View.GONE);
        if (AppPreference.getInstance().getBoolean("friends_requests")) {
            // The flag is removed before the request starts, so a second resume does not fetch
            // again even while this request is pending.
            AppPreference.getInstance().remove("friends_requests");
            GetFriendsRequestModel getFriendsRequestModel = new GetFriendsRequestModel();
            getFriendsRequestModel.run(context, "to").getData().observe(this, new Observer<ArrayList<Friends>>() {
                @Override
                public void onChanged(@Nullable ArrayList<Friends> friendsRequest) {
                    // The fetched size replaces the cached count. For example, a cached 3 followed
                    // by an empty result stores 0 and hides the badge. A null result only hides
                    // the badge and keeps the cached count.
                    if (friendsRequest != null) {
                        int size = friendsRequest.size();
                        if (size > 0) {
                            AppPreference.getInstance().putInt("friends_requests_count", friendsRequest.size());
                            activityDashboardBinding.tabBadge.setText(String.valueOf(size));
                            activityDashboardBinding.tabBadge.setVisibility(View.VISIBLE);
                        } else {
                            AppPreference.getInstance().putInt("friends_requests_count", 0);
                            activityDashboardBinding.tabBadge.setVisibility(View.GONE);
                        }
                    } else {
                        activityDashboardBinding.tabBadge.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void showLocationRequestPopup() {
        LocationRequest mLocationRequest = LocationRequest.create();
        // Requests high accuracy with a 30000 ms interval and a 5000 ms fastest interval.
        // setAlwaysShow(true) makes Play services show the dialog each time.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(30 * 1000);
        mLocationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult result) {
                final Status status = result.getStatus();
                // Only two outcomes are handled. SETTINGS_CHANGE_UNAVAILABLE opens the system
                // location settings, and RESOLUTION_REQUIRED opens Play services' dialog, whose
                // answer returns through onActivityResult with REQUEST_LOCATION.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE: {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        break;
                    }
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED: {
                        try {
                            status.startResolutionForResult((Activity) context, REQUEST_LOCATION);
                        } catch (IntentSender.SendIntentException e) {
                        }
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first so fragments and BaseActivity still get their results.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOCATION:
                switch (resultCode) {
                    // Enabling location in the dialog notifies EventsHandler.location(), the same
                    // call made when GPS was already on. A cancel shows a snackbar asking to turn
                    // it on manually.
                    case RESULT_OK:
                        EventsHandler.location();
                        break;
                    case Activity.RESULT_CANCELED:
                        snackBarView(getString(R.string.location_not_enable_turn_on_manually));
                        break;
                }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Reached after locationSettingsRequest connects the API client, and continues the
        // settings check.
        showLocationRequestPopup();
    }

    private void locationPermission() {
        // When granted with GPS on, subscribers are notified right away. When granted with GPS
        // off, the GPS dialog leads to locationSettingsRequest. When denied, an explanation
        // dialog's ask() restarts this method, and neverAsk is passed so the dialog can adapt.
        requestPermission(Permission.FINE_LOCATION, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted, boolean neverAsk) {
                if (granted) {
                    if (AppUtil.isGPSEnabled(context)) {
                        EventsHandler.location();
                    } else {
                        if (gpsDialog != null && gpsDialog.isShowing()) {
                            gpsDialog.dismiss();
                        }
                        gpsDialog = new GPSDialog(context, new UIDialogListener() {
                            @Override
                            public void ok() {
                                locationSettingsRequest();
                            }
                        });
                        gpsDialog.show();
                    }
                } else {
                    new AskForPermissionDialog(context, getString(R.string.location_permission_required_for_bluetooth_scan), neverAsk, new AskForPermissionListener() {
                        @Override
                        public void ask() {
                            locationPermission();
                        }

                        @Override
                        public void deny() {
                            toastView(getString(R.string.location_permission_required_for_bluetooth_scan_enable_in_settings));
                        }
                    }).show();
                }
            }
        });
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public boolean blockBack() {
        // Returning false lets back presses through this activity's EventsHandler hook.
        return false;
    }

    @Override
    public void locationOn() {
        Trace.a();
        // Once location is on, FitService.add is called. pause() calls FitService.remove with the
        // same context.
        FitService.add(context);
    }

    @Override
    public void requestLocation() {
        locationPermission();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The drawer closes first whatever item was chosen.
        activityDashboardBinding.drawerLayout.closeDrawer(GravityCompat.START);
        if (id == R.id.dashboard) {
            dashboardListener.dashboard();
            // Items are checked by position, not id: 0 for dashboard and 1 for settings. These
            // indices must follow the menu's order.
            activityDashboardBinding.navView.getMenu().getItem(0).setChecked(true);
        } else if (id == R.id.settings) {
            showSettings();
            activityDashboardBinding.navView.getMenu().getItem(1).setChecked(true);
        } else if (id == R.id.sign_out) {
            if (signOutWarning != null && signOutWarning.isShowing()) {
                signOutWarning.dismiss();
            }
            // Sign-out happens only after the confirmation dialog's OK. Any dialog still showing
            // is dismissed first.
            signOutWarning = new UIWarningDialog(context, getString(R.string.sign_out_warning_text), new UIDialogListener() {
                @Override
                public void ok() {
                    AppUtil.signOut(context);
                }
            });
            signOutWarning.show();
        }
        // Returning true tells NavigationView to show the tapped item as selected.
        return true;
    }

}
