/*
 * Callback with two no-argument click methods, onClickSignIn and onClickForgotPin.
 */
package com.dortetec.fit.listener;

public interface SignInListener {
    void onClickSignIn();

    void onClickForgotPin();
}
