/*
 * Binds a profile screen's views (an image, name and email text fields with error layouts, a
 * mobile-number widget and three buttons) to a user model, an image bitmap and a click listener,
 * using the Android data binding library. Setters and observable-field changes set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and refreshes
 * only the views whose bits are set. Three inverse listeners copy user edits back into the model's
 * observable fields, which closes the two-way loop. Clicks are routed by source id through
 * _internalCallbackOnClick to whichever listener is current when the click happens.
 */
package com.dortetec.fit.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentUserBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are null, so there are no included layouts and no views located by id;
     * every view is found only by its index in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The four click listeners are built once in the constructor, each with its own source id (1
     * to 4), and are attached to views only when bit 0x200 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Read at click time rather than during binding, so a new callback takes effect on the next
     * click even though no view update depends on it.
     */
    @Nullable
    private com.dortetec.fit.listener.ProfileListener mCallback;
    /**
     * Drawn into the image view by executeBindings whenever bit 0x80 or 0x200 is set.
     */
    @Nullable
    private android.graphics.Bitmap mImage;
    /**
     * Root of every two-way field; when it is null, the observable fields resolve to null and the
     * inverse listeners drop edits.
     */
    @Nullable
    private com.dortetec.fit.binding_model.ProfileDataErrorModel mUser;
    /**
     * Runs when the name text field changes and writes its current text into user.getName(); if
     * the user or that field is null, the edit is dropped without error.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.name.get()
            //         is user.getName().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // user.getName()
            android.databinding.ObservableField<String> userName = null;
            // user
            com.dortetec.fit.binding_model.ProfileDataErrorModel user = mUser;
            // user.getName() != null
            boolean userNameJavaLangObjectNull = false;
            // user != null
            boolean userJavaLangObjectNull = false;



            // Reads mUser once into a local, so a concurrent setUser cannot swap the model between
            // the null check and the write.
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userName = user.getName();

                userNameJavaLangObjectNull = (userName) != (null);
                if (userNameJavaLangObjectNull) {




                    // Setting the field makes it report a change with id 0, which reaches
                    // onChangeUserName, sets bit 0x2 and pushes the same text back to the view on
                    // the next pass.
                    userName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back as the name listener, but for the email text field into user.getEmail().
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.email.get()
            //         is user.getEmail().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // user
            com.dortetec.fit.binding_model.ProfileDataErrorModel user = mUser;
            // user != null
            boolean userJavaLangObjectNull = false;
            // user.getEmail() != null
            boolean userEmailJavaLangObjectNull = false;
            // user.getEmail()
            android.databinding.ObservableField<String> userEmail = null;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userEmail = user.getEmail();

                userEmailJavaLangObjectNull = (userEmail) != (null);
                if (userEmailJavaLangObjectNull) {




                    userEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Write-back for the mobile widget: reads its value through
     * MobileNumberBinding.getMobileNumber and stores it in user.getMobile(), skipping the store
     * when the user or the field is null.
     */
    private InverseBindingListener mobileNumbernumberInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.mobile.get()
            //         is user.getMobile().set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = com.dortetec.fit.binding.MobileNumberBinding.getMobileNumber(mobileNumber);
            // localize variables for thread safety
            // user.getMobile()
            android.databinding.ObservableField<String> userMobile = null;
            // user.getMobile() != null
            boolean userMobileJavaLangObjectNull = false;
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.dortetec.fit.binding_model.ProfileDataErrorModel user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {


                userMobile = user.getMobile();

                userMobileJavaLangObjectNull = (userMobile) != (null);
                if (userMobileJavaLangObjectNull) {




                    userMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * One bit per input, following the flag map at the end of the class: bits 0 to 5 are the
     * user's observable fields, 6 callback, 7 image, 8 user and 9 a full refresh; the
     * constructor's invalidateAll replaces this starting value with 0x200.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView2;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView3;
    @NonNull
    private final android.support.design.widget.TextInputLayout mboundView4;
    @NonNull
    private final android.support.design.widget.TextInputEditText mboundView5;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.Button mboundView9;
    /**
     * The only public view field, so callers can reach the mobile-number widget directly.
     */
    @NonNull
    public final com.dortetec.fit.widget.MobileNumberView mobileNumber;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentUserBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 matches the local field ids 0 to 5 used by updateRegistration and by the
        // onFieldChange switch.
        super(bindingComponent, root, 6);
        // Finds the 10 views of the layout by index 0 to 9; index 6 is the mobile widget, which is
        // why the button fields skip from 5 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);
        // Each view's tag is cleared after lookup, since the binding tags are needed only while
        // the views are being mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = ((android.widget.ImageView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((android.support.design.widget.TextInputLayout) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((android.support.design.widget.TextInputEditText) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((android.support.design.widget.TextInputLayout) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((android.support.design.widget.TextInputEditText) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView7 = ((android.widget.Button) bindings[7]);
        this.mboundView7.setTag(null);
        this.mboundView8 = ((android.widget.Button) bindings[8]);
        this.mboundView8.setTag(null);
        this.mboundView9 = ((android.widget.Button) bindings[9]);
        this.mboundView9.setTag(null);
        this.mobileNumber = ((com.dortetec.fit.widget.MobileNumberView) bindings[6]);
        this.mobileNumber.setTag(null);
        // Tags the root with this binding so later lookups on the root can find it.
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Source ids map to views and actions as follows: 1 is the image view (edit), 2 the first
        // button (save), 3 the second (change PIN) and 4 the third (reset PIN).
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback11 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Schedules the first full pass, which attaches every listener and writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x200 is present in every mask that executeBindings tests,
            // so every block runs and earlier bits add nothing.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the callback bit 0x40 that changes no view, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true only for the three variable ids this layout uses, 6, 15 and 38, which are
        // the same ids its setters pass to notifyPropertyChanged; any other id returns false and
        // leaves state unchanged.
        if (6 == variableId) {
            setCallback((com.dortetec.fit.listener.ProfileListener) variable);
        } else if (15 == variableId) {
            setImage((android.graphics.Bitmap) variable);
        } else if (38 == variableId) {
            setUser((com.dortetec.fit.binding_model.ProfileDataErrorModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(@Nullable com.dortetec.fit.listener.ProfileListener Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            // Sets bit 0x40, which no block in executeBindings tests on its own, so a callback
            // change alone leads to an empty pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public com.dortetec.fit.listener.ProfileListener getCallback() {
        return mCallback;
    }

    /**
     * Sets bit 0x80; for example, with only this bit dirty, just the 0x280 block runs and redraws
     * the image, while the text fields stay as they were.
     */
    public void setImage(@Nullable android.graphics.Bitmap Image) {
        this.mImage = Image;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public android.graphics.Bitmap getImage() {
        return mImage;
    }

    /**
     * Sets bit 0x100, which is part of every user-field mask (0x301 to 0x320), so a new user
     * refreshes all six observable fields and moves the listener registrations over to the new
     * model.
     */
    public void setUser(@Nullable com.dortetec.fit.binding_model.ProfileDataErrorModel User) {
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Nullable
    public com.dortetec.fit.binding_model.ProfileDataErrorModel getUser() {
        return mUser;
    }

    /**
     * Called when a registered observable field changes; localFieldId is the id passed to
     * updateRegistration, so 0 is mobileError through 5 is nameError, and any other id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeUserMobileError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeUserEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeUserMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeUserEmailError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeUserNameError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * The change id 0 is what ObservableField.set reports; other ids leave the flags alone and
     * return false, so no rebind is requested.
     */
    private boolean onChangeUserMobileError(android.databinding.ObservableField<java.lang.String> UserMobileError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserName(android.databinding.ObservableField<java.lang.String> UserName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserEmail(android.databinding.ObservableField<java.lang.String> UserEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserMobile(android.databinding.ObservableField<java.lang.String> UserMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserEmailError(android.databinding.ObservableField<java.lang.String> UserEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserNameError(android.databinding.ObservableField<java.lang.String> UserNameError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so any change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userMobileErrorGet = null;
        android.databinding.ObservableField<java.lang.String> userMobileError = null;
        android.databinding.ObservableField<java.lang.String> userName = null;
        com.dortetec.fit.listener.ProfileListener callback = mCallback;
        int userNameErrorLength = 0;
        android.databinding.ObservableField<java.lang.String> userEmail = null;
        boolean userEmailErrorJavaLangObjectNull = false;
        java.lang.String userNameGet = null;
        int userEmailErrorLength = 0;
        android.databinding.ObservableField<java.lang.String> userMobile = null;
        android.databinding.ObservableField<java.lang.String> userEmailError = null;
        android.graphics.Bitmap image = mImage;
        java.lang.String userEmailGet = null;
        java.lang.String userMobileGet = null;
        com.dortetec.fit.binding_model.ProfileDataErrorModel user = mUser;
        android.databinding.ObservableField<java.lang.String> userNameError = null;
        boolean userNameErrorJavaLangObjectNull = false;
        boolean userNameErrorJavaLangObjectNull1 = false;
        java.lang.String userEmailErrorError = null;
        boolean userEmailErrorJavaLangObjectNull1 = false;
        java.lang.String userNameErrorError = null;

        // 0x33f is every bit except callback (0x40) and image (0x80); only those changes skip
        // reading the user's fields.
        if ((dirtyFlags & 0x33fL) != 0) {


            // Each block pairs its own field bit with the user bit 0x100 and the full-refresh bit
            // 0x200, for example 0x301 for mobileError.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (user != null) {
                        // read user.mobileError
                        userMobileError = user.mobileError;
                    }
                // Registers this binding on the current field under local id 0, replacing any
                // earlier one; a null field removes the registration, so an old model's field
                // stops driving updates.
                updateRegistration(0, userMobileError);


                if (userMobileError != null) {
                    // read user.mobileError.get()
                    userMobileErrorGet = userMobileError.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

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
            if ((dirtyFlags & 0x304L) != 0) {

                    if (user != null) {
                        // read user.email
                        userEmail = user.getEmail();
                    }
                updateRegistration(2, userEmail);


                if (userEmail != null) {
                    // read user.email.get()
                    userEmailGet = userEmail.get();
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (user != null) {
                        // read user.mobile
                        userMobile = user.getMobile();
                    }
                updateRegistration(3, userMobile);


                if (userMobile != null) {
                    // read user.mobile.get()
                    userMobileGet = userMobile.get();
                }
            }
            // For an error text, the layout's error display is switched on only when the text is
            // non-null and non-empty.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (user != null) {
                        // read user.emailError
                        userEmailError = user.emailError;
                    }
                updateRegistration(4, userEmailError);


                if (userEmailError != null) {
                    // read user.emailError.get()
                    userEmailErrorError = userEmailError.get();
                }


                // read user.emailError.get() != null
                userEmailErrorJavaLangObjectNull = (userEmailErrorError) != (null);
                // read (user.emailError.get() != null) ? (user.emailError.get().length() != 0) : false
                userEmailErrorJavaLangObjectNull1 = false;
                // Trace: null leaves the flag false; "" gives length 0, so the flag stays false;
                // "bad email" gives length 9, so the flag is true.
                if (userEmailErrorJavaLangObjectNull) {


                    // read user.emailError.get().length()
                    userEmailErrorLength = userEmailErrorError.length();
                    // read (user.emailError.get().length()) != (0)
                    userEmailErrorJavaLangObjectNull1 = (userEmailErrorLength) != (0);
                }
            }
            // Same null and empty handling as the email error, for user.nameError feeding the name
            // layout.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (user != null) {
                        // read user.nameError
                        userNameError = user.nameError;
                    }
                updateRegistration(5, userNameError);


                if (userNameError != null) {
                    // read user.nameError.get()
                    userNameErrorError = userNameError.get();
                }


                // read user.nameError.get() != null
                userNameErrorJavaLangObjectNull = (userNameErrorError) != (null);
                // read (user.nameError.get() != null) ? (user.nameError.get().length() != 0) : false
                userNameErrorJavaLangObjectNull1 = false;
                if (userNameErrorJavaLangObjectNull) {


                    // read user.nameError.get().length()
                    userNameErrorLength = userNameErrorError.length();
                    // read (user.nameError.get().length()) != (0)
                    userNameErrorJavaLangObjectNull1 = (userNameErrorLength) != (0);
                }
            }
        }
        // Listeners are attached only on a full refresh (bit 0x200), which is set once by the
        // constructor; later field changes reuse the listeners already in place.
        if ((dirtyFlags & 0x200L) != 0) {

            // The image view itself is clickable and sends source id 1, which triggers
            // onClickEdit.
            this.mboundView1.setOnClickListener(mCallback8);
            // Only the after-change hook is given, so each text change in the name field runs the
            // inverse listener that stores it in user.name.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            this.mboundView7.setOnClickListener(mCallback9);
            this.mboundView8.setOnClickListener(mCallback10);
            this.mboundView9.setOnClickListener(mCallback11);
            // Connects the mobile widget's input changes to the inverse listener that stores its
            // value in user.mobile.
            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumberListener(this.mobileNumber, mobileNumbernumberInputAttrChanged);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // Runs for image changes or a full refresh; a null bitmap is passed straight to
            // setImageBig.
            com.dortetec.fit.binding.HugFitBindings.setImageBig(this.mboundView1, image);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            this.mboundView2.setError(userNameErrorError);
            // The error text is set first, then the display is switched on or off; for an empty
            // error, setErrorEnabled(false) is passed even though setError received an empty
            // string.
            this.mboundView2.setErrorEnabled(userNameErrorJavaLangObjectNull1);
        }
        // The name text is written after its error state; a null user or name field passes null
        // text to the view.
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userNameGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.mboundView4.setError(userEmailErrorError);
            this.mboundView4.setErrorEnabled(userEmailErrorJavaLangObjectNull1);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, userEmailGet);
        }
        // The mobile error goes to the widget through MobileNumberBinding rather than through a
        // text input layout.
        if ((dirtyFlags & 0x301L) != 0) {

            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumberError(this.mobileNumber, userMobileErrorGet);
        }
        // Writing the value can raise the widget's input change, which loops through the inverse
        // listener back into user.mobile with the same value.
        if ((dirtyFlags & 0x308L) != 0) {

            com.dortetec.fit.binding.MobileNumberBinding.setMobileNumber(this.mobileNumber, userMobileGet);
        }
    }

    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Called by each click listener with the source id it was built with; ids outside 1 to 4
        // do nothing.
        switch(sourceId) {
            // Reads mCallback once into a local and skips the call when it is null, so clicks
            // before setCallback, or after a null is set, are ignored.
            case 1: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.ProfileListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onClickEdit();
                }
                break;
            }
            // Source id 2 comes from the first button (mboundView7) and calls onClickSave.
            case 2: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.ProfileListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onClickSave();
                }
                break;
            }
            // Source id 3 comes from the second button (mboundView8) and calls onClickChangePin.
            case 3: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.ProfileListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onClickChangePin();
                }
                break;
            }
            // Source id 4 comes from the third button (mboundView9) and calls onClickResetPin.
            case 4: {
                // localize variables for thread safety
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.ProfileListener callback = mCallback;


                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {


                    callback.onClickResetPin();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so any custom binding adapters come from the
        // app-wide default.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout through DataBindingUtil, which may attach the result to root when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentUserBinding>inflate(inflater, com.dortetec.fit.R.layout.fragment_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then binds the new root view.
        return bind(inflater.inflate(com.dortetec.fit.R.layout.fragment_user, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentUserBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for this layout; a view from any other layout, or one
        // with no tag, throws here instead of failing on a later cast.
        if (!"layout/fragment_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first full binding pass.
        return new FragmentUserBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): user.mobileError
        flag 1 (0x2L): user.name
        flag 2 (0x4L): user.email
        flag 3 (0x8L): user.mobile
        flag 4 (0x10L): user.emailError
        flag 5 (0x20L): user.nameError
        flag 6 (0x40L): callback
        flag 7 (0x80L): image
        flag 8 (0x100L): user
        flag 9 (0x200L): null
    flag mapping end*/
}
