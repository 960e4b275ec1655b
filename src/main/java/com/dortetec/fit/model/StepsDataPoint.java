package com.dortetec.fit.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One day of steps as exchanged with health/hugfit/steps: the day's totals, in the same fields as a
 * slot, and the slots keyed by slot number.
 */
public class StepsDataPoint extends StepsSlotDataPoint {
    private String date;
    private Map<Integer, StepsSlotDataPoint> details = new HashMap<>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * A day sent without slots gives an empty map.
     */
    public Map<Integer, StepsSlotDataPoint> getDetails() {
        return details == null ? new HashMap<Integer, StepsSlotDataPoint>() : details;
    }

    public void setDetails(Map<Integer, StepsSlotDataPoint> details) {
        this.details = details;
    }
}
