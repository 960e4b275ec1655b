/*
 * Edits one Sedentary setting: an on/off switch, an interval picked on a seek bar, start and end
 * times picked in time dialogs, and seven weekday toggle buttons. init() reads the object from
 * PaperDB under "sedentary". The seek bar and the dialogs change it directly and bind it back to
 * the layout. The weekday choice lives in each button's tag until Save adds the checked days into
 * the object's value. Save needs a band connection and a valid object; it then writes the object
 * back, sets "refresh_settings" and calls SettingsUtil.sedentary, and otherwise it reports the
 * first missing field.
 */
package com.dortetec.fit.fragment;

import android.app.TimePickerDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TimePicker;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.OtherActivity;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.databinding.FragmentSedentaryAlertBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.Sedentary;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.SettingsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SedentaryAlertFragment extends BaseFragment {

    private FragmentSedentaryAlertBinding fragmentSedentaryAlertBinding;
    /**
     * Kept so that showClock() and pause() can dismiss a dialog that is still showing.
     */
    private TimePickerDialog mTimePicker;
    /**
     * Weekday values that are currently toggled on, seeded from the stored value in
     * updateButtons(). Save reads the button tags, not this list.
     */
    private List<Integer> selection = new ArrayList<>();
    /**
     * Shared by the seek bar, the time pickers and Save. It is re-bound to the layout after each
     * change so the shown values follow it.
     */
    private Sedentary sedentary;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        fragmentSedentaryAlertBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sedentary_alert,
                container, false);
        observeClick(fragmentSedentaryAlertBinding.getRoot());
        init();
        return fragmentSedentaryAlertBinding.getRoot();
    }

    @Override
    public void resume() {
        // Sets the title only when this fragment is the one the user can see.
        if (getUserVisibleHint())
            ((OtherActivity) context).setTitle(getString(R.string.sedentary_alert));
    }

    private void init() {
        // The default covers a missing key, and the null check below also covers a stored null.
        sedentary = PaperDB.getInstance().get().read("sedentary", new Sedentary());
        if (sedentary == null) {
            sedentary = new Sedentary();
        }

        // Inverse of min = progress * 5 + 15: 30 min gives progress 3, and 15 min gives 0. Integer
        // division rounds down, so 32 min shows as 3. The progress is set before the listener
        // below is attached, so this does not write back to min.
        fragmentSedentaryAlertBinding.seekbar.setProgress((sedentary.getMin() - 15) / 5);
        fragmentSedentaryAlertBinding.setSedentary(sedentary);
        fragmentSedentaryAlertBinding.status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Without a band connection the toggle is not applied: a message is shown and the
                // screen is left.
                if (!BandUtil.isConnectionAvailable()) {
                    snackBarView(getString(R.string.settings_watch_connection_error));
                    ((OtherActivity) context).onBackPressed();
                } else {
                    fragmentSedentaryAlertBinding.layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                    BandPreference.getInstance().putBoolean("refresh_settings", true);
                    AppPreference.getInstance().putBoolean("sedentary_alert", isChecked);
                    // Switching off takes effect at once through SettingsUtil.sedentary and
                    // syncedAfterPaired(). Switching on only reveals the layout and waits for
                    // Save.
                    if (!isChecked) {
                        SettingsUtil.sedentary(context, true);
                        syncedAfterPaired();
                    }
                }
            }
        });
        // The switch is on only when the preference says so and a Sedentary is actually stored;
        // unlike init's first read, no default is used here. The listener is already attached, so
        // if this changes the switch state the listener runs too. That includes leaving the screen
        // when no band is connected.
        fragmentSedentaryAlertBinding.status.setChecked(AppPreference.getInstance().getBoolean("sedentary_alert") &&
                PaperDB.getInstance().get().read("sedentary", null) != null);

        fragmentSedentaryAlertBinding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (sedentary != null) {
                    sedentary.setMin((i * 5) + 15);
                    fragmentSedentaryAlertBinding.setSedentary(sedentary);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
        // Each button toggles its own weekday value in selection and its own on/off tag.
        buttonOnClick(fragmentSedentaryAlertBinding.s, EnumConstants.WEEK.SUNDAY.value);
        buttonOnClick(fragmentSedentaryAlertBinding.m, EnumConstants.WEEK.MONDAY.value);
        buttonOnClick(fragmentSedentaryAlertBinding.t, EnumConstants.WEEK.TUESDAY.value);
        buttonOnClick(fragmentSedentaryAlertBinding.w, EnumConstants.WEEK.WEDNESDAY.value);
        buttonOnClick(fragmentSedentaryAlertBinding.th, EnumConstants.WEEK.THURSDAY.value);
        buttonOnClick(fragmentSedentaryAlertBinding.f, EnumConstants.WEEK.FRIDAY.value);
        buttonOnClick(fragmentSedentaryAlertBinding.st, EnumConstants.WEEK.SATURDAY.value);

        // Marks the stored days on and seeds selection with them.
        updateButtons();
        fragmentSedentaryAlertBinding.startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClock(true);
            }
        });
        fragmentSedentaryAlertBinding.endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClock(false);
            }
        });
        fragmentSedentaryAlertBinding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BandUtil.isConnectionAvailable()) {
                    snackBarView(getString(R.string.settings_watch_connection_error));
                    ((OtherActivity) context).onBackPressed();
                } else {
                    if (sedentary != null) {
                        // Days come from each button's tag and are added into one int, which
                        // updateButtons() later splits back with AppUtil.getPowers. With no day
                        // checked the value stays 0.
                        int val = 0;
                        if (isChecked(fragmentSedentaryAlertBinding.m)) {
                            val += EnumConstants.WEEK.MONDAY.value;
                        }
                        if (isChecked(fragmentSedentaryAlertBinding.t)) {
                            val += EnumConstants.WEEK.TUESDAY.value;
                        }
                        if (isChecked(fragmentSedentaryAlertBinding.w)) {
                            val += EnumConstants.WEEK.WEDNESDAY.value;
                        }
                        if (isChecked(fragmentSedentaryAlertBinding.th)) {
                            val += EnumConstants.WEEK.THURSDAY.value;
                        }
                        if (isChecked(fragmentSedentaryAlertBinding.f)) {
                            val += EnumConstants.WEEK.FRIDAY.value;
                        }
                        if (isChecked(fragmentSedentaryAlertBinding.st)) {
                            val += EnumConstants.WEEK.SATURDAY.value;
                        }
                        if (isChecked(fragmentSedentaryAlertBinding.s)) {
                            val += EnumConstants.WEEK.SUNDAY.value;
                        }
                        sedentary.setValue(val);

                        // isValid() decides. On success the same flag and SettingsUtil call used
                        // when switching off are applied, and then the screen closes.
                        if (sedentary.isValid()) {
                            PaperDB.getInstance().write("sedentary", sedentary);
                            BandPreference.getInstance().putBoolean("refresh_settings", true);
                            SettingsUtil.sedentary(context, true);
                            snackBarView(getString(R.string.successfully_updated));
                            ((OtherActivity) context).onBackPressed();
                        } else {
                            // On failure, the first of these checks that holds picks the message,
                            // in this order: start, end, days, minutes.
                            if (sedentary.getStart() == null) {
                                snackBarView(getString(R.string.select_start_time));
                            } else if (sedentary.getEnd() == null) {
                                snackBarView(getString(R.string.select_end_time));
                            } else if (sedentary.getValue() <= 0) {
                                snackBarView(getString(R.string.select_one_day_to_set_alert));
                            } else if (sedentary.getMin() <= 0) {
                                snackBarView(getString(R.string.select_min_to_set_alert));
                            }
                        }


                    } else {
                        snackBarView(getString(R.string.something_went_wrong_error));
                        ((OtherActivity) context).onBackPressed();
                    }
                }
            }
        });
    }

    /**
     * Opens a 24-hour time picker that writes the chosen hour and minute into a calendar for
     * today, as the start or the end time.
     */
    private void showClock(final boolean isStart) {

        // Dismisses any open picker first so that two dialogs never stack.
        if (mTimePicker != null && mTimePicker.isShowing()) mTimePicker.dismiss();

        // The dialog opens at 09:00 for the start and 18:00 for the end, not at any time already
        // stored.
        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                if (sedentary != null) {
                    // Only the hour and minute come from the picker; the date is today's from
                    // DateUtil.calToday().
                    Calendar calendar = DateUtil.calToday();
                    calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                    calendar.set(Calendar.MINUTE, selectedMinute);

                    if (isStart) {

                        sedentary.setStart(calendar);
                    } else {

                        sedentary.setEnd(calendar);
                    }
                    // Re-binding makes the layout show the new time straight away; the time is
                    // stored only by Save.
                    fragmentSedentaryAlertBinding.setSedentary(sedentary);
                }
            }
        }, isStart ? 9 : 18, 0, true);//Yes 24 hour time
        mTimePicker.show();
    }

    @Override
    public void pause() {
        // Dismissing on pause keeps the dialog from outliving the paused screen.
        if (mTimePicker != null && mTimePicker.isShowing()) mTimePicker.dismiss();
    }

    /**
     * A button counts as checked when its tag equals the localized "on" string. Only
     * buttonOnClick() and updateButtons() set that tag.
     */
    private boolean isChecked(Button b) {
        return getString(R.string.on).equals(b.getTag());
    }

    /**
     * Toggles one weekday. It removes or adds the value in selection and switches the button's
     * colour, background and tag together, so Save sees the same state as the screen.
     */
    private void buttonOnClick(final Button b, final int value) {
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selection.contains(value)) {
                    // Removal goes through indexOf because selection.remove(int) would treat the
                    // value as a position, not an element.
                    int index = selection.indexOf(value);
                    if (index != -1) {
                        selection.remove(index);
                    }
                    b.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
                    b.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
                    b.setTag(getString(R.string.off));
                } else {
                    selection.add(value);
                    b.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                    b.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                    b.setTag(getString(R.string.on));
                }
            }
        });
    }

    /**
     * Resets all seven buttons to off, then turns on each one whose day appears in the stored
     * value.
     */
    private void updateButtons() {

        fragmentSedentaryAlertBinding.m.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentSedentaryAlertBinding.m.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentSedentaryAlertBinding.m.setTag(getString(R.string.off));
        fragmentSedentaryAlertBinding.t.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentSedentaryAlertBinding.t.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentSedentaryAlertBinding.t.setTag(getString(R.string.off));
        fragmentSedentaryAlertBinding.w.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentSedentaryAlertBinding.w.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentSedentaryAlertBinding.w.setTag(getString(R.string.off));
        fragmentSedentaryAlertBinding.th.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentSedentaryAlertBinding.th.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentSedentaryAlertBinding.th.setTag(getString(R.string.off));
        fragmentSedentaryAlertBinding.f.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentSedentaryAlertBinding.f.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentSedentaryAlertBinding.f.setTag(getString(R.string.off));
        fragmentSedentaryAlertBinding.st.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentSedentaryAlertBinding.st.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentSedentaryAlertBinding.st.setTag(getString(R.string.off));
        fragmentSedentaryAlertBinding.s.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentSedentaryAlertBinding.s.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentSedentaryAlertBinding.s.setTag(getString(R.string.off));
        if (sedentary != null) {
            List<Integer> powers;


            // A stored value of -1 means no days, so nothing is marked.
            if (sedentary.getValue() != -1) {
                // getPowers splits the added-up value back into the separate day values that Save
                // added together.
                powers = AppUtil.getPowers(sedentary.getValue());
            } else {
                powers = new ArrayList<>();
            }

            // selection is appended to without being cleared first; init() is the only caller in
            // this class.
            selection.addAll(powers);
            if (powers.contains(EnumConstants.WEEK.MONDAY.value)) {
                fragmentSedentaryAlertBinding.m.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentSedentaryAlertBinding.m.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentSedentaryAlertBinding.m.setTag(getString(R.string.on));
            }
            if (powers.contains(EnumConstants.WEEK.TUESDAY.value)) {
                fragmentSedentaryAlertBinding.t.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentSedentaryAlertBinding.t.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentSedentaryAlertBinding.t.setTag(getString(R.string.on));
            }
            if (powers.contains(EnumConstants.WEEK.WEDNESDAY.value)) {
                fragmentSedentaryAlertBinding.w.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentSedentaryAlertBinding.w.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentSedentaryAlertBinding.w.setTag(getString(R.string.on));
            }
            if (powers.contains(EnumConstants.WEEK.THURSDAY.value)) {
                fragmentSedentaryAlertBinding.th.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentSedentaryAlertBinding.th.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentSedentaryAlertBinding.th.setTag(getString(R.string.on));
            }
            if (powers.contains(EnumConstants.WEEK.FRIDAY.value)) {
                fragmentSedentaryAlertBinding.f.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentSedentaryAlertBinding.f.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentSedentaryAlertBinding.f.setTag(getString(R.string.on));
            }
            if (powers.contains(EnumConstants.WEEK.SATURDAY.value)) {
                fragmentSedentaryAlertBinding.st.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentSedentaryAlertBinding.st.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentSedentaryAlertBinding.st.setTag(getString(R.string.on));
            }
            if (powers.contains(EnumConstants.WEEK.SUNDAY.value)) {
                fragmentSedentaryAlertBinding.s.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentSedentaryAlertBinding.s.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentSedentaryAlertBinding.s.setTag(getString(R.string.on));
            }
        }
    }
}
