package com.dortetec.fit.viewmodels.response;

import com.dortetec.fit.viewmodels.request.SleepDataPointRequest;

/**
 * One night of sleep as GET health/hugfit/sleep gives it: the stored night plus the idx of the
 * previous (p) and next (n) stored night, 0 when there is none.
 */
public class SleepDataPointResponse extends SleepDataPointRequest {
    private long p;
    private long n;

    public long getP() {
        return p;
    }

    public long getN() {
        return n;
    }
}
