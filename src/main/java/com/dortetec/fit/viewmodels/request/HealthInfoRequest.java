package com.dortetec.fit.viewmodels.request;

import com.dortetec.fit.model.HealthInfo;

/**
 * Body of PUT health/profiles/v2. It is a HealthInfo, so SaveHealthModel can store it in PaperDB
 * under "health_info" where HealthInfo is read back.
 */
public class HealthInfoRequest extends HealthInfo {
}
