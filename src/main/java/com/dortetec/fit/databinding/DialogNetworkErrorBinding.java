/*
 * Binds the network error dialog, showing a NetworkError's description and recommendation, hiding
 * the recommendation view when StringUtil.isEmpty reports it empty, and sending OK button clicks
 * to DialogListener.ok(). Dirty bit 0x1 marks a new callback, 0x2 a new error and 0x4 a full
 * refresh. Setters set their bit and request a rebind, and executeBindings snapshots and clears
 * the bits under a lock before writing the views. The OK button gets one click listener on the
 * first full pass, and that listener reads the current callback only when clicked, so changing the
 * callback needs no view update. The static factories check the root tag before constructing.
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
import com.dortetec.fit.network.NetworkError;

/**
 * Implementing the click Listener interface lets the shared OnClickListener object call back into
 * _internalCallbackOnClick on this binding.
 */
public class DialogNetworkErrorBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.Button okButton;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView descriptionView;
    @NonNull
    private final android.widget.TextView recommendationView;
    // variables
    @Nullable
    private DialogListener mCallback;
    @Nullable
    private NetworkError mNetworkError;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback7;

    private long mDirtyFlags = -1L;

    public DialogNetworkErrorBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The four slots are 0 for the root layout, 1 for the description, 2 for the
        // recommendation and 3 for the OK button.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[1];
        this.descriptionView.setTag(null);
        this.recommendationView = (android.widget.TextView) bindings[2];
        this.recommendationView.setTag(null);
        this.okButton = (android.widget.Button) bindings[3];
        this.okButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit 0x4 is left, which both the 0x6 text mask and the 0x4
                // listener check accept.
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
        // Id 6 takes the dialog callback and id 24 the network error; any other id returns false
        // so the caller knows the variable was not handled.
        if (6 == variableId) {
            setCallback((DialogListener) variable);
        }
        else if (24 == variableId) {
            setNetworkError((NetworkError) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable DialogListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 is in none of the masks executeBindings tests, so a new callback triggers a
            // pass that writes nothing; the click handler picks the new value up when it reads
            // mCallback.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public DialogListener getCallback() {
        return mCallback;
    }
    public void setNetworkError(@Nullable NetworkError NetworkError) {
        this.mNetworkError = NetworkError;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so a new error rewrites both texts and the
            // recommendation's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Nullable
    public NetworkError getNetworkError() {
        return mNetworkError;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dortetec.fit.listener.DialogListener callback = mCallback;
        java.lang.String networkErrorDescription = null;
        java.lang.String networkErrorRecommendation = null;
        com.dortetec.fit.network.NetworkError networkError = mNetworkError;
        boolean utilIsEmptyNetworkErrorRecommendation = false;
        int recommendationViewVISIBLEViewGONE = 0;

        // Mask 0x6 matches a new error (0x2) or a full refresh (0x4); a callback change alone
        // skips all of this.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no error both strings stay null, and those nulls are what reach
                // StringUtil.isEmpty and the two text views.
                if (networkError != null) {
                    // read networkError.description
                    networkErrorDescription = networkError.getDescription();
                    // read networkError.recommendation
                    networkErrorRecommendation = networkError.getRecommendation();
                }


                // read StringUtil.isEmpty(networkError.recommendation)
                utilIsEmptyNetworkErrorRecommendation = com.dortetec.fit.util.StringUtil.isEmpty(networkErrorRecommendation);
        if((dirtyFlags & 0x6L) != 0) {
            if(utilIsEmptyNetworkErrorRecommendation) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
            // read StringUtil.isEmpty(networkError.recommendation) ? View.GONE : View.VISIBLE
            recommendationViewVISIBLEViewGONE = ((utilIsEmptyNetworkErrorRecommendation) ? (View.GONE) : (View.VISIBLE));
        }
        // For example a recommendation for which StringUtil.isEmpty returns true leaves the view
        // GONE, while any other sets it VISIBLE; visibility is set before the text is written.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, networkErrorDescription);
            this.recommendationView.setVisibility(recommendationViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.recommendationView, networkErrorRecommendation);
        }
        // The listener is attached only on a full refresh, since the listener object itself never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.okButton.setOnClickListener(mCallback7);
        }
    }

    /**
     * sourceId is not checked because the OK button is the only view wired to this listener.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.dortetec.fit.listener.DialogListener callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        // Reading mCallback once and testing the local means a click with no callback set does
        // nothing rather than throwing.
        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {


            callback.ok();
        }
    }

    @NonNull
    public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent and attach flag through to DataBindingUtil, which inflates the layout
        // and returns its binding.
        return DataBindingUtil.<DialogNetworkErrorBinding>inflate(inflater, R.layout.dialog_network_error, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogNetworkErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent and then calling bind runs the same tag check as binding an
        // existing view.
        return bind(inflater.inflate(R.layout.dialog_network_error, null, false), bindingComponent);
    }
    @NonNull
    public static DialogNetworkErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogNetworkErrorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws here instead of being bound.
        if (!"layout/dialog_network_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogNetworkErrorBinding(bindingComponent, view);
    }
}
