/*
 * Dagger factory that creates a new LiveFeedForYouViewModel on each get call, pulling ten
 * dependencies from their providers: configuration, two profile repositories, search, battles, an
 * Rx transformer, a clock, live flags, a tracker and the favorites push-nag use case. It holds
 * only the providers, so all state lives in what they return.
 */
package io.wondrous.sns.feed2;

import com.meetme.util.time.SnsClock;

import io.wondrous.sns.LiveFlags;
import io.wondrous.sns.data.BattlesRepository;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ProfileRepository;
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
public final class LiveFeedForYouViewModel_Factory implements Factory<LiveFeedForYouViewModel> {
  public final Provider<ConfigRepository> configRepoProvider;

  // Two profile sources are kept apart: ProfileRepository here and SnsProfileRepository below are
  // different types and go to different constructor slots.
  public final Provider<ProfileRepository> profileRepoProvider;

  public final Provider<SnsProfileRepository> snsProfileRepoProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<BattlesRepository> battleRepoProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<SnsClock> clockProvider;

  public final Provider<LiveFlags> flagsProvider;

  // Filled from the SnsLiveModule_ProvidesSnsTrackerFactory passed to the constructor, so the
  // tracker is whatever that module factory supplies.
  public final Provider<SnsTracker> trackerProvider;

  public final Provider<FavoritesPushNagCardUseCase> pushNagCardUseCaseProvider;

  // Takes the providers in the same order the view model constructor takes its arguments, config
  // first and push-nag use case last.
  public LiveFeedForYouViewModel_Factory(Provider<ConfigRepository> configRepoProvider,
      Provider<ProfileRepository> profileRepoProvider,
      Provider<SnsProfileRepository> snsProfileRepoProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<BattlesRepository> battleRepoProvider,
      Provider<RxTransformer> rxTransformerProvider, Provider<SnsClock> clockProvider,
      Provider<LiveFlags> flagsProvider, SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider,
      Provider<FavoritesPushNagCardUseCase> pushNagCardUseCaseProvider) {
    this.configRepoProvider = configRepoProvider;
    this.profileRepoProvider = profileRepoProvider;
    this.snsProfileRepoProvider = snsProfileRepoProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.battleRepoProvider = battleRepoProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.clockProvider = clockProvider;
    this.flagsProvider = flagsProvider;
    this.trackerProvider = trackerProvider;
    this.pushNagCardUseCaseProvider = pushNagCardUseCaseProvider;
  }

  @Override
  public LiveFeedForYouViewModel get() {
    // Each dependency is fetched right before construction, so a provider that throws stops the
    // view model from being built; the argument order here must follow the LiveFeedForYouViewModel
    // constructor.
    return new LiveFeedForYouViewModel(configRepoProvider.get(), profileRepoProvider.get(), snsProfileRepoProvider.get(), searchRepositoryProvider.get(), battleRepoProvider.get(), rxTransformerProvider.get(), clockProvider.get(), flagsProvider.get(), trackerProvider.get(), pushNagCardUseCaseProvider.get());
  }
}
