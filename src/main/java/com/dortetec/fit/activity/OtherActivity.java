/*
 * Opens one settings screen as the root of a fragment stack, chosen by the "extra" string in the
 * launching intent: image crop, alarm list, do-not-disturb, music, sedentary alert or
 * notifications. When that string is missing or unrecognised, the activity closes itself. The
 * toolbar notification switch is shown only for the notifications screen. Toggling it stores the
 * preference, flags band settings for refresh and broadcasts the new state. showAlarm pushes an
 * alarm editor above the current screen, and back pops the stack before the activity closes.
 */
package com.dortetec.fit.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CompoundButton;

import com.dortetec.fit.R;
import com.dortetec.fit.databinding.ActivityOtherBinding;
import com.dortetec.fit.event.EventsHandler;
import com.dortetec.fit.fragment.AlarmFragment;
import com.dortetec.fit.fragment.AlarmListFragment;
import com.dortetec.fit.fragment.DNDFragment;
import com.dortetec.fit.fragment.ImageCropFragment;
import com.dortetec.fit.fragment.MusicFragment;
import com.dortetec.fit.fragment.NotificationsFragment;
import com.dortetec.fit.fragment.SedentaryAlertFragment;
import com.dortetec.fit.model.BAlarm;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.AppUtil;
import com.dortetec.fit.util.FragmentStack;
import com.dortetec.fit.util.FragmentStackHandler;
import com.dortetec.fit.util.SettingsUtil;
import com.dortetec.fit.util.StringUtil;

public class OtherActivity extends BaseActivity {
    private ActivityOtherBinding activityOtherBinding;
    private FragmentStackHandler fragmentStackHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityOtherBinding = DataBindingUtil.setContentView(this, R.layout.activity_other);
        fragmentStackHandler = new FragmentStackHandler(getSupportFragmentManager(), new FragmentStack());
        // init attaches the switch listener before readArgs sets the switch. When readArgs turns
        // the switch on, the listener therefore runs once at startup, because setChecked notifies
        // only on an actual change.
        init();
        readArgs();


    }

    @Override
    public void resume() {
        FitService.add(context);
    }

    @Override
    public void pause() {
        FitService.remove(context);
    }

    private void init() {
        activityOtherBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        activityOtherBinding.notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle stores the preference, marks band settings for refresh and sends a
                // local broadcast naming the new state. The prompt is offered only when switching
                // on, while SettingsUtil.notifications runs in both directions.
                AppPreference.getInstance().putBoolean("notification_alert", isChecked);
                BandPreference.getInstance().putBoolean("refresh_settings", true);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(isChecked?"notification.status.on":"notification.status.off"));
                if (isChecked)
                    AppUtil.showNotificationPromptIfRequired(context);
                SettingsUtil.notifications(context, true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(this);
        // EventsHandler gets the first claim on back, then the stack tries to pop. The activity
        // closes only when the stack reports no previous fragment.
        if (!EventsHandler.onBackPressed())
            if (fragmentStackHandler == null || !fragmentStackHandler.goToPreviousFragment())
                super.onBackPressed();
    }

    public void setTitle(String title) {
        activityOtherBinding.toolbarTitle.setText(StringUtil.capitalizeFirstLetter(title));
    }

    private void readArgs() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // A missing intent, missing extras or an empty "extra" value all skip this block and
            // reach finish below.
            if (bundle != null && !StringUtil.isEmpty(bundle.getString("extra"))) {
                Fragment fragment = null;
                String name = "";
                // Any value not listed here leaves fragment null, which also ends in finish.
                switch (bundle.getString("extra", name)) {

                    case "image_crop":
                        fragment = new ImageCropFragment();
                        break;
                    case "alarm_list":
                        fragment = new AlarmListFragment();
                        break;
                    case "dnd":
                        fragment = new DNDFragment();
                        break;
                    case "music":
                        fragment = new MusicFragment();
                        break;
                    case "sedentary":
                        fragment = new SedentaryAlertFragment();
                        break;
                    case "notification":
                        activityOtherBinding.notificationSwitch.setVisibility(View.VISIBLE);
                        // The switch starts on only when the stored preference is true and the
                        // notification listener is active; if either is false, it starts off.
                        activityOtherBinding.notificationSwitch.setChecked(AppPreference.getInstance().getBoolean("notification_alert")
                                && AppUtil.isNotificationListenerActivated(context)
                        );
                        fragment = new NotificationsFragment();
                        break;
                }
                if (fragment != null) {
                    // The whole intent bundle, including "extra", becomes the fragment's
                    // arguments.
                    fragment.setArguments(bundle);
                    fragmentStackHandler.startAndAddFirstFragmentToStack(fragment, activityOtherBinding.homeContainer.getId());
                    // Returning here is what keeps the activity open; every other path reaches
                    // finish.
                    return;
                }
            }
        }
        finish();
    }

    public void showAlarm(BAlarm alarm) {
        Bundle bundle = new Bundle();
        // The alarm is passed as JSON under the same "extra" key the launch intent uses. Unlike
        // the root screen, it is pushed without checking what is on top, so repeated calls stack
        // repeated editors.
        bundle.putString("extra", GsonUtil.getGson().toJson(alarm));
        Fragment fragment = new AlarmFragment();
        fragment.setArguments(bundle);
        fragmentStackHandler.startAndAddFragmentToStack(fragment, activityOtherBinding.homeContainer.getId());
    }
}
