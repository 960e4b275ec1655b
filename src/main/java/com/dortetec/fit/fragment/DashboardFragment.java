/*
 * Shows today's fitness summary as a two-column grid of cards for steps, sleep, heart rate and
 * calories burned, plus an active-minutes total against a goal. On view creation it may push the
 * band address and health profile to the server, then walks the user through a chain of permission
 * prompts selected by one-shot preference flags. Values reach the cards two ways: Room LiveData
 * queries for today post messages to a main-thread Handler, and band live data arrives through
 * LiveDataHandler and a five-second timer that requests it. Both paths funnel into update(), which
 * writes into the shared card list and then recomputes calories before refreshing the adapter.
 */
package com.dortetec.fit.fragment;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.adapter.DashboardAdapter;
import com.dortetec.fit.constants.AppConstants;
import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.databinding.FragmentDashboardBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.db.room.entity.Activity;
import com.dortetec.fit.db.room.entity.HeartRate;
import com.dortetec.fit.db.room.entity.Sleep;
import com.dortetec.fit.db.room.entity.Steps;
import com.dortetec.fit.db.room.handlers.DataHandler;
import com.dortetec.fit.listener.OnClick;
import com.dortetec.fit.livedata.LiveDataHandler;
import com.dortetec.fit.model.BandCommandModel;
import com.dortetec.fit.model.BandData;
import com.dortetec.fit.model.BleData;
import com.dortetec.fit.model.DashboardInfo;
import com.dortetec.fit.model.HealthInfo;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.permission.AskForPermissionDialog;
import com.dortetec.fit.permission.AskForPermissionListener;
import com.dortetec.fit.permission.Permission;
import com.dortetec.fit.permission.PermissionCallback;
import com.dortetec.fit.permission.PermissionUtils;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.DataUtil;
import com.dortetec.fit.util.SettingsUtil;
import com.dortetec.fit.util.Trace;
import com.dortetec.fit.viewmodels.SaveBluetoothAddressModel;
import com.dortetec.fit.viewmodels.SaveHealthModel;
import com.dortetec.fit.viewmodels.response.SignInResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Relies on the base class for context, appDatabase, requestPermission, snackBarView, and the
 * pause/resume hooks it overrides here.
 */
public class DashboardFragment extends BaseFragment
{

    private FragmentDashboardBinding fragmentDashboardBinding;
    private DashboardAdapter dashboardAdapter;
    /**
     * Created in init() on the looper of the thread running onActivityCreated, so messages from
     * the database observers are handled there; it stays null until then, and the observers check
     * for that.
     */
    private Handler handler;
    /**
     * Message "what" codes for the Handler; each selects which card type update() targets for the
     * message's object.
     */
    private static final int STEPS = 901;
    private static final int SLEEP = 902;
    private static final int HR = 903;
    private static final int ACTIVITY = 904;
    private static final int LIVE_DATA = 905;
    /**
     * Start-of-day time (from DataHandler.today()) for which observers were last registered; 0
     * means none yet, so the first visible resume always loads data.
     */
    private long currentDate = 0;
    /**
     * Card models shared with the adapter; it is a field, so it outlives a destroyed view, which
     * is why setDefaultData only fills it when empty.
     */
    private ArrayList<DashboardInfo> dashboardInfoArrayList = new ArrayList<>();
    /**
     * Repeating live-data request timer; non-null only between startTimer() and pause().
     */
    private Timer timer;
    /**
     * The four counters split active time and calories between band steps data and recorded sports
     * activities, so each source can be replaced without losing the other. Active minutes are
     * (stepsActiveTime + sportsActiveTime) / 60, and the calories card is resting + stepsCalories
     * + sportsCalories.
     */
    private int sportsActiveTime = 0;
    private int stepsActiveTime = 0;
    private int sportsCalories = 0;
    private int stepsCalories = 0;

    public DashboardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentDashboardBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        // Registers click handling on the root view before any branch below can show a dialog.
        observeClick(fragmentDashboardBinding.getRoot());
        // Each flag is set only after the server confirms the save, so the upload is retried on
        // every view creation until one succeeds.
        if(!AppPreference.getInstance().getBoolean("bt_from_server")) {
            syncBluetoothAddressWithServer();
        }
        if(!AppPreference.getInstance().getBoolean("health_info_from_server")) {
            syncUserInfoWithServer();
        }

         // The notification flag is removed before the dialog is shown, so this prompt appears at
         // most once per flag setting. Whether the user accepts or declines, the flow continues
         // into callAndContactPermission, which also runs directly when no prompt is needed.
         if(AppPreference.getInstance().getBoolean("notification_permission") && !AppUtil.isNotificationListenerActivated(context)){
            AppPreference.getInstance().remove("notification_permission");
            new AskForPermissionDialog(context, getString(R.string.notification_access_needed_warning_text), false, new AskForPermissionListener() {
                @Override
                public void ask() {
                    AppUtil.showNotificationPromptIfRequired(context);
                    callAndContactPermission();
                }

                @Override
                public void deny() {
                    callAndContactPermission();
                }
            }).show();
        }else{
            callAndContactPermission();
        }

        return fragmentDashboardBinding.getRoot();
    }

    /**
     * Drives the permission chain one step at a time: it handles the first flag set, in the order
     * SMS, call, contacts, location, and removes that flag first. Each permission method calls
     * back here when it finishes, so the next call finds the following flag. The chain stops when
     * no flags remain. For example, with sms and location set, SMS is asked, then this runs again
     * and goes to location.
     */
    private void callAndContactPermission(){
        if(AppPreference.getInstance().getBoolean("sms_permission")) {
            AppPreference.getInstance().remove("sms_permission");
            smsPermission();
        }else if(AppPreference.getInstance().getBoolean("call_permission")){
            AppPreference.getInstance().remove("call_permission");
            callPermission();
        }else if(AppPreference.getInstance().getBoolean("contact_permission")){
            AppPreference.getInstance().remove("contact_permission");
            contactsPermission();
        }else if(AppPreference.getInstance().getBoolean("location_permission")){
            AppPreference.getInstance().remove("location_permission");
            locationPermission();
        }

    }

    //// get gps permission
    private void locationPermission() {
        // If the permission is already granted, the chain moves on at once; otherwise a dialog
        // explains why it is needed first.
        if (!PermissionUtils.isGranted(context, Permission.FINE_LOCATION)) {
            new AskForPermissionDialog(context, getString(R.string.location_permission_text), false, new AskForPermissionListener() {
                @Override
                public void ask() {
                    requestPermission(Permission.FINE_LOCATION, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean permissionGranted, boolean isPermanentDeny) {
                            // Unlike the contacts and SMS steps, a refusal here only shows a
                            // snackbar and does not continue the chain to later flags.
                            if (permissionGranted) {
                                callAndContactPermission();
                            } else {
                                snackBarView(getString(R.string.location_permissions_denied_re_request));
                            }
                        }
                    });
                }

                @Override
                public void deny() {
                    callAndContactPermission();
                }
            }).show();
        } else {
            callAndContactPermission();
        }
    }

    // get read phone state permission
    private void callPermission() {
        if (!PermissionUtils.isGranted(context, Permission.READ_PHONE_STATE)) {
            new AskForPermissionDialog(context, getString(R.string.call_alerts_re_request_text), false, new AskForPermissionListener() {
                @Override
                public void ask() {
                    requestPermission(Permission.READ_PHONE_STATE, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean permissionGranted, boolean isPermanentDeny) {
                            // As in the location step, the chain continues only when the
                            // permission is granted.
                            if (permissionGranted) {
                                callAndContactPermission();
                            } else {
                                snackBarView(getString(R.string.call_permissions_denied_re_request));
                            }
                        }
                    });
                }

                @Override
                public void deny() {
                    callAndContactPermission();
                }
            }).show();

        } else {
            callAndContactPermission();
        }
    }

    // get contacts permission
    private void contactsPermission() {
        // This step checks READ_CONTACTS through ContextCompat directly rather than
        // PermissionUtils, while it requests Permission.CONTACTS.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            new AskForPermissionDialog(context, getString(R.string.contact_call_alert_warning_text), false, new AskForPermissionListener() {
                @Override
                public void ask() {
                    requestPermission(Permission.CONTACTS, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean permissionGranted, boolean isPermanentDeny) {
                            // The chain continues whether or not contacts access was granted; a
                            // refusal only adds a snackbar.
                            if (!permissionGranted) {
                                snackBarView(getString(R.string.contacts_permissions_denied_re_request));
                            }
                            callAndContactPermission();
                        }
                    });
                }

                @Override
                public void deny() {
                    callAndContactPermission();
                }
            }).show();
        } else {
            callAndContactPermission();
        }

    }

    // get sms permission
    private void smsPermission() {
        if (!PermissionUtils.isGranted(context, Permission.SMS)) {
            new AskForPermissionDialog(context, getString(R.string.sms_alert_warning_text), false, new AskForPermissionListener() {
                @Override
                public void ask() {

                    requestPermission(Permission.SMS, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean permissionGranted, boolean isPermanentDeny) {
                            // Here too the chain continues after a refusal, just with a snackbar
                            // first.
                            if (!permissionGranted) {
                                snackBarView(getString(R.string.sms_permissions_denied_re_request));
                            }
                            callAndContactPermission();
                        }
                    });

                }

                @Override
                public void deny() {
                    callAndContactPermission();
                }
            }).show();

        } else {
            callAndContactPermission();
        }
    }

    private void syncUserInfoWithServer(){
        // Reads the stored health profile, with a fresh HealthInfo as the fallback. It uploads
        // only when an age above zero is present, so an empty profile is never sent and the flag
        // stays unset.
        HealthInfo healthInfo = PaperDB.getInstance().get().read("health_info", new HealthInfo());
        if(healthInfo != null && healthInfo.getAge() > 0) {
            SaveHealthModel saveHealthModel = new SaveHealthModel(true);
            // The result LiveData is tied to this fragment's lifecycle, so the flag is written
            // only if the reply arrives while the fragment is still alive.
            saveHealthModel.run(context, healthInfo.getHealthInfoRequest()).getData().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    if (aBoolean != null && aBoolean) {
                        AppPreference.getInstance().putBoolean("health_info_from_server", true);
                    }
                }
            });
        }
    }

    private void syncBluetoothAddressWithServer(){
        SaveBluetoothAddressModel saveBluetoothAddressModel = new SaveBluetoothAddressModel();
        // Sends the band MAC address kept in BandPreference. Nothing here checks whether that
        // value is present.
        saveBluetoothAddressModel.run(context, new BleData(BandPreference.getInstance().getString("mac_address"))).getData().observe(DashboardFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if(aBoolean != null && aBoolean){
                    // On success, the stored profile is loaded (falling back to a new
                    // SignInResponse(true)), marked complete and written back.
                    SignInResponse signInResponse = PaperDB.getInstance().get().read("profile", new SignInResponse(true));
                    signInResponse.setProfileComplete(true);
                    PaperDB.getInstance().write("profile", signInResponse);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init(){
        // Messages that arrive while the fragment is not RESUMED are dropped, not queued. resume()
        // re-registers observers only when the day changes, so a dropped value shows up only after
        // the next LiveData change or a new day.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if(msg != null && getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                    switch (msg.what) {
                        // One Steps object feeds two cards: the steps count and the calories card.
                        case STEPS:
                            update(getString(R.string.steps), msg.obj);
                            update(getString(R.string.calories_burn), msg.obj);
                            break;
                        case SLEEP:
                            update(getString(R.string.sleep), msg.obj);
                            break;
                        case HR:
                            update(getString(R.string.heart_rate), msg.obj);
                            break;
                        case ACTIVITY:
                            update(getString(R.string.activity), msg.obj);
                            break;
                        case LIVE_DATA:
                            // A null type tells update() that the object is band live data.
                            update(null, msg.obj);
                            break;
                    }
                }
            }
        };
        // A placeholder target; setGoal() below overwrites it with the saved active_time_goal,
        // which also defaults to 100.
        fragmentDashboardBinding.setTarget(100);
        setRecyclerView();
        setDefaultData();
        setGoal();
        // onActivityCreated can run again for the same fragment, so old observers are removed
        // before adding one. This keeps each live-data event from being handled more than once.
        LiveDataHandler.getInstance().removeObservers(this);
        LiveDataHandler.getInstance().observe(this, new Observer<BandData>() {
            @Override
            public void onChanged(@Nullable BandData bandData) {
                update(null, bandData);
            }
        });
    }

    /**
     * Copies saved goals into the matching cards by comparing type strings. Defaults are 10000
     * steps and 420 sleep minutes. The heart rate and calories cards get no goal here.
     */
    private void setGoal(){
        //setting goal value for all
        for (DashboardInfo dashboardInfo : dashboardInfoArrayList) {
            if(getString(R.string.steps).equals(dashboardInfo.getType())) {
                dashboardInfo.setGoal(AppPreference.getInstance().getInt("steps_goal", 10000));
            }
            if(getString(R.string.sleep).equals(dashboardInfo.getType())){
                dashboardInfo.setGoal(AppPreference.getInstance().getInt("sleep_goal", 420));//7 hours
            }
        }
        fragmentDashboardBinding.setTarget(AppPreference.getInstance().getInt("active_time_goal", 100));
        updateView();
    }

    /**
     * Applies one data object to the card list. A null type means BandData from the band.
     * Otherwise the type string picks the card, and obj must be the matching class: Steps for
     * steps and calories, List of Sleep for sleep, HeartRate, or Activity. A mismatch throws
     * ClassCastException. Every path ends by recomputing calories and refreshing the adapter.
     */
    private void update(String type, Object obj) {
        if(type == null){//it is live data
            BandData bandData = (BandData) obj;
            if(bandData != null){
                // Band live data replaces the steps-side active time; sports time is kept.
                // Example: 1500 from the band plus 300 from sports gives 1800, and 1800 / 60 = 30
                // active minutes.
                stepsActiveTime = bandData.getTotalActiveTime();
                fragmentDashboardBinding.setActiveMins((bandData.getTotalActiveTime() + sportsActiveTime) / 60);
                for(DashboardInfo dashboardInfo: dashboardInfoArrayList){
                    if(getString(R.string.steps).equals(dashboardInfo.getType())){
                        dashboardInfo.setAchieved(bandData.getTotalStep());
                    }else if(getString(R.string.heart_rate).equals(dashboardInfo.getType())){
                        // A heart rate of 0 in live data is skipped, so the card keeps its last
                        // reading.
                        if(bandData.getHeartRate() != 0) {
                            dashboardInfo.setAchieved(bandData.getHeartRate());
                        }
                    }else if(getString(R.string.calories_burn).equals(dashboardInfo.getType())){
                        // This value is replaced right away by refreshCalorieBurn() at the end of
                        // update(), which also adds sportsCalories. What lasts is the
                        // stepsCalories saved on the next line.
                        dashboardInfo.setAchieved(DataUtil.getRestingCalories() + bandData.getTotalCalories());
                        stepsCalories = bandData.getTotalCalories();
                    }
                }
            }
        }else {
            for (DashboardInfo dashboardInfo : dashboardInfoArrayList) {
                if (dashboardInfo.getType().equals(type)) {
                    if (getString(R.string.steps).equals(type)) {
                        Steps steps = (Steps) obj;
                        dashboardInfo.setAchieved(steps.getTotalStepCount());
                        stepsActiveTime = steps.getTotalActiveTime();
                        fragmentDashboardBinding.setActiveMins((steps.getTotalActiveTime() + sportsActiveTime) / 60);
                    } else if (getString(R.string.calories_burn).equals(type)) {
                        Steps steps = (Steps) obj;
                        dashboardInfo.setAchieved(DataUtil.getRestingCalories() + steps.getTotalCalorie());
                        stepsCalories = steps.getTotalCalorie();
                    } else if (getString(R.string.sleep).equals(type)) {
                        // Sleep for the day may come as several records; their minutes are summed.
                        // For example, 300 and 90 give 390.
                        List<Sleep> sleepList = (List<Sleep>) obj;
                        int totalSleepMins = 0;
                        for (Sleep sleep : sleepList) {
                            totalSleepMins = totalSleepMins + sleep.getTotalSleepMinutes();
                        }
                        dashboardInfo.setAchieved(totalSleepMins);
                    } else if (getString(R.string.heart_rate).equals(type)) {
                        HeartRate heartRate = (HeartRate) obj;
                        // The items are sorted by their own natural ordering, and the last one
                        // gives the displayed value. An empty list shows 0; a null list leaves the
                        // card unchanged.
                        if (heartRate.getItems() != null) {
                            Collections.sort(heartRate.getItems());
                            int currentHr = 0;
                            int size = heartRate.getItems().size();
                            if (heartRate.getItems().size() > 0)
                                currentHr = heartRate.getItems().get(size - 1).getHr();
                            dashboardInfo.setAchieved(currentHr);
                        }
                    } else if (getString(R.string.activity).equals(type)) {
                        Activity activity = (Activity) obj;
                        dashboardInfo.setAchieved(activity.getDuration());
                    }
                }
            }
        }
        // Runs after either branch, so the calories card always reflects resting calories plus the
        // latest steps and sports calories, whatever the branch wrote.
        refreshCalorieBurn();
        updateView();
    }

    @Override
    public void pause(){
        // A cancelled java.util.Timer cannot take new tasks, so the field is cleared. The next
        // startTimer() then builds a fresh one.
        if(timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void resume() {
        // Work runs only for the page currently visible to the user; a hidden page does not start
        // the timer or reload data.
        if(getUserVisibleHint()) {
            ((DashboardActivity) context).setTitle(getString(R.string.dashboard));
            startTimer();
            // Detects a new day, or the first visible resume when currentDate is 0. It then zeroes
            // the cards and registers new observers for today. Older observers stay attached but
            // ignore updates because their captured date no longer matches currentDate.
            if(currentDate != DataHandler.today().getTime()){
                currentDate = DataHandler.today().getTime();
                stepsCalories = 0;
                clearDataFields();
                listenToData();
            }
            else{
                refreshCalorieBurn();
            }
            // One-shot flags: each is removed before acting, so goals are re-read and settings are
            // uploaded once per time they are set.
            if(BandPreference.getInstance().getBoolean("refresh_dashboard")){
                BandPreference.getInstance().remove("refresh_dashboard");
                setGoal();
            }
            if(AppPreference.getInstance().getBoolean("settings_sync_required")){
                AppPreference.getInstance().remove("settings_sync_required");
                SettingsUtil.saveSettingsToServer(context);
            }
        }
    }

    /**
     * The calories card is resting calories plus band-step calories plus sports calories. For
     * example, with 1200 resting, 300 from steps and 150 from sports, it shows 1650.
     */
    private synchronized void refreshCalorieBurn(){
        for(DashboardInfo dashboardInfo: dashboardInfoArrayList){
            if(getString(R.string.calories_burn).equals(dashboardInfo.getType())){
                dashboardInfo.setAchieved(DataUtil.getRestingCalories() + stepsCalories + sportsCalories);
            }
        }
    }

    /**
     * For a new day, every card except calories is set to 0. Calories is set from the current
     * counters, and sports time and calories are then zeroed so the next activity observer starts
     * from nothing.
     */
    private void clearDataFields(){
        for(DashboardInfo dashboardInfo: dashboardInfoArrayList) {
            if (getString(R.string.calories_burn).equals(dashboardInfo.getType())) {
                dashboardInfo.setAchieved(DataUtil.getRestingCalories() + stepsCalories + sportsCalories);
            } else {
                dashboardInfo.setAchieved(0);
            }
        }
        sportsActiveTime = 0;
        sportsCalories = 0;
        fragmentDashboardBinding.setActiveMins(0);
        updateView();
    }

    /**
     * Runs immediately, then every 5000 ms on the timer's background thread. Each run queues a
     * LIVE_DATA band command only while the live_data preference is on; the reply is expected
     * through LiveDataHandler, observed in init().
     */
    private void startTimer(){
        if(timer == null){
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(AppPreference.getInstance().getBoolean("live_data")) {
                    BandCommandModel livedata = new BandCommandModel(BandCommands.LIVE_DATA);
                    FitService.addMsgToQueue(context, livedata);
                }
            }
        }, 0,5000);
    }

    public void listenToData(){
        // Captures the day these observers belong to. Each callback compares it with currentDate,
        // so observers from an earlier day do nothing after a day change.
        final long date = currentDate;
        // Steps, heart rate and sleep results are posted as messages rather than applied directly.
        // The Handler then applies them only while the fragment is RESUMED.
        appDatabase.stepsDao().getStepsForDateAsLive(DataHandler.today()).observe(DashboardFragment.this, new Observer<Steps>() {
            @Override
            public void onChanged(@Nullable  Steps steps) {
                if(steps != null && handler != null && date == currentDate) {
                    Trace.i(GsonUtil.getGson().toJson(steps));
                    Message message = handler.obtainMessage();
                    message.what = STEPS;
                    message.obj = steps;
                    handler.sendMessage(message);
                }
            }
        });
        appDatabase.heartRateDao().getHeartRateForDateAsLive(DataHandler.today()).observe(DashboardFragment.this, new Observer<HeartRate>() {
            @Override
            public void onChanged(@Nullable  HeartRate heartRate) {
                if(heartRate != null && handler != null && date == currentDate) {
                    Trace.i(GsonUtil.getGson().toJson(heartRate));
                    Message message = handler.obtainMessage();
                    message.what = HR;
                    message.obj = heartRate;
                    handler.sendMessage(message);
                }
            }
        });
        appDatabase.sleepDao().getSleepForDateAsLive(DataHandler.today()).observe(DashboardFragment.this, new Observer<List<Sleep>>() {
            @Override
            public void onChanged(@Nullable  List<Sleep> sleep) {
                if(sleep != null && handler != null && date == currentDate) {
                    Trace.i(GsonUtil.getGson().toJson(sleep));
                    Message message = handler.obtainMessage();
                    message.what = SLEEP;
                    message.obj = sleep;
                    handler.sendMessage(message);
                }
            }
        });
        // Activities are applied directly, not through the Handler, and they rebuild the sports
        // counters from the full list each time. Only activities whose type appears in
        // AppConstants.types count. For example, two qualifying activities of 600 and 900 give a
        // sports time of 1500.
        appDatabase.activityDao().getActivityAsListForDateAsLive(DataHandler.today()).observe(DashboardFragment.this, new Observer<List<Activity>>() {
            @Override
            public void onChanged(@Nullable List<Activity> activities) {
                if(date != currentDate) {
                    return;
                }
                if(activities != null) {
                    sportsCalories = 0;
                    sportsActiveTime = 0;
                    for(Activity activity : activities){//possible null...
                        if(activity != null) {
                            if (Arrays.asList(AppConstants.types).contains(activity.getType())) {
                                sportsCalories = sportsCalories + activity.getCalories();
                                sportsActiveTime = sportsActiveTime + activity.getDuration();
                            }
                        }
                    }
                }
                // A null activity list still refreshes the display using the sports counters kept
                // from before.
                fragmentDashboardBinding.setActiveMins((stepsActiveTime + sportsActiveTime) / 60);
                refreshCalorieBurn();
                updateView();
            }
        });
    }

    /**
     * Safe to call before setRecyclerView(); until the adapter exists, changes stay only in the
     * list.
     */
    private void updateView() {
        if (dashboardAdapter != null) {
            dashboardAdapter.notifyDataSetChanged();
        }
    }

    private void setRecyclerView() {
        dashboardAdapter = new DashboardAdapter(context, dashboardInfoArrayList, new OnClick() {
            @Override
            public void clicked(String type) {
                // The calories card opens the activity's calorie chart; every other card opens a
                // summary screen with its type string passed under "extra".
                if(!getString(R.string.calories_burn).equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra", type);
                    AppUtil.summary(context, bundle);
                }else{
                    ((DashboardActivity)context).calorieBurnChart();
                }
            }
        });
        fragmentDashboardBinding.recyclerView.setHasFixedSize(true);
        // The card list is laid out as a grid with two columns.
        fragmentDashboardBinding.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        fragmentDashboardBinding.recyclerView.setAdapter(dashboardAdapter);
    }

    private void setDefaultData(){
        // Prevents duplicate cards when the view is created again, since the list field survives.
        // Card order here is also display order: steps, sleep, heart rate, calories. Each card's
        // title string doubles as the type key that update(), setGoal() and the click handler
        // match on.
        if(!dashboardInfoArrayList.isEmpty()) {
            return;
        }
        dashboardInfoArrayList.add(new DashboardInfo(ContextCompat.getDrawable(context, R.drawable.ic_steps), getString(R.string.steps), ContextCompat.getColor(context, R.color.colorLogoYellow), getString(R.string.space)));
        dashboardInfoArrayList.add(new DashboardInfo(ContextCompat.getDrawable(context, R.drawable.ic_sleep), getString(R.string.sleep), ContextCompat.getColor(context, R.color.colorLogoVioletVeryLight), getString(R.string.space)));
        dashboardInfoArrayList.add(new DashboardInfo(ContextCompat.getDrawable(context, R.drawable.ic_heartrate_monitor), getString(R.string.heart_rate), ContextCompat.getColor(context, R.color.colorLogoRed), getString(R.string.bpm)));
        dashboardInfoArrayList.add(new DashboardInfo(ContextCompat.getDrawable(context, R.drawable.ic_calorie_burn), getString(R.string.calories_burn), ContextCompat.getColor(context, R.color.colorLogoRed), getString(R.string.cal)));
        updateView();
    }

}
