/*
 * Binds one alarm row from a BAlarm: an on/off switch, a time text, a days text and an add button.
 * setAlarm stores the alarm under bit 0x1 and requests a rebind. When the alarm bit or the
 * full-rebind bit 0x2 is pending, executeBindings reads days, on/off and time once and updates all
 * five views together. A missing days value hides the switch and the days text and shows the add
 * button. A missing time falls back to the add_alarm_list string.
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
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.model.BAlarm;

public class ViewAlarmListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final Switch checkBox;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    private final TextView timeView;
    @NonNull
    private final TextView daysView;
    @NonNull
    private final TextView addButton;
    // variables
    @Nullable
    private BAlarm mAlarm;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    private long mDirtyFlags = -1;

    public ViewAlarmListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus switch, time, days and add button. Each slot's tag is cleared
        // after mapping.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkBox = (Switch) bindings[3];
        this.checkBox.setTag(null);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.timeView = (TextView) bindings[1];
        this.timeView.setTag(null);
        this.daysView = (TextView) bindings[2];
        this.daysView.setTag(null);
        this.addButton = (TextView) bindings[4];
        this.addButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Overwrites any pending bits with 0x2, which matches the 0x3 alarm test and
                    // the add-button test.
                    mDirtyFlags = 0x2L;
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
     * Only id 3 is accepted, and it is routed to setAlarm with a cast to BAlarm. Any other id
     * returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setAlarm((BAlarm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null alarm is shown like an alarm whose days and time are null, with the switch unchecked.
     */
    public void setAlarm(@Nullable BAlarm Alarm) {
        this.mAlarm = Alarm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public BAlarm getAlarm() {
        return mAlarm;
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
        java.lang.String alarmDays = null;
        int daysViewViewVISIBLEViewGONE = 0;
        boolean alarmIsOff_on = false;
        int addButtonViewVISIBLEViewGONE = 0;
        java.lang.String alarmTime = null;
        com.dortetec.fit.model.BAlarm alarm = mAlarm;
        java.lang.String alarmTimeJavaLangObjectNullTimeViewGetResourcesGetStringAlarmList = null;
        boolean alarmDaysJavaLangObjectNull = false;
        boolean alarmDaysJavaLangObjectNotNull = false;
        boolean alarmTimeJavaLangObjectNull = false;

        // 0x3 is the alarm bit or the full bit; setAlarm's 0x1 and invalidateAll's 0x2 both enter
        // here.
        if ((dirtyFlags & 0x3L) != 0) {



                // When alarm is null, days and time stay null and on/off stays false. Example:
                // null alarm → days null → days GONE, switch GONE, add button VISIBLE, time shows
                // add_alarm_list, switch unchecked.
                if(alarm != null) {
                        // read alarm.days
                        alarmDays = alarm.getDays();
                        // read alarm.off_on
                        alarmIsOff_on = alarm.isOff_on();
                        // read alarm.time
                        alarmTime = alarm.getTime();
                }
                // read (alarm.days) == (null)
                alarmDaysJavaLangObjectNull = (alarmDays) == (null);
                // read (alarm.days) != (null)
                alarmDaysJavaLangObjectNotNull = (alarmDays) != (null);
                // read (alarm.time) == (null)
                alarmTimeJavaLangObjectNull = (alarmTime) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(alarmDaysJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(alarmDaysJavaLangObjectNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(alarmTimeJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (alarm.days) == (null) ? View.GONE : View.VISIBLE
                daysViewViewVISIBLEViewGONE = ((alarmDaysJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (alarm.days) != (null) ? View.GONE : View.VISIBLE
                addButtonViewVISIBLEViewGONE = ((alarmDaysJavaLangObjectNotNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (alarm.time) == (null) ? @string/add_alarm_list : alarm.time
                alarmTimeJavaLangObjectNullTimeViewGetResourcesGetStringAlarmList = ((alarmTimeJavaLangObjectNull) ? (timeView.getResources().getString(R.string.add_alarm_list)) : (alarmTime));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The switch's visibility reuses the days result, so the switch shows only when days
            // is non-null. Example: days "Mon", time "07:00" → switch and days visible, add button
            // GONE, time shows "07:00".
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, alarmIsOff_on);
            this.checkBox.setVisibility(daysViewViewVISIBLEViewGONE);
            // The time text depends only on time being null, not on days. An alarm with days but
            // no time still shows the add_alarm_list string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, alarmTimeJavaLangObjectNullTimeViewGetResourcesGetStringAlarmList);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.daysView, alarmDays);
            this.daysView.setVisibility(daysViewViewVISIBLEViewGONE);
            // The add button's visibility is always the opposite of the days text's.
            this.addButton.setVisibility(addButtonViewVISIBLEViewGONE);
        }
        // Only the full-rebind bit reaches this. The add button's fa_plus text is set on
        // invalidateAll passes and left alone when only setAlarm ran.
        if ((dirtyFlags & 0x2L) != 0) {
            com.dortetec.fit.binding.FontAwesomeBinding.setText(this.addButton, addButton.getResources().getString(R.string.fa_plus));
        }
    }
    @NonNull
    public static ViewAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewAlarmListBinding>inflate(inflater, R.layout.view_alarm_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the tag check still runs.
        return bind(inflater.inflate(R.layout.view_alarm_list, null, false), bindingComponent);
    }
    @NonNull
    public static ViewAlarmListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewAlarmListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A freshly inflated root carries "layout/view_alarm_list_0". An already bound root has a
        // null tag and throws, like any other view.
        if (!"layout/view_alarm_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewAlarmListBinding(bindingComponent, view);
    }
}
