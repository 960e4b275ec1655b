/*
 * Turns app-wide band broadcasts into calls on a DashboardListener, tied to an Android lifecycle.
 * The constructor adds the object as a lifecycle observer. The receiver is registered for thirteen
 * actions on ON_CREATE and unregistered on ON_DESTROY, when any visible find-phone dialog is also
 * closed and the listener is told to dismiss. Between those events, each matched action forwards
 * to the listener, shows a toast, updates band preferences, opens the find-phone dialog or sends
 * the band's address to the server. openDashboard() arms a one-shot flag that changes how the next
 * band completion is routed.
 */
package com.dortetec.fit.band;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dortetec.fit.R;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.dialog.FindPhoneDialog;
import com.dortetec.fit.listener.DashboardListener;
import com.dortetec.fit.listener.OnDone;
import com.dortetec.fit.model.BleData;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.util.Trace;
import com.dortetec.fit.viewmodels.SaveBluetoothAddressModel;

public class DashboardBRCallback extends BaseCallback implements LifecycleObserver {

    /**
     * Set only in the constructor, so every action is dispatched for as long as the receiver stays
     * registered; all dispatch in onReceive is skipped while it is null.
     */
    private DashboardListener dashboardListener;
    /**
     * Holds the latest find-phone dialog so that a later find.phone, a find.phone.cancel or stop()
     * can close it.
     */
    private FindPhoneDialog findPhoneDialog;

    /**
     * One-shot flag consumed by the next band.complete that finds stored health info; while false,
     * that event goes to check() instead.
     */
    private boolean goToDashboard = false;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Trace.i(intent.getAction());
            // All actions are ignored when no listener was supplied, including the camera and
            // find-phone ones that do not call it.
            if (dashboardListener != null) {
                if ("band.complete".equals(intent.getAction())) {
                    // Without stored health info the user is sent to the health screen whatever
                    // the flag says, and the flag stays set for a later completion.
                    if (!PaperDB.getInstance().exists("health_info"))
                        dashboardListener.health(true);
                    else {
                        // Set by openDashboard(): go straight to the dashboard once.
                        if (goToDashboard) {
                            goToDashboard = false;
                            dashboardListener.dashboard();
                        } else
                            dashboardListener.check();
                    }
                } else if ("dashboard".equals(intent.getAction())) {
                    dashboardListener.dashboard();
                } else if ("band.remove".equals(intent.getAction())) {
                    toast(context.getString(R.string.successfully_removed_band));
                    dashboardListener.scanDevices();
                } else if ("bind.failed".equals(intent.getAction())) {
                    toast(context.getString(R.string.failed_to_configure_band));
                    dashboardListener.scanDevices();
                } else if ("connection.timeout".equals(intent.getAction())) {
                    // A timeout while scan_connect is set drops that flag and the temporary
                    // address and returns to scanning. Any other timeout re-enables band_sync and
                    // calls check() again only when a saved address exists.
                    if (BandPreference.getInstance().getBoolean("scan_connect")) {
                        BandPreference.getInstance().remove("scan_connect");
                        BandPreference.getInstance().remove("mac_address_temp");
                        toast(context.getString(R.string.failed_to_connect_to_band));
                        dashboardListener.scanDevices();
                    } else {
                        BandPreference.getInstance().putBoolean("band_sync", true);
                        String bleAddress = BandUtil.getBTAddress();
                        toast(context.getString(R.string.failed_to_connect_to_band_try_again));
                        if (!StringUtil.isEmpty(bleAddress))
                            dashboardListener.check();
                    }
                } else if ("user.info.set".equals(intent.getAction())) {
                    dashboardListener.health(true);
                } else if ("find.phone".equals(intent.getAction())) {
                    findPhone();
                } else if ("find.phone.cancel".equals(intent.getAction())) {
                    if(findPhoneDialog != null && findPhoneDialog.isShowing()) {
                        findPhoneDialog.dismiss();
                    }
                } else if ("bind.init".equals(intent.getAction())) {
                    // Nothing is sent when bt_from_server is set; otherwise the intent's extra
                    // wins over the stored mac_address, and a null stored address sends nothing.
                    if(!AppPreference.getInstance().getBoolean("bt_from_server")) {
                        if(intent.hasExtra("extra")) {
                            saveToServer(intent.getStringExtra("extra"));
                        } else {
                            if(BandPreference.getInstance().getString("mac_address") != null) {
                                saveToServer(BandPreference.getInstance().getString("mac_address"));
                            }
                        }
                    }
                } else if ("dialog.close".equals(intent.getAction())) {
                    dashboardListener.dismiss();
                }else if ("device_info_update".equals(intent.getAction())) {
                    dashboardListener.refresh();
                } else if ("camera.open".equals(intent.getAction()) ||
                        "camera.capture".equals(intent.getAction())) {
                    // Both camera actions are dropped unless the band_sync preference is true.
                    if (BandPreference.getInstance().getBoolean("band_sync"))
                        AppUtil.startCamera(context);
                }
            }
        }
    };

    //region Constructor
    public DashboardBRCallback(Context context,Lifecycle lifecycle, DashboardListener dashboardListener) {
        super(context);
        this.dashboardListener =dashboardListener;
        // Registering here means start() runs when the lifecycle reaches ON_CREATE, or at once if
        // the owner is already created.
        lifecycle.addObserver(this);
    }
    //endregion

    //region LIFECYCLE

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void start(){
        Trace.a();
        // An action not added here never reaches onReceive, so a new branch there also needs its
        // addAction line.
        IntentFilter f = new IntentFilter();
        f.addAction("band.complete");
        f.addAction("band.remove");
        f.addAction("connection.timeout");
        f.addAction("bind.failed");
        f.addAction("dashboard");
        f.addAction("user.info.set");
        f.addAction("bind.init");
        f.addAction("dialog.close");
        f.addAction("find.phone");
        f.addAction("find.phone.cancel");
        f.addAction("device_info_update");
        f.addAction("camera.open");
        f.addAction("camera.capture");
        register(receiver,f);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void stop(){
        Trace.a();
        // The dialog is closed before the receiver is unregistered, so it does not stay on screen
        // after the owner is destroyed.
        if(findPhoneDialog != null && findPhoneDialog.isShowing()) {
            findPhoneDialog.dismiss();
        }
        unregister(receiver);
        if(dashboardListener != null){
            dashboardListener.dismiss();
        }
    }
    //endregion

    public void openDashboard() {
        // Only changes routing; nothing opens until the next band.complete broadcast arrives.
        goToDashboard = true;
    }

    private void findPhone() {
        // Closing any open dialog first keeps at most one on screen, since the field is
        // overwritten next.
        if(findPhoneDialog != null && findPhoneDialog.isShowing()) {
            findPhoneDialog.dismiss();
        }
        if(context != null) {
            findPhoneDialog = new FindPhoneDialog(context, new OnDone() {
                @Override
                public void done() {
                    FitService.stopSound(context);
                }
            });
            findPhoneDialog.show();
        }
    }

    public void saveToServer(String address) {
        // A new model is created for each call; the address is wrapped in a BleData and sent with
        // the context held by BaseCallback.
        SaveBluetoothAddressModel saveBluetoothAddressModel = new SaveBluetoothAddressModel();
        saveBluetoothAddressModel.run(context,new BleData(address));
    }
}
