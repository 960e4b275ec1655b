package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkErrorListener;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.request.SignInRequest;
import com.dortetec.fit.viewmodels.response.SignInResponse;

import java.util.List;
import java.util.Map;

public class SignInModel extends BaseAndroidViewModel<SignInResponse, SignInResponse, SignInRequest, SignInModel> {

    private boolean isBackground;

    /**
     * isBackground drives both the RestCall mode and, negated, the loading flag. A background
     * sign-in shows no dialog.
     */
    public SignInModel(boolean isBackground) {
        super(false);
        this.isBackground = isBackground;
    }

    /**
     * A successful sign-in stores the profile under "profile", the session headers and the
     * credentials it used, then posts the response. A refused sign-in posts a response whose status
     * is false (after the dialog's ok in foreground mode); a call that got no answer posts null.
     */
    @Override
    public SignInModel run(Context context, SignInRequest signInRequest) {
        restCall = new RestCall<>(context, isBackground);
        restCall.execute(restServices.signIn(signInRequest), !isBackground, new NetworkListener<SignInResponse>() {
            @Override
            public void success(SignInResponse response) {
                if (response != null && response.isStatus()) {
                    PaperDB.getInstance().write("profile", response);
                    AppPreference.getInstance().putBoolean("sign_in", true);
                    AppPreference.getInstance().putBoolean("user_active", response.isProfileActive());
                    AppPreference.getInstance().putString("user_phone", signInRequest.getMobile());
                    AppPreference.getInstance().putString("user_pass", signInRequest.getPassword());
                }
                data.postValue(response != null ? response : new SignInResponse(false));
            }

            @Override
            public void headers(Map<String, String> headers) {
                // Only a sign-in that hands out a session replaces the stored one.
                if (!StringUtil.isEmpty(headers.get("accessToken"))) {
                    AppPreference.getInstance().putString("accessToken", headers.get("accessToken"));
                    AppPreference.getInstance().putString("session_id", headers.get("session_id"));
                }
            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                if (!isBackground) {
                    new NetworkErrorDialog(context, error, new NetworkErrorListener() {
                        @Override
                        public void ok() {
                            data.postValue(new SignInResponse(false));
                        }
                    }).show();
                } else {
                    data.postValue(new SignInResponse(false));
                }
            }

            @Override
            public void failure() {
                data.postValue(null);
            }
        });
        return this;
    }
}
