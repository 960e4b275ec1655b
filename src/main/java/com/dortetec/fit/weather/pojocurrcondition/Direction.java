package com.dortetec.fit.weather.pojocurrcondition;

/**
 * Wind direction in degrees, with its compass name.
 */
public class Direction {

    private Integer Degrees;
    private String Localized;
    private String English;

    public Integer getDegrees() {
        return Degrees;
    }

    public void setDegrees(Integer Degrees) {
        this.Degrees = Degrees;
    }

    public String getLocalized() {
        return Localized;
    }

    public void setLocalized(String Localized) {
        this.Localized = Localized;
    }

    public String getEnglish() {
        return English;
    }

    public void setEnglish(String English) {
        this.English = English;
    }

    @Override
    public String toString() {
        return "Direction{" +
                "Degrees=" + Degrees +
                ", Localized='" + Localized + '\'' +
                ", English='" + English + '\'' +
                '}';
    }
}
