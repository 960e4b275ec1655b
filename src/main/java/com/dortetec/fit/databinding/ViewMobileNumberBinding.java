/*
 * Wraps the inflated view_mobile_number layout and exposes three views found by id: a FrameLayout
 * for the country code picker, a TextInputLayout and the TextInputEditText it holds. Every static
 * inflate and bind path ends in the constructor, which maps the views through the id table built
 * in the static block and tags the root so the binding can be found from it. The layout has no
 * variables or expressions, so invalidateAll, hasPendingBindings and executeBindings only record
 * and clear a pending rebind.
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
 * Holds the views of view_mobile_number, the inside of MobileNumberView: the country code picker's
 * container and the number field. The layout declares no variables.
 */
public class ViewMobileNumberBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its binding slot. It is filled in the static block at the end of the
     * class, which runs before any constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout countryCodePicker;
    @NonNull
    public final android.support.design.widget.TextInputLayout inputLayoutMobile;
    @NonNull
    public final android.support.design.widget.TextInputEditText mobileNumber;
    /**
     * Nonzero while a rebind is pending. It starts at -1 in the constructor, invalidateAll then
     * sets it to 1, and executeBindings clears it.
     */
    private long mDirtyFlags;

    public ViewMobileNumberBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this layout observes no fields, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root; slots 1-3 follow sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. The child views are found by id,
        // and their tags are not touched here.
        this.mboundView0.setTag(null);
        this.countryCodePicker = (android.widget.FrameLayout) bindings[1];
        this.inputLayoutMobile = (android.support.design.widget.TextInputLayout) bindings[2];
        this.mobileNumber = (android.support.design.widget.TextInputEditText) bindings[3];
        // Stores this binding on the root, so DataBindingUtil.getBinding can return it from the
        // view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Asks the base class to run the pending bindings later rather than binding right away.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * The layout declares no variables, so nothing is stored, and true comes back for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    public static ViewMobileNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMobileNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and builds the binding itself, so the
        // root takes layout params from that parent.
        return (ViewMobileNumberBinding) DataBindingUtil.inflate(inflater, R.layout.view_mobile_number, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMobileNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.view_mobile_number, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ViewMobileNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewMobileNumberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, including one
        // with no tag, ends in the exception.
        if (!"layout/view_mobile_number_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ViewMobileNumberBinding(bindingComponent, view);
        }
    }

    static {
        // Slots 1 to 3 must match the casts in the constructor. A wrong slot here gives a
        // ClassCastException when the binding is built.
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.country_code_picker, 1);
        ids.put(R.id.input_layout_mobile, 2);
        ids.put(R.id.mobile_number, 3);
        sViewsWithIds = ids;
    }
}
