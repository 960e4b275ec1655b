/*
 * Wires the views of the activity_summary layout to fields and keeps the date label in step with a
 * summary scope and date. The constructor pulls all thirteen views out of the inflated tree in one
 * pass, then marks everything dirty and asks for a rebind. The scope and date setters store their
 * value, set a dirty bit and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and refreshes only what they cover. The static inflate and bind methods
 * create instances, and bind rejects a root whose tag does not name this layout.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.binding.FontAwesomeBinding;
import com.dortetec.fit.binding.HugFitBindings;
import com.dortetec.fit.constants.EnumConstants;

import java.util.Date;

public class ActivitySummaryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 4 to 12 hold views found by
        // id, while slots 0 to 3 are filled from views the layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.back, 5);
        sViewsWithIds.put(R.id.toolbar_title, 6);
        sViewsWithIds.put(R.id.switchScope, 7);
        sViewsWithIds.put(R.id.graphView, 8);
        sViewsWithIds.put(R.id.summaryView, 9);
        sViewsWithIds.put(R.id.swipeDetectorView, 10);
        sViewsWithIds.put(R.id.help_layout, 11);
        sViewsWithIds.put(R.id.help_ok, 12);
    }

    /**
     * Bit set of pending work: 0x1 means the scope changed, 0x4 the date changed, and 0x8 a full
     * refresh. Starting at -1 marks every bit, though the constructor's invalidateAll replaces it
     * with 0x8.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView date;
    @NonNull
    public final FrameLayout graphView;
    @NonNull
    public final FrameLayout helpLayout;
    @NonNull
    public final Button helpOk;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final Button next;
    @NonNull
    public final Button previous;
    @NonNull
    public final RecyclerView summaryView;
    @NonNull
    public final View swipeDetectorView;
    @NonNull
    public final Button switchScope;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public ActivitySummaryBinding(@NonNull DataBindingComponent rootBindingComponent, @NonNull View root) {
        super(rootBindingComponent, root, 0);
        // Walks the tree once into a thirteen-slot array; each cast below depends on its slot
        // holding the view type the layout puts there.
        final Object[] bindings = mapBindings(rootBindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[5];
        this.date = (TextView) bindings[2];
        // Views found through a binding tag have that tag cleared after lookup; views found
        // through sViewsWithIds get no such call.
        this.date.setTag(null);
        this.graphView = (FrameLayout) bindings[8];
        this.helpLayout = (FrameLayout) bindings[11];
        this.helpOk = (Button) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.next = (Button) bindings[3];
        this.next.setTag(null);
        this.previous = (Button) bindings[1];
        this.previous.setTag(null);
        this.summaryView = (RecyclerView) bindings[9];
        this.swipeDetectorView = (View) bindings[10];
        this.switchScope = (Button) bindings[7];
        this.toolbar = (Toolbar) bindings[4];
        this.toolbarTitle = (TextView) bindings[6];
        setRootTag(root);
        // Schedules the first binding pass so the date text and both chevron icons get set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x8 alone is enough, since both blocks in
                // executeBindings test it.
                mDirtyFlags = 0x8L;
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
        // Dispatches by variable id: 34 is the scope, 7 the color and 33 the date, and any other
        // id returns false. A null color makes the Integer unboxing throw NullPointerException,
        // and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (34 == variableId) {
            setSummaryScope((com.dortetec.fit.constants.EnumConstants.Scope) variable);
        }
        else if (7 == variableId) {
            setColor((Integer) variable);
        }
        else if (33 == variableId) {
            setSummaryDate((java.util.Date) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSummaryScope(@Nullable EnumConstants.Scope summaryScope) {
        this.mSummaryScope = summaryScope;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Nullable
    public EnumConstants.Scope getSummaryScope() {
        return mSummaryScope;
    }
    @Nullable
    private EnumConstants.Scope mSummaryScope;

    public void setColor(int color) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.mColor = color;
    }
    public int getColor() {
        return mColor;
    }
    private int mColor;

    public void setSummaryDate(@Nullable Date summaryDate) {
        this.mSummaryDate = summaryDate;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Nullable
    public Date getSummaryDate() {
        return mSummaryDate;
    }
    @Nullable
    private Date mSummaryDate;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits together under the lock, so a setter that runs during this
        // pass marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EnumConstants.Scope summaryScope = mSummaryScope;
        Date summaryDate = mSummaryDate;
        // 0xd is 0x1 | 0x4 | 0x8, so the label is rebuilt from both values when either changes or
        // on a full refresh. For example, setSummaryDate alone leaves 0x4: 0x4 & 0xd is non-zero,
        // while 0x4 & 0x8 is zero, so the chevrons are skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            HugFitBindings.setSummaryDate(this.date, summaryDate, summaryScope);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The icon texts depend on no variable, so they are set only on a full refresh.
            FontAwesomeBinding.setText(this.next, this.next.getResources().getString(R.string.fa_chevron_right));
            FontAwesomeBinding.setText(this.previous, this.previous.getResources().getString(R.string.fa_chevron_left));
        }
    }
    @NonNull
    public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience overloads that fill in the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySummaryBinding)DataBindingUtil.<ActivitySummaryBinding>inflate(inflater, R.layout.activity_summary, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the layout tag check still applies.
        return bind(inflater.inflate(R.layout.activity_summary, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySummaryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not name this layout, because the slot indexes and casts
        // in the constructor match only this layout.
        if (!"layout/activity_summary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySummaryBinding(bindingComponent, view);
    }

}
