/*
 * Sends a Settings object to restServices.saveSettings and posts 0 through data on success, or
 * errorCode on failure, with no dialog and no preference change. It differs from SaveSettingModel
 * only in taking a typed Settings instead of a JsonObject and in calling saveSettings.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.model.Settings;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

public class SaveSettingsModel extends BaseAndroidViewModel<Integer, Void, Settings, SaveSettingsModel> {

    public SaveSettingsModel(int errorCode) {
        super(true, errorCode);
    }

    @Override
    public SaveSettingsModel run(Context context, Settings input) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.saveSettings(input), 3, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                data.postValue(0);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                // Both failure paths post the same errorCode, so observers cannot tell a failure
                // with error details from one without.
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
