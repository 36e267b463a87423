package io.wondrous.sns.tracking;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * A logged event as it is handed to the trackers: its name and a snapshot of its properties.
 */
public class EventItem {

    private final String eventName;

    private final Map<String, Object> properties;

    public EventItem(@NonNull Event<?> event) {
        eventName = event.getEventName();
        properties = new java.util.LinkedHashMap<>(event.getProperties());
    }

    @NonNull
    public String getEventName() {
        return eventName;
    }

    @NonNull
    public Map<String, Object> getProperties() {
        return properties;
    }

    @NonNull
    @Override
    public String toString() {
        return "EventItem{" + eventName + ", " + properties + '}';
    }
}
