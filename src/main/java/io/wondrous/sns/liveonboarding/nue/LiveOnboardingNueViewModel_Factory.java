/*
 * Dagger factory that constructs a LiveOnboardingNueViewModel from a ConfigRepository and an
 * SnsAppSpecifics, taken from the providers stored at construction.
 */
package io.wondrous.sns.liveonboarding.nue;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LiveOnboardingNueViewModel_Factory implements Factory {
    public final Provider<SnsAppSpecifics> appSpecificsProvider;
    public final Provider<ConfigRepository> configRepositoryProvider;

    public LiveOnboardingNueViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider, Provider<SnsAppSpecifics> appSpecificsProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.appSpecificsProvider = appSpecificsProvider;
    }

    @Override
    public final Object get() {
        // The config repository goes first and the app specifics second, matching the view model
        // constructor. Both providers are queried on every call, and every call creates a new view
        // model.
        return new LiveOnboardingNueViewModel(this.configRepositoryProvider.get(), this.appSpecificsProvider.get());
    }
}
