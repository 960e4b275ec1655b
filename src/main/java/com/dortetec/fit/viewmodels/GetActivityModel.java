/*
 * Downloads activity records for the given query parameters, stores them in the local database,
 * and reports an Integer status on the inherited data LiveData. The status is 0 for success or an
 * empty result, and the constructor's errorCode otherwise. run sends params to
 * restServices.getSport through a RestCall, parses the returned array with Gson, and hands the
 * list to DataHandler before posting 0.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.dortetec.fit.db.room.handlers.DataHandler;
import com.dortetec.fit.model.ActivityDataPoint;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetActivityModel extends BaseAndroidViewModel<Integer, JsonArray, Map<String, String>, GetActivityModel> {

    /**
     * errorCode is posted on every failure path. For example, GetActivityModel(5) posts 5 for a
     * null body, a 500 response or a failure, and posts 0 for a 404.
     */
    public GetActivityModel(int errorCode) {
        super(true, errorCode);
    }

    @Override
    public GetActivityModel run(Context context, Map<String, String> params) {
        restCall = new RestCall<>(context, true);
        restCall.execute(restServices.getSport(params),
                3,
                new NetworkListener<JsonArray>() {
                    @Override
                    public void success(JsonArray data) {
                        if (data != null) {
                            // A TypeToken is needed because ArrayList<ActivityDataPoint> loses its
                            // element type at runtime; without it Gson would not know to build
                            // ActivityDataPoint objects.
                            Type listType = new TypeToken<ArrayList<ActivityDataPoint>>(){}.getType();
                            ArrayList<ActivityDataPoint> activityDataPoints = new Gson().fromJson(data, listType);
                            // The records are handed to DataHandler before 0 is posted, so
                            // observers learn of success only after that hand-off.
                            DataHandler.getInstance().addActivityToDatabase(activityDataPoints);
                            GetActivityModel.this.data.postValue(0);
                        } else {
                            GetActivityModel.this.data.postValue(errorCode);
                        }
                    }

                    @Override
                    public void headers(Map<String, String> headers) {

                    }

                    @Override
                    public void fail(int code, List<NetworkError> errors) {
                        // 404 means there are no records, which is not an error
                        if (code == 404) {
                            data.postValue(0);
                        } else {
                            GetActivityModel.this.data.postValue(errorCode);
                        }
                    }

                    @Override
                    public void failure() {
                        GetActivityModel.this.data.postValue(errorCode);
                    }
                }
        );

        return this;
    }
}
