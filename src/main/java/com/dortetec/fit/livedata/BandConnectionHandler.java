/*
 * Process-wide LiveData holding the band's connection status, created eagerly and starting at
 * BandStatus.NONE.
 */
package com.dortetec.fit.livedata;

import android.arch.lifecycle.LiveData;
import android.support.annotation.MainThread;

import com.dortetec.fit.constants.BandStatus;

public class BandConnectionHandler extends LiveData<BandStatus> {

    private static BandConnectionHandler bandConnectionHandler = new BandConnectionHandler();
    private BandStatus bandStatus;

    private BandConnectionHandler() {
        // Only the field is set here, so observers get no value until the first setStatus call,
        // even though isStatus(NONE) already returns true.
        bandStatus = BandStatus.NONE;
    }

    @MainThread
    public static BandConnectionHandler getInstance() {
        return bandConnectionHandler;
    }

    public void setStatus(BandStatus status) {
        if (status != null) {
            this.bandStatus = status;
            // Null statuses are ignored, and setValue requires the main thread, so setStatus must
            // be called from it.
            setValue(bandStatus);
        }
    }

    public boolean isStatus(BandStatus status) {
        return bandStatus != null && bandStatus == status;
    }
}
