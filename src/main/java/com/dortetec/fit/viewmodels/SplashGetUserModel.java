/*
 * Refreshes the profile stored in PaperDB under "user", the same key GetUserModel writes. Unlike
 * GetUserModel, it runs no mobile-number check and shows no dialog.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.viewmodels.response.UserResponse;

import java.util.List;
import java.util.Map;

public class SplashGetUserModel extends BaseAndroidViewModel<Integer, UserResponse, Void, SplashGetUserModel> {

    public SplashGetUserModel(int errorCode) {
        super(true, errorCode);
    }

    /**
     * Start-up refresh of the stored "user", with no dialog: the splash screen decides what a
     * failure means. Posts 0 on success or when the server has no profile (404), errorCode
     * otherwise.
     */
    @Override
    public SplashGetUserModel run(Context context, Void param) {
        restCall = new RestCall<>(context, true);
        // Always runs as a background RestCall, the mode GetUserModel uses only when its
        // isBackground is true.
        restCall.execute(restServices.getUser(), 3, new NetworkListener<UserResponse>() {
            @Override
            public void success(UserResponse response) {
                if (response != null) {
                    // Written before 0 is posted, so the stored profile is replaced only when the
                    // body is non-null.
                    PaperDB.getInstance().write("user", response);
                    data.postValue(0);
                } else {
                    data.postValue(errorCode);
                }
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                // A 404 keeps any previously stored profile and still counts as success. Other
                // statuses also leave the stored profile alone but post errorCode.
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
