/*
 * Binds an incoming friend request row to two variables: a Leaderboard whose friend supplies the
 * name and mobile texts, and a DialogListener that receives the two button clicks. Each setter
 * stores its value, sets a dirty bit under the lock, notifies observers and requests a rebind.
 * executeBindings later reads and clears the bits and updates only the views they cover. The
 * buttons get their click listeners on a full invalidate, and those listeners fetch the current
 * callback at click time through _internalCallbackOnClick.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.model.Friends;
import com.dortetec.fit.model.Leaderboard;

/**
 * An incoming friend request row: the requester's name and mobile from leaderbaord.getFriend().
 * Accept calls ok() and decline calls cancel() on the current DialogListener.
 */
public class ViewFriendRequestBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no slot is found through a view id; each bound view's tag is cleared once mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private DialogListener mCallback;
    @Nullable
    private Leaderboard mLeaderbaord;
    /**
     * The bits are: 1 for callback changed, 2 for leaderbaord changed and 4 for a full invalidate.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    @Nullable
    private final View.OnClickListener mCallback30;
    @Nullable
    private final View.OnClickListener mCallback31;

    public ViewFriendRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 the root row, 1 and 2 the name and mobile texts, 3 and 4 the buttons wired
        // to ok() and cancel().
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // For slot 0 this clears the layout tag bind() checked, so binding the same root again
        // throws.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Source 1 is accept, source 2 is decline.
        this.mCallback30 = new OnClickListener(this, 1);
        this.mCallback31 = new OnClickListener(this, 2);
        // Sets the flags to 4, so the first rebind writes both texts and attaches both click
        // listeners.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 4 alone passes both tests in executeBindings (4 & 6 = 4
            // and 4 & 4 = 4), so every view is refreshed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 6 sets the callback and id 19 the leaderbaord. Any other id returns false.
        if (6 == variableId) {
            // A value of another type throws ClassCastException here.
            setCallback((DialogListener) variable);
        } else if (19 == variableId) {
            setLeaderbaord((Leaderboard) variable);
        } else {
            // Unknown ids leave the variables and flags untouched.
            return false;
        }
        return true;
    }

    public void setCallback(@Nullable DialogListener Callback) {
        // The click listeners read the callback when clicked, so no view is rebound for it.
        this.mCallback = Callback;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that property 6 changed, then schedules the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public DialogListener getCallback() {
        return this.mCallback;
    }

    public void setLeaderbaord(@Nullable Leaderboard Leaderbaord) {
        this.mLeaderbaord = Leaderbaord;
        synchronized (this) {
            // Bit 2 passes the (dirtyFlags & 6) test, so only the two texts are rewritten and the
            // listeners stay as they are.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public Leaderboard getLeaderbaord() {
        return this.mLeaderbaord;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during this
            // pass sets fresh bits for the next pass, and those bits are not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Friends leaderbaordFriend = null;
        String leaderbaordFriendName = null;
        String leaderbaordFriendMobile = null;
        // Read once, so both texts come from the same Leaderboard reference.
        Leaderboard leaderbaord = this.mLeaderbaord;
        // With a null leaderbaord or friend both texts are cleared.
        if ((dirtyFlags & 6) != 0) {
            if (leaderbaord != null) {
                leaderbaordFriend = leaderbaord.getFriend();
            }
            if (leaderbaordFriend != null) {
                leaderbaordFriendName = leaderbaordFriend.getName();
                leaderbaordFriendMobile = leaderbaordFriend.getMobile();
            }
            TextViewBindingAdapter.setText(this.mboundView1, leaderbaordFriendName);
            TextViewBindingAdapter.setText(this.mboundView2, leaderbaordFriendMobile);
        }
        // Only a full invalidate reattaches the listeners; the constructor's invalidateAll is the
        // first.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView3.setOnClickListener(this.mCallback30);
            this.mboundView4.setOnClickListener(this.mCallback31);
        }
    }

    /**
     * A click while no callback is set does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DialogListener callback = this.mCallback;
        if (callback == null) {
            return;
        }
        // Any source id other than 1 or 2 is ignored, and the clicked view is not used.
        switch (sourceId) {
            case 1:
                callback.ok();
                break;
            case 2:
                callback.cancel();
                break;
        }
    }

    @NonNull
    public static ViewFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into the given parent and builds the binding; the result is
        // cast to this class.
        return (ViewFriendRequestBinding) DataBindingUtil.inflate(inflater, R.layout.view_friend_request, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated unattached with no parent, then bind() checks the layout tag.
        return bind(inflater.inflate(R.layout.view_friend_request, null, false), bindingComponent);
    }

    @NonNull
    public static ViewFriendRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFriendRequestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root already bound has a null tag and falls through to the throw below.
        if ("layout/view_friend_request_0".equals(view.getTag())) {
            return new ViewFriendRequestBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
