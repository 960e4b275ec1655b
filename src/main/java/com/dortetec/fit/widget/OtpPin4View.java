package com.dortetec.fit.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Four-digit PIN entry: the OTP view's layout, hint, error display and show/hide button, with a
 * four-box Pinview.
 */
public class OtpPin4View extends OtpPin5View {

    public OtpPin4View(Context context, AttributeSet attr) {
        super(context, attr);
        getPinView().setPinLength(4);
    }

    @Override
    public boolean hasValidOTP() {
        return getOTP().length() == 4;
    }
}
