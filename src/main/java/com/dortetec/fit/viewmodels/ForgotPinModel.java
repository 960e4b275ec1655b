/*
 * Asks the server to start PIN recovery for a mobile number and posts the result as a Boolean on
 * the inherited data LiveData. run sends {"mobile": number} to restServices.forgotPin and returns
 * itself so callers can chain getData(). The superclass is constructed with false, as in
 * ChangeMobileModel and unlike the friend models.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

public class ForgotPinModel extends BaseAndroidViewModel<Boolean, Void, String, ForgotPinModel> {

    public ForgotPinModel() {
        super(false);
    }

    @Override
    public ForgotPinModel run(Context context, String number) {
        restCall = new RestCall<>(context);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", number);
        restCall.execute(restServices.forgotPin(jsonObject),
                true,
                new NetworkListener<Void>() {
                    @Override
                    public void success(Void data) {
                        ForgotPinModel.this.data.postValue(true);
                    }

                    @Override
                    public void headers(Map<String, String> headers) {
                    }

                    // Both error paths post false. Only fail, which carries the server's errors,
                    // shows a dialog, and it does so without waiting for the user.
                    @Override
                    public void fail(int code, List<NetworkError> errors) {
                        new NetworkErrorDialog(context, errors).show();
                        ForgotPinModel.this.data.postValue(false);
                    }

                    @Override
                    public void failure() {
                        ForgotPinModel.this.data.postValue(false);
                    }
                }
        );
        return this;
    }
}
