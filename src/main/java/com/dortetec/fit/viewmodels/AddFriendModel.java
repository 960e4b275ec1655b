/*
 * Sends a friend request for a mobile number and posts the result as a Boolean on the inherited
 * data LiveData. run builds {"mobile": number}, executes restServices.addFriend, and returns
 * itself so the caller can chain getData().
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

public class AddFriendModel extends BaseAndroidViewModel<Boolean, Void, String, AddFriendModel> {

    public AddFriendModel() {
        super(true);
    }

    @Override
    public AddFriendModel run(Context context, String number) {
        // Each run creates a new RestCall, replacing any previous one held in the inherited
        // restCall field.
        restCall = new RestCall<>(context);
        JsonObject  jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", number);
        restCall.execute(restServices.addFriend(jsonObject),
                true,
                new NetworkListener<Void>() {
                    @Override
                    public void success(Void data) {
                        AddFriendModel.this.data.postValue(true);
                    }

                    @Override
                    public void headers(Map<String, String> headers) {
                    }

                    // Both fail and failure post false. Only fail shows NetworkErrorDialog, and
                    // the post does not wait for the dialog.
                    @Override
                    public void fail(int code, List<NetworkError> errors) {
                        new NetworkErrorDialog(context, errors).show();
                        AddFriendModel.this.data.postValue(false);
                    }

                    @Override
                    public void failure() {
                        AddFriendModel.this.data.postValue(false);
                    }
                }
        );
        return this;
    }
}
