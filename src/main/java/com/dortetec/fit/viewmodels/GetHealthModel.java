package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.viewmodels.response.HealthInfoResponse;

import java.util.List;
import java.util.Map;

public class GetHealthModel extends BaseAndroidViewModel<Integer, HealthInfoResponse, Void, GetHealthModel> {

    public GetHealthModel(int errorCode) {
        super(true, errorCode);
    }

    /**
     * Stores the server's health profile under "health_info", its BMR under "bmr", and marks it
     * as coming from the server. Posts 0 on success or when the server has none (404), errorCode
     * otherwise.
     */
    @Override
    public GetHealthModel run(Context context, Void param) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.getHealthInfo(), 3, new NetworkListener<HealthInfoResponse>() {
            @Override
            public void success(HealthInfoResponse response) {
                if (response != null) {
                    PaperDB.getInstance().write("health_info", response);
                    // The resting calories of the day are worked out from it (DataUtil)
                    AppPreference.getInstance().putInt("bmr", response.getBmr());
                    AppPreference.getInstance().putBoolean("health_info_from_server", true);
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
                // 404 means there is no profile yet, which is not an error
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
