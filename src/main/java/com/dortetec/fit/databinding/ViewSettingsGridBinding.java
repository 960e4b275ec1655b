/*
 * Shows one settings entry from a SettingsInfo: a drawable icon, a name, and a state text that is
 * onText while status is true and offText otherwise. setSettingsInfo stores the object, marks bit
 * 0x1 and queues a rebind. executeBindings then reads the icon, name and status, picks a branch
 * bit from the status, reads only the text of that branch and writes all three views together. The
 * locked mDirtyFlags is the only state shared with setters. The branch bits live only in the local
 * copy, so they never leak into the next pass.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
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
import com.dortetec.fit.model.SettingsInfo;

/**
 * Binds one settings row: icon, name and the state text (onText while status is true, offText
 * otherwise).
 */
public class ViewSettingsGridBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayout layout;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private SettingsInfo mSettingsInfo;

    /**
     * Bits: 0x1 settingsInfo, 0x2 full invalidation. 0x4 and 0x8 only mark the branch of the
     * status check within one pass.
     */
    private long mDirtyFlags = -1;

    public ViewSettingsGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no fields are observed, so onFieldChange never has a change to report.
        super(bindingComponent, root, 0);
        // Slot 0 is the root row (id layout), 1 the icon, 2 the name and 3 the state text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The public layout field is the root view itself, held in slot 0.
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        // Each bound view gives up the tag that mapBindings used to find it.
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with the single invalidation bit, which the 0x3 masks below
            // also match.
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
        // 29 matches the id that setSettingsInfo sends through notifyPropertyChanged. Other ids
        // are ignored and false is returned.
        if (29 == variableId) {
            setSettingsInfo((SettingsInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * SettingsInfo is not observable: a changed status shows once setSettingsInfo runs again, as
     * the adapter does on every bind.
     */
    public void setSettingsInfo(@Nullable SettingsInfo SettingsInfo) {
        this.mSettingsInfo = SettingsInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the variable changed, before the rebind is queued.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public SettingsInfo getSettingsInfo() {
        return mSettingsInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that races this pass
            // sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable settingsInfoIcon = null;
        java.lang.String settingsInfoName = null;
        boolean settingsInfoStatus = false;
        java.lang.String settingsInfoOnText = null;
        java.lang.String settingsInfoOffText = null;
        java.lang.String settingsInfoStatusSettingsInfoOnTextSettingsInfoOffText = null;
        com.dortetec.fit.model.SettingsInfo settingsInfo = mSettingsInfo;

        // Either a new SettingsInfo or a full invalidation reruns the whole chain. A null
        // settingsInfo leaves the icon and name null and the status false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (settingsInfo != null) {
                // read settingsInfo.icon
                settingsInfoIcon = settingsInfo.getIcon();
                // read settingsInfo.name
                settingsInfoName = settingsInfo.getName();
                // read settingsInfo.status
                settingsInfoStatus = settingsInfo.getStatus();
            }
            // Example: status true sets 0x8, so only getOnText runs below. Status false, or no
            // settingsInfo at all, sets 0x4 instead.
            if ((dirtyFlags & 0x3L) != 0) {
                if (settingsInfoStatus) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // Only the text of the branch taken is read.
        if ((dirtyFlags & 0x8L) != 0) {
            if (settingsInfo != null) {
                // read settingsInfo.onText
                settingsInfoOnText = settingsInfo.getOnText();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // With a null settingsInfo, 0x4 is still set, but this guard keeps offText null, so
            // the state text becomes null.
            if (settingsInfo != null) {
                // read settingsInfo.offText
                settingsInfoOffText = settingsInfo.getOffText();
            }
        }
        // Example: status false with offText set to a value gives that value. With status true,
        // onText is picked and offText was never read.
        if ((dirtyFlags & 0x3L) != 0) {
            // read settingsInfo.status ? settingsInfo.onText : settingsInfo.offText
            settingsInfoStatusSettingsInfoOnTextSettingsInfoOffText = ((settingsInfoStatus) ? (settingsInfoOnText) : (settingsInfoOffText));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // A null icon clears the image, because this adapter hands the drawable straight to
            // the ImageView.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, settingsInfoIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, settingsInfoName);
            // setText skips the write when the text is unchanged, so toggling between two
            // identical strings does not touch the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, settingsInfoStatusSettingsInfoOnTextSettingsInfoOffText);
        }
    }

    @NonNull
    public static ViewSettingsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSettingsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewSettingsGridBinding>inflate(inflater, R.layout.view_settings_grid, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSettingsGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSettingsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.view_settings_grid, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSettingsGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSettingsGridBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, or one with no
        // tag, throws.
        if (!"layout/view_settings_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSettingsGridBinding(bindingComponent, view);
    }
}
