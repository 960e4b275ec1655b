/*
 * Connects the dialog_forgot_pin layout's mobile-number view and its cancel and ok buttons to a
 * ChangeMobileDataErrorHandler and a DialogListener. setCallback and setData set dirty bits and
 * request a rebind. executeBindings takes and clears those bits, reads data.mobile and
 * data.mobileError, and registers both ObservableFields so that a later set on either one sets
 * another bit through onFieldChange. Edits the user makes in the number view flow back into
 * data.mobile through an inverse listener. Button clicks go through _internalCallbackOnClick to
 * the callback. The constructor calls invalidateAll, so the first pass attaches every listener and
 * loads both fields.
 */
package com.dortetec.fit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dortetec.fit.binding.MobileNumberBinding;

/**
 * Implements the click Listener so both buttons feed into _internalCallbackOnClick, each with its
 * own source id.
 */
public class DialogForgotPinBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts and no views found by id only, so mapBindings finds all
        // four views by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.Button cancelButton;
    @NonNull
    private final android.widget.Button okButton;
    @NonNull
    public final com.dortetec.fit.widget.MobileNumberView mobileNumber;
    // variables
    @Nullable
    private com.dortetec.fit.listener.DialogListener mCallback;
    /**
     * Holds both the shown number and its error text; its two ObservableFields are local fields 0
     * and 1, observed through updateRegistration.
     */
    @Nullable
    private com.dortetec.fit.binding_model.ChangeMobileDataErrorHandler mData;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mobileNumbernumberInputAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the user changes the number in mobileNumber and copies the view's value into
        // data.mobile; if data or data.mobile is null, the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of data.mobile
            //         is data.mobile.set(value)
            String dataMobile = MobileNumberBinding.getMobileNumber(mobileNumber);
            // data
            com.dortetec.fit.binding_model.ChangeMobileDataErrorHandler data = mData;
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                // data.mobile != null
                boolean dataMobileJavaLangObjectNull = false;
                // data.mobile
                android.databinding.ObservableField<String> dataMobile1 = data.mobile;
                dataMobileJavaLangObjectNull = (dataMobile1) != (null);
                if (dataMobileJavaLangObjectNull) {


                    // Setting the field notifies its observers, which sets bit 0x1 through
                    // onChangeDataMobile and schedules a rebind that writes the value back to the
                    // view.
                    dataMobile1.set(((String) (dataMobile)));
                }
            }
        }
    };
    /**
     * Dirty bits: 0x1 means data.mobile changed, 0x2 means data.mobileError changed, 0x4 means the
     * callback was set, 0x8 means data was set and 0x10 means a full rebind. The value starts as
     * all ones, so a pass is pending until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public DialogForgotPinBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable local fields the base class tracks; it matches ids 0
        // and 1 in onFieldChange and executeBindings.
        super(bindingComponent, root, 2);
        // Four tagged views: index 0 is the root layout, 1 the mobile number, 2 cancel and 3 ok.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.cancelButton = ((android.widget.Button) bindings[2]);
        this.cancelButton.setTag(null);
        this.okButton = ((android.widget.Button) bindings[3]);
        this.okButton.setTag(null);
        this.mobileNumber = ((com.dortetec.fit.widget.MobileNumberView) bindings[1]);
        this.mobileNumber.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view.
        setRootTag(root);
        // Source ids 2 and 1 are the cases _internalCallbackOnClick switches on; the buttons get
        // these listeners only on the first full rebind.
        okClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        cancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings attaches the click and inverse
        // listeners and loads both fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: every mask tested in executeBindings contains 0x10,
            // so other pending bits would add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any dirty bit counts, including 0x4 from setCallback, even though that bit leads to no view
     * work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 and 9 are the ids setCallback and setData pass to notifyPropertyChanged; any other id
        // returns false, which tells the caller the variable was not applied.
        if (6 == variableId) {
            setCallback((com.dortetec.fit.listener.DialogListener) variable);
        } else if (9 == variableId) {
            setData((com.dortetec.fit.binding_model.ChangeMobileDataErrorHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(@Nullable com.dortetec.fit.listener.DialogListener Callback) {
        this.mCallback = Callback;
        // Bit 0x4 is outside every mask in executeBindings, so a new callback changes no view; the
        // click handler reads mCallback when a button is pressed.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.dortetec.fit.listener.DialogListener getCallback() {
        return mCallback;
    }

    public void setData(@Nullable com.dortetec.fit.binding_model.ChangeMobileDataErrorHandler Data) {
        this.mData = Data;
        // Bit 0x8 is in both field masks, so new data makes the next pass reread mobile and
        // mobileError and move the observers onto the new object's fields.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public com.dortetec.fit.binding_model.ChangeMobileDataErrorHandler getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for data.mobile and 1 for
        // data.mobileError. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeDataMobile((android.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeDataMobileError((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataMobile(android.databinding.ObservableField<String> DataMobile, int fieldId) {
        // Only fieldId 0 marks the field dirty; that is the id an ObservableField reports when
        // set, and any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataMobileError(android.databinding.ObservableField<String> DataMobileError, int fieldId) {
        // Same rule as for the number: fieldId 0 from mobileError sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so setters called during this pass set
        // fresh bits and schedule another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // callback
        com.dortetec.fit.listener.DialogListener callback = mCallback;
        // data.mobile.get()
        java.lang.String dataMobileGet = null;
        // data.mobile
        android.databinding.ObservableField<String> dataMobile = null;
        // data
        com.dortetec.fit.binding_model.ChangeMobileDataErrorHandler data = mData;
        // data.mobileError
        android.databinding.ObservableField<String> dataMobileError = null;
        // data.mobileError.get()
        java.lang.String dataMobileErrorGet = null;

        // 0x1b is the union of the two masks below; a pass with only 0x4 set skips every read.
        if ((dirtyFlags & 0x1bL) != 0) {
            // 0x19 covers a full rebind, new data, or a changed mobile value. Example: after
            // data.mobile.set the bits are 0x1, which pass here but fail 0x1a, so only the number
            // is reread and rewritten.
            if ((dirtyFlags & 0x19L) != 0) {
                if (data != null) {
                    // read data.mobile
                    dataMobile = data.mobile;
                }
                // Called even with null, so the observer on a replaced or cleared data object's
                // field is dropped.
                updateRegistration(0, dataMobile);
                if (dataMobile != null) {
                    // read data.mobile.get()
                    dataMobileGet = dataMobile.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (data != null) {
                    // read data.mobileError
                    dataMobileError = data.mobileError;
                }
                // Same registration for mobileError in slot 1, which matches case 1 of
                // onFieldChange.
                updateRegistration(1, dataMobileError);
                if (dataMobileError != null) {
                    // read data.mobileError.get()
                    dataMobileErrorGet = dataMobileError.get();
                }
            }
        }
        // Listeners are installed only on a full rebind and stay attached for later passes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.okButton.setOnClickListener(okClickListener);
            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumberListener(this.mobileNumber, mobileNumbernumberInputAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Gets null when data, data.mobileError or its value is null.
            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumberError(this.mobileNumber, dataMobileErrorGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Gets null when data, data.mobile or its value is null.
            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumber(this.mobileNumber, dataMobileGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Case 1 is cancel and case 2 is ok, as set in the constructor. mCallback is read at click
        // time, so a callback set after binding is still used; with no callback the click does
        // nothing.
        switch(sourceId) {
            case 1: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.DialogListener callback = mCallback;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    callback.cancel();
                }
                break;
            }
            case 2: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.DialogListener callback = mCallback;



                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {



                    callback.ok();
                }
                break;
            }
        }
    }

    @NonNull
    public static com.dortetec.fit.databinding.DialogForgotPinBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when none is given.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.dortetec.fit.databinding.DialogForgotPinBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates under the optional parent through DataBindingUtil, which builds this binding
        // for the layout.
        return (com.dortetec.fit.databinding.DialogForgotPinBinding)android.databinding.DataBindingUtil.<DialogForgotPinBinding>inflate(inflater, com.dortetec.fit.R.layout.dialog_forgot_pin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.dortetec.fit.databinding.DialogForgotPinBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.dortetec.fit.databinding.DialogForgotPinBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root.
        return bind(inflater.inflate(com.dortetec.fit.R.layout.dialog_forgot_pin, null, false), bindingComponent);
    }
    @NonNull
    public static com.dortetec.fit.databinding.DialogForgotPinBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.dortetec.fit.databinding.DialogForgotPinBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of dialog_forgot_pin carries this tag; any other view throws here before
        // the constructor casts its children.
        if (!"layout/dialog_forgot_pin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.dortetec.fit.databinding.DialogForgotPinBinding(bindingComponent, view);
    }
    /**
     * Both are created in the constructor and attached to the buttons on the first full rebind.
     */
    private android.view.View.OnClickListener okClickListener;
    private android.view.View.OnClickListener cancelClickListener;
}
