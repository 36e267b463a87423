/*
 * Dagger factory that builds a new OverlayQueueViewModel on each get() call. It uses three
 * injected providers: the config repository, the profile repository and the new-gifter-bonus
 * overlay preference. The providers are stored at construction and are only queried inside get(),
 * so dependencies are resolved at that point.
 */
package io.wondrous.sns.broadcast;

import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusOverlayPreference;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class OverlayQueueViewModel_Factory implements Factory<OverlayQueueViewModel> {
    public final Provider<ConfigRepository> configProvider;

    public final Provider<SnsProfileRepository> profileRepositoryProvider;

    public final Provider<NewGifterBonusOverlayPreference> preferenceProvider;

    public OverlayQueueViewModel_Factory(Provider<ConfigRepository> configProvider,
            Provider<SnsProfileRepository> profileRepositoryProvider,
            Provider<NewGifterBonusOverlayPreference> preferenceProvider) {
        this.configProvider = configProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.preferenceProvider = preferenceProvider;
    }

    @Override
    public OverlayQueueViewModel get() {
        // The arguments follow the constructor's order: config, profile repository, then the
        // preference.
        return new OverlayQueueViewModel(configProvider.get(), profileRepositoryProvider.get(), preferenceProvider.get());
    }
}
