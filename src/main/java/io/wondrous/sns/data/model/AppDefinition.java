package io.wondrous.sns.data.model;

import androidx.annotation.NonNull;

/**
 * The host app the live SDK runs in, as sent with tracking events and API calls.
 */
public interface AppDefinition {
    @NonNull
    String getBusinessId();

    @NonNull
    String getAppId();

    @NonNull
    String getAppName();

    @NonNull
    String getAppVersion();
}
