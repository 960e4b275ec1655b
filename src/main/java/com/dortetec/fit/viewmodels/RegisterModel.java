/*
 * Submits a RegisterRequest through restServices.register and publishes a Boolean outcome through
 * data. Success posts true. A failure with error details shows them in a NetworkErrorDialog and
 * posts false, and a failure without details posts false with no dialog.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.viewmodels.request.RegisterRequest;

import java.util.List;
import java.util.Map;

public class RegisterModel extends BaseAndroidViewModel<Boolean, Void, RegisterRequest, RegisterModel> {

    public RegisterModel() {
        super(false);
    }

    @Override
    public RegisterModel run(Context context, RegisterRequest data) {
        restCall = new RestCall<>(context);
        restCall.execute(restServices.register(data), true, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                // The run parameter is also named data and shadows the inherited field, so the
                // field must be reached as RegisterModel.this.data inside these callbacks.
                RegisterModel.this.data.postValue(true);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                new NetworkErrorDialog(context, error).show();
                RegisterModel.this.data.postValue(false);
            }

            @Override
            public void failure() {
                RegisterModel.this.data.postValue(false);
            }
        });
        return this;
    }

}
