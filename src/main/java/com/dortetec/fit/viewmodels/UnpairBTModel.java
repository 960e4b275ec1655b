package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.BandUtil;

import java.util.List;
import java.util.Map;

public class UnpairBTModel extends BaseAndroidViewModel<Boolean, Void, Boolean, UnpairBTModel> {

    private boolean isBackground;

    /**
     * isBackground drives both the RestCall mode and, negated, the loading flag.
     */
    public UnpairBTModel(boolean isBackground) {
        super(true);
        this.isBackground = isBackground;
    }

    /**
     * Tells the server the band {"hfbt": address} is no longer the user's. On success the local
     * band data is cleared too, so the next band paired is saved to the server again. isSafe only
     * matters to the caller, which unbinds the band itself.
     */
    @Override
    public UnpairBTModel run(Context context, Boolean isSafe) {
        JsonObject params = new JsonObject();
        params.addProperty("hfbt", BandUtil.getBTAddress());
        restCall = new RestCall<>(context, isBackground);
        restCall.execute(restServices.unpairBluetooth(params), !isBackground, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                AppUtil.cleanDeviceData();
                data.postValue(true);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                if (!isBackground) {
                    new NetworkErrorDialog(context, error).show();
                }
                data.postValue(false);
            }

            @Override
            public void failure() {
                data.postValue(false);
            }
        });
        return this;
    }
}
