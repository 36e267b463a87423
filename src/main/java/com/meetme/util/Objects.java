/*
 * Static helpers for null-aware equality, required-value checks and hash codes.
 */
package com.meetme.util;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Objects {

    public static boolean equals(@Nullable Object a, @Nullable Object b) {
        // Two nulls are equal and a null never equals a non-null; otherwise a's own equals decides
        // the result.
        if (a == null) {
            return b == null;
        }
        else {
            return a.equals(b);
        }
    }

    /**
     * @throws NullPointerException if value is null
     */
    @Contract("null, _ -> fail")
    public static void requireNonNull (@Nullable Object value, @NotNull String propertyName) {
        if (value == null) {
            // The property name becomes the exception message, so the failure names the missing
            // value.
            throw new NullPointerException(propertyName);
        }
    }

    public static int hashCode (@Nullable String value) {
        int hashCode;
        if (value != null) {
            hashCode = value.hashCode();
        }
        else {
            // A null string hashes to 0 instead of throwing.
            hashCode = 0;
        }
        return hashCode;
    }
}
