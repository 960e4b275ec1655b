/*
 * Binds a settings screen's views to three variables: a last-sync Date, a version String and a
 * BasicInfos record. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and pushes only the
 * affected values into the views. Bit 0x1 drives the last-sync text, 0x2 the version text, and 0x4
 * the device image, name, battery and firmware views, while 0x8 (from invalidateAll) forces all of
 * them. Instances come from the static inflate and bind methods, which require the root view to
 * carry the fragment_settings layout tag.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortetec.fit.R;
import com.dortetec.fit.util.DeviceUtil;
import com.solmeza.multi.nativedatabase.BasicInfos;

import java.util.Date;

public class FragmentSettingsBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView deviceImage;
    @NonNull
    private final android.widget.TextView deviceName;
    @NonNull
    private final android.widget.TextView tvBattery;
    @NonNull
    private final android.widget.TextView tvPreviousVersion;
    @NonNull
    private final android.widget.TextView txtLastSyncTime;
    @NonNull
    private final android.widget.TextView txtVersionNumber;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @Nullable
    private Date mLastSync;
    @Nullable
    private BasicInfos mInfo;
    @Nullable
    private String mVer;
    /**
     * Starting at -1 sets every bit; the constructor's invalidateAll then replaces this with
     * exactly 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects 8 views into an array indexed by slot; each cast below depends on that slot
        // order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.container.setTag(null);
        this.deviceImage = (android.widget.ImageView) bindings[1];
        this.deviceImage.setTag(null);
        this.deviceName = (android.widget.TextView) bindings[2];
        this.deviceName.setTag(null);
        // The recycler view's tag is left alone because it was found by id, not by tag.
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[7];
        this.tvBattery = (android.widget.TextView) bindings[3];
        this.tvBattery.setTag(null);
        this.tvPreviousVersion = (android.widget.TextView) bindings[4];
        this.tvPreviousVersion.setTag(null);
        this.txtLastSyncTime = (android.widget.TextView) bindings[5];
        this.txtLastSyncTime.setTag(null);
        this.txtVersionNumber = (android.widget.TextView) bindings[6];
        this.txtVersionNumber.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every bound view even if no variable is
        // ever set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs: 0x8 alone is enough because every mask tested in
                // executeBindings (0xc, 0x9, 0xa) includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps numeric ids to setters (18 lastSync, 40 ver, 17 info); any other id changes nothing and
     * returns false, and a value of the wrong type throws ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setLastSync((Date) variable);
        }
        else if (40 == variableId) {
            setVer((String) variable);
        }
        else if (17 == variableId) {
            setInfo((BasicInfos) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLastSync(@Nullable Date LastSync) {
        this.mLastSync = LastSync;
        synchronized(this) {
            // The field is written before the bit is set, so the pass that sees the bit reads the
            // new value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public Date getLastSync() {
        return mLastSync;
    }
    public void setVer(@Nullable String ver) {
        this.mVer = ver;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Nullable
    public String getVer() {
        return mVer;
    }
    public void setInfo(@Nullable BasicInfos Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public BasicInfos getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field is ever registered, so only the setters and
        // invalidateAll mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter that runs during the pass leaves
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Date lastSync = mLastSync;
        String ver = mVer;
        int BasicInfosFirmwareVersion = 0;
        String BasicInfosBasicName = null;
        int BasicInfosEnerge = 0;
        com.solmeza.multi.nativedatabase.BasicInfos info = mInfo;
        java.lang.String infoBasicNameNullDefaultBandNameInfoBasicName = null;
        int deviceUtilGetDeviceImageInfoDeivceId = 0;
        int BasicInfosDeivceId = 0;
        boolean infoBasicNameNull = false;

        // 0xc is the info bit or the full-invalidate bit. With a null info, the ints stay 0 and
        // the name stays null, so the image comes from DeviceUtil.getDeviceImage(0, true).
        if ((dirtyFlags & 0xcL) != 0) {

                    if (info != null) {
                        // read info.firmwareVersion
                        BasicInfosFirmwareVersion = info.getFirmwareVersion();
                        // read info.basicName
                        BasicInfosBasicName = info.getBasicName();
                        // read info.energe
                        BasicInfosEnerge = info.getEnerge();
                        // read info.deivceId
                        BasicInfosDeivceId = info.getDeivceId();
                    }


                    // read info.basicName == null
                    infoBasicNameNull = BasicInfosBasicName == null;
                    // read DeviceUtil.getDeviceImage(info.deivceId, true)
                    deviceUtilGetDeviceImageInfoDeivceId = DeviceUtil.getDeviceImage(BasicInfosDeivceId,true);
            // Records in the local flags which side of the name null check applies.
            if((dirtyFlags & 0xcL) != 0) {
                if(infoBasicNameNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {

                // read (info.basicName == null) ? @string/default_band_name : info.basicName
                infoBasicNameNullDefaultBandNameInfoBasicName = infoBasicNameNull ? deviceName.getResources().getString(R.string.default_band_name) : BasicInfosBasicName;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // All four info-derived views are updated together, even when only one of their values
            // changed.
            com.dortetec.fit.binding.HugFitBindings.setImageResource(this.deviceImage, deviceUtilGetDeviceImageInfoDeivceId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, infoBasicNameNullDefaultBandNameInfoBasicName);
            com.dortetec.fit.binding.HugFitBindings.setBattery(this.tvBattery, BasicInfosEnerge);
            com.dortetec.fit.binding.HugFitBindings.setVersion(this.tvPreviousVersion, BasicInfosFirmwareVersion);
        }
        // 0x9 is the lastSync bit or the full-invalidate bit; a null Date is passed through
        // unchanged.
        if ((dirtyFlags & 0x9L) != 0) {

            com.dortetec.fit.binding.HugFitBindings.setLastSync(this.txtLastSyncTime, lastSync);
        }
        // 0xa is the ver bit or the full-invalidate bit.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtVersionNumber, ver);
        }
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSettingsBinding>inflate(inflater, R.layout.fragment_settings, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(inflater.inflate(R.layout.fragment_settings, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views from any other layout: a root tagged "layout/fragment_sign_in_0", or one
        // with no tag, throws with the actual tag in the message.
        if (!"layout/fragment_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): lastSync
        flag 1 (0x2L): ver
        flag 2 (0x4L): info
        flag 3 (0x8L): null
        flag 4 (0x10L): info.basicName != null
        flag 5 (0x20L): info.basicName == null
    flag mapping end*/
}
