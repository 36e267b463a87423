/*
 * Builds a new IncompatibleFeatureUseCase on each get() call from the single config repository
 * provider, which is read only at that time.
 */
package io.wondrous.sns.broadcast.unsupported;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
        // The result is returned as Object, so callers must cast it to IncompatibleFeatureUseCase.
        return new IncompatibleFeatureUseCase(configRepositoryProvider.get());
    }
}
