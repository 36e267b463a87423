/*
 * Starts empty and is filled only through put; getProperties returns the backing map itself, and
 * toString prints that map after the word Payload.
 */
package io.wondrous.sns.tracking;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * The event-specific values of a tracking event, kept under its "payload" property.
 */
public class Payload implements Properties {

    private final Map<String, Object> properties = new ArrayMap<>();

    @NonNull
    @Override
    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public void put(@NonNull String key, @NonNull Object value) {
        // A null key or value throws NullPointerException before the map is touched, so the
        // annotations are enforced at run time.
        properties.put(java.util.Objects.requireNonNull(key), java.util.Objects.requireNonNull(value));
    }

    @NonNull
    @Override
    public String toString() {
        return "Payload" + properties;
    }
}
