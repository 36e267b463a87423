/*
 * Supplies InStreamSubscribeButtonAnimationUseCase for Dagger, building a new one from the config
 * repository provider on every get() call.
 */
package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
        // Returns Object because Factory is used raw; BroadcastViewModel_Factory casts the result
        // before passing it on.
        return new InStreamSubscribeButtonAnimationUseCase(configRepositoryProvider.get());
    }
}
