package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.dortetec.fit.model.Friends;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetFriendsRequestModel extends BaseAndroidViewModel<ArrayList<Friends>, JsonArray, String, GetFriendsRequestModel> {

    public GetFriendsRequestModel() {
        super(true);
    }

    /**
     * type "to" asks for the requests other users sent to this user, "from" for the ones this user
     * sent. Posts the list (empty when the server has none) or null when the call failed.
     */
    @Override
    public GetFriendsRequestModel run(Context context, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.getFriendsRequests(params), 3, new NetworkListener<JsonArray>() {
            @Override
            public void success(JsonArray response) {
                ArrayList<Friends> friends = null;
                if (response != null) {
                    friends = GsonUtil.getGson().fromJson(response, new TypeToken<ArrayList<Friends>>() {
                    }.getType());
                }
                data.postValue(friends);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                // 404 means there are no requests, which is not an error
                data.postValue(code == 404 ? new ArrayList<Friends>() : null);
            }

            @Override
            public void failure() {
                data.postValue(null);
            }
        });
        return this;
    }
}
