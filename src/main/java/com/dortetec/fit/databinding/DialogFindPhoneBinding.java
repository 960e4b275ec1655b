/*
 * Wraps a view inflated from dialog_find_phone and exposes its ok button, so the caller can handle
 * clicks. The button is found through the id map in the static block, and the constructor keeps
 * both the root and the button. Nothing is bound, so setVariable rejects every id and each rebind
 * pass only clears the flag that invalidateAll set.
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

/**
 * Binds the find-phone dialog. It has no variables; the ok button is found by id and the
 * dialog sets its click listener.
 */
public class DialogFindPhoneBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the ok button. Slot 0 is the root and needs no entry.
        sViewsWithIds.put(R.id.ok, 1);
    }
    // views
    @NonNull
    public final android.widget.Button ok;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Bits: 0x1 full rebind. Starts with every bit set, so bindings count as pending until the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public DialogFindPhoneBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the ok button.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // ok is found by id, so unlike the root its tag is not cleared.
        this.ok = (android.widget.Button) bindings[1];
        setRootTag(root);
        // Narrows the initial -1 to 0x1 and schedules a pass that only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Every id reports false, because the layout declares no variables.
        variableSet = false;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever leads to a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroed under the lock. Afterwards hasPendingBindings reports false until the next
        // invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DialogFindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent for layout parameters and attaches the
        // view only when attachToRoot is true.
        return DataBindingUtil.<DialogFindPhoneBinding>inflate(inflater, R.layout.dialog_find_phone, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogFindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach. bind then checks the root tag.
        return bind(inflater.inflate(R.layout.dialog_find_phone, null, false), bindingComponent);
    }
    @NonNull
    public static DialogFindPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFindPhoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws RuntimeException, so a view from another layout is never
        // wrapped.
        if (!"layout/dialog_find_phone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFindPhoneBinding(bindingComponent, view);
    }
}
