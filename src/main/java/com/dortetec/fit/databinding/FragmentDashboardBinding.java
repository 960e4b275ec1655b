/*
 * Binds two int values, active minutes and a daily target, into the dashboard layout's text views
 * and its ActiveMinsProgressView. Each setter stores its value, sets its own bit in a shared
 * dirty-flag word under the object lock and requests a rebind. executeBindings later takes and
 * clears that word and refreshes only the views whose inputs changed. Bit 0x1 marks active
 * minutes, 0x2 the target and 0x4 a full refresh, so views fed by both values react to any of the
 * three bits. The static inflate and bind methods are the way instances get created.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.binding.HugFitBindings;
import com.dortetec.fit.widget.ActiveMinsProgressView;

public class FragmentDashboardBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the recycler view is found by id, in slot 6 of the bindings array; the views in slots 0
     * to 5 are the bound ones, and their tags are cleared after lookup.
     */
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x4
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    @NonNull

    private final LinearLayout mContainer;

    @NonNull

    private final TextView mActiveMinsText;

    @NonNull

    private final TextView mMinutesText;

    @NonNull

    private final TextView mDailyTargetText;

    @NonNull

    private final TextView mFinishedText;

    @NonNull
    public final ActiveMinsProgressView progressView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A primitive, so it reads 0 until setActiveMins runs, and mTarget likewise until setTarget
     * runs; the first pass after construction therefore binds 0 for both.
     */
    @Nullable
    private int mActiveMins;

    @Nullable
    private int mTarget;

    public FragmentDashboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The seven-slot array must line up with the indices used below: slot 0 is the root
        // container, 1 the progress view, 2 to 5 the text views and 6 the recycler view.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mActiveMinsText = (TextView) bindings[2];
        this.mActiveMinsText.setTag(null);
        this.mMinutesText = (TextView) bindings[3];
        this.mMinutesText.setTag(null);
        this.mDailyTargetText = (TextView) bindings[4];
        this.mDailyTargetText.setTag(null);
        this.mFinishedText = (TextView) bindings[5];
        this.mFinishedText.setTag(null);
        this.progressView = (ActiveMinsProgressView) bindings[1];
        this.progressView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[6];
        setRootTag(root);
        // Marks everything dirty, so the first rebind fills every view even though no setter has
        // been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x4 on its own is enough: every mask tested in
            // executeBindings (0x5, 0x6, 0x7) includes it.
            mDirtyFlags = 0x4L;
        }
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id: 1 goes to setActiveMins and 35 to setTarget, each value
        // unboxed with an int cast; any other id changes nothing and returns false.
        if (1 == variableId) {
            setActiveMins((int) variable);
        }
        else if (35 == variableId) {
            setTarget((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActiveMins(int ActiveMins) {
        this.mActiveMins = ActiveMins;
        synchronized (this) {
            // The bit is set under the lock so that a concurrent executeBindings either sees it or
            // runs afterwards and picks it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // Neither variable is observable, so no field change can ever trigger a rebind through
        // this path.
        return false;

    }
    public int getActiveMins() {
        return mActiveMins;
    }

    public void setTarget(int Target) {
        this.mTarget = Target;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public int getTarget() {
        return mTarget;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step; a setter that runs during this pass sets
        // a fresh bit and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int activeMins = mActiveMins;
        int target = mTarget;
        java.lang.String activeMinsJavaLangObjectNull = null;

        // The first test is implied by the second, so the text is built only for bit 0x1 or 0x4;
        // for example activeMins 25 becomes the string "25".
        if (((dirtyFlags & 0x7L) != 0) && ((dirtyFlags & 0x5L) != 0)) {


                activeMinsJavaLangObjectNull = java.lang.String.valueOf(activeMins);
        }

        // Bit 0x1 or 0x4: updates only the views that depend on active minutes alone.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mActiveMinsText, activeMinsJavaLangObjectNull);
            HugFitBindings.setMinutes(this.mMinutesText, activeMins);
        }
        // Bit 0x2 or 0x4: updates only the daily target text.
        if ((dirtyFlags & 0x6L) != 0) {

            HugFitBindings.setDailyTarget(this.mDailyTargetText, target);
        }
        // Any of the three bits, because both views here take target and activeMins; a target-only
        // change (0x2) still redraws them.
        if ((dirtyFlags & 0x7L) != 0) {

            HugFitBindings.setFinishedText(this.mFinishedText, target, activeMins);
            HugFitBindings.setActiveMinsProgress(this.progressView, target, activeMins);
        }
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentDashboardBinding)DataBindingUtil.<FragmentDashboardBinding>inflate(inflater, R.layout.fragment_dashboard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind, which performs the tag check.
        return bind(inflater.inflate(R.layout.fragment_dashboard, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDashboardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other view makes bind throw a
        // RuntimeException that reports the tag it found.
        if (!"layout/fragment_dashboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDashboardBinding(bindingComponent, view);
    }

}
