/*
 * Callback that receives both the old and the new pin as strings.
 */
package com.dortetec.fit.listener;

public interface OnChangePin {
    void changed(String oldPin, String newPin);
}
