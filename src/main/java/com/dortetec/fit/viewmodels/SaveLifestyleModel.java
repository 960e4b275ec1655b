/*
 * Saves a LifeStyle record through restServices.saveLifestyle and posts true through data on
 * success, storing nothing locally. The constructor's isBackground flag sets the failure
 * behaviour. When it is false, the errors are shown in a NetworkErrorDialog and false is posted
 * from its ok callback. When it is true, false is posted immediately.
 */
package com.dortetec.fit.viewmodels;

import android.content.Context;

import com.dortetec.fit.model.LifeStyle;
import com.dortetec.fit.network.NetworkError;
import com.dortetec.fit.network.NetworkErrorDialog;
import com.dortetec.fit.network.NetworkErrorListener;
import com.dortetec.fit.network.NetworkListener;
import com.dortetec.fit.network.RestCall;

import java.util.List;
import java.util.Map;

public class SaveLifestyleModel extends BaseAndroidViewModel<Boolean, Void, LifeStyle, SaveLifestyleModel> {

    private boolean isBackground = true;

    public SaveLifestyleModel(boolean isBackground) {
        super(true);
        this.isBackground = isBackground;
    }

    @Override
    public SaveLifestyleModel run(Context context, LifeStyle data) {
        restCall = new RestCall<>(context, isBackground);
        // isBackground goes to RestCall unchanged and to execute negated. As in
        // SaveBluetoothAddressModel, a background call therefore gives RestCall true and execute
        // false.
        restCall.execute(restServices.saveLifestyle(data), !isBackground, new NetworkListener<Void>() {
            @Override
            public void success(Void response) {
                SaveLifestyleModel.this.data.postValue(true);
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
                            SaveLifestyleModel.this.data.postValue(false);
                        }
                    }).show();
                } else {
                    SaveLifestyleModel.this.data.postValue(false);
                }
            }

            @Override
            public void failure() {
                // failure posts false without a dialog in either mode, because it has no errors to
                // show.
                SaveLifestyleModel.this.data.postValue(false);
            }
        });
        return this;
    }
}
