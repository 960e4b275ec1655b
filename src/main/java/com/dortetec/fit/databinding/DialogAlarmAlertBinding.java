/*
 * Drives a dialog of eight alarm-type buttons: each button's visibility follows a flag read from a
 * FunctionInfos, and each click is forwarded to one method of an AlarmAlertListener. The
 * constructor caches the root and the buttons, builds eight click listeners that carry a source id
 * from 1 to 8 and report back to _internalCallbackOnClick, then marks everything dirty.
 * setCallback and setInfo store their value, set a dirty bit and request a rebind. executeBindings
 * takes and clears the bits under the lock, attaches the listeners on a full refresh, and
 * recomputes visibilities when the info or full-refresh bit is set. A click reads the current
 * callback at that moment, so swapping the callback redirects later clicks without any view
 * update.
 */
package com.dortetec.fit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dortetec.fit.R;
import com.solmeza.multi.nativedatabase.FunctionInfos;

public class DialogAlarmAlertBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all nine views are found through binding tags, which is why each one has its
     * tag cleared below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit set of pending work: 0x1 is the callback, 0x2 the info, and 0x4 a full refresh. Higher
     * bits are set only on the local copy inside executeBindings. Starting at -1 marks every bit
     * until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Button wakeUpButton;
    @NonNull
    private final Button sleepButton;
    @NonNull
    private final Button sportButton;
    @NonNull
    private final Button medicineButton;
    @NonNull
    private final Button datingButton;
    @NonNull
    private final Button partyButton;
    @NonNull
    private final Button meetingButton;
    @NonNull
    private final Button otherButton;
    /**
     * Created once in the constructor and never replaced, so attaching them again on a later full
     * refresh reuses the same objects.
     */
    @Nullable
    private final View.OnClickListener mWakeUpListener;
    @Nullable
    private final View.OnClickListener mOtherListener;
    @Nullable
    private final View.OnClickListener mSportListener;
    @Nullable
    private final View.OnClickListener mSleepListener;
    @Nullable
    private final View.OnClickListener mMeetingListener;
    @Nullable
    private final View.OnClickListener mPartyListener;
    @Nullable
    private final View.OnClickListener mDatingListener;
    @Nullable
    private final View.OnClickListener mMedicineListener;

    public DialogAlarmAlertBinding(@NonNull DataBindingComponent rootBindingComponent, @NonNull View root) {
        super(rootBindingComponent, root, 0);
        // Slot 0 is the root layout, and slots 1 to 8 are the buttons in the order assigned below.
        final Object[] bindings = mapBindings(rootBindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wakeUpButton = (Button) bindings[1];
        this.wakeUpButton.setTag(null);
        this.sleepButton = (Button) bindings[2];
        this.sleepButton.setTag(null);
        this.sportButton = (Button) bindings[3];
        this.sportButton.setTag(null);
        this.medicineButton = (Button) bindings[4];
        this.medicineButton.setTag(null);
        this.datingButton = (Button) bindings[5];
        this.datingButton.setTag(null);
        this.partyButton = (Button) bindings[6];
        this.partyButton.setTag(null);
        this.meetingButton = (Button) bindings[7];
        this.meetingButton.setTag(null);
        this.otherButton = (Button) bindings[8];
        this.otherButton.setTag(null);
        setRootTag(root);
        // listeners
        mWakeUpListener = new OnClickListener(this, 1);
        mOtherListener = new OnClickListener(this, 8);
        mMedicineListener = new OnClickListener(this, 4);
        mSleepListener = new OnClickListener(this, 2);
        mPartyListener = new OnClickListener(this, 6);
        mDatingListener = new OnClickListener(this, 5);
        mMeetingListener = new OnClickListener(this, 7);
        mSportListener = new OnClickListener(this, 3);
        // Schedules the first pass, which attaches the listeners and hides every button while info
        // is still null, because a null info leaves all flags false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is needed: the listener block tests it directly, and the visibility
                // mask 0x6 includes it.
                mDirtyFlags = 0x4L;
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
        // Dispatches by variable id: 6 is the callback and 17 the info, and any other id returns
        // false. A value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (6 == variableId) {
            setCallback((com.dortetec.fit.listener.AlarmAlertListener) variable);
        }
        else if (17 == variableId) {
            setInfo((com.solmeza.multi.nativedatabase.FunctionInfos) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable com.dortetec.fit.listener.AlarmAlertListener callback) {
        // Bit 0x1 falls outside both masks tested in executeBindings, so a new callback alone
        // changes no view. It takes effect because each click reads mCallback.
        this.mCallback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.dortetec.fit.listener.AlarmAlertListener getCallback() {
        return mCallback;
    }
    @Nullable
    private com.dortetec.fit.listener.AlarmAlertListener mCallback;

    public void setInfo(@Nullable FunctionInfos info) {
        // Bit 0x2 is inside the 0x6 mask, so a new info recomputes and reapplies all eight
        // visibilities.
        this.mInfo = info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public FunctionInfos getInfo() {
        return mInfo;
    }
    @Nullable
    private FunctionInfos mInfo;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the lock; a setter that runs meanwhile marks its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every flag starts false; when info is null they stay false, and the ternaries further
        // down turn that into GONE for all eight buttons.
        boolean infoAlarmMedicine = false;
        boolean infoAlarmWakeUp = false;
        int infoAlarmSportViewVISIBLEViewGONE = 0;
        int infoAlarmPartyViewVISIBLEViewGONE = 0;
        int infoAlarmMedicineViewVISIBLEViewGONE = 0;
        // Both variables are read once into locals, so the whole pass works from one pair of
        // values.
        com.dortetec.fit.listener.AlarmAlertListener callback = mCallback;
        int infoAlarmSleepViewVISIBLEViewGONE = 0;
        int infoAlarmWakeUpViewVISIBLEViewGONE = 0;
        int infoAlarmCustomViewVISIBLEViewGONE = 0;
        boolean infoAlarmParty = false;
        boolean infoAlarmSport = false;
        boolean infoAlarmMetting = false;
        FunctionInfos info = mInfo;
        int infoAlarmMettingViewVISIBLEViewGONE = 0;
        int infoAlarmDatingViewVISIBLEViewGONE = 0;
        boolean infoAlarmCustom = false;
        boolean infoAlarmSleep = false;
        boolean infoAlarmDating = false;

        // Runs on an info change or a full refresh. The same mask guards the setVisibility calls
        // below, so the visibility values are always computed before they are applied and their
        // zero defaults are never used.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null info skips all eight reads, so every flag stays false.
                if (info != null) {
                    // read info.alarmMedicine
                    infoAlarmMedicine = info.getAlarmMedicine();
                    // read info.alarmWakeUp
                    infoAlarmWakeUp = info.getAlarmWakeUp();
                    // read info.alarmParty
                    infoAlarmParty = info.getAlarmParty();
                    // read info.alarmSport
                    infoAlarmSport = info.getAlarmSport();
                    // read info.alarmMetting
                    infoAlarmMetting = info.getAlarmMetting();
                    // read info.alarmCustom
                    infoAlarmCustom = info.getAlarmCustom();
                    // read info.alarmSleep
                    infoAlarmSleep = info.getAlarmSleep();
                    // read info.alarmDating
                    infoAlarmDating = info.getAlarmDating();
                }
            // Records in the local copy which branch each flag took: medicine true sets 0x100 and
            // false sets 0x80, and the seven checks after it do the same with their own pair of
            // bits. The field mDirtyFlags was already cleared and is not touched here.
            if((dirtyFlags & 0x6L) != 0) {
                if(infoAlarmMedicine) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(infoAlarmWakeUp) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(infoAlarmParty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(infoAlarmSport) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(infoAlarmMetting) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(infoAlarmCustom) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(infoAlarmSleep) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(infoAlarmDating) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read info.alarmMedicine ? View.VISIBLE : View.GONE
                infoAlarmMedicineViewVISIBLEViewGONE = ((infoAlarmMedicine) ? (View.VISIBLE) : (View.GONE));
                // read info.alarmWakeUp ? View.VISIBLE : View.GONE
                infoAlarmWakeUpViewVISIBLEViewGONE = ((infoAlarmWakeUp) ? (View.VISIBLE) : (View.GONE));
                // read info.alarmParty ? View.VISIBLE : View.GONE
                infoAlarmPartyViewVISIBLEViewGONE = ((infoAlarmParty) ? (View.VISIBLE) : (View.GONE));
                // read info.alarmSport ? View.VISIBLE : View.GONE
                infoAlarmSportViewVISIBLEViewGONE = ((infoAlarmSport) ? (View.VISIBLE) : (View.GONE));
                // read info.alarmMetting ? View.VISIBLE : View.GONE
                infoAlarmMettingViewVISIBLEViewGONE = ((infoAlarmMetting) ? (View.VISIBLE) : (View.GONE));
                // read info.alarmCustom ? View.VISIBLE : View.GONE
                infoAlarmCustomViewVISIBLEViewGONE = ((infoAlarmCustom) ? (View.VISIBLE) : (View.GONE));
                // read info.alarmSleep ? View.VISIBLE : View.GONE
                infoAlarmSleepViewVISIBLEViewGONE = ((infoAlarmSleep) ? (View.VISIBLE) : (View.GONE));
                // read info.alarmDating ? View.VISIBLE : View.GONE
                infoAlarmDatingViewVISIBLEViewGONE = ((infoAlarmDating) ? (View.VISIBLE) : (View.GONE));
        }
        // Listeners are attached only on a full refresh; they never change, so info or callback
        // updates do not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.wakeUpButton.setOnClickListener(mWakeUpListener);
            this.sleepButton.setOnClickListener(mSleepListener);
            this.sportButton.setOnClickListener(mSportListener);
            this.medicineButton.setOnClickListener(mMedicineListener);
            this.datingButton.setOnClickListener(mDatingListener);
            this.partyButton.setOnClickListener(mPartyListener);
            this.meetingButton.setOnClickListener(mMeetingListener);
            this.otherButton.setOnClickListener(mOtherListener);
        }
        // For example, an info with only getAlarmSport true leaves sportButton VISIBLE and the
        // other seven GONE. meetingButton follows getAlarmMetting, and otherButton follows
        // getAlarmCustom.
        if ((dirtyFlags & 0x6L) != 0) {

            this.wakeUpButton.setVisibility(infoAlarmWakeUpViewVISIBLEViewGONE);
            this.sleepButton.setVisibility(infoAlarmSleepViewVISIBLEViewGONE);
            this.sportButton.setVisibility(infoAlarmSportViewVISIBLEViewGONE);
            this.medicineButton.setVisibility(infoAlarmMedicineViewVISIBLEViewGONE);
            this.datingButton.setVisibility(infoAlarmDatingViewVISIBLEViewGONE);
            this.partyButton.setVisibility(infoAlarmPartyViewVISIBLEViewGONE);
            this.meetingButton.setVisibility(infoAlarmMettingViewVISIBLEViewGONE);
            this.otherButton.setVisibility(infoAlarmCustomViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback != null
        boolean callbackNotNull = false;
        // Routes a click by the listener's source id, reading the callback once at click time.
        // With no callback set the click does nothing, and an id outside 1 to 8 matches no case.
        com.dortetec.fit.listener.AlarmAlertListener callback = mCallback;
        switch(sourceId) {
            // Each case checks the callback for null on its own before calling its one method: 1
            // wakeUp, 2 sleep, 3 sport, 4 medicine, 5 dating, 6 party, 7 meeting, 8 other.
            case 1: {
                    callbackNotNull = callback != null;
                    if (callbackNotNull) {
                    callback.wakeUp();
                }
                break;
            }
            case 8: {
                    callbackNotNull = callback != null;
                    if (callbackNotNull) {
                    callback.other();
                }
                break;
            }
            case 4: {
                    callbackNotNull = callback != null;
                    if (callbackNotNull) {
                    callback.medicine();
                }
                break;
            }
            case 2: {
                    callbackNotNull = callback != null;
                    if (callbackNotNull) {
                    callback.sleep();
                }
                break;
            }
            case 6: {
                    callbackNotNull = callback != null;
                    if (callbackNotNull) {
                    callback.party();
                }
                break;
            }
            case 5: {
                    callbackNotNull = callback != null;
                    if (callbackNotNull) {
                    callback.dating();
                }
                break;
            }
            case 7: {
                    callbackNotNull = callback != null;
                    if (callbackNotNull) {
                    callback.meeting();
                }
                break;
            }
            case 3: {
                    callbackNotNull = callback != null;
                    if (callbackNotNull) {
                    callback.sport();
                }
                break;
            }
        }
    }
    @NonNull
    public static DialogAlarmAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Convenience overloads that fill in the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAlarmAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and create the binding; every other factory ends
        // here or at bind.
        return (DialogAlarmAlertBinding)DataBindingUtil.<DialogAlarmAlertBinding>inflate(inflater, R.layout.dialog_alarm_alert, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogAlarmAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAlarmAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the layout tag check still applies.
        return bind(inflater.inflate(R.layout.dialog_alarm_alert, null, false), bindingComponent);
    }
    @NonNull
    public static DialogAlarmAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogAlarmAlertBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not name this layout, since the nine slot positions and
        // casts in the constructor fit only this layout.
        if (!"layout/dialog_alarm_alert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogAlarmAlertBinding(bindingComponent, view);
    }

}
