/*
 * Builds a StreamerButtonsUseCase from the config repository, the subscriptions repository and the
 * feature flags. The three providers are stored at construction and read only inside get(), which
 * returns a new use case as an Object on each call.
 */
package io.wondrous.sns.broadcast.streamerButtons;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.data.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.subs.data.SubscriptionsRepository;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class StreamerButtonsUseCase_Factory implements Factory {
    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

    public final Provider<SnsFeatures> snsFeaturesProvider;

    public StreamerButtonsUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider,
            Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
            Provider<SnsFeatures> snsFeaturesProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
        this.snsFeaturesProvider = snsFeaturesProvider;
    }

    @Override
    public Object get() {
        // Provider values are fetched in the constructor's parameter order. None of them is
        // checked for null before being passed on.
        return new StreamerButtonsUseCase(configRepositoryProvider.get(), subscriptionsRepositoryProvider.get(), snsFeaturesProvider.get());
    }
}
