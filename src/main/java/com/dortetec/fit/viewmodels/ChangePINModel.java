/*
 * Submits a PIN change and reports success as a Boolean on the inherited data LiveData. The caller
 * builds the whole JSON body. run passes it unchanged to restServices.changePIN and returns the
 * model for chaining.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkErrorListener;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

public class ChangePINModel extends BaseAndroidViewModel<Boolean, Void, JsonObject, ChangePINModel> {

    public ChangePINModel() {
        super(true);
    }

    @Override
    public ChangePINModel run(Context context, JsonObject jsonObject) {
        restCall = new RestCall<>(context);
        restCall.execute(restServices.changePIN(jsonObject),
                true,
                new NetworkListener<Void>() {
                    @Override
                    public void success(Void data) {
                        ChangePINModel.this.data.postValue(true);
                    }

                    @Override
                    public void headers(Map<String, String> headers) {
                    }

                    // Unlike the other models here, false is posted only from the dialog's ok
                    // callback. Observers therefore hear nothing about a server error until the
                    // user dismisses NetworkErrorDialog. A failure with no error list still posts
                    // false immediately.
                    @Override
                    public void fail(int code, List<NetworkError> errors) {
                        new NetworkErrorDialog(context, errors, new NetworkErrorListener() {
                            @Override
                            public void ok() {
                                ChangePINModel.this.data.postValue(false);
                            }
                        }).show();
                    }

                    @Override
                    public void failure() {
                        ChangePINModel.this.data.postValue(false);
                    }
                }
        );

        return this;
    }
}
