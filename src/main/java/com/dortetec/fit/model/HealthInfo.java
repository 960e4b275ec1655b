/*
 * Holds the user's body profile in app form and converts it to and from the band's Userinfos and
 * Units records and into HealthInfoRequest. Toward the band, getUserInfo and getUnits turn
 * imperial inches and pounds into centimetres and weight times 100, and getUnits derives stride
 * from height. setData does the reverse from the band records and picks imperial when the Units
 * mode is 2. getHealthInfoRequest copies the fields unchanged, in whatever system they were
 * entered.
 */
package com.dortetec.fit.model;

import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.preference.BandPreference;
import com.dortetec.fit.util.DeviceUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.viewmodels.request.HealthInfoRequest;
import com.solmeza.multi.nativedatabase.Units;
import com.solmeza.multi.nativedatabase.Userinfos;

import java.util.Calendar;

public class HealthInfo {
    private float height;
    private float weight;
    private EnumConstants.Gender gender;
    private long age;
    private EnumConstants.MeasuringSystem system;

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public EnumConstants.Gender getGender() {
        return gender;
    }

    public void setGender(EnumConstants.Gender gender) {
        this.gender = gender;
    }

    public long getAge() {
        return age;
    }

    public void setAge(long age) {
        this.age = age;
    }

    public EnumConstants.MeasuringSystem getSystem() {
        return system;
    }

    public void setSystem(EnumConstants.MeasuringSystem system) {
        this.system = system;
    }

    public HealthInfoRequest setData(Userinfos userinfos, Units units) {
        HealthInfoRequest healthInfoRequest = new HealthInfoRequest();
        if (userinfos != null && units != null) {
            // Every mode but 2 is metric. Height is in cm and the band weight is scaled by 100.
            if (units.getMode() != 2) {
                healthInfoRequest.setHeight(userinfos.getHeight());
                healthInfoRequest.setWeight(userinfos.getWeight() / 100);
            } else {
                // Splits centimetres into feet and leftover inches. 178 cm is 5.84 ft, so 5 ft
                // plus round(0.84 × 12) = 10 in, stored as 70 total inches.
                float cmToFeet = userinfos.getHeight() / 30.48f;
                int feet = (int) cmToFeet;
                int inches = Math.round((cmToFeet - feet) * 12.0f);
                healthInfoRequest.setHeight(feet * 12 + inches);
                // Turns the scaled band weight back into pounds: 7000 becomes 70 kg, and dividing
                // by kilograms per pound gives 154.3, truncated to 154.
                healthInfoRequest.setWeight((int) (userinfos.getWeight() / 100 / 0.45359236f));
            }

            healthInfoRequest.setGender(userinfos.getGender() == 0 ? EnumConstants.Gender.MALE : EnumConstants.Gender.FEMALE);
            healthInfoRequest.setSystem(units.getMode() == 2 ? EnumConstants.MeasuringSystem.IMPERIAL : EnumConstants.MeasuringSystem.METRIC);
            Calendar calendar = Calendar.getInstance();
            // Subtracting the stored birth year from the current year leaves the age in the YEAR
            // field; month and day are ignored.
            calendar.add(Calendar.YEAR, -userinfos.getYear());
            healthInfoRequest.setAge(calendar.get(Calendar.YEAR));
        }
        return healthInfoRequest;
    }

    public Userinfos getUserInfo() {
        Userinfos userinfo = new Userinfos();
        userinfo.setUserName(StringUtil.fixName(DeviceUtil.getDeviceName(BandPreference.getInstance().getInt("device_id"))));
        // Any system other than METRIC, including null, takes the imperial path.
        if (getSystem() == EnumConstants.MeasuringSystem.METRIC) {
            userinfo.setHeight((int) getHeight());
            // The cast binds before the multiply, so fractional kilograms are dropped: 70.6 kg
            // becomes 7000.
            userinfo.setWeight((int) getWeight() * 100);
        } else {
            // Height here is total inches. 70 in is 5 ft and 10 in, so 10 × 2.54 + 5 × 30.48 =
            // 177.8, truncated to 177 cm.
            float tempFt = (int) (getHeight() / 12.0f);
            float tempIn = (getHeight() % 12.0f);
            int cmH = (int) ((tempIn * 2.54f) + (tempFt * 30.48f));
            userinfo.setHeight(cmH);
            userinfo.setWeight((int) (getWeight() * 0.45359236f * 100));
        }

        // Anything but MALE, including null, is sent as 1.
        userinfo.setGender(getGender() == EnumConstants.Gender.MALE ? 0 : 1);
        Calendar calendar = Calendar.getInstance();
        // Builds a birth date exactly age years before today, so its month and day are today's.
        calendar.add(Calendar.YEAR, (int) -getAge());
        userinfo.setMonth(calendar.get(Calendar.MONTH) + 1);
        userinfo.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        userinfo.setYear(calendar.get(Calendar.YEAR));
        return userinfo;
    }

    public Units getUnits() {
        Units unit = new Units();
        // Mode 2 is imperial; anything else, including a null system, becomes 1. Language is fixed
        // at 2, and the time mode follows the "time_format" preference, with true giving 1.
        unit.setMode(getSystem() == EnumConstants.MeasuringSystem.IMPERIAL ? 2 : 1);
        unit.setLanguage(2);
        unit.setTimeMode(AppPreference.getInstance().getBoolean("time_format") ? 1 : 2);

        // Stride length is estimated from height in cm
        if (getGender() == EnumConstants.Gender.MALE) {
            if (getSystem() == EnumConstants.MeasuringSystem.METRIC) {
                unit.setStride((int) (0.415 * getHeight()));
            } else {
                float tempFt = (int) (getHeight() / 12.0f);
                float tempIn = (getHeight() % 12.0f);
                int cmH = (int) (tempIn * 2.54f + (tempFt * 30.48f));
                unit.setStride((int) (0.415 * cmH));
            }
        } else {

            if (getSystem() == EnumConstants.MeasuringSystem.METRIC) {
                unit.setStride((int) (0.413 * getHeight()));
            } else {
                float tempFt = (int) (getHeight() / 12.0f);
                float tempIn = (getHeight() % 12.0f);
                int cmH = (int) ((tempIn * 2.54f) + (tempFt * 30.48f));
                unit.setStride((int) (0.413 * cmH));
            }
        }
        return unit;
    }

    public HealthInfoRequest getHealthInfoRequest() {
        HealthInfoRequest healthInfoRequest = new HealthInfoRequest();
        healthInfoRequest.setWeight(getWeight());
        healthInfoRequest.setHeight(getHeight());
        healthInfoRequest.setGender(getGender());
        healthInfoRequest.setSystem(getSystem());
        healthInfoRequest.setAge(getAge());
        return healthInfoRequest;
    }
}
