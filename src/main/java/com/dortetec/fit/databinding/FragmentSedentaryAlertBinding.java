/*
 * Binds the sedentary alert settings layout to a Sedentary model. Only three text views get data:
 * a reminder sentence built from getMin() and a format string resource, and the start and end
 * Calendars converted by DateUtil.convertTohhMMAFormat. The other views are exposed only as
 * references for the caller to use. No observable fields are watched, so the texts refresh only
 * after setSedentary or invalidateAll sets a dirty bit and executeBindings consumes it.
 */
package com.dortetec.fit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dortetec.fit.R;

public class FragmentSedentaryAlertBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Thirteen views have an id but no binding tag, so mapBindings finds them by id and stores
     * them at indices 4 to 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.layout, 5);
        sViewsWithIds.put(R.id.seekbar, 6);
        sViewsWithIds.put(R.id.start_layout, 7);
        sViewsWithIds.put(R.id.end_layout, 8);
        sViewsWithIds.put(R.id.s, 9);
        sViewsWithIds.put(R.id.m, 10);
        sViewsWithIds.put(R.id.t, 11);
        sViewsWithIds.put(R.id.w, 12);
        sViewsWithIds.put(R.id.th, 13);
        sViewsWithIds.put(R.id.f, 14);
        sViewsWithIds.put(R.id.st, 15);
        sViewsWithIds.put(R.id.save, 16);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView reminderText;
    @NonNull
    private final android.widget.TextView startText;
    @NonNull
    private final android.widget.TextView endText;
    @NonNull
    public final android.widget.LinearLayout endLayout;
    @NonNull
    public final android.widget.Button f;
    @NonNull
    public final android.widget.ScrollView layout;
    @NonNull
    public final android.widget.Button m;
    @NonNull
    public final android.widget.Button s;
    @NonNull
    public final android.widget.Button save;
    @NonNull
    public final android.widget.SeekBar seekbar;
    @NonNull
    public final android.widget.Button st;
    @NonNull
    public final android.widget.LinearLayout startLayout;
    @NonNull
    public final android.widget.Switch status;
    @NonNull
    public final android.widget.Button t;
    @NonNull
    public final android.widget.Button th;
    @NonNull
    public final android.widget.Button w;
    // variables
    @Nullable
    private com.dortetec.fit.model.Sedentary mSedentary;
    /**
     * Bit 0x1 means setSedentary was called and 0x2 means a full refresh from invalidateAll; the
     * initial -1 is replaced by the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentSedentaryAlertBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 0 means no observable fields are registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        // There are 17 slots: tagged views at indices 0 to 3 and the id-found views at 4 to 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.endLayout = (android.widget.LinearLayout) bindings[8];
        this.f = (android.widget.Button) bindings[14];
        this.layout = (android.widget.ScrollView) bindings[5];
        this.m = (android.widget.Button) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the tagged views at indices 0 to 3 have their tags cleared; the id-found views are
        // assigned as they are.
        this.rootLayout.setTag(null);
        this.reminderText = (android.widget.TextView) bindings[1];
        this.reminderText.setTag(null);
        this.startText = (android.widget.TextView) bindings[2];
        this.startText.setTag(null);
        this.endText = (android.widget.TextView) bindings[3];
        this.endText.setTag(null);
        this.s = (android.widget.Button) bindings[9];
        this.save = (android.widget.Button) bindings[16];
        this.seekbar = (android.widget.SeekBar) bindings[6];
        this.st = (android.widget.Button) bindings[15];
        this.startLayout = (android.widget.LinearLayout) bindings[7];
        this.status = (android.widget.Switch) bindings[4];
        this.t = (android.widget.Button) bindings[11];
        this.th = (android.widget.Button) bindings[13];
        this.w = (android.widget.Button) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 lies inside the 0x3 mask, so the next pass rewrites all three texts even when no model
     * is set.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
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
     * Only variable id 28 is accepted; for any other id the method returns false and nothing
     * changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (28 == variableId) {
            setSedentary((com.dortetec.fit.model.Sedentary) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This is the only way to refresh the texts after changing the model's values, because the
     * model itself is not observed.
     */
    public void setSedentary(@Nullable com.dortetec.fit.model.Sedentary Sedentary) {
        this.mSedentary = Sedentary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public com.dortetec.fit.model.Sedentary getSedentary() {
        return mSedentary;
    }

    /**
     * Always false, since nothing is registered and no field change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped to zero under the lock, so a setSedentary call during the pass
        // sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // sedentary.min
        int sedentaryMin = 0;
        // String.format(reminderText.getResources().getString(R.string.reminder_after_x_mins_without_movement), sedentary.min)
        java.lang.String stringFormatReminderTextReminderAfterXMinsWithoutMovementSedentaryMin = null;
        // sedentary.start
        java.util.Calendar sedentaryStart = null;
        // com.dortetec.fit.util.DateUtil.convertTohhMMAFormat(sedentary.start)
        java.lang.String comHugFitUtilDateUtilConvertTohhMMAFormatSedentaryStart = null;
        // sedentary.end
        java.util.Calendar sedentaryEnd = null;
        // com.dortetec.fit.util.DateUtil.convertTohhMMAFormat(sedentary.end)
        java.lang.String comHugFitUtilDateUtilConvertTohhMMAFormatSedentaryEnd = null;
        // sedentary
        com.dortetec.fit.model.Sedentary sedentary = mSedentary;

        if ((dirtyFlags & 0x3L) != 0) {


                // With no model, min stays 0 and start and end stay null. The reminder is still
                // formatted with 0, and null is passed to convertTohhMMAFormat.
                if (sedentary != null) {

                    sedentaryMin = sedentary.getMin();
                    sedentaryStart = sedentary.getStart();
                    sedentaryEnd = sedentary.getEnd();
                }


                // Example: getMin() returning 30 is boxed to Integer 30 and placed into the
                // reminder string resource by String.format, using the default locale.
                stringFormatReminderTextReminderAfterXMinsWithoutMovementSedentaryMin = java.lang.String.format(reminderText.getResources().getString(R.string.reminder_after_x_mins_without_movement), java.lang.Integer.valueOf(sedentaryMin));
                comHugFitUtilDateUtilConvertTohhMMAFormatSedentaryStart = com.dortetec.fit.util.DateUtil.convertTohhMMAFormat(sedentaryStart);
                comHugFitUtilDateUtilConvertTohhMMAFormatSedentaryEnd = com.dortetec.fit.util.DateUtil.convertTohhMMAFormat(sedentaryEnd);
        }
        // The same 0x3 test as above, so the texts are written in the same pass in which they were
        // computed, and only then.
        if ((dirtyFlags & 0x3L) != 0) {


            android.databinding.adapters.TextViewBindingAdapter.setText(this.reminderText, stringFormatReminderTextReminderAfterXMinsWithoutMovementSedentaryMin);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.startText, comHugFitUtilDateUtilConvertTohhMMAFormatSedentaryStart);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.endText, comHugFitUtilDateUtilConvertTohhMMAFormatSedentaryEnd);
        }
    }
    @NonNull
    public static FragmentSedentaryAlertBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSedentaryAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_sedentary_alert, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSedentaryAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSedentaryAlertBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentSedentaryAlertBinding>inflate(inflater, R.layout.fragment_sedentary_alert, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSedentaryAlertBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSedentaryAlertBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag, otherwise a RuntimeException names the tag it
        // actually found.
        if (!"layout/fragment_sedentary_alert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSedentaryAlertBinding(bindingComponent, view);
    }

}
