/*
 * Keeps typed references to fragment_ble_scan's root, its RecyclerView and the scan button, with
 * no variables to bind. sViewsWithIds is filled in the static block at the end of the class, which
 * runs at class initialization, before any constructor passes it to mapBindings. Rebinds only move
 * the single dirty bit from set to clear.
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
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dortetec.fit.R;

/**
 * Holds the views of fragment_ble_scan. The layout declares no variables, so this binding only keeps
 * view references.
 */
public class FragmentBleScanBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button scan;
    private long mDirtyFlags;

    /**
     * The flags start at all ones, and invalidateAll then sets them to 1. The list and the button
     * keep their tags; only the root's tag is cleared.
     */
    public FragmentBleScanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root LinearLayout, slots 1 and 2 follow sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.scan = (Button) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets the single dirty bit and requests a rebind. With no variables, the rebind only clears
     * that bit.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * The comparison is made under the same lock that invalidateAll and executeBindings use.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields exist, so every field id falls to default and returns false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Only the clear matters here, because it is what makes hasPendingBindings turn false after
     * this pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentBleScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBleScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach choice and returns
        // its binding, cast to this type.
        return (FragmentBleScanBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_ble_scan, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentBleScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBleScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, then hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_ble_scan, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentBleScanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBleScanBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without fragment_ble_scan's tag throws with the tag it had; only a matching root
        // reaches the constructor.
        if (!"layout/fragment_ble_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentBleScanBinding(bindingComponent, view);
        }
    }

    static {
        // Slot numbers 1 and 2 must match the indices the constructor reads. mapBindings is sized
        // 3 to hold them plus the root.
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.recycler_view, 1);
        ids.put(R.id.scan, 2);
        sViewsWithIds = ids;
    }
}
