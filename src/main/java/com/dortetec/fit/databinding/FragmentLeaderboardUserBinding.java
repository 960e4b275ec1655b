/*
 * Fills the fragment_leaderboard_user layout from three inputs: an int metric, a Bitmap image and
 * a Leaderboard whose leaderboard-steps object supplies the name and the step figures. Each setter
 * stores its value, sets its own dirty bit (metric 0x1, image 0x2, leaderboard 0x4) and requests a
 * rebind, while invalidateAll sets 0x8. executeBindings takes and clears the bits, then updates
 * only the view groups whose inputs changed. Those groups are the image, the name from the
 * leaderboard, and four step texts that depend on both the leaderboard and the metric. The chart
 * container is exposed unbound for outside code to fill.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.binding.HugFitBindings;
import com.dortetec.fit.model.Leaderboard;

public class FragmentLeaderboardUserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the chart container is found by id, in slot 7; the bound views in slots 0 to 6 have
     * their tags cleared after lookup.
     */
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.chart_container, 7);
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout chartContainer;

    @NonNull

    private final LinearLayout mContainer;

    @NonNull

    private final ImageView mImageView;

    @NonNull

    private final TextView mNameText;

    @NonNull

    private final TextView mTodayStepsText;

    @NonNull

    private final TextView mTotalStepsText;

    @NonNull

    private final TextView mBestDayText;

    @NonNull

    private final TextView mAvgStepsText;

    /**
     * A primitive, so it reads 0 until setMetric runs, and that 0 is what the step texts receive
     * on the first pass.
     */
    @Nullable
    private int mMetric;

    @Nullable
    private Bitmap mImage;

    @Nullable
    private Leaderboard mLeaderboard;

    public FragmentLeaderboardUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The eight-slot array has to match the casts below: 0 is the container, 1 the image, 2 to
        // 6 the name and step texts, and 7 the chart container.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.chartContainer = (FrameLayout) bindings[7];
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mImageView = (ImageView) bindings[1];
        this.mImageView.setTag(null);
        this.mNameText = (TextView) bindings[2];
        this.mNameText.setTag(null);
        this.mTodayStepsText = (TextView) bindings[3];
        this.mTodayStepsText.setTag(null);
        this.mTotalStepsText = (TextView) bindings[4];
        this.mTotalStepsText.setTag(null);
        this.mBestDayText = (TextView) bindings[5];
        this.mBestDayText.setTag(null);
        this.mAvgStepsText = (TextView) bindings[6];
        this.mAvgStepsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask used in executeBindings (0xd, 0xa, 0xc), so a full refresh
            // redraws every bound view.
            mDirtyFlags = 0x8L;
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
        // Ids 22, 15 and 20 route to the metric, image and leaderboard setters, and each value is
        // cast to that setter's type; an unknown id changes nothing and returns false.
        if (22 == variableId) {
            setMetric((int) variable);
        }
        else if (15 == variableId) {
            setImage((Bitmap) variable);
        }
        else if (20 == variableId) {
            setLeaderboard((Leaderboard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMetric(int Metric) {
        this.mMetric = Metric;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // None of the three variables is observable, so field changes never trigger a rebind here.
        return false;

    }
    public int getMetric() {
        return mMetric;
    }

    public void setImage(@Nullable Bitmap Image) {
        this.mImage = Image;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public Bitmap getImage() {
        return mImage;
    }

    public void setLeaderboard(@Nullable Leaderboard Leaderboard) {
        this.mLeaderboard = Leaderboard;
        synchronized (this) {
            // Sets the bit that feeds both the name and the step texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public Leaderboard getLeaderboard() {
        return mLeaderboard;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setter called during this pass
        // leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leaderboardLeaderboardStepsNameName = null;
        int metric = mMetric;
        android.graphics.Bitmap image = mImage;
        com.dortetec.fit.model.Leaderboard leaderboard = mLeaderboard;
        com.dortetec.fit.model.LeaderboardSteps leaderboardLeaderboardSteps = null;


        // 0xd covers metric, leaderboard and full refresh, which are the inputs of the four step
        // texts; an image-only change (0x2) skips this block and leaves the steps object null, but
        // no block that uses it runs then either.
        if ((dirtyFlags & 0xdL) != 0) {
            // A null leaderboard leaves the steps object null, and the four step helpers then
            // receive null.
            if(leaderboard != null) {
                // read leaderboard.leaderboardSteps
                leaderboardLeaderboardSteps = leaderboard.getLeaderboardSteps();
            }


            // The name depends only on the leaderboard, so a metric-only change (0x1) skips
            // reading it; that change also fails the 0xc test below, so the name text is not
            // overwritten with null.
            if ((dirtyFlags & 0xcL) != 0) {

                    if(leaderboardLeaderboardSteps != null) {
                        // read leaderboard.leaderboardSteps.name
                        leaderboardLeaderboardStepsNameName = leaderboardLeaderboardSteps.getName();
                    }
            }
        }
        // Runs on the image bit or a full refresh; the Bitmap, possibly null, is passed straight
        // to the helper.
        if ((dirtyFlags & 0xaL) != 0) {

            HugFitBindings.setImageBig(this.mImageView, image);
        }
        // If either the leaderboard or its steps object is null, the name text is set to null.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.mNameText, leaderboardLeaderboardStepsNameName);
        }
        // For example, setMetric alone sets 0x1, and 0x1 & 0xd is nonzero, so all four step texts
        // are redrawn with the new metric and with the steps object reread from the current
        // leaderboard.
        if ((dirtyFlags & 0xdL) != 0) {

            HugFitBindings.setTodaySteps(this.mTodayStepsText, leaderboardLeaderboardSteps, metric);
            HugFitBindings.setDetailTotalSteps(this.mTotalStepsText, leaderboardLeaderboardSteps, metric);
            HugFitBindings.setDetailBestDay(this.mBestDayText, leaderboardLeaderboardSteps, metric);
            HugFitBindings.setDetailAvgSteps(this.mAvgStepsText, leaderboardLeaderboardSteps, metric);
        }
    }

    @NonNull
    public static FragmentLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given component, optionally attaching the view
        // to root.
        return (FragmentLeaderboardUserBinding)DataBindingUtil.<FragmentLeaderboardUserBinding>inflate(inflater, R.layout.fragment_leaderboard_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind, which performs the tag check.
        return bind(inflater.inflate(R.layout.fragment_leaderboard_user, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLeaderboardUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLeaderboardUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other view makes bind throw a
        // RuntimeException that reports the tag it found.
        if (!"layout/fragment_leaderboard_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLeaderboardUserBinding(bindingComponent, view);
    }

}
