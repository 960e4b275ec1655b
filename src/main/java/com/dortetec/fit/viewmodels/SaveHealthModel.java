/*
 * Saves a HealthInfoRequest through restServices.saveHealthInfo; on success the request is written
 * to PaperDB under "health_info" before true is posted through data. The isBackground flag passed
 * to the constructor selects the failure behaviour. A background save posts false at once, while a
 * foreground save shows the errors in a dialog and posts false only when its ok callback runs.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkErrorListener;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;
import com.dortetec.fit.viewmodels.request.HealthInfoRequest;

import java.util.List;
import java.util.Map;

public class SaveHealthModel extends BaseAndroidViewModel<Boolean, Void, HealthInfoRequest, SaveHealthModel> {

    private boolean isBackground = true;

    public SaveHealthModel(boolean isBackground) {
        super(true);
        this.isBackground = isBackground;
    }

    @Override
    public SaveHealthModel run(Context context, HealthInfoRequest data) {
        restCall = new RestCall<>(context, isBackground);
        // The same flag goes to RestCall as given and to execute inverted, so isBackground true
        // gives RestCall(context, true) and execute(..., false, ...).
        restCall.execute(restServices.saveHealthInfo(data), !isBackground, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                PaperDB.getInstance().write("health_info", data);
                SaveHealthModel.this.data.postValue(true);
            }

            @Override
            public void headers(Map<String, String> headers) {

            }

            @Override
            public void fail(int code, List<NetworkError> error) {
                if (!isBackground) {
                    new NetworkErrorDialog(context, error, new NetworkErrorListener() {
                        @Override
                        public void ok() {
                            SaveHealthModel.this.data.postValue(false);
                        }
                    }).show();
                } else {
                    SaveHealthModel.this.data.postValue(false);
                }
            }

            @Override
            public void failure() {
                // failure carries no error list, so even a foreground save posts false here
                // without a dialog.
                SaveHealthModel.this.data.postValue(false);
            }
        });
        return this;
    }
}
