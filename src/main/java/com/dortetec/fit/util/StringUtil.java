package com.dortetec.fit.util;

import android.util.Patterns;

/**
 * Null-safe string checks used by forms, preferences and band names.
 */
public class StringUtil {

    /**
     * Null, empty and blank strings count as empty.
     */
    public static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean isNull(String value) {
        return value == null;
    }

    /**
     * Two nulls are equal; a null never equals a string.
     */
    public static boolean isEquals(String first, String second, boolean ignoreCase) {
        if (first == null || second == null) {
            return first == second;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    public static boolean checkLength(String value, int length) {
        return value != null && value.length() == length;
    }

    public static boolean checkLengthGreater(String value, int length) {
        return value != null && value.length() > length;
    }

    public static boolean isOnlyNumbers(String value) {
        return value != null && value.matches("[0-9]+");
    }

    public static int getValueAsInt(String value) {
        return getValueAsInt(value, 0);
    }

    /**
     * Returns defaultValue when the text is not a whole number.
     */
    public static int getValueAsInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Case-insensitive, so "HugFit" starts with "hug".
     */
    public static boolean startsWith(String value, String prefix) {
        return value != null && prefix != null && value.toLowerCase().startsWith(prefix.toLowerCase());
    }

    public static boolean validateEmail(String email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static String capitalizeFirstLetter(String value) {
        if (isEmpty(value)) {
            return value;
        }
        return value.substring(0, 1).toUpperCase() + value.substring(1);
    }

    /**
     * Trims the name, joins its words with single spaces and capitalizes each word, so " hug  fit"
     * becomes "Hug Fit". Null stays null.
     */
    public static String fixName(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            if (word.length() > 0) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(capitalizeFirstLetter(word));
            }
        }
        return builder.toString();
    }
}
