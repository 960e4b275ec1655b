/*
 * Binds activity_other to typed fields for its back button, title, notification switch and
 * fragment container, looked up once by id when constructed. An instance comes from the static
 * inflate methods, which end in bind's tag check, or from DataBindingUtil. With no expressions,
 * invalidateAll marks the single dirty flag and requests a rebind. executeBindings clears that
 * flag, and hasPendingBindings reports it until then.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dortetec.fit.R;

/**
 * Holds the views of activity_other: the toolbar (back, title and the notification switch, hidden
 * until the notification screen shows it) and the fragment container. The layout declares no
 * variables.
 */
public class ActivityOtherBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The constructor's casts read these slot numbers back: notification_switch is slot 3 and
        // home_container slot 4. Reordering one side without the other puts the wrong view in a
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.notification_switch, 3);
        sViewsWithIds.put(R.id.home_container, 4);
    }

    // views
    @NonNull
    public final ImageView back;
    @NonNull
    public final FrameLayout homeContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Switch notificationSwitch;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * Starts with every bit set and is narrowed to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ActivityOtherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; slots 1 to 4 are found by their ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[1];
        this.homeContainer = (FrameLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag held the layout marker that bind checked. It is cleared once
        // mapping is done, and setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        this.notificationSwitch = (Switch) bindings[3];
        this.toolbarTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or any invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so field changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // No expressions to evaluate.
    }

    @NonNull
    public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, honouring attachToRoot, and returns the
        // binding for this layout.
        return DataBindingUtil.<ActivityOtherBinding>inflate(inflater, R.layout.activity_other, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so layout parameters from a container are not applied.
        return bind(inflater.inflate(R.layout.activity_other, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOtherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or with no tag, fails here with RuntimeException
        // rather than with a bad cast later.
        if (!"layout/activity_other_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOtherBinding(bindingComponent, view);
    }
}
