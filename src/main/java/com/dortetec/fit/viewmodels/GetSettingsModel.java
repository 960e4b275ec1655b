package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.model.Settings;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

public class GetSettingsModel extends BaseAndroidViewModel<Integer, Settings, Void, GetSettingsModel> {

    public GetSettingsModel(int errorCode) {
        super(true, errorCode);
    }

    /**
     * Applies the settings saved on the server to the local stores (Settings.setData). Posts 0 on
     * success or when the server has none (404), errorCode otherwise.
     */
    @Override
    public GetSettingsModel run(Context context, Void param) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.getSettings(), 3, new NetworkListener<Settings>() {
            @Override
            public void success(Settings settings) {
                if (settings != null) {
                    Settings.setData(settings);
                    data.postValue(0);
                } else {
                    data.postValue(errorCode);
                }
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                // 404 means nothing was saved yet, which is not an error
                data.postValue(code == 404 ? 0 : errorCode);
            }

            @Override
            public void failure() {
                data.postValue(errorCode);
            }
        });
        return this;
    }
}
