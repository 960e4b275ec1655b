/*
 * Connects the connection-warning layout to a DialogListener and a show flag. The flag picks which
 * string resource the message view displays. The cancel and ok buttons get click listeners with
 * source ids 1 and 2 that call the current callback. Setters store their value, set a bit in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings takes and clears the
 * bits, resolves the message from the message view's resources only when show changed or a full
 * rebind is pending, and attaches listeners only on a full rebind. A callback change alone updates
 * no view, since clicks read mCallback when they happen.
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
 * Binds the connection dialog shown when the user could not be loaded. show means the phone
 * has no network; otherwise the server could not be reached. Cancel and ok forward to the
 * callback.
 */
public class DialogInternetWarningBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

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
    private final android.widget.TextView messageView;
    @NonNull
    private final android.widget.Button cancelButton;
    @NonNull
    private final android.widget.Button okButton;
    // variables
    @Nullable
    private DialogListener mCallback;
    private boolean mShow;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    /**
     * Bits: 0x1 callback changed, 0x2 show changed, 0x4 full rebind. Starts with every bit set, so
     * bindings count as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public DialogInternetWarningBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four tagged views fill slots 0 to 3: root, message, cancel and ok, as the casts expect.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (android.widget.TextView) bindings[1];
        this.messageView.setTag(null);
        this.cancelButton = (android.widget.Button) bindings[2];
        this.cancelButton.setTag(null);
        this.okButton = (android.widget.Button) bindings[3];
        this.okButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // With mShow still false, this first full pass shows the server-not-reachable text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, dropping other bits; both masks in executeBindings include it.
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
        // Ids 6 and 30 match the ones setCallback and setShow notify; other ids return false. A
        // show value must be a non-null Boolean because it is unboxed.
        if (6 == variableId) {
            setCallback((DialogListener) variable);
        }
        else if (30 == variableId) {
            setShow((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable DialogListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 is in neither mask, so the rebind requested here changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public DialogListener getCallback() {
        return mCallback;
    }
    public void setShow(boolean Show) {
        this.mShow = Show;
        synchronized(this) {
            // Bit 0x2 is inside the 0x6 mask, so the next pass rewrites the message.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public boolean getShow() {
        return mShow;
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
            // pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogListener callback = mCallback;
        boolean show = mShow;
        java.lang.String messageText = null;

        // read show ? @string/core_no_internet : @string/core_server_not_reachable
        if ((dirtyFlags & 0x6L) != 0) {
            messageText = show ? messageView.getResources().getString(R.string.core_no_internet) : messageView.getResources().getString(R.string.core_server_not_reachable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, messageText);
        }
        // The listeners are attached only on a full rebind; they read the callback when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelButton.setOnClickListener(mCallback1);
            this.okButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        DialogListener callback = mCallback;
        // A click with no callback set is ignored. Source id 1 calls cancel and 2 calls ok,
        // matching the listeners built in the constructor, and any other id does nothing.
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
    public static DialogInternetWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogInternetWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogInternetWarningBinding>inflate(inflater, R.layout.dialog_internet_warning, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogInternetWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogInternetWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the new root.
        return bind(inflater.inflate(R.layout.dialog_internet_warning, null, false), bindingComponent);
    }
    @NonNull
    public static DialogInternetWarningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogInternetWarningBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry the root tag of dialog_internet_warning; any other tag, or none,
        // throws a RuntimeException naming what was found.
        if (!"layout/dialog_internet_warning_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogInternetWarningBinding(bindingComponent, view);
    }
}
