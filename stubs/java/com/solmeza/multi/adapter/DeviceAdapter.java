// Stands in for the vendor band SDK (a device): the list adapter of its demo scan screen.
package com.solmeza.multi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmeza.multi.entity.BleDevice;

import java.util.ArrayList;

/**
 * One row per device, name over address; the checked device is highlighted.
 */
public class DeviceAdapter extends BaseAdapter {

    /**
     * Set while a bind runs.
     */
    public boolean binding;
    public BleDevice checkDevice;
    private ArrayList<BleDevice> devices;
    private Context context;

    public DeviceAdapter(ArrayList<BleDevice> devices, Context context) {
        this.devices = devices;
        this.context = context;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public BleDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        BleDevice device = devices.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(device.mDeviceName);
        ((TextView) view.findViewById(android.R.id.text2)).setText(device.mDeviceAddress);
        view.setBackgroundColor(device == checkDevice ? Color.LTGRAY : Color.TRANSPARENT);
        return view;
    }
}
