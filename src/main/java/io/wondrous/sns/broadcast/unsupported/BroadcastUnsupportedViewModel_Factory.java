/*
 * Builds a BroadcastUnsupportedViewModel with its video, profile and config repositories. get()
 * resolves all four providers in field order before calling the three-argument constructor.
 */
package io.wondrous.sns.broadcast.unsupported;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BroadcastUnsupportedViewModel_Factory implements Factory {
    public final Provider<VideoRepository> videoRepositoryProvider;

    /**
     * Named profileRepositoryProvider, but it supplies SnsProfileRepository, the type the view
     * model stores as mSnsProfileRepository.
     */
    public final Provider<SnsProfileRepository> profileRepositoryProvider;

    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<SnsAppSpecifics> appSpecificsProvider;

    public BroadcastUnsupportedViewModel_Factory(Provider<VideoRepository> videoRepositoryProvider,
            Provider<SnsProfileRepository> profileRepositoryProvider,
            Provider<ConfigRepository> configRepositoryProvider,
            Provider<SnsAppSpecifics> appSpecificsProvider) {
        this.videoRepositoryProvider = videoRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.appSpecificsProvider = appSpecificsProvider;
    }

    @Override
    public Object get() {
        // Resolving into locals fixes the order of the provider calls, including the app-specifics
        // call that comes after the repositories and before construction.
        VideoRepository videoRepository = videoRepositoryProvider.get();
        SnsProfileRepository profileRepository = profileRepositoryProvider.get();
        ConfigRepository configRepository = configRepositoryProvider.get();
        // The app specifics are resolved, but the view model does not take them
        appSpecificsProvider.get();
        // Returns a new view model on each call. Its constructor sets up the combined
        // action-button state from these repositories.
        return new BroadcastUnsupportedViewModel(videoRepository, profileRepository, configRepository);
    }
}
