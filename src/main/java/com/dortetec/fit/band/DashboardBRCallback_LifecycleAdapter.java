/*
 * Relays lifecycle events to DashboardBRCallback: ON_CREATE calls start() and ON_DESTROY calls
 * stop(), and nothing runs on the ON_ANY pass or for any other event.
 */
package com.dortetec.fit.band;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class DashboardBRCallback_LifecycleAdapter implements GeneratedAdapter {
    final DashboardBRCallback mReceiver;

    DashboardBRCallback_LifecycleAdapter(DashboardBRCallback receiver) {
        this.mReceiver = receiver;
    }

    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // With a logger present, a call runs only if the logger approves the method name
                // for call type 1; without one it always runs.
                if (!hasLogger || logger.approveCall("start", 1)) {
                    this.mReceiver.start();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                if (!hasLogger || logger.approveCall("stop", 1)) {
                    this.mReceiver.stop();
                }
            }
        }
    }
}
