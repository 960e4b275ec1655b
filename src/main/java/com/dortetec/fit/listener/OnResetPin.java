/*
 * Single-method callback that is passed only the new pin string.
 */
package com.dortetec.fit.listener;

public interface OnResetPin {
    void newPin(String newPin);
}
