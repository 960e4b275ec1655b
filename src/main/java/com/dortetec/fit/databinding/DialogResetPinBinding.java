/*
 * Binds the reset PIN dialog: it keeps an OtpPin4View in two-way sync with data.pin, shows
 * data.pinError on that view, and sends OK button clicks to DialogListener.ok(). Dirty bits are
 * 0x1 for pin contents, 0x2 for pinError contents, 0x4 for a new callback, 0x8 for new data and
 * 0x10 for a full refresh. The two observable fields are watched under local ids 0 and 1 through
 * updateRegistration, so their changes come back through onFieldChange as dirty bits, while user
 * typing flows the other way through otpInputChanged into data.pin. executeBindings snapshots and
 * clears the bits under a lock, re-reads only what the bits require and pushes it to the view.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.binding_model.ResetPinDataErrorHandler;
import com.dortetec.fit.listener.DialogListener;

/**
 * Implementing the click Listener interface lets the shared OnClickListener object call back into
 * _internalCallbackOnClick on this binding.
 */
public class DialogResetPinBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.dortetec.fit.widget.OtpPin4View otp;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.Button okButton;
    // variables
    @Nullable
    private ResetPinDataErrorHandler mData;
    @Nullable
    private DialogListener mCallback;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback39;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener otpInputChanged = new android.databinding.InverseBindingListener() {
        // Runs when the OTP view reports new input: the view's text, read through
        // OtpPin4BindingAdapter.getOtp, is stored into data.pin, and the input is dropped when
        // data or data.pin is null.
        @Override
        public void onChange() {
            // Inverse of data.pin
            //         is data.getPin().set((java.lang.String) callbackArg_0)
            java.lang.String dataPin = com.dortetec.fit.binding.OtpPin4BindingAdapter.getOtp(otp);
            // localize variables for thread safety
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data.pin != null
            boolean dataPinJavaLangObjectNull = false;
            // data
            ResetPinDataErrorHandler data = mData;
            // data.pin
            android.databinding.ObservableField<java.lang.String> dataPin2 = null;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataPin2 = data.getPin();

                dataPinJavaLangObjectNull = (dataPin2) != (null);
                if (dataPinJavaLangObjectNull) {


                    // When the value changes, setting the field notifies the registration made
                    // under local id 0, which marks bit 0x1 and schedules setOtp with the value
                    // just typed.
                    dataPin2.set(((java.lang.String) (dataPin)));
                }
            }
        }
    };

    private long mDirtyFlags = -1L;

    public DialogResetPinBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves the two observable local ids, 0 for data.pin and 1 for data.pinError.
        super(bindingComponent, root, 2);
        // The three slots are 0 for the root layout, 1 for the OTP view and 2 for the OK button.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.okButton = (android.widget.Button) bindings[2];
        this.okButton.setTag(null);
        this.otp = (com.dortetec.fit.widget.OtpPin4View) bindings[1];
        this.otp.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x10 is left; every mask in executeBindings includes
                // it, so the first pass reads all values and attaches both listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 takes the dialog callback and id 9 the data holder; any other id returns false.
        if (6 == variableId) {
            setCallback((DialogListener) variable);
        }
        else if (9 == variableId) {
            setData((ResetPinDataErrorHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable DialogListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x4 is in none of the masks executeBindings tests, so a new callback writes no
            // view; the click handler reads mCallback when the button is pressed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public DialogListener getCallback() {
        return mCallback;
    }
    public void setData(@Nullable ResetPinDataErrorHandler Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 is in both the 0x1a and 0x19 masks, so new data re-reads pin and pinError
            // and moves both registrations to the new holder's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ResetPinDataErrorHandler getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is data.pin and 1 is data.pinError, matching the updateRegistration calls;
        // any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDataPin((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataPinError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataPin(android.databinding.ObservableField<java.lang.String> ObservableDataPin, int fieldId) {
        // Field id 0 is what an ObservableField reports when its value is set; other ids return
        // false so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataPinError(android.databinding.ObservableField<java.lang.String> ObservableDataPinError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean PinErrorTrueFalse = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dortetec.fit.listener.DialogListener callback = mCallback;
        java.lang.String dataPinErrorGet = null;
        java.lang.String dataPinGet = null;
        com.dortetec.fit.binding_model.ResetPinDataErrorHandler data = mData;
        android.databinding.ObservableField<java.lang.String> dataPinError = null;
        int dataPinErrorLength = 0;
        android.databinding.ObservableField<java.lang.String> dataPin = null;

        // Mask 0x1b covers pin (0x1), error (0x2), data (0x8) and full refresh (0x10); only a
        // callback change (0x4) skips these reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x1aL) != 0) {

                    if (data != null) {
                        // read data.pinError
                        dataPinError = data.pinError;
                    }
                    // Registering on each pass keeps the listener on whatever pinError object data
                    // currently holds, so a replaced holder or field stops marking this binding
                    // dirty; a null field leaves nothing registered.
                    updateRegistration(1, dataPinError);


                    if (dataPinError != null) {
                        // read data.pinError.get()
                        dataPinErrorGet = dataPinError.get();
                    }


                    if (dataPinErrorGet != null) {
                        // read data.pinError.get().length()
                        dataPinErrorLength = dataPinErrorGet.length();
                    }


                    // read (data.pinError.get().length()) != (0)
                    PinErrorTrueFalse = (dataPinErrorLength) != (0);
            }

            if ((dirtyFlags & 0x19L) != 0) {
                    if (data != null) {
                        // read data.pin
                        dataPin = data.getPin();
                    }
                    // Registered for the same reason under local id 0, so changes made to data.pin
                    // by other code reach the view.
                    updateRegistration(0, dataPin);


                    if (dataPin != null) {
                        // read data.pin.get()
                        dataPinGet = dataPin.get();
                    }
            }
        }
        // The click listener and the input listener are attached only on a full refresh, since
        // neither object ever changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.okButton.setOnClickListener(mCallback39);
            com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpListener(this.otp, otpInputChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With no data or no pin field the value passed to the view is null.
            com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtp(this.otp, dataPinGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpError(this.otp, dataPinErrorGet, PinErrorTrueFalse);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dortetec.fit.listener.DialogListener callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // A click with no callback set does nothing rather than throwing.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.ok();
        }
    }

    @NonNull
    public static DialogResetPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogResetPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent and attach flag through to DataBindingUtil, which inflates the layout
        // and returns its binding.
        return DataBindingUtil.<DialogResetPinBinding>inflate(inflater, R.layout.dialog_reset_pin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogResetPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogResetPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent and then calling bind applies the same tag check as binding an
        // existing view.
        return bind(inflater.inflate(R.layout.dialog_reset_pin, null, false), bindingComponent);
    }
    @NonNull
    public static DialogResetPinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogResetPinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws here instead of being bound.
        if (!"layout/dialog_reset_pin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogResetPinBinding(bindingComponent, view);
    }
}
