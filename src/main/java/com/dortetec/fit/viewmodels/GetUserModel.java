package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.response.UserResponse;

import java.util.List;
import java.util.Map;

public class GetUserModel extends BaseAndroidViewModel<Integer, UserResponse, Void, GetUserModel> {

    private boolean isBackground;

    /**
     * Set to false on the verification page itself, where a changed number is what is being
     * verified.
     */
    private boolean check = true;

    /**
     * isBackground drives both the RestCall mode and, negated, the loading flag.
     */
    public GetUserModel(int errorCode, boolean isBackground) {
        super(true, errorCode);
        this.isBackground = isBackground;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Stores the profile under "user". With check on, a mobile number that differs from the one
     * signed in with means the number was changed: it is stored and the user is sent to verify it.
     * Posts 0 on success or when the server has no profile (404), errorCode otherwise.
     */
    @Override
    public GetUserModel run(Context context, Void param) {
        restCall = new RestCall<>(context, isBackground);
        restCall.execute(restServices.getUser(), !isBackground, new NetworkListener<UserResponse>() {
            @Override
            public void success(UserResponse response) {
                if (response != null) {
                    PaperDB.getInstance().write("user", response);
                    data.postValue(0);
                    String mobile = AppPreference.getInstance().getString("user_phone");
                    if (check && !StringUtil.isEmpty(response.getMobile()) && !StringUtil.isEmpty(mobile)
                            && !StringUtil.isEquals(mobile, response.getMobile(), true)) {
                        AppPreference.getInstance().putString("user_phone", response.getMobile());
                        AppPreference.getInstance().putBoolean("user_active", false);
                        AppUtil.signInVerificationPage(context);
                    }
                } else {
                    data.postValue(errorCode);
                }
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                data.postValue(code == 404 ? 0 : errorCode);
            }

            @Override
            public void failure() {
                data.postValue(errorCode);
            }
        });
        return this;
    }
}
