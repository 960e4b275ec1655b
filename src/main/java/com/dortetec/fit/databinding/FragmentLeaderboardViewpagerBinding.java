/*
 * Binds the leaderboard pager layout to a LeaderboardListener by turning three button clicks into
 * listener calls. The constructor maps the view tree into typed fields and wraps three buttons in
 * click forwarders with source ids 1 to 3. It then requests a first binding pass. executeBindings
 * attaches those forwarders only when the 0x2 bit is set, and clicks then arrive in
 * _internalCallbackOnClick, which calls the current listener. mDirtyFlags is the shared state
 * between setters and binding passes, and every access to it synchronizes on this.
 */
package com.dortetec.fit.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentLeaderboardViewpagerBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indexes in the array that mapBindings fills; slots 4 to 7 are found by
     * id, while slots 0 to 3 are found through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Forwarder with source id 2, attached to the search button; mCallback38 carries id 3 and
     * mCallback36 carries id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dortetec.fit.R.id.recycler_view, 4);
        sViewsWithIds.put(com.dortetec.fit.R.id.fab_background, 5);
        sViewsWithIds.put(com.dortetec.fit.R.id.fab, 6);
        sViewsWithIds.put(com.dortetec.fit.R.id.menu, 7);
    }
    @NonNull
    public final android.support.design.widget.FloatingActionButton fab;
    @NonNull
    public final android.view.View fabBackground;
    @NonNull
    public final android.widget.LinearLayout menu;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @Nullable
    private com.dortetec.fit.listener.LeaderboardListener mCallback;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    public final android.widget.Button search;
    @NonNull
    private final android.widget.Button mboundView3;

    /**
     * Bit 0x1 marks a new callback and 0x2 a full invalidate; the initial -1 sets every bit until
     * the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentLeaderboardViewpagerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 8 slots: 0 is the root FrameLayout, 1 to 3 the tagged buttons, and 4 to 7 the
        // views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[6];
        this.fabBackground = (android.view.View) bindings[5];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.menu = (android.widget.LinearLayout) bindings[7];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.search = (android.widget.Button) bindings[2];
        this.search.setTag(null);
        // Stores this binding on the root view so the data binding library can find it from the
        // view later.
        setRootTag(root);
        // listeners
        mCallback37 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback38 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback36 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x2 so that the first executeBindings attaches the click forwarders.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR; no bit is lost because 0x2 is the only bit
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1, which executeBindings does not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the callback variable; any other id returns false so the caller knows this
        // layout lacks that variable, and a wrongly typed value throws ClassCastException at the
        // cast.
        if (6 == variableId) {
            setCallback((com.dortetec.fit.listener.LeaderboardListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable com.dortetec.fit.listener.LeaderboardListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 alone changes no view in executeBindings; a new listener takes effect
            // because each click reads mCallback when it happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.dortetec.fit.listener.LeaderboardListener getCallback() {
        return mCallback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observable slots, so no field change can ever require
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits under the lock, so changes made during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dortetec.fit.listener.LeaderboardListener callback = mCallback;
        // The forwarders are final, so attaching them once on a full invalidate is enough.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback36);
            this.mboundView3.setOnClickListener(mCallback38);
            this.search.setOnClickListener(mCallback37);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mCallback once into a local and calls it only if it is non-null; with no
        // listener set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.LeaderboardListener callback = mCallback;
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.addFriend();
                }
                break;
            }
            case 2: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.LeaderboardListener callback1 = mCallback;
                callbackJavaLangObjectNull = (callback1) != (null);
                if (callbackJavaLangObjectNull) {
                    callback1.searchFromList();
                }
                break;
            }
            case 3: {
                // callback != null
                boolean callbackJavaLangObjectNull = false;
                // callback
                com.dortetec.fit.listener.LeaderboardListener callback2 = mCallback;
                callbackJavaLangObjectNull = (callback2) != (null);
                if (callbackJavaLangObjectNull) {
                    callback2.myRequests();
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentLeaderboardViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLeaderboardViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding class for it.
        return android.databinding.DataBindingUtil.<FragmentLeaderboardViewpagerBinding>inflate(inflater, com.dortetec.fit.R.layout.fragment_leaderboard_viewpager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLeaderboardViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLeaderboardViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the layout tag
        // is checked.
        return bind(inflater.inflate(com.dortetec.fit.R.layout.fragment_leaderboard_viewpager, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLeaderboardViewpagerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLeaderboardViewpagerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout's first configuration; for example, a
        // view whose tag is null fails this check.
        if (!"layout/fragment_leaderboard_viewpager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLeaderboardViewpagerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): null
    flag mapping end*/
}
