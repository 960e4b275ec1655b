/*
 * Binds the registration-details screen's views to a RegisterUserDataErrorHandler model and a
 * RegisterUserDetailsListener, in both directions. Setters and observable-change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those
 * bits, re-reads only the affected model observables, re-registers for their changes and pushes
 * values, error texts and the checkbox state into the views. In the other direction, the
 * InverseBindingListener fields copy user edits from the text inputs, checkbox, mobile-number view
 * and both PIN views back into the model, and register-button clicks are forwarded to the
 * callback. Instances come from the static inflate and bind factories.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.binding_model.RegisterUserDataErrorHandler;
import com.dortetec.fit.listener.RegisterUserDetailsListener;
import com.dortetec.fit.widget.MobileNumberView;
import com.dortetec.fit.widget.OtpPin4View;

@SuppressWarnings("unchecked")
public class FragmentRegistrationUserDetailsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expressions. check_box_text is put in slot
        // 10, after the ten tagged views in slots 0–9, which is why checkBoxText is read from
        // bindings[10] and is the only mapped view whose tag is left alone.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.check_box_text, 10);
    }
    @NonNull
    public final TextView checkBoxText;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final TextInputEditText email;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    private final TextInputLayout nameLayout;
    @NonNull
    private final TextInputEditText nameInput;
    @NonNull
    private final TextInputLayout emailLayout;
    /**
     * Private because the layout only reaches it through registerClickListener, which is attached
     * once in the 0x2000 block of executeBindings.
     */
    @NonNull
    private final Button registerButton;
    @NonNull
    public final MobileNumberView mobileNumber;
    @NonNull
    public final OtpPin4View otpViewConfirm;
    @NonNull
    public final OtpPin4View otpViewNew;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener registerClickListener;

    /**
     * Pulls every bound view out of the inflated hierarchy by slot index, creates the click
     * forwarder and schedules a first full bind. The inverse listener fields are already
     * initialised when this body runs, so executeBindings can attach them on its first pass.
     */
    public FragmentRegistrationUserDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the number of observable slots this binding tracks, ids 0–10, matching the
        // localFieldId cases in onFieldChange and the first argument of each updateRegistration
        // call.
        super(bindingComponent, root, 11);
        // The array length of 11 covers slot 0 (the root LinearLayout) through slot 10
        // (checkBoxText); each cast below must match the view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.checkBoxText = (TextView) bindings[10];
        this.checkbox = (CheckBox) bindings[8];
        // The tag is cleared once the view has been mapped, so it is not left on the view after
        // binding; the same is done for each tagged view below.
        this.checkbox.setTag(null);
        this.email = (TextInputEditText) bindings[7];
        this.email.setTag(null);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.nameLayout = (TextInputLayout) bindings[1];
        this.nameLayout.setTag(null);
        this.nameInput = (TextInputEditText) bindings[2];
        this.nameInput.setTag(null);
        this.emailLayout = (TextInputLayout) bindings[6];
        this.emailLayout.setTag(null);
        this.registerButton = (Button) bindings[9];
        this.registerButton.setTag(null);
        this.mobileNumber = (MobileNumberView) bindings[3];
        this.mobileNumber.setTag(null);
        this.otpViewConfirm = (OtpPin4View) bindings[5];
        this.otpViewConfirm.setTag(null);
        this.otpViewNew = (OtpPin4View) bindings[4];
        this.otpViewNew.setTag(null);
        // Stores this binding on the root view so that later lookups of the binding from that view
        // find this instance.
        setRootTag(root);
        // listeners
        this.registerClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs after registerClickListener is built, which sends clicks to
        // _internalCallbackOnClick with source id 1. Setting the 0x2000 bit here makes the first
        // executeBindings read every model field and attach all view listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because every test in executeBindings
                // includes 0x2000, so this one bit forces every block to run.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, that is, between a setter or observable
     * change and the next executeBindings, which clears the flags.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setCallback((RegisterUserDetailsListener) variable);
        } else if (38 == variableId) {
            setUser((RegisterUserDataErrorHandler) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x800, but no block in executeBindings tests that bit. The click handler reads
     * mCallback at click time, so a new or null callback takes effect on the next click regardless
     * of the rebind.
     */
    public void setCallback(@Nullable RegisterUserDetailsListener callback) {
        this.mCallback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public RegisterUserDetailsListener getCallback() {
        return mCallback;
    }

    /**
     * Sets bit 0x1000, which is part of every per-field mask (0x30xx), so the next pass re-reads
     * all eleven observables from the new user and moves each registration off the previous user's
     * fields. With null, every read stays null, false or 0: registrations are dropped, the text
     * views and OTP views are given null, the box is unchecked and the layout errors are disabled.
     */
    public void setUser(@Nullable RegisterUserDataErrorHandler user) {
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Nullable
    public RegisterUserDataErrorHandler getUser() {
        return mUser;
    }

    /**
     * Called when an observable registered in slot localFieldId fires. Each slot maps to its own
     * helper, which sets the matching dirty bit. A true result makes the binding schedule a
     * rebind; an unknown slot returns false and is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserMobileError((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeUserName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeUserPin((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeUserEmail((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeUserPinError((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeUserConfirmPinError((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeUserMobile((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeUserEmailError((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeUserConfirmPin((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeUserTermsConditions((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeUserNameError((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that ObservableField.set reports. Only that sets bit
     * 0x1, which the mask 0x3001 in executeBindings picks up to refresh the mobile-number error.
     * Any other property id returns false, so no rebind is scheduled. The helpers below follow the
     * same pattern, each with its own bit from 0x2 to 0x400.
     */
    private boolean onChangeUserMobileError(ObservableField<String> UserMobileError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserName(ObservableField<String> UserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserPin(ObservableField<String> UserPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserEmail(ObservableField<String> UserEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserPinError(ObservableField<String> UserPinError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserConfirmPinError(ObservableField<String> UserConfirmPinError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserMobile(ObservableField<String> UserMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserEmailError(ObservableField<String> UserEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserConfirmPin(ObservableField<String> UserConfirmPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the ObservableBoolean backing the checkbox. Bit 0x200 drives both the read
     * of termsConditions and the setChecked call in executeBindings.
     */
    private boolean onChangeUserTermsConditions(ObservableBoolean UserTermsConditions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserNameError(ObservableField<String> UserNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind that requestRebind scheduled. Each model field has one read block and one
     * write block, both gated by the same mask of its own bit plus 0x1000 (user replaced) and
     * 0x2000 (full invalidation). Only changed fields are read and pushed into views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock. A change that arrives while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // wiped by a later reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userPinErrorGetLength = 0;
        android.databinding.ObservableField<java.lang.String> userMobileError = null;
        java.lang.String userNameGet = null;
        int userConfirmPinErrorGetLength = 0;
        com.dortetec.fit.listener.RegisterUserDetailsListener callback = mCallback;
        int userNameErrorGetLength = 0;
        boolean userPinErrorGetLengthJavaLangStringLength0 = false;
        android.databinding.ObservableField<java.lang.String> userName = null;
        java.lang.String userEmailErrorGet = null;
        android.databinding.ObservableField<java.lang.String> userPin = null;
        android.databinding.ObservableField<java.lang.String> userPinError = null;
        boolean userConfirmPinErrorGetLengthJavaLangStringLength0 = false;
        boolean userEmailErrorGetLengthJavaLangStringLength0 = false;
        boolean userNameErrorGetLengthJavaLangStringLength0 = false;
        android.databinding.ObservableField<java.lang.String> userMobile = null;
        android.databinding.ObservableField<java.lang.String> userEmailError = null;
        java.lang.String userConfirmPinGet = null;
        android.databinding.ObservableField<java.lang.String> userConfirmPin = null;
        java.lang.String userNameErrorGet = null;
        com.dortetec.fit.binding_model.RegisterUserDataErrorHandler user = mUser;
        java.lang.String userMobileErrorGet = null;
        boolean userTermsConditionsGet = false;
        android.databinding.ObservableBoolean userTermsConditions = null;
        int userEmailErrorGetLength = 0;
        java.lang.String userConfirmPinErrorGet = null;
        java.lang.String userPinErrorGet = null;
        java.lang.String userEmailGet = null;
        android.databinding.ObservableField<java.lang.String> userConfirmPinError = null;
        java.lang.String userPinGet = null;
        android.databinding.ObservableField<java.lang.String> userEmail = null;
        java.lang.String userMobileGet = null;
        android.databinding.ObservableField<java.lang.String> userNameError = null;

        // 0x37ff is every field bit 0x1–0x400 plus 0x1000 and 0x2000, without 0x800. A
        // callback-only change therefore skips all model reads and leaves every local at its null,
        // false or 0 default.
        if ((dirtyFlags & 0x37ffL) != 0) {


            // Example: flags 0x1 from a mobileError change gives 0x1 & 0x3001 = 0x1, so this block
            // runs. The name block's mask 0x3002 gives 0, so the name is neither re-read nor
            // re-set in that pass.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (user != null) {
                        // read user.mobileError
                        userMobileError = user.mobileError;
                    }
                    // Runs even when user is null. Registering slot 0 with the current observable
                    // detaches the listener from whatever observable held that slot before; null
                    // simply leaves the slot empty.
                    updateRegistration(0, userMobileError);


                    // The value is read only after registering, so a change made after this point
                    // still reaches onFieldChange and sets bit 0x1 again.
                    if (userMobileError != null) {
                        // read user.mobileError.get()
                        userMobileErrorGet = userMobileError.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (user != null) {
                        // read user.name
                        userName = user.getName();
                    }
                    updateRegistration(1, userName);


                    if (userName != null) {
                        // read user.name.get()
                        userNameGet = userName.get();
                    }
            }
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (user != null) {
                        // read user.pin
                        userPin = user.getPin();
                    }
                    updateRegistration(2, userPin);


                    if (userPin != null) {
                        // read user.pin.get()
                        userPinGet = userPin.get();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (user != null) {
                        // read user.email
                        userEmail = user.getEmail();
                    }
                    updateRegistration(3, userEmail);


                    if (userEmail != null) {
                        // read user.email.get()
                        userEmailGet = userEmail.get();
                    }
            }
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (user != null) {
                        // read user.pinError
                        userPinError = user.pinError;
                    }
                    updateRegistration(4, userPinError);


                    if (userPinError != null) {
                        // read user.pinError.get()
                        userPinErrorGet = userPinError.get();
                    }


                    // A null error string leaves the length at 0, so null and an empty string both
                    // end with the flag false. For example, "Required" gives 8 and the flag
                    // becomes true.
                    if (userPinErrorGet != null) {
                        // read user.pinError.get().length()
                        userPinErrorGetLength = userPinErrorGet.length();
                    }


                    // read user.pinError.get().length() != 0
                    userPinErrorGetLengthJavaLangStringLength0 = userPinErrorGetLength != 0;
            }
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (user != null) {
                        // read user.confirmPinError
                        userConfirmPinError = user.confirmPinError;
                    }
                    updateRegistration(5, userConfirmPinError);


                    if (userConfirmPinError != null) {
                        // read user.confirmPinError.get()
                        userConfirmPinErrorGet = userConfirmPinError.get();
                    }


                    if (userConfirmPinErrorGet != null) {
                        // read user.confirmPinError.get().length()
                        userConfirmPinErrorGetLength = userConfirmPinErrorGet.length();
                    }


                    // read user.confirmPinError.get().length() != 0
                    userConfirmPinErrorGetLengthJavaLangStringLength0 = userConfirmPinErrorGetLength != 0;
            }
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (user != null) {
                        // read user.mobile
                        userMobile = user.getMobile();
                    }
                    updateRegistration(6, userMobile);


                    if (userMobile != null) {
                        // read user.mobile.get()
                        userMobileGet = userMobile.get();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (user != null) {
                        // read user.emailError
                        userEmailError = user.emailError;
                    }
                    updateRegistration(7, userEmailError);


                    if (userEmailError != null) {
                        // read user.emailError.get()
                        userEmailErrorGet = userEmailError.get();
                    }


                    if (userEmailErrorGet != null) {
                        // read user.emailError.get().length()
                        userEmailErrorGetLength = userEmailErrorGet.length();
                    }


                    // read user.emailError.get().length() != 0
                    userEmailErrorGetLengthJavaLangStringLength0 = userEmailErrorGetLength != 0;
            }
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (user != null) {
                        // read user.confirmPin
                        userConfirmPin = user.getConfirmPin();
                    }
                    updateRegistration(8, userConfirmPin);


                    if (userConfirmPin != null) {
                        // read user.confirmPin.get()
                        userConfirmPinGet = userConfirmPin.get();
                    }
            }
            // Without a user or termsConditions field, userTermsConditionsGet stays false, so the
            // checkbox below is shown unchecked.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (user != null) {
                        // read user.termsConditions
                        userTermsConditions = user.termsConditions;
                    }
                    updateRegistration(9, userTermsConditions);


                    if (userTermsConditions != null) {
                        // read user.termsConditions.get()
                        userTermsConditionsGet = userTermsConditions.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (user != null) {
                        // read user.nameError
                        userNameError = user.nameError;
                    }
                    updateRegistration(10, userNameError);


                    if (userNameError != null) {
                        // read user.nameError.get()
                        userNameErrorGet = userNameError.get();
                    }


                    if (userNameErrorGet != null) {
                        // read user.nameError.get().length()
                        userNameErrorGetLength = userNameErrorGet.length();
                    }


                    // read user.nameError.get().length() != 0
                    userNameErrorGetLengthJavaLangStringLength0 = userNameErrorGetLength != 0;
            }
        }
        // Pushes the model's boolean into the checkbox. Its user-driven changes travel back
        // through checkboxCheckedListener, which was attached in the 0x2000 block.
        if ((dirtyFlags & 0x3200L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkbox, userTermsConditionsGet);
        }
        // Only full invalidation sets 0x2000, so these listeners are attached on the first pass
        // after construction and again after any later invalidateAll, not on ordinary field
        // changes. Passing null for the other hooks leaves only the after-change listener active.
        if ((dirtyFlags & 0x2000L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.checkbox, (CompoundButton.OnCheckedChangeListener)null, checkboxCheckedListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailTextListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextListener);
            this.registerButton.setOnClickListener(registerClickListener);
            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumberListener(this.mobileNumber, mobileNumberListener);
            com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpListener(this.otpViewConfirm, confirmOtpListener);
            com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpListener(this.otpViewNew, newOtpListener);
        }
        // Email is written only when the email observable changed or the user or the whole binding
        // was invalidated. Typing therefore reaches this line only through emailTextListener
        // writing back to the model.
        if ((dirtyFlags & 0x3008L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.email, userEmailGet);
        }
        // The error text and the enabled state are set as a pair. nameError "Too short" shows the
        // message with the error enabled; null or "" gives length 0 and disables the error.
        if ((dirtyFlags & 0x3400L) != 0) {

            this.nameLayout.setError(userNameErrorGet);
            this.nameLayout.setErrorEnabled(userNameErrorGetLengthJavaLangStringLength0);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameInput, userNameGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            this.emailLayout.setError(userEmailErrorGet);
            this.emailLayout.setErrorEnabled(userEmailErrorGetLengthJavaLangStringLength0);
        }
        // Mobile error and mobile number use separate bits (0x1 and 0x40), so an error update does
        // not rewrite the number the user is typing, and the reverse is also true.
        if ((dirtyFlags & 0x3001L) != 0) {

            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumberError(this.mobileNumber, userMobileErrorGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumber(this.mobileNumber, userMobileGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtp(this.otpViewConfirm, userConfirmPinGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // The adapter receives both the raw error text and the non-empty flag worked out in
            // the 0x3020 block. A null error therefore comes with false.
            com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpError(this.otpViewConfirm, userConfirmPinErrorGet, userConfirmPinErrorGetLengthJavaLangStringLength0);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtp(this.otpViewNew, userPinGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // Same pair for the first PIN view, taken from pinError under mask 0x3010.
            com.dortetec.fit.binding.OtpPin4BindingAdapter.setOtpError(this.otpViewNew, userPinErrorGet, userPinErrorGetLengthJavaLangStringLength0);
        }
    }
    /**
     * Reached only through registerClickListener, the sole click source, so sourceId is not
     * inspected. mCallback is read at click time, and a null callback makes the click a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.dortetec.fit.listener.RegisterUserDetailsListener callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // A click that arrives before setCallback, or after it is set to null, falls through
        // without calling anything.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.onClickRegister();
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener checkboxCheckedListener = new InverseBindingListener() {
        // Fires when the checkbox changes state. Writing the new value into termsConditions raises
        // slot 9's change, sets bit 0x200 and re-applies the same checked state on the next pass.
        // Without a user or termsConditions field the change stays only in the view.
        @Override
        public void onChange() {
            // Inverse of user.termsConditions.get()
            //         is user.termsConditions.set((boolean) callbackArg_0)
            boolean userTermsConditionsGet = checkbox.isChecked();
            // user
            com.dortetec.fit.binding_model.RegisterUserDataErrorHandler user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;
            // user.termsConditions
            android.databinding.ObservableBoolean userTermsConditions = null;
            // user != null
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userTermsConditions = user.termsConditions;

                if (userTermsConditions != null) {
                    // user.termsConditions.set(userTermsConditionsGet)
                    userTermsConditions.set(userTermsConditionsGet);
                }
            }
        }
    };
    /**
     * Fires after the email text changes. The current text is copied into user's email observable,
     * which in turn sets bit 0x8. With no user or email field the edit is not stored anywhere.
     */
    private InverseBindingListener emailTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.email.get()
            //         is user.email.set((java.lang.String) callbackArg_0)
            java.lang.String emailJavaLangStringGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(email);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user.email
            android.databinding.ObservableField<java.lang.String> userEmail = null;
            // user
            com.dortetec.fit.binding_model.RegisterUserDataErrorHandler user = mUser;
            // user != null
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userEmail = user.getEmail();

                if (userEmail != null) {
                    // user.email.set(emailJavaLangStringGet)
                    userEmail.set(emailJavaLangStringGet);
                }
            }
        }
    };
    /**
     * Same write-back for the name input into user's name observable, which in turn sets bit 0x2
     * through slot 1.
     */
    private InverseBindingListener nameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.name.get()
            //         is user.name.set((java.lang.String) callbackArg_0)
            java.lang.String nameInputJavaLangStringGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // user.name
            android.databinding.ObservableField<java.lang.String> userName = null;
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.dortetec.fit.binding_model.RegisterUserDataErrorHandler user = mUser;
            // user != null
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userName = user.getName();

                if (userName != null) {
                    // user.name.set(nameInputJavaLangStringGet)
                    userName.set(nameInputJavaLangStringGet);
                }
            }
        }
    };
    /**
     * Copies the value MobileNumberBinding.getMobileNumber reads from the view into user's mobile
     * observable, which marks bit 0x40 dirty.
     */
    private InverseBindingListener mobileNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.mobile.get()
            //         is user.mobile.set((java.lang.String) callbackArg_0)
            java.lang.String mobileNumberMobileNumber = com.dortetec.fit.binding.MobileNumberBinding.getMobileNumber(mobileNumber);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user.mobile
            android.databinding.ObservableField<java.lang.String> userMobile = null;
            // user
            com.dortetec.fit.binding_model.RegisterUserDataErrorHandler user = mUser;
            // user != null
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userMobile = user.getMobile();

                if (userMobile != null) {
                    // user.mobile.set(mobileNumberMobileNumber)
                    userMobile.set(mobileNumberMobileNumber);
                }
            }
        }
    };
    /**
     * Copies the confirm-PIN view's value into confirmPin (slot 8, bit 0x100). Its error text
     * comes separately from confirmPinError.
     */
    private InverseBindingListener confirmOtpListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.confirmPin.get()
            //         is user.confirmPin.set((java.lang.String) callbackArg_0)
            java.lang.String otpViewConfirmOtp = com.dortetec.fit.binding.OtpPin4BindingAdapter.getOtp(otpViewConfirm);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user.confirmPin
            android.databinding.ObservableField<java.lang.String> userConfirmPin = null;
            // user
            com.dortetec.fit.binding_model.RegisterUserDataErrorHandler user = mUser;
            // user != null
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userConfirmPin = user.getConfirmPin();

                if (userConfirmPin != null) {
                    // user.confirmPin.set(otpViewConfirmOtp)
                    userConfirmPin.set(otpViewConfirmOtp);
                }
            }
        }
    };
    /**
     * Copies the first PIN view's value into pin (slot 2, bit 0x4), which executeBindings then
     * pushes back into the same view.
     */
    private InverseBindingListener newOtpListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.pin.get()
            //         is user.pin.set((java.lang.String) callbackArg_0)
            java.lang.String otpViewNewOtp = com.dortetec.fit.binding.OtpPin4BindingAdapter.getOtp(otpViewNew);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user.pin
            android.databinding.ObservableField<java.lang.String> userPin = null;
            // user
            com.dortetec.fit.binding_model.RegisterUserDataErrorHandler user = mUser;
            // user != null
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userPin = user.getPin();

                if (userPin != null) {
                    // user.pin.set(otpViewNewOtp)
                    userPin.set(otpViewNewOtp);
                }
            }
        }
    };
    /**
     * Bit map: 0x1 mobileError, 0x2 name, 0x4 pin, 0x8 email, 0x10 pinError, 0x20 confirmPinError,
     * 0x40 mobile, 0x80 emailError, 0x100 confirmPin, 0x200 termsConditions, 0x400 nameError,
     * 0x800 callback, 0x1000 user, 0x2000 full invalidation. The constructor's invalidateAll
     * replaces the initial -1 with 0x2000. All access outside executeBindings's snapshot holds the
     * lock on this.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private com.dortetec.fit.listener.RegisterUserDetailsListener mCallback;
    @Nullable
    private com.dortetec.fit.binding_model.RegisterUserDataErrorHandler mUser;
    /**
     * Uses the default binding component. The overload below passes the layout id to
     * DataBindingUtil, which inflates into root when attachToRoot is true.
     */
    @NonNull
    public static FragmentRegistrationUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegistrationUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentRegistrationUserDetailsBinding)DataBindingUtil.<FragmentRegistrationUserDetailsBinding>inflate(inflater, R.layout.fragment_registration_user_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRegistrationUserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and unattached, then validates and wraps the new root through bind.
     */
    @NonNull
    public static FragmentRegistrationUserDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_registration_user_details, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentRegistrationUserDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root tag must equal the layout's marker string. A view inflated from any other layout,
     * or one with no tag, throws RuntimeException with the tag it found instead of being bound.
     */
    @NonNull
    public static FragmentRegistrationUserDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_registration_user_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRegistrationUserDetailsBinding(bindingComponent, view);
    }
}
