/*
 * Dagger factory that makes a LiveOnboardingNueDialogShowUseCase from a ConfigRepository and a
 * LiveOnboardingCacheUseCase, each fetched from its provider whenever get() is called.
 */
package io.wondrous.sns.liveonboarding.nue;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.liveonboarding.LiveOnboardingCacheUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LiveOnboardingNueDialogShowUseCase_Factory implements Factory {
    public final Provider<LiveOnboardingCacheUseCase> cacheUseCaseProvider;
    public final Provider<ConfigRepository> configRepositoryProvider;

    /**
     * The providers are only stored here and nothing is resolved until get(). The config provider
     * comes first and the cache provider second, and get() keeps that order.
     */
    public LiveOnboardingNueDialogShowUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider, Provider<LiveOnboardingCacheUseCase> cacheUseCaseProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.cacheUseCaseProvider = cacheUseCaseProvider;
    }

    @Override
    public final Object get() {
        return new LiveOnboardingNueDialogShowUseCase(this.configRepositoryProvider.get(), this.cacheUseCaseProvider.get());
    }
}
