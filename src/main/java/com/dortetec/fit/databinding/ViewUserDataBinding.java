/*
 * Binds a row of three views under a clickable root: an avatar ImageView set from image, a name
 * TextView from the leaderboard's steps entry, and a total TextView from that entry and metric.
 * Each setter stores its value, ORs its own dirty bit and requests a rebind. executeBindings then
 * updates only the views whose mask meets the pending bits, so a new image never rewrites the
 * texts. The avatar and the total are drawn by HugFitBindings. The static inflate and bind methods
 * create the binding, and bind checks the layout tag first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.binding.HugFitBindings;
import com.dortetec.fit.model.Leaderboard;
import com.dortetec.fit.model.LeaderboardSteps;

/**
 * A user row of a leaderboard list: avatar, name and the week's step total. The root is the
 * clickable layout. Dirty bits: 0x1 is image, 0x2 is metric, 0x4 is leaderbaord and 0x8 is a full
 * rebind.
 */
public class ViewUserDataBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The only public view; it is the root, taken from slot 0 of the mapped views.
     */
    @NonNull
    public final LinearLayout layout;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private Bitmap mImage;
    /**
     * A primitive, so it reads 0 until setMetric is called.
     */
    private int mMetric;
    @Nullable
    private Leaderboard mLeaderbaord;
    private long mDirtyFlags = -1L;

    public ViewUserDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root has an id but, being the tagged root, sits in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask that executeBindings tests (0x9, 0xc and 0xe), so all
                // three views are written.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 15, 22 and 19 match the ids that each setter passes to notifyPropertyChanged; a
        // value of the wrong type throws ClassCastException.
        if (15 == variableId) {
            setImage((Bitmap) variable);
        }
        else if (22 == variableId) {
            // Casting an Object to int goes through Integer and unboxes, so a null value throws
            // NullPointerException.
            setMetric((int) variable);
        }
        else if (19 == variableId) {
            setLeaderbaord((Leaderboard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * image feeds only the avatar, under mask 0x9.
     */
    public void setImage(@Nullable Bitmap Image) {
        this.mImage = Image;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public Bitmap getImage() {
        return mImage;
    }

    /**
     * metric feeds only the step total, under mask 0xe.
     */
    public void setMetric(int Metric) {
        this.mMetric = Metric;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public int getMetric() {
        return mMetric;
    }

    /**
     * Bit 0x4 lies in both 0xc and 0xe, so a new leaderboard rewrites the name and the total but
     * not the avatar.
     */
    public void setLeaderbaord(@Nullable Leaderboard Leaderbaord) {
        this.mLeaderbaord = Leaderbaord;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public Leaderboard getLeaderbaord() {
        return mLeaderbaord;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock keeps a setter call that arrives during the
        // writes from being lost; it sets a new bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leaderbaordLeaderboardStepsName = null;
        Bitmap image = mImage;
        int metric = mMetric;
        Leaderboard leaderbaord = mLeaderbaord;
        // Stays null when leaderbaord is null, and the name then stays null too, so a reused row
        // has its old name cleared rather than kept.
        LeaderboardSteps leaderbaordLeaderboardSteps = null;

        // The steps entry feeds the total under 0xe and the name under 0xc. For example, a
        // metric-only change (0x2) still fetches it for the total.
        if ((dirtyFlags & 0xeL) != 0) {
            if (leaderbaord != null) {
                // read leaderbaord.leaderboardSteps
                leaderbaordLeaderboardSteps = leaderbaord.getLeaderboardSteps();
            }
            // For a metric-only change, 0x2 & 0xc is 0, so getName is skipped and the name view is
            // left untouched.
            if ((dirtyFlags & 0xcL) != 0) {
                if (leaderbaordLeaderboardSteps != null) {
                    // read leaderbaord.leaderboardSteps.name
                    leaderbaordLeaderboardStepsName = leaderbaordLeaderboardSteps.getName();
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // With only a full rebind pending, this runs with a null image; setImageBig decides
            // how null is shown.
            HugFitBindings.setImageBig(this.mboundView1, image);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, leaderbaordLeaderboardStepsName);
        }
        // The total is summed from the week data, so rows whose boards never set a total still
        // show it.
        if ((dirtyFlags & 0xeL) != 0) {

            // Gets the steps entry, which may be null, together with metric; the text shown comes
            // from setDetailTotalSteps.
            HugFitBindings.setDetailTotalSteps(this.mboundView3, leaderbaordLeaderboardSteps, metric);
        }
    }

    @NonNull
    public static ViewUserDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewUserDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the given parent; attachToRoot decides whether the row is added to it.
        return DataBindingUtil.<ViewUserDataBinding>inflate(inflater, R.layout.view_user_data, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewUserDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewUserDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.view_user_data, null, false), bindingComponent);
    }
    @NonNull
    public static ViewUserDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewUserDataBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout passes; one that is already bound fails too,
        // because its tag was cleared in the constructor.
        if (!"layout/view_user_data_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewUserDataBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): metric
        flag 2 (0x4L): leaderbaord
        flag 3 (0x8L): null
    flag mapping end*/
}
