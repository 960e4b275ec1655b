/*
 * Connects the image-choice layout to an ImageSelectListener. Three text views are wired to click
 * listeners with source ids 1 to 3, and the root layout is only held. setImageAvailable stores a
 * flag that executeBindings turns into the delete entry's visibility, while setCallback only
 * stores the listener that each click reads when it happens. Setters and invalidateAll mark bits
 * in mDirtyFlags under the instance lock and request a rebind. executeBindings takes and clears
 * those bits and updates only the views they cover.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.listener.ImageSelectListener;

/**
 * Binds the profile picture choices: camera, gallery and delete, the last shown only while a
 * picture is available.
 */
public class DialogImageSelectBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    private boolean mImageAvailable;
    @Nullable
    private ImageSelectListener mCallback;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Bit 0x1 marks a changed imageAvailable, 0x2 a changed callback and 0x4 a full rebind.
     */
    private long mDirtyFlags = -1;

    public DialogImageSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four tagged views fill slots 0 to 3, the root first, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Source ids 1, 2 and 3 are camera, gallery and delete, in slot order.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // The first pass is a full rebind: it attaches the listeners and, with mImageAvailable
        // still false, hides the delete entry.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x4; both masks in executeBindings include 0x4, so every view
            // update runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 16 is the one setImageAvailable notifies and 6 the one setCallback notifies; other
        // ids return false. The image value is unboxed, so it must be a non-null Boolean.
        if (16 == variableId) {
            setImageAvailable((Boolean) variable);
        } else if (6 == variableId) {
            setCallback((ImageSelectListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImageAvailable(boolean ImageAvailable) {
        this.mImageAvailable = ImageAvailable;
        synchronized (this) {
            // Bit 0x1 is inside the 0x5 mask, so the next pass updates the delete entry's
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public boolean getImageAvailable() {
        return mImageAvailable;
    }

    public void setCallback(@Nullable ImageSelectListener Callback) {
        // Clicks read mCallback when they happen, so a new callback needs no view update.
        this.mCallback = Callback;
        synchronized (this) {
            // Bit 0x2 falls outside both masks, so the pass requested here leaves every view as it
            // is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public ImageSelectListener getCallback() {
        return mCallback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean imageAvailable = mImageAvailable;
        int imageAvailableViewVISIBLEViewGONE = 0;

        // 0x5 means imageAvailable changed (0x1) or a full rebind (0x4). Example: after the first
        // pass, setImageAvailable(true) leaves flags 0x1, and 0x1 & 0x5 is 1, so the delete entry
        // becomes VISIBLE. setCallback alone leaves 0x2, 0x2 & 0x5 is 0, and nothing changes.
        if ((dirtyFlags & 0x5L) != 0) {
            // read imageAvailable ? View.VISIBLE : View.GONE
            imageAvailableViewVISIBLEViewGONE = imageAvailable ? View.VISIBLE : View.GONE;
        }
        // The listeners are attached once, on the full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        // Same mask as above, so the visibility is applied only when it was computed; on other
        // passes the local stays 0 and is unused.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView3.setVisibility(imageAvailableViewVISIBLEViewGONE);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ImageSelectListener callback = mCallback;
        // With no callback set, a click is ignored.
        if (callback == null) {
            return;
        }
        // Any source id other than 1 to 3 does nothing.
        switch (sourceId) {
            case 1:
                callback.onClickCamera();
                break;
            case 2:
                callback.onClickPick();
                break;
            case 3:
                callback.onClickDelete();
                break;
        }
    }

    @NonNull
    public static DialogImageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogImageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogImageSelectBinding>inflate(inflater, R.layout.dialog_image_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DialogImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogImageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the new root.
        return bind(inflater.inflate(R.layout.dialog_image_select, null, false), bindingComponent);
    }

    @NonNull
    public static DialogImageSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogImageSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry the root tag of dialog_image_select; any other tag, or none, throws
        // a RuntimeException naming what was found.
        if (!"layout/dialog_image_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogImageSelectBinding(bindingComponent, view);
    }
}
