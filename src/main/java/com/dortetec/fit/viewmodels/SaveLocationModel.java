/*
 * Sends a location, held as a Gson JsonObject, to restServices.saveLocation and posts true through
 * data on success and false on either failure path. Failures show no dialog and set no preference,
 * unlike the steps and heart-rate uploads.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

public class SaveLocationModel extends BaseAndroidViewModel<Boolean, Void, JsonObject, SaveLocationModel> {

    public SaveLocationModel() {
        super(true);
    }

    @Override
    public SaveLocationModel run(Context context, JsonObject data) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.saveLocation(data), 3, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                // The run parameter named data shadows the inherited field, hence the
                // SaveLocationModel.this qualifier.
                SaveLocationModel.this.data.postValue(true);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                SaveLocationModel.this.data.postValue(false);
            }

            @Override
            public void failure() {
                SaveLocationModel.this.data.postValue(false);
            }
        });
        return this;
    }
}
