/*
 * Small string helpers for unsigned integer text and empty checks.
 */
package com.meetme.util;

import java.nio.charset.Charset;

public class Strings {
    static {
        Charset.forName("UTF-8");
    }

    public static String fromUnsignedInt(int unsignedInt) {
        // Masking widens to a long without sign extension, so -1 prints as 4294967295.
        return Long.toString(unsignedInt & 0xffffffffL);
    }

    public static boolean isEmpty (CharSequence cs) {
        // A null sequence counts as empty.
        return cs == null || cs.length() == 0;
    }
}
