/*
 * Binds a tab page with two clickable labels, two underline views and a ViewPager. Two
 * OnClickListener instances, created in the constructor with source ids 1 and 2, are set on the
 * labels during the first full rebind and forward each click to _internalCallbackOnClick. That
 * method calls onClickRegister or onClickSignIn on whatever SignInRegistrationListener is stored
 * at the moment of the click. setVariable with id 6 and setCallback both update that stored
 * listener, and mDirtyFlags records which of the two rebind cases is pending.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.listener.SignInRegistrationListener;

/**
 * Binds the register/sign-in tab page: the two tab labels call the callback, the underlines and
 * the pager are found by id.
 */
public class FragmentSignInRegisterBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * Null: the layout contains no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Index 0 is the root and indexes 1 and 2 are the two labels found through their binding tags,
     * so the id-mapped views start at 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.register_line, 3);
        sViewsWithIds.put(R.id.sign_in_line, 4);
        sViewsWithIds.put(R.id.sign_in_register_pager, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final View registerLine;
    @NonNull
    public final View signInLine;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    // variables
    @Nullable
    private SignInRegistrationListener mCallback;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Bit 0x1 marks a changed callback and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1;

    public FragmentSignInRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root, the two labels and the three views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Clearing the labels' binding tags, like the root's, leaves no layout tags behind; a
        // second bind of this root then fails the tag check.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.registerLine = (View) bindings[3];
        this.signInLine = (View) bindings[4];
        this.viewPager = (android.support.v4.view.ViewPager) bindings[5];
        // Records this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        // Source id 1 is the register tab (mboundView1), id 2 the sign-in tab (mboundView2).
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Runs after both listeners exist, so the full rebind it schedules has them ready to
        // attach.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; the 0x2 pass covers everything
            // the 0x1 pass does.
            mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted; any other id leaves the binding unchanged and returns false.
        if (6 == variableId) {
            setCallback((SignInRegistrationListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(@Nullable SignInRegistrationListener Callback) {
        // Clicks read mCallback when they happen, so a new callback needs no view update.
        this.mCallback = Callback;
        synchronized (this) {
            // ORed in so a full rebind that is already pending, with bit 0x2, is kept.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 6 that setVariable routes here, so property-change listeners can tell
        // which variable changed.
        notifyPropertyChanged(6);
        // Traced: after construction the flags are 0x2, and the first pass sets both listeners; a
        // later setCallback leaves the flags at 0x1, so its pass only clears them.
        super.requestRebind();
    }

    @Nullable
    public SignInRegistrationListener getCallback() {
        // Returns the listener that the next click will reach, or null if none is set.
        return mCallback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so field changes never set a dirty bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock so a setCallback during this pass sets
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners are attached once, on the full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            // Labels are wired only here; a pass triggered by a callback change alone (flags 0x1)
            // does not touch them.
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read into a local once, so a setCallback(null) after the null check cannot clear the
        // listener before the call below.
        SignInRegistrationListener callback = mCallback;
        // With no callback set, a click is ignored.
        if (callback == null) {
            return;
        }
        // The ids match those given to mCallback1 and mCallback2; any other id does nothing.
        switch (sourceId) {
            case 1:
                callback.onClickRegister();
                break;
            case 2:
                callback.onClickSignIn();
                break;
        }
    }

    @NonNull
    public static FragmentSignInRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignInRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root and binds; attachToRoot decides whether the view is
        // added to root.
        return DataBindingUtil.<FragmentSignInRegisterBinding>inflate(inflater, R.layout.fragment_sign_in_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSignInRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignInRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes get no LayoutParams until it
        // is placed in a parent.
        return bind(inflater.inflate(R.layout.fragment_sign_in_register, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSignInRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSignInRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a fresh root of this layout; a view from elsewhere or one already bound
        // throws.
        if (!"layout/fragment_sign_in_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignInRegisterBinding(bindingComponent, view);
    }
}
