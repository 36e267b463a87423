/*
 * Dagger factory for StartBroadcastViewModel. It keeps seven Provider dependencies and one
 * concrete FaceUnityLoadingUseCase_Factory, all received at construction. Each get() call asks
 * every provider for its instance at that moment and passes them to a new view model in the
 * constructor's order: app specifics, cameras, connection-alert preference, networks, clock, video
 * repository, config repository, then the face-loading use case.
 */
package io.wondrous.sns.broadcast;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.feed2.ConnectionAlertNagPreference;
import io.wondrous.sns.feed2.FaceUnityLoadingUseCase;
import io.wondrous.sns.feed2.FaceUnityLoadingUseCase_Factory;
import io.wondrous.sns.util.SnsCameras;
import io.wondrous.sns.util.SnsNetworks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class StartBroadcastViewModel_Factory implements Factory<StartBroadcastViewModel> {
    public final Provider<SnsAppSpecifics> appSpecificsProvider;

    public final Provider<SnsCameras> snsCamerasProvider;

    public final Provider<ConnectionAlertNagPreference> connectionAlertPreferenceProvider;

    public final Provider<SnsNetworks> networksProvider;

    public final Provider<SnsClock> clockProvider;

    public final Provider<VideoRepository> videoRepositoryProvider;

    public final Provider<ConfigRepository> configRepositoryProvider;

    /**
     * Typed as the concrete FaceUnityLoadingUseCase_Factory rather than Provider, so this factory
     * is tied to that generated class.
     */
    public final FaceUnityLoadingUseCase_Factory faceUnityLoadingUseCaseProvider;

    public StartBroadcastViewModel_Factory(Provider<SnsAppSpecifics> appSpecificsProvider,
            Provider<SnsCameras> snsCamerasProvider,
            Provider<ConnectionAlertNagPreference> connectionAlertPreferenceProvider,
            Provider<SnsNetworks> networksProvider, Provider<SnsClock> clockProvider,
            Provider<VideoRepository> videoRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider,
            FaceUnityLoadingUseCase_Factory faceUnityLoadingUseCaseProvider) {
        this.appSpecificsProvider = appSpecificsProvider;
        this.snsCamerasProvider = snsCamerasProvider;
        this.connectionAlertPreferenceProvider = connectionAlertPreferenceProvider;
        this.networksProvider = networksProvider;
        this.clockProvider = clockProvider;
        this.videoRepositoryProvider = videoRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.faceUnityLoadingUseCaseProvider = faceUnityLoadingUseCaseProvider;
    }

    @Override
    public StartBroadcastViewModel get() {
        // The order of the arguments must match the constructor's parameters exactly. Changing the
        // constructor means regenerating this call.
        return new StartBroadcastViewModel(appSpecificsProvider.get(), snsCamerasProvider.get(),
                connectionAlertPreferenceProvider.get(), networksProvider.get(), clockProvider.get(),
                videoRepositoryProvider.get(), configRepositoryProvider.get(),
                (FaceUnityLoadingUseCase) faceUnityLoadingUseCaseProvider.get());
    }
}
