/*
 * Shows the BLE devices found by a ProtocolUtils scan, filtered by name. A scan never starts
 * directly from the scan button. The button, and start when canScan is false, call
 * EventsHandler.requestLocation. The scan only begins in locationOn, when EventsHandler.location()
 * is sent to subscribers. The scan listener is held from start to stop, and the EventsHandler
 * subscription from resume to pause.
 */
package com.dortetec.fit.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.adapter.BleAdapter;
import com.dortetec.fit.databinding.FragmentBleScanBinding;
import com.dortetec.fit.event.EventsHandler;
import com.dortetec.fit.event.EventsListener;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.StringUtil;
import com.solmeza.multi.entity.BleDevice;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.solmeza.multi.util.BleScanTool;

import java.util.ArrayList;

public class BleScanFragment extends BaseFragment implements BleScanTool.ScanDeviceListener, EventsListener {
    private FragmentBleScanBinding fragmentBleScanBinding;
    private ArrayList<BleDevice> bleDevices = new ArrayList<>();
    private BleAdapter bleAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentBleScanBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ble_scan,
                container, false);
        init();
        observeClick(fragmentBleScanBinding.getRoot());
        return fragmentBleScanBinding.getRoot();
    }

    private void init() {
        bleAdapter = new BleAdapter(getActivity(), bleDevices);
        fragmentBleScanBinding.recyclerView.setAdapter(bleAdapter);
        fragmentBleScanBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragmentBleScanBinding.scan.setOnClickListener(v -> EventsHandler.requestLocation());
    }

    /**
     * Hides the button until onFinish shows it again, and clears the results of any earlier scan.
     */
    private void startScan() {
        fragmentBleScanBinding.scan.setVisibility(View.GONE);
        bleDevices.clear();
        if (bleAdapter != null) {
            bleAdapter.notifyDataSetChanged();
        }
        ProtocolUtils.getInstance().scanDevices();
    }

    @Override
    public void resume() {
        EventsHandler.subscribe(this);
        if (getUserVisibleHint()) {
            ((DashboardActivity) context).setTitle(getString(R.string.scan_band));
        }
    }

    @Override
    public void start() {
        ProtocolUtils.getInstance().setScanDeviceListener(this);
        // When scanning isn't possible yet, location is requested instead of showing the button.
        if (!ProtocolUtils.getInstance().canScan()) {
            EventsHandler.requestLocation();
        } else {
            fragmentBleScanBinding.scan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stop() {
        ProtocolUtils.getInstance().removeScanDeviceListener(this);
    }

    @Override
    public void pause() {
        EventsHandler.unsubscribe(this);
    }

    @Override
    public void onFind(BleDevice bleDevice) {
        // Admin users see every device; others only see devices named with a "hug" prefix.
        if (bleAdapter != null && bleDevice != null && (AppPreference.getInstance().getBoolean("user_admin") || StringUtil.startsWith(bleDevice.mDeviceName, "hug"))) {
            // Renames devices with an "id" prefix. Non-admin users only see "hug" names, so this
            // affects admin users only.
            if (StringUtil.startsWith(bleDevice.mDeviceName, "id")) {
                bleDevice.mDeviceName = "Hug Fit";
            }
            bleDevices.add(bleDevice);
            bleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        fragmentBleScanBinding.scan.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean blockBack() {
        return true;
    }

    @Override
    public void locationOn() {
        startScan();
    }

    @Override
    public void requestLocation() {
    }
}
