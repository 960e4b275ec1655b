/*
 * Holds a bound mobile, a bound OTP code and one error, and checks only the code against a length
 * of 5.
 */
package com.dortetec.fit.binding_model;

import android.databinding.ObservableField;

import com.dortetec.fit.util.StringUtil;

public class OTPDataErrorHolder {
    public final ObservableField<String> mobile = new ObservableField<>();
    public final ObservableField<String> code = new ObservableField<>();
    public final ObservableField<String> error = new ObservableField<>();

    public ObservableField<String> getCode() {
        error.set(null);
        return code;
    }

    /**
     * A failing code sets the message. A passing one leaves error untouched, and getCode clears it
     * when binding reads the code.
     */
    public boolean isValid() {
        boolean result;
        if (!StringUtil.checkLength(code.get(), 5)) {
            result = false;
            error.set("Enter valid OTP.");
        } else {
            result = true;
        }
        return result;
    }
}
