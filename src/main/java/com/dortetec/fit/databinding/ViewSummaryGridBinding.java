/*
 * Binds a Summary to a tile of four views: a LinearLayout root that holds the title, value and
 * unit TextViews. The constructor stores the tagged views, clears their tags and marks everything
 * dirty. setSummary sets bit 0x1 and asks for a rebind. executeBindings later takes the dirty bits
 * under the lock and, if any are set, copies the title, data, text and color onto the views. The
 * inflate methods either go through DataBindingUtil or inflate the layout and call bind, and bind
 * refuses a view whose tag does not name this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.model.Summary;

/**
 * Binds one Summary tile: the title, then the value and its unit in the summary's color.
 */
public class ViewSummaryGridBinding extends ViewDataBinding {
    /**
     * Null because this layout maps no included layouts; it is passed to mapBindings together with
     * sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private Summary mSummary;

    /**
     * Bits: 0x1 summary, 0x2 full invalidation.
     */
    private long mDirtyFlags = -1;

    /**
     * The 0 passed to super is the count of observed fields, so onFieldChange never sees a real
     * change.
     */
    public ViewSummaryGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the title, 2 the value and 3 the unit, all found by tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag held the marker used to find this view; it is cleared once the view is stored.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts with every binding pending, so the first executeBindings fills the views even
        // before setSummary; with no summary that writes null texts and color 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone already leads to every view being
            // rewritten, so any earlier bit adds nothing.
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    /**
     * True while any dirty bit is set; only executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 32, the id setSummary passes to notifyPropertyChanged, is accepted; any other id
        // returns false and changes nothing. A value that is not a Summary throws
        // ClassCastException.
        if (32 == variableId) {
            setSummary((Summary) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Summary is not observable: after its data changes, the tile shows it only once setSummary
     * runs again (the adapter does this on notifyDataSetChanged).
     */
    public void setSummary(@Nullable Summary Summary) {
        // The field is written outside the lock; the lock guards only mDirtyFlags, which
        // executeBindings reads and clears under the same monitor.
        this.mSummary = Summary;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Nullable
    public Summary getSummary() {
        return mSummary;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setSummary that arrives while the
        // views are being written sets a fresh bit and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String summaryTitle = null;
        java.lang.String summaryData = null;
        java.lang.String summaryText = null;
        int summaryColor = 0;
        com.dortetec.fit.model.Summary summary = mSummary;

        // Either bit is enough, and both lead to the same reads, so any summary change refreshes
        // all three texts and both colors.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null summary all texts stay null and the color 0.
            if (summary != null) {
                // read summary.title
                summaryTitle = summary.getTitle();
                // read summary.data
                summaryData = summary.getData();
                // read summary.text
                summaryText = summary.getText();
                // read summary.color
                summaryColor = summary.getColor();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, summaryTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, summaryData);
            // The color is a packed ARGB int passed straight to setTextColor; a null summary gives
            // 0, which is fully transparent, so the value and the unit disappear.
            this.mboundView2.setTextColor(summaryColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, summaryText);
            this.mboundView3.setTextColor(summaryColor);
        }
    }

    @NonNull
    public static ViewSummaryGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSummaryGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the given parent; attachToRoot decides whether the tile is added to it.
        return DataBindingUtil.<ViewSummaryGridBinding>inflate(inflater, R.layout.view_summary_grid, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSummaryGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSummaryGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container, then checks and wraps the view through bind.
        return bind(inflater.inflate(R.layout.view_summary_grid, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSummaryGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSummaryGridBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only the root as inflated from this layout; any other tag throws, and so does a
        // root that was already bound, because the constructor cleared its tag.
        if (!"layout/view_summary_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSummaryGridBinding(bindingComponent, view);
    }
}
