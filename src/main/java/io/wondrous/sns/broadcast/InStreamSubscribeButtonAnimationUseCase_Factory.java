package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.ConfigRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Builds a new InStreamSubscribeButtonAnimationUseCase on every get(), reading ConfigRepository
 * from its provider each time. The result is Object, so callers cast.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InStreamSubscribeButtonAnimationUseCase_Factory implements Factory {
    public final Provider<ConfigRepository> configRepositoryProvider;

    public InStreamSubscribeButtonAnimationUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new InStreamSubscribeButtonAnimationUseCase(configRepositoryProvider.get());
    }
}
