package io.wondrous.sns.broadcast.unsupported;

import io.wondrous.sns.data.ConfigRepository;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Every get() builds a new IncompatibleFeatureUseCase that needs only the config repository.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class IncompatibleFeatureUseCase_Factory implements Factory {
    public final Provider<ConfigRepository> configRepositoryProvider;

    public IncompatibleFeatureUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
    }

    @Override
    public Object get() {
        return new IncompatibleFeatureUseCase(configRepositoryProvider.get());
    }
}
