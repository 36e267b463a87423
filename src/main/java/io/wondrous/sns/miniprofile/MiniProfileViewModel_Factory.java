/*
 * Creates MiniProfileViewModel instances for Dagger from twenty injected providers. The
 * constructor only records them, and each get() call asks every provider for a value and passes
 * the values, in the constructor's parameter order, to a new view model. The repositories, Rx
 * transformer, clock, config, features, tracker and report use case come through fields typed as
 * generic providers. The subscription use case and the mini profile arguments come through
 * concrete factory types whose get() returns Object and is therefore cast. The arguments factory
 * reads them from the hosting fragment, so a view model built here is bound to that fragment's
 * arguments.
 */
package io.wondrous.sns.miniprofile;

import com.meetme.util.time.SnsClock;
import com.selvetor.sns.features.SnsFeatures;

import io.wondrous.sns.SnsAppSpecifics;
import io.wondrous.sns.broadcast.ReportBroadcasterUseCase;
import io.wondrous.sns.broadcast.ReportBroadcasterUseCase_Factory;
import io.wondrous.sns.data.BouncerRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.InventoryRepository;
import io.wondrous.sns.data.LevelRepository;
import io.wondrous.sns.data.NextDateRepository;
import io.wondrous.sns.data.NextGuestRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.RelationsRepository;
import io.wondrous.sns.data.SnsLeaderboardsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.streamersubscription.IsUserSubscribedToCurrentUserUseCase;
import io.wondrous.sns.streamersubscription.IsUserSubscribedToCurrentUserUseCase_Factory;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.live.subs.data.SubscriptionsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniProfileViewModel_Factory implements Factory {
    /**
     * Most providers are held as Provider<T> fields but received as raw Provider parameters. A
     * wrongly typed binding is therefore caught only as a ClassCastException when get() passes the
     * value to the view model constructor.
     */
    public final Provider<ProfileRepository> profileRepositoryProvider;
    public final Provider<BouncerRepository> bouncerRepositoryProvider;
    public final Provider<VideoRepository> videoRepositoryProvider;
    public final Provider<SnsProfileRepository> snsProfileRepositoryProvider;
    public final Provider<RxTransformer> transformerProvider;
    public final Provider<SnsAppSpecifics> appSpecificsProvider;
    public final Provider<SnsClock> clockProvider;
    public final Provider<ConfigRepository> configRepositoryProvider;
    public final Provider<SnsLeaderboardsRepository> snsLeaderboardsRepositoryProvider;
    public final Provider<LevelRepository> levelRepositoryProvider;
    public final Provider<NextDateRepository> nextDateRepositoryProvider;
    public final Provider<NextGuestRepository> nextGuestRepositoryProvider;
    public final Provider<RelationsRepository> relationsRepositoryProvider;
    public final Provider<SnsFeatures> featuresProvider;
    public final Provider<ReportBroadcasterUseCase> reportBroadcasterUseCaseProvider;
    /**
     * Held as the concrete factory class rather than as a Provider, so its Object result needs the
     * cast in get().
     */
    public final IsUserSubscribedToCurrentUserUseCase_Factory isUserSubscribedToCurrentUserUseCaseProvider;
    public final Provider<SnsTracker> trackerProvider;
    public final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;
    public final Provider<InventoryRepository> inventoryRepositoryProvider;
    /**
     * The arguments follow the same pattern: MiniProfileModule_ProvidesArgsFactory.get() yields an
     * Object that is cast to MiniProfileArgs.
     */
    public final MiniProfileModule_ProvidesArgsFactory argsProvider;

    /**
     * ReportBroadcasterUseCase_Factory and SnsLiveModule_ProvidesSnsTrackerFactory arrive as
     * concrete types but are stored in the Provider<ReportBroadcasterUseCase> and
     * Provider<SnsTracker> fields, so they must be assignable to Provider. No provider is called
     * here.
     */
    public MiniProfileViewModel_Factory(Provider profileRepositoryProvider, Provider bouncerRepositoryProvider,
            Provider videoRepositoryProvider, Provider snsProfileRepositoryProvider, Provider transformerProvider,
            Provider appSpecificsProvider, Provider clockProvider, Provider configRepositoryProvider,
            Provider snsLeaderboardsRepositoryProvider, Provider levelRepositoryProvider,
            Provider nextDateRepositoryProvider, Provider nextGuestRepositoryProvider,
            Provider relationsRepositoryProvider, Provider featuresProvider,
            ReportBroadcasterUseCase_Factory reportBroadcasterUseCaseProvider,
            IsUserSubscribedToCurrentUserUseCase_Factory isUserSubscribedToCurrentUserUseCaseProvider,
            SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider, Provider subscriptionsRepositoryProvider,
            Provider inventoryRepositoryProvider, MiniProfileModule_ProvidesArgsFactory argsProvider) {
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.bouncerRepositoryProvider = bouncerRepositoryProvider;
        this.videoRepositoryProvider = videoRepositoryProvider;
        this.snsProfileRepositoryProvider = snsProfileRepositoryProvider;
        this.transformerProvider = transformerProvider;
        this.appSpecificsProvider = appSpecificsProvider;
        this.clockProvider = clockProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.snsLeaderboardsRepositoryProvider = snsLeaderboardsRepositoryProvider;
        this.levelRepositoryProvider = levelRepositoryProvider;
        this.nextDateRepositoryProvider = nextDateRepositoryProvider;
        this.nextGuestRepositoryProvider = nextGuestRepositoryProvider;
        this.relationsRepositoryProvider = relationsRepositoryProvider;
        this.featuresProvider = featuresProvider;
        this.reportBroadcasterUseCaseProvider = reportBroadcasterUseCaseProvider;
        this.isUserSubscribedToCurrentUserUseCaseProvider = isUserSubscribedToCurrentUserUseCaseProvider;
        this.trackerProvider = trackerProvider;
        this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
        this.inventoryRepositoryProvider = inventoryRepositoryProvider;
        this.argsProvider = argsProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new view model and runs get() on all twenty providers again. If any
        // one throws, no view model is created. For example, the args factory re-reads the
        // fragment's arguments on every call, so two get() calls yield two view models, each with
        // separately fetched arguments.
        return new MiniProfileViewModel(profileRepositoryProvider.get(), bouncerRepositoryProvider.get(), videoRepositoryProvider.get(), snsProfileRepositoryProvider.get(), transformerProvider.get(), appSpecificsProvider.get(), clockProvider.get(), configRepositoryProvider.get(), snsLeaderboardsRepositoryProvider.get(), levelRepositoryProvider.get(), nextDateRepositoryProvider.get(), nextGuestRepositoryProvider.get(), relationsRepositoryProvider.get(), featuresProvider.get(), reportBroadcasterUseCaseProvider.get(), (IsUserSubscribedToCurrentUserUseCase) isUserSubscribedToCurrentUserUseCaseProvider.get(), trackerProvider.get(), subscriptionsRepositoryProvider.get(), inventoryRepositoryProvider.get(), (MiniProfileArgs) argsProvider.get());
    }
}
