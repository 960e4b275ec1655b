package com.dortetec.fit.weather.pojocurrcondition;

/**
 * A reading in imperial units, e.g. 77.0 "F". Field names keep the capitalised JSON keys.
 */
public class Imperial {

    private Double Value;
    private String Unit;
    private Integer UnitType;

    @Override
    public String toString() {
        return "Imperial{" +
                "Value=" + Value +
                ", Unit='" + Unit + '\'' +
                ", UnitType=" + UnitType +
                '}';
    }
}
