/*
 * Binds the activity_leaderboard layout to typed fields. The constructor looks the views up once
 * by id, and the static inflate and bind methods are the ways to get an instance. With nothing to
 * bind, the dirty-flag cycle only runs from invalidateAll through requestRebind to
 * executeBindings, which clears the flags. hasPendingBindings reports whether that pass is still
 * due.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;

/**
 * Holds the views of activity_leaderboard: the toolbar's back and delete buttons and title, and the
 * container of the leaderboard screens. The layout declares no variables.
 */
public class ActivityLeaderboardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns. The constructor's casts
        // read the same slot numbers, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.delete, 3);
        sViewsWithIds.put(R.id.home_container, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final ImageView delete;
    @NonNull
    public final FrameLayout homeContainer;
    /**
     * All bits are set until the constructor's invalidateAll narrows it to the single flag; zero
     * means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityLeaderboardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the tagged root; slots 1 to 4 are the views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout marker tag is cleared here, and setRootTag then attaches this binding
        // to the root view so it can be found from the view.
        this.mboundView0.setTag(null);
        this.back = (ImageView) bindings[1];
        this.toolbarTitle = (TextView) bindings[2];
        this.delete = (ImageView) bindings[3];
        this.homeContainer = (FrameLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are read and written under the lock on this binding, because executeBindings may
        // run later from the rebind that requestRebind schedules.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables: every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates into the given parent and builds the
        // binding for this layout.
        return DataBindingUtil.<ActivityLeaderboardBinding>inflate(inflater, R.layout.activity_leaderboard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.activity_leaderboard, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLeaderboardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLeaderboardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is this layout's marker string is accepted. A view from another
        // layout, or with no tag, throws RuntimeException.
        if (!"layout/activity_leaderboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLeaderboardBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
