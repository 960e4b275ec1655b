/*
 * Wraps a view inflated from dialog_calorie_burn_chart and exposes its BarChart and ok button as
 * public fields, for the caller to fill and wire up. The static block at the end maps both view
 * ids to binding slots, and the constructor reads those slots from mapBindings. The layout has no
 * variables, so the dirty flags only record whether the single rebind pass has run. Instances come
 * from inflate or bind, which require the root's layout tag.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.dortetec.fit.R;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Holds the views of dialog_calorie_burn_chart: the two-bar calorie chart and the ok button. The
 * layout declares no variables, so this binding only keeps view references.
 */
public class DialogCalorieBurnChartBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block at the end of the class. That block runs during class
     * initialisation, before any constructor can read this map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final BarChart caloriesBurnChart;
    @NonNull
    public final Button ok;
    /**
     * Only bit 0x1 is used. A nonzero value means the pass has not run since the last
     * invalidateAll.
     */
    private long mDirtyFlags;

    public DialogCalorieBurnChartBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Set to -1 before invalidateAll narrows it to 1, so the binding reports pending work from
        // the start.
        this.mDirtyFlags = -1L;
        // mapBindings fills 3 slots: slot 0 is the root and slots 1-2 follow sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The chart and button are found through sViewsWithIds, so only the root's tag is cleared
        // below.
        this.caloriesBurnChart = (BarChart) bindings[1];
        this.ok = (Button) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Read under the same lock that invalidateAll and executeBindings use.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so every id returns false.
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
    public static DialogCalorieBurnChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCalorieBurnChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent for layout parameters and attaches the
        // view only when attachToRoot is true.
        return (DialogCalorieBurnChartBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_calorie_burn_chart, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogCalorieBurnChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCalorieBurnChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, then validates the tag through bind.
        return bind(inflater.inflate(R.layout.dialog_calorie_burn_chart, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static DialogCalorieBurnChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogCalorieBurnChartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws RuntimeException before the constructor runs.
        if (!"layout/dialog_calorie_burn_chart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new DialogCalorieBurnChartBinding(bindingComponent, view);
        }
    }

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and has no
        // entry.
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.calories_burn_chart, 1);
        ids.put(R.id.ok, 2);
        sViewsWithIds = ids;
    }
}
