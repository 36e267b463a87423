package com.meetme.util;

import androidx.annotation.Nullable;

/**
 * Number parsing that doesn't throw.
 */
public final class Numbers {

    private Numbers() {
    }

    /**
     * The value of {@code s} as a long, or 0 when it is null or not a number.
     */
    public static long parseLong(@Nullable String s) {
        if (s == null) {
            return 0L;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
