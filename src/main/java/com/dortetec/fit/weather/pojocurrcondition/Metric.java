package com.dortetec.fit.weather.pojocurrcondition;

/**
 * A reading in metric units, e.g. 25.0 "C". Field names keep the capitalised JSON keys.
 */
public class Metric {

    private Double Value;
    private String Unit;
    private Integer UnitType;

    public Double getValue() {
        return Value;
    }

    @Override
    public String toString() {
        return "Metric{" +
                "Value=" + Value +
                ", Unit='" + Unit + '\'' +
                ", UnitType=" + UnitType +
                '}';
    }
}
