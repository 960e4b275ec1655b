/*
 * Fetches the band's Bluetooth data from the server and caches it in PaperDB under bt_address,
 * reporting an Integer status on the inherited data LiveData. The status is 0 on success or when
 * there is no record, and the constructor's errorCode otherwise. Unlike GetActivityModel, it calls
 * execute with no argument between the service call and the listener. run returns the model for
 * chaining.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.BleData;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.StringUtil;

import java.util.List;
import java.util.Map;

public class GetBluetoothAddressModel extends
        BaseAndroidViewModel<Integer, BleData, Void, GetBluetoothAddressModel> {


    public GetBluetoothAddressModel(int errorCode) {
        super(true, errorCode);
    }

    @Override
    public GetBluetoothAddressModel run(Context context, Void param) {

        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.getBluetooth(),
                new NetworkListener<BleData>() {
                    @Override
                    public void success(BleData data) {
                        // A non-null body posts 0 even when getHfbt is empty. In that case nothing
                        // is written, and any cached bt_address and bt_from_server stay as they
                        // were.
                        if (data != null) {
                            if (!StringUtil.isEmpty(data.getHfbt())) {
                                // The whole BleData object is stored, not just the address string,
                                // so readers of bt_address get every field the server returned.
                                PaperDB.getInstance().write("bt_address", data);
                                // bt_from_server is only ever set to true here.
                                AppPreference.getInstance().putBoolean("bt_from_server", true);
                            }

                            GetBluetoothAddressModel.this.data.postValue(0);
                        } else {
                            // A null body counts as an error and posts errorCode, leaving the
                            // cache untouched.
                            GetBluetoothAddressModel.this.data.postValue(errorCode);
                        }
                    }

                    @Override
                    public void headers(Map<String, String> headers) {
                    }

                    @Override
                    public void fail(int code, List<NetworkError> errors) {
                        // 404 means there are no records, which is not an error. The stored address
                        // is cleared only then; a failure or an empty address keeps it.
                        if (code == 404) {
                            PaperDB.getInstance().remove("bt_address");
                            data.postValue(0);
                        } else {
                            GetBluetoothAddressModel.this.data.postValue(errorCode);
                        }
                    }

                    @Override
                    public void failure() {
                        data.postValue(errorCode);
                    }
                }
        );

        return this;
    }
}
