/*
 * Declines a friend request and posts true or false on the inherited data LiveData. The number
 * goes directly to restServices.declineFriend as an argument, not wrapped in a JSON body as in the
 * accept and add requests. run returns the model so callers can chain getData().
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

public class DeclineFriendModel extends BaseAndroidViewModel<Boolean, Void, String, DeclineFriendModel> {

    public DeclineFriendModel() {
        super(true);
    }

    @Override
    public DeclineFriendModel run(Context context, String number) {
        restCall = new RestCall<>(context);
        restCall.execute(restServices.declineFriend(number),
                true,
                new NetworkListener<Void>() {
                    @Override
                    public void success(Void data) {
                        DeclineFriendModel.this.data.postValue(true);
                    }

                    @Override
                    public void headers(Map<String, String> headers) {
                    }

                    // A server error shows the dialog and posts false; failure posts false without
                    // one.
                    @Override
                    public void fail(int code, List<NetworkError> errors) {
                        new NetworkErrorDialog(context, errors).show();
                        DeclineFriendModel.this.data.postValue(false);
                    }

                    @Override
                    public void failure() {
                        DeclineFriendModel.this.data.postValue(false);
                    }
                }
        );
        return this;
    }
}
