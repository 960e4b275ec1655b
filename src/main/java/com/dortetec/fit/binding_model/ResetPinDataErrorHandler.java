package com.dortetec.fit.binding_model;

import android.databinding.ObservableField;

import com.dortetec.fit.util.StringUtil;

/**
 * The new PIN of the reset-PIN dialog, with its error text.
 */
public class ResetPinDataErrorHandler {
    public final ObservableField<String> pinError = new ObservableField<>();
    /**
     * A PIN that differs from the last one clears any shown error; reading it, or setting it to
     * the same digits on a focus change, does not.
     */
    public final ObservableField<String> pin = new ObservableField<String>() {
        @Override
        public void set(String value) {
            if (!StringUtil.isEquals(value, get(), false)) {
                pinError.set(null);
            }
            super.set(value);
        }
    };

    public ObservableField<String> getPin() {
        return pin;
    }

    /**
     * Four characters, matching the four-box PIN view. The old error is cleared first.
     */
    public boolean isValid() {
        pinError.set(null);
        boolean result;
        if (StringUtil.checkLength(pin.get(), 4)) {
            result = true;
        } else {
            result = false;
            if (StringUtil.isEmpty(pin.get())) {
                pinError.set("Enter new PIN.");
            } else {
                pinError.set("Enter valid new PIN.");
            }
        }
        return result;
    }
}
