/*
 * Shows the band settings screen: a list of rows built from the band's feature flags and stored
 * preferences, plus device info, last-sync time and an app version label bound into the layout.
 * onCreateView inflates the layout and wires an adapter to a list that the fragment owns. resume
 * shows the cached device info, asks the band for fresh info, registers a local receiver and
 * rebuilds the rows. One click handler matches the tapped row's displayed name against string
 * resources, then writes a preference, flips the row and calls a SettingsUtil method, or opens a
 * dialog or a DashboardActivity screen. Toggles that need a permission go through callAlert or
 * weatherAlert before they turn on, and pause unregisters the receiver that resume registered.
 */
package com.dortetec.fit.fragment;

import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.adapter.SettingsAdapter;
import com.dortetec.fit.band.SyncManager;
import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.databinding.FragmentSettingsBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.db.room.handlers.DataHandler;
import com.dortetec.fit.dialog.GoalSetDialog;
import com.dortetec.fit.dialog.UIWarningDialog;
import com.dortetec.fit.listener.SettingsListener;
import com.dortetec.fit.listener.UIDialogListener;
import com.dortetec.fit.manager.BandManager;
import com.dortetec.fit.model.BandCommandModel;
import com.dortetec.fit.model.GoalInfo;
import com.dortetec.fit.model.SettingsInfo;
import com.dortetec.fit.permission.AskForPermissionDialog;
import com.dortetec.fit.permission.AskForPermissionListener;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionCallback;
import com.dortetec.fit.permission.PermissionUtils;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.DeviceUtil;
import com.dortetec.fit.util.SettingsUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.UnpairBTModel;
import com.solmeza.multi.nativedatabase.BasicInfos;
import com.solmeza.multi.nativedatabase.FunctionInfos;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Fragment for the settings tab. It is cast-coupled to DashboardActivity: several clicks and
 * resume cast the context to it.
 */
public class SettingsFragment extends BaseFragment {

    /**
     * Binding for the settings layout. It is set in onCreateView, and resume, refreshInfo and
     * setRecyclerView dereference it, so they must run after the view exists.
     */
    private FragmentSettingsBinding fragmentSettingsBinding;
    /**
     * The same list instance is handed to the adapter, so settingsData refills it in place rather
     * than replacing it. Replacing the reference would leave the adapter showing the old rows.
     */
    private ArrayList<SettingsInfo> settingsInfoArrayList;
    /**
     * Null until onCreateView runs setRecyclerView; updateView checks for that.
     */
    private SettingsAdapter settingsAdapter;

    public SettingsFragment() {
        // The list is created here, not in onCreateView, so the adapter and settingsData always
        // share one non-null instance across view recreation.
        settingsInfoArrayList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        // Click observation is registered on the root before the list is set up; the rows
        // themselves are handled by the adapter listener in setRecyclerView.
        observeClick(fragmentSettingsBinding.getRoot());
        setRecyclerView();
        return fragmentSettingsBinding.getRoot();
    }

    /**
     * Rebuilds every row from scratch and then notifies the adapter. Rows appear in the order the
     * feature checks run, and each row's on/off status is derived from stored preferences,
     * sometimes combined with a live permission check.
     */
    private void settingsData() {
        // Skips the rebuild while the fragment is being removed, because the broadcast receiver or
        // a dialog dismiss can call this late, and getString and the context would no longer be
        // usable.
        if (!isRemoving()) {
            // The band's feature flags are cached in the band-scoped Paper store under
            // "function_info". On a miss they are loaded from the protocol library's database and
            // cached. If that also yields nothing, a function sync is requested and this pass
            // shows only the reset and unpair rows.
            FunctionInfos functionInfos = PaperDB.getInstance().getInBand().read("function_info", null);
            if (functionInfos == null) {
                functionInfos = ProtocolUtils.getInstance().getFunctionInfosByDb();
                if (functionInfos != null) {
                    PaperDB.getInstance().writeInBand("function_info", functionInfos);
                } else {
                    // The sync runs asynchronously; when it finishes, a "settings_update"
                    // broadcast handled by the receiver can call this method again to add the
                    // feature rows.
                    SyncManager.getInstance().syncFunction(context);
                }
            }
            // Cleared even when no flags are available, so stale rows from an earlier band do not
            // survive.
            settingsInfoArrayList.clear();
            if (functionInfos != null) {
                // Step counting adds two goal rows. Steps default to 10000, and active time
                // defaults to 100, shown for example as "100 mins".
                if (functionInfos.stepCalculation) {
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_steps),
                            getString(R.string.steps_goal), String.valueOf(AppPreference.getInstance().getInt("steps_goal", 10000)), null, true));
                    int active_time_value = AppPreference.getInstance().getInt("active_time_goal", 100);
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_activetime),
                            getString(R.string.active_time_goal), String.format(Locale.getDefault(), "%d %s", active_time_value, "mins"), null, true));
                }
                if (functionInfos.sleepMonitor) {
                    // The sleep goal is stored in minutes with a default of 420.
                    // DateUtil.convertForGraphLabel formats that value and " hr" is appended for
                    // display.
                    int sleepValue = AppPreference.getInstance().getInt("sleep_goal", 420);
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_sleep),
                            getString(R.string.sleep_goal), String.format(Locale.getDefault(),"%s %s",
                            DateUtil.convertForGraphLabel(sleepValue), "hr"), null, true));
                }
                if (functionInfos.bleControlTakePhoto) {
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_remotecapture),
                            getString(R.string.camera), null, null));
                }
                // A toggle row shows on only when both the stored preference and the live
                // permission agree. For example, call alert stays off if "call_alert" is true but
                // READ_PHONE_STATE was revoked in system settings.
                if (functionInfos.calling) {
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_call), getString(R.string.call_alert),
                            getString(R.string.on), getString(R.string.off), AppPreference.getInstance().getBoolean("call_alert")
                            && PermissionUtils.isGranted(context, Permission.READ_PHONE_STATE)));
                }
                // Notifications also require the app's notification listener to be active, so
                // turning the listener off outside the app makes this row show off.
                if (functionInfos.notice) {
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_notifications),
                            getString(R.string.notifications), getString(R.string.on), getString(R.string.off), AppPreference.getInstance().getBoolean("notification_alert")
                            && AppUtil.isNotificationListenerActivated(context)));
                }
                if (functionInfos.weather) {
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_weather),
                            getString(R.string.weather), getString(R.string.on), getString(R.string.off), AppPreference.getInstance().getBoolean("weather_alert")
                            && PermissionUtils.isGranted(context, Permission.FINE_LOCATION)));
                }
                // Sedentary shows on only if a "sedentary" record exists in the default Paper
                // store as well as the "sedentary_alert" flag.
                if (functionInfos.sedentariness) {
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_sedentary),
                            getString(R.string.sedentary_alert), getString(R.string.on), getString(R.string.off), AppPreference.getInstance().getBoolean("sedentary_alert")
                            && PaperDB.getInstance().get().read("sedentary", null) != null));
                }
                // The alarm row is gated on the ancs flag and has no status labels, because
                // tapping it opens the alarm list.
                if (functionInfos.ancs) {
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_alarm), getString(R.string.alarm_alert), null, null));
                }
                // Heart-rate detection and wrist sense rows are hidden when DeviceUtil.isElan
                // returns true for the stored "device_id". Heart rate defaults to automatic (true)
                // when no preference is saved.
                if (functionInfos.heartRateMonitor && !DeviceUtil.isElan(BandPreference.getInstance().getInt("device_id"))) {
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_heartrate_monitor) , getString(R.string.hr_detection),
                            getString(R.string.automatic), getString(R.string.manual), AppPreference.getInstance().getBoolean("heart_rate_code", true)));
                }
                if (functionInfos.upHandGestrue && !DeviceUtil.isElan(BandPreference.getInstance().getInt("device_id"))) {
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_wristsense) , getString(R.string.wrist_sense),
                            getString(R.string.on), getString(R.string.off), AppPreference.getInstance().getBoolean("wrist_sense")));
                }
                if (functionInfos.displayMode) {
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_display_orientation) , getString(R.string.screen_orientation),
                            getString(R.string.vertical), getString(R.string.horizontal), AppPreference.getInstance().getBoolean("screen_mode", true)));
                }
                // The music row shows the chosen player's name with its state. For example, a
                // stored name "Player" with "music" true gives "Player (ON)". With no stored name
                // it shows the goal_not_set text, and the same string is passed for both labels.
                if (functionInfos.bleControlMusic) {
                    String playerName = AppPreference.getInstance().getString("music_play_name", null);
                    boolean playerOn = AppPreference.getInstance().getBoolean("music");
                    if (!StringUtil.isEmpty(playerName)) {
                        playerName = playerName + (playerOn ? " (ON)" : " (OFF)");
                    } else {
                        playerName = getString(R.string.goal_not_set);
                    }
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_music), getString(R.string.music), playerName, playerName));
                }
                if (functionInfos.doNotDisturb) {
                    settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_dnd), getString(R.string.do_not_disturb),
                            getString(R.string.on), getString(R.string.off), AppPreference.getInstance().getBoolean("dnd_alert")));
                }
                // Time format is offered for any band whose flags loaded, regardless of feature
                // bits; true means 24-hour.
                settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_activetime),
                        getString(R.string.time_format), getString(R.string.t24h), getString(R.string.t12h), AppPreference.getInstance().getBoolean("time_format")));
            }
            // Reset and unpair rows are always appended last, even when no feature flags are
            // available, so the user can still recover a band.
            settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_bandreset), getString(R.string.reset), null, null));
            settingsInfoArrayList.add(new SettingsInfo(ContextCompat.getDrawable(context, R.drawable.ic_device_large), getString(R.string.unpair), null, null));
            updateView();
        }
    }

    /**
     * Creates the adapter over the shared list and dispatches clicks by comparing the row name
     * with localized strings. A row's name here must match the string used when the row was built
     * in settingsData, or its click falls through with no action.
     */
    private void setRecyclerView() {
        settingsAdapter = new SettingsAdapter(context, settingsInfoArrayList, new SettingsListener() {
            @Override
            public void onClick(SettingsInfo settingsInfo) {
                // Unpair is handled before the connection check, so it works even when the band is
                // disconnected. It always asks for confirmation first.
                if (getString(R.string.unpair).equals(settingsInfo.getName())) {
                        new UIWarningDialog(context, getString(R.string.unpair_warning_text), new UIDialogListener() {
                            @Override
                            public void ok() {
                                unpair(true);
                            }
                        }).show();
                } else if (getString(R.string.hard_reconnect).equals(settingsInfo.getName())) {
                        new UIWarningDialog(context, getString(R.string.hard_reconnect_warning_text), new UIDialogListener() {
                            @Override
                            public void ok() {
                                BandManager.getInstance().softUnpair();
                            }
                        }).show();
                } else {
                    // Every other row needs a live band connection. Without one a snackbar is
                    // shown and nothing changes, including the adapter refresh at the end.
                    if (!BandUtil.isConnectionAvailable()) {
                        snackBarView(getString(R.string.settings_watch_connection_error));
                        return;
                    }
                    if (getString(R.string.camera).equals(settingsInfo.getName())) {
                        AppUtil.startCamera(context);
                    } else if (getString(R.string.notifications).equals(settingsInfo.getName())) {
                        ((DashboardActivity) context).showNotification();
                    } else if (getString(R.string.alarm_alert).equals(settingsInfo.getName())) {
                        ((DashboardActivity) context).showAlarmList();
                    } else if (getString(R.string.sedentary_alert).equals(settingsInfo.getName())) {
                        ((DashboardActivity) context).showSedentary();
                    } else if (getString(R.string.do_not_disturb).equals(settingsInfo.getName())) {
                        ((DashboardActivity) context).showDND();
                    } else if (getString(R.string.reset).equals(settingsInfo.getName())) {
                        // Reset confirms first and re-checks the connection inside ok(), since the
                        // band may disconnect while the dialog is open.
                        new UIWarningDialog(context, getString(R.string.restart_warning_text), new UIDialogListener() {
                            @Override
                            public void ok() {
                                if (BandUtil.isConnectionAvailable()) {
                                    // Both sync timestamps are cleared and the "settings_sync"
                                    // flag is set before the restart, so that the next connection
                                    // can redo the full sync.
                                    BandPreference.getInstance().remove("full_sync_time");
                                    BandPreference.getInstance().remove("sync_time");
                                    BandPreference.getInstance().putBoolean("settings_sync", true);
                                    ProtocolUtils.getInstance().reStartDevice();
                                } else {
                                    snackBarView(getString(R.string.connection_not_available));
                                }
                            }
                        }).show();
                    } else if (getString(R.string.steps_goal).equals(settingsInfo.getName())) {
                        // Goal dialogs start from the stored value or the same default used in
                        // settingsData. Dismissing the dialog rebuilds the rows so the new goal
                        // shows.
                        GoalSetDialog goalSetDialog = new GoalSetDialog(context, new GoalInfo(getString(R.string.steps), String.valueOf(AppPreference.getInstance().getInt("steps_goal", 10000)), getString(R.string.steps)));
                        goalSetDialog.show();
                        // The listener is attached after show(); it still fires because dismissal
                        // can only happen later.
                        goalSetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                settingsData();
                            }
                        });
                    } else if (getString(R.string.active_time_goal).equals(settingsInfo.getName())) {
                        GoalSetDialog goalSetDialog = new GoalSetDialog(context, new GoalInfo(getString(R.string.active_time), String.valueOf(AppPreference.getInstance().getInt("active_time_goal", 100)), getString(R.string.mins)));
                        goalSetDialog.show();
                        goalSetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                settingsData();
                            }
                        });
                    } else if (getString(R.string.time_format).equals(settingsInfo.getName())) {
                        // The inverted status is saved before SettingsUtil.t24HoursFormat runs,
                        // and the row is flipped only after that call.
                        AppPreference.getInstance().putBoolean("time_format", !settingsInfo.getStatus());
                        SettingsUtil.t24HoursFormat(context);
                        settingsInfo.setStatus(!settingsInfo.getStatus());
                    } else if (getString(R.string.sleep_goal).equals(settingsInfo.getName())) {
                        GoalSetDialog goalSetDialog = new GoalSetDialog(context, new GoalInfo(getString(R.string.sleep), String.valueOf(AppPreference.getInstance().getInt("sleep_goal", 420)), getString(R.string.mins)));
                        goalSetDialog.show();
                        goalSetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                settingsData();
                            }
                        });
                    } else if (getString(R.string.call_alert).equals(settingsInfo.getName())) {
                        // Turning call alert on goes through the permission flow in callAlert.
                        // Turning it off needs no permission, so the preference is cleared, the
                        // row flipped and the band updated directly.
                        if (!settingsInfo.getStatus()) {
                            callAlert(settingsInfo);
                        } else {
                            AppPreference.getInstance().putBoolean("call_alert", false);
                            settingsInfo.setStatus(false);
                            SettingsUtil.callAlert(context, true);
                        }
                    } else if (getString(R.string.anti_lost).equals(settingsInfo.getName())) {
                        AppPreference.getInstance().putBoolean("anti_lost", !settingsInfo.getStatus());
                        settingsInfo.setStatus(!settingsInfo.getStatus());
                        SettingsUtil.antiLost(context, true);
                    } else if (getString(R.string.live_data_debug).equals(settingsInfo.getName())) {
                        if (!settingsInfo.getStatus()) {
                            // Turning this on needs confirmation, so the row and adapter are
                            // updated inside ok(). The shared notify below runs before the user
                            // answers.
                            new UIWarningDialog(context, getString(R.string.live_data_info_text), new UIDialogListener() {
                                @Override
                                public void ok() {
                                    AppPreference.getInstance().putBoolean("live_data", true);
                                    settingsInfo.setStatus(true);
                                    settingsAdapter.notifyDataSetChanged();
                                }
                            }).show();
                        } else {
                            AppPreference.getInstance().putBoolean("live_data", false);
                            settingsInfo.setStatus(false);
                        }
                    } else if (getString(R.string.find_phone).equals(settingsInfo.getName())) {
                        settingsInfo.setStatus(!settingsInfo.getStatus());
                        AppPreference.getInstance().putBoolean("find_phone", settingsInfo.getStatus());
                        SettingsUtil.findPhone(context, true);
                    } else if (getString(R.string.music).equals(settingsInfo.getName())) {
                        ((DashboardActivity) context).showMusic();
                    } else if (getString(R.string.wrist_sense).equals(settingsInfo.getName())) {
                        // Wrist sense, heart-rate detection and screen orientation all flip the
                        // row first, then save its new status, then push the setting to the band.
                        settingsInfo.setStatus(!settingsInfo.getStatus());
                        AppPreference.getInstance().putBoolean("wrist_sense", settingsInfo.getStatus());
                        SettingsUtil.wristSense(context, true);
                    } else if (getString(R.string.hr_detection).equals(settingsInfo.getName())) {
                        settingsInfo.setStatus(!settingsInfo.getStatus());
                        AppPreference.getInstance().putBoolean("heart_rate_code", settingsInfo.getStatus());
                        SettingsUtil.heartRate(context, true);
                    } else if (getString(R.string.screen_orientation).equals(settingsInfo.getName())) {
                        settingsInfo.setStatus(!settingsInfo.getStatus());
                        AppPreference.getInstance().putBoolean("screen_mode", settingsInfo.getStatus());
                        SettingsUtil.displayMode(context, true);
                    } else if (getString(R.string.weather).equals(settingsInfo.getName())) {
                        // Weather turns on through the location permission flow in weatherAlert.
                        // When it is on, the saved value becomes the inverse of the current
                        // status, which is false, and then the row is flipped.
                        if (!settingsInfo.getStatus()) {
                            weatherAlert(settingsInfo);
                        } else {
                            AppPreference.getInstance().putBoolean("weather_alert", !settingsInfo.getStatus());
                            settingsInfo.setStatus(!settingsInfo.getStatus());
                            SettingsUtil.weatherAlert(context, true);
                        }
                    }
                    // Refreshes the list after any in-place status change; dialog-driven branches
                    // refresh again later on dismiss or confirm.
                    settingsAdapter.notifyDataSetChanged();
                }
            }
        });
        // The list's item count changes only through settingsData, so the fixed-size hint covers
        // only the RecyclerView's own dimensions.
        fragmentSettingsBinding.recyclerView.setHasFixedSize(true);
        fragmentSettingsBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        fragmentSettingsBinding.recyclerView.setAdapter(settingsAdapter);
    }

    /**
     * Enables call alerts, asking for READ_PHONE_STATE first if needed. On success the preference,
     * row, adapter and band are updated in that order, and the contacts permission is then
     * requested as a follow-up. Declining the dialog or the system prompt leaves call alerts off.
     */
    private void callAlert(final SettingsInfo settingsInfo) {
        if (!PermissionUtils.isGranted(context, Permission.READ_PHONE_STATE)) {
            new AskForPermissionDialog(context, getString(R.string.call_alerts_request_text), false, new AskForPermissionListener() {
                @Override
                public void ask() {
                    requestPermission(Permission.READ_PHONE_STATE, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean granted, boolean neverAsk) {
                            if (granted) {
                                AppPreference.getInstance().putBoolean("call_alert", true);
                                settingsInfo.setStatus(true);
                                settingsAdapter.notifyDataSetChanged();
                                // Contacts are asked for after the alert is already on; refusing
                                // them only shows a snackbar and does not turn the alert back off.
                                contactsPermission();
                                SettingsUtil.callAlert(context, true);
                            } else {
                                snackBarView(getString(R.string.call_permissions_denied_re_request));
                            }
                        }
                    });
                }

                @Override
                public void deny() {
                }
            }).show();
        } else {
            AppPreference.getInstance().putBoolean("call_alert", true);
            settingsInfo.setStatus(true);
            settingsAdapter.notifyDataSetChanged();
            contactsPermission();
            SettingsUtil.callAlert(context, true);
        }
    }

    /**
     * Enables weather alerts behind FINE_LOCATION in the same way as callAlert, without a
     * follow-up permission. deny() does nothing, so the row stays off.
     */
    private void weatherAlert(final SettingsInfo settingsInfo) {
        if (!PermissionUtils.isGranted(context, Permission.FINE_LOCATION)) {
            new AskForPermissionDialog(context, getString(R.string.location_permission_text), false, new AskForPermissionListener() {
                @Override
                public void ask() {
                    requestPermission(Permission.FINE_LOCATION, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean granted, boolean neverAsk) {
                            if (granted) {
                                AppPreference.getInstance().putBoolean("weather_alert", true);
                                settingsInfo.setStatus(true);
                                settingsAdapter.notifyDataSetChanged();
                                SettingsUtil.weatherAlert(context, true);
                            } else {
                                snackBarView(getString(R.string.location_permissions_denied_re_request));
                            }
                        }
                    });
                }

                @Override
                public void deny() {
                }
            }).show();
        } else {
            AppPreference.getInstance().putBoolean("weather_alert", true);
            // With the permission already held, this path only runs while the row is off, so
            // inverting the status sets it to on.
            settingsInfo.setStatus(!settingsInfo.getStatus());
            settingsAdapter.notifyDataSetChanged();
            SettingsUtil.weatherAlert(context, true);
        }
    }

    /**
     * Requests contacts access only when it is missing. Both a refusal and a dismissal of the
     * dialog are silent apart from the snackbar on a denied system prompt.
     */
    private void contactsPermission() {
        if (!PermissionUtils.isGranted(context, Permission.CONTACTS)) {
            new AskForPermissionDialog(context, getString(R.string.contact_call_alert_warning_text), false, new AskForPermissionListener() {
                @Override
                public void ask() {
                    requestPermission(Permission.CONTACTS, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean granted, boolean neverAsk) {
                            if (!granted) {
                                snackBarView(getString(R.string.contacts_permissions_denied_re_request));
                            }
                        }
                    });
                }

                @Override
                public void deny() {
                }
            }).show();
        }
    }


    /**
     * Guards against settingsData running before onCreateView has created the adapter.
     */
    private void updateView() {
        if (settingsAdapter != null) {
            settingsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Listens for two local broadcasts: "device_info_update" reloads the band info header, and
     * "settings_update" rebuilds the rows. It is registered in resume and unregistered in pause.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("device_info_update".equals(intent.getAction())) {
                refreshInfo();
            } else if ("settings_update".equals(intent.getAction())) {
                settingsData();
            }
        }
    };

    @Override
    public void pause() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    @Override
    public void resume() {
        // Only the visible tab does this work, which prevents a hidden pager page from re-titling
        // the activity or registering the receiver.
        if (getUserVisibleHint()) {
            ((DashboardActivity) context).setTitle(getString(R.string.settings));
            fragmentSettingsBinding.setLastSync(DateUtil.getSyncDate());
            // Queues a DEVICE_INFO request for the service when connected. The answer arrives
            // later through the "device_info_update" broadcast, while refreshInfo below shows the
            // cached info right away.
            if (BandUtil.isConnectionAvailable()) {
                BandCommandModel deviceInfo = new BandCommandModel(BandCommands.DEVICE_INFO);
                FitService.addMsgToQueue(context, deviceInfo);
            }
            refreshInfo();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("device_info_update");
            intentFilter.addAction("settings_update");
            // The receiver is registered before settingsData, so a "settings_update" sent during
            // or after the rebuild is not missed.
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
            settingsData();
            // "notification_update" is a one-shot flag: it is removed before the notification
            // settings are pushed to the band, so they are sent once.
            if (AppPreference.getInstance().getBoolean("notification_update")) {
                AppPreference.getInstance().remove("notification_update");
                SettingsUtil.notifications(context, true);
            }
            fragmentSettingsBinding.setVer("App Version : 1.6.9.4");
        }
    }

    /**
     * Loads the cached band info into the header. Nothing is bound if no info has been cached.
     */
    private void refreshInfo() {
        BasicInfos basicInfos = PaperDB.getInstance().getInBand().read("band_info");
        // Battery and firmware are unknown while the band is not connected
        if (basicInfos != null && (!BandUtil.isConnectionAvailable())) {
            // -1 marks battery and firmware as unknown. The change is made on the object read from
            // the cache before it is bound.
            basicInfos.energe = -1;
            basicInfos.firmwareVersion = -1;
        }
        if (basicInfos != null) {
            basicInfos.basicName = StringUtil.fixName(basicInfos.basicName);
            fragmentSettingsBinding.setInfo(basicInfos);
        }
    }

    /**
     * Unpairs the band through UnpairBTModel, observed with this fragment as lifecycle owner so
     * the callback stops after the fragment is destroyed. When the result arrives, a safe unpair
     * disconnects and force-unbinds with today's date only if the band is bound; otherwise bind
     * mode is set to 0 and a plain unbind is sent. Either way the dashboard then starts scanning
     * for devices.
     */
    private void unpair(final boolean isSafe) {
        UnpairBTModel unpairBTModel = new UnpairBTModel(false);
        unpairBTModel.run(context, isSafe).getData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (isSafe) {
                    if (ProtocolUtils.getInstance().getBindStatus()) {
                        ProtocolUtils.getInstance().setDisConnect();
                        ProtocolUtils.getInstance().enforceUnBind(DataHandler.today());

                    }
                } else {
                    ProtocolUtils.getInstance().setBindMode(0);
                    ProtocolUtils.getInstance().setUnBind();
                }
                ((DashboardActivity) context).getDashboardListener().scanDevices();
            }
        });
    }

}
