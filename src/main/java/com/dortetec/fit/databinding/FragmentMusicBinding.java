/*
 * Exposes the switch, the text view and the RecyclerView of an inflated fragment_music tree as
 * typed fields. Every inflate overload ends in bind or in DataBindingUtil, and both paths reach
 * the constructor. The constructor takes the views from the slot array that mapBindings fills
 * using sViewsWithIds, then marks the binding dirty. The layout binds no expressions, so each
 * scheduled executeBindings pass just zeroes mDirtyFlags while holding the object's lock.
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
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dortetec.fit.R;

/**
 * Holds the views of fragment_music: the music control switch, the selected player text and the
 * list of players. The layout declares no variables.
 */
public class FragmentMusicBinding extends ViewDataBinding {
    /**
     * Null: this layout has no include tags whose bindings would need slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table that mapBindings uses to place the switch at 1, the text at 2 and the list
     * at 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 1);
        sViewsWithIds.put(R.id.music_selected, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView musicSelected;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Switch status;

    /**
     * -1 sets all 64 bits, so hasPendingBindings is true from construction until the first pass
     * clears it.
     */
    private long mDirtyFlags = -1;

    public FragmentMusicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 declares that the binding observes no fields.
        super(bindingComponent, root, 0);
        // Slot 0 is the root; slots 1 to 3 are found by their ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag from the root once it is mapped, so bind refuses the same view a
        // second time.
        this.mboundView0.setTag(null);
        this.musicSelected = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.status = (Switch) bindings[1];
        // Attaches this binding to the root for later lookup through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings on a coming frame; the call does not bind
        // synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock that executeBindings uses to clear them.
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
        // With no observed fields, no change notification leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock pairs with the locked write in invalidateAll.
            mDirtyFlags = 0;
        }
        // No expressions to evaluate.
    }

    @NonNull
    public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step; attachToRoot decides whether the view is
        // added to root.
        return DataBindingUtil.<FragmentMusicBinding>inflate(inflater, R.layout.fragment_music, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes are not applied until the view is
        // placed in a parent.
        return bind(inflater.inflate(R.layout.fragment_music, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMusicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a fresh root of fragment_music carries this tag; the message shows the tag that was
        // found instead, for example null after an earlier bind.
        if (!"layout/fragment_music_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMusicBinding(bindingComponent, view);
    }
}
