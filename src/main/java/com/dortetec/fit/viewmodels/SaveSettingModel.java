/*
 * Sends a settings JsonObject to restServices.saveSetting and posts an Integer through data: 0 on
 * success, errorCode on either failure path. No dialog is shown, and unlike the data-point uploads
 * no "save_to_server" flag is set, so a failed save here leaves no local trace.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

public class SaveSettingModel extends BaseAndroidViewModel<Integer, Void, JsonObject, SaveSettingModel> {

    public SaveSettingModel(int errorCode) {
        super(true, errorCode);
    }

    @Override
    public SaveSettingModel run(Context context, JsonObject input) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.saveSetting(input), 3, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                data.postValue(0);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                // The code and error list that fail receives are ignored; observers see only
                // errorCode.
                data.postValue(errorCode);
            }

            @Override
            public void failure() {
                data.postValue(errorCode);
            }
        });
        return this;
    }
}
