/*
 * Single-method callback, onClickRegister, taking no arguments and returning nothing.
 */
package com.dortetec.fit.listener;

public interface RegisterUserDetailsListener {
    void onClickRegister();
}
