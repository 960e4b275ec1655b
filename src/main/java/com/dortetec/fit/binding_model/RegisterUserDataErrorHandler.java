/*
 * Backs a registration and sign-in form with name, mobile, PIN, confirm PIN and email fields, each
 * paired with an error text. Getters clear their field's error when binding reads them, and
 * isValid clears all five and recomputes them. getLoginData and getRegisterData both run the full
 * validation. On success they build a request whose PIN has passed through EncryptionUtil.encrypt;
 * otherwise they return an empty request.
 */
package com.dortetec.fit.binding_model;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.EncryptionUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.request.RegisterRequest;
import com.dortetec.fit.viewmodels.request.SignInRequest;

public class RegisterUserDataErrorHandler {
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> mobile = new ObservableField<>();
    public final ObservableField<String> pin = new ObservableField<>();
    public final ObservableField<String> confirmPin = new ObservableField<>();
    public final ObservableField<String> email = new ObservableField<>();

    public final ObservableField<String> nameError = new ObservableField<>();
    public final ObservableField<String> mobileError = new ObservableField<>();
    public final ObservableField<String> pinError = new ObservableField<>();
    public final ObservableField<String> confirmPinError = new ObservableField<>();
    public final ObservableField<String> emailError = new ObservableField<>();

    /**
     * isValid does not read this flag, so the terms checkbox has no effect on any request built
     * here.
     */
    public final ObservableBoolean termsConditions = new ObservableBoolean();

    public ObservableField<String> getName() {
        nameError.set(null);
        return name;
    }

    public ObservableField<String> getMobile() {
        mobileError.set(null);
        return mobile;
    }

    public ObservableField<String> getPin() {
        pinError.set(null);
        return pin;
    }

    public ObservableField<String> getConfirmPin() {
        confirmPinError.set(null);
        return confirmPin;
    }

    public ObservableField<String> getEmail() {
        emailError.set(null);
        return email;
    }

    public boolean isValid() {
        boolean result;

        pinError.set(null);
        mobileError.set(null);
        confirmPinError.set(null);
        emailError.set(null);
        nameError.set(null);

        // The pin equals call is reached only after both PIN length checks pass, and the
        // libphonenumber parse runs last.
        if (StringUtil.checkLengthGreater(mobile.get(), 10) &&
                StringUtil.checkLength(pin.get(), 4) &&
                StringUtil.checkLength(confirmPin.get(), 4) &&
                StringUtil.checkLengthGreater(name.get(), 0) &&
                StringUtil.validateEmail(email.get()) &&
                pin.get().equals(confirmPin.get()) && isPhoneValid()) {
            result = true;
        } else {
            // Each field is checked separately so the form can show all problems at once. A name
            // gets a message only when empty.
            result = false;
            if (StringUtil.isEmpty(mobile.get())) {
                mobileError.set("Enter mobile number.");
            } else if (!isPhoneValid()) {
                mobileError.set("Enter valid mobile number.");
            }
            if (StringUtil.isEmpty(name.get())) {
                nameError.set("Enter name.");
            }
            if (StringUtil.isEmpty(email.get())) {
                emailError.set("Enter email.");
            } else if (!StringUtil.validateEmail(email.get())) {
                emailError.set("Enter valid email.");
            }
            if (StringUtil.isEmpty(pin.get())) {
                pinError.set("Enter PIN.");
            } else if (!StringUtil.checkLength(pin.get(), 4)) {
                pinError.set("Enter valid PIN.");
            }
            // A mismatch is reported only when both PINs pass the length check. For example, pin
            // 1234 with confirm 1243 sets the not-same message on confirmPinError while pinError
            // stays null.
            if (StringUtil.isEmpty(confirmPin.get())) {
                confirmPinError.set("Enter confirm PIN.");
            } else if (!StringUtil.checkLength(confirmPin.get(), 4)) {
                confirmPinError.set("Enter valid confirm PIN.");
            } else if (!confirmPin.get().equals(pin.get())) {
                confirmPinError.set("Confirm PIN is not same as PIN.");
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

    /**
     * Sign-in still requires a valid name and email, because it calls the full isValid. On failure
     * it returns a no-argument SignInRequest, not null.
     */
    public SignInRequest getLoginData() {
        return isValid() ? new SignInRequest(mobile.get(), EncryptionUtil.encrypt(pin.get()), AppUtil.getAppId()) : new SignInRequest();
    }

    /**
     * Uses the same validation as getLoginData. An invalid form yields a no-argument
     * RegisterRequest, and the PIN is encrypted before it is passed to the constructor.
     */
    public RegisterRequest getRegisterData() {
        return isValid() ? new RegisterRequest(name.get(), mobile.get(), EncryptionUtil.encrypt(pin.get()), email.get()) : new RegisterRequest();
    }

    /**
     * Encrypts the current PIN without running any validation or touching the error fields.
     */
    public String getEncryptedPin() {
        return EncryptionUtil.encrypt(pin.get());
    }


}
