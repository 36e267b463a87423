/*
 * Builds a ShareUrlUseCase from the config repository, two profile repositories, app specifics and
 * a tracker. Each get() asks all five providers for a value and passes them to a new use case in
 * that fixed order.
 */
package io.wondrous.sns.broadcast.start;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ShareUrlUseCase_Factory implements Factory {
    public final Provider<ConfigRepository> configRepositoryProvider;

    /**
     * The use case receives both SnsProfileRepository and ProfileRepository. These are distinct
     * types, each resolved from its own provider.
     */
    public final Provider<SnsProfileRepository> snsProfileRepositoryProvider;

    public final Provider<ProfileRepository> profileRepositoryProvider;

    public final Provider<SnsAppSpecifics> snsAppSpecificsProvider;

    /**
     * Declared as a plain SnsTracker provider, but the constructor accepts only the SnsLiveModule
     * tracker factory, so callers must supply that specific factory.
     */
    public final Provider<SnsTracker> loggerProvider;

    public ShareUrlUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider,
            Provider<SnsProfileRepository> snsProfileRepositoryProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<SnsAppSpecifics> snsAppSpecificsProvider,
            SnsLiveModule_ProvidesSnsTrackerFactory loggerProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.snsProfileRepositoryProvider = snsProfileRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.snsAppSpecificsProvider = snsAppSpecificsProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached, so each call produces a separate ShareUrlUseCase instance.
        return new ShareUrlUseCase(configRepositoryProvider.get(), snsProfileRepositoryProvider.get(), profileRepositoryProvider.get(), snsAppSpecificsProvider.get(), loggerProvider.get());
    }
}
