/*
 * Saves a UserRequest through restServices.saveUser and publishes a Boolean through data: true on
 * success, false on failure. When the call fails with error details, false is posted only from the
 * NetworkErrorDialog's ok callback, so observers hear of it after that callback runs. A failure
 * without details posts false at once.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkErrorListener;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.viewmodels.request.UserRequest;

import java.util.List;
import java.util.Map;

public class SaveUserModel extends BaseAndroidViewModel<Boolean, Void, UserRequest, SaveUserModel> {

    public SaveUserModel() {
        super(true);
    }

    @Override
    public SaveUserModel run(Context context, UserRequest user) {
        restCall = new RestCall<>(context);
        restCall.execute(restServices.saveUser(user), true, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                data.postValue(true);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                // Unlike IVRModel and RegisterModel, nothing is posted here directly. If ok never
                // runs, data receives no value for this call.
                new NetworkErrorDialog(context, error, new NetworkErrorListener() {
                    @Override
                    public void ok() {
                        data.postValue(false);
                    }
                }).show();
            }

            @Override
            public void failure() {
                data.postValue(false);
            }
        });
        return this;
    }
}
