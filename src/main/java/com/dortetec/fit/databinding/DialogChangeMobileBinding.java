/*
 * Binds a dialog layout holding a mobile number entry view and cancel and OK buttons to a
 * ChangeMobileDataErrorHandler and a DialogListener. Setters and field-change callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the object lock, pushes data.mobile and data.mobileError into the entry view, and
 * re-observes both fields. Edits in the view flow the other way, through
 * mobileNumberInputAttrChanged into data.mobile. Button clicks arrive in _internalCallbackOnClick
 * and go to whichever DialogListener is held at click time, and the static inflate and bind
 * methods are how callers obtain an instance.
 */
package com.dortetec.fit.databinding;

import android.databinding.InverseBindingListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dortetec.fit.listener.DialogListener;

public class DialogChangeMobileBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views mapped only by id are passed to mapBindings, so the
        // four views are found through their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final android.widget.Button mCancelButton;
    @NonNull
    private final android.widget.Button mOkButton;
    @NonNull
    public final com.dortetec.fit.widget.MobileNumberView mobileNumber;
    // variables
    @Nullable
    private DialogListener mCallback;
    @Nullable
    private com.dortetec.fit.binding_model.ChangeMobileDataErrorHandler mData;
    // Inverse Binding Event Handlers

        private InverseBindingListener mobileNumberInputAttrChanged = new InverseBindingListener() {
            // Runs when the entry view reports a change: its current number is read through
            // MobileNumberBinding.getMobileNumber and written into data.mobile, and when data or
            // data.mobile is null the typed value is dropped and nothing is stored.
            @Override
            public void onChange() {
                // Inverse of data.mobile
                //         is data.mobile.set((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = com.dortetec.fit.binding.MobileNumberBinding.getMobileNumber(mobileNumber);
                // localize variables for thread safety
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
                    android.databinding.ObservableField<java.lang.String> dataMobile = null;
                    // data.mobile
                    dataMobile = data.mobile;
                    dataMobileJavaLangObjectNull = (dataMobile) != (null);
                    if (dataMobileJavaLangObjectNull) {
                        // Setting the field notifies its observers; this binding watches it in
                        // slot 0, so onChangeDataMobile may mark bit 0x1 and a later pass writes
                        // the same value back into the view.
                        dataMobile.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


    public DialogChangeMobileBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable-field slots, used as slot 0 for data.mobile and slot 1
        // for data.mobileError by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Collects the 4 tagged views of the layout into an array: index 0 is the root, 1 the
        // number view, 2 the cancel button and 3 the OK button, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mCancelButton = (android.widget.Button) bindings[2];
        this.mCancelButton.setTag(null);
        this.mOkButton = (android.widget.Button) bindings[3];
        this.mOkButton.setTag(null);
        this.mobileNumber = (com.dortetec.fit.widget.MobileNumberView) bindings[1];
        this.mobileNumber.setTag(null);
        setRootTag(root);
        // listeners
        mOkClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones starting value with bit 0x10 alone, which every mask in
        // executeBindings includes, so the first pass fills both fields and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 by itself already passes all four tests in
                // executeBindings, so any other bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever any bit is set, including bit 0x4 from setCallback, even
            // though that bit changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6: callback
        if (6 == variableId) {
            setCallback((com.dortetec.fit.listener.DialogListener) variable);
        }
        // 9: data
        else if (9 == variableId) {
            setData((com.dortetec.fit.binding_model.ChangeMobileDataErrorHandler) variable);
        }
        else {
            // Unknown ids leave both variables untouched and report false, so the caller can tell
            // the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable com.dortetec.fit.listener.DialogListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x4 appears in none of the masks in executeBindings; the new listener takes
            // effect only because the click handler reads mCallback at the moment a button is
            // pressed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public @Nullable com.dortetec.fit.listener.DialogListener getCallback() {
        return mCallback;
    }
    public void setData(@Nullable com.dortetec.fit.binding_model.ChangeMobileDataErrorHandler Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 lies in both 0x19 and 0x1a, so a new data object makes the next pass read
            // and re-observe both fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public @Nullable com.dortetec.fit.binding_model.ChangeMobileDataErrorHandler getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for data.mobile and 1 for
        // data.mobileError, while any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDataMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataMobileError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataMobile(android.databinding.ObservableField<java.lang.String> DataMobile, int fieldId) {
        // Only a change reported with BR._all marks the field dirty; any other fieldId returns
        // false and leaves the flags unchanged.
        if (fieldId == com.dortetec.fit.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataMobileError(android.databinding.ObservableField<java.lang.String> DataMobileError, int fieldId) {
        if (fieldId == com.dortetec.fit.BR._all) {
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
        // The flags are copied and cleared in one locked step, so a change arriving while views
        // are being updated sets fresh bits and is handled by a further pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataMobileAndroidDatabindingObservableFieldJavaLangString = null;
        android.databinding.ObservableField<java.lang.String> dataMobile = null;
        com.dortetec.fit.binding_model.ChangeMobileDataErrorHandler data = mData;
        android.databinding.ObservableField<java.lang.String> dataMobileError = null;
        java.lang.String dataMobileErrorGet = null;

        // 0x1b combines 0x1, 0x2, 0x8 and 0x10, meaning either field, the data object or a full
        // invalidation, so callback bit 0x4 alone skips every read.
        if ((dirtyFlags & 0x1bL) != 0) {
                // Example: after only data.mobileError changed, the flags are 0x2; 0x2 & 0x19 is
                // 0, so this block and the number update below are skipped, while 0x2 & 0x1a
                // passes and only the error text is refreshed.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (data != null) {
                        // read data.mobile
                        dataMobile = data.mobile;
                    }
                    // Registers whatever data.mobile now is, or null when data is null, in slot 0,
                    // so later changes reach onChangeDataMobile from the object currently held in
                    // mData.
                    updateRegistration(0, dataMobile);

                    if (dataMobile != null) {
                        // read data.mobile.get()
                        dataMobileAndroidDatabindingObservableFieldJavaLangString = dataMobile.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (data != null) {
                        // read data.mobileError
                        dataMobileError = data.mobileError;
                    }
                    // Slot 1 is handled the same way for data.mobileError; with a null field, the
                    // error passed to the view below stays null.
                    updateRegistration(1, dataMobileError);

                    if (dataMobileError != null) {
                        // read data.mobileError.get()
                        dataMobileErrorGet = dataMobileError.get();
                    }
                }
        }
        // Only a full invalidation carries bit 0x10, so the click and change listeners are
        // attached on the first pass after construction and not on every rebind.
        if ((dirtyFlags & 0x10L) != 0) {
                this.mCancelButton.setOnClickListener(mCancelClickListener);
                this.mOkButton.setOnClickListener(mOkClickListener);
                com.dortetec.fit.binding.MobileNumberBinding.setMobileNumberListener(this.mobileNumber, mobileNumberInputAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumberError(this.mobileNumber, dataMobileErrorGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null data, a null field or a null value all reach the view as a null number.
            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumber(this.mobileNumber, dataMobileAndroidDatabindingObservableFieldJavaLangString);
        }

    }
    // Listener Stub Implementations
    private final android.view.View.OnClickListener mOkClickListener;
    private final android.view.View.OnClickListener mCancelClickListener;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.DialogListener callback = mCallback;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    // With no DialogListener set, the press is silently ignored, and the OK case
                    // below behaves the same way.
                    callback.cancel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // callback
                com.dortetec.fit.listener.DialogListener callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;

                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.ok();
                }
                break;
            }
        }
    }
    @NonNull
    public static DialogChangeMobileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the four-argument overload inflates
        // dialog_change_mobile into root through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChangeMobileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<DialogChangeMobileBinding>inflate(inflater, com.dortetec.fit.R.layout.dialog_change_mobile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogChangeMobileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChangeMobileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks and wraps the view through
        // bind.
        return bind(inflater.inflate(com.dortetec.fit.R.layout.dialog_change_mobile, null, false), bindingComponent);
    }
    @NonNull
    public static DialogChangeMobileBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChangeMobileBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag matches this layout's binding tag is accepted; any other view,
        // such as one from a different layout, fails with a RuntimeException naming the tag it
        // found.
        if (!"layout/dialog_change_mobile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.dortetec.fit.databinding.DialogChangeMobileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.mobile
        flag 1 (0x2L): data.mobileError
        flag 2 (0x4L): callback
        flag 3 (0x8L): data
        flag 4 (0x10L): null
    flag mapping end*/
}
