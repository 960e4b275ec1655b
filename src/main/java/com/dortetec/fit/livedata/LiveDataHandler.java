/*
 * Lazily created singleton LiveData that republishes each BandData passed to setLiveData to its
 * observers.
 */
package com.dortetec.fit.livedata;

import android.arch.lifecycle.LiveData;
import android.support.annotation.MainThread;

import com.dortetec.fit.model.BandData;

public class LiveDataHandler extends LiveData<BandData> {

    private static LiveDataHandler liveDataHandler;

    private LiveDataHandler() {
    }

    @MainThread
    public static LiveDataHandler getInstance() {
        // The lazy creation is not synchronized and depends on callers keeping to the @MainThread
        // contract.
        if (liveDataHandler == null) {
            liveDataHandler = new LiveDataHandler();
        }
        return liveDataHandler;
    }

    public void setLiveData(BandData bandData) {
        setValue(bandData);
    }
}
