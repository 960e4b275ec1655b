package com.dortetec.fit.binding;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.databinding.InverseBindingMethod;
import android.databinding.InverseBindingMethods;

import com.dortetec.fit.widget.OtpPin4View;
import com.dortetec.fit.widget.Pinview;

@InverseBindingMethods(
@InverseBindingMethod(type = OtpPin4View.class,
        attribute = "pin_input",
        event = "pin_inputAttrChanged"))
public class OtpPin4BindingAdapter {

    /**
     * Read side of two-way binding for "pin_input": the PIN currently in the view.
     */
    @InverseBindingAdapter(attribute = "pin_input", event = "pin_inputAttrChanged")
    public static String getOtp(OtpPin4View view) {
        return view.getOTP();
    }

    /**
     * Null leaves the view as it is; "" clears it.
     */
    @BindingAdapter("pin_input")
    public static void setOtp(OtpPin4View view, String otp) {
        view.setOTP(otp);
    }

    /**
     * The enable flag is applied after the text, so it decides whether the error shows.
     */
    @BindingAdapter({"pin_error", "pin_error_enable"})
    public static void setOtpError(OtpPin4View view, String error, boolean enable) {
        view.getInputLayoutPassword().setError(error);
        view.getInputLayoutPassword().setErrorEnabled(enable);
    }

    @BindingAdapter(value = {"pin_inputAttrChanged"}, requireAll = false)
    public static void setOtpListener(OtpPin4View view, final InverseBindingListener pin_inputAttrChanged) {
        // Every change of the digits, and entry completing, updates the bound value.
        view.getPinView().setPinViewEventListener(new Pinview.PinViewEventListener() {
            @Override
            public void onDataEntered(Pinview pinview, boolean fromUser) {
                pin_inputAttrChanged.onChange();
            }

            @Override
            public void onDataEntering(boolean entering) {
                pin_inputAttrChanged.onChange();
            }
        });
    }
}
