/*
 * Validates a change-PIN form of old, new and confirm fields, each with its own bound error
 * message. The getters clear their field's error when binding reads them. isValid clears all three
 * before recomputing them, so the messages reflect only the latest check.
 */
package com.dortetec.fit.binding_model;

import android.databinding.ObservableField;

import com.dortetec.fit.util.StringUtil;

public class ChangePinDataErrorHandler {
    public final ObservableField<String> oldPin = new ObservableField<>();
    public final ObservableField<String> newPin = new ObservableField<>();
    public final ObservableField<String> confirmPin = new ObservableField<>();
    public final ObservableField<String> oldPinError = new ObservableField<>();
    public final ObservableField<String> newPinError = new ObservableField<>();
    public final ObservableField<String> confirmPinError = new ObservableField<>();

    public ObservableField<String> getOldPin() {
        oldPinError.set(null);
        return oldPin;
    }

    public ObservableField<String> getNewPin() {
        newPinError.set(null);
        return newPin;
    }

    public ObservableField<String> getConfirmPin() {
        confirmPinError.set(null);
        return confirmPin;
    }

    public boolean isValid() {
        confirmPinError.set(null);
        newPinError.set(null);
        oldPinError.set(null);
        boolean result = false;
        // The equals calls run only after all three length checks pass, because && stops at the
        // first false operand.
        if (StringUtil.checkLength(oldPin.get(), 4)
                && StringUtil.checkLength(newPin.get(), 4)
                && StringUtil.checkLength(confirmPin.get(), 4)
                && newPin.get().equals(confirmPin.get())
                && !oldPin.get().equals(newPin.get())) {
            result = true;
        } else {
            // Each field is judged on its own, so one failed check can set messages on several
            // fields at once.
            if (StringUtil.isEmpty(newPin.get())) {
                newPinError.set("Enter New PIN.");
            } else if (!StringUtil.checkLength(newPin.get(), 4)) {
                newPinError.set("Enter valid New PIN.");
            }
            if (StringUtil.isEmpty(oldPin.get())) {
                oldPinError.set("Enter Old PIN.");
            } else if (!StringUtil.checkLength(oldPin.get(), 4)) {
                oldPinError.set("Enter valid Old PIN.");
            }
            if (StringUtil.isEmpty(confirmPin.get())) {
                confirmPinError.set("Enter confirm New PIN.");
            } else if (!StringUtil.checkLength(confirmPin.get(), 4)) {
                confirmPinError.set("Enter valid confirm New PIN.");
            } else if (!confirmPin.get().equals(newPin.get())) {
                confirmPinError.set("Confirm New PIN is not same as New PIN.");
            } else if (newPin.get().equals(oldPin.get())) {
                newPinError.set("New PIN and Current PIN should not be same.");
            }

        }
        return result;
    }
}
