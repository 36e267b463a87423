/*
 * Supplies DiscoverViewModel instances to Dagger. Eleven dependencies are stored at construction:
 * repositories for config, profiles, battles, video, stories and search, an Rx transformer, a
 * clock, flags, a tracker and the favourites push nag card use case. None is resolved until get
 * runs. Each get call then pulls a value from every one and passes them, in constructor order, to
 * a newly created view model.
 */
package io.wondrous.sns.feed2;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.LiveFlags;
import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SearchRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.VideoRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.di.SnsLiveStoriesModule_RepositoryFactory;
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import sns.stories.data.StoriesRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  public final Provider<ConfigRepository> configRepoProvider;

  public final Provider<SnsProfileRepository> snsProfileRepoProvider;

  public final Provider<BattlesRepository> battleRepoProvider;

  public final Provider<VideoRepository> videoRepositoryProvider;

  // Unlike the other dependencies, this one is kept as the concrete stories module factory rather
  // than as a Provider. Its get result is cast to StoriesRepository when the view model is built.
  public final SnsLiveStoriesModule_RepositoryFactory storiesRepositoryProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<SnsClock> clockProvider;

  public final Provider<LiveFlags> flagsProvider;

  public final Provider<SnsTracker> trackerProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<FavoritesPushNagCardUseCase> favoritesPushNotificationsUseCaseProvider;

  // The tracker parameter is typed as the tracker module factory but assigned to a
  // Provider<SnsTracker> field, which compiles only because that factory can be used as one. Its
  // position here is ninth, matching the view model call.
  public DiscoverViewModel_Factory(Provider<ConfigRepository> configRepoProvider,
      Provider<SnsProfileRepository> snsProfileRepoProvider,
      Provider<BattlesRepository> battleRepoProvider,
      Provider<VideoRepository> videoRepositoryProvider,
      SnsLiveStoriesModule_RepositoryFactory storiesRepositoryProvider,
      Provider<RxTransformer> rxTransformerProvider, Provider<SnsClock> clockProvider,
      Provider<LiveFlags> flagsProvider, SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FavoritesPushNagCardUseCase> favoritesPushNotificationsUseCaseProvider) {
    this.configRepoProvider = configRepoProvider;
    this.snsProfileRepoProvider = snsProfileRepoProvider;
    this.battleRepoProvider = battleRepoProvider;
    this.videoRepositoryProvider = videoRepositoryProvider;
    this.storiesRepositoryProvider = storiesRepositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.clockProvider = clockProvider;
    this.flagsProvider = flagsProvider;
    this.trackerProvider = trackerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.favoritesPushNotificationsUseCaseProvider = favoritesPushNotificationsUseCaseProvider;
  }

  @Override
  public DiscoverViewModel get() {
    // The StoriesRepository cast is checked at run time and throws ClassCastException if the
    // stories factory returns another type. The remaining ten values go in the order config,
    // profile, battles, video, then transformer, clock, flags, tracker, search, nag use case.
    return new DiscoverViewModel(configRepoProvider.get(), snsProfileRepoProvider.get(), battleRepoProvider.get(), videoRepositoryProvider.get(), (StoriesRepository) storiesRepositoryProvider.get(), rxTransformerProvider.get(), clockProvider.get(), flagsProvider.get(), trackerProvider.get(), searchRepositoryProvider.get(), favoritesPushNotificationsUseCaseProvider.get());
  }
}
