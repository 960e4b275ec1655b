/*
 * Uploads a list of activity data points through restServices.saveSport and reports an Integer
 * through data: 0 on success, or the errorCode given to the constructor on any failure. Both
 * failure paths also set the "save_to_server" preference to true. Success leaves that preference
 * unchanged, so a flag set by an earlier failure stays set.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.model.ActivityDataPoint;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.preference.AppPreference;

import java.util.List;
import java.util.Map;

public class SaveActivityModel extends BaseAndroidViewModel<Integer, Void, List<ActivityDataPoint>, SaveActivityModel> {

    public SaveActivityModel(int errorCode) {
        super(true, errorCode);
    }

    @Override
    public SaveActivityModel run(Context context, List<ActivityDataPoint> input) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.saveSport(input), 3, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                data.postValue(0);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                // No dialog is shown on this path, so the caller learns of the failure only from
                // errorCode.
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
