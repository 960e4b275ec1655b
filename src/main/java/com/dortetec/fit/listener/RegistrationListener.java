/*
 * Callback with two no-argument click methods, onClickProceed and onClickScan.
 */
package com.dortetec.fit.listener;

public interface RegistrationListener {
    void onClickProceed();

    void onClickScan();
}
