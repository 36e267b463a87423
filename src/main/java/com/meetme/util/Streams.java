package com.meetme.util;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public class Streams {

    protected Streams() {
    }

    /**
     * Closes {@code closeable}, ignoring null and any error from closing.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is done with either way
        }
    }
}
