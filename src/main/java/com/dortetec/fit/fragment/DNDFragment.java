/*
 * Screen for editing a do-not-disturb window. It loads a DND record from PaperDB and binds it to
 * the layout. Start and end times are picked in a 24-hour TimePickerDialog, and Save writes the
 * record back and calls SettingsUtil.dnd. The status switch shows or hides the time layout and
 * stores its state in AppPreference. Both the switch and Save first check
 * BandUtil.isConnectionAvailable and close the screen when it fails.
 */
package com.dortetec.fit.fragment;

import android.app.TimePickerDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.OtherActivity;
import com.dortetec.fit.databinding.FragmentDndBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.model.DND;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.util.BandUtil;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.SettingsUtil;

import java.util.Calendar;

public class DNDFragment extends BaseFragment {
    private DND dnd;
    private FragmentDndBinding fragmentDndBinding;
    /**
     * One dialog reference is kept so showClock and pause can dismiss whichever picker is
     * currently open.
     */
    private TimePickerDialog mTimePicker;

    public DNDFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is inflated without attaching to the container because the fragment
        // framework attaches the returned root view itself.
        fragmentDndBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dnd, container, false);
        observeClick(fragmentDndBinding.getRoot());
        init();
        return fragmentDndBinding.getRoot();
    }

    @Override
    public void resume() {
        // The title is only changed while this fragment is the visible page, so a hidden fragment
        // does not overwrite another page's title.
        if (getUserVisibleHint())
            ((OtherActivity) context).setTitle(getString(R.string.do_not_disturb));
    }

    private void init() {
        // The record is read with a fresh DND as default, so the editor always has an object to
        // bind even when nothing was saved.
        dnd = PaperDB.getInstance().get().read("dnd", new DND());
        if (dnd == null) {
            dnd = new DND();
        }
        fragmentDndBinding.setDnd(dnd);
        // The listener is registered before the initial setChecked call, so restoring a checked
        // state also runs this listener, including its connection check.
        fragmentDndBinding.status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (!BandUtil.isConnectionAvailable()) {
                    snackBarView(getString(R.string.settings_watch_connection_error));
                    ((OtherActivity) context).onBackPressed();
                    return;
                }
                // Turning the switch on only reveals the time fields; nothing else happens until
                // Save.
                fragmentDndBinding.layout.setVisibility(b ? View.VISIBLE : View.GONE);
                BandPreference.getInstance().putBoolean("refresh_settings", true);
                AppPreference.getInstance().putBoolean("dnd_alert", b);
                // Switching off calls SettingsUtil.dnd and syncedAfterPaired at once, without
                // waiting for Save.
                if (!b) {
                    SettingsUtil.dnd(context, true);
                    syncedAfterPaired();
                }
            }
        });
        // Unlike the read in init, this read uses null as the default, so the switch starts
        // checked only when the flag is set and a record was actually saved.
        fragmentDndBinding.status.setChecked(AppPreference.getInstance().getBoolean("dnd_alert") && PaperDB.getInstance()
                .get().read("dnd", null) != null);
        fragmentDndBinding.startLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClock(true);
            }
        });
        fragmentDndBinding.endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClock(false);
            }
        });
        fragmentDndBinding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BandUtil.isConnectionAvailable()) {
                    snackBarView(getString(R.string.settings_watch_connection_error));
                    ((OtherActivity) context).onBackPressed();
                    return;
                }
                if (dnd == null) {
                    snackBarView(getString(R.string.something_went_wrong_error));
                    ((OtherActivity) context).onBackPressed();
                    return;
                }
                // On success the record is stored and the refresh flag is set before
                // SettingsUtil.dnd runs and the screen closes.
                if (dnd.isValid()) {
                    PaperDB.getInstance().write("dnd", dnd);
                    BandPreference.getInstance().putBoolean("refresh_settings", true);
                    SettingsUtil.dnd(context, true);
                    snackBarView(getString(R.string.successfully_updated));
                    ((OtherActivity) context).onBackPressed();
                } else {
                    // When the record is invalid, a missing start time is reported before a
                    // missing end time.
                    if (dnd.getStart() == null) {
                        snackBarView(getString(R.string.select_start_time));
                        return;
                    }
                    if (dnd.getEnd() == null) {
                        snackBarView(getString(R.string.select_end_time));
                        return;
                    }
                }
            }
        });
    }

    private void showClock(final boolean isStart) {
        if (mTimePicker != null && mTimePicker.isShowing()) {
            mTimePicker.dismiss();
        }
        // A new dialog is built on each tap, opening at 22:00 for the start and 06:00 for the end.
        mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                if (dnd != null) {
                    // The picked time is applied to today's calendar. For example, picking 23:30
                    // gives today's date with hour 23 and minute 30.
                    Calendar calendar = DateUtil.calToday();
                    calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                    calendar.set(Calendar.MINUTE, selectedMinute);
                    if (isStart) {
                        dnd.setStart(calendar);
                    } else {
                        dnd.setEnd(calendar);
                    }
                    // Setting the binding again refreshes the displayed times with the updated
                    // record.
                    fragmentDndBinding.setDnd(dnd);
                }
            }
        }, isStart ? 22 : 6, 0, true);//Yes 24 hour time
        mTimePicker.show();
    }

    @Override
    public void pause() {
        // An open picker is dismissed on pause so the dialog does not stay attached after the
        // fragment leaves the screen.
        if (mTimePicker != null && mTimePicker.isShowing()) {
            mTimePicker.dismiss();
        }
    }
}
