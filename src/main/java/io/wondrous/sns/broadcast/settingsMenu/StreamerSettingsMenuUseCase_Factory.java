/*
 * Builds a StreamerSettingsMenuUseCase from five inputs: the config, battles and settings
 * repositories, plus the gift-audio and mirror-preview preferences from the live module. Each get
 * call fetches every input once, in constructor order, and creates a new use case. Two inputs come
 * from concrete module factories whose get returns Object, so get casts them to their preference
 * types.
 */
package io.wondrous.sns.broadcast.settingsMenu;

import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SettingsRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesBroadcastGiftAudioPreferenceFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesStreamerMirrorPreviewPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StreamerSettingsMenuUseCase_Factory implements Factory {
    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<BattlesRepository> battlesRepositoryProvider;

    public final SnsLiveModule_ProvidesBroadcastGiftAudioPreferenceFactory broadcastGiftAudioPrefsProvider;

    public final Provider<SettingsRepository> settingsRepositoryProvider;

    public final SnsLiveModule_ProvidesStreamerMirrorPreviewPreferenceFactory broadcastMirrorPreviewPrefsProvider;

    /**
     * The arguments come in the order config, battles, gift audio, settings, mirror preview, and
     * get passes them to the use case in that same order.
     */
    public StreamerSettingsMenuUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider, Provider<BattlesRepository> battlesRepositoryProvider, SnsLiveModule_ProvidesBroadcastGiftAudioPreferenceFactory broadcastGiftAudioPrefsProvider, Provider<SettingsRepository> settingsRepositoryProvider, SnsLiveModule_ProvidesStreamerMirrorPreviewPreferenceFactory broadcastMirrorPreviewPrefsProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.battlesRepositoryProvider = battlesRepositoryProvider;
        this.broadcastGiftAudioPrefsProvider = broadcastGiftAudioPrefsProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.broadcastMirrorPreviewPrefsProvider = broadcastMirrorPreviewPrefsProvider;
    }

    @Override
    public final Object get() {
        ConfigRepository config = configRepositoryProvider.get();
        BattlesRepository battlesRepository = battlesRepositoryProvider.get();
        // BroadcastGiftAudioPreference and StreamerMirrorPreviewPreference have no imports, so
        // they resolve in this package. Either cast fails with ClassCastException if its factory
        // returns another type.
        BroadcastGiftAudioPreference broadcastGiftAudioPrefs = (BroadcastGiftAudioPreference) broadcastGiftAudioPrefsProvider.get();
        SettingsRepository settingsRepository = settingsRepositoryProvider.get();
        StreamerMirrorPreviewPreference broadcastMirrorPreviewPrefs = (StreamerMirrorPreviewPreference) broadcastMirrorPreviewPrefsProvider.get();
        return new StreamerSettingsMenuUseCase(config, battlesRepository, broadcastGiftAudioPrefs, settingsRepository, broadcastMirrorPreviewPrefs);
    }
}
