package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.model.LifeStyle;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.preference.AppPreference;

import java.util.List;
import java.util.Map;

public class GetLifestyleModel extends BaseAndroidViewModel<Integer, LifeStyle, Void, GetLifestyleModel> {

    public GetLifestyleModel(int errorCode) {
        super(true, errorCode);
    }

    /**
     * Stores the server's lifestyle in the "lifestyle" preference (0 sedentary, 1 active, 2 very
     * active, as LifeStyle.setData reads it) and marks it as coming from the server. Posts 0 on
     * success or when the server has none (404), errorCode otherwise.
     */
    @Override
    public GetLifestyleModel run(Context context, Void param) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.getLifestyle(), 3, new NetworkListener<LifeStyle>() {
            @Override
            public void success(LifeStyle response) {
                if (response != null) {
                    if (response.getLifeStyle() == EnumConstants.LifeStyleType.SEDENTARY) {
                        AppPreference.getInstance().putInt("lifestyle", 0);
                    } else if (response.getLifeStyle() == EnumConstants.LifeStyleType.ACTIVE) {
                        AppPreference.getInstance().putInt("lifestyle", 1);
                    } else if (response.getLifeStyle() == EnumConstants.LifeStyleType.VERYACTIVE) {
                        AppPreference.getInstance().putInt("lifestyle", 2);
                    }
                    AppPreference.getInstance().putBoolean("lifestyle_from_server", true);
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
                // 404 means no lifestyle is stored yet, which is not an error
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
