/*
 * Binds one String variable, text, to the layout's only view, a TextView that is also the root.
 * setText stores the string, sets bit 0x1, notifies observers and requests a rebind.
 * executeBindings snapshots and zeroes the flags under the lock, then writes the text when bit 0x1
 * or 0x2 is set. bind() accepts only an unbound root of this layout and builds the binding from
 * it.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortetec.fit.R;

/**
 * Binds the section header row of a leaderboard list. Its one variable is the header text.
 */
public class ViewLeaderboardHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, since the single slot is the root itself and no view is looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView0;
    @Nullable
    private String mText;

    /**
     * Bit 0x1 marks a changed text and 0x2 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ViewLeaderboardHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root TextView; the cast throws ClassCastException if the root is
        // another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (TextView) bindings[0];
        // Clears the layout tag that bind() matched, so binding the same root again throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it, which drops a pending 0x1; the 0x3 check in
                // executeBindings still writes the text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 36 is the text; any other id returns false.
        if (36 == variableId) {
            // A non-String value throws ClassCastException here.
            setText((String) variable);
        }
        else {
            // Unknown ids change nothing and report false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of id 36 before the rebind is scheduled.
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public String getText() {
        return mText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A setText that lands after the flags were taken is shown either now or on the next pass,
        // which its own dirty bit triggers.
        java.lang.String text = mText;
        // Example: setText leaves 0x1 and invalidateAll 0x2; 0x1 & 0x3 = 0x1 and 0x2 & 0x3 = 0x2
        // are both nonzero, so either one writes the text. A null text clears the view.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, text);
        }
    }

    @NonNull
    public static ViewLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the parent, honouring attachToRoot, and returns this
        // binding type.
        return DataBindingUtil.<ViewLeaderboardHeaderBinding>inflate(inflater, R.layout.view_leaderboard_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and not attached; bind() then performs the tag check.
        return bind(inflater.inflate(R.layout.view_leaderboard_header, null, false), bindingComponent);
    }
    @NonNull
    public static ViewLeaderboardHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewLeaderboardHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or one from another layout throws, with that tag in the message.
        if (!"layout/view_leaderboard_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLeaderboardHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
