/*
 * Plain mutable holder for one current-conditions reading, mixing text, boxed numbers and nested
 * objects from this same package. It does no validation or conversion, so every value is exactly
 * what was set, or null if it was never set.
 */
package com.dortetec.fit.weather.pojocurrcondition;

public class CurrConditionResponse {

    private String LocalObservationDateTime;
    private String WeatherText;
    /**
     * Boxed Integer, like RelativeHumidity and UVIndex, so it stays null when never set, and a
     * caller that unboxes it to int would throw.
     */
    private Integer WeatherIcon;
    /**
     * Temperature here resolves to the class in this package, not the daily-forecast Temperature,
     * because neither one is imported.
     */
    private Temperature Temperature;
    private RealFeelTemperature RealFeelTemperature;
    private Integer RelativeHumidity;
    private Wind Wind;
    private Integer UVIndex;
    private String UVIndexText;
    private Visibility Visibility;

    public String getLocalObservationDateTime() {
        return LocalObservationDateTime;
    }

    /**
     * Each setter parameter has the same name as its field and shadows it, so the this. prefix is
     * what makes the assignment reach the field.
     */
    public void setLocalObservationDateTime(String LocalObservationDateTime) {
        this.LocalObservationDateTime = LocalObservationDateTime;
    }

    public String getWeatherText() {
        return WeatherText;
    }

    public void setWeatherText(String WeatherText) {
        this.WeatherText = WeatherText;
    }

    public Integer getWeatherIcon() {
        return WeatherIcon;
    }

    public void setWeatherIcon(Integer WeatherIcon) {
        this.WeatherIcon = WeatherIcon;
    }

    public Temperature getTemperature() {
        return Temperature;
    }

    public void setTemperature(Temperature Temperature) {
        this.Temperature = Temperature;
    }

    public RealFeelTemperature getRealFeelTemperature() {
        return RealFeelTemperature;
    }

    public void setRealFeelTemperature(RealFeelTemperature RealFeelTemperature) {
        this.RealFeelTemperature = RealFeelTemperature;
    }

    public Integer getRelativeHumidity() {
        return RelativeHumidity;
    }

    public void setRelativeHumidity(Integer RelativeHumidity) {
        this.RelativeHumidity = RelativeHumidity;
    }

    public Wind getWind() {
        return Wind;
    }

    public void setWind(Wind Wind) {
        this.Wind = Wind;
    }

    public Integer getUVIndex() {
        return UVIndex;
    }

    public void setUVIndex(Integer UVIndex) {
        this.UVIndex = UVIndex;
    }

    public String getUVIndexText() {
        return UVIndexText;
    }

    public void setUVIndexText(String UVIndexText) {
        this.UVIndexText = UVIndexText;
    }

    public Visibility getVisibility() {
        return Visibility;
    }

    public void setVisibility(Visibility Visibility) {
        this.Visibility = Visibility;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, nested objects print through their own toString,
        // and unset values appear as null.
        return "CurrConditionResponse{" +
                "LocalObservationDateTime='" + LocalObservationDateTime + '\'' +
                ", WeatherText='" + WeatherText + '\'' +
                ", WeatherIcon=" + WeatherIcon +
                ", Temperature=" + Temperature +
                ", RealFeelTemperature=" + RealFeelTemperature +
                ", RelativeHumidity=" + RelativeHumidity +
                ", Wind=" + Wind +
                ", UVIndex=" + UVIndex +
                ", UVIndexText='" + UVIndexText + '\'' +
                ", Visibility=" + Visibility +
                '}';
    }
}
