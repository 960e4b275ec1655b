package com.dortetec.fit.weather.pojodailyforecast;

/**
 * One forecast temperature. The daily forecast gives it in Fahrenheit unless metric units are
 * asked for.
 */
public class TempModel {

    private Double Value;

    public Double getValue() {
        return Value;
    }
}
