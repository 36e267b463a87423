package io.wondrous.sns.liveonboarding;

import io.wondrous.sns.data.SnsProfileRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory for LiveOnboardingCacheUseCase. It keeps no instance, so every get() builds a new
 * one.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LiveOnboardingCacheUseCase_Factory implements Factory {
    public final Provider<SnsProfileRepository> repoProvider;

    public LiveOnboardingCacheUseCase_Factory(Provider<SnsProfileRepository> repoProvider) {
        this.repoProvider = repoProvider;
    }

    @Override
    public final Object get() {
        // The repository is taken from its provider on each call, not at construction.
        return new LiveOnboardingCacheUseCase(this.repoProvider.get());
    }
}
