/*
 * Builds a StreamerOverflowMenuIconUseCase from the config repository and four preferences: the
 * items and shown state of the regular streamer overflow menu, and the same two for battles. The
 * four preference sources are typed as the concrete SnsLiveModule factories rather than generic
 * providers, so their get() results are cast to the preference types before the constructor call.
 * Each get() creates a new use case and reads every source once.
 */
package io.wondrous.sns.broadcast.streamerButtons;

import io.wondrous.sns.battles.prefs.BattlesStreamerOverflowMenuItemsPreference;
import io.wondrous.sns.battles.prefs.BattlesStreamerOverflowMenuShownPreference;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesBattlesStreamerOverflowMenuItemsPreferenceFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesBattlesStreamerOverflowMenuShownPreferenceFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesStreamersOverflowMenuItemsPreferenceFactory;
import io.wondrous.sns.di.SnsLiveModule_ProvidesStreamersOverflowMenuShownPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class StreamerOverflowMenuIconUseCase_Factory implements Factory {
    public final Provider<ConfigRepository> configRepositoryProvider;

    /**
     * Pairs with the field below it: this one supplies the items preference and the other the
     * shown preference, both for the non-battles menu.
     */
    public final SnsLiveModule_ProvidesStreamersOverflowMenuItemsPreferenceFactory streamerOverflowMenuItemsPrefsProvider;

    public final SnsLiveModule_ProvidesStreamersOverflowMenuShownPreferenceFactory streamerOverflowMenuShownPrefsProvider;

    /**
     * The battles pair mirrors the streamer pair but yields the Battles preference types from the
     * battles.prefs package.
     */
    public final SnsLiveModule_ProvidesBattlesStreamerOverflowMenuItemsPreferenceFactory battlesStreamerOverflowMenuItemsPrefsProvider;

    public final SnsLiveModule_ProvidesBattlesStreamerOverflowMenuShownPreferenceFactory battlesStreamerOverflowMenuShownPrefsProvider;

    public StreamerOverflowMenuIconUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider,
            SnsLiveModule_ProvidesStreamersOverflowMenuItemsPreferenceFactory streamerOverflowMenuItemsPrefsProvider,
            SnsLiveModule_ProvidesStreamersOverflowMenuShownPreferenceFactory streamerOverflowMenuShownPrefsProvider,
            SnsLiveModule_ProvidesBattlesStreamerOverflowMenuItemsPreferenceFactory battlesStreamerOverflowMenuItemsPrefsProvider,
            SnsLiveModule_ProvidesBattlesStreamerOverflowMenuShownPreferenceFactory battlesStreamerOverflowMenuShownPrefsProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.streamerOverflowMenuItemsPrefsProvider = streamerOverflowMenuItemsPrefsProvider;
        this.streamerOverflowMenuShownPrefsProvider = streamerOverflowMenuShownPrefsProvider;
        this.battlesStreamerOverflowMenuItemsPrefsProvider = battlesStreamerOverflowMenuItemsPrefsProvider;
        this.battlesStreamerOverflowMenuShownPrefsProvider = battlesStreamerOverflowMenuShownPrefsProvider;
    }

    @Override
    public Object get() {
        // The four casts convert the untyped result of each module factory. A value of another
        // type would throw ClassCastException here, at the moment the use case is requested.
        return new StreamerOverflowMenuIconUseCase(configRepositoryProvider.get(), (StreamerOverflowMenuItemsPreference) streamerOverflowMenuItemsPrefsProvider.get(), (StreamerOverflowMenuShownPreference) streamerOverflowMenuShownPrefsProvider.get(), (BattlesStreamerOverflowMenuItemsPreference) battlesStreamerOverflowMenuItemsPrefsProvider.get(), (BattlesStreamerOverflowMenuShownPreference) battlesStreamerOverflowMenuShownPrefsProvider.get());
    }
}
