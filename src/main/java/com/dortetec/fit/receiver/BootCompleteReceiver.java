package com.dortetec.fit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dortetec.fit.service.FitService;

/**
 * Starts the fit service after system boot on versions below Android O.
 */

public class BootCompleteReceiver extends BroadcastReceiver {

    /**
     * Called on boot. On Android O and later this does nothing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // From Android O on, starting a background service from a broadcast is restricted, so the
        // start is limited to older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            FitService.startService(context);
        }
    }
}
