/*
 * Binds the dialog_goal_set layout to a GoalInfo and a DialogListener. It fills a title, subtitle,
 * metrics label and two text inputs from the goal, shows the hours label, spacer and first input
 * only for sleep goals, and copies edits in either input back into the goal. Setters set dirty
 * bits and request a rebind; executeBindings takes and clears the bits and updates only the views
 * those bits cover. GoalInfo is read through plain getters and is not observed, so later changes
 * to the goal reach the views only after setGoal or invalidateAll. Button clicks reach the
 * callback through _internalCallbackOnClick.
 */
package com.dortetec.fit.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dortetec.fit.R;

public class DialogGoalSetBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = new android.util.SparseIntArray();
            // error is the only view located by its id rather than a binding tag; 10 is its slot
            // in the bindings array.
            sViewsWithIds.put(com.dortetec.fit.R.id.error, 10);
        }
        // views
        @NonNull
        public final android.widget.TextView error;
        @NonNull
        private final android.widget.LinearLayout rootLayout;
        @NonNull
        private final android.widget.TextView titleText;
        @NonNull
        private final android.widget.TextView subtitleText;
        @NonNull
        private final android.widget.TextView hrsLabel;
        @NonNull
        private final android.widget.Space hrsSpacer;
        @NonNull
        private final android.widget.TextView metricsLabel;
        @NonNull
        private final android.widget.Button cancelButton;
        @NonNull
        private final android.widget.Button okButton;
        /**
         * The hours input: shown only for sleep goals, filled from the goal's hrs and written back
         * with setHrs.
         */
        @NonNull
        public final android.support.design.widget.TextInputEditText value1;
        /**
         * The value input: always visible, filled from the goal's value and written back with
         * setValue.
         */
        @NonNull
        public final android.support.design.widget.TextInputEditText value2;
        // variables
        @Nullable
        private com.dortetec.fit.listener.DialogListener mCallback;
        /**
         * Read only when its bit is set; nothing observes its getters, so changes made after
         * setGoal appear only after the next setGoal or invalidateAll.
         */
        @Nullable
        private com.dortetec.fit.model.GoalInfo mGoal;
        // Inverse Binding Event Handlers
        private android.databinding.InverseBindingListener value1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
            // Runs on each text change in value1 and stores the text with goal.setHrs; with no
            // goal, the edit stays only in the view.
            @Override
            public void onChange() {
                // Inverse of goal.hrs
                //         is goal.setHrs(value)
                    String goalHrs = android.databinding.adapters.TextViewBindingAdapter.getTextString(value1);
                    // goal != null
                    boolean goalJavaLangObjectNull = false;
                    // goal
                    com.dortetec.fit.model.GoalInfo goal = mGoal;


                    goalJavaLangObjectNull = (goal) != (null);
                    if (goalJavaLangObjectNull) {
                        goal.setHrs(goalHrs);
                    }
            }
        };
        private android.databinding.InverseBindingListener value2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
            // Same as for value1, but for value2 and goal.setValue.
            @Override
            public void onChange() {
                // Inverse of goal.value
                //         is goal.setValue(value)
                    String goalValue = android.databinding.adapters.TextViewBindingAdapter.getTextString(value2);
                    // goal != null
                    boolean goalJavaLangObjectNull = false;
                    // goal
                    com.dortetec.fit.model.GoalInfo goal = mGoal;


                    goalJavaLangObjectNull = (goal) != (null);
                    if (goalJavaLangObjectNull) {
                        goal.setValue(goalValue);
                    }
            }
        };
        /**
         * Dirty bits: 0x1 means the callback was set, 0x2 means the goal was set and 0x4 means a
         * full rebind. The value starts as all ones, so a pass is pending until the constructor's
         * invalidateAll replaces it with 0x4.
         */
        private long mDirtyFlags = -1;
        public DialogGoalSetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Eleven slots: indices 0 to 9 come from binding tags on the layout's views, and index 10
        // comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        // Unlike the other views, error gets no setTag(null), since it is located by its id.
        this.error = ((android.widget.TextView) bindings[10]);
        this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.titleText = ((android.widget.TextView) bindings[1]);
        this.titleText.setTag(null);
        this.subtitleText = ((android.widget.TextView) bindings[2]);
        this.subtitleText.setTag(null);
        this.hrsLabel = ((android.widget.TextView) bindings[4]);
        this.hrsLabel.setTag(null);
        this.hrsSpacer = ((android.widget.Space) bindings[5]);
        this.hrsSpacer.setTag(null);
        this.metricsLabel = ((android.widget.TextView) bindings[7]);
        this.metricsLabel.setTag(null);
        this.cancelButton = ((android.widget.Button) bindings[8]);
        this.cancelButton.setTag(null);
        this.okButton = ((android.widget.Button) bindings[9]);
        this.okButton.setTag(null);
        this.value1 = ((android.support.design.widget.TextInputEditText) bindings[3]);
        this.value1.setTag(null);
        this.value2 = ((android.support.design.widget.TextInputEditText) bindings[6]);
        this.value2.setTag(null);
        setRootTag(root);
            // listeners
            cancelClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
            okClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit, so the first pass fills the views and attaches the listeners
        // and text watchers.
        invalidateAll();
        }
        
        @Override
        public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside mask 0x6 as well, so one full rebind both fills the goal views and
                // installs the listeners and watchers.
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
        boolean variableSet = true;
            // 6 and 14 match the ids that setCallback and setGoal send through
            // notifyPropertyChanged; any other id returns false.
            if (6 == variableId) {
                setCallback((com.dortetec.fit.listener.DialogListener) variable);
            }
            else if (14 == variableId) {
                setGoal((com.dortetec.fit.model.GoalInfo) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        public void setCallback(@Nullable com.dortetec.fit.listener.DialogListener Callback) {
            this.mCallback = Callback;
            synchronized(this) {
                // Bit 0x1 is tested by neither 0x6 nor 0x4, so a new callback schedules a pass
                // that changes no view; clicks read mCallback directly.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        @Nullable
        public com.dortetec.fit.listener.DialogListener getCallback() {
            return mCallback;
        }

        public void setGoal(@Nullable com.dortetec.fit.model.GoalInfo Goal) {
            this.mGoal = Goal;
            synchronized(this) {
                // 0x2 falls inside mask 0x6, so the next pass rereads every goal getter and
                // rewrites all views driven by the goal.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        }
        @Nullable
        public com.dortetec.fit.model.GoalInfo getGoal() {
            return mGoal;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Always false, because no observable fields are registered and nothing here can
            // become dirty.
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // The bits are copied and cleared under the lock, so setters called during the pass
            // set fresh bits and schedule another pass.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            // goal.type
            java.lang.String goalType = null;
            // goal.metrics.toLowerCase()
            java.lang.String goalMetricsToLowerCase = null;
            // callback
            com.dortetec.fit.listener.DialogListener callback = mCallback;
            // goal
            com.dortetec.fit.model.GoalInfo goal = mGoal;
            // goal.sleep
            boolean goalSleep = false;
            // goal.value
            java.lang.String goalValue = null;
            // goal.hrs
            java.lang.String goalHrs = null;
            // goal.type.toLowerCase()
            java.lang.String goalTypeToLowerCase = null;
            // subtitle built from dialog_goal_set_text and goal.type.toLowerCase()
            java.lang.String dialogGoalSetText = null;
            // title built from dialog_goal_title_text and goal.type
            java.lang.String dialogGoalTitleText = null;
            // goal.metrics
            java.lang.String goalMetrics = null;
            // goal.sleep ? View.VISIBLE : View.GONE
            int goalSleepViewVISIBLEViewGONE = 0;


            // The getter results stay null and false when goal is null, so a cleared goal empties
            // the texts and hides the sleep-only views.
            if ((dirtyFlags & 0x6L) != 0) {
                if (goal != null) {
                    goalType = goal.getType();
                    goalSleep = goal.isSleep();
                    goalValue = goal.getValue();
                    goalHrs = goal.getHrs();
                    goalMetrics = goal.getMetrics();
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if(goalSleep) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // The lowercased type feeds the subtitle; with a null type, the subtitle's
                // argument stays null.
                if (goalType != null) {
                    // read goal.type.toLowerCase()
                    goalTypeToLowerCase = goalType.toLowerCase();
                }
                // The title uses the type as given and the subtitle uses its lowercase form.
                // Example: a type of Steps is formatted into the title as Steps and into the
                // subtitle as steps.
                dialogGoalTitleText = java.lang.String.format(titleText.getResources().getString(R.string.dialog_goal_title_text), goalType);
            // read goal.sleep ? View.VISIBLE : View.GONE
            goalSleepViewVISIBLEViewGONE = ((goalSleep) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if (goalMetrics != null) {
                // read goal.metrics.toLowerCase()
                goalMetricsToLowerCase = goalMetrics.toLowerCase();
            }
            dialogGoalSetText = java.lang.String.format(subtitleText.getResources().getString(R.string.dialog_goal_set_text), goalTypeToLowerCase);
        }
        // Same mask as the reads above, so the views are written only in passes that read the
        // goal.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, dialogGoalTitleText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, dialogGoalSetText);
            this.hrsLabel.setVisibility(goalSleepViewVISIBLEViewGONE);
            this.hrsSpacer.setVisibility(goalSleepViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.metricsLabel, goalMetricsToLowerCase);
            // On a full rebind this block runs before the watchers below are attached, so the
            // first fill does not call back into the goal.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.value1, goalHrs);
            this.value1.setVisibility(goalSleepViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.value2, goalValue);
        }
        // Click listeners and text watchers are installed only on a full rebind and stay attached
        // afterwards.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.okButton.setOnClickListener(okClickListener);
            // The three optional callbacks are null and only the inverse listener is passed, so
            // each text change just copies value1's text into goal.setHrs.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.value1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, value1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.value2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, value2androidTextAttrChanged);
        }
        }
        @Override
        public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
            // Case 1 is cancel and case 2 is ok, as set in the constructor; mCallback is read at
            // click time, and with no callback the click is ignored.
            switch(sourceId) {
                case 1: {
                    // callback != null
                    boolean callbackJavaLangObjectNull = false;
                    // callback
                    com.dortetec.fit.listener.DialogListener callback = mCallback;
                    
                    
                    
                    callbackJavaLangObjectNull = (callback) != (null);
                    if (callbackJavaLangObjectNull) {
                        
                        
                        
                        callback.cancel();
                    }
                    break;
                }
                case 2: {
                    // callback != null
                    boolean callbackJavaLangObjectNull = false;
                    // callback
                    com.dortetec.fit.listener.DialogListener callback = mCallback;
                    
                    
                    
                    callbackJavaLangObjectNull = (callback) != (null);
                    if (callbackJavaLangObjectNull) {
                        
                        
                        
                        callback.ok();
                    }
                    break;
                }
            }
        }
        @NonNull
        public static com.dortetec.fit.databinding.DialogGoalSetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
            // Uses the default binding component when none is given.
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static com.dortetec.fit.databinding.DialogGoalSetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            return (com.dortetec.fit.databinding.DialogGoalSetBinding)android.databinding.DataBindingUtil.<DialogGoalSetBinding>inflate(inflater, com.dortetec.fit.R.layout.dialog_goal_set, root, attachToRoot, bindingComponent);
        }
        @NonNull
        public static com.dortetec.fit.databinding.DialogGoalSetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static com.dortetec.fit.databinding.DialogGoalSetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // Inflates with no parent and without attaching, then binds the resulting root.
            return bind(inflater.inflate(com.dortetec.fit.R.layout.dialog_goal_set, null, false), bindingComponent);
        }
        @NonNull
        public static com.dortetec.fit.databinding.DialogGoalSetBinding bind(@NonNull android.view.View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
        @NonNull
        public static com.dortetec.fit.databinding.DialogGoalSetBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
            // Only the root of dialog_goal_set carries this tag; any other view throws here before
            // its children are cast.
            if (!"layout/dialog_goal_set_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new com.dortetec.fit.databinding.DialogGoalSetBinding(bindingComponent, view);
        }
    /**
     * Both are created in the constructor and attached to the buttons on the first full rebind.
     */
    private android.view.View.OnClickListener cancelClickListener;
    private android.view.View.OnClickListener okClickListener;
    }
