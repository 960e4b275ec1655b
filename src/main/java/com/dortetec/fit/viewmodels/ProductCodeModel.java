/*
 * Passes a product code string to restServices.validateProductCode and publishes true through data
 * when the call succeeds and false otherwise. Like RegisterModel, it passes false to the base
 * constructor, where the other models in these files pass true.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

public class ProductCodeModel extends BaseAndroidViewModel<Boolean, Void, String, ProductCodeModel> {

    public ProductCodeModel() {
        super(false);
    }

    @Override
    public ProductCodeModel run(Context context, String input) {
        restCall = new RestCall<>(context);
        restCall.execute(restServices.validateProductCode(input), true, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                data.postValue(true);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                // When the failure carries error details, the dialog is shown and false is posted
                // at once, without waiting for the user to dismiss it.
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
