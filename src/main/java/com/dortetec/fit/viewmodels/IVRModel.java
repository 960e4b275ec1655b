/*
 * Sends an IVR request built by the caller through restServices.requestIVR and reports the outcome
 * as a Boolean through the inherited data field: true on success, false on either failure path.
 * run returns the model itself, so callers read the outcome from data, not from the return value.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.viewmodels.request.IVR;

import java.util.List;
import java.util.Map;

public class IVRModel extends BaseAndroidViewModel<Boolean, Void, IVR, IVRModel> {

    public IVRModel() {
        super(true);
    }

    @Override
    public IVRModel run(Context context, IVR ivr) {
        // Each run creates a new RestCall and replaces any earlier one held in restCall.
        restCall = new RestCall<>(context);
        restCall.execute(restServices.requestIVR(ivr), true, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                data.postValue(true);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                new NetworkErrorDialog(context, error).show();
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
