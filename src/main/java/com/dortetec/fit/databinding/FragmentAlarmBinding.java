/*
 * Binds fragment_alarm's three texts to the time, type and days read from one BAlarm, and exposes
 * the layout's other views as public fields. setAlarm stores the alarm and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings copies and clears the bits and, when either bit is set,
 * reads the three getters and writes all three texts at once. The factories inflate or check the
 * layout before construction, and the constructor queues the first full pass.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.model.BAlarm;

/**
 * Binds the alarm editor to one BAlarm: its time, type and days. The day buttons, the rows and
 * save are found by id; AlarmFragment handles their clicks and colors.
 */
public class FragmentAlarmBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 4 to 15, so mapBindings needs 16 slots in all. A new view found by id
        // would take the next free slot and raise that count.
        sViewsWithIds = new SparseIntArray();
        // Slots 0 to 3 are the root and the time, type and days texts, found by tag.
        sViewsWithIds.put(R.id.time_layout, 4);
        sViewsWithIds.put(R.id.alert_layout, 5);
        sViewsWithIds.put(R.id.day_layout, 6);
        sViewsWithIds.put(R.id.week_layout, 7);
        sViewsWithIds.put(R.id.s, 8);
        sViewsWithIds.put(R.id.m, 9);
        sViewsWithIds.put(R.id.t, 10);
        sViewsWithIds.put(R.id.w, 11);
        sViewsWithIds.put(R.id.th, 12);
        sViewsWithIds.put(R.id.f, 13);
        sViewsWithIds.put(R.id.st, 14);
        sViewsWithIds.put(R.id.save, 15);
    }

    // views
    @NonNull
    public final LinearLayout alertLayout;
    @NonNull
    public final LinearLayout dayLayout;
    @NonNull
    public final Button f;
    @NonNull
    public final Button m;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final Button s;
    @NonNull
    public final Button save;
    @NonNull
    public final Button st;
    @NonNull
    public final Button t;
    @NonNull
    public final Button th;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final Button w;
    @NonNull
    public final LinearLayout weekLayout;
    // variables
    @Nullable
    private BAlarm mAlarm;

    /**
     * Bits: 0x1 alarm, 0x2 full invalidation.
     */
    private long mDirtyFlags = -1;

    /**
     * Only the four views found by tag have their tags cleared; the views found by id keep theirs.
     * The final invalidateAll swaps the all-ones start value for 0x2, which queues a pass that
     * writes the three texts.
     */
    public FragmentAlarmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.alertLayout = (LinearLayout) bindings[5];
        this.dayLayout = (LinearLayout) bindings[6];
        this.f = (Button) bindings[13];
        this.m = (Button) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.s = (Button) bindings[8];
        this.save = (Button) bindings[15];
        this.st = (Button) bindings[14];
        this.t = (Button) bindings[10];
        this.th = (Button) bindings[12];
        this.timeLayout = (LinearLayout) bindings[4];
        this.w = (Button) bindings[11];
        this.weekLayout = (LinearLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough, because the only mask in executeBindings is 0x3 and 0x2 matches
            // it.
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
     * Accepts only id 3, the same id that setAlarm notifies. Any other id returns false, and a
     * value that is not a BAlarm fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setAlarm((BAlarm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * BAlarm is not observable, so AlarmFragment sets it again after every change.
     */
    public void setAlarm(@Nullable BAlarm Alarm) {
        // Marks 0x1 under the lock after storing the alarm, so the next pass reads this object.
        // Passing the same object again still marks the bit and rewrites the texts.
        this.mAlarm = Alarm;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public BAlarm getAlarm() {
        return mAlarm;
    }

    /**
     * Nothing observable is bound, so this gives false for every field.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under one lock, so a setAlarm during the pass sets 0x1 again and gets
        // its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String alarmTime = null;
        java.lang.String alarmTypeAsString = null;
        java.lang.String alarmDays = null;
        com.dortetec.fit.model.BAlarm alarm = mAlarm;

        // For example, after setAlarm alone the flags are 0x1, and 0x1 & 0x3 is 1, so all three
        // getters are read. The first pass has 0x2 and takes the same path.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null alarm, or one not set yet, the texts stay empty.
            if (alarm != null) {
                // read alarm.time
                alarmTime = alarm.getTime();
                // read alarm.typeAsString
                alarmTypeAsString = alarm.getTypeAsString();
                // read alarm.days
                alarmDays = alarm.getDays();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, alarmTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, alarmTypeAsString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, alarmDays);
        }
    }

    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_alarm with the given parent and attach choice and
        // returns the binding it builds.
        return DataBindingUtil.<FragmentAlarmBinding>inflate(inflater, R.layout.fragment_alarm, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates the root through bind.
        return bind(inflater.inflate(R.layout.fragment_alarm, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentAlarmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAlarmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root that lacks fragment_alarm's tag, throwing with the tag found, before
        // the constructor maps any views.
        if (!"layout/fragment_alarm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAlarmBinding(bindingComponent, view);
    }
}
