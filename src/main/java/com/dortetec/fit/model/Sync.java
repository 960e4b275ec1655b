package com.dortetec.fit.model;

/**
 * The band sync state shown by SyncHandler: whether commands are being sent, and the progress of a
 * health sync in percent.
 */
public class Sync {

    private boolean status;
    private int progress;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
