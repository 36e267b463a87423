/*
 * Dagger Factory that builds a StreamerSettingsViewModel from a BattlesRepository provider and a
 * StreamerSettingsModule_ProvideStreamerSettingsFactory.
 */
package io.wondrous.sns.streamer.settings;

import io.wondrous.sns.data.BattlesRepository;

import java.util.ArrayList;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StreamerSettingsViewModel_Factory implements Factory {
    public final Provider<BattlesRepository> battlesRepositoryProvider;
    public final StreamerSettingsModule_ProvideStreamerSettingsFactory streamerSettingsArgsProvider;

    public StreamerSettingsViewModel_Factory(
            Provider battlesRepositoryProvider,
            StreamerSettingsModule_ProvideStreamerSettingsFactory streamerSettingsArgsProvider) {
        this.battlesRepositoryProvider = battlesRepositoryProvider;
        this.streamerSettingsArgsProvider = streamerSettingsArgsProvider;
    }

    @Override
    public final Object get() {
        // Each call builds a new view model, reading the repository before the settings value.
        // That value is cast to ArrayList, so any other type fails here with ClassCastException
        // and no view model is created.
        return new StreamerSettingsViewModel(
                battlesRepositoryProvider.get(), (ArrayList) streamerSettingsArgsProvider.get());
    }
}
