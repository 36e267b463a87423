/*
 * A three-state boolean in which DEFAULT means unset. It converts from bytes, strings, numbers,
 * Booleans or any object, and back to a nullable Boolean or a byte. The Object overload routes
 * each value by its runtime type to the matching overload, and the Number overload narrows to a
 * byte first.
 */
package com.meetme.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum OptionalBoolean {
    DEFAULT,
    TRUE,
    FALSE;

    public static final byte BYTE_VALUE_FALSE = 0;
    public static final byte BYTE_VALUE_TRUE = 1;
    /**
     * DEFAULT is stored as 127, so from(byte) then toByte round-trips all three states.
     */
    public static final byte BYTE_VALUE_DEFAULT = Byte.MAX_VALUE;

    private static final Collection<String> TRUTHY = Arrays.asList("true", "yes", "on", "enabled", "t", "1");
    private static final Collection<String> FALSEY = Arrays.asList("false", "no", "off", "disabled", "f", "0");
    private static final Collection<String> DEFAULTISH = Arrays.asList("default", "");

    @NotNull
    public static OptionalBoolean from (byte optBoolean) {
        // Only 0 and 1 are decisive; any other byte, such as -1 or 127, maps to DEFAULT.
        switch(optBoolean) {
            case BYTE_VALUE_TRUE: return TRUE;
            case BYTE_VALUE_FALSE: return FALSE;
            default: return DEFAULT;
        }
    }

    @NotNull
    public static OptionalBoolean from (@Nullable String optBoolean) {
        if (optBoolean != null) {
            // Matching is case-insensitive under Locale.US, and the DEFAULTISH list is checked
            // first, so "" and "Default" give DEFAULT while "YES" gives TRUE.
            if (DEFAULTISH.contains(optBoolean.toLowerCase(Locale.US))) {
                return DEFAULT;
            } else if (TRUTHY.contains(optBoolean.toLowerCase(Locale.US))) {
                return TRUE;
            } else if (FALSEY.contains(optBoolean.toLowerCase(Locale.US))) {
                return FALSE;
            }
            try {
                return OptionalBoolean.valueOf(optBoolean);
            } catch (IllegalArgumentException ex) {
                //DO nothing
            }
        }
        // Null input and unrecognized text such as "maybe" both end here as DEFAULT.
        return DEFAULT;
    };

    @NotNull
    public static OptionalBoolean from (@Nullable Number optBoolean) {
        if (optBoolean == null) {
            return DEFAULT;
        }
        // Narrowing keeps only the low byte: 257 becomes 1 and gives TRUE, 256 becomes 0 and gives
        // FALSE, and 1.9 truncates to 1 and gives TRUE.
        return from(optBoolean.byteValue());
    }

    @NotNull
    public static OptionalBoolean from (@Nullable Boolean optBoolean) {

        if (optBoolean == null) {
            return DEFAULT;
        }
        return optBoolean ? TRUE : FALSE;
    }

    @NotNull
    public static OptionalBoolean from (Object optBoolean) {
        // A null argument fails every instanceof test, and so do other types, so both reach
        // DEFAULT.
        if (optBoolean instanceof Boolean) {
            return from((Boolean) optBoolean);
        } else if (optBoolean instanceof String) {
            return from ((String) optBoolean);
        } else if (optBoolean instanceof Number) {
            return from ((Number) optBoolean);
        }
        return DEFAULT;
    }

    @Nullable
    public Boolean toBoolean () {
        // DEFAULT maps to null so callers can tell unset apart from false.
        if (isDefault()) {
            return null;
        }
        return isTrue() ? Boolean.TRUE : Boolean.FALSE;
    }

    public byte toByte () {
        switch (this) {
            case TRUE: return BYTE_VALUE_TRUE;
            case FALSE: return BYTE_VALUE_FALSE;
            default: return BYTE_VALUE_DEFAULT;
        }
    }

    public boolean isTrue () {
        return TRUE == this;
    }
    public boolean isDefault () {
        return DEFAULT == this;
    }

}
