package com.dortetec.fit.util;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Splits a mobile number written with its country code ("+" and digits, as the app stores it)
 * into its parts.
 */
public class PhoneNumberFormatter {

    /**
     * Returns null when the number is null or can't be parsed. The empty default region means a
     * number without "+" and country code is never accepted.
     */
    public static Phone getFormattedNumber(String number) {
        try {
            PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber parsed = phoneUtil.parse(number, "");
            String region = phoneUtil.getRegionCodeForNumber(parsed);
            // A number that matches no region's ranges still belongs to its code's main region.
            if (region == null) {
                region = phoneUtil.getRegionCodeForCountryCode(parsed.getCountryCode());
            }
            return new Phone(String.valueOf(parsed.getCountryCode()),
                    phoneUtil.getNationalSignificantNumber(parsed), region);
        } catch (Exception e) {
            return null;
        }
    }

    public static class Phone {
        private final String countryCode;
        private final String nationalNumber;
        private final String region;

        Phone(String countryCode, String nationalNumber, String region) {
            this.countryCode = countryCode;
            this.nationalNumber = nationalNumber;
            this.region = region;
        }

        /**
         * Digits only, without "+", e.g. "1" or "44".
         */
        public String getCountryCode() {
            return countryCode;
        }

        /**
         * The number without country code and without the national trunk prefix.
         */
        public String getNationalNumber() {
            return nationalNumber;
        }

        /**
         * Two-letter region code, e.g. "US"; "ZZ" when the country code is unknown.
         */
        public String getRegion() {
            return region;
        }
    }
}
