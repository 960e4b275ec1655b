/*
 * Changes the account's mobile number on the server, authenticating with the phone number and PIN
 * stored in AppPreference. run posts false at once when either stored value is empty. Otherwise it
 * sends the request and, on success, updates user_phone to the new number before posting true. The
 * result is a Boolean on the inherited data LiveData, and run returns the model for chaining.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.StringUtil;

import java.util.List;
import java.util.Map;

public class ChangeMobileModel extends BaseAndroidViewModel<Boolean, Void, String, ChangeMobileModel> {

    public ChangeMobileModel() {
        super(false);
    }

    @Override
    public ChangeMobileModel run(Context context, String newNumber) {
        // The request body puts the new number under "context" and the old credentials at the top
        // level: {"context":{"mobile":new},"mobile":old,"password":pin}.
        JsonObject contextJson = new JsonObject();
        contextJson.addProperty("mobile", newNumber);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("context", contextJson);
        String oldMobile = AppPreference.getInstance().getString("user_phone");
        String pin = AppPreference.getInstance().getString("user_pass");
        // Missing credentials stop the call early: no RestCall is created and no dialog is shown,
        // so observers just receive false.
        if (StringUtil.isEmpty(oldMobile) || StringUtil.isEmpty(pin)) {
            data.postValue(false);
        } else {
            jsonObject.addProperty("mobile", oldMobile);
            jsonObject.addProperty("password", pin);
            restCall = new RestCall<>(context);
            restCall.execute(restServices.changeMobile(jsonObject),
                    true,
                    new NetworkListener<Void>() {
                        @Override
                        public void success(Void data) {
                            // The stored phone is replaced only after the server accepts the
                            // change, so a failed request keeps the old number for later calls.
                            AppPreference.getInstance().putString("user_phone", newNumber);
                            ChangeMobileModel.this.data.postValue(true);
                        }

                        @Override
                        public void headers(Map<String, String> headers) {
                        }

                        @Override
                        public void fail(int code, List<NetworkError> errors) {
                            new NetworkErrorDialog(context, errors).show();
                            ChangeMobileModel.this.data.postValue(false);
                        }

                        @Override
                        public void failure() {
                            ChangeMobileModel.this.data.postValue(false);
                        }
                    }
            );
        }

        return this;
    }
}
