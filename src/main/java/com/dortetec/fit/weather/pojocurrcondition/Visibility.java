/*
 * Holds visibility's metric and imperial readings, filled by Gson and exposed only through
 * toString, which prints null parts as "null".
 */
package com.dortetec.fit.weather.pojocurrcondition;

/**
 * Visibility distance in both unit systems.
 */
public class Visibility {

    private Metric Metric;
    private Imperial Imperial;

    @Override
    public String toString() {
        return "Visibility{" +
                "Metric=" + Metric +
                ", Imperial=" + Imperial +
                '}';
    }
}
