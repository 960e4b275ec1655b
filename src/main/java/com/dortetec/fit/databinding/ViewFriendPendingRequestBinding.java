/*
 * Shows a pending friend request as a name and a mobile number, plus a button whose click goes to
 * a DialogListener. Two variables feed it. The friend's fields are copied into the texts during
 * executeBindings. The callback is read only when the button is clicked, so swapping it needs no
 * view update. The constructor maps four views, creates one click listener tied to this object
 * with source id 1, and then invalidates, so the first binding pass attaches that listener to the
 * button.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.model.Friends;

public class ViewFriendPendingRequestBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private DialogListener mCallback;
    @Nullable
    private Friends mFriend;
    /**
     * Bit 1 marks a new callback, bit 2 a new friend and bit 4 a full invalidation. The texts are
     * rewritten under mask 6, and the click listener is attached only under bit 4.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageButton mboundView3;
    /**
     * Sends button clicks back into _internalCallbackOnClick with source id 1. It is created once,
     * in the constructor.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public ViewFriendPendingRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four views come back: index 0 is the root LinearLayout, 1 the name text, 2 the mobile
        // text and 3 the button.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings, which sees bit 4, has a
        // listener to attach.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 6 sets the callback and id 13 sets the friend; any other id returns false.
        if (6 == variableId) {
            setCallback((DialogListener) variable);
        } else if (13 == variableId) {
            setFriend((Friends) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setCallback(@Nullable DialogListener Callback) {
        // Bit 1 is outside both masks tested in executeBindings, so the rebind changes no view.
        // The click handler reads this field at click time, so the new listener takes effect from
        // the next click.
        this.mCallback = Callback;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public DialogListener getCallback() {
        return this.mCallback;
    }

    public void setFriend(@Nullable Friends Friend) {
        // Sets bit 2, which falls inside mask 6, so the next pass rewrites both texts from this
        // friend.
        this.mFriend = Friend;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public Friends getFriend() {
        return this.mFriend;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and reset under the lock, so a setter running during this pass
            // sets fresh bits that trigger another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String friendMobile = null;
        String friendName = null;
        DialogListener mCallback = this.mCallback;
        Friends friend = this.mFriend;
        // With a null friend both strings stay null and are still written, which clears the
        // previous name and mobile number.
        if ((dirtyFlags & 6) != 0 && friend != null) {
            friendMobile = friend.getMobile();
            friendName = friend.getName();
        }
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, friendName);
            TextViewBindingAdapter.setText(this.mboundView2, friendMobile);
        }
        if ((dirtyFlags & 4) != 0) {
            // Attached only on a full invalidation. The same listener object serves every later
            // click, so friend or callback changes never reattach it.
            this.mboundView3.setOnClickListener(this.mCallback1);
        }
    }

    /**
     * sourceId and the clicked view are ignored because this binding has only one listener. A null
     * callback makes the click do nothing; otherwise cancel() is called on whichever callback is
     * current when the click happens.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean callbackNotNull = true;
        DialogListener callback = this.mCallback;
        if (callback == null) {
            callbackNotNull = false;
        }
        if (callbackNotNull) {
            callback.cancel();
        }
    }

    @NonNull
    public static ViewFriendPendingRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFriendPendingRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates and binds, attaching the view only when
        // attachToRoot is true.
        return (ViewFriendPendingRequestBinding) DataBindingUtil.inflate(inflater, R.layout.view_friend_pending_request, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewFriendPendingRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFriendPendingRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.view_friend_pending_request, null, false), bindingComponent);
    }

    @NonNull
    public static ViewFriendPendingRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFriendPendingRequestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag makes bind throw a RuntimeException naming the tag it
        // found.
        if ("layout/view_friend_pending_request_0".equals(view.getTag())) {
            return new ViewFriendPendingRequestBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
