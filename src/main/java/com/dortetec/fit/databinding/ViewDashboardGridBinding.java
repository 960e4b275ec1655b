/*
 * Fills a dashboard activity tile from a DashboardInfo: an icon, a name, a goal text, a percentage
 * line and a completion badge. setDashboardInfo, or setVariable with id 8, stores the info and
 * requests a rebind. executeBindings then takes a snapshot of the dirty bits, works out the goal
 * percentage, the two visibility choices and the formatted text, and writes them into the mapped
 * views. The goal-achieved text is handed to HugFitBindings.setDashboardGoal. The badge image is
 * loaded only on a full invalidation, never on a data change.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.binding.HugFitBindings;
import com.dortetec.fit.model.DashboardInfo;

public class ViewDashboardGridBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView activityIcon;
    @NonNull
    public final TextView activityName;
    @NonNull
    public final TextView goalAchieved;
    @NonNull
    public final ImageView goalFinished;
    @Nullable
    private DashboardInfo mDashboardInfo;
    /**
     * Bit 1 marks a new DashboardInfo and bit 2 marks a full invalidation. Bits 4 to 128 are set
     * only on the local copy inside executeBindings, to record which branch each derived boolean
     * took.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final RelativeLayout layoutHandler;
    @NonNull
    public final TextView metrics;

    public ViewDashboardGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six views come back: index 0 is the root RelativeLayout, then 1 the icon, 2 the name, 3
        // the goal text, 4 the percentage text and 5 the badge. The casts below rely on this
        // order.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityIcon = (ImageView) bindings[1];
        this.activityIcon.setTag(null);
        this.activityName = (TextView) bindings[2];
        this.activityName.setTag(null);
        this.goalAchieved = (TextView) bindings[3];
        this.goalAchieved.setTag(null);
        this.goalFinished = (ImageView) bindings[5];
        this.goalFinished.setTag(null);
        this.layoutHandler = (RelativeLayout) bindings[0];
        this.layoutHandler.setTag(null);
        this.metrics = (TextView) bindings[4];
        this.metrics.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone makes the next pass recompute everything under mask 3 and also load the
            // badge drawable under bit 2.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (8 == variableId) {
            setDashboardInfo((DashboardInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setDashboardInfo(@Nullable DashboardInfo DashboardInfo) {
        // Null is accepted; the next pass then treats the goal as 0 percent and clears the icon
        // and the name.
        this.mDashboardInfo = DashboardInfo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public DashboardInfo getDashboardInfo() {
        return this.mDashboardInfo;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String metrics = null;
        DashboardInfo dashboardInfo = this.mDashboardInfo;
        int goalPercent = 0;
        Drawable dashboardInfoTypeIcon = null;
        int metricsVisibility = 0;
        String type = null;
        int achieved = 0;
        boolean goalPercentagePositive = false;
        int goalFinishedVisibility = 0;
        boolean goalPercentageBelow100 = false;
        int goalAchievedColor = 0;
        String goalText = null;
        if ((dirtyFlags & 3) != 0) {
            // Without an info every value keeps its default: percentage 0, null strings and
            // drawable, achieved 0 and colour 0.
            if (dashboardInfo != null) {
                metrics = dashboardInfo.getMetrics();
                goalPercent = dashboardInfo.getGoalPercentage();
                dashboardInfoTypeIcon = dashboardInfo.getTypeIcon();
                type = dashboardInfo.getType();
                achieved = dashboardInfo.getAchieved();
                goalAchievedColor = dashboardInfo.getColor();
            }
            if (goalPercent > 0) {
                goalPercentagePositive = true;
            } else {
                goalPercentagePositive = false;
            }
            boolean goalPercentageAtLeast100;
            if (goalPercent >= 100) {
                goalPercentageAtLeast100 = true;
            } else {
                goalPercentageAtLeast100 = false;
            }
            // this.metrics is the percentage TextView field, used here only for its Resources. The
            // local metrics string from getMetrics is a separate value that goes to
            // setDashboardGoal. The percentage is passed to the format string as an Integer.
            goalText = String.format(this.metrics.getResources().getString(R.string.goal_percentage_text), Integer.valueOf(goalPercent));
            if ((dirtyFlags & 3) != 0) {
                if (goalPercentagePositive) {
                    // Records goalPercentagePositive in bit 32 when true and in bit 16 when false.
                    // Bit 32 is what later allows goalPercentageBelow100 to be computed.
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (goalPercentageAtLeast100) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            // The badge is VISIBLE (0) at 100 percent or more and GONE (8) below that; for
            // example, 100 shows it and 99 hides it.
            if (goalPercentageAtLeast100) {
                goalFinishedVisibility = 0;
            } else {
                goalFinishedVisibility = 8;
            }
        }
        if ((dirtyFlags & 32) != 0) {
            // Evaluated only when the percentage is positive, so a percentage of zero or less
            // leaves this false.
            if (goalPercent < 100) {
                goalPercentageBelow100 = true;
            } else {
                goalPercentageBelow100 = false;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // metrics text is shown only while the goal is partly reached
            boolean showMetrics;
            // Worked cases: 50 is positive and below 100, so the percentage line is VISIBLE (0). 0
            // is not positive and 120 is not below 100, so both of those hide it with GONE (8).
            if (goalPercentagePositive) {
                showMetrics = goalPercentageBelow100;
            } else {
                showMetrics = false;
            }
            if ((dirtyFlags & 3) != 0) {
                if (showMetrics) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (showMetrics) {
                metricsVisibility = 0;
            } else {
                metricsVisibility = 8;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Every bound value is written together whenever bit 1 or bit 2 is set. Views are
            // therefore never left with a mix of old and new info.
            ImageViewBindingAdapter.setImageDrawable(this.activityIcon, dashboardInfoTypeIcon);
            TextViewBindingAdapter.setText(this.activityName, type);
            // Receives the raw achieved count, the metrics string, the colour and the type;
            // HugFitBindings decides how they become text.
            HugFitBindings.setDashboardGoal(this.goalAchieved, achieved, metrics, goalAchievedColor, type);
            this.goalFinished.setVisibility(goalFinishedVisibility);
            this.metrics.setVisibility(metricsVisibility);
            TextViewBindingAdapter.setText(this.metrics, goalText);
        }
        if ((dirtyFlags & 2) != 0) {
            // Runs only for bit 2, which is set by invalidateAll in the constructor or by a later
            // full invalidation. Setting new data therefore never reloads the badge image.
            ImageViewBindingAdapter.setImageDrawable(this.goalFinished, getDrawableFromResource(this.goalFinished, R.drawable.ic_badge));
        }
    }

    @NonNull
    public static ViewDashboardGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewDashboardGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and builds the binding,
        // attaching it only when attachToRoot is true.
        return (ViewDashboardGridBinding) DataBindingUtil.inflate(inflater, R.layout.view_dashboard_grid, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewDashboardGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewDashboardGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the result is detached, and then goes through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.view_dashboard_grid, null, false), bindingComponent);
    }

    @NonNull
    public static ViewDashboardGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewDashboardGridBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's makes bind throw a RuntimeException that reports
        // the tag it found.
        if ("layout/view_dashboard_grid_0".equals(view.getTag())) {
            return new ViewDashboardGridBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
