/*
 * Binds one music row: an icon, a name and a radio button, drawn from a MusicPlayData item and a
 * selected flag. Each setter stores its value, sets its own dirty bit (0x1 for selected, 0x2 for
 * music), notifies listeners and requests a rebind. executeBindings then reads the stored values
 * and pushes only the parts whose bits are set. Bit 0x4 means a full rebind and is part of both
 * tests, so the first pass fills every view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.model.MusicPlayData;

public class MusicControlItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView playName;
    @NonNull
    public final RadioButton playSelect;
    // variables
    @Nullable
    private boolean mPlayerSelected;
    @Nullable
    private MusicPlayData mMusic;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = -1;

    public MusicControlItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus icon, name and radio button. Each slot's tag is cleared after
        // mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.playIcon = (ImageView) bindings[1];
        this.playIcon.setTag(null);
        this.playName = (TextView) bindings[2];
        this.playName.setTag(null);
        this.playSelect = (RadioButton) bindings[3];
        this.playSelect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Overwrites any pending bits with the full-rebind bit 0x4, which matches both
                    // the 0x5 and 0x6 tests.
                    mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by variable id: 26 goes to setPlayerSelected and 23 to setMusic. Any other id returns
     * false and changes nothing. The value is cast to the setter's type, so an object of the wrong
     * type throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (26 == variableId) {
            setPlayerSelected((Boolean) variable);
        }
        else if (23 == variableId) {
            setMusic((MusicPlayData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 only matches the 0x5 test in executeBindings, so only the radio button is refreshed.
     */
    public void setPlayerSelected(boolean PlayerSelected) {
        this.mPlayerSelected = PlayerSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public boolean getPlayerSelected() {
        return mPlayerSelected;
    }
    /**
     * Bit 0x2 only matches the 0x6 test, so the icon and the name are refreshed together.
     */
    public void setMusic(@Nullable MusicPlayData Music) {
        this.mMusic = Music;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Nullable
    public MusicPlayData getMusic() {
        return mMusic;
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
        boolean playerSelectedBool = false;
        java.lang.String musicPlayName = null;
        android.graphics.drawable.Drawable playIconDrawable = null;
        boolean playerSelected = mPlayerSelected;
        com.dortetec.fit.model.MusicPlayData music = mMusic;

        // 0x5 is the selected bit or the full bit. Example: after setPlayerSelected(true) the
        // flags are 0x1. Since 0x1 & 0x5 is non-zero, the radio button is checked, but 0x1 & 0x6
        // is zero, so the icon and name stay as they were.
        if ((dirtyFlags & 0x5L) != 0) {
                    if((dirtyFlags & 0x5L) != 0) {
                        if(playerSelected) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }


                        // read playerSelected
                        playerSelectedBool = playerSelected;
            }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null item, the drawable and the name stay null, and those nulls are still
                // applied below.
                if(music != null) {
                        // read music.playIcon
                        playIconDrawable = music.getPlayIcon();
                        // read music.playName
                        musicPlayName = music.getPlayName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Both views are written whenever the item changes, even when the new values match the
            // old ones.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.playIcon, playIconDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.playName, musicPlayName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.playSelect, playerSelectedBool);
        }
    }
    @NonNull
    public static MusicControlItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MusicControlItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MusicControlItemBinding>inflate(inflater, R.layout.music_control_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MusicControlItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MusicControlItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.music_control_item, null, false), bindingComponent);
    }
    @NonNull
    public static MusicControlItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MusicControlItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/music_control_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MusicControlItemBinding(bindingComponent, view);
    }
}
