package com.dortetec.fit.util;

import android.util.Log;

/**
 * Debug logging under one tag. Each line starts with the calling class and method.
 */
public class Trace {

    private static final String TAG = "HugFit";

    /**
     * Logs that the calling method was reached.
     */
    public static void a() {
        Log.d(TAG, caller());
    }

    public static void i(String message) {
        Log.i(TAG, caller() + ": " + message);
    }

    public static void e(String message) {
        Log.e(TAG, caller() + ": " + message);
    }

    // Index 0 is this method, 1 the Trace method and 2 its caller.
    private static String caller() {
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        if (stackTrace.length > 2) {
            StackTraceElement element = stackTrace[2];
            String className = element.getClassName();
            return className.substring(className.lastIndexOf('.') + 1) + "." + element.getMethodName();
        }
        return "";
    }
}
