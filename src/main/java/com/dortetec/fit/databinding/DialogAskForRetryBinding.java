/*
 * Connects the retry prompt layout to one AskForRetryListener. setCallback stores the listener,
 * sets a dirty bit and asks for a rebind. executeBindings attaches the two click listeners only on
 * the full rebind the constructor starts. Clicks pass through _internalCallbackOnClick, which
 * reads the current callback each time, so a callback set after the dialog is shown still receives
 * clicks. Instances come from inflate or bind, which insist on this layout's root tag.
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
import com.dortetec.fit.network.AskForRetryListener;

/**
 * Binds the retry prompt: a cancel and a retry button that forward to the callback.
 */
public class DialogAskForRetryBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final android.widget.Button mCancelButton;
    @NonNull
    private final android.widget.Button mRetryButton;
    // variables
    @Nullable
    private AskForRetryListener mCallback;
    // listeners
    @Nullable
    private final View.OnClickListener mCancelClickListener;
    /**
     * Both listeners are built once here and reused, so setting a new callback never replaces
     * them.
     */
    @Nullable
    private final View.OnClickListener mRetryClickListener;

    /**
     * Bits: 0x1 callback changed, 0x2 full rebind.
     */
    private long mDirtyFlags = -1L;

    public DialogAskForRetryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, cancel button and retry button. None are looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The casts follow the slot order root, cancel, retry. A view of a different type in a
        // slot throws ClassCastException here.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mCancelButton = (android.widget.Button) bindings[1];
        this.mCancelButton.setTag(null);
        this.mRetryButton = (android.widget.Button) bindings[2];
        this.mRetryButton.setTag(null);
        setRootTag(root);
        // listeners
        // Source ids 1 (cancel) and 2 (retry) must match the cases in _internalCallbackOnClick.
        mCancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        mRetryClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Replaces the initial -1 with 0x2 and schedules the first pass, which attaches both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already makes executeBindings attach
                // the listeners and no branch tests 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including 0x1 from setCallback, even though that bit
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6: callback
        if (6 == variableId) {
            // A value that is not an AskForRetryListener throws ClassCastException. A null value
            // is stored, and clicks then do nothing.
            setCallback((AskForRetryListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable AskForRetryListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // The click handlers read mCallback at click time, so this bit starts no view update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // The pass this schedules clears 0x1 and, unless 0x2 is also set, changes no view.
        super.requestRebind();
    }
    @Nullable
    public AskForRetryListener getCallback() {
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
            // The flags are taken and zeroed under the lock, so bits set by a concurrent setter
            // land in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listeners depend on no variable, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mCancelButton.setOnClickListener(mCancelClickListener);
            this.mRetryButton.setOnClickListener(mRetryClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dortetec.fit.network.AskForRetryListener callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;

        // The local copy is both checked and called, so a setCallback(null) between the check and
        // the call cannot make the call fail.
        callbackJavaLangObjectNull = (callback) != (null);
        // With no callback set, a click does nothing.
        if (callbackJavaLangObjectNull) {
            // Ids 1 and 2 are the ones given in the constructor. Any other id falls through with
            // no call.
            switch(sourceId) {
                case 1: {
                    callback.cancel();
                    break;
                }
                case 2: {
                    callback.retry();
                    break;
                }
            }
        }
    }

    @NonNull
    public static DialogAskForRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAskForRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent for layout parameters and attaches the
        // view only when attachToRoot is true.
        return DataBindingUtil.<DialogAskForRetryBinding>inflate(inflater, R.layout.dialog_ask_for_retry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogAskForRetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAskForRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach. bind then checks the root tag.
        return bind(inflater.inflate(R.layout.dialog_ask_for_retry, null, false), bindingComponent);
    }
    @NonNull
    public static DialogAskForRetryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAskForRetryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from dialog_ask_for_retry carries this tag. Any other view throws.
        if (!"layout/dialog_ask_for_retry_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAskForRetryBinding(bindingComponent, view);
    }
}
