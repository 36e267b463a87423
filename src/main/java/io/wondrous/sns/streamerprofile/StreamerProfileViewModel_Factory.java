/*
 * Dagger Factory that assembles a StreamerProfileViewModel from sixteen dependencies. Ten arrive
 * as generic Providers, and six constructor parameters are concrete factory classes. One of those
 * is the StreamerProfileModule_ProvidesArgsFactory, which reads profile args from the fragment.
 * Five of the concrete factories are stored under their own class types, and their results are
 * cast in get(). The constructor stores each source once. get() then queries every source in the
 * view model's parameter order and passes the results straight into its constructor.
 */
package io.wondrous.sns.streamerprofile;

import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.broadcast.ReportBroadcasterUseCase;
import io.wondrous.sns.broadcast.ReportBroadcasterUseCase_Factory;
import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.MetadataRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.RelationsRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushRemoteSettingsUseCase;
import io.wondrous.sns.streamerprofile.notifications.ProfileNotificationsUseCase;
import io.wondrous.sns.streamerprofile.notifications.ProfileNotificationsUseCase_Factory;
import io.wondrous.sns.streamersubscription.IsUserSubscribedToCurrentUserUseCase;
import io.wondrous.sns.streamersubscription.IsUserSubscribedToCurrentUserUseCase_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.subs.data.SubscriptionsRepository;
import sns.media.uploader.MediaUploader;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class StreamerProfileViewModel_Factory implements Factory {
    /**
     * Field declaration order differs from the constructor's parameter order and has no effect.
     * The positional order that counts is the one used in the constructor and in get().
     */
    public final Provider<BattlesRepository> battlesRepositoryProvider;
    public final StreamerProfileModule_ProvidesArgsFactory argsProvider;
    public final Provider<ConfigRepository> configRepositoryProvider;
    public final Provider<SnsFeatures> featuresProvider;
    public final IsUserSubscribedToCurrentUserUseCase_Factory isUserSubscribedToCurrentUserUseCaseProvider;
    public final StreamerProfileModule_ProvidesLevelBadgeSourceUseCaseFactory levelBadgeSourceUseCaseProvider;
    public final StreamerProfileModule_ProvidesMediaUploaderFactory mediaUploaderProvider;
    public final Provider<MetadataRepository> metadataRepositoryProvider;
    public final ProfileNotificationsUseCase_Factory notificationsUseCaseProvider;
    public final Provider<ProfileRepository> profileRepositoryProvider;
    public final Provider<FavoritesPushRemoteSettingsUseCase> pushSettingsUseCaseProvider;
    public final Provider<RelationsRepository> relationsRepositoryProvider;
    public final Provider<ReportBroadcasterUseCase> reportBroadcasterUseCaseProvider;
    public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;
    public final Provider<RxTransformer> transformerProvider;
    public final Provider<VideoRepository> videoRepositoryProvider;

    /**
     * Ten parameters are raw Provider types assigned to typed fields, so their element types are
     * not checked here. The wiring must pass each provider of the type its field declares, or a
     * mismatch surfaces only when get() hands the value on.
     */
    public StreamerProfileViewModel_Factory(
            Provider metadataRepositoryProvider,
            Provider videoRepositoryProvider,
            Provider battlesRepositoryProvider,
            Provider transformerProvider,
            Provider profileRepositoryProvider,
            Provider configRepositoryProvider,
            Provider relationsRepositoryProvider,
            StreamerProfileModule_ProvidesLevelBadgeSourceUseCaseFactory levelBadgeSourceUseCaseProvider,
            ReportBroadcasterUseCase_Factory reportBroadcasterUseCaseProvider,
            Provider subscriptionsRepositoryProvider,
            Provider featuresProvider,
            ProfileNotificationsUseCase_Factory notificationsUseCaseProvider,
            Provider pushSettingsUseCaseProvider,
            IsUserSubscribedToCurrentUserUseCase_Factory isUserSubscribedToCurrentUserUseCaseProvider,
            StreamerProfileModule_ProvidesArgsFactory argsProvider,
            StreamerProfileModule_ProvidesMediaUploaderFactory mediaUploaderProvider) {
        // Assignments follow parameter order; each reference is kept for the factory's lifetime
        // and none is read until get().
        this.metadataRepositoryProvider = metadataRepositoryProvider;
        this.videoRepositoryProvider = videoRepositoryProvider;
        this.battlesRepositoryProvider = battlesRepositoryProvider;
        this.transformerProvider = transformerProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.relationsRepositoryProvider = relationsRepositoryProvider;
        this.levelBadgeSourceUseCaseProvider = levelBadgeSourceUseCaseProvider;
        // The ReportBroadcasterUseCase_Factory argument is stored in a
        // Provider<ReportBroadcasterUseCase> field, so get() passes its result without a cast.
        this.reportBroadcasterUseCaseProvider = reportBroadcasterUseCaseProvider;
        this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
        this.featuresProvider = featuresProvider;
        this.notificationsUseCaseProvider = notificationsUseCaseProvider;
        this.pushSettingsUseCaseProvider = pushSettingsUseCaseProvider;
        this.isUserSubscribedToCurrentUserUseCaseProvider = isUserSubscribedToCurrentUserUseCaseProvider;
        this.argsProvider = argsProvider;
        this.mediaUploaderProvider = mediaUploaderProvider;
    }

    /**
     * The five values from concrete factory fields are cast to LevelBadgeSourceUseCase,
     * ProfileNotificationsUseCase, IsUserSubscribedToCurrentUserUseCase, StreamerProfileArgs and
     * MediaUploader. A value of another type fails with ClassCastException. The args value, for
     * example, comes from StreamerProfileModule_ProvidesArgsFactory.get(), which reads the
     * fragment anew each time.
     */
    @Override
    public final Object get() {
        // Each call constructs a new view model and calls get() on all sixteen sources exactly
        // once, left to right. If one source throws, the later sources are not queried and no view
        // model is made.
        return new StreamerProfileViewModel(
                metadataRepositoryProvider.get(),
                videoRepositoryProvider.get(),
                battlesRepositoryProvider.get(),
                transformerProvider.get(),
                profileRepositoryProvider.get(),
                configRepositoryProvider.get(),
                relationsRepositoryProvider.get(),
                (LevelBadgeSourceUseCase) levelBadgeSourceUseCaseProvider.get(),
                reportBroadcasterUseCaseProvider.get(),
                subscriptionsRepositoryProvider.get(),
                featuresProvider.get(),
                (ProfileNotificationsUseCase) notificationsUseCaseProvider.get(),
                pushSettingsUseCaseProvider.get(),
                (IsUserSubscribedToCurrentUserUseCase) isUserSubscribedToCurrentUserUseCaseProvider.get(),
                (StreamerProfileArgs) argsProvider.get(),
                (MediaUploader) mediaUploaderProvider.get());
    }
}
