package com.dortetec.fit.viewmodels.request;

import com.dortetec.fit.model.SleepDataPoint;

/**
 * One night of sleep as PUT health/hugfit/sleep takes it, keyed by idx.
 */
public class SleepDataPointRequest extends SleepDataPoint {
}
