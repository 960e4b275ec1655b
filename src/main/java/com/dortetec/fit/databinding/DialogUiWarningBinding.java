/*
 * Connects the warning dialog's layout to three values: an error text, a title and a
 * DialogListener. Each setter stores its value, sets its own dirty bit under the object lock and
 * asks for a rebind. executeBindings then copies and clears the bits and rewrites only the views
 * whose bits are set. The two click listeners are attached on a full rebind and route through
 * _internalCallbackOnClick, which reads the current callback when a click happens. Instances come
 * from the inflate and bind factories, which check the root's tag before constructing.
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
 * Binds the warning dialog: an optional title (GONE when empty), the message, and cancel and
 * ok buttons that forward to the callback. The caller sets the visibility of cancel.
 */
public class DialogUiWarningBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.Button cancel;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView errorView;
    @NonNull
    private final android.widget.Button okButton;
    // variables
    @Nullable
    private String mError;
    @Nullable
    private String mTitle;
    @Nullable
    private DialogListener mCallback;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * Bits: 0x1 error changed, 0x2 title changed, 0x4 callback changed, 0x8 full rebind. Starts
     * with every bit set, so bindings count as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the five views of the layout into slots 0 to 4, clears each view's tag after mapping
     * and ties the binding to the root. Listener ids 1 and 2 must match the cases in
     * _internalCallbackOnClick. The closing invalidateAll replaces the all-ones start value with
     * 0x8, so the first pass binds everything.
     */
    public DialogUiWarningBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.errorView = (android.widget.TextView) bindings[2];
        this.errorView.setTag(null);
        this.cancel = (android.widget.Button) bindings[3];
        this.cancel.setTag(null);
        this.okButton = (android.widget.Button) bindings[4];
        this.okButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x8 alone already selects every block in
        // executeBindings, so pending single-variable bits add nothing.
        synchronized(this) {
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

    /**
     * Returns false for ids this layout does not declare, so the caller can tell the variable was
     * not applied. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setError((String) variable);
        }
        else if (37 == variableId) {
            setTitle((String) variable);
        }
        else if (6 == variableId) {
            setCallback((DialogListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the text first and then marks bit 0x1 under the lock, so the pass that clears that
     * bit reads the new text.
     */
    public void setError(@Nullable String Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public String getError() {
        return mError;
    }
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    /**
     * Only marks 0x4, and no block in executeBindings tests that bit because the click handlers
     * read mCallback when clicked. A new callback therefore takes effect on the next click without
     * re-attaching listeners.
     */
    public void setCallback(@Nullable DialogListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public DialogListener getCallback() {
        return mCallback;
    }

    /**
     * Nothing observable is bound, so this returns false for any field and no field change asks
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. A setter that runs after this sets its
        // bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String error = mError;
        String title = mTitle;
        DialogListener callback = mCallback;
        int titleVisibility = 0;

        // Mask 0x9 means error changed or full rebind. For example, after setTitle alone the flags
        // are 0x2, and 0x2 & 0x9 is 0, so the error text is left as it is.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorView, error);
        }
        // read StringUtil.isEmpty(title) ? View.GONE : View.VISIBLE
        if ((dirtyFlags & 0xaL) != 0) {
            titleVisibility = com.dortetec.fit.util.StringUtil.isEmpty(title) ? View.GONE : View.VISIBLE;
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
        }
        // The listeners are attached only on a full rebind; they read the callback when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cancel.setOnClickListener(mCallback1);
            this.okButton.setOnClickListener(mCallback2);
        }
    }

    /**
     * Both listeners land here with the id they were built with: 1 for cancel and 2 for okButton.
     * A null callback makes any click do nothing, and an id other than 1 or 2 matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        DialogListener callback = mCallback;
        if (callback == null) {
            return;
        }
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
    public static DialogUiWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUiWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach choice and returns
        // its binding.
        return DataBindingUtil.<DialogUiWarningBinding>inflate(inflater, R.layout.dialog_ui_warning, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogUiWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUiWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.dialog_ui_warning, null, false), bindingComponent);
    }
    @NonNull
    public static DialogUiWarningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogUiWarningBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag is accepted. A view from any other layout
        // throws with the tag it had, before any view is mapped.
        if (!"layout/dialog_ui_warning_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogUiWarningBinding(bindingComponent, view);
    }
}
