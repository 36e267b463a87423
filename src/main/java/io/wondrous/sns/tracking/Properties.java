package io.wondrous.sns.tracking;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * A bag of named values that goes into a tracking event as it stands.
 */
public interface Properties {

    @NonNull
    Map<String, Object> getProperties();

    void put(@NonNull String key, @NonNull Object value);
}
