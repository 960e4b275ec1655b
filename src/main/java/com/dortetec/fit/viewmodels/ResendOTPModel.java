/*
 * Requests a new OTP through restServices.requestOTP, which takes no input, and reports an Integer
 * status through data. Success posts 0. A failure with code 412 posts 1 once the user acknowledges
 * the error dialog, and every other failure posts -1.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkErrorListener;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

public class ResendOTPModel extends BaseAndroidViewModel<Integer, Void, Void, ResendOTPModel> {

    public ResendOTPModel() {
        super(true);
    }

    @Override
    public ResendOTPModel run(Context context, Void input) {
        restCall = new RestCall<>(context);
        restCall.execute(restServices.requestOTP(), true, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                data.postValue(0);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                new NetworkErrorDialog(context, error, new NetworkErrorListener() {
                    @Override
                    public void ok() {
                        // For code 412, 1 is posted only from inside the dialog's ok callback, so
                        // nothing reaches data until that callback runs.
                        if (412 == code) {
                            data.postValue(1);
                        }
                    }
                }).show();

                // Other codes post -1 right away while the dialog is still showing: code 500
                // yields -1 immediately, while code 412 yields nothing at this point.
                if (code != 412) {
                    data.postValue(-1);
                }
            }

            @Override
            public void failure() {
                data.postValue(-1);
            }
        });
        return this;
    }
}
