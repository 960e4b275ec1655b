/*
 * Exposes the ImageView and TextView of an inflated nav_header_dashboard layout as typed fields.
 * The inflate overloads reach the constructor through bind or through DataBindingUtil, and bind
 * first checks the root's layout tag. The constructor takes the views from the slot array that
 * mapBindings fills using the id table built in the static block at the end of the class, then
 * marks the binding dirty. No expressions are bound, so each rebind only resets the dirty flags.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;

/**
 * Holds the views of nav_header_dashboard. NavigationView inflates the header itself and the
 * dashboard finds its views by id; the layout declares no variables.
 */
public class NavHeaderDashboardBinding extends ViewDataBinding {
    /**
     * Null, as the header layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigned by the static block at the end of the class; Java runs that block during class
     * initialization, before any constructor, so mapBindings always sees the filled table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView profilePicture;
    @NonNull
    public final TextView name;
    /**
     * Starts at zero by default; the constructor sets it to -1 before any mapping happens.
     */
    private long mDirtyFlags;

    public NavHeaderDashboardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Every bit set counts as pending work until invalidateAll narrows it to 1.
        this.mDirtyFlags = -1L;
        // Slot 0 is the root LinearLayout, slots 1 and 2 follow sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Without its layout tag, the root fails bind's check if it is bound again.
        this.mboundView0.setTag(null);
        this.profilePicture = (ImageView) bindings[1];
        this.name = (TextView) bindings[2];
        // Stores this binding on the root so it can be retrieved from the view.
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

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, whether -1 or 1, means a rebind is owed.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so every id falls to the
        // default and returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    protected void executeBindings() {
        // The lock pairs with invalidateAll's write; the pass has no views to update beyond
        // clearing the flags.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static NavHeaderDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavHeaderDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step; the view joins root only when
        // attachToRoot is true.
        return (NavHeaderDashboardBinding) DataBindingUtil.inflate(inflater, R.layout.nav_header_dashboard, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NavHeaderDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavHeaderDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout_ attributes are left unresolved until it is added
        // to a parent.
        return bind(inflater.inflate(R.layout.nav_header_dashboard, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static NavHeaderDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NavHeaderDashboardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match this layout's root; a null tag left by an earlier bind, or a view
        // from another layout, throws.
        if (!"layout/nav_header_dashboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new NavHeaderDashboardBinding(bindingComponent, view);
        }
    }

    static {
        // Maps the picture's id to slot 1 and the name's id to slot 2, the indexes the constructor
        // casts.
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.profile_picture, 1);
        ids.put(R.id.name, 2);
        sViewsWithIds = ids;
    }
}
