/*
 * Holds a bound mobile number and its error message for a change-mobile form. It validates the
 * number with libphonenumber and publishes an error text for the form to show.
 */
package com.dortetec.fit.binding_model;

import android.databinding.ObservableField;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dortetec.fit.util.StringUtil;

public class ChangeMobileDataErrorHandler {
    public final ObservableField<String> mobile = new ObservableField<>();
    public final ObservableField<String> mobileError = new ObservableField<>();

    /**
     * Binding reads the text through this getter, which clears the error message first.
     */
    public ObservableField<String> getText() {
        mobileError.set(null);
        return mobile;
    }

    public boolean isValid() {
        mobileError.set(null);
        boolean result;
        // A non-empty number that fails only the length check gets no message. The else branch
        // sets text only for empty or phone-invalid input.
        if (StringUtil.checkLengthGreater(mobile.get(), 10) && isPhoneValid()) {
            result = true;
        } else {
            result = false;
            if (StringUtil.isEmpty(mobile.get())) {
                mobileError.set("Enter mobile number.");
            } else if (!isPhoneValid()) {
                mobileError.set("Enter valid mobile number.");
            }
        }
        return result;
    }

    private boolean isPhoneValid() {
        try {
            PhoneNumberUtil mPhoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber mNumber = mPhoneUtil.parse(mobile.get(),
                    "");
            boolean isValid = mPhoneUtil.isValidNumber(mNumber);
            return isValid;
        } catch (Exception e) {
            return false;
        }
    }
}
