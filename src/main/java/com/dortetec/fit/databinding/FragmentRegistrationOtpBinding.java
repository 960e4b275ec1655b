/*
 * Binds the registration code screen's layout to an OTPDataErrorHolder and a
 * RegistrationOTPListener. It copies the holder's observable error, code and mobile strings into
 * otpView and mobileText, and writes edits from those two views back into the code and mobile
 * fields. Clicks on four buttons reach the listener through one switch. Setters and field-change
 * handlers OR bits into mDirtyFlags and request a rebind. executeBindings then takes and clears
 * those bits under the lock and refreshes only the views whose bits are set, so the constructor
 * must end with invalidateAll for the first pass to install every listener.
 */
package com.dortetec.fit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dortetec.fit.R;

/**
 * Implements the click Listener interface so each of the four button listeners can report back
 * here with its own source id, handled in _internalCallbackOnClick.
 */
public class FragmentRegistrationOtpBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings finds all seven views by their binding tags: there are
     * no included layouts and no views looked up by id alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.dortetec.fit.widget.OtpPin5View otpView;
    /**
     * These views are private because the layout reaches them only through this class's bindings;
     * otpView is the one view the caller can reach.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView mobileText;
    @NonNull
    private final android.widget.Button editButton;
    @NonNull
    private final android.widget.Button resendButton;
    @NonNull
    private final android.widget.Button ivrButton;
    @NonNull
    private final android.widget.Button proceedButton;
    // variables
    @Nullable
    private com.dortetec.fit.binding_model.OTPDataErrorHolder mData;
    /**
     * Read into a local at every click and null-checked, so a click before setCallback, or after
     * setCallback(null), does nothing.
     */
    @Nullable
    private com.dortetec.fit.listener.RegistrationOTPListener mCallback;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Each click listener carries a source id: mCallback1 is 1 (edit), mCallback3 is 2 (resend),
     * mCallback4 is 3 (IVR) and mCallback5 is 4 (proceed).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mobileTextChanged = new android.databinding.InverseBindingListener() {
        // Runs when mobileText's text changes and stores the new text in data.mobile; with no
        // holder, or a holder whose mobile field is null, the typed text is not kept anywhere.
        @Override
        public void onChange() {
            // Inverse of data.mobile
                    //         is data.mobile.set((java.lang.String) callbackArg_0)
                    java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mobileText);
                    // localize variables for thread safety
                    // data
                    com.dortetec.fit.binding_model.OTPDataErrorHolder data = mData;
                    // data.mobile != null
                    boolean dataMobileJavaLangObjectNull = false;
                    // data != null
                    boolean dataJavaLangObjectNull = false;
                    // data.mobile
                    android.databinding.ObservableField<java.lang.String> dataMobile = null;



                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {


                        dataMobile = data.mobile;

                        dataMobileJavaLangObjectNull = (dataMobile) != (null);
                        if (dataMobileJavaLangObjectNull) {




                            // Setting the field fires onChangeDataMobile, which sets bit 0x4 and
                            // schedules a pass that writes the same value back into mobileText.
                            dataMobile.set(((java.lang.String) (callbackArg_0)));
                        }
                    }
        }
    };
    /**
     * Mirrors the mobile listener for otpView: the code read through OtpPin5BindingAdapter.getOtp
     * goes into data.code, and nothing is stored while the holder or its code field is null.
     */
    private android.databinding.InverseBindingListener otpInputChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of data.code
                    //         is data.code.set((java.lang.String) callbackArg_0)
                    java.lang.String callbackArg_0 = com.dortetec.fit.binding.OtpPin5BindingAdapter.getOtp(otpView);
                    // localize variables for thread safety
                    // data.code
                    android.databinding.ObservableField<java.lang.String> dataCode = null;
                    // data.code != null
                    boolean dataCodeJavaLangObjectNull = false;
                    // data
                    com.dortetec.fit.binding_model.OTPDataErrorHolder data = mData;
                    // data != null
                    boolean dataJavaLangObjectNull = false;



                    dataJavaLangObjectNull = (data) != (null);
                    if (dataJavaLangObjectNull) {




                        // The code field is read through getCode(), here and in executeBindings,
                        // whereas mobile and error are read as plain fields.
                        dataCode = data.getCode();

                        dataCodeJavaLangObjectNull = (dataCode) != (null);
                        if (dataCodeJavaLangObjectNull) {




                            dataCode.set(((java.lang.String) (callbackArg_0)));
                        }
                    }
        }
    };
    /**
     * Bits: 0x1 error field, 0x2 code field, 0x4 mobile field, 0x8 callback, 0x10 data holder,
     * 0x20 full refresh. It starts as -1 with every bit set, and the constructor's invalidateAll
     * replaces that with 0x20.
     */
    private long mDirtyFlags = -1L;

    public FragmentRegistrationOtpBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 3 is the number of observable fields this binding can watch, registered at local ids
        // 0 (error), 1 (code) and 2 (mobile).
        super(bindingComponent, root, 3);
        // Seven slots, one per view; the index of each view matches the order in its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.otpView = (com.dortetec.fit.widget.OtpPin5View) bindings[3];
        // Tags are cleared once the views are mapped, so only the root keeps a tag, set by
        // setRootTag below.
        this.otpView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mobileText = (android.widget.TextView) bindings[1];
        this.mobileText.setTag(null);
        this.editButton = (android.widget.Button) bindings[2];
        this.editButton.setTag(null);
        this.resendButton = (android.widget.Button) bindings[4];
        this.resendButton.setTag(null);
        this.ivrButton = (android.widget.Button) bindings[5];
        this.ivrButton.setTag(null);
        this.proceedButton = (android.widget.Button) bindings[6];
        this.proceedButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets only 0x20, which every mask in executeBindings includes, so the first pass reads
        // all three fields and installs the listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs because 0x20 alone already passes every test in executeBindings:
     * 0x37, 0x34, 0x32, 0x31 and 0x20.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the callback bit, which no view update uses.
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

    /**
     * Accepts only variable ids 6 and 9 and returns false for any other id. An object of the wrong
     * type for a matching id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setCallback((com.dortetec.fit.listener.RegistrationOTPListener) variable);
        }
        else if (9 == variableId) {
            setData((com.dortetec.fit.binding_model.OTPDataErrorHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 appears in no mask in executeBindings, so the rebind changes no view; the new
     * listener is simply read at the next click.
     */
    public void setCallback(@Nullable com.dortetec.fit.listener.RegistrationOTPListener callback) {
        this.mCallback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.dortetec.fit.listener.RegistrationOTPListener getCallback() {
        return mCallback;
    }
    /**
     * Bit 0x10 is part of the 0x31, 0x32 and 0x34 masks. A new holder therefore causes all three
     * fields to be re-read and re-registered, and both views to be refreshed.
     */
    public void setData(@Nullable com.dortetec.fit.binding_model.OTPDataErrorHolder data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.dortetec.fit.binding_model.OTPDataErrorHolder getData() {
        return mData;
    }

    /**
     * localFieldId is the index given to updateRegistration in executeBindings. Returning true
     * means the change set a dirty bit, and false means it is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDataError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDataCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDataMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataError(android.databinding.ObservableField<java.lang.String> DataError, int fieldId) {
        // Only fieldId 0, a change to the field's whole value, counts; any other id returns false
        // and sets no bit.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataCode(android.databinding.ObservableField<java.lang.String> DataCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataMobile(android.databinding.ObservableField<java.lang.String> DataMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives during this
            // pass sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // data
        com.dortetec.fit.binding_model.OTPDataErrorHolder data = mData;
        // data.code
        android.databinding.ObservableField<java.lang.String> dataCode = null;
        // callback
        com.dortetec.fit.listener.RegistrationOTPListener callback = mCallback;
        // data.mobile
        android.databinding.ObservableField<java.lang.String> dataMobile = null;
        // data.error
        android.databinding.ObservableField<java.lang.String> dataError = null;
        // data.mobile.get()
        java.lang.String dataMobileGet = null;
        // data.error.get()
        java.lang.String dataErrorGet = null;
        // data.error.get().length()
        int dataErrorGetLength = 0;
        // data.error.get().length() != 0
        boolean dataErrorGetLengthInt0 = false;
        // data.code.get()
        java.lang.String dataCodeGet = null;





        // 0x37 is every bit except the callback bit 0x8, so a pass triggered only by setCallback
        // skips all field reads.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {


                    if (data != null) {
                        // read data.error
                        dataError = data.error;
                    }
                    // Called even when dataError is null, so that registration 0 always follows
                    // the current holder's error field.
                    updateRegistration(0, dataError);


                    if (dataError != null) {
                        // read data.error.get()
                        dataErrorGet = dataError.get();
                    }


                    // Example: a null error leaves the length at 0 and the flag false; "Bad code"
                    // gives length 8 and true. An empty string also gives false.
                    if (dataErrorGet != null) {
                        // read data.error.get().length()
                        dataErrorGetLength = dataErrorGet.length();
                    }
                    // read data.error.get().length() != 0
                    dataErrorGetLengthInt0 = dataErrorGetLength != 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    if (data != null) {
                        // read data.code
                        dataCode = data.getCode();
                    }
                    // Keeps registration 1 on the current holder's code field, so outside writes
                    // to it trigger onChangeDataCode.
                    updateRegistration(1, dataCode);


                    if (dataCode != null) {
                        // read data.code.get()
                        dataCodeGet = dataCode.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    if (data != null) {
                        // read data.mobile
                        dataMobile = data.mobile;
                    }
                    // Keeps registration 2 on the current mobile field, which the inverse listener
                    // also writes to.
                    updateRegistration(2, dataMobile);


                    if (dataMobile != null) {
                        // read data.mobile.get()
                        dataMobileGet = dataMobile.get();
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {


            // Without a holder, dataMobileGet stays null and that null is passed to setText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobileText, dataMobileGet);
        }
        // Only invalidateAll sets 0x20, so the text watcher, the click listeners, the edit
        // button's icon text and the otp listener are installed once per full refresh.
        if ((dirtyFlags & 0x20L) != 0) {


            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileTextChanged);
            this.editButton.setOnClickListener(mCallback1);
            // The edit button's label comes from the fa_pencil string, applied through
            // FontAwesomeBinding rather than a plain setText.
            com.dortetec.fit.binding.FontAwesomeBinding.setText(this.editButton, this.editButton.getResources().getString(R.string.fa_pencil));
            this.resendButton.setOnClickListener(mCallback3);
            this.ivrButton.setOnClickListener(mCallback4);
            this.proceedButton.setOnClickListener(mCallback5);
                com.dortetec.fit.binding.OtpPin5BindingAdapter.setOtpListener(this.otpView, otpInputChanged);
        }
        if ((dirtyFlags & 0x32L) != 0) {




                // Passes null when there is no holder or no code field.
                com.dortetec.fit.binding.OtpPin5BindingAdapter.setOtp(this.otpView, dataCodeGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {


            // Passes both the message and whether it is non-empty, computed above, so the view can
            // tell a null or empty error apart from a real one.
            com.dortetec.fit.binding.OtpPin5BindingAdapter.setOtpError(this.otpView, dataErrorGet, dataErrorGetLengthInt0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.RegistrationOTPListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickEdit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.RegistrationOTPListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickResend();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.RegistrationOTPListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickIVR();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.RegistrationOTPListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onClickProceed();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentRegistrationOtpBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegistrationOtpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the view to bind, which checks
        // its tag.
        return bind(inflater.inflate(R.layout.fragment_registration_otp, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRegistrationOtpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegistrationOtpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentRegistrationOtpBinding>inflate(inflater, R.layout.fragment_registration_otp, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRegistrationOtpBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegistrationOtpBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; any other view, even one with the right
        // classes, is rejected with its actual tag in the message.
        if (!"layout/fragment_registration_otp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegistrationOtpBinding(bindingComponent, view);
    }

}
