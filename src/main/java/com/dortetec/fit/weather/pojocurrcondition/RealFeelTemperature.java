/*
 * Holds a felt temperature's metric and imperial readings, filled by Gson; nothing here reads them
 * except toString.
 */
package com.dortetec.fit.weather.pojocurrcondition;

/**
 * Felt temperature in both unit systems.
 */
public class RealFeelTemperature {

    private Metric Metric;
    private Imperial Imperial;

    @Override
    public String toString() {
        return "RealFeelTemperature{" +
                "Metric=" + Metric +
                ", Imperial=" + Imperial +
                '}';
    }
}
