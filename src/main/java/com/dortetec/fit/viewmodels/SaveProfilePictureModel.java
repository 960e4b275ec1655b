/*
 * Uploads one multipart picture part and posts whether the server accepted it. Only an error
 * status shows a dialog; a call that ends with no status just posts false.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class SaveProfilePictureModel extends
        BaseAndroidViewModel<Boolean, Void, MultipartBody.Part, SaveProfilePictureModel> {

    public SaveProfilePictureModel() {
        super(true);
    }

    /**
     * Uploads the picture part. Posts true on success and false on any failure, and
     * server-reported errors also show a dialog.
     */
    @Override
    public SaveProfilePictureModel run(Context context, MultipartBody.Part picture) {
        restCall = new RestCall<>(context);
        restCall.execute(restServices.saveImage(picture),
                true,
                new NetworkListener<Void>() {
                    @Override
                    public void success(Void data) {
                        // The body is Void, so nothing is read. The callback parameter named data
                        // hides the field, hence the qualified SaveProfilePictureModel.this.data.
                        SaveProfilePictureModel.this.data.postValue(true);
                    }

                    @Override
                    public void headers(Map<String, String> headers) {

                    }

                    @Override
                    public void fail(int code, List<NetworkError> errors) {
                        // The dialog is shown and false is posted right away. Unlike SignInModel,
                        // this does not wait for the dialog's ok.
                        new NetworkErrorDialog(context, errors).show();
                        SaveProfilePictureModel.this.data.postValue(false);
                    }

                    @Override
                    public void failure() {
                        // No dialog here, only false.
                        SaveProfilePictureModel.this.data.postValue(false);
                    }
                }
        );
        return this;
    }
}
