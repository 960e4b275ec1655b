package com.dortetec.fit.viewmodels.response;

import com.dortetec.fit.model.HealthInfo;

/**
 * Answer of GET health/profiles/v2: the health profile last saved with PUT, same fields, and the
 * basal metabolic rate the server works out from it (kcal a day).
 */
public class HealthInfoResponse extends HealthInfo {
    private int bmr;

    public int getBmr() {
        return bmr;
    }
}
