/*
 * Shows one sport from a SportInfo as an icon resource id and a name, in a row whose root is
 * exposed as layoutHandler. setSport stores the object, marks bit 0x1 and queues a rebind.
 * executeBindings then copies and clears mDirtyFlags under the lock, reads the icon and name once
 * and writes both views. Nothing inside SportInfo is observed, so a changed sport shows only after
 * setSport is called again or invalidateAll runs.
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
import com.dortetec.fit.model.SportInfo;

/**
 * Binds one sport of the new-sport list: its icon and name.
 */
public class ViewSportLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayout layoutHandler;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private SportInfo mSport;

    /**
     * Bits: 0x1 sport, 0x2 full invalidation.
     */
    private long mDirtyFlags = -1;

    public ViewSportLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so only setSport and invalidateAll lead to a rebind.
        super(bindingComponent, root, 0);
        // Slot 0 is the root row (id layout_handler), 1 the icon and 2 the name.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layoutHandler = (LinearLayout) bindings[0];
        // Each bound view gives up the tag that mapBindings used to find it, which frees the tag
        // for other use.
        this.layoutHandler.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with the invalidation bit, which the 0x3 mask in
            // executeBindings covers.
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
        // 31 matches the id that setSport sends through notifyPropertyChanged. Other ids are
        // ignored and false is returned.
        if (31 == variableId) {
            setSport((SportInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSport(@Nullable SportInfo Sport) {
        // Setting the same object again still marks it dirty and rebinds, because there is no
        // equality check.
        this.mSport = Sport;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the variable changed, before the rebind is queued.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Nullable
    public SportInfo getSport() {
        return mSport;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setSport that runs during this pass sets
            // a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sportIcon = 0;
        java.lang.String sportName = null;
        com.dortetec.fit.model.SportInfo sport = mSport;

        // 0x3 covers a new sport or a full invalidation. A null sport binds icon 0 and a null
        // name.
        if ((dirtyFlags & 0x3L) != 0) {
            if (sport != null) {
                // read sport.icon
                sportIcon = sport.getIcon();
                // read sport.name
                sportName = sport.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Receives 0 when no sport is set.
            com.dortetec.fit.binding.HugFitBindings.setImageResource(this.mboundView1, sportIcon);
            // setText skips the write when the name is unchanged.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, sportName);
        }
    }

    @NonNull
    public static ViewSportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewSportLayoutBinding>inflate(inflater, R.layout.view_sport_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSportLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.view_sport_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSportLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSportLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, or one with no
        // tag, throws.
        if (!"layout/view_sport_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSportLayoutBinding(bindingComponent, view);
    }
}
