/*
 * Supplies DiscoverCategoryViewModel instances to Dagger. The constructor stores nine providers:
 * config, profile and battles repositories, an Rx transformer, a clock, flags, a tracker, search,
 * and the favourites push nag card use case. Nothing is resolved at construction. Each get call
 * resolves every provider and passes the results to a newly built view model, so each caller
 * receives its own instance.
 */
package io.wondrous.sns.feed2;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.LiveFlags;
import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.SearchRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.data.rx.RxTransformer;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DiscoverCategoryViewModel_Factory implements Factory<DiscoverCategoryViewModel> {
  public final Provider<ConfigRepository> configRepoProvider;

  public final Provider<SnsProfileRepository> snsProfileRepoProvider;

  public final Provider<BattlesRepository> battleRepoProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<SnsClock> clockProvider;

  public final Provider<LiveFlags> flagsProvider;

  public final Provider<SnsTracker> trackerProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<FavoritesPushNagCardUseCase> favoritesPushNotificationsUseCaseProvider;

  // Parameter order here differs from the order used in get. The tracker factory is the first
  // parameter here but the seventh argument to the view model, so callers must match this
  // signature and not the view model's.
  public DiscoverCategoryViewModel_Factory(
      SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider,
      Provider<ConfigRepository> configRepoProvider,
      Provider<SnsProfileRepository> snsProfileRepoProvider,
      Provider<BattlesRepository> battleRepoProvider,
      Provider<RxTransformer> rxTransformerProvider,
      Provider<SnsClock> clockProvider,
      Provider<LiveFlags> flagsProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FavoritesPushNagCardUseCase> favoritesPushNotificationsUseCaseProvider) {
    this.configRepoProvider = configRepoProvider;
    this.snsProfileRepoProvider = snsProfileRepoProvider;
    this.battleRepoProvider = battleRepoProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.clockProvider = clockProvider;
    this.flagsProvider = flagsProvider;
    // Stored as a Provider<SnsTracker>, which compiles only because
    // SnsLiveModule_ProvidesSnsTrackerFactory can be used as one.
    this.trackerProvider = trackerProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.favoritesPushNotificationsUseCaseProvider = favoritesPushNotificationsUseCaseProvider;
  }

  @Override
  public DiscoverCategoryViewModel get() {
    // The argument order follows DiscoverCategoryViewModel's constructor: config, profile,
    // battles, transformer, clock, flags, tracker, search, nag use case. It is independent of the
    // field order above, so reordering either side needs checking against that constructor.
    return new DiscoverCategoryViewModel(configRepoProvider.get(), snsProfileRepoProvider.get(), battleRepoProvider.get(), rxTransformerProvider.get(), clockProvider.get(), flagsProvider.get(), trackerProvider.get(), searchRepositoryProvider.get(), favoritesPushNotificationsUseCaseProvider.get());
  }
}
