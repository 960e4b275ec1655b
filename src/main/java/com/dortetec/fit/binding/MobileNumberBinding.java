/*
 * Connects MobileNumberView to data binding. "mobile_number" is pushed into the view with
 * setNumber and read back with getNumber, and "mobile_number_error" goes to setError. The listener
 * adapter hands the binding's InverseBindingListener to the view, so each change the view reports
 * makes binding read the number again.
 */
package com.dortetec.fit.binding;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.databinding.InverseBindingMethod;
import android.databinding.InverseBindingMethods;

import com.dortetec.fit.widget.MobileNumberView;

@InverseBindingMethods(
@InverseBindingMethod(type = MobileNumberView.class,
        attribute = "mobile_number",
        event = "mobile_numberAttrChanged"))
public class MobileNumberBinding {

    /**
     * Read side of two-way binding for "mobile_number": the number with its country code.
     */
    @InverseBindingAdapter(attribute = "mobile_number", event = "mobile_numberAttrChanged")
    public static String getMobileNumber(MobileNumberView view) {
        return view.getNumber();
    }

    @BindingAdapter("mobile_number")
    public static void setMobileNumber(MobileNumberView view, String mobileNumber) {
        view.setNumber(mobileNumber);
    }

    @BindingAdapter("mobile_number_error")
    public static void setMobileNumberError(MobileNumberView view, String error) {
        view.setError(error);
    }

    /**
     * With requireAll false, a layout can bind only this event. The listener's name must equal the
     * event declared in the class annotation.
     */
    @BindingAdapter(value = {"mobile_numberAttrChanged"}, requireAll = false)
    public static void setMobileNumberListener(MobileNumberView view, InverseBindingListener mobile_numberAttrChanged) {
        view.setOnNumberChangeListener(mobile_numberAttrChanged);
    }
}
