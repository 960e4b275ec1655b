/*
 * Connects the error layout to an error string and a DialogListener. executeBindings copies the
 * string into the error text view and, on a full rebind, attaches one click listener with source
 * id 1 to the ok button. Each setter stores its value, sets its bit in mDirtyFlags under the
 * instance lock and requests a rebind. executeBindings takes and clears those bits and updates
 * only the views they cover. The callback is read when the button is clicked, so changing it
 * touches no view.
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
 * Binds the error dialog: the error text and an ok button that forwards to the callback.
 */
public class DialogUiErrorBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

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
    private final android.widget.TextView errorView;
    @NonNull
    private final android.widget.Button okButton;
    // variables
    @Nullable
    private String mError;
    @Nullable
    private DialogListener mCallback;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Bits: 0x1 error changed, 0x2 callback changed, 0x4 full rebind. Starts with every bit set,
     * so bindings count as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public DialogUiErrorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three tagged views fill slots 0 to 2: root, error text and ok button, as the casts
        // expect.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorView = (android.widget.TextView) bindings[1];
        this.errorView.setTag(null);
        this.okButton = (android.widget.Button) bindings[2];
        this.okButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The first full pass sets the error text, which is null if setError has not been called
        // yet, and attaches the ok listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, dropping other bits; both tests in executeBindings include it.
                mDirtyFlags = 0x4L;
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
        // Ids 12 and 6 match the ones setError and setCallback notify; other ids return false, and
        // a value of the wrong type fails the cast.
        if (12 == variableId) {
            setError((String) variable);
        }
        else if (6 == variableId) {
            setCallback((DialogListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setError(@Nullable String Error) {
        this.mError = Error;
        synchronized(this) {
            // Bit 0x1 is inside the 0x5 mask, so the next pass rewrites the error text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public String getError() {
        return mError;
    }
    public void setCallback(@Nullable DialogListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x2 is outside both tests, so the rebind requested here changes no view.
            mDirtyFlags |= 0x2L;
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
            // Copying and zeroing under one lock keeps a flag set after this point for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String error = mError;
        DialogListener callback = mCallback;
        // 0x5 means error changed (0x1) or a full rebind (0x4). Example: setError after the first
        // pass leaves 0x1, and 0x1 & 0x5 is 1, so the text is set. setCallback alone leaves 0x2,
        // 0x2 & 0x5 is 0, and the text is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorView, error);
        }
        // The listeners are attached only on a full rebind; they read the callback when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.okButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        DialogListener callback = mCallback;
        // A click with no callback is ignored. Only source id 1, built for the ok button in the
        // constructor, calls ok; any other id does nothing.
        if (callback == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                callback.ok();
                break;
            }
        }
    }

    @NonNull
    public static DialogUiErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUiErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogUiErrorBinding>inflate(inflater, R.layout.dialog_ui_error, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogUiErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUiErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the new root.
        return bind(inflater.inflate(R.layout.dialog_ui_error, null, false), bindingComponent);
    }
    @NonNull
    public static DialogUiErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUiErrorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry the root tag of dialog_ui_error; any other tag, or none, throws a
        // RuntimeException naming what was found.
        if (!"layout/dialog_ui_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUiErrorBinding(bindingComponent, view);
    }
}
