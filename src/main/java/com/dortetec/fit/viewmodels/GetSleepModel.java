/*
 * Fetches sleep records for the query params, saves them locally through DataHandler and reports
 * the outcome on the model's integer data. Gson turns the returned JSON array into typed records,
 * which are handed over before 0 is posted. A null body, any failure status other than 404, or a
 * call that ends with no status at all posts errorCode.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.dortetec.fit.db.room.handlers.DataHandler;
import com.dortetec.fit.viewmodels.response.SleepDataPointResponse;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Results are posted as integers: 0 for success or for no records, and the constructor's errorCode
 * for every failure.
 */
public class GetSleepModel extends BaseAndroidViewModel<Integer, JsonArray, Map<String, String>, GetSleepModel> {

    public GetSleepModel(int errorCode) {
        super(true, errorCode);
    }

    @Override
    public GetSleepModel run(Context context, Map<String, String> params) {
        restCall = new RestCall<>(context, true);
        // The params map is passed straight into the request; which keys it needs is up to
        // restServices.getSleep.
        restCall.execute(restServices.getSleep(params),
                3,
                new NetworkListener<JsonArray>() {
                    @Override
                    public void success(JsonArray data) {
                        if (data != null) {
                            // The anonymous TypeToken subclass keeps the generic element type at
                            // run time, so Gson builds SleepDataPointResponse objects instead of
                            // plain maps. An empty array gives an empty list, which is still
                            // handed to DataHandler.
                            Type listType = new TypeToken<ArrayList<SleepDataPointResponse>>(){}.getType();
                            ArrayList<SleepDataPointResponse> dataPoints = GsonUtil.getGson().fromJson(data, listType);
                            DataHandler.getInstance().addSleepToDatabase(dataPoints);
                            // The listener's parameter is also named data and hides the model's
                            // field, so the field has to be reached as GetSleepModel.this.data.
                            GetSleepModel.this.data.postValue(0);
                        } else {
                            GetSleepModel.this.data.postValue(errorCode);
                        }
                    }

                    // Headers are ignored; unlike SignInModel, this call stores no session values.
                    @Override
                    public void headers(Map<String, String> headers) {

                    }

                    @Override
                    public void fail(int code, List<NetworkError> errors) {
                        // 404 means there are no records, which is not an error
                        if (code == 404) {
                            GetSleepModel.this.data.postValue(0);
                        } else {
                            GetSleepModel.this.data.postValue(errorCode);
                        }
                    }

                    @Override
                    public void failure() {
                        GetSleepModel.this.data.postValue(errorCode);
                    }
                }
        );

        // Returns the same model, so the caller can chain onto the instance whose data carries the
        // result.
        return this;
    }
}
