/*
 * Binds the dialog_change_pin layout to a ChangePinDataErrorHandler model and a DialogListener.
 * Three OtpPin4View widgets show and edit the model's oldPin, newPin and confirmPin fields and
 * display its three error fields, and the two buttons forward clicks to the listener. Setters,
 * observable field changes and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the object lock and pushes just the
 * affected values into the views. Edits made in the widgets flow back through three inverse
 * listeners that write each widget's current OTP into the matching model field.
 */
package com.dortetec.fit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the click-callback Listener so the two OnClickListener forwarders made in the
 * constructor send button clicks back into _internalCallbackOnClick with their source ids 1 and 2.
 */
public class DialogChangePinBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables stay null, so mapBindings is given no included layouts and no extra id-only
     * views to collect.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.dortetec.fit.widget.OtpPin4View confirmNewPin;
    @NonNull
    public final com.dortetec.fit.widget.OtpPin4View currentPin;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.Button cancelButton;
    @NonNull
    private final android.widget.Button okButton;
    @NonNull
    public final com.dortetec.fit.widget.OtpPin4View newPin;
    // variables
    @Nullable
    private com.dortetec.fit.listener.DialogListener mCallback;
    /**
     * The model is read afresh by executeBindings and by each inverse listener. It may be null:
     * the views are then cleared and widget edits are dropped.
     */
    @Nullable
    private com.dortetec.fit.binding_model.ChangePinDataErrorHandler mData;
    /**
     * These click forwarders are built in the constructor. mCallback1 carries source id 1 and goes
     * on cancelButton; mCallback2 carries id 2 and goes on okButton.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    // listeners
    private android.databinding.InverseBindingListener confirmNewPinListener = new android.databinding.InverseBindingListener() {
        // Runs when the confirm widget reports an edit. It reads the entered OTP through the
        // binding adapter and stores it in mData.confirmPin, doing nothing when mData or that
        // field is null.
        @Override
        public void onChange() {
            // Inverse of mData.confirmPin.get()
            //         is mData.confirmPin.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dortetec.fit.binding.OtpPin4BindingAdapter.getOtp(confirmNewPin);
            // localize variables for thread safety
            // mData
            com.dortetec.fit.binding_model.ChangePinDataErrorHandler data = mData;
            // mData.confirmPin
            android.databinding.ObservableField<java.lang.String> dataConfirmPin = null;
            // mData.confirmPin != null
            boolean dataConfirmPinJavaLangObjectNull = false;
            // mData != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataConfirmPin = data.getConfirmPin();

                dataConfirmPinJavaLangObjectNull = (dataConfirmPin) != (null);
                if (dataConfirmPinJavaLangObjectNull) {




                    // Setting the field notifies its observers, which arrives in onFieldChange as
                    // slot 0 and sets flag 0x1. The next executeBindings then passes the same
                    // value back to the widget through setOtp.
                    dataConfirmPin.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener currentPinListener = new android.databinding.InverseBindingListener() {
        // Same pattern for the current-PIN widget, which writes into mData.oldPin. The resulting
        // flag 0x4 re-runs the 0x184 block and setOtp on currentPin.
        @Override
        public void onChange() {
            // Inverse of mData.oldPin.get()
            //         is mData.oldPin.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dortetec.fit.binding.OtpPin4BindingAdapter.getOtp(currentPin);
            // localize variables for thread safety
            // mData.oldPin
            android.databinding.ObservableField<java.lang.String> dataOldPin = null;
            // mData
            com.dortetec.fit.binding_model.ChangePinDataErrorHandler data = mData;
            // mData.oldPin != null
            boolean dataOldPinJavaLangObjectNull = false;
            // mData != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataOldPin = data.getOldPin();

                dataOldPinJavaLangObjectNull = (dataOldPin) != (null);
                if (dataOldPinJavaLangObjectNull) {




                    dataOldPin.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener newPinListener = new android.databinding.InverseBindingListener() {
        // Same pattern for the new-PIN widget, feeding mData.newPin. The resulting flag 0x8
        // re-runs the 0x188 block of executeBindings.
        @Override
        public void onChange() {
            // Inverse of mData.newPin.get()
            //         is mData.newPin.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dortetec.fit.binding.OtpPin4BindingAdapter.getOtp(newPin);
            // localize variables for thread safety
            // mData.newPin
            android.databinding.ObservableField<java.lang.String> dataNewPin = null;
            // mData
            com.dortetec.fit.binding_model.ChangePinDataErrorHandler data = mData;
            // mData.newPin != null
            boolean dataNewPinJavaLangObjectNull = false;
            // mData != null
            boolean dataJavaLangObjectNull = false;



            dataJavaLangObjectNull = (data) != (null);
            if (dataJavaLangObjectNull) {


                dataNewPin = data.getNewPin();

                dataNewPinJavaLangObjectNull = (dataNewPin) != (null);
                if (dataNewPinJavaLangObjectNull) {




                    dataNewPin.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Takes the root of an already inflated dialog_change_pin layout. The 6 passed to the base
     * class matches the six observable slots 0 to 5 that updateRegistration and onFieldChange use.
     */
    public DialogChangePinBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 6);
        // The array is indexed by view: 0 is the root LinearLayout; 1, 2 and 3 are the current,
        // new and confirm pin widgets; 4 and 5 are the cancel and ok buttons.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.confirmNewPin = (com.dortetec.fit.widget.OtpPin4View) bindings[3];
        // Each view's tag is cleared once the view has been captured; setRootTag then associates
        // this binding with root.
        this.confirmNewPin.setTag(null);
        this.currentPin = (com.dortetec.fit.widget.OtpPin4View) bindings[1];
        this.currentPin.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelButton = (android.widget.Button) bindings[4];
        this.cancelButton.setTag(null);
        this.okButton = (android.widget.Button) bindings[5];
        this.okButton.setTag(null);
        this.newPin = (com.dortetec.fit.widget.OtpPin4View) bindings[2];
        this.newPin.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // This must come last, after the views and click forwarders exist, because the rebind it
        // schedules attaches listeners to them through the 0x100 flag.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x100 rather than ORing it in, which is enough because every block
     * in executeBindings tests that bit. The next pass therefore re-reads the whole model and
     * reattaches all listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, that is, between a setter, field change or
     * invalidateAll and the executeBindings pass that zeroes mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only two variable ids: 6 goes to setCallback and 9 to setData. Any other id returns
     * false so the caller can tell the value was not taken; a value of the wrong type fails its
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setCallback((com.dortetec.fit.listener.DialogListener) variable);
        }
        else if (9 == variableId) {
            setData((com.dortetec.fit.binding_model.ChangePinDataErrorHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets flag 0x40 only, and no block in executeBindings tests that bit. Clicks read mCallback
     * at the moment they happen, so a callback-only change writes nothing to the views.
     */
    public void setCallback(@Nullable com.dortetec.fit.listener.DialogListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.dortetec.fit.listener.DialogListener getCallback() {
        return mCallback;
    }
    /**
     * Sets flag 0x80, which every model block in executeBindings includes. Swapping the model
     * re-reads all six fields, moves each observer registration to the new object's fields and
     * rewrites all three widgets; passing null clears them.
     */
    public void setData(@Nullable com.dortetec.fit.binding_model.ChangePinDataErrorHandler Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.dortetec.fit.binding_model.ChangePinDataErrorHandler getData() {
        return mData;
    }

    /**
     * Dispatches by the slot id that executeBindings gave to updateRegistration. Each slot id
     * equals the bit position of the flag its handler sets, e.g. slot 3 (newPin) sets 0x8. An
     * unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataConfirmPin((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataConfirmPinError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataOldPin((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeDataNewPin((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDataOldPinError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDataNewPinError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a whole-value change of the field, marks the flag and returns true, which
     * tells the base class a rebind is due. Any other id is ignored and returns false.
     */
    private boolean onChangeDataConfirmPin(android.databinding.ObservableField<java.lang.String> DataConfirmPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for confirmPinError, setting 0x2 so the 0x182 block refreshes the error shown on
     * the confirm widget.
     */
    private boolean onChangeDataConfirmPinError(android.databinding.ObservableField<java.lang.String> DataConfirmPinError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * An oldPin change sets 0x4, picked up by the 0x184 block that refreshes currentPin.
     */
    private boolean onChangeDataOldPin(android.databinding.ObservableField<java.lang.String> DataOldPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A newPin change sets 0x8, matched by the 0x188 block that refreshes the newPin widget.
     */
    private boolean onChangeDataNewPin(android.databinding.ObservableField<java.lang.String> DataNewPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * An oldPinError change sets 0x10; the 0x190 block shows it on currentPin.
     */
    private boolean onChangeDataOldPinError(android.databinding.ObservableField<java.lang.String> DataOldPinError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A newPinError change sets 0x20; the 0x1a0 block shows it on the newPin widget.
     */
    private boolean onChangeDataNewPinError(android.databinding.ObservableField<java.lang.String> DataNewPinError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock, so flags raised while the views are being
     * written are kept for the next pass instead of lost. It then reads only the model parts whose
     * mask matches and writes only the views whose mask matches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mData.confirmPin
        android.databinding.ObservableField<java.lang.String> dataConfirmPin = null;
        // mData != null
        boolean dataJavaLangObjectNull = false;
        // mData.oldPin.get()
        java.lang.String dataOldPinGet = null;
        // mData.newPinError.get()
        java.lang.String dataNewPinErrorGet = null;
        // mData.oldPinError.get()
        java.lang.String dataOldPinErrorGet = null;
        // mData.confirmPin.get()
        java.lang.String dataConfirmPinGet = null;
        // mData.newPin
        android.databinding.ObservableField<java.lang.String> dataNewPin = null;
        // mData.confirmPinError
        android.databinding.ObservableField<java.lang.String> dataConfirmPinError = null;
        // mData.oldPin
        android.databinding.ObservableField<java.lang.String> dataOldPin = null;
        // mData
        com.dortetec.fit.binding_model.ChangePinDataErrorHandler Data = mData;
        // mData.newPinError.get().length()
        int dataNewPinErrorGetLength = 0;
        // mData.newPinError
        android.databinding.ObservableField<java.lang.String> dataNewPinError = null;
        // mData.confirmPinError.get()
        java.lang.String dataConfirmPinErrorGet = null;
        // mData.oldPinError
        android.databinding.ObservableField<java.lang.String> dataOldPinError = null;
        // mData.confirmPinError.get().length()
        int dataConfirmPinErrorGetLength = 0;
        // mData.newPin.get()
        java.lang.String dataNewPinGet = null;
        // mData.newPinError.get().length() > 0
        boolean dataNewPinErrorGetLengthJavaLangStringLen0JavaLangObjectNullDataNewPinErrorGetLengthJavaLangStringLen0 = false;
        // mData.confirmPinError.get().length() > 0
        boolean dataConfirmPinErrorGetLengthJavaLangStringLen0JavaLangObjectNullDataConfirmPinErrorGetLengthJavaLangStringLen0 = false;
        // mData.oldPinError.get().length() > 0
        boolean dataOldPinErrorGetLengthJavaLangStringLen0JavaLangObjectNullDataOldPinErrorGetLengthJavaLangStringLen0 = false;
        // mData.oldPinError.get().length()
        int dataOldPinErrorGetLength = 0;

        // 0x1bf is every bit except the callback's 0x40, so a callback-only change skips all model
        // reads.
        if ((dirtyFlags & 0x1bfL) != 0) {

                // read mData != null
                dataJavaLangObjectNull = (Data) != (null);
                // Each mask combines 0x100 (invalidate), 0x80 (new model) and one field bit, e.g.
                // 0x181 = 0x100 | 0x80 | 0x1 for confirmPin.
                if((dirtyFlags & 0x181L) != 0) {

                        if(dataJavaLangObjectNull) {

                                // read mData.confirmPin
                                dataConfirmPin = Data.getConfirmPin();
                        }
                        // Registration happens even when the field is null, so slot 0 stops
                        // observing a field of a previous model. Later changes to the new field
                        // come back through onFieldChange.
                        updateRegistration(0, dataConfirmPin);

                        if(dataConfirmPin != null) {
                                // read mData.confirmPin.get()
                                dataConfirmPinGet = dataConfirmPin.get();
                        }
                }
                if((dirtyFlags & 0x182L) != 0) {

                        if(dataJavaLangObjectNull) {

                                // read mData.confirmPinError
                                dataConfirmPinError = Data.confirmPinError;
                        }
                        updateRegistration(1, dataConfirmPinError);

                        if(dataConfirmPinError != null) {
                                // read mData.confirmPinError.get()
                                dataConfirmPinErrorGet = dataConfirmPinError.get();
                        }

                        // A null message leaves the length at 0, so the visible flag below is
                        // false for both null and empty text. A four-character message gives
                        // length 4 and true.
                        if(dataConfirmPinErrorGet != null) {
                                // read mData.confirmPinError.get().length()
                                dataConfirmPinErrorGetLength = dataConfirmPinErrorGet.length();
                        }

                        // read mData.confirmPinError.get().length() > 0
                        dataConfirmPinErrorGetLengthJavaLangStringLen0JavaLangObjectNullDataConfirmPinErrorGetLengthJavaLangStringLen0 = (dataConfirmPinErrorGetLength) != (0);
                }
                // Same steps for oldPin in slot 2; unlike the error fields it is fetched through a
                // getter and has no length check.
                if((dirtyFlags & 0x184L) != 0) {

                        if(dataJavaLangObjectNull) {

                                // read mData.oldPin
                                dataOldPin = Data.getOldPin();
                        }
                        updateRegistration(2, dataOldPin);

                        if(dataOldPin != null) {
                                // read mData.oldPin.get()
                                dataOldPinGet = dataOldPin.get();
                        }
                }
                if((dirtyFlags & 0x188L) != 0) {

                        if(dataJavaLangObjectNull) {

                                // read mData.newPin
                                dataNewPin = Data.getNewPin();
                        }
                        updateRegistration(3, dataNewPin);

                        if(dataNewPin != null) {
                                // read mData.newPin.get()
                                dataNewPinGet = dataNewPin.get();
                        }
                }
                // oldPinError follows the confirmPinError steps in slot 4, producing the message
                // and its non-empty flag for currentPin.
                if((dirtyFlags & 0x190L) != 0) {

                        if(dataJavaLangObjectNull) {

                                // read mData.oldPinError
                                dataOldPinError = Data.oldPinError;
                        }
                        updateRegistration(4, dataOldPinError);

                        if(dataOldPinError != null) {
                                // read mData.oldPinError.get()
                                dataOldPinErrorGet = dataOldPinError.get();
                        }

                        if(dataOldPinErrorGet != null) {
                                // read mData.oldPinError.get().length()
                                dataOldPinErrorGetLength = dataOldPinErrorGet.length();
                        }

                        // read mData.oldPinError.get().length() > 0
                        dataOldPinErrorGetLengthJavaLangStringLen0JavaLangObjectNullDataOldPinErrorGetLengthJavaLangStringLen0 = (dataOldPinErrorGetLength) != (0);
                }
                // newPinError uses slot 5 with the same null-to-zero length rule.
                if((dirtyFlags & 0x1a0L) != 0) {

                        if(dataJavaLangObjectNull) {

                                // read mData.newPinError
                                dataNewPinError = Data.newPinError;
                        }
                        updateRegistration(5, dataNewPinError);

                        if(dataNewPinError != null) {
                                // read mData.newPinError.get()
                                dataNewPinErrorGet = dataNewPinError.get();
                        }

                        if(dataNewPinErrorGet != null) {
                                // read mData.newPinError.get().length()
                                dataNewPinErrorGetLength = dataNewPinErrorGet.length();
                        }

                        // read mData.newPinError.get().length() > 0
                        dataNewPinErrorGetLengthJavaLangStringLen0JavaLangObjectNullDataNewPinErrorGetLengthJavaLangStringLen0 = (dataNewPinErrorGetLength) != (0);
                }
        }
        // batch finished

        if ((dirtyFlags & 0x181L) != 0) {

                // With mData or confirmPin null, dataConfirmPinGet stays null and setOtp receives
                // null for the confirm widget.
                com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtp(this.confirmNewPin, dataConfirmPinGet);
        }
        // Runs only when invalidateAll has set 0x100, as the constructor does, so the inverse
        // listeners and click forwarders are attached then and not on every field change.
        if ((dirtyFlags & 0x100L) != 0) {

                com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpListener(this.confirmNewPin, confirmNewPinListener);
                com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpListener(this.currentPin, currentPinListener);
                this.cancelButton.setOnClickListener(mCallback1);
                this.okButton.setOnClickListener(mCallback2);
                com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpListener(this.newPin, newPinListener);
        }
        // setOtpError receives the message together with whether it is non-empty.
        if ((dirtyFlags & 0x182L) != 0) {

                com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpError(this.confirmNewPin, dataConfirmPinErrorGet, dataConfirmPinErrorGetLengthJavaLangStringLen0JavaLangObjectNullDataConfirmPinErrorGetLengthJavaLangStringLen0);
        }
        // currentPin displays oldPin; its error comes from oldPinError in the 0x190 block below.
        if ((dirtyFlags & 0x184L) != 0) {

                com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtp(this.currentPin, dataOldPinGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpError(this.currentPin, dataOldPinErrorGet, dataOldPinErrorGetLengthJavaLangStringLen0JavaLangObjectNullDataOldPinErrorGetLengthJavaLangStringLen0);
        }
        if ((dirtyFlags & 0x188L) != 0) {

                com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtp(this.newPin, dataNewPinGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpError(this.newPin, dataNewPinErrorGet, dataNewPinErrorGetLengthJavaLangStringLen0JavaLangObjectNullDataNewPinErrorGetLengthJavaLangStringLen0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each forwarder was created with: 1 (cancelButton) calls cancel() and
        // 2 (okButton) calls ok(). The clicked view argument is not used.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // mCallback != null
                boolean mCallbackJavaLangObjectNull = false;
                // mCallback
                com.dortetec.fit.listener.DialogListener Callback = mCallback;



                // mCallback is copied once and checked. A click before setCallback, or after it
                // was set to null, is ignored rather than throwing.
                mCallbackJavaLangObjectNull = (Callback) != (null);
                if (mCallbackJavaLangObjectNull) {




                    Callback.cancel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // mCallback != null
                boolean mCallbackJavaLangObjectNull = false;
                // mCallback
                com.dortetec.fit.listener.DialogListener Callback = mCallback;



                mCallbackJavaLangObjectNull = (Callback) != (null);
                if (mCallbackJavaLangObjectNull) {




                    Callback.ok();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static DialogChangePinBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChangePinBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates dialog_change_pin under root, attaching it only when
        // attachToRoot is true, and returns the binding for it.
        return (DialogChangePinBinding)android.databinding.DataBindingUtil.<DialogChangePinBinding>inflate(inflater, com.dortetec.fit.R.layout.dialog_change_pin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogChangePinBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChangePinBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and hands the detached root to bind, which checks its tag before
        // building the binding.
        return bind(inflater.inflate(com.dortetec.fit.R.layout.dialog_change_pin, null, false), bindingComponent);
    }
    @NonNull
    public static DialogChangePinBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogChangePinBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other tag, including none, makes
        // equals false and raises a RuntimeException naming the tag found.
        if (!"layout/dialog_change_pin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogChangePinBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): data.confirmPin
        flag 1 (0x2L): data.confirmPinError
        flag 2 (0x4L): data.oldPin
        flag 3 (0x8L): data.newPin
        flag 4 (0x10L): data.oldPinError
        flag 5 (0x20L): data.newPinError
        flag 6 (0x40L): callback
        flag 7 (0x80L): data
        flag 8 (0x100L): null
    flag mapping end*/
}
