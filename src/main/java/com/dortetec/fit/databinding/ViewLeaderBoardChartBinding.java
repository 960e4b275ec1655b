/*
 * Wraps an inflated view_leader_board_chart layout and exposes its BarChart and the two TextViews
 * around it, for callers to set up themselves. Each static inflate and bind path ends in the
 * constructor. The constructor fills a four-slot array from the view tree, casts each slot to its
 * field, clears the root's layout tag and marks the binding dirty. executeBindings touches no
 * view; the flag only reports whether a rebind is pending.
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

import com.github.mikephil.charting.charts.BarChart;

/**
 * Holds the views of view_leader_board_chart: the weekly bar chart and its two axis titles. The
 * layout declares no variables, so this binding only keeps view references.
 */
public class ViewLeaderBoardChartBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigned in the static block at the end, which runs before any instance is built.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final BarChart barChart;
    @NonNull
    public final TextView horizontalLegend;
    @NonNull
    public final TextView verticalLegend;
    /**
     * -1 at first, 1 after the constructor's invalidateAll, 0 once executeBindings has run.
     */
    private long mDirtyFlags;

    public ViewLeaderBoardChartBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // mapBindings fills 4 slots: slot 0 is the root and slots 1-3 follow sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slot numbers come from sViewsWithIds: 2 is bar_chart, 3 horizontal_legend, 1
        // vertical_legend. A view of another type throws ClassCastException.
        this.barChart = (BarChart) bindings[2];
        this.horizontalLegend = (TextView) bindings[3];
        this.verticalLegend = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 is the root; removing the tag bind() matched makes a repeated bind() on this root
        // throw.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found from that view.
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
     * Reports true until executeBindings runs after construction or after any invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Always true and stores nothing, because the layout has no variables.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable field is registered, so this returns false for every id.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    public static ViewLeaderBoardChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLeaderBoardChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate into the parent, honouring attachToRoot; the built binding
        // is cast to this class.
        return (ViewLeaderBoardChartBinding) DataBindingUtil.inflate(inflater, R.layout.view_leader_board_chart, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewLeaderBoardChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLeaderBoardChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parent is null and nothing is attached, so no parent layout params are applied
        // before bind() runs its tag check.
        return bind(inflater.inflate(R.layout.view_leader_board_chart, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ViewLeaderBoardChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewLeaderBoardChartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Both a view from another layout and an already bound root (tag null) throw, with the tag
        // in the message.
        if (!"layout/view_leader_board_chart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ViewLeaderBoardChartBinding(bindingComponent, view);
        }
    }

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and has no
        // entry.
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.vertical_legend, 1);
        ids.put(R.id.bar_chart, 2);
        ids.put(R.id.horizontal_legend, 3);
        sViewsWithIds = ids;
    }
}
