/*
 * Shows the start and end times of a DND object in two text views of the fragment_dnd layout. It
 * also exposes the switch, the save button and the row layouts as public fields for outside code
 * to wire up. setDnd stores the object, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings tests both bits together, so any pending change
 * rereads start and end from the current object and formats each through
 * DateUtil.convertTohhMMAFormat. Instances come from the static inflate and bind methods, which
 * check the root view's layout tag.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.model.DND;
import com.dortetec.fit.util.DateUtil;

public class FragmentDndBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The five views found by id sit in slots 3 to 7 and keep their tags; only the bound views in
     * slots 0 to 2 have their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();


    static {
        sViewsWithIds.put(R.id.status, 3);
        sViewsWithIds.put(R.id.layout, 4);
        sViewsWithIds.put(R.id.start_layout, 5);
        sViewsWithIds.put(R.id.end_layout, 6);
        sViewsWithIds.put(R.id.save, 7);
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull

    private final LinearLayout mContainer;

    @NonNull

    private final TextView mStartText;

    @NonNull

    private final TextView mEndText;

    @NonNull
    public final LinearLayout endLayout;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final Button save;

    @NonNull
    public final LinearLayout startLayout;

    @NonNull
    public final Switch status;

    /**
     * May be null; executeBindings then passes null Calendar values to the formatter.
     */
    @Nullable
    private DND mDnd;

    public FragmentDndBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The eight-slot array has to match the map above: slot 0 is the container, slots 1 and 2
        // are the start and end texts, and slots 3 to 7 are the id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.endLayout = (LinearLayout) bindings[6];
        this.layout = (LinearLayout) bindings[4];
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mStartText = (TextView) bindings[1];
        this.mStartText.setTag(null);
        this.mEndText = (TextView) bindings[2];
        this.mEndText.setTag(null);
        this.save = (Button) bindings[7];
        this.startLayout = (LinearLayout) bindings[5];
        this.status = (Switch) bindings[3];
        setRootTag(root);
        // Forces the first rebind, so the time texts are filled even before setDnd is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; executeBindings tests the mask 0x3, so this has the
            // same effect as a setDnd call.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 11 is accepted, and its value is cast to DND; any other id changes nothing and
        // returns false.
        if (11 == variableId) {
            setDnd((DND) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDnd(@Nullable DND Dnd) {
        this.mDnd = Dnd;
        synchronized (this) {
            // Only marks the object as changed; the texts are rewritten later, when the requested
            // rebind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // The DND object is held as a plain reference and nothing observes its fields, so edits
        // made inside it show up only after setDnd is called again.
        return false;

    }
    @Nullable
    public DND getDnd() {
        return mDnd;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setDnd call made during this pass
        // leaves a new bit set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dndStartDateUtilConvertTohhMMAFormatDndStartJavaUtilCalendarNulldndJavaLangObjectNullJavaLangStringDndStartDateUtilConvertTohhMMAFormatDndStartJavaUtilCalendarDatemStartTextgetTextNullDnddndStartJavaLangObjectNull = null;
        com.dortetec.fit.model.DND dnd = mDnd;
        java.util.Calendar dndStartStart = null;
        java.util.Calendar dndEndEnd = null;
        java.lang.String dndEndDateUtilConvertTohhMMAFormatDndEndJavaUtilCalendarNulldndJavaLangObjectNullJavaLangStringDndEndDateUtilConvertTohhMMAFormatDndEndJavaUtilCalendarDatemEndTextgetTextNullDnddndEndJavaLangObjectNull = null;


        // Both the new-object bit and the full-refresh bit lead here, so the two cases follow the
        // same path.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null DND both Calendar values stay null and are still passed to the
            // formatter, so that method's handling of null decides what the texts show.
            if(dnd != null) {
                // read dnd.start
                dndStartStart = dnd.getStart();
                // read dnd.end
                dndEndEnd = dnd.getEnd();
            }
            // read DateUtil.convertTohhMMAFormat(dnd.start)
            dndStartDateUtilConvertTohhMMAFormatDndStartJavaUtilCalendarNulldndJavaLangObjectNullJavaLangStringDndStartDateUtilConvertTohhMMAFormatDndStartJavaUtilCalendarDatemStartTextgetTextNullDnddndStartJavaLangObjectNull = DateUtil.convertTohhMMAFormat(dndStartStart);
            // read DateUtil.convertTohhMMAFormat(dnd.end)
            dndEndDateUtilConvertTohhMMAFormatDndEndJavaUtilCalendarNulldndJavaLangObjectNullJavaLangStringDndEndDateUtilConvertTohhMMAFormatDndEndJavaUtilCalendarDatemEndTextgetTextNullDnddndEndJavaLangObjectNull = DateUtil.convertTohhMMAFormat(dndEndEnd);
        }
        // Uses the same mask as the read step, so the texts are written only when the strings
        // above were computed; otherwise the views keep their current text.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mStartText, dndStartDateUtilConvertTohhMMAFormatDndStartJavaUtilCalendarNulldndJavaLangObjectNullJavaLangStringDndStartDateUtilConvertTohhMMAFormatDndStartJavaUtilCalendarDatemStartTextgetTextNullDnddndStartJavaLangObjectNull);
            TextViewBindingAdapter.setText(this.mEndText, dndEndDateUtilConvertTohhMMAFormatDndEndJavaUtilCalendarNulldndJavaLangObjectNullJavaLangStringDndEndDateUtilConvertTohhMMAFormatDndEndJavaUtilCalendarDatemEndTextgetTextNullDnddndEndJavaLangObjectNull);
        }
    }

    @NonNull
    public static FragmentDndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given component, optionally attaching the view
        // to root.
        return (FragmentDndBinding)DataBindingUtil.<FragmentDndBinding>inflate(inflater, R.layout.fragment_dnd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDndBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind, which performs the tag check.
        return bind(inflater.inflate(R.layout.fragment_dnd, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDndBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDndBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; any other view makes bind throw a
        // RuntimeException that includes the tag it found.
        if (!"layout/fragment_dnd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDndBinding(bindingComponent, view);
    }

}
