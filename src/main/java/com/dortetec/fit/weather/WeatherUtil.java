/*
 * Static helpers for the weather screens: one maps a numeric condition code to an AppConstants
 * weather type, one reports whether the device has an active network, and one turns a Fahrenheit
 * reading into rounded Celsius.
 */
package com.dortetec.fit.weather;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortetec.fit.constants.AppConstants;
import com.dortetec.fit.util.Trace;

public class WeatherUtil {

    /**
     * Every code is logged, then matched against sets that do not overlap, so the order of the
     * branches does not change the result; for example 2 gives CLEAR, 16 gives RAINSTORM and 36
     * gives CLOUDY_NIGHT.
     */
    static int codeToWeather(int code) {
        Trace.i("Weather code: " + code);

        if (code >= 1 && code <= 3) {
            return AppConstants.WEATHER_TYPE_CLEAR;
        } else if (code == 4 || code == 6 || code == 7) {
            return AppConstants.WEATHER_TYPE_CLOUDY;
        } else if (code == 5 || code == 11) {
            return AppConstants.WEATHER_TYPE_HAZE;
        } else if (code == 8) {
            return AppConstants.WEATHER_TYPE_OVERCASTSKY;
        } else if (code == 41 || code == 42 || (code >= 15 && code <= 17)) {
            return AppConstants.WEATHER_TYPE_RAINSTORM;
        } else if (code == 39 || code == 40 || (code >= 12 && code <= 14)) {
            return AppConstants.WEATHER_TYPE_SHOWER;
        } else if (code == 18 || code == 26) {
            return AppConstants.WEATHER_TYPE_RAIN;
        } else if ((code >= 19 && code <= 23) || code == 43 || code == 44) {
            return AppConstants.WEATHER_TYPE_SNOW;
        } else if (code == 25 || code == 29) {
            return AppConstants.WEATHER_TYPE_SLEET;
        } else if (code == 30) {
            return AppConstants.WEATHER_TYPE_HOT;
        } else if (code == 24 || code == 31) {
            return AppConstants.WEATHER_TYPE_COLD;
        } else if (code == 32) {
            return AppConstants.WEATHER_TYPE_BREEZE;
        } else if (code == 33 || code == 34) {
            return AppConstants.WEATHER_TYPE_CLEAR_NIGHT;
        } else if (code >= 35 && code <= 38) {
            return AppConstants.WEATHER_TYPE_CLOUDY_NIGHT;
        }
        // Codes in no set fall through to UNKNOWN, such as 0, 9, 10, 27, 28, negative values or
        // anything above 44.
        return AppConstants.WEATHER_TYPE_UNKNOWN;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives false, and a network that is still connecting already counts as
        // connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    static int temperatureByMetrics(Double temperatureByMetrics) {
        // Applies (t - 32) * 5 / 9 and rounds half up, so 68 gives 20 and 33 gives 0.56, which
        // rounds to 1; a null argument throws on unboxing.
        return Double.valueOf(Math.round(5 * (temperatureByMetrics - 32) / 9)).intValue();
    }

}
