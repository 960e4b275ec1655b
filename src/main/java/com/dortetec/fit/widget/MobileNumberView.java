/*
 * Pairs a country picker with a number field and exposes the two as one E.164 string for two-way
 * data binding. The selected region is the default country used to parse what is typed. It is set
 * at start from the phone's locale, from a bound number in setNumber, or from the picker dialog.
 * getNumber joins region and text, and setNumber splits a stored number back into them. Every edit
 * of the field and every pick in the dialog calls the number-change listener, so the binding reads
 * getNumber again. The country list is built lazily once and shared by all instances.
 */
package com.dortetec.fit.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.dortetec.fit.R;
import com.dortetec.fit.databinding.ViewCountryCodePickerBinding;
import com.dortetec.fit.databinding.ViewCountryLayoutBinding;
import com.dortetec.fit.databinding.ViewMobileNumberBinding;
import com.dortetec.fit.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Mobile number entry: a country code picker beside the number field. Its value is the whole
 * number with country code, e.g. "+447911123456", the form the app sends and stores.
 */
public class MobileNumberView extends LinearLayout {

    /**
     * A static cache filled by getCountries. Display names are in the locale in force when it was
     * built, so a later language change is not reflected.
     */
    private static List<Country> countries;

    private ViewMobileNumberBinding viewMobileNumberBinding;
    private ViewCountryCodePickerBinding viewCountryCodePickerBinding;
    /**
     * Always a region libphonenumber supports: init falls back to "US", setNumber checks support,
     * and the picker offers only supported regions.
     */
    private String region;
    private InverseBindingListener numberChangeListener;

    public MobileNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        viewMobileNumberBinding = DataBindingUtil.inflate(inflater, R.layout.view_mobile_number, this, true);
        // Goes into the countryCodePicker container of the outer binding, so the outer layout must
        // be inflated first.
        viewCountryCodePickerBinding = DataBindingUtil.inflate(inflater, R.layout.view_country_code_picker,
                viewMobileNumberBinding.countryCodePicker, true);
        viewCountryCodePickerBinding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountries();
            }
        });
        // Fires for setText in setNumber too, not only for typing.
        viewMobileNumberBinding.mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyNumberChanged();
            }
        });
        // Until a number says otherwise, the phone's own country is assumed.
        String defaultRegion = Locale.getDefault().getCountry();
        // A locale without a country, such as plain "en", gives "" and falls back to "US".
        setRegion(PhoneNumberUtil.getInstance().getSupportedRegions().contains(defaultRegion) ? defaultRegion : "US");
    }

    /**
     * The number field, e.g. for keyboard actions.
     */
    public TextInputEditText getMobileNumber() {
        return viewMobileNumberBinding.mobileNumber;
    }

    /**
     * The typed number with the selected country's code, in E.164 form. A number typed with its
     * own "+" keeps its code. "" while the field is empty, and the text as typed when it can't be
     * read as a number.
     */
    public String getNumber() {
        String typed = viewMobileNumberBinding.mobileNumber.getText().toString().trim();
        if (typed.isEmpty()) {
            return "";
        }
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // For example, region GB and typed "07911 123456" give "+447911123456"; a number typed
            // with "+" keeps its own country code whatever the region.
            return phoneUtil.format(phoneUtil.parse(typed, region), PhoneNumberUtil.PhoneNumberFormat.E164);
        } catch (NumberParseException e) {
            // Unparseable text comes back unchanged, so isValid then rejects it.
            return typed;
        }
    }

    /**
     * Shows a number given with its country code: the code selects the country and the rest
     * goes into the field. A value the view already holds is left alone, so the cursor does not
     * jump while the user types.
     */
    public void setNumber(String number) {
        if (number == null) {
            number = "";
        }
        // Two-way binding writes back the value the view has just produced; without this check
        // setText would reset the cursor and fire the change listener again. An empty field
        // matches null and "".
        if (number.equals(getNumber())) {
            return;
        }
        // If a supported region is found, it is selected and only the national part goes into the
        // field. Otherwise the raw string is shown and the region is left as it was.
        PhoneNumberFormatter.Phone phone = PhoneNumberFormatter.getFormattedNumber(number);
        if (phone != null && PhoneNumberUtil.getInstance().getSupportedRegions().contains(phone.getRegion())) {
            setRegion(phone.getRegion());
            viewMobileNumberBinding.mobileNumber.setText(phone.getNationalNumber());
        } else {
            viewMobileNumberBinding.mobileNumber.setText(number);
        }
        // Puts the cursor after the last digit.
        viewMobileNumberBinding.mobileNumber.setSelection(viewMobileNumberBinding.mobileNumber.length());
    }

    /**
     * True when the number is a valid number of its country.
     */
    public boolean isValid() {
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            // getNumber usually starts with "+", so no default region is needed. Empty text or
            // text without "+" cannot be parsed with region "" and counts as invalid.
            return phoneUtil.isValidNumber(phoneUtil.parse(getNumber(), ""));
        } catch (NumberParseException e) {
            return false;
        }
    }

    /**
     * Null or "" hides the error.
     */
    public void setError(String error) {
        if (TextUtils.isEmpty(error)) {
            viewMobileNumberBinding.inputLayoutMobile.setError(null);
            // Turning error mode off drops the error line instead of leaving an empty gap.
            viewMobileNumberBinding.inputLayoutMobile.setErrorEnabled(false);
        } else {
            viewMobileNumberBinding.inputLayoutMobile.setError(error);
        }
    }

    /**
     * Told of every change of the number, typed or picked.
     */
    public void setOnNumberChangeListener(InverseBindingListener numberChangeListener) {
        this.numberChangeListener = numberChangeListener;
    }

    private void notifyNumberChanged() {
        if (numberChangeListener != null) {
            numberChangeListener.onChange();
        }
    }

    /**
     * Only updates the label, for example region "GB" with calling code 44. Callers that change
     * the number's meaning notify the listener themselves.
     */
    private void setRegion(String region) {
        this.region = region;
        viewCountryCodePickerBinding.selectedCountry.setText(getContext().getString(R.string.signin_country_code,
                region, PhoneNumberUtil.getInstance().getCountryCodeForRegion(region)));
    }

    private void showCountries() {
        // The same list backs both the adapter and the click handler, so "which" indexes the
        // country that was shown.
        final List<Country> list = getCountries();
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.signin_select_country)
                .setAdapter(new CountryAdapter(list), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setRegion(list.get(which).region);
                        // A new region changes getNumber even when the text is the same, so the
                        // listener is told.
                        notifyNumberChanged();
                    }
                })
                .show();
    }

    /**
     * Every region libphonenumber knows, by name in the phone's language.
     */
    private static synchronized List<Country> getCountries() {
        // Synchronized on the class because the cache is static; the first call builds and sorts
        // the list, and later calls return the same list.
        if (countries == null) {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            countries = new ArrayList<>();
            for (String region : phoneUtil.getSupportedRegions()) {
                // Locale("", region) names the country in the default locale, which is also the
                // name the list is sorted by.
                countries.add(new Country(region, new Locale("", region).getDisplayCountry(),
                        phoneUtil.getCountryCodeForRegion(region)));
            }
            Collections.sort(countries, new Comparator<Country>() {
                @Override
                public int compare(Country a, Country b) {
                    // Case-insensitive, so names starting with a lower-case letter are not pushed
                    // after all capitalised ones.
                    return a.name.compareToIgnoreCase(b.name);
                }
            });
        }
        return countries;
    }

    private static class Country {
        final String region;
        final String name;
        final int code;

        Country(String region, String name, int code) {
            this.region = region;
            this.name = name;
            this.code = code;
        }
    }

    private static class CountryAdapter extends BaseAdapter {
        private final List<Country> list;

        CountryAdapter(List<Country> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps the binding made when it was inflated, so it is fetched instead
            // of inflating a new row.
            ViewCountryLayoutBinding binding = convertView == null
                    ? DataBindingUtil.<ViewCountryLayoutBinding>inflate(LayoutInflater.from(parent.getContext()), R.layout.view_country_layout, parent, false)
                    : DataBindingUtil.<ViewCountryLayoutBinding>getBinding(convertView);
            Country country = list.get(position);
            binding.countryName.setText(country.name);
            // For example, code 44 shows as "+44".
            binding.countryCode.setText("+" + country.code);
            return binding.getRoot();
        }
    }
}
