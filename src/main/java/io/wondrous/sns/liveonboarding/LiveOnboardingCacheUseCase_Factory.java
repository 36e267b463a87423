/*
 * Dagger factory that builds a LiveOnboardingCacheUseCase, using the profile repository pulled
 * from repoProvider on each get() call.
 */
package io.wondrous.sns.liveonboarding;

import io.wondrous.sns.data.SnsProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
        // Each call builds a new use case around whatever repository repoProvider returns at that
        // moment.
        return new LiveOnboardingCacheUseCase(this.repoProvider.get());
    }
}
