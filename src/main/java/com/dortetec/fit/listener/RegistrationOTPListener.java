/*
 * Callback with five no-argument click methods: proceed, IVR, resend, edit and login.
 */
package com.dortetec.fit.listener;

public interface RegistrationOTPListener {
    void onClickProceed();

    void onClickIVR();

    void onClickResend();

    void onClickEdit();

    void onClickLogin();
}
