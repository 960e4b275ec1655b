/*
 * Uploads a list of StepsDataPoint entries through restServices.saveSteps, posting 0 through data
 * when the call succeeds and the constructor's errorCode when it fails. On failure the
 * "save_to_server" preference is also set to true, the same key the heart-rate, sleep and activity
 * uploads set, and no dialog is shown.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.model.StepsDataPoint;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.preference.AppPreference;

import java.util.List;
import java.util.Map;

public class SaveStepsModel extends BaseAndroidViewModel<Integer, Void, List<StepsDataPoint>, SaveStepsModel> {

    public SaveStepsModel(int errorCode) {
        super(true, errorCode);
    }

    @Override
    public SaveStepsModel run(Context context, List<StepsDataPoint> stepsDataList) {
        // Each run builds a new RestCall with true as its second argument and replaces the one
        // held in restCall.
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.saveSteps(stepsDataList), 3, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                data.postValue(0);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                data.postValue(errorCode);

                AppPreference.getInstance().putBoolean("save_to_server", true);
            }

            @Override
            public void failure() {
                data.postValue(errorCode);

                AppPreference.getInstance().putBoolean("save_to_server", true);
            }
        });
        return this;
    }
}
