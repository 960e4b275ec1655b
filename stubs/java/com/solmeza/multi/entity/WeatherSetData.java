// Stands in for the vendor band SDK (a device): the weather shown on the band.
package com.solmeza.multi.entity;

public class WeatherSetData {

    /**
     * The app's weather type (AppConstants.WEATHER_TYPE_*).
     */
    public int weatherType;
    // Degrees Celsius
    public int currentTemperature;
    public int minTemperature;
    public int maxTemperature;
}
