/*
 * Connects OtpPin5View to Android two-way data binding. setOtp pushes a bound string into the
 * view, getOtp reads it back, and setOtpListener tells the framework when to call getOtp.
 * setOtpError sets the error text and error state of the view's input layout from two bound
 * values.
 */
package com.dortetec.fit.binding;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.databinding.InverseBindingMethod;
import android.databinding.InverseBindingMethods;

import com.dortetec.fit.widget.OtpPin5View;
import com.dortetec.fit.widget.Pinview;

@InverseBindingMethods(
@InverseBindingMethod(type = OtpPin5View.class,
        attribute = "opt_input",
        event = "otp_inputAttrChanged"))
public class OtpPin5BindingAdapter {

    /**
     * Generated binding code calls this after the otp_inputAttrChanged listener fires, to copy the
     * view's current OTP into the bound field.
     */
    @InverseBindingAdapter(attribute = "otp_input", event = "otp_inputAttrChanged")
    public static String getOtp(OtpPin5View view) {
        return view.getOTP();
    }

    @BindingAdapter("otp_input")
    public static void setOtp(OtpPin5View view, String otp) {
        view.setOTP(otp);
    }

    @BindingAdapter({"otp_error", "otp_error_enable"})
    public static void setOtpError(OtpPin5View view, String error, boolean enable) {
        view.getInputLayoutPassword().setError(error);
        view.getInputLayoutPassword().setErrorEnabled(enable);
    }

    @BindingAdapter(value = {"otp_inputAttrChanged"}, requireAll = false)
    public static void setOtpListener(OtpPin5View view, final InverseBindingListener otp_inputAttrChanged) {
        // Replaces any pin view listener set earlier. Both callbacks, for finished entry and for
        // each edit in progress, call onChange, so the bound value refreshes on every keystroke
        // and not only at the end.
        view.getPinView().setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                otp_inputAttrChanged.onChange();
            }

            @Override
            public void onDataEntering(boolean isChanged) {
                otp_inputAttrChanged.onChange();
            }
        });
    }
}
