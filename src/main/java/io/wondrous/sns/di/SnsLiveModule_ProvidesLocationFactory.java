/*
 * Dagger factory that exposes the location manager's last known location as an injectable value.
 * The location is read fresh on every get() call, so the result can change between injections.
 */
package io.wondrous.sns.di;

import androidx.annotation.Nullable;

import io.wondrous.sns.location.SnsLocationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class SnsLiveModule_ProvidesLocationFactory implements Factory {
    public final Provider<SnsLocationManager> locationManagerProvider;

    public SnsLiveModule_ProvidesLocationFactory(Provider<SnsLocationManager> locationManagerProvider) {
        this.locationManagerProvider = locationManagerProvider;
    }

    @Override
    @Nullable
    public final Object get() {
        // Marked @Nullable, so anything injecting this value must handle null, such as when no
        // location has been recorded yet.
        return this.locationManagerProvider.get().getLastKnownLocation();
    }
}
