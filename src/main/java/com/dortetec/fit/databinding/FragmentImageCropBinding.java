/*
 * Holds typed references to fragment_image_crop's root, its crop image and its cancel and save
 * buttons. The layout declares no variables, so no values are bound. The id-to-slot table is built
 * in the static block at the end, which runs when the class is initialized, before any constructor
 * passes it to mapBindings. invalidateAll sets the single dirty bit and executeBindings clears it.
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

import com.dortetec.fit.R;

/**
 * Holds the views of fragment_image_crop. The layout declares no variables.
 */
public class FragmentImageCropBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView cropImage;
    @NonNull
    public final android.widget.Button cancel;
    @NonNull
    public final android.widget.Button save;
    private long mDirtyFlags;

    /**
     * The three views found by id keep their tags; only the root's tag is cleared. The all-ones
     * start value is replaced by 1 when invalidateAll runs at the end.
     */
    public FragmentImageCropBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root; slots 1-3 follow sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cropImage = (android.widget.ImageView) bindings[1];
        this.cancel = (android.widget.Button) bindings[2];
        this.save = (android.widget.Button) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * A plain assignment is enough, since only bit 1 is used.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    /**
     * True between an invalidateAll and the next pass.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing observable is bound, so any field id gives false.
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
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach choice, and the
        // result is cast to this binding type.
        return (FragmentImageCropBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_image_crop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent and hands the root to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.fragment_image_crop, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentImageCropBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentImageCropBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root not tagged for fragment_image_crop throws with the tag found, and no views are
        // mapped in that case.
        if (!"layout/fragment_image_crop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentImageCropBinding(bindingComponent, view);
        }
    }

    static {
        // Indices 1 to 3 match the slots the constructor casts. With the root at 0, mapBindings
        // needs 4 slots.
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.crop_image, 1);
        ids.put(R.id.cancel, 2);
        ids.put(R.id.save, 3);
        sViewsWithIds = ids;
    }
}
