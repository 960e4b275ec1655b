/*
 * Fetches weather for the band as a chain of asynchronous steps, each started from the callback of
 * the step before. The last known location gives a place key, the key gives current conditions,
 * and the key gives the one-day forecast. Each branch that ends the chain calls one of onError or
 * onWeatherFound, and only the last step builds WeatherSetData. LOCATION_NOT_FOUND covers failures
 * up to and including the place lookup, and WEATHER_NOT_FOUND covers the rest. One Gson instance
 * serves both the Retrofit converter and the hand parse of the forecast.
 */
package com.dortetec.fit.weather;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortetec.fit.HugFitApplication;
import com.dortetec.fit.util.Trace;
import com.dortetec.fit.weather.pojocurrcondition.CurrConditionResponse;
import com.dortetec.fit.weather.pojodailyforecast.Temperature;
import com.solmeza.multi.entity.WeatherSetData;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Finds the weather at the phone's last known location for the band: the place key for the
 * location, then its current conditions (weather type and temperature, in Celsius) and today's
 * forecast (minimum and maximum, given in Fahrenheit). The base URL is the "fit.weather.url"
 * system property when set.
 */
public class WeatherAdapter {

    /** Error codes given to onError. */
    public static final int LOCATION_NOT_FOUND = 201;
    /**
     * Also sent when there is no network, before any location is asked for.
     */
    public static final int WEATHER_NOT_FOUND = 202;

    /**
     * Used only when the system property is unset; Retrofit rejects a base URL whose path does not
     * end in "/", and that holds for the property value too.
     */
    private static final String WEATHER_URL = "http://weather.service.example/";

    /**
     * The caller gets exactly one of these per finished chain, with code LOCATION_NOT_FOUND or
     * WEATHER_NOT_FOUND in onError.
     */
    public interface AdapterCallBack {
        void onError(int code, String errMsg);

        void onWeatherFound(WeatherSetData weatherData);
    }

    /**
     * Paths are relative to the base URL. The place lookup and the forecast come back as raw
     * JsonObject, so only the fields used are picked out by hand.
     */
    interface WeatherServices {
        /** The place for a point given as "lat,lng". */
        @GET("locations/v1/cities/geoposition/search")
        Call<JsonObject> getLocation(@Query("q") String latLng);

        /**
         * The key is the "Key" string from getLocation, and only element 0 of the returned list is
         * read.
         */
        @GET("currentconditions/v1/{key}")
        Call<List<CurrConditionResponse>> getCurrentConditions(@Path("key") String key, @Query("details") boolean details);

        /**
         * Only DailyForecasts[0].Temperature of this answer is used.
         */
        @GET("forecasts/v1/daily/1day/{key}")
        Call<JsonObject> getDailyForecast(@Path("key") String key);
    }

    /**
     * The application context, used for the connectivity check, the permission checks and the
     * location client.
     */
    private final Context context;
    private final WeatherServices weatherServices;
    private final Gson gson = new Gson();

    /**
     * The base URL is read once here, so a later change of the property does not affect an adapter
     * already built.
     */
    public WeatherAdapter() {
        context = HugFitApplication.getInstance();
        weatherServices = new Retrofit.Builder()
                .baseUrl(System.getProperty("fit.weather.url", WEATHER_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(WeatherServices.class);
    }

    /**
     * Both guards report synchronously on the caller's thread and return before any request is
     * made.
     */
    public void getWeather(final AdapterCallBack callBack) {
        if (!WeatherUtil.isConnected(context)) {
            callBack.onError(WEATHER_NOT_FOUND, "No internet connection");
            return;
        }
        // Either fine or coarse permission is enough; the error is only given when both are
        // denied.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callBack.onError(LOCATION_NOT_FOUND, "No location permission");
            return;
        }
        // Uses the cached last fix as it is; no fresh location is requested.
        LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // No fix is known yet, e.g. right after the location was turned on.
                        if (location == null) {
                            callBack.onError(LOCATION_NOT_FOUND, "No last known location");
                        } else {
                            getLocationKey(location, callBack);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // String.valueOf turns a null message into "null" instead of passing null
                        // to onError.
                        callBack.onError(LOCATION_NOT_FOUND, String.valueOf(e.getMessage()));
                    }
                });
    }

    private void getLocationKey(Location location, final AdapterCallBack callBack) {
        // Locale.US keeps '.' as the decimal mark, e.g. "51.500000,-0.120000"; a comma locale
        // would give "51,500000,-0,120000" and break the "lat,lng" form.
        String latLng = String.format(Locale.US, "%f,%f", location.getLatitude(), location.getLongitude());
        weatherServices.getLocation(latLng).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject place = response.body();
                // A non-2xx answer has a null body, so a missing place and an HTTP error end up in
                // the same branch. The message carries the request URL with the coordinates.
                if (!response.isSuccessful() || place == null || !place.has("Key")) {
                    callBack.onError(LOCATION_NOT_FOUND, "No weather location for " + call.request().url());
                    return;
                }
                getCurrentConditions(place.get("Key").getAsString(), callBack);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callBack.onError(LOCATION_NOT_FOUND, String.valueOf(t.getMessage()));
            }
        });
    }

    private void getCurrentConditions(final String key, final AdapterCallBack callBack) {
        weatherServices.getCurrentConditions(key, true).enqueue(new Callback<List<CurrConditionResponse>>() {
            @Override
            public void onResponse(Call<List<CurrConditionResponse>> call, Response<List<CurrConditionResponse>> response) {
                List<CurrConditionResponse> conditions = response.body();
                // Element 0 is checked for the two fields read later: the icon code and the
                // temperature.
                if (!response.isSuccessful() || conditions == null || conditions.isEmpty()
                        || conditions.get(0).getWeatherIcon() == null || conditions.get(0).getTemperature() == null) {
                    callBack.onError(WEATHER_NOT_FOUND, "No current conditions for " + key);
                    return;
                }
                Trace.i(conditions.get(0).toString());
                // The current condition is handed on so the last step can combine it with the
                // forecast.
                getDailyForecast(key, conditions.get(0), callBack);
            }

            @Override
            public void onFailure(Call<List<CurrConditionResponse>> call, Throwable t) {
                callBack.onError(WEATHER_NOT_FOUND, String.valueOf(t.getMessage()));
            }
        });
    }

    private void getDailyForecast(final String key, final CurrConditionResponse current, final AdapterCallBack callBack) {
        weatherServices.getDailyForecast(key).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject forecast = response.body();
                // For a non-2xx answer body() is null, so days and temperature stay null and the
                // check below reports the error.
                JsonArray days = forecast != null && forecast.has("DailyForecasts") ? forecast.getAsJsonArray("DailyForecasts") : null;
                Temperature temperature = days != null && days.size() > 0
                        ? gson.fromJson(days.get(0).getAsJsonObject().get("Temperature"), Temperature.class) : null;
                if (!response.isSuccessful() || temperature == null
                        || temperature.getMinimum() == null || temperature.getMaximum() == null) {
                    callBack.onError(WEATHER_NOT_FOUND, "No daily forecast for " + key);
                    return;
                }
                WeatherSetData weatherData = new WeatherSetData();
                weatherData.weatherType = WeatherUtil.codeToWeather(current.getWeatherIcon());
                // Math.round rounds .5 upward: 24.5 becomes 25 and -2.5 becomes -2. The long
                // result is cast to int.
                weatherData.currentTemperature = (int) Math.round(current.getTemperature().getMetric().getValue());
                // Forecast values go through temperatureByMetrics, unlike the current temperature,
                // which is taken straight from the metric reading.
                weatherData.minTemperature = WeatherUtil.temperatureByMetrics(temperature.getMinimum().getValue());
                weatherData.maxTemperature = WeatherUtil.temperatureByMetrics(temperature.getMaximum().getValue());
                callBack.onWeatherFound(weatherData);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callBack.onError(WEATHER_NOT_FOUND, String.valueOf(t.getMessage()));
            }
        });
    }
}
