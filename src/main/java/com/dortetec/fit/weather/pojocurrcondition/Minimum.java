/*
 * Holds one Metric and one Imperial reading, plus an open map for any extra named values.
 */
package com.dortetec.fit.weather.pojocurrcondition;

import java.util.HashMap;
import java.util.Map;

public class Minimum {

    private Metric Metric;
    private Imperial Imperial;
    /**
     * Created empty with the object, so it is never null; setting the same name twice keeps the
     * last value, and the getter returns this map itself, so changes made through it change the
     * object.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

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

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
