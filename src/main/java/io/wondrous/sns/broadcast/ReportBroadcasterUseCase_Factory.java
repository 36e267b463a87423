/*
 * Dagger factory that creates a ReportBroadcasterUseCase on each get() call. It takes one config
 * repository and one video repository from the providers stored at construction.
 */
package io.wondrous.sns.broadcast;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.VideoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ReportBroadcasterUseCase_Factory implements Factory<ReportBroadcasterUseCase> {
    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<VideoRepository> videoRepositoryProvider;

    public ReportBroadcasterUseCase_Factory(Provider<ConfigRepository> configRepositoryProvider,
            Provider<VideoRepository> videoRepositoryProvider) {
        this.configRepositoryProvider = configRepositoryProvider;
        this.videoRepositoryProvider = videoRepositoryProvider;
    }

    @Override
    public ReportBroadcasterUseCase get() {
        // The arguments follow the constructor's order: config repository first, then video
        // repository.
        return new ReportBroadcasterUseCase(configRepositoryProvider.get(), videoRepositoryProvider.get());
    }
}
