/*
 * Binds the camera screen's layout to typed view fields. The static id table maps nine view ids to
 * slots in the array that mapBindings fills, and the constructor casts each slot to its field. No
 * variables are bound, so the dirty flags only record whether a rebind is pending, and
 * executeBindings simply clears them.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortetec.fit.R;

import io.fotoapparat.view.CameraView;

public class ActivityCameraBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * This is slot 0, which is absent from the id table, so it is kept private.
     */
    @NonNull
    private final FrameLayout mboundView0;
    public final CameraView cameraView;
    public final Button cancel;
    public final TextView cancelImage;
    public final Button capture;
    public final ImageView imageView;
    public final TextView okImage;
    public final FrameLayout preview;
    public final Button switchCamera;
    public final TextView timer;
    /**
     * Nonzero while a rebind is pending; invalidateAll sets it to 1.
     */
    private long mDirtyFlags;

    public ActivityCameraBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, then invalidateAll narrows it to 1 before the first rebind.
        this.mDirtyFlags = -1L;
        // Fills ten slots, 0 to 9. The count must stay one above the highest slot in
        // sViewsWithIds, or the lookups fall outside the array.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cameraView = (CameraView) bindings[1];
        this.cancel = (Button) bindings[2];
        this.cancelImage = (TextView) bindings[7];
        this.capture = (Button) bindings[3];
        this.imageView = (ImageView) bindings[6];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag on slot 0 after mapping has used it.
        this.mboundView0.setTag(null);
        this.okImage = (TextView) bindings[8];
        this.preview = (FrameLayout) bindings[5];
        this.switchCamera = (Button) bindings[4];
        this.timer = (TextView) bindings[9];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns true for every id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Reads and resets the flags under the same lock as invalidateAll, so an invalidate that
     * arrives after the reset stays pending for the next pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When a parent is given, inflation goes through DataBindingUtil, which builds the binding
        // from the inflated layout.
        return (ActivityCameraBinding) DataBindingUtil.inflate(inflater, R.layout.activity_camera, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and then wrapped through bind, so the
        // tag check there applies.
        return bind(inflater.inflate(R.layout.activity_camera, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly layout/activity_camera_0 is accepted; any other tag,
        // null included, throws.
        if (!"layout/activity_camera_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityCameraBinding(bindingComponent, view);
        }
    }

    static {
        // Maps each view id to its slot: cameraView goes to 1, so bindings[1] is cast to
        // CameraView. Changing a slot here without changing the matching cast breaks the
        // constructor.
        SparseIntArray ids = new SparseIntArray();
        ids.put(R.id.cameraView, 1);
        ids.put(R.id.cancel, 2);
        ids.put(R.id.capture, 3);
        ids.put(R.id.switchCamera, 4);
        ids.put(R.id.preview, 5);
        ids.put(R.id.imageView, 6);
        ids.put(R.id.cancelImage, 7);
        ids.put(R.id.okImage, 8);
        ids.put(R.id.timer, 9);
        sViewsWithIds = ids;
    }
}
