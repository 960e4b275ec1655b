/*
 * Fetches an image by id and posts it as a Bitmap. null stands for every kind of miss, so an
 * observer cannot tell a missing picture from a failed call.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class GetUserImageModel extends BaseAndroidViewModel<Bitmap, ResponseBody, String, GetUserImageModel> {

    public GetUserImageModel() {
        super(true);
    }

    /**
     * Downloads a leaderboard user's picture and posts it decoded, or null when there is none or
     * the call failed. The callers keep it in their own caches.
     */
    @Override
    public GetUserImageModel run(Context context, String imageId) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.getImage(imageId), 3, new NetworkListener<ResponseBody>() {
            @Override
            public void success(ResponseBody response) {
                Bitmap bitmap = null;
                if (response != null) {
                    try {
                        // bytes() reads the whole body into memory at once.
                        byte[] bytes = response.bytes();
                        // decodeByteArray returns null for data it cannot decode, an empty body
                        // included, so that case also posts null.
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } catch (IOException e) {
                        // An unreadable body counts as no picture.
                    }
                }
                // Posted unconditionally: either the decoded image, or null when the body was
                // absent, unreadable or not an image.
                data.postValue(bitmap);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                // Error statuses post null, the same as a missing picture.
                data.postValue(null);
            }

            @Override
            public void failure() {
                data.postValue(null);
            }
        });
        return this;
    }
}
