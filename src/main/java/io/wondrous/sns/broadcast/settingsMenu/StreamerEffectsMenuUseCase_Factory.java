/*
 * Builds a StreamerEffectsMenuUseCase from the config repository and the streamer touch-up
 * selected preference. Each get call fetches both, config first, and passes them to a new use
 * case, so nothing is cached between calls.
 */
package io.wondrous.sns.broadcast.settingsMenu;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesStreamerTouchUpSelectedPreferenceFactory;
import io.wondrous.sns.streamer.effects.StreamerTouchUpSelectedPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamerEffectsMenuUseCase_Factory implements Factory {
    public final Provider<ConfigRepository> configRepositoryProvider;

    /**
     * Held as the concrete live-module factory whose get returns Object. The result is cast to
     * StreamerTouchUpSelectedPreference and would throw ClassCastException for any other type.
     */
    public final SnsLiveModule_ProvidesStreamerTouchUpSelectedPreferenceFactory streamerTouchUpSelectedPreferenceProvider;

    public StreamerEffectsMenuUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider, SnsLiveModule_ProvidesStreamerTouchUpSelectedPreferenceFactory streamerTouchUpSelectedPreferenceProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.streamerTouchUpSelectedPreferenceProvider = streamerTouchUpSelectedPreferenceProvider;
    }

    @Override
    public final Object get() {
        ConfigRepository config = configRepositoryProvider.get();
        StreamerTouchUpSelectedPreference streamerTouchUpSelectedPreference = (StreamerTouchUpSelectedPreference) streamerTouchUpSelectedPreferenceProvider.get();
        return new StreamerEffectsMenuUseCase(config, streamerTouchUpSelectedPreference);
    }
}
