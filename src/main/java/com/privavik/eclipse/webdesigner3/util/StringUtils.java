package com.privavik.eclipse.webdesigner3.util;

import org.apache.commons.lang.ArrayUtils;

/**
 * String helpers; commons-lang does the splitting.
 */
public class StringUtils {

    /**
     * Zero length, so sharing it is harmless.
     */
    public static final String[] EMPTY_STRING_ARRAY = ArrayUtils.EMPTY_STRING_ARRAY;

    private StringUtils() {
    }

    /**
     * Splits a short string at each separator, dropping empty parts: "a,,b" gives {"a","b"}
     * and "" gives an empty array.
     */
    public static String[] splitShortString(String str, char separator) {
        // Null gives null. Parts are not trimmed: "a, b" gives {"a", " b"}.
        return org.apache.commons.lang.StringUtils.split(str, separator);
    }

    /**
     * Trims every string of the array in place and returns the array.
     */
    public static String[] trim(String[] strings) {
        for (int i = 0; i < strings.length; i++) {
            // A null element throws NullPointerException; an empty array comes back as it is.
            strings[i] = strings[i].trim();
        }
        return strings;
    }
}
