/*
 * Wraps one inflated view_country_layout row and exposes its two TextViews, countryName and
 * countryCode, for callers to fill directly. Each inflate and bind path reaches the constructor.
 * The constructor maps the root and the two id'd views into a three-slot array, clears the root's
 * layout tag and marks the binding dirty. No view is bound to data, so a rebind only resets the
 * dirty flag.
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
 * Holds the views of view_country_layout, one row of the country list. The layout declares no
 * variables.
 */
public class ViewCountryLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView countryName;
    @NonNull
    public final android.widget.TextView countryCode;
    /**
     * Set to -1 at construction, narrowed to 1 by invalidateAll, reset to 0 only by
     * executeBindings.
     */
    private long mDirtyFlags;

    public ViewCountryLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root; slots 1-2 follow sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is the root; clearing its layout tag makes a second bind() on the same row throw.
        this.mboundView0.setTag(null);
        // Slots 1 and 2 follow the static block: country_name, then country_code. A view of
        // another type throws ClassCastException here.
        this.countryName = (android.widget.TextView) bindings[1];
        this.countryCode = (android.widget.TextView) bindings[2];
        this.setRootTag(root);
        // Leaves hasPendingBindings true until the requested rebind runs executeBindings.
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
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns true for any id without storing the value; the layout has no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No field is observed, so this never asks for a rebind.
     */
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
    public static ViewCountryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCountryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, attached or not, and the result is cast
        // to this class.
        return (ViewCountryLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.view_country_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewCountryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCountryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then hands the root to bind() for the tag
        // check.
        return bind(inflater.inflate(R.layout.view_country_layout, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ViewCountryLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCountryLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views from other layouts and rows already bound, whose tag is null; the message
        // shows the tag found.
        if (!"layout/view_country_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ViewCountryLayoutBinding(bindingComponent, view);
        }
    }

    static {
        SparseIntArray ids = new SparseIntArray();
        // Slot numbers must stay within the three slots passed to mapBindings.
        ids.put(R.id.country_name, 1);
        ids.put(R.id.country_code, 2);
        sViewsWithIds = ids;
    }
}
