/*
 * Uploads a list of SleepDataPointRequest entries through restServices.saveSleep and posts 0
 * through data on success, or errorCode on failure. Each failure also sets the shared
 * "save_to_server" preference to true, and success leaves it unchanged.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.viewmodels.request.SleepDataPointRequest;

import java.util.List;
import java.util.Map;

public class SaveSleepModel extends BaseAndroidViewModel<Integer, Void, List<SleepDataPointRequest>, SaveSleepModel> {

    public SaveSleepModel(int errorCode) {
        super(true, errorCode);
    }

    @Override
    public SaveSleepModel run(Context context, List<SleepDataPointRequest> sleepDataPoints) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.saveSleep(sleepDataPoints), 3, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                data.postValue(0);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                // Success posts 0, so failures stay distinguishable only while errorCode is
                // non-zero. The code and errors passed to fail are dropped.
                data.postValue(errorCode);

                AppPreference.getInstance().putBoolean("save_to_server", true);
            }

            @Override
            public void failure() {
                data.postValue(errorCode);

                // failure takes the same path as fail, so the two outcomes look identical both to
                // observers and to the preference flag.
                AppPreference.getInstance().putBoolean("save_to_server", true);
            }
        });
        return this;
    }
}
