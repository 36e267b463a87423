package com.meetme.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Checks used by the generated Dagger factories of the SDK.
 */
public final class Dates {

    private Dates() {
    }

    /**
     * Returns {@code value}, or throws when a provider that may not return null did.
     */
    @NonNull
    public static <T> T checkNotNullFromProvides(@Nullable T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
