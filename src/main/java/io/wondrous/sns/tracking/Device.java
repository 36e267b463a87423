/*
 * Keeps the device details in one map under fixed keys and returns that map itself from
 * getProperties, so values added later with put are seen by anyone holding it.
 */
package io.wondrous.sns.tracking;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * The device an event comes from: platform, OS version, brand and model.
 */
public class Device implements Properties {

    private final Map<String, Object> properties = new ArrayMap<>();

    public Device(String platform, String osVersion, String brand, String model) {
        if (platform != null) put("platform", platform);
        // The OS version is stored under the key "os"; any null argument is skipped.
        if (osVersion != null) put("os", osVersion);
        if (brand != null) put("brand", brand);
        if (model != null) put("model", model);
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
