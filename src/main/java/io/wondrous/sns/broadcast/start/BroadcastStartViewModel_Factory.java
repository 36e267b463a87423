/*
 * Builds a BroadcastStartViewModel from six dependencies: app specifics, the video, config and
 * profile repositories, an Rx transformer and a ShareUrlUseCase. The first five come from
 * providers. The use case comes from a ShareUrlUseCase_Factory, whose get() returns Object and is
 * therefore cast. Every call to get() asks all six sources again and constructs a new view model.
 */
package io.wondrous.sns.broadcast.start;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class BroadcastStartViewModel_Factory implements Factory {
    public final Provider<SnsAppSpecifics> appSpecificsProvider;

    public final Provider<VideoRepository> videoRepositoryProvider;

    public final Provider<ConfigRepository> configRepositoryProvider;

    public final Provider<ProfileRepository> profileRepositoryProvider;

    public final Provider<RxTransformer> rxTransformerProvider;

    /**
     * Typed as the concrete use case factory rather than a Provider, which is why its result needs
     * a cast before the constructor call.
     */
    public final ShareUrlUseCase_Factory shareUrlUseCaseProvider;

    public BroadcastStartViewModel_Factory(Provider<SnsAppSpecifics> appSpecificsProvider,
            Provider<VideoRepository> videoRepositoryProvider,
            Provider<ConfigRepository> configRepositoryProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<RxTransformer> rxTransformerProvider,
            ShareUrlUseCase_Factory shareUrlUseCaseProvider) {
        this.appSpecificsProvider = appSpecificsProvider;
        this.videoRepositoryProvider = videoRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.rxTransformerProvider = rxTransformerProvider;
        this.shareUrlUseCaseProvider = shareUrlUseCaseProvider;
    }

    @Override
    public Object get() {
        // Arguments are resolved left to right, in the order the view model's constructor expects
        // them.
        return new BroadcastStartViewModel(appSpecificsProvider.get(), videoRepositoryProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get(), rxTransformerProvider.get(), (ShareUrlUseCase) shareUrlUseCaseProvider.get());
    }
}
