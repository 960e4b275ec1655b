/*
 * Binds the registration form to an IMEIDataErrorHolder and a RegistrationListener. An IMEI text
 * field is bound two-way to data.text, a TextInputLayout shows data.error, and two buttons forward
 * clicks to onClickScan and onClickProceed. setData and setCallback record dirty bits and request
 * a rebind. executeBindings then re-registers observers on data.error in slot 0 and data.text in
 * slot 1, and pushes their values into the views. Changes to those observable fields come back
 * through onFieldChange as more dirty bits, and text typed by the user flows back into data.text
 * through imeiTextAttrChanged.
 */
package com.dortetec.fit.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentRegisterBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    static {
        // Null because all five views are found through their binding tags rather than by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.design.widget.TextInputEditText imei;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView2;
    @NonNull
    private final android.widget.Button mboundView4;
    @Nullable
    private com.dortetec.fit.binding_model.IMEIDataErrorHolder mData;
    @Nullable
    private com.dortetec.fit.listener.RegistrationListener mCallback;
    /**
     * Runs after each edit of the IMEI field, once executeBindings has installed it as the text
     * watcher, and copies the field's current text into data.text.
     */
    private android.databinding.InverseBindingListener imeiTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.text.get()
            //         is data.text.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(imei);
            // localize variables for thread safety
            // data != null
            boolean dataJavaLangObjectNull = false;
            // data
            com.dortetec.fit.binding_model.IMEIDataErrorHolder data = mData;
            // data.text
            android.databinding.ObservableField<java.lang.String> dataText = null;
            // data != null
            dataJavaLangObjectNull = (data) != (null);
            // With no data object set, the typed text is dropped.
            if (dataJavaLangObjectNull) {


                // data.text != null
                boolean dataTextJavaLangObjectNull = false;

                // Reads data.text through its getter, as the text branch of executeBindings also
                // does.
                dataText = data.getText();

                dataTextJavaLangObjectNull = (dataText) != (null);
                // With a null text field the edit is also dropped; otherwise set notifies
                // observers, which sets bit 0x2 through onChangeDataText.
                if (dataTextJavaLangObjectNull) {
                    dataText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits: 0x1 data.error changed, 0x2 data.text changed, 0x4 callback, 0x8 data replaced, and
     * 0x10 full invalidate; -1 sets all of them until invalidateAll narrows this to 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentRegisterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 tracks data.error and 1 tracks data.text, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // Five slots: 0 is the root LinearLayout, 1 the scan button, 2 the TextInputLayout, 3 the
        // IMEI field, and 4 the proceed button.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imei = (android.support.design.widget.TextInputEditText) bindings[3];
        this.imei.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.design.widget.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of all three masks tested in executeBindings, so the first pass
                // binds the text, the error and the listeners.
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
        // Id 6 is the callback and 9 the data; other ids return false, and a wrongly typed value
        // throws ClassCastException.
        if (6 == variableId) {
            setCallback((com.dortetec.fit.listener.RegistrationListener) variable);
        }
        else if (9 == variableId) {
            setData((com.dortetec.fit.binding_model.IMEIDataErrorHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable com.dortetec.fit.listener.RegistrationListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x4 is not in any mask executeBindings tests; clicks read mCallback at the time
            // they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.dortetec.fit.listener.RegistrationListener getCallback() {
        return mCallback;
    }
    public void setData(@Nullable com.dortetec.fit.binding_model.IMEIDataErrorHolder Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x8 is in both the 0x19 and 0x1a masks, so a new holder causes both its error
            // and its text to be read again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.dortetec.fit.binding_model.IMEIDataErrorHolder getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and returning true asks for a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDataError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataError(android.databinding.ObservableField<java.lang.String> DataError, int fieldId) {
        // ObservableField.set notifies with field id 0; any other id returns false and marks
        // nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataText(android.databinding.ObservableField<java.lang.String> DataText, int fieldId) {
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
        // Takes and clears the pending bits under the lock; bits set during this pass stay for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dortetec.fit.listener.RegistrationListener callback = mCallback;
        // data
        com.dortetec.fit.binding_model.IMEIDataErrorHolder data = mData;
        // data.text.get()
        java.lang.String dataTextGet = null;
        // data.error
        android.databinding.ObservableField<java.lang.String> dataError = null;
        // data.error.get()
        java.lang.String dataErrorGet = null;
        // data.text
        android.databinding.ObservableField<java.lang.String> dataText = null;
        // data.error.get().length()
        int dataErrorGetLength = 0;
        // data.error.get() != null
        boolean dataErrorGetJavaLangObjectNull = false;
        // data.error.get() != null ? ! data.error.get().isEmpty() : false
        boolean dataErrorGetJavaLangObjectNullDataErrorGetLengthNotIsEmpty = false;

        // 0x1b combines error, text, data and full-invalidate bits; only the callback bit 0x4
        // skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {


                // 0x19 means error, data or full invalidate.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (data != null) {
                        // read data.error
                        dataError = data.error;
                    }
                    // Moves the slot 0 observer onto the current error field, or clears it when
                    // that field is null, so a replaced holder's field no longer triggers rebinds.
                    updateRegistration(0, dataError);


                    if (dataError != null) {
                        // read data.error.get()
                        dataErrorGet = dataError.get();
                    }


                    // read data.error.get() != null
                    dataErrorGetJavaLangObjectNull = (dataErrorGet) != (null);
                    // The length is read only for a non-null message; otherwise it stays 0.
                    if (dataErrorGetJavaLangObjectNull) {
                        // read data.error.get().length()
                        dataErrorGetLength = dataErrorGet.length();
                    }


                    // read !data.error.get().isEmpty()
                    dataErrorGetJavaLangObjectNullDataErrorGetLengthNotIsEmpty = !(dataErrorGetLength == 0);
                    // read data.error.get() != null ? ! data.error.get().isEmpty() : false
                    dataErrorGetJavaLangObjectNullDataErrorGetLengthNotIsEmpty = dataErrorGetJavaLangObjectNull ? dataErrorGetJavaLangObjectNullDataErrorGetLengthNotIsEmpty : false;

                }
                // 0x1a means text, data or full invalidate.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (data != null) {
                        // read data.text
                        dataText = data.getText();
                    }
                    // Moves the slot 1 observer onto the current text field in the same way as
                    // slot 0.
                    updateRegistration(1, dataText);


                    if (dataText != null) {
                        // read data.text.get()
                        dataTextGet = dataText.get();
                    }
                }
        }
        // With no data or no text field, dataTextGet stays null and that null is passed to
        // setText.
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.imei, dataTextGet);
        }
        // These run only on a full invalidate; the watcher and both click forwarders are attached
        // once.
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the after-change hook is installed, which is imeiTextAttrChanged; the other
            // three hooks are null.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.imei, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, imeiTextAttrChanged);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        // The error display is enabled only for a non-null, non-empty message: null and "" both
        // give false, while "bad" gives length 3 and true.
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView2.setError(dataErrorGet);
            this.mboundView2.setErrorEnabled(dataErrorGetJavaLangObjectNullDataErrorGetLengthNotIsEmpty);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mCallback once into a local and calls it only if it is non-null; with no
        // listener set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.RegistrationListener callback = mCallback;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onClickScan();
                }
                break;
            }
            case 2: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.RegistrationListener callback1 = mCallback;
                callbackJavaLangObjectNull = (callback1) != (null);
                if (callbackJavaLangObjectNull) {
                    callback1.onClickProceed();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the register layout and creates this binding class for it.
        return android.databinding.DataBindingUtil.<FragmentRegisterBinding>inflate(inflater, com.dortetec.fit.R.layout.fragment_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the layout tag
        // is checked.
        return bind(inflater.inflate(com.dortetec.fit.R.layout.fragment_register, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's first configuration, including a view with a
        // null tag, causes a RuntimeException.
        if (!"layout/fragment_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.error
        flag 1 (0x2L): data.text
        flag 2 (0x4L): callback
        flag 3 (0x8L): data
        flag 4 (0x10L): null
    flag mapping end*/
}
