/*
 * Callback with two no-argument click methods, onClickSignIn and onClickRegister.
 */
package com.dortetec.fit.listener;

public interface SignInRegistrationListener {
    void onClickSignIn();

    void onClickRegister();
}
