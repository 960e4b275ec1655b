/*
 * Sends a friend-accept request for a mobile number and reports the outcome as a Boolean on the
 * inherited data LiveData. run builds a {"mobile": number} body and executes
 * restServices.acceptFriend through a new RestCall. It returns the model itself so callers can
 * chain getData() and observe the result.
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

public class AcceptFriendModel extends BaseAndroidViewModel<Boolean, Void, String, AcceptFriendModel> {

    public AcceptFriendModel() {
        super(true);
    }

    @Override
    public AcceptFriendModel run(Context context, String number) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", number);
        restCall = new RestCall<>(context);
        restCall.execute(restServices.acceptFriend(jsonObject),
                true,
                new NetworkListener<Void>() {
                    @Override
                    public void success(Void data) {
                        AcceptFriendModel.this.data.postValue(true);
                    }

                    @Override
                    public void headers(Map<String, String> headers) {
                    }

                    // A server error shows NetworkErrorDialog with the returned errors and posts
                    // false at once, without waiting for the user to dismiss the dialog.
                    @Override
                    public void fail(int code, List<NetworkError> errors) {
                        new NetworkErrorDialog(context, errors).show();
                        AcceptFriendModel.this.data.postValue(false);
                    }

                    @Override
                    public void failure() {
                        AcceptFriendModel.this.data.postValue(false);
                    }
                }
        );
        return this;
    }
}
