/*
 * Connects the GPS dialog layout to a DialogListener. The constructor finds the root layout and
 * both buttons. The first binding pass attaches two click listeners that route back into
 * _internalCallbackOnClick with source ids 1 and 2. setCallback only stores the listener and marks
 * a flag, and each click reads the current callback, so it can be set or replaced before or after
 * the views are bound. mDirtyFlags is guarded by the instance lock and shared by the setters,
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.listener.DialogListener;

/**
 * Binds the GPS prompt: its fixed text and cancel and ok buttons that forward to the callback.
 */
public class DialogGpsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.Button cancelButton;
    @NonNull
    private final android.widget.Button okButton;
    // variables
    @Nullable
    private DialogListener mCallback;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * Bits: 0x1 callback changed, 0x2 full rebind. Starts with every bit set, so bindings count as
     * pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public DialogGpsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Looks up the three views the layout tags for binding: slot 0 is the root, 1 the cancel
        // button and 2 the ok button, as the casts below expect.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelButton = (android.widget.Button) bindings[1];
        this.cancelButton.setTag(null);
        this.okButton = (android.widget.Button) bindings[2];
        this.okButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass with only the full-rebind bit, which is the pass that attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are dropped; the full-rebind bit
                // alone makes executeBindings do all its work.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings zeroes the flags, and true again after
            // any setter or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the one setCallback reports through notifyPropertyChanged. Any other id returns
        // false and leaves the binding unchanged, and a value that is not a DialogListener fails
        // the cast.
        if (6 == variableId) {
            setCallback((DialogListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable DialogListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings never tests, so the rebind requested here
            // changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public DialogListener getCallback() {
        return mCallback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a flag set by a setter lands either in this
            // pass's copy or stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogListener callback = mCallback;
        // The listeners are attached only on a full rebind; they read the callback when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelButton.setOnClickListener(mCallback1);
            this.okButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        DialogListener callback = mCallback;
        // A click before any callback is set, or after it is set to null, is ignored.
        if (callback == null) {
            return;
        }
        // Source id 1 is the cancel button's listener and 2 the ok button's, as built in the
        // constructor; any other id does nothing.
        switch(sourceId) {
            case 1: {
                callback.cancel();
                break;
            }
            case 2: {
                callback.ok();
                break;
            }
        }
    }

    @NonNull
    public static DialogGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogGpsBinding>inflate(inflater, R.layout.dialog_gps, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogGpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the new root.
        return bind(inflater.inflate(R.layout.dialog_gps, null, false), bindingComponent);
    }
    @NonNull
    public static DialogGpsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogGpsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry the root tag of dialog_gps; any other tag, or none, throws a
        // RuntimeException naming what was found.
        if (!"layout/dialog_gps_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogGpsBinding(bindingComponent, view);
    }
}
