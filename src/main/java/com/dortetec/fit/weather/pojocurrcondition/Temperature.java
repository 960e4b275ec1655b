/*
 * Holds the current temperature's metric and imperial readings, filled by Gson from the
 * capitalised keys; WeatherAdapter rounds getMetric's value for the band.
 */
package com.dortetec.fit.weather.pojocurrcondition;

/**
 * Current temperature in both unit systems.
 */
public class Temperature {

    private Metric Metric;
    private Imperial Imperial;

    public Metric getMetric() {
        return Metric;
    }

    @Override
    public String toString() {
        return "Temperature{" +
                "Metric=" + Metric +
                ", Imperial=" + Imperial +
                '}';
    }
}
