/*
 * Binds activity_sport_summary to typed fields: the back button and title, the date text, the
 * graph container and the summary RecyclerView, each looked up once by id. Instances come from the
 * static inflate methods or bind, and bind accepts only this layout's root. No expressions are
 * bound, so invalidateAll, requestRebind and executeBindings only set and then clear one dirty
 * flag. hasPendingBindings reports that flag.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;

/**
 * Holds the views of activity_sport_summary: the toolbar (back and title), the activity's time,
 * the heart-rate graph container and the tile grid. The layout declares no variables.
 */
public class ActivitySportSummaryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot each id gets here is the index the constructor casts. graphView is slot 4 and
        // summaryView slot 5, so a change on one side needs the same change on the other.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.date, 3);
        sViewsWithIds.put(R.id.graphView, 4);
        sViewsWithIds.put(R.id.summaryView, 5);
    }

    // views
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView date;
    @NonNull
    public final FrameLayout graphView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView summaryView;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x1, and
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1;

    public ActivitySportSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; slots 1 to 5 are found by their ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[1];
        this.date = (TextView) bindings[3];
        this.graphView = (FrameLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After mapping, the root's marker tag is cleared and setRootTag runs, which leaves the
        // root carrying this binding.
        this.mboundView0.setTag(null);
        this.summaryView = (RecyclerView) bindings[5];
        this.toolbarTitle = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Written under this binding's lock, which executeBindings and hasPendingBindings also
        // take.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it now, so the flag can stay
        // set until then.
        requestRebind();
    }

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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so this never triggers a rebind.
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
    public static ActivitySportSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySportSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent, attached or not as attachToRoot says,
        // and builds this binding.
        return DataBindingUtil.<ActivitySportSummaryBinding>inflate(inflater, R.layout.activity_sport_summary, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySportSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySportSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root is inflated detached and then checked by bind.
        return bind(inflater.inflate(R.layout.activity_sport_summary, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySportSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySportSummaryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string. A view from another layout, or with no
        // tag, throws RuntimeException.
        if (!"layout/activity_sport_summary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySportSummaryBinding(bindingComponent, view);
    }
}
