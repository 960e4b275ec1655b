package com.dortetec.fit.weather.pojocurrcondition;

/**
 * Wind direction. The app reads none of its values, so the JSON's fields are skipped.
 */
public class Direction {
}
