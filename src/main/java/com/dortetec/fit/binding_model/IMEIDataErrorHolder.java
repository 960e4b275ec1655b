/*
 * Holds a bound device code and its error. The code is accepted only when it passes the length-11
 * check and starts with HG3.
 */
package com.dortetec.fit.binding_model;

import android.databinding.ObservableField;

import com.dortetec.fit.util.StringUtil;

public class IMEIDataErrorHolder {
    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableField<String> error = new ObservableField<>();

    public ObservableField<String> getText() {
        error.set(null);
        return text;
    }

    /**
     * The prefix is read only after the length check passes. This method never clears error; only
     * getText does, so a valid result leaves any earlier message in place.
     */
    public boolean isValid() {
        boolean result;
        if (StringUtil.checkLength(text.get(), 11) &&
                "HG3".equals(text.get().substring(0, 3))) {
            result = true;
        } else {
            result = false;
            if (!StringUtil.checkLength(text.get(), 11)) {
                error.set("Enter valid IMEI number.");
            } else if (!"HG3".equals(text.get().substring(0, 3))) {
                error.set("Code should look link HG3********.");
            }
        }
        return result;
    }
}
