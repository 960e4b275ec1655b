/*
 * Edits one goal (steps, sleep or active time) in a dialog that back presses and outside touches
 * cannot close, checks the entry, and stores it in app preferences. onCreate inflates the layout,
 * binds the given GoalInfo and a shared DialogListener, caps the input length by goal type, and
 * hides the error text whenever either field gains focus or changes. The OK button and the
 * keyboard done action on value2 both lead to save(). save() checks the connection, then the
 * numbers, and either shows an error or writes the goal, sets refresh flags, calls a SettingsUtil
 * method and dismisses.
 */
package com.dortetec.fit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.dortetec.fit.R;
import com.dortetec.fit.databinding.DialogGoalSetBinding;
import com.dortetec.fit.listener.CustomKeyListener;
import com.dortetec.fit.listener.DialogListener;
import com.dortetec.fit.listener.OnDone;
import com.dortetec.fit.model.GoalInfo;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.SettingsUtil;
import com.dortetec.fit.util.StringUtil;

public class GoalSetDialog extends Dialog {

    private DialogGoalSetBinding dialogGoalSetBinding;
    /**
     * Goal being edited; its type string and isSleep() choose the input cap in onCreate and the
     * validation branch in save.
     */
    private GoalInfo goalInfo;

    /**
     * Bound to the layout as its callback. ok only runs save(), so the dialog stays open on
     * invalid input; cancel closes it without saving anything.
     */
    private DialogListener dialogListener = new DialogListener() {
        @Override
        public void ok() {
            save();
        }

        @Override
        public void cancel() {
            dismiss();
        }
    };

    public GoalSetDialog(@NonNull Context context, GoalInfo goalInfo) {
        super(context);
        // Back press and outside touches are ignored, so the dialog only closes through cancel or
        // a successful save.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.goalInfo = goalInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGoalSetBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.dialog_goal_set,
                null,
                false
        );
        // The length cap fits the largest accepted value of each type: 6 digits for steps (max
        // 999999), 4 for active time (max 1440) and 2 for sleep. The steps check compares against
        // the localized steps string, so goalInfo.getType() must hold that same string.
        InputFilter[] filterArray = new InputFilter[1];
        if (getContext().getString(R.string.steps).equals(goalInfo.getType())) {
            filterArray[0] = new InputFilter.LengthFilter(6);
        } else if (goalInfo.isSleep()) {
            filterArray[0] = new InputFilter.LengthFilter(2);
        } else {
            filterArray[0] = new InputFilter.LengthFilter(4);
        }
        dialogGoalSetBinding.value2.setFilters(filterArray);
        setContentView(dialogGoalSetBinding.getRoot());
        dialogGoalSetBinding.setGoal(goalInfo);
        dialogGoalSetBinding.setCallback(dialogListener);
        // Pressing done on the keyboard in value2 acts like the OK button.
        CustomKeyListener.onDone(dialogGoalSetBinding.value2, new OnDone() {
            @Override
            public void done() {
                dialogListener.ok();
            }
        });
        // On focus the cursor moves to the end of the existing text and any error shown is hidden.
        dialogGoalSetBinding.value1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    dialogGoalSetBinding.value1.setSelection(dialogGoalSetBinding.value1.getText().length());
                    dialogGoalSetBinding.error.setVisibility(View.GONE);
                }
            }
        });
        dialogGoalSetBinding.value2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    dialogGoalSetBinding.value2.setSelection(dialogGoalSetBinding.value2.getText().length());
                    dialogGoalSetBinding.error.setVisibility(View.GONE);
                }
            }
        });
        // Any edit in either field hides an old error message; only onTextChanged does work in
        // these watchers.
        dialogGoalSetBinding.value1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                dialogGoalSetBinding.error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialogGoalSetBinding.value2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                dialogGoalSetBinding.error.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Checks the bound goal and stores it. The connection check comes first, so when BandUtil
     * reports no connection nothing is checked or saved and the connection error is shown. Each
     * failure sets the error text, makes it visible and leaves the dialog open. Each success path
     * writes one int preference, sets refresh_settings and refresh_dashboard, shows a toast, calls
     * the matching SettingsUtil method and dismisses last.
     */
    private void save() {
        if (BandUtil.isConnectionAvailable()) {
            if (dialogGoalSetBinding.getGoal().isSleep()) {
                // Sleep needs two numeric fields, hours from getHrs() and minutes from getValue();
                // if either is empty or not numeric, the entry fails here.
                if (StringUtil.isEmpty(dialogGoalSetBinding.getGoal().getValue()) || !StringUtil.isOnlyNumbers(dialogGoalSetBinding.getGoal().getValue()) || StringUtil.isEmpty(dialogGoalSetBinding.getGoal().getHrs()) || !StringUtil.isOnlyNumbers(dialogGoalSetBinding.getGoal().getHrs())) {
                    dialogGoalSetBinding.error.setText(getContext().getString(R.string.enter_valid_value));
                    dialogGoalSetBinding.error.setVisibility(View.VISIBLE);
                } else if (StringUtil.getValueAsInt(dialogGoalSetBinding.getGoal().getValue()) > 60) {
                    dialogGoalSetBinding.error.setText(R.string.enter_valid_mins);
                    dialogGoalSetBinding.error.setVisibility(View.VISIBLE);
                } else {
                    // sleep goal in minutes: hours * 60 + minutes
                    int goal = (StringUtil.getValueAsInt(dialogGoalSetBinding.getGoal().getHrs()) * 60) + StringUtil.getValueAsInt(dialogGoalSetBinding.getGoal().getValue());
                    // The accepted range is 60 to 1080 minutes (1 to 18 hours). Example: 7 h 30
                    // min gives 7*60+30=450 and is saved; 18 h 1 min gives 1081 and is rejected.
                    if (goal > 1080 || goal < 60) {
                        dialogGoalSetBinding.error.setText(R.string.enter_sleep_goal_min_max);
                        dialogGoalSetBinding.error.setVisibility(View.VISIBLE);
                    } else {
                        // The sleep goal is stored in minutes. Both refresh flags are set on every
                        // successful save, whatever the goal type.
                        AppPreference.getInstance().putInt("sleep_goal", goal);
                        BandPreference.getInstance().putBoolean("refresh_settings", true);
                        BandPreference.getInstance().putBoolean("refresh_dashboard", true);
                        Toast.makeText(getContext(), R.string.goal_saved_successfully, Toast.LENGTH_LONG).show();
                        SettingsUtil.sleep(getContext(), true);
                        dismiss();
                    }
                }
            } else {
                if (StringUtil.isEmpty(dialogGoalSetBinding.getGoal().getValue()) || !StringUtil.isOnlyNumbers(dialogGoalSetBinding.getGoal().getValue())) {
                    dialogGoalSetBinding.error.setText(getContext().getString(R.string.enter_valid_value));
                    dialogGoalSetBinding.error.setVisibility(View.VISIBLE);
                } else {
                    int value = StringUtil.getValueAsInt(dialogGoalSetBinding.getGoal().getValue());
                    if (getContext().getString(R.string.steps).equals(goalInfo.getType())) {
                        // Steps must lie between 1000 and 999999 inclusive; 999 is rejected and
                        // 1000 accepted.
                        if (value > 999999 || value < 1000) {
                            dialogGoalSetBinding.error.setText(R.string.enter_steps_goal_min_max);
                            dialogGoalSetBinding.error.setVisibility(View.VISIBLE);
                        } else {
                            AppPreference.getInstance().putInt("steps_goal", value);
                            BandPreference.getInstance().putBoolean("refresh_settings", true);
                            BandPreference.getInstance().putBoolean("refresh_dashboard", true);
                            Toast.makeText(getContext(), R.string.goal_saved_successfully, Toast.LENGTH_LONG).show();
                            SettingsUtil.steps(getContext(), true);
                            dismiss();
                        }
                    } else {
                        // Any goal that is neither sleep nor steps is handled as active time,
                        // accepted from 30 to 1440 inclusive (1440 is the number of minutes in a
                        // day).
                        if (value > 1440 || value < 30) {
                            dialogGoalSetBinding.error.setText(R.string.enter_active_time_goal_min_max);
                            dialogGoalSetBinding.error.setVisibility(View.VISIBLE);
                        } else {
                            AppPreference.getInstance().putInt("active_time_goal", value);
                            BandPreference.getInstance().putBoolean("refresh_settings", true);
                            BandPreference.getInstance().putBoolean("refresh_dashboard", true);
                            Toast.makeText(getContext(), R.string.goal_saved_successfully, Toast.LENGTH_LONG).show();
                            SettingsUtil.activeTime(getContext(), true);
                            dismiss();
                        }
                    }
                }
            }
        } else {
            dialogGoalSetBinding.error.setText(getContext().getString(R.string.connection_not_available));
            dialogGoalSetBinding.error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops the binding after closing, so nothing may read dialogGoalSetBinding after dismiss; for
     * this reason each success path in save calls dismiss last.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        dialogGoalSetBinding = null;
    }
}
