/*
 * Holds one nullable integer icon number for a forecast day.
 */
package com.dortetec.fit.weather.pojodailyforecast;

public class Day {

    private Integer Icon;

    public Integer getIcon() {
        return Icon;
    }

    public void setIcon(Integer icon) {
        Icon = icon;
    }
}
