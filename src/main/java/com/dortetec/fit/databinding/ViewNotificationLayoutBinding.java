/*
 * Shows one notification source from a NotificationInfo: an icon resource, a name, and a checkbox
 * whose checked state follows status and whose enabled state follows enable. setNotification, or
 * setVariable with the matching id, stores the object, marks bit 0x1 and queues a rebind.
 * executeBindings later reads all four values in one pass and pushes them to the views.
 * mDirtyFlags is the state shared between setters and the binding pass, and it is read and written
 * only under the binding's lock. Nothing inside NotificationInfo is observed, so a change to an
 * existing object shows only after it is set again or invalidateAll runs.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.model.NotificationInfo;

/**
 * Binds one notification source: icon, name and a checkbox that is checked by status and enabled
 * by enable.
 */
public class ViewNotificationLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private NotificationInfo mNotification;

    /**
     * Bits: 0x1 notification, 0x2 full invalidation.
     */
    private long mDirtyFlags = -1;

    public ViewNotificationLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so the views refresh only through setNotification or
        // invalidateAll.
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the icon, 2 the name and 3 the checkbox, all found by tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.checkbox = (CheckBox) bindings[3];
        // Each bound view gives up the tag that mapBindings used to locate it, which frees the tag
        // for other use.
        this.checkbox.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the value instead of OR-ing into it, so the initial -1
            // becomes the single invalidation bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 25 is the same id that setNotification sends through notifyPropertyChanged. Any other id
        // is ignored and false is returned.
        if (25 == variableId) {
            setNotification((NotificationInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNotification(@Nullable NotificationInfo Notification) {
        this.mNotification = Notification;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that the variable changed, before the rebind
        // is queued.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Nullable
    public NotificationInfo getNotification() {
        return mNotification;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int notificationIcon = 0;
        java.lang.String notificationName = null;
        boolean notificationStatus = false;
        boolean notificationEnable = false;
        com.dortetec.fit.model.NotificationInfo notification = mNotification;

        // 0x3 matches either a new notification or a full invalidation, and both redo every view.
        // With a null notification the defaults stand: icon 0, name null, unchecked and disabled.
        if ((dirtyFlags & 0x3L) != 0) {
            if (notification != null) {
                // read notification.icon
                notificationIcon = notification.getIcon();
                // read notification.name
                notificationName = notification.getName();
                // read notification.status
                notificationStatus = notification.isStatus();
                // read notification.enable
                notificationEnable = notification.isEnable();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // setChecked changes the box only when it differs, and then runs the listener the
            // adapter has installed.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, notificationStatus);
            // Enabled is applied after checked, so the checked state is updated even when the box
            // ends up disabled.
            this.checkbox.setEnabled(notificationEnable);
            // Passes the int resource id, which is 0 when no notification is set.
            com.dortetec.fit.binding.HugFitBindings.setImageResource(this.mboundView1, notificationIcon);
            // TextViewBindingAdapter.setText skips the call when the text is unchanged, so
            // rebinding the same name leaves the view as it is.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, notificationName);
        }
    }

    @NonNull
    public static ViewNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and builds the binding through its own
        // mapper.
        return DataBindingUtil.<ViewNotificationLayoutBinding>inflate(inflater, R.layout.view_notification_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes have nothing to apply against;
        // bind then checks the tag.
        return bind(inflater.inflate(R.layout.view_notification_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ViewNotificationLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewNotificationLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, or one with no
        // tag, throws.
        if (!"layout/view_notification_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewNotificationLayoutBinding(bindingComponent, view);
    }
}
