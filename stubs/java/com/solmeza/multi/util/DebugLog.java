// Stands in for the vendor band SDK (a device): its log helper.
package com.solmeza.multi.util;

import android.util.Log;

public class DebugLog {

    public static void d(String message) {
        Log.d("DebugLog", message);
    }
}
