/*
 * Sends a BleData record to restServices.pairBluetooth and keeps it locally only on success. The
 * record is written to PaperDB under "bt_address", the "bt_from_server" preference is set to true,
 * and then true is posted through data. Both failure paths post false and store nothing.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.BleData;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.preference.AppPreference;

import java.util.List;
import java.util.Map;

public class SaveBluetoothAddressModel extends BaseAndroidViewModel<Boolean, Void, BleData, SaveBluetoothAddressModel> {

    public SaveBluetoothAddressModel() {
        super(true);
    }

    @Override
    public SaveBluetoothAddressModel run(Context context, BleData data) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.pairBluetooth(data), false, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                // Here data is the run parameter, the BleData that was sent. The inherited field
                // is reached as SaveBluetoothAddressModel.this.data.
                PaperDB.getInstance().write("bt_address", data);

                AppPreference.getInstance().putBoolean("bt_from_server", true);

                SaveBluetoothAddressModel.this.data.postValue(true);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                SaveBluetoothAddressModel.this.data.postValue(false);
            }

            @Override
            public void failure() {
                SaveBluetoothAddressModel.this.data.postValue(false);
            }
        });
        return this;
    }
}
