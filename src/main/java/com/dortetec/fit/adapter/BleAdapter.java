/*
 * Lists Bluetooth devices found by a scan and starts a connection to the one the user taps. The
 * tap first sets the "scan_connect" flag in BandPreference and then hands the device address to
 * DashboardActivity.connect, so the context must be that activity.
 */
package com.dortetec.fit.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.binding.ViewHolderBinding;
import com.dortetec.fit.databinding.ViewBleLayoutBinding;
import com.dortetec.fit.preference.BandPreference;
import com.solmeza.multi.entity.BleDevice;

import java.util.ArrayList;

public class BleAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<BleDevice> bleDevices;

    public BleAdapter(Context context, ArrayList<BleDevice> bleDevices) {
        this.context = context;
        this.bleDevices = bleDevices;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_ble_layout, parent, false);
        return new ViewHolderBinding(viewDataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the bound position directly. With no view type override, holders are recycled
        // between rows and each bind replaces the click listener.
        final BleDevice bleDevice = bleDevices.get(position);
        final ViewBleLayoutBinding adapterBleBinding = (ViewBleLayoutBinding) ((ViewHolderBinding) holder).binding;
        adapterBleBinding.setDevice(bleDevice);

        adapterBleBinding.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before connect so the flag is already stored when the connection attempt
                // starts.
                BandPreference.getInstance().putBoolean("scan_connect", true);
                ((DashboardActivity) context).connect(bleDevice.mDeviceAddress);
            }
        });
        adapterBleBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return bleDevices.size();
    }
}
