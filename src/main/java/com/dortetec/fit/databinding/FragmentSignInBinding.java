/*
 * Binds a sign-in layout's two buttons, a MobileNumberView and an OtpPin4View to a SignInListener
 * and a UserDataErrorHolder. Data flows both ways. executeBindings reads the holder's pin,
 * pinError, mobile and mobileError fields into the widgets, while two InverseBindingListeners copy
 * widget edits back into the holder's mobile and pin fields. Each of the four fields is registered
 * under local id 0–3, so a change to it sets one dirty bit through onFieldChange. setCallback and
 * setUserDataErrorHolder set 0x10 and 0x20, and 0x40 marks a full invalidate. Button clicks go
 * through _internalCallbackOnClick to whatever callback is current at click time.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.binding_model.UserDataErrorHolder;
import com.dortetec.fit.listener.SignInListener;

public class FragmentSignInBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.LinearLayout layout;
    /**
     * Read at click time in _internalCallbackOnClick and never in executeBindings, so a new
     * callback takes effect on the next click.
     */
    @Nullable
    private SignInListener mCallback;
    @Nullable
    private UserDataErrorHolder mUserDataErrorHolder;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mobileNumberChanged = new android.databinding.InverseBindingListener() {
        // Runs when the mobile widget reports an edit: it reads the widget's current text through
        // MobileNumberBinding.getMobileNumber and stores it in the holder's mobile field.
        @Override
        public void onChange() {
            // Inverse of UserDataErrorHolder.mobile.get()
            java.lang.String mobileNumberBindingGetMobileNumberMobileNumber = com.dortetec.fit.binding.MobileNumberBinding.getMobileNumber(mobileNumber);
            // Uses whatever holder is set at the moment of the edit; if it or its mobile field is
            // null, the edited value is dropped.
            com.dortetec.fit.binding_model.UserDataErrorHolder userDataErrorHolder = mUserDataErrorHolder;
            // userDataErrorHolder.mobile != null
            boolean userDataErrorHolderMobileJavaLangObjectNull = false;
            // userDataErrorHolder.mobile
            android.databinding.ObservableField<java.lang.String> userDataErrorHolderMobile = null;
            // userDataErrorHolder != null
            boolean userDataErrorHolderJavaLangObjectNull = false;



            userDataErrorHolderJavaLangObjectNull = (userDataErrorHolder) != (null);
            if (userDataErrorHolderJavaLangObjectNull) {


                userDataErrorHolderMobile = userDataErrorHolder.getMobile();

                userDataErrorHolderMobileJavaLangObjectNull = (userDataErrorHolderMobile) != (null);
                if (userDataErrorHolderMobileJavaLangObjectNull) {




                    // A set that changes the value notifies the field's observers, including this
                    // binding under local id 3, which marks 0x8 and writes the value back to the
                    // widget on the next pass.
                    userDataErrorHolderMobile.set(((java.lang.String) (mobileNumberBindingGetMobileNumberMobileNumber)));
                }
            }
        }
    };
    /**
     * Counterpart for the PIN widget: its edits go through OtpPin4BindingAdapter.getOtp into the
     * holder's pin field.
     */
    private android.databinding.InverseBindingListener otpChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of UserDataErrorHolder.pin.get()
            java.lang.String otpBindingAdapterGetOtpOtp = com.dortetec.fit.binding.OtpPin4BindingAdapter.getOtp(otpView);
            // A null holder or a null pin field drops the edit, the same way the mobile listener
            // does.
            com.dortetec.fit.binding_model.UserDataErrorHolder userDataErrorHolder = mUserDataErrorHolder;
            // userDataErrorHolder.pin != null
            boolean userDataErrorHolderPinJavaLangObjectNull = false;
            // userDataErrorHolder.pin
            android.databinding.ObservableField<java.lang.String> userDataErrorHolderPin = null;
            // userDataErrorHolder != null
            boolean userDataErrorHolderJavaLangObjectNull = false;



            userDataErrorHolderJavaLangObjectNull = (userDataErrorHolder) != (null);
            if (userDataErrorHolderJavaLangObjectNull) {


                userDataErrorHolderPin = userDataErrorHolder.getPin();

                userDataErrorHolderPinJavaLangObjectNull = (userDataErrorHolderPin) != (null);
                if (userDataErrorHolderPinJavaLangObjectNull) {




                    // A value change notifies local id 1, marking 0x2 and rebinding the PIN
                    // widget.
                    userDataErrorHolderPin.set(((java.lang.String) (otpBindingAdapterGetOtpOtp)));
                }
            }
        }
    };
    /**
     * Starts at -1, and the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    public final com.dortetec.fit.widget.MobileNumberView mobileNumber;
    @NonNull
    public final com.dortetec.fit.widget.OtpPin4View otpView;
    /**
     * mCallback1 and mCallback2 are set once in the constructor and attached to the buttons only
     * on a full invalidate.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentSignInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the table of observed fields; updateRegistration uses slots 0–3.
        super(bindingComponent, root, 4);
        // Five views, all found by tag because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mobileNumber = (com.dortetec.fit.widget.MobileNumberView) bindings[1];
        this.mobileNumber.setTag(null);
        this.otpView = (com.dortetec.fit.widget.OtpPin4View) bindings[2];
        this.otpView.setTag(null);
        setRootTag(root);
        // The source ids run opposite to the field names: mCallback1 carries id 2 (forgot PIN) and
        // goes on mboundView4, while mCallback2 carries id 1 (sign in) and goes on mboundView3.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets 0x40 so the first pass attaches listeners and fills every widget.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x40 alone is enough because every mask tested in executeBindings (0x6f, 0x61,
                // 0x62, 0x64, 0x68, 0x40) includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 6 sets the callback and 39 the holder; other ids return false, and a wrong type throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setCallback((com.dortetec.fit.listener.SignInListener) variable);
        }
        else if (39 == variableId) {
            setUserDataErrorHolder((com.dortetec.fit.binding_model.UserDataErrorHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable SignInListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // 0x10 appears in no mask in executeBindings, so this bit only makes a pass pending
            // and refreshes no view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public SignInListener getCallback() {
        return mCallback;
    }
    public void setUserDataErrorHolder(@Nullable UserDataErrorHolder UserDataErrorHolder) {
        this.mUserDataErrorHolder = UserDataErrorHolder;
        synchronized(this) {
            // 0x20 is in every field mask, so a new holder causes all four fields to be reread and
            // re-registered.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Nullable
    public UserDataErrorHolder getUserDataErrorHolder() {
        return mUserDataErrorHolder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration slots: 0 pinError, 1 pin, 2 mobileError, 3
        // mobile; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUserDataErrorHolderPinError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUserDataErrorHolderPin((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeUserDataErrorHolderMobileError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeUserDataErrorHolderMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserDataErrorHolderPinError(android.databinding.ObservableField<java.lang.String> UserDataErrorHolderPinError, int fieldId) {
        // Only fieldId 0, which marks a change to the whole observable, sets a bit; returning true
        // tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDataErrorHolderPin(android.databinding.ObservableField<java.lang.String> UserDataErrorHolderPin, int fieldId) {
        // Sets the pin bit 0x2, which selects the setOtp step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDataErrorHolderMobileError(android.databinding.ObservableField<java.lang.String> UserDataErrorHolderMobileError, int fieldId) {
        // Sets the mobileError bit 0x4, which selects the setMobileNumberError step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserDataErrorHolderMobile(android.databinding.ObservableField<java.lang.String> UserDataErrorHolderMobile, int fieldId) {
        // Sets the mobile bit 0x8, which selects the setMobileNumber step.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock keeps bits set during the pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String userDataErrorHolderPinGet = null;
        java.lang.String userDataErrorHolderMobileErrorGet = null;
        android.databinding.ObservableField<java.lang.String> userDataErrorHolderPinError = null;
        com.dortetec.fit.binding_model.UserDataErrorHolder userDataErrorHolder = mUserDataErrorHolder;
        java.lang.String userDataErrorHolderPinErrorGet = null;
        android.databinding.ObservableField<java.lang.String> userDataErrorHolderPin = null;
        int userDataErrorHolderPinErrorGetLength = 0;
        java.lang.String userDataErrorHolderMobileGet = null;
        android.databinding.ObservableField<java.lang.String> userDataErrorHolderMobileError = null;
        android.databinding.ObservableField<java.lang.String> userDataErrorHolderMobile = null;
        boolean userDataErrorHolderPinErrorGetLengthNotEqual0 = false;

        // 0x6f covers the four field bits, the holder bit and full invalidate, but not the
        // callback bit.
        if ((dirtyFlags & 0x6fL) != 0) {

                    if ((dirtyFlags & 0x61L) != 0) {

                            if (userDataErrorHolder != null) {
                                // read userDataErrorHolder.pinError
                                userDataErrorHolderPinError = userDataErrorHolder.pinError;
                            }
                        // Passing null unregisters whatever field slot 0 observed, and a new field
                        // replaces the old one, so a swapped-out holder's pinError stops
                        // triggering rebinds.
                        updateRegistration(0, userDataErrorHolderPinError);


                        if (userDataErrorHolderPinError != null) {
                            // read userDataErrorHolder.pinError.get()
                            userDataErrorHolderPinErrorGet = userDataErrorHolderPinError.get();
                        }
                        // A null holder, field or value leaves the length at 0.
                        if (userDataErrorHolderPinErrorGet != null) {
                            // read userDataErrorHolder.pinError.get().length()
                            userDataErrorHolderPinErrorGetLength = userDataErrorHolderPinErrorGet.length();
                        }
                        // read !userDataErrorHolder.pinError.get().empty?
                        userDataErrorHolderPinErrorGetLengthNotEqual0 = (userDataErrorHolderPinErrorGetLength) != (0);
                    }
                    if ((dirtyFlags & 0x62L) != 0) {

                            if (userDataErrorHolder != null) {
                                // read userDataErrorHolder.pin
                                userDataErrorHolderPin = userDataErrorHolder.getPin();
                            }
                        // Slot 1 now follows the current holder's pin field, or nothing when it is
                        // null.
                        updateRegistration(1, userDataErrorHolderPin);


                        if (userDataErrorHolderPin != null) {
                            // read userDataErrorHolder.pin.get()
                            userDataErrorHolderPinGet = userDataErrorHolderPin.get();
                        }
                    }
                    if ((dirtyFlags & 0x64L) != 0) {

                            if (userDataErrorHolder != null) {
                                // read userDataErrorHolder.mobileError
                                userDataErrorHolderMobileError = userDataErrorHolder.mobileError;
                            }
                        // Slot 2 now follows the current holder's mobileError field, or nothing
                        // when it is null.
                        updateRegistration(2, userDataErrorHolderMobileError);


                        if (userDataErrorHolderMobileError != null) {
                            // read userDataErrorHolder.mobileError.get()
                            userDataErrorHolderMobileErrorGet = userDataErrorHolderMobileError.get();
                        }
                    }
                    if ((dirtyFlags & 0x68L) != 0) {

                            if (userDataErrorHolder != null) {
                                // read userDataErrorHolder.mobile
                                userDataErrorHolderMobile = userDataErrorHolder.getMobile();
                            }
                        // Slot 3 now follows the current holder's mobile field, or nothing when it
                        // is null.
                        updateRegistration(3, userDataErrorHolderMobile);


                        if (userDataErrorHolderMobile != null) {
                            // read userDataErrorHolder.mobile.get()
                            userDataErrorHolderMobileGet = userDataErrorHolderMobile.get();
                        }
                    }
        }

        // Done only on a full invalidate because these listeners do not depend on any variable.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback1);
            // Attaching the inverse listeners lets widget edits flow back into the holder.
            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumberListener(this.mobileNumber, mobileNumberChanged);
            com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpListener(this.otpView, otpChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // With no holder or field, the error passed is null.
            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumberError(this.mobileNumber, userDataErrorHolderMobileErrorGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Writes the model value back to the widget, including right after the widget's own
            // edit was stored.
            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumber(this.mobileNumber, userDataErrorHolderMobileGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtp(this.otpView, userDataErrorHolderPinGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Passes both the error text and whether it is non-empty, computed above.
            com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpError(this.otpView, userDataErrorHolderPinErrorGet, userDataErrorHolderPinErrorGetLengthNotEqual0);
        }
    }
    /**
     * sourceId comes from the wrapping OnClickListener: 2 from mboundView4, 1 from mboundView3.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // callback.onClickForgotPin()
                com.dortetec.fit.listener.SignInListener callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;



                // A click with no callback set is ignored.
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onClickForgotPin();
                }
                break;
            }
            case 1: {
                // callback.onClickSignIn()
                com.dortetec.fit.listener.SignInListener callback = mCallback;
                // callback != null
                boolean callbackJavaLangObjectNull = false;



                // A click with no callback set is ignored here too.
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onClickSignIn();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the given parent, attaching only if attachToRoot is true.
        return DataBindingUtil.<FragmentSignInBinding>inflate(inflater, R.layout.fragment_sign_in, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(inflater.inflate(R.layout.fragment_sign_in, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignInBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws with the actual tag in the
        // message.
        if (!"layout/fragment_sign_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignInBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): userDataErrorHolder.pinError
        flag 1 (0x2L): userDataErrorHolder.pin
        flag 2 (0x4L): userDataErrorHolder.mobileError
        flag 3 (0x8L): userDataErrorHolder.mobile
        flag 4 (0x10L): callback
        flag 5 (0x20L): userDataErrorHolder
        flag 6 (0x40L): null
    flag mapping end*/
}
