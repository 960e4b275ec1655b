/*
 * Deletes the user's profile image on the server and reports the outcome as a Boolean on the
 * inherited data LiveData. run takes no real input: its Void parameter is ignored, so callers pass
 * null. The request goes through restServices.deleteImage on a new RestCall, and run returns the
 * model for chaining.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

public class DeleteProfilePictureModel extends
        BaseAndroidViewModel<Boolean, Void, Void, DeleteProfilePictureModel> {

    public DeleteProfilePictureModel() {
        super(true);
    }

    @Override
    public DeleteProfilePictureModel run(Context context, Void param) {
        restCall = new RestCall<>(context);
        restCall.execute(restServices.deleteImage(),
                true,
                new NetworkListener<Void>() {
                    @Override
                    public void success(Void data) {
                        DeleteProfilePictureModel.this.data.postValue(true);
                    }

                    @Override
                    public void headers(Map<String, String> headers) {

                    }

                    // Server errors show NetworkErrorDialog and post false straight away; failure
                    // posts false with no dialog.
                    @Override
                    public void fail(int code, List<NetworkError> errors) {
                        new NetworkErrorDialog(context, errors).show();
                        DeleteProfilePictureModel.this.data.postValue(false);
                    }

                    @Override
                    public void failure() {
                        DeleteProfilePictureModel.this.data.postValue(false);
                    }
                }
        );
        return this;
    }
}
