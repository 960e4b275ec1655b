/*
 * Callback with five no-argument actions, plus health, which receives a connection flag.
 */
package com.dortetec.fit.listener;

public interface DashboardListener {
    void scanDevices();

    void dashboard();

    void refresh();

    void check();

    void dismiss();

    void health(boolean connectionAvailable);
}
