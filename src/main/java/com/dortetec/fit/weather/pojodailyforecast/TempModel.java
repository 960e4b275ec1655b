package com.dortetec.fit.weather.pojodailyforecast;

/**
 * One forecast temperature. The daily forecast gives it in Fahrenheit unless metric units are
 * asked for.
 */
public class TempModel {

    private Double Value;
    private String Unit;
    private Integer UnitType;

    public Double getValue() {
        return Value;
    }

    public void setValue(Double Value) {
        this.Value = Value;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public Integer getUnitType() {
        return UnitType;
    }

    public void setUnitType(Integer UnitType) {
        this.UnitType = UnitType;
    }

    @Override
    public String toString() {
        return "TempModel{" +
                "Value=" + Value +
                ", Unit='" + Unit + '\'' +
                ", UnitType=" + UnitType +
                '}';
    }
}
