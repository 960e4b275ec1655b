/*
 * Reads the server's testUser flag into the "user_admin" preference and posts 0. On failure it
 * leaves the stored flag as it was and posts -1.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.preference.AppPreference;

import java.util.List;
import java.util.Map;

public class GetTestUsersModel extends BaseAndroidViewModel<Integer, JsonObject, Void, GetTestUsersModel> {

    public GetTestUsersModel() {
        super(true);
    }

    /**
     * Sets "user_admin" from the server's {"testUser": true|false}; a test user sees every band
     * in the scan list. Posts 0 on success and -1 on any failure.
     */
    @Override
    public GetTestUsersModel run(Context context, Void param) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.getTestUser(), 3, new NetworkListener<JsonObject>() {
            @Override
            public void success(JsonObject response) {
                // A null body or a missing key both give null here. An explicit JSON null gives
                // JsonNull, which is checked next because getAsBoolean on it throws. So {} and
                // {"testUser": null} store false, and {"testUser": true} stores true.
                JsonElement testUser = response != null ? response.get("testUser") : null;
                AppPreference.getInstance().putBoolean("user_admin", testUser != null && !testUser.isJsonNull() && testUser.getAsBoolean());
                // 0 is posted even for a null body, after the flag has been reset to false.
                data.postValue(0);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                // Every error status, 404 included, posts -1 and writes nothing.
                data.postValue(-1);
            }

            @Override
            public void failure() {
                data.postValue(-1);
            }
        });
        return this;
    }
}
