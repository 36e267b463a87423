package io.wondrous.sns.tracking;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.meetme.util.Objects;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.model.AppDefinition;

import java.util.Map;

/**
 * Superclass for all Payload-based events.
 */
public abstract class Event<T extends Event> implements Properties {

    private static final String KEY_EVENT = "event";

    private static final String KEY_BUSINESS_ID = "business";

    /**
     * Insertion-ordered property bag. Every key and value goes through put, which rejects null,
     * except the lazily created "payload" entry.
     */
    private Map<String, Object> properties = new ArrayMap<>();

    public Event(@NonNull String name) {
        //required properties
        Objects.requireNonNull(name, "name is required");
        put(KEY_EVENT, name);
        // The timestamp is taken when the event is constructed, not when it is sent.
        put("eventTime", System.currentTimeMillis());
    }

    @Override
    @NonNull
    public Map<String, Object> getProperties() {
        return properties;
    }

    @NonNull
    public String getEventName() {
        // Throws if the "event" value is not a String.
        String value = (String) properties.get(KEY_EVENT);
        Objects.requireNonNull(value, "Missing event name");
        return value;
    }

    @NonNull
    public String getBusinessId() {
        // Throws until fillFrom has run or "business" was put directly.
        String value = (String) properties.get(KEY_BUSINESS_ID);
        Objects.requireNonNull(value, "Missing businessId");
        return value;
    }

    @Override
    public void put(@NonNull String key, @NonNull Object value) {
        properties.put(
                java.util.Objects.requireNonNull(key),
                java.util.Objects.requireNonNull(value));
    }

    public void putPayload(@NonNull String key, @NonNull Object value) {
        getPayload().put(key, value);
    }

    private Payload getPayload() {
        // The payload is created on first use, so an event only gets a "payload" property once
        // something asks for it.
        Payload payload = (Payload) properties.get("payload");
        if (payload == null) {
            payload = new Payload();
            properties.put("payload", payload);
        }

        return payload;
    }

    /**
     * Copy a property from another event into this event.
     *
     * @param event Event to copy property from
     * @param key   Property name
     * @return This object
     */
    public final T copy(@NonNull Event event, @NonNull String key) {
        // A missing source key is skipped, so this event keeps any value it already has. The same
        // object reference is stored, not a copy.
        Object value = event.properties.get(key);
        if (value != null) {
            put(key, value);
        }
        // This is an unchecked cast, so T must be the concrete subclass for chained calls to
        // type-check.
        return (T) this;
    }

    public void copyPayload(@NonNull Event event) {
    }

    /**
     * Copy a property in the payload of another event into the payload of this event.
     *
     * @param event Event to copy property from
     * @param key   Property name
     * @return This object
     */
    public final T copyPayload(@NonNull Event event, @NonNull String key) {
        return copyPayload(event, key, key);
    }

    /**
     * Copy a property in the payload of another event into the payload of this event, with a new key name.
     *
     * @param event Event to copy property from
     * @param key   Property name
     * @param copyTo property name to copy into
     * @return This object
     */
    public final T copyPayload(@NonNull Event event, @NonNull String key, @NonNull String copyTo) {
        // Reading the source's payload creates an empty one on the source event if it had none.
        Object value = event.getPayload().getProperties().get(key);
        if (value != null) {
            putPayload(copyTo, value);
        }
        return (T) this;
    }

    public void fillFrom(SnsAppSpecifics appSpecifics) {
        final AppDefinition app = appSpecifics.getAppDefinition();
        put(KEY_BUSINESS_ID, app.getBusinessId());
        put("type", "release");

        // App and device details are added only for subclasses that implement the matching
        // interface.
        if (this instanceof LogApp) {
            App appPayload = new App(app.getAppName(), app.getAppVersion(), app.getAppId());
            ((LogApp) this).putApp(appPayload);
        }
        if (this instanceof LogDevice) {
            Device device = new Device("android", "android " + Build.VERSION.RELEASE, Build.BRAND, Build.MODEL);
            ((LogDevice) this).putDevice(device);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "Event{" +
                properties +
                '}';
    }
}
