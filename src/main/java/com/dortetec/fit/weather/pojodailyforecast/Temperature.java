/*
 * Holds a minimum and a maximum TempModel for the daily forecast, plus an open map for extra named
 * values.
 */
package com.dortetec.fit.weather.pojodailyforecast;

import java.util.HashMap;
import java.util.Map;

public class Temperature {

    private TempModel Minimum;
    private TempModel Maximum;
    /**
     * Never null and returned directly by its getter; a repeated name passed to
     * setAdditionalProperty overwrites the earlier entry.
     */
    private Map<String, Object> additionalProperties = new HashMap<>();

    public TempModel getMinimum() {
        return Minimum;
    }

    public void setMinimum(TempModel minimum) {
        Minimum = minimum;
    }

    public TempModel getMaximum() {
        return Maximum;
    }

    public void setMaximum(TempModel maximum) {
        Maximum = maximum;
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
