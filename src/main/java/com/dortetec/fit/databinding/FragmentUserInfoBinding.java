/*
 * Wraps the inflated user-info form layout and hands its views to callers as typed final fields.
 * The static table gives each view id a slot index, and the constructor has mapBindings fill a
 * 27-slot array (slot 0 the root, slots 1 to 26 from the table) before casting each slot into its
 * field. No variables are bound, so a rebind only clears the dirty flag and changes no view.
 * Instances come from an inflate overload or from bind, and bind rejects any view whose tag is not
 * this layout's marker string.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.widget.ToggleSwitch;

public class FragmentUserInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is not in the table; the constructor reads the root layout from it.
        sViewsWithIds.put(R.id.new_age_layout, 1);
        sViewsWithIds.put(R.id.ageLayout, 2);
        sViewsWithIds.put(R.id.age, 3);
        sViewsWithIds.put(R.id.frag_bmi_tv_age, 4);
        sViewsWithIds.put(R.id.frag_bmi_tv_gender, 5);
        sViewsWithIds.put(R.id.radio_gender, 6);
        sViewsWithIds.put(R.id.radio_male, 7);
        sViewsWithIds.put(R.id.radio_female, 8);
        sViewsWithIds.put(R.id.cmLayout, 9);
        sViewsWithIds.put(R.id.cm, 10);
        sViewsWithIds.put(R.id.heightMetricLayout, 11);
        sViewsWithIds.put(R.id.ftLayout, 12);
        sViewsWithIds.put(R.id.ft, 13);
        sViewsWithIds.put(R.id.inLayout, 14);
        sViewsWithIds.put(R.id.in, 15);
        sViewsWithIds.put(R.id.heightSwitch, 16);
        sViewsWithIds.put(R.id.kgLayout, 17);
        sViewsWithIds.put(R.id.kg, 18);
        sViewsWithIds.put(R.id.lbLayout, 19);
        sViewsWithIds.put(R.id.lb, 20);
        sViewsWithIds.put(R.id.weightSwitch, 21);
        sViewsWithIds.put(R.id.radio_lifestyle, 22);
        sViewsWithIds.put(R.id.radio_sedentary, 23);
        sViewsWithIds.put(R.id.radio_active, 24);
        sViewsWithIds.put(R.id.radio_veryactive, 25);
        sViewsWithIds.put(R.id.submit, 26);
    }

    // views
    @NonNull
    public final TextInputEditText age;
    @NonNull
    public final TextInputLayout ageLayout;
    @NonNull
    public final TextInputEditText cm;
    @NonNull
    public final TextInputLayout cmLayout;
    @NonNull
    public final TextView fragBmiTvAge;
    @NonNull
    public final TextView fragBmiTvGender;
    @NonNull
    public final TextInputEditText ft;
    @NonNull
    public final TextInputLayout ftLayout;
    @NonNull
    public final LinearLayout heightMetricLayout;
    @NonNull
    public final ToggleSwitch heightSwitch;
    @NonNull
    public final TextInputEditText in;
    @NonNull
    public final TextInputLayout inLayout;
    @NonNull
    public final TextInputEditText kg;
    @NonNull
    public final TextInputLayout kgLayout;
    @NonNull
    public final TextInputEditText lb;
    @NonNull
    public final TextInputLayout lbLayout;
    /**
     * Kept private; callers reach the root through getRoot() of the base class.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout newAgeLayout;
    @NonNull
    public final RadioButton radioActive;
    @NonNull
    public final RadioButton radioFemale;
    @NonNull
    public final RadioGroup radioGender;
    @NonNull
    public final RadioGroup radioLifestyle;
    @NonNull
    public final RadioButton radioMale;
    @NonNull
    public final RadioButton radioSedentary;
    @NonNull
    public final RadioButton radioVeryactive;
    @NonNull
    public final Button submit;
    @NonNull
    public final ToggleSwitch weightSwitch;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before invalidateAll runs.
     * This layout only ever sets bit 0x1.
     */
    private long mDirtyFlags = -1;

    /**
     * The 0 passed to super means no observable fields are tracked. The 27 given to mapBindings is
     * the root plus the 26 mapped ids; a smaller count would leave the higher indexes out of the
     * array.
     */
    public FragmentUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.age = (TextInputEditText) bindings[3];
        this.ageLayout = (TextInputLayout) bindings[2];
        this.cm = (TextInputEditText) bindings[10];
        this.cmLayout = (TextInputLayout) bindings[9];
        this.fragBmiTvAge = (TextView) bindings[4];
        this.fragBmiTvGender = (TextView) bindings[5];
        this.ft = (TextInputEditText) bindings[13];
        this.ftLayout = (TextInputLayout) bindings[12];
        this.heightMetricLayout = (LinearLayout) bindings[11];
        this.heightSwitch = (ToggleSwitch) bindings[16];
        this.in = (TextInputEditText) bindings[15];
        this.inLayout = (TextInputLayout) bindings[14];
        this.kg = (TextInputEditText) bindings[18];
        this.kgLayout = (TextInputLayout) bindings[17];
        this.lb = (TextInputEditText) bindings[20];
        this.lbLayout = (TextInputLayout) bindings[19];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag held the layout marker that bind checked. It is cleared once the view is
        // mapped, and setRootTag then ties this binding to the root.
        this.rootLayout.setTag(null);
        this.newAgeLayout = (LinearLayout) bindings[1];
        this.radioActive = (RadioButton) bindings[24];
        this.radioFemale = (RadioButton) bindings[8];
        this.radioGender = (RadioGroup) bindings[6];
        this.radioLifestyle = (RadioGroup) bindings[22];
        this.radioMale = (RadioButton) bindings[7];
        this.radioSedentary = (RadioButton) bindings[23];
        this.radioVeryactive = (RadioButton) bindings[25];
        this.submit = (Button) bindings[26];
        this.weightSwitch = (ToggleSwitch) bindings[21];
        setRootTag(root);
        // Schedules the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x1L;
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
     * Returns true for every id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
    }
    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_user_info and returns it as this binding
        // type.
        return DataBindingUtil.<FragmentUserInfoBinding>inflate(inflater, R.layout.fragment_user_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // parent, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_user_info, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A freshly inflated root carries "layout/fragment_user_info_0" and passes. A root that is
        // already bound fails, because the constructor set its tag to null, and so does any other
        // view; both throw a RuntimeException.
        if (!"layout/fragment_user_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserInfoBinding(bindingComponent, view);
    }
}
