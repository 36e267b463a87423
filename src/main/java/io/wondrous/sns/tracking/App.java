/*
 * Holds the app's details in one map that getProperties returns directly, so values added later
 * with put are seen by anyone already holding it.
 */
package io.wondrous.sns.tracking;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * The host app an event comes from: its name, version and id.
 */
public class App implements Properties {

    private final Map<String, Object> properties = new ArrayMap<>();

    /**
     * A null argument leaves its key out of the map rather than storing null.
     */
    public App(String name, String version, String id) {
        if (name != null) put("name", name);
        if (version != null) put("version", version);
        if (id != null) put("id", id);
    }

    @NonNull
    @Override
    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public void put(@NonNull String key, @NonNull Object value) {
        properties.put(key, value);
    }
}
