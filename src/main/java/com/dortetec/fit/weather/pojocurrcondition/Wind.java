/*
 * Holds a wind direction and a wind speed as nested objects, plus an open map for extra named
 * values.
 */
package com.dortetec.fit.weather.pojocurrcondition;

import java.util.HashMap;
import java.util.Map;

public class Wind {

    private Direction Direction;
    private Speed Speed;
    /**
     * Starts empty and is never null; a repeated name replaces the earlier value, and the getter
     * returns the live map rather than a copy.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Direction getDirection() {
        return Direction;
    }

    public void setDirection(Direction Direction) {
        this.Direction = Direction;
    }

    public Speed getSpeed() {
        return Speed;
    }

    public void setSpeed(Speed Speed) {
        this.Speed = Speed;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
