/*
 * Singleton LiveData that publishes one shared, mutable Sync object holding a status flag and a
 * progress value.
 */
package com.dortetec.fit.livedata;

import android.arch.lifecycle.LiveData;
import android.support.annotation.MainThread;

import com.dortetec.fit.model.Sync;

public class SyncHandler extends LiveData<Sync> {

    private static SyncHandler syncHandler = new SyncHandler();
    private Sync sync;

    private SyncHandler() {
        sync = new Sync();
    }

    @MainThread
    public static SyncHandler getInstance() {
        return syncHandler;
    }

    public void setStatus(boolean status) {
        sync.setStatus(status);
        setValue(sync);
    }

    public void setProgress(int progress) {
        sync.setProgress(progress);
        setValue(sync);

        // The reset happens after observers have seen 100, so the next sync starts from zero;
        // because LiveData holds the same Sync object, anyone reading it later sees 0.
        if (progress == 100) {
            sync.setProgress(0);
        }
    }

    public boolean getStatus() {
        return sync.isStatus();
    }
}
