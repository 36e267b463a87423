// Stand-in for the Fabric Crashlytics/Answers SDK (com.crashlytics), which no registry serves: only the members this project calls.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/** An analytics event with custom attributes (text or numbers). */
public abstract class AnswersEvent<T extends AnswersEvent<T>> {
    final Map<String, Object> attributes = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, Number value) {
        attributes.put(key, value);
        return (T) this;
    }

    abstract String eventName();

    @Override
    public String toString() {
        return eventName() + attributes;
    }
}
