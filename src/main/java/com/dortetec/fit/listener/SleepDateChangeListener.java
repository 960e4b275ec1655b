/*
 * Callback that receives a changed Date, plus cpn, which carries start, end and date values as
 * longs.
 */
package com.dortetec.fit.listener;

import java.util.Date;

public interface SleepDateChangeListener {
    void onChanged(Date date);

    void cpn(long startCpn, long endCpn, long dateCpn);
}
