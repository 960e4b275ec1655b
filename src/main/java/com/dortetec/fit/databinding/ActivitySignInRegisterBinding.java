/*
 * Binds activity_sign_in_register to typed fields for its view pager, dots page indicator and
 * terms scroll view, looked up once by id at construction. The static id table is filled in the
 * trailing static block. That block runs when the class is initialised, so it runs before any
 * constructor can use the table. Instances come from inflate or bind; with no variables, the dirty
 * flag set by invalidateAll only waits for executeBindings to clear it.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;

/**
 * Holds the views of activity_sign_in_register. The layout declares no variables.
 */
public class ActivitySignInRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.support.v4.view.ViewPager viewPager;
    @NonNull
    public final com.dortetec.fit.widget.DotsPageIndicator pageIndicator;
    @NonNull
    public final android.widget.ScrollView terms;
    private long mDirtyFlags;

    public ActivitySignInRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Set before mapping so the binding counts as wholly dirty; invalidateAll below narrows it
        // to 1.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root; slots 1-3 follow sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's marker tag is cleared after mapping, and setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.viewPager = (android.support.v4.view.ViewPager) bindings[1];
        this.pageIndicator = (com.dortetec.fit.widget.DotsPageIndicator) bindings[2];
        this.terms = (android.widget.ScrollView) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use when they write
            // the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field ids are registered, so every change falls to default and returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * With no variables, this only resets the flags under the lock.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivitySignInRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignInRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and returns the binding it builds for
        // this layout; the cast matches the layout's binding class.
        return (ActivitySignInRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_sign_in_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySignInRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignInRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_sign_in_register, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySignInRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySignInRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker, including an untagged one, is rejected
        // with RuntimeException.
        if (!"layout/activity_sign_in_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivitySignInRegisterBinding(bindingComponent, view);
        }
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        // Slots 1 to 3 must match the indexes the constructor casts; slot 0 stays the root.
        ids.put(R.id.view_pager, 1);
        ids.put(R.id.page_indicator, 2);
        ids.put(R.id.terms, 3);
        sViewsWithIds = ids;
    }
}
