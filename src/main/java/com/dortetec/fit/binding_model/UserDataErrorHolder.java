package com.dortetec.fit.binding_model;

import android.databinding.ObservableField;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.request.SignInRequest;

/**
 * Sign-in form: mobile number and 4-digit PIN, each with its own error field.
 */
public class UserDataErrorHolder {
    public final ObservableField<String> mobile = new ObservableField<>();
    public final ObservableField<String> pin = new ObservableField<>();

    public final ObservableField<String> mobileError = new ObservableField<>();
    public final ObservableField<String> pinError = new ObservableField<>();

    /**
     * Each getter clears only the error of its own field.
     */
    public ObservableField<String> getMobile() {
        mobileError.set(null);
        return mobile;
    }

    public ObservableField<String> getPin() {
        pinError.set(null);
        return pin;
    }

    /**
     * Both errors are reset first, then each failing field gets its own message.
     */
    public boolean isValid() {
        boolean result;

        mobileError.set(null);
        pinError.set(null);

        if (StringUtil.checkLengthGreater(mobile.get(), 10) &&
                StringUtil.checkLength(pin.get(), 4) && isPhoneValid()) {
            result = true;
        } else {
            result = false;
            if (StringUtil.isEmpty(mobile.get())) {
                mobileError.set("Enter mobile number.");
            } else if (!isPhoneValid()) {
                mobileError.set("Enter valid mobile number.");
            }
            if (StringUtil.isEmpty(pin.get())) {
                pinError.set("Enter PIN.");
            } else if (!StringUtil.checkLength(pin.get(), 4)) {
                pinError.set("Enter valid PIN.");
            }
        }
        return result;
    }

    /**
     * The number must carry its country code, as the empty default region gives no other.
     */
    private boolean isPhoneValid() {
        try {
            PhoneNumberUtil mPhoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber mNumber = mPhoneUtil.parse(mobile.get(),
                    "");
            return mPhoneUtil.isValidNumber(mNumber);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * An empty request when the form is invalid; otherwise the PIN goes out encrypted.
     */
    public SignInRequest getLoginData() {
        return isValid() ? new SignInRequest(mobile.get(), EncryptionUtil.encrypt(pin.get()), AppUtil.getAppId()) : new SignInRequest();
    }
}
