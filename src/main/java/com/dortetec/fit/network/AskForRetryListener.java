/*
 * Declares two no-argument callbacks, retry and cancel, which an implementer supplies.
 */
package com.dortetec.fit.network;

public interface AskForRetryListener {
    void retry();

    void cancel();
}
