package com.dortetec.fit.viewmodels.response;

import com.dortetec.fit.model.HealthInfo;

/**
 * Answer of GET health/profiles/v2: the health profile last saved with PUT, same fields.
 */
public class HealthInfoResponse extends HealthInfo {
}
