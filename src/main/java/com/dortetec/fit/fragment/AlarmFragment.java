/*
 * Lets the user create or edit one alarm, picking its time, alert type and weekdays, then merges
 * it into the "alarms" list stored in PaperDB. The alarm comes from a JSON "extra" argument, or is
 * a new blank BAlarm. Each weekday button keeps its state as an "on"/"off" string tag. The
 * selection list holds the WEEK values of the checked days, and its sum is pushed into
 * alarm.setValue on every toggle. On save the total is worked out again from the button tags, not
 * from selection. So the tags and selection must be changed together, as buttonOnClick and
 * updateButtons do.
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
import android.widget.TimePicker;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.OtherActivity;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.databinding.FragmentAlarmBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.dialog.AlarmAlertDialog;
import com.dortetec.fit.listener.AlarmAlertListener;
import com.dortetec.fit.model.BAlarm;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.SettingsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmFragment extends BaseFragment {
    /**
     * Built in onCreateView; every handler uses it, so none of them may run before the view is
     * created.
     */
    private FragmentAlarmBinding fragmentAlarmBinding;
    /**
     * Kept so that a second tap, or pause, can dismiss the open picker before another one is
     * shown.
     */
    private TimePickerDialog mTimePicker;
    /**
     * Never null after readArgs, which runs during onCreateView.
     */
    private BAlarm alarm;
    private AlarmAlertDialog alarmAlertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentAlarmBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_alarm,
                container, false);
        fragmentAlarmBinding.timeLayout.setOnClickListener(view -> showClock());
        fragmentAlarmBinding.alertLayout.setOnClickListener(view -> setAlert());
        fragmentAlarmBinding.dayLayout.setOnClickListener(view -> setDay());
        // Save needs a connected band. Without one nothing is stored and only a message is shown.
        fragmentAlarmBinding.save.setOnClickListener(view -> {
            if (!BandUtil.isConnectionAvailable()) {
                snackBarView(getString(R.string.settings_watch_connection_error));
            } else if (alarm != null) {
                // Sums the WEEK value of each day whose button tag is "on". For example, with
                // Monday and Friday checked the total is MONDAY.value + FRIDAY.value, and no
                // checked days gives 0.
                int total = 0;
                if (isChecked(fragmentAlarmBinding.m)) {
                    total += EnumConstants.WEEK.MONDAY.value;
                }
                if (isChecked(fragmentAlarmBinding.t)) {
                    total += EnumConstants.WEEK.TUESDAY.value;
                }
                if (isChecked(fragmentAlarmBinding.w)) {
                    total += EnumConstants.WEEK.WEDNESDAY.value;
                }
                if (isChecked(fragmentAlarmBinding.th)) {
                    total += EnumConstants.WEEK.THURSDAY.value;
                }
                if (isChecked(fragmentAlarmBinding.f)) {
                    total += EnumConstants.WEEK.FRIDAY.value;
                }
                if (isChecked(fragmentAlarmBinding.st)) {
                    total += EnumConstants.WEEK.SATURDAY.value;
                }
                if (isChecked(fragmentAlarmBinding.s)) {
                    total += EnumConstants.WEEK.SUNDAY.value;
                }
                alarm.setValue(total);
                if (alarm.isValid()) {
                    alarm.setOff_on(true);
                    // Reads the stored list, or an empty list when the key is missing, so the loop
                    // below is safe on first use.
                    List<BAlarm> alarmList = PaperDB.getInstance().get().read("alarms", new ArrayList<>());
                    boolean isAvailable = false;
                    // Matches by id and overwrites the stored entry's days, time and type in
                    // place, also switching it on. The loop doesn't break, so every entry with
                    // that id is updated.
                    for (BAlarm al : alarmList) {
                        if (alarm.getId().equals(al.getId())) {
                            isAvailable = true;
                            al.setValue(alarm.getValue());
                            al.setCalendar(alarm.getCalendar());
                            al.setType(alarm.getType());
                            al.setOff_on(true);
                        }
                    }
                    // No stored entry had this id, so the alarm is added as a new entry.
                    if (!isAvailable) {
                        alarmList.add(alarm);
                    }
                    PaperDB.getInstance().write("alarms", BAlarm.removeEmpty(alarmList));
                    SettingsUtil.alarms(context, true);
                    syncedAfterPaired();
                    snackBarView(getString(R.string.successfully_updated));
                    ((OtherActivity) context).onBackPressed();
                } else {
                    // The type is checked before the time, so only one hint shows at a time. If
                    // both are set but isValid is still false, no message is shown.
                    if (alarm.getType() == null) {
                        snackBarView(getString(R.string.select_type_of_alarm));
                    } else if (alarm.getCalendar() == null) {
                        snackBarView(getString(R.string.select_time));
                    }
                }
            } else {
                ((OtherActivity) context).onBackPressed();
            }
        });
        // Must run before updateButtons and setAlarm, since both read alarm.
        readArgs();
        buttonOnClick(fragmentAlarmBinding.s, EnumConstants.WEEK.SUNDAY.value);
        buttonOnClick(fragmentAlarmBinding.m, EnumConstants.WEEK.MONDAY.value);
        buttonOnClick(fragmentAlarmBinding.t, EnumConstants.WEEK.TUESDAY.value);
        buttonOnClick(fragmentAlarmBinding.w, EnumConstants.WEEK.WEDNESDAY.value);
        buttonOnClick(fragmentAlarmBinding.th, EnumConstants.WEEK.THURSDAY.value);
        buttonOnClick(fragmentAlarmBinding.f, EnumConstants.WEEK.FRIDAY.value);
        buttonOnClick(fragmentAlarmBinding.st, EnumConstants.WEEK.SATURDAY.value);
        // Runs after the click handlers are attached. It draws the buttons from the stored value
        // and seeds selection with the same days.
        updateButtons();
        fragmentAlarmBinding.setAlarm(alarm);
        observeClick(fragmentAlarmBinding.getRoot());
        return fragmentAlarmBinding.getRoot();
    }

    /**
     * First resets all seven day buttons to the off look and tag. Then it turns on each day whose
     * WEEK value is in the list AppUtil.getPowers returns for alarm's value.
     */
    private void updateButtons() {
        fragmentAlarmBinding.m.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentAlarmBinding.m.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentAlarmBinding.m.setTag(getString(R.string.off));
        fragmentAlarmBinding.t.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentAlarmBinding.t.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentAlarmBinding.t.setTag(getString(R.string.off));
        fragmentAlarmBinding.w.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentAlarmBinding.w.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentAlarmBinding.w.setTag(getString(R.string.off));
        fragmentAlarmBinding.th.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentAlarmBinding.th.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentAlarmBinding.th.setTag(getString(R.string.off));
        fragmentAlarmBinding.f.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentAlarmBinding.f.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentAlarmBinding.f.setTag(getString(R.string.off));
        fragmentAlarmBinding.st.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentAlarmBinding.st.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentAlarmBinding.st.setTag(getString(R.string.off));
        fragmentAlarmBinding.s.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        fragmentAlarmBinding.s.setBackground(ContextCompat.getDrawable(context, R.drawable.day_normal));
        fragmentAlarmBinding.s.setTag(getString(R.string.off));
        if (alarm != null) {
            List<Integer> powers;
            // A value of -1 is treated as no days chosen, so no button is turned on.
            if (alarm.getValue() != -1) {
                powers = AppUtil.getPowers(alarm.getValue());
            } else {
                powers = new ArrayList<>();
            }
            // Seeds selection so that later toggles and sums start from the stored days rather
            // than from zero.
            selection.addAll(powers);
            if (powers.contains(EnumConstants.WEEK.MONDAY.value)) {
                fragmentAlarmBinding.m.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentAlarmBinding.m.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentAlarmBinding.m.setTag(getString(R.string.on));
            }
            if (powers.contains(EnumConstants.WEEK.TUESDAY.value)) {
                fragmentAlarmBinding.t.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentAlarmBinding.t.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentAlarmBinding.t.setTag(getString(R.string.on));
            }
            if (powers.contains(EnumConstants.WEEK.WEDNESDAY.value)) {
                fragmentAlarmBinding.w.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentAlarmBinding.w.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentAlarmBinding.w.setTag(getString(R.string.on));
            }
            if (powers.contains(EnumConstants.WEEK.THURSDAY.value)) {
                fragmentAlarmBinding.th.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentAlarmBinding.th.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentAlarmBinding.th.setTag(getString(R.string.on));
            }
            if (powers.contains(EnumConstants.WEEK.FRIDAY.value)) {
                fragmentAlarmBinding.f.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentAlarmBinding.f.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentAlarmBinding.f.setTag(getString(R.string.on));
            }
            if (powers.contains(EnumConstants.WEEK.SATURDAY.value)) {
                fragmentAlarmBinding.st.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentAlarmBinding.st.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentAlarmBinding.st.setTag(getString(R.string.on));
            }
            if (powers.contains(EnumConstants.WEEK.SUNDAY.value)) {
                fragmentAlarmBinding.s.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
                fragmentAlarmBinding.s.setBackground(ContextCompat.getDrawable(context, R.drawable.day_selected));
                fragmentAlarmBinding.s.setTag(getString(R.string.on));
            }
        }
    }

    private boolean isChecked(Button b) {
        // A button with no tag, or any tag other than the "on" string, counts as unchecked.
        return getString(R.string.on).equals(b.getTag());
    }

    /**
     * The WEEK values of the currently checked days; addAll sums them into the alarm's value.
     */
    List<Integer> selection = new ArrayList<>();

    private void buttonOnClick(final Button b, final int value) {
        b.setOnClickListener(view -> {
            // Removes by index because remove(value) with an int would be read as a position, not
            // as the element.
            if (selection.contains(value)) {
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
            // Updates the alarm's value on every toggle so the bound view shows the current days
            // before save.
            alarm.setValue(addAll());
            fragmentAlarmBinding.setAlarm(alarm);
        });
    }

    /**
     * Returns 0 for an empty selection. Each day value is added once, as long as selection holds
     * no duplicates.
     */
    private int addAll() {
        int total = 0;
        for (Integer i : selection) {
            total += i;
        }
        return total;
    }

    private void setDay() {
        if (fragmentAlarmBinding.weekLayout.getVisibility() == View.VISIBLE) {
            fragmentAlarmBinding.weekLayout.setVisibility(View.GONE);
        } else {
            fragmentAlarmBinding.weekLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes any dialog that is still open before making a new one, so at most one type chooser is
     * shown.
     */
    private void setAlert() {
        if (alarmAlertDialog != null && alarmAlertDialog.isShowing()) {
            alarmAlertDialog.dismiss();
        }
        // Each option maps to one BAlarm.Type, and setType then closes the dialog.
        alarmAlertDialog = new AlarmAlertDialog(context, new AlarmAlertListener() {
            @Override
            public void wakeUp() {
                setType(BAlarm.Type.WAKEUP);
            }

            @Override
            public void sleep() {
                setType(BAlarm.Type.SLEEP);
            }

            @Override
            public void sport() {
                setType(BAlarm.Type.SPORT);
            }

            @Override
            public void medicine() {
                setType(BAlarm.Type.MEDICINE);
            }

            @Override
            public void dating() {
                setType(BAlarm.Type.DATING);
            }

            @Override
            public void party() {
                setType(BAlarm.Type.PARTY);
            }

            @Override
            public void meeting() {
                setType(BAlarm.Type.MEETING);
            }

            @Override
            public void other() {
                setType(BAlarm.Type.OTHER);
            }
        });
        alarmAlertDialog.show();
    }

    /**
     * Saves the chosen type, rebinds the alarm so the label updates, and closes the chooser.
     */
    private void setType(BAlarm.Type t) {
        if (alarm != null) {
            alarm.setType(t);
            fragmentAlarmBinding.setAlarm(alarm);
        }
        if (alarmAlertDialog != null && alarmAlertDialog.isShowing()) {
            alarmAlertDialog.dismiss();
        }
    }

    private void readArgs() {
        // Gson returns null for a null string, so a missing or empty argument falls through to a
        // blank BAlarm below.
        if (getArguments() != null && getArguments().containsKey("extra")) {
            alarm = GsonUtil.getGson().fromJson(getArguments().getString("extra", null), BAlarm.class);
        }
        if (alarm == null) {
            alarm = new BAlarm();
        }
    }

    private void showClock() {
        if (mTimePicker != null && mTimePicker.isShowing()) {
            mTimePicker.dismiss();
        }
        // The picker opens at 06:00 in 24-hour mode. The chosen hour and minute replace those
        // fields on the calendar from DateUtil.calToday, and the other fields are kept.
        mTimePicker = new TimePickerDialog(context, (TimePicker timePicker, int selectedHour, int selectedMinute) -> {
            if (alarm != null) {
                Calendar calendar = DateUtil.calToday();
                calendar.set(Calendar.HOUR_OF_DAY, (selectedHour));
                calendar.set(Calendar.MINUTE, (selectedMinute));
                alarm.setCalendar(calendar);
                fragmentAlarmBinding.setAlarm(alarm);
            }
        }, 6, 0, true);
        mTimePicker.show();
    }

    /**
     * Closes both dialogs so neither stays on screen after the fragment leaves.
     */
    @Override
    public void pause() {
        if (mTimePicker != null && mTimePicker.isShowing()) {
            mTimePicker.dismiss();
        }
        if (alarmAlertDialog != null && alarmAlertDialog.isShowing()) {
            alarmAlertDialog.dismiss();
        }
    }

    @Override
    public void resume() {
        // Sets the activity title only while this fragment is the one the user is shown.
        if (getUserVisibleHint()) {
            ((OtherActivity) context).setTitle(getString(R.string.alarm));
        }
    }
}
