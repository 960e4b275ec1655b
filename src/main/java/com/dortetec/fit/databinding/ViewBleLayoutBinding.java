/*
 * Binds a BleDevice to a row of two text views, showing its name and its address. Construction
 * maps the three views from the inflated layout and marks everything dirty. setDevice, or
 * setVariable with id 10, stores the device and requests a rebind. executeBindings later takes a
 * snapshot of the dirty bits, clears them and copies the device fields into the text views. The
 * static inflate and bind methods are the entry points, and every path reaches the constructor
 * either through bind's tag check or through DataBindingUtil.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.solmeza.multi.entity.BleDevice;

public class ViewBleLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout layout;
    @Nullable
    private BleDevice mDevice;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Bit 1 means a new device and bit 2 means a full invalidation, and executeBindings rewrites
     * both texts for either one (mask 3). The starting value of -1 is replaced when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ViewBleLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Exactly three views come back: index 0 is the root LinearLayout, and indexes 1 and 2 are
        // the name and address text views. Each tag is cleared once its view has been looked up.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings write both texts even if no device is ever set, in which
        // case both receive null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending device bit is replaced by bit 2, which
            // executeBindings handles the same way under mask 3.
            this.mDirtyFlags = 2;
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
        // Only id 10 is accepted, and any other id returns false to tell the caller this binding
        // has no such variable.
        if (10 == variableId) {
            setDevice((BleDevice) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Null is accepted and clears both texts on the next pass. The property change for id 10 is
     * announced before the rebind is requested.
     */
    public void setDevice(@Nullable BleDevice Device) {
        this.mDevice = Device;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public BleDevice getDevice() {
        return this.mDevice;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the bits under the lock, so a setter that runs during this pass
            // sets fresh bits that trigger another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BleDevice device = this.mDevice;
        String deviceMDeviceAddress = null;
        String deviceMDeviceName = null;
        // With a null device both strings stay null and are still written, which clears any
        // earlier name and address.
        if ((dirtyFlags & 3) != 0 && device != null) {
            deviceMDeviceAddress = device.mDeviceAddress;
            deviceMDeviceName = device.mDeviceName;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, deviceMDeviceName);
            TextViewBindingAdapter.setText(this.mboundView2, deviceMDeviceAddress);
        }
    }

    @NonNull
    public static ViewBleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent given, inflation and view lookup go through DataBindingUtil, which
        // attaches the result to root only when attachToRoot is true.
        return (ViewBleLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.view_ble_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewBleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so the root view is not attached to
        // anything.
        return bind(inflater.inflate(R.layout.view_ble_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ViewBleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewBleLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view makes bind throw
        // instead of mapping the wrong view tree.
        if ("layout/view_ble_layout_0".equals(view.getTag())) {
            return new ViewBleLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
