package com.dortetec.fit.weather.pojocurrcondition;

/**
 * Felt temperature in both unit systems.
 */
public class RealFeelTemperature {

    private Metric Metric;
    private Imperial Imperial;

    public Metric getMetric() {
        return Metric;
    }

    public void setMetric(Metric Metric) {
        this.Metric = Metric;
    }

    public Imperial getImperial() {
        return Imperial;
    }

    public void setImperial(Imperial Imperial) {
        this.Imperial = Imperial;
    }

    @Override
    public String toString() {
        return "RealFeelTemperature{" +
                "Metric=" + Metric +
                ", Imperial=" + Imperial +
                '}';
    }
}
