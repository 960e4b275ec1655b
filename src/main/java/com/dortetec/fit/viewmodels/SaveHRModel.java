/*
 * Uploads a list of HRDataPoint entries through restServices.saveHR and posts 0 through data on
 * success, or the constructor's errorCode on failure, with no dialog in either case.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.model.HRDataPoint;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.preference.AppPreference;

import java.util.List;
import java.util.Map;

public class SaveHRModel extends BaseAndroidViewModel<Integer, Void, List<HRDataPoint>, SaveHRModel> {

    public SaveHRModel(int errorCode) {
        super(true, errorCode);
    }

    @Override
    public SaveHRModel run(Context context, List<HRDataPoint> stepsDataList) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.saveHR(stepsDataList), 3, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                data.postValue(0);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                // Success posts 0, so observers can tell a failure from a success only while
                // errorCode is non-zero.
                data.postValue(errorCode);

                // A failure also raises the "save_to_server" preference. The steps, sleep and
                // activity uploads set this same key, so the flag does not record which upload
                // failed.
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
