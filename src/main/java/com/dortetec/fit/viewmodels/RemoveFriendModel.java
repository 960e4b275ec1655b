/*
 * Asks restServices.removeFriend to remove the friend identified by the given phone string, then
 * publishes true through data on success and false on either failure path.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

public class RemoveFriendModel extends BaseAndroidViewModel<Boolean, Void, String, RemoveFriendModel> {

    public RemoveFriendModel() {
        super(true);
    }

    @Override
    public RemoveFriendModel run(Context context, String phone) {
        restCall = new RestCall<>(context);
        restCall.execute(restServices.removeFriend(phone), true, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                data.postValue(true);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                // fail shows the returned errors in a dialog and posts false right away. failure
                // has no error list to show, so it only posts false.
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
