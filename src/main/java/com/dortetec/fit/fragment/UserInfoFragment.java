/*
 * Fragment holding a health-profile form (gender, age, height, weight, lifestyle) whose height and
 * weight can each be shown in metric or imperial fields, and whose submit saves the profile and
 * resyncs the band. onCreateView reads arguments and wires the unit switches and submit button.
 * resume subscribes to events and, while visible, fills the form from the stored HealthInfo. On
 * submit, validate copies the fields into healthInfo and writes the lifestyle preference. Only
 * when something changed does the chain saveHealthInfo → saveLifestyle → getHealthProfile run,
 * each step waiting on a LiveData observer tied to this fragment's lifecycle.
 */
package com.dortetec.fit.fragment;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dortetec.fit.R;
import com.dortetec.fit.activity.DashboardActivity;
import com.dortetec.fit.constants.BandCommands;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.databinding.FragmentUserInfoBinding;
import com.dortetec.fit.db.paper.PaperDB;
import com.dortetec.fit.event.EventsHandler;
import com.dortetec.fit.event.EventsListener;
import com.dortetec.fit.listener.ToggleSwitchListener;
import com.dortetec.fit.model.BandCommandModel;
import com.dortetec.fit.model.HealthInfo;
import com.dortetec.fit.model.LifeStyle;
import com.dortetec.fit.network.GsonUtil;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.util.PhoneNumberFormatter;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.GetHealthModel;
import com.dortetec.fit.viewmodels.GetLifestyleModel;
import com.dortetec.fit.viewmodels.SaveHealthModel;
import com.dortetec.fit.viewmodels.SaveLifestyleModel;

public class UserInfoFragment extends BaseFragment implements EventsListener {
    private FragmentUserInfoBinding fragmentUserInfoBinding;
    /**
     * Shared by loadData (filled from storage), validate (overwritten from the fields) and the
     * save chain (sent as the request); validate creates it if nothing was stored.
     */
    HealthInfo healthInfo;
    /**
     * Drives blockBack: while false the back action is blocked. It stays false when no argument
     * bundle is given.
     */
    private boolean canGoBack = false;
    /**
     * Read once in init from the "health_info_from_server" preference and never updated here;
     * getHealthProfile uses it to choose between a band resync and a plain confirmation.
     */
    private boolean isSaved = false;
    /**
     * Lifestyle code (0 sedentary, 1 active, 2 very active) last loaded or saved, -1 when unknown.
     * validate writes the new choice to the preference first, so a mismatch with the preference on
     * submit means the user changed it.
     */
    private int lifestyleType = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentUserInfoBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_info, container, false);
        // readArgs must run before anything reads canGoBack; init needs the binding inflated just
        // above.
        readArgs();
        init();
        observeClick(fragmentUserInfoBinding.getRoot());
        return fragmentUserInfoBinding.getRoot();
    }

    private void readArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // When a bundle exists but lacks "extra", the default true lets the user go back.
            canGoBack = bundle.getBoolean("extra", true);
        }
    }

    @Override
    public void resume() {
        // Paired with the unsubscribe in pause, so events reach this fragment only while it is
        // resumed.
        EventsHandler.subscribe(this);
        // Only the visible fragment sets the title and reloads; reloading on every resume
        // overwrites unsaved edits with stored values.
        if (getUserVisibleHint()) {
            ((DashboardActivity) context).setTitle(getString(R.string.health_info));
            loadData();
        }
    }

    @Override
    public void locationOn() {

    }

    @Override
    public void requestLocation() {

    }

    @Override
    public void pause() {
        EventsHandler.unsubscribe(this);
    }

    private void loadData() {
        healthInfo = PaperDB.getInstance().get().read("health_info", null);
        if (healthInfo != null) {
            // The switches use true for metric, hence the negation.
            boolean isImperial = healthInfo.getSystem() == EnumConstants.MeasuringSystem.IMPERIAL;
            fragmentUserInfoBinding.heightSwitch.selected(!isImperial);
            fragmentUserInfoBinding.weightSwitch.selected(!isImperial);
            if (isImperial) {
                // Imperial height is stored as total inches; for example 70 gives 5 ft and 10 in.
                // The cast applies before the integer division and remainder.
                fragmentUserInfoBinding.ft.setText(String.valueOf((int) healthInfo.getHeight() / 12));
                fragmentUserInfoBinding.in.setText(String.valueOf((int) healthInfo.getHeight() % 12));
                // Fill the hidden unit fields too, so switching units later converts from real
                // values.
                convertFtInchesToCm();
                fragmentUserInfoBinding.lb.setText(String.valueOf((int) healthInfo.getWeight()));
            } else {
                fragmentUserInfoBinding.cm.setText(String.valueOf((int) healthInfo.getHeight()));
                convertCmToFtInches();
                fragmentUserInfoBinding.kg.setText(String.valueOf((int) healthInfo.getWeight()));
            }
            // Pass isImperial so the opposite unit is derived: imperial data fills kg from lb,
            // metric data fills lb from kg.
            convertWeight(isImperial);

            // Any gender other than MALE checks the female button.
            if (healthInfo.getGender() == EnumConstants.Gender.MALE) {
                fragmentUserInfoBinding.radioMale.setChecked(true);
            } else {
                fragmentUserInfoBinding.radioFemale.setChecked(true);
            }
            // A preference value outside 0 to 2 is still copied into lifestyleType, but no radio
            // button is checked.
            if (AppPreference.getInstance().getInt("lifestyle") != -1) {
                lifestyleType = AppPreference.getInstance().getInt("lifestyle");
                if (AppPreference.getInstance().getInt("lifestyle") == 0) {
                    fragmentUserInfoBinding.radioSedentary.setChecked(true);
                } else if (AppPreference.getInstance().getInt("lifestyle") == 1) {
                    fragmentUserInfoBinding.radioActive.setChecked(true);
                } else if (AppPreference.getInstance().getInt("lifestyle") == 2) {
                    fragmentUserInfoBinding.radioVeryactive.setChecked(true);
                }
            }

            fragmentUserInfoBinding.age.setText(String.valueOf(healthInfo.getAge()));
            fragmentUserInfoBinding.age.requestFocus();
        }
    }

    private void init() {
        fragmentUserInfoBinding.age.requestFocus();
        // Captured once here; later saves do not refresh it.
        isSaved = AppPreference.getInstance().getBoolean("health_info_from_server");
        // May fetch the lifestyle from the server and check the matching radio button when the
        // result arrives.
        getLifestyle();

        // A true position selects metric. The listener shows the matching layout and converts the
        // existing values into the unit now shown. It then mirrors the choice onto the weight
        // switch, but only when that switch differs, so the two switches stay in step.
        fragmentUserInfoBinding.heightSwitch.setToggleSwitchListener(new ToggleSwitchListener() {
            @Override
            public void onSelected(boolean position) {
                fragmentUserInfoBinding.cmLayout.setVisibility(position == true ? View.VISIBLE : View.GONE);
                fragmentUserInfoBinding.heightMetricLayout.setVisibility(position == true ? View.GONE : View.VISIBLE);

                if (position) {
                    convertFtInchesToCm();
                    fragmentUserInfoBinding.cm.requestFocus();
                } else {
                    convertCmToFtInches();
                    fragmentUserInfoBinding.ft.requestFocus();
                }

                if (fragmentUserInfoBinding.weightSwitch.selection() != position) {
                    fragmentUserInfoBinding.weightSwitch.selected(position);
                }
            }
        });

        fragmentUserInfoBinding.weightSwitch.setToggleSwitchListener(new ToggleSwitchListener() {
            @Override
            public void onSelected(boolean position) {
                fragmentUserInfoBinding.kgLayout.setVisibility(position == true ? View.VISIBLE : View.GONE);
                fragmentUserInfoBinding.lbLayout.setVisibility(position == true ? View.GONE : View.VISIBLE);

                // Convert before moving focus so the newly shown field already holds the converted
                // value.
                convertWeight(position);

                if (position) {
                    fragmentUserInfoBinding.kg.requestFocus();
                } else {
                    fragmentUserInfoBinding.lb.requestFocus();
                }
                if (fragmentUserInfoBinding.heightSwitch.selection() != position) {
                    fragmentUserInfoBinding.heightSwitch.selected(position);
                }

            }
        });
        // Default to imperial units for US phone numbers, metric otherwise
        String phoneNumber = AppPreference.getInstance().getString("user_phone");
        // When the formatter returns null, the switches keep their current state. loadData, when
        // stored info exists, selects them again from the stored system.
        PhoneNumberFormatter.Phone phone = PhoneNumberFormatter.getFormattedNumber(phoneNumber);
        if (phone != null) {
            fragmentUserInfoBinding.weightSwitch.selected(!phone.getCountryCode().equals("1"));
            fragmentUserInfoBinding.heightSwitch.selected(!phone.getCountryCode().equals("1"));
        }

        fragmentUserInfoBinding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validate has already rewritten healthInfo and the lifestyle preference from the
                // fields, so the comparison below checks those new values against storage.
                if (validate()) {
                    HealthInfo pastHealthInfo = PaperDB.getInstance().get().read("health_info", null);
                    // Saving is skipped only when a stored profile exists, its request serializes
                    // to the same JSON, the lifestyle code is unchanged, and the band is marked
                    // synced; any other case saves.
                    if (!(pastHealthInfo != null && GsonUtil.getGson().toJson(pastHealthInfo.getHealthInfoRequest()).equals(GsonUtil.getGson().toJson(healthInfo.getHealthInfoRequest()))
                            && lifestyleType == AppPreference.getInstance().getInt("lifestyle")
                            && BandPreference.getInstance().getBoolean("band_sync"))) {
                        saveHealthInfo();
                    } else {
                        snackBarView(getString(R.string.no_changes_found));
                    }
                }
            }
        });
    }

    private void saveHealthInfo() {
        // The rest of the chain runs only on a true result; a null or false result ends it here
        // with no message.
        new SaveHealthModel(false).run(context, healthInfo.getHealthInfoRequest()).getData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null && aBoolean) {
                    saveLifestyle();
                    // saveLifestyle is started before this units command is queued; setOnce(true)
                    // is passed on with the command.
                    BandCommandModel unit_user_info = new BandCommandModel(BandCommands.USER_INFO_UNITS);
                    unit_user_info.setOnce(true);
                    FitService.addMsgToQueue(context, unit_user_info);
                }
            }
        });
    }

    private void saveLifestyle() {
        // A mismatch means validate stored a new lifestyle choice that has not been saved yet.
        if (lifestyleType != AppPreference.getInstance().getInt("lifestyle")) {
            new SaveLifestyleModel(false).run(context, new LifeStyle().setData()).getData().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    if (aBoolean != null && aBoolean) {
                        // Recording the saved code makes the next unchanged submit count as no
                        // change.
                        lifestyleType = AppPreference.getInstance().getInt("lifestyle");
                    }
                    // The profile refresh follows whether or not the lifestyle save succeeded.
                    getHealthProfile();
                }
            });
        } else {
            getHealthProfile();
        }
    }

    private void getLifestyle() {
        // The fetch is skipped once the lifestyle is marked as loaded from the server.
        if (!AppPreference.getInstance().getBoolean("lifestyle_from_server")) {
            GetLifestyleModel getLifestyleModel = new GetLifestyleModel(2);

            getLifestyleModel.run(context, null).getData().observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    // The emitted integer is ignored; the radio button is chosen from the
                    // lifestyle preference instead, with codes 0 to 2 as in loadData.
                    if (AppPreference.getInstance().getInt("lifestyle") != -1) {
                        if (AppPreference.getInstance().getInt("lifestyle") == 0) {
                            fragmentUserInfoBinding.radioSedentary.setChecked(true);
                        } else if (AppPreference.getInstance().getInt("lifestyle") == 1) {
                            fragmentUserInfoBinding.radioActive.setChecked(true);
                        } else if (AppPreference.getInstance().getInt("lifestyle") == 2) {
                            fragmentUserInfoBinding.radioVeryactive.setChecked(true);
                        }
                    }
                }
            });
        }
    }

    private void getHealthProfile() {
        GetHealthModel getHealthModel = new GetHealthModel(2);
        getHealthModel.run(context, null).getData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // When the profile was not from the server at init, or the band is not synced:
                // clear the full sync time, queue a one-time config sync, and return to the
                // dashboard if a listener is set. Otherwise the user only gets a confirmation.
                if (!isSaved || !BandPreference.getInstance().getBoolean("band_sync")) {
                    BandPreference.getInstance().remove("full_sync_time");
                    BandCommandModel bandCommandModel = new BandCommandModel(BandCommands.SYNC_CONFIG);
                    bandCommandModel.setOnce(true);
                    FitService.addMsgToQueue(context, bandCommandModel);
                    if (((DashboardActivity) context).getDashboardListener() != null) {
                        ((DashboardActivity) context).getDashboardListener().dashboard();
                    }
                } else {
                    snackBarView(getString(R.string.health_profile_saved));
                }
            }
        });
    }

    /**
     * Checks the sections in order: gender, age, height, weight, lifestyle. The first failure sets
     * a specific message and any later failure replaces it with a generic one; for example,
     * missing gender and age shows "Enter valid health info.". Valid fields are copied into
     * healthInfo even when others fail.
     */
    private boolean validate() {
        boolean isValid = true;
        String snackError = null;

        if (healthInfo == null) {
            healthInfo = new HealthInfo();
        }
        if (fragmentUserInfoBinding.radioGender.getCheckedRadioButtonId() == -1) {
            snackError = "Select gender";
            isValid = false;
        } else
            healthInfo.setGender(fragmentUserInfoBinding.radioMale.isChecked() ? EnumConstants.Gender.MALE : EnumConstants.Gender.FEMALE);

        // An empty age or a value of 0 is rejected.
        if (StringUtil.isEmpty(fragmentUserInfoBinding.age.getText().toString()) || StringUtil.getValueAsInt(fragmentUserInfoBinding.age.getText().toString()) == 0) {
            snackError = snackError == null ? "Enter valid age" : "Enter valid health info.";
            isValid = false;
        } else
            healthInfo.setAge(StringUtil.getValueAsInt(fragmentUserInfoBinding.age.getText().toString()));

        if (fragmentUserInfoBinding.heightSwitch.selection()) {
            if (StringUtil.isEmpty(fragmentUserInfoBinding.cm.getText().toString()) || StringUtil.getValueAsInt(fragmentUserInfoBinding.cm.getText().toString()) == 0) {
                snackError = snackError == null ? "Enter valid height" : "Enter valid health info.";
                isValid = false;
            } else {
                healthInfo.setHeight(StringUtil.getValueAsInt(fragmentUserInfoBinding.cm.getText().toString()));
                healthInfo.setSystem(EnumConstants.MeasuringSystem.METRIC);
            }
        } else {
            // Feet must be nonzero, but inches are read with a -1 default so 0 inches passes; for
            // example 6 ft 0 in is accepted.
            if (StringUtil.isEmpty(fragmentUserInfoBinding.ft.getText().toString()) || StringUtil.getValueAsInt(fragmentUserInfoBinding.ft.getText().toString()) == 0
                    || StringUtil.isEmpty(fragmentUserInfoBinding.in.getText().toString()) || StringUtil.getValueAsInt(fragmentUserInfoBinding.in.getText().toString(), -1) == -1) {
                snackError = snackError == null ? "Enter valid height" : "Enter valid health info.";
                isValid = false;
            } else {
                // Stored as total inches: 5 ft 10 in gives 5 * 12 + 10 = 70.
                healthInfo.setHeight(StringUtil.getValueAsInt(fragmentUserInfoBinding.ft.getText().toString()) * 12
                        + StringUtil.getValueAsInt(fragmentUserInfoBinding.in.getText().toString()));
                healthInfo.setSystem(EnumConstants.MeasuringSystem.IMPERIAL);
            }
        }
        // The weight branch sets the measuring system last, so its unit wins if the two switches
        // ever disagree.
        if (fragmentUserInfoBinding.weightSwitch.selection()) {
            if (StringUtil.isEmpty(fragmentUserInfoBinding.kg.getText().toString()) || StringUtil.getValueAsInt(fragmentUserInfoBinding.kg.getText().toString()) == 0) {
                snackError = snackError == null ? "Enter valid weight" : "Enter valid health info.";
                isValid = false;
            } else {
                healthInfo.setWeight(StringUtil.getValueAsInt(fragmentUserInfoBinding.kg.getText().toString()));
                healthInfo.setSystem(EnumConstants.MeasuringSystem.METRIC);
            }
        } else {
            if (StringUtil.isEmpty(fragmentUserInfoBinding.lb.getText().toString()) || StringUtil.getValueAsInt(fragmentUserInfoBinding.lb.getText().toString()) == 0) {
                snackError = snackError == null ? "Enter valid weight" : "Enter valid health info.";
                isValid = false;
            } else {
                healthInfo.setWeight(StringUtil.getValueAsInt(fragmentUserInfoBinding.lb.getText().toString()));
                healthInfo.setSystem(EnumConstants.MeasuringSystem.IMPERIAL);
            }
        }

        // The lifestyle preference is written here, during validation, even when other fields
        // fail.
        if (fragmentUserInfoBinding.radioLifestyle.getCheckedRadioButtonId() == -1) {
            snackError = snackError == null ? "Select lifestyle" : "Enter valid health info.";
            isValid = false;
        } else if (fragmentUserInfoBinding.radioSedentary.isChecked()) {
            AppPreference.getInstance().putInt("lifestyle", 0);
        } else if (fragmentUserInfoBinding.radioActive.isChecked()) {
            AppPreference.getInstance().putInt("lifestyle", 1);
        } else AppPreference.getInstance().putInt("lifestyle", 2);

        if (snackError != null)
            snackBarView(snackError);
        return isValid;
    }

    /**
     * True fills kg from lb, false fills lb from kg, using 0.45359236 kg per lb. For example, 150
     * lb gives 68.04, rounded to 68 kg, and 70 kg gives 154.32, rounded to 154 lb. A source of
     * zero, empty or unparseable text leaves the target unchanged. Cursors move to the end of both
     * fields.
     */
    private void convertWeight(boolean position) {
        if (position) {
            float lbs = getTextAsFloat(fragmentUserInfoBinding.lb);
            if (lbs > 0) {
                fragmentUserInfoBinding.kg.setText(String.valueOf(Math.round(lbs * 0.45359236f)));
                fragmentUserInfoBinding.kg.setSelection(fragmentUserInfoBinding.kg.length());
                fragmentUserInfoBinding.lb.setSelection(fragmentUserInfoBinding.lb.length());
            }
        } else {
            float kg = getTextAsFloat(fragmentUserInfoBinding.kg);
            if (kg > 0) {
                fragmentUserInfoBinding.lb.setText(String.valueOf(Math.round(kg / 0.45359236f)));
                fragmentUserInfoBinding.lb.setSelection(fragmentUserInfoBinding.lb.length());
                fragmentUserInfoBinding.kg.setSelection(fragmentUserInfoBinding.kg.length());
            }
        }
    }

    /**
     * Empty or non-numeric text throws NumberFormatException, which is swallowed, so it reads as
     * 0. Callers treat 0 as no value through their > 0 checks.
     */
    private float getTextAsFloat(EditText editText) {
        Float f = 0.0f;
        try {
            f = Float.parseFloat(editText.getText().toString());
        } catch (NumberFormatException e) {
        }
        return f;
    }

    /**
     * 30.48 cm per foot. For example, 178 cm is 5.84 ft, giving 5 ft and 0.84 * 12 = 10.08,
     * rounded to 10 in.
     */
    private void convertCmToFtInches() {
        float cm = getTextAsFloat(fragmentUserInfoBinding.cm);
        if (cm > 0) {
            float inches = (cm / 30.48f);
            int ft = (int) inches;
            int in = Math.round((inches - (float) ft) * 12);
            // Rounding can yield a full foot of inches; carry it over
            if (in == 12) {
                ft++;
                in = 0;
            }

            fragmentUserInfoBinding.ft.setText(String.valueOf(ft));
            fragmentUserInfoBinding.in.setText(String.valueOf(in));

            fragmentUserInfoBinding.ft.setSelection(fragmentUserInfoBinding.ft.length());
            fragmentUserInfoBinding.in.setSelection(fragmentUserInfoBinding.in.length());
            fragmentUserInfoBinding.cm.setSelection(fragmentUserInfoBinding.cm.length());
        }
    }

    private void convertFtInchesToCm() {
        // Fractional text is truncated by the cast, so "5.9" counts as 5 ft.
        int ft = (int) getTextAsFloat(fragmentUserInfoBinding.ft);
        int in = (int) getTextAsFloat(fragmentUserInfoBinding.in);

        // The sum is in centimetres despite the variable name: 5 ft 10 in gives 152.4 + 25.4 =
        // 177.8, rounded to 178.
        float inches = (float) ft * 30.48f + (float) in * 2.54f;
        if (inches > 0) {
            fragmentUserInfoBinding.cm.setText(String.valueOf(Math.round(inches)));

            fragmentUserInfoBinding.ft.setSelection(fragmentUserInfoBinding.ft.length());
            fragmentUserInfoBinding.in.setSelection(fragmentUserInfoBinding.in.length());
            fragmentUserInfoBinding.cm.setSelection(fragmentUserInfoBinding.cm.length());
        }
    }

    @Override
    public boolean blockBack() {
        return !canGoBack;
    }
}
