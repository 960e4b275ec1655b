/*
 * Small numeric helpers for narrowing a long, scaling by 90 or 110 percent, and capped
 * percentages.
 */
package com.dortetec.fit.util;

public class IntUtil {

    public static int getValueAsInt(long value) {
        // Values of Integer.MAX_VALUE or more return 0 instead of the cast value.
        return value < Integer.MAX_VALUE ? (int) value : 0;
    }

    public static float get90Per(float value) {
        return (90 * value)/100f;
    }

    /**
     * Example: 45 of 60 gives 75; 150 of 100 is capped to 100; a zero total gives 0 instead of
     * dividing.
     */
    public static int getAsPer(int currentValue, int totalValue) {
        int perValue;
        if (totalValue == 0) perValue = 0;
        else perValue = (int) ((Float.valueOf(currentValue)*100)/totalValue);
        if (perValue >= 100) perValue = 100;
        return perValue;
    }

    public static float get110Per(float value) {
        return (110 * value)/100f;
    }

}
