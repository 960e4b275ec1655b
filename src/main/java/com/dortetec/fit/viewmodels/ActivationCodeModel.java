/*
 * Validates a security code with the server and posts true or false on the inherited data
 * LiveData. run wraps the code in a nested body, executes restServices.validateSecurityCode
 * through a fresh RestCall, and returns itself for chaining.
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

public class ActivationCodeModel extends
        BaseAndroidViewModel<Boolean, Void, String, ActivationCodeModel> {

    public ActivationCodeModel() {
        super(true);
    }

    @Override
    public ActivationCodeModel run(Context context, String code) {
        restCall = new RestCall<>(context);
        JsonObject jsonObject = new JsonObject();
        // The body is {"codes": {"mobile": code}}: the code goes under a "mobile" key inside
        // "codes", not at the top level. For example, "123456" becomes
        // {"codes":{"mobile":"123456"}}.
        JsonObject codesJson = new JsonObject();
        codesJson.addProperty("mobile", code);
        jsonObject.add("codes", codesJson);
        restCall.execute(restServices.validateSecurityCode(jsonObject),
                true,
                new NetworkListener<Void>() {
                    @Override
                    public void success(Void data) {
                        ActivationCodeModel.this.data.postValue(true);
                    }

                    @Override
                    public void headers(Map<String, String> headers) {
                    }

                    // Server errors show a dialog and post false immediately. A failure with no
                    // error list posts false without a dialog.
                    @Override
                    public void fail(int code, List<NetworkError> errors) {
                        new NetworkErrorDialog(context, errors).show();
                        ActivationCodeModel.this.data.postValue(false);
                    }

                    @Override
                    public void failure() {
                        ActivationCodeModel.this.data.postValue(false);
                    }
                }
        );
        return this;
    }
}
