/*
 * Fetches the signed-in user's profile image, decodes the body into a Bitmap and saves it in
 * PaperDB, then reports the outcome as an integer through the inherited LiveData. run only starts
 * the request and returns at once. The answer arrives later in the listener, so callers observe
 * getData(). The request is kept in restCall so the base onDestroy can cancel it.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class DownloadProfilePictureModel extends BaseAndroidViewModel<Integer, ResponseBody, Void, DownloadProfilePictureModel> {

    public DownloadProfilePictureModel(int errorCode) {
        super(true, errorCode);
    }

    /**
     * Stores the user's picture from the server under "profile_picture". Posts 0 on success or when
     * the user has none (404), errorCode otherwise.
     */
    @Override
    public DownloadProfilePictureModel run(Context context, Void param) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.getImage(), 3, new NetworkListener<ResponseBody>() {
            @Override
            public void success(ResponseBody response) {
                Bitmap bitmap = null;
                if (response != null) {
                    try {
                        byte[] bytes = response.bytes();
                        // BitmapFactory returns null for bytes it cannot decode as an image, so an
                        // empty or corrupt body ends in the errorCode branch below, unlike a 404.
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } catch (IOException e) {
                        // An unreadable body counts as no picture.
                    }
                }
                if (bitmap != null) {
                    // The picture is written before 0 is posted, so an observer reacting to 0 can
                    // already read it.
                    PaperDB.getInstance().write("profile_picture", bitmap);
                    data.postValue(0);
                } else {
                    data.postValue(errorCode);
                }
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            // A 404 leaves any picture stored earlier in PaperDB as it is.
            @Override
            public void fail(int code, List<NetworkError> error) {
                // 404 means the user has no picture, which is not an error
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
