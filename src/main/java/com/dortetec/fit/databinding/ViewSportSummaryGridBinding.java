/*
 * Shows one recorded Activity as a row. The icon and type name come from its type code, the time
 * text from the activity together with a Scope, the duration as whole minutes and the calories
 * with a unit. Two setters feed one dirty mask: setActivity marks 0x1, setScope marks 0x2, and
 * invalidateAll sets 0x4. executeBindings uses 0x5 to decide whether the activity-derived icon and
 * texts are recomputed and written, and 0x7 for the time text, which needs both inputs. Setting
 * only the scope therefore rewrites just the time view. Neither input is observed, so changes
 * inside them need a setter call or invalidateAll.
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
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.db.room.entity.Activity;

/**
 * Binds one recorded activity of the sport summary list: type icon and name, its time (with the
 * weekday or date the scope needs), duration in minutes and calories.
 */
public class ViewSportSummaryGridBinding extends ViewDataBinding {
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
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private Activity mActivity;
    @Nullable
    private EnumConstants.Scope mScope;

    /**
     * Bits: 0x1 activity, 0x2 scope, 0x4 full invalidation. Only the time text depends on the
     * scope.
     */
    private long mDirtyFlags = -1;

    public ViewSportSummaryGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, so only the two setters and invalidateAll lead to a rebind.
        super(bindingComponent, root, 0);
        // Slot 0 is the root row (id layout_handler), 1 the icon, 2 the type, 3 the time, 4 the
        // duration and 5 the calories.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutHandler = (LinearLayout) bindings[0];
        this.layoutHandler.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidation bit here because 0x1 and 0x2 belong to the two variables.
            // Both the 0x5 and 0x7 masks include it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from either setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 and 27 match the ids that setActivity and setScope send through notifyPropertyChanged.
        // Any other id is ignored and false is returned.
        if (2 == variableId) {
            setActivity((Activity) variable);
        } else if (27 == variableId) {
            setScope((EnumConstants.Scope) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Marks only 0x2, so the next pass leaves the icon, type, duration and calories views as they
     * are.
     */
    public void setScope(@Nullable EnumConstants.Scope Scope) {
        this.mScope = Scope;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public EnumConstants.Scope getScope() {
        return mScope;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These zero and null defaults stand when the activity is null. When the 0x5 block is
        // skipped, they are computed but never written to the views.
        int activityType = 0;
        int activityDuration = 0;
        int activityCalories = 0;
        int activityUtilGetActivityIconActivityType = 0;
        java.lang.String activityUtilGetActivityTypeActivityType = null;
        java.lang.CharSequence dateUtilGetActivityTimeActivityScope = null;
        java.lang.String activityDurationInt60JavaLangStringMin = null;
        java.lang.String activityCaloriesJavaLangStringCal = null;
        com.dortetec.fit.db.room.entity.Activity activity = mActivity;
        com.dortetec.fit.constants.EnumConstants.Scope scope = mScope;

        // 0x7 matches any pending change. getActivityTime at the end of this block receives the
        // current activity and scope, and either one may be null.
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after only setScope, the flags are 0x2. 0x7 matches but 0x5 does not, so
            // this block is skipped and only the time text is rebuilt.
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null activity, type, duration and calories stay 0.
                if (activity != null) {
                    // read activity.type
                    activityType = activity.getType();
                    // read activity.duration
                    activityDuration = activity.getDuration();
                    // read activity.calories
                    activityCalories = activity.getCalories();
                }
                // read ActivityUtil.getActivityIcon(activity.type)
                activityUtilGetActivityIconActivityType = com.dortetec.fit.util.ActivityUtil.getActivityIcon(activityType);
                // read ActivityUtil.getActivityType(activity.type)
                activityUtilGetActivityTypeActivityType = com.dortetec.fit.util.ActivityUtil.getActivityType(activityType);
                // read ((activity.duration) / (60)) + (" ") + (@string/min); the duration is in
                // seconds, so 1830 shows "30 min"
                activityDurationInt60JavaLangStringMin = ((activityDuration) / (60)) + (" ") + (mboundView4.getResources().getString(R.string.min));
                // read (activity.calories) + (" ") + (@string/cal)
                activityCaloriesJavaLangStringCal = (activityCalories) + (" ") + (mboundView5.getResources().getString(R.string.cal));
            }
            // read DateUtil.getActivityTime(activity, scope)
            dateUtilGetActivityTimeActivityScope = com.dortetec.fit.util.DateUtil.getActivityTime(activity, scope);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // With no activity, the icon and type name are whatever ActivityUtil returns for type
            // 0.
            com.dortetec.fit.binding.HugFitBindings.setImageResource(this.mboundView1, activityUtilGetActivityIconActivityType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, activityUtilGetActivityTypeActivityType);
            // Integer division drops the remainder, so any duration under 60 shows as 0 followed
            // by the min string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, activityDurationInt60JavaLangStringMin);
            // Calories appear as the raw int, so 250 becomes 250, a space and the cal string, read
            // from the view's resources on each pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, activityCaloriesJavaLangStringCal);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Written on every pass that has any flag set, because the time depends on both
            // variables.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dateUtilGetActivityTimeActivityScope);
        }
    }

    @NonNull
    public static ViewSportSummaryGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSportSummaryGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewSportSummaryGridBinding>inflate(inflater, R.layout.view_sport_summary_grid, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewSportSummaryGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSportSummaryGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.view_sport_summary_grid, null, false), bindingComponent);
    }

    @NonNull
    public static ViewSportSummaryGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewSportSummaryGridBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, or one with no
        // tag, throws.
        if (!"layout/view_sport_summary_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSportSummaryGridBinding(bindingComponent, view);
    }
}
