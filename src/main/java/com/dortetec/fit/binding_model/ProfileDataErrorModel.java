/*
 * Backs an edit-profile form. setData fills name, mobile and email from the user stored in
 * PaperDB, binding edits them, and getUserData validates the fields and packs them into a
 * UserRequest. Each field has a matching error text; its getter clears it on read, and isValid
 * clears and recomputes all of them.
 */
package com.dortetec.fit.binding_model;

import android.databinding.ObservableField;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.User;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.request.UserRequest;

public class ProfileDataErrorModel {
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> mobile = new ObservableField<>();
    public final ObservableField<String> email = new ObservableField<>();

    public final ObservableField<String> nameError = new ObservableField<>();
    public final ObservableField<String> mobileError = new ObservableField<>();
    public final ObservableField<String> emailError = new ObservableField<>();

    public ObservableField<String> getName() {
        nameError.set(null);
        return name;
    }

    public ObservableField<String> getMobile() {
        mobileError.set(null);
        return mobile;
    }

    public ObservableField<String> getEmail() {
        emailError.set(null);
        return email;
    }

    public boolean isValid() {
        boolean result;

        mobileError.set(null);
        emailError.set(null);
        nameError.set(null);

        // Success needs a phone that passes both the length check and libphonenumber, a name that
        // passes checkLengthGreater with 0, and an email accepted by validateEmail.
        if (StringUtil.checkLengthGreater(mobile.get(), 10) &&
                StringUtil.checkLengthGreater(name.get(), 0) &&
                StringUtil.validateEmail(email.get()) && isPhoneValid()) {
            result = true;
        } else {
            // Errors are set per field, independently. A name gets a message only when empty, and
            // a mobile only when empty or rejected by isPhoneValid.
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
     * Returns null, not an empty request, when validation fails, so callers must check for null.
     * The call also refreshes the error messages.
     */
    public UserRequest getUserData() {
        return isValid() ? new UserRequest(mobile.get(), name.get(), email.get()) : null;
    }

    /**
     * Reads the object stored under key user with a null default, so with no stored user the
     * fields keep their current values.
     */
    public void setData() {
        User user = PaperDB.getInstance().get().read("user", null);

        if (user != null) {
            mobile.set(user.getMobile());
            name.set(user.getName());
            email.set(user.getEmail());
        }
    }
}
