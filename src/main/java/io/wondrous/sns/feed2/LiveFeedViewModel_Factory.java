/*
 * Dagger factory that builds a LiveFeedViewModel from nine providers. The constructor only stores
 * the providers and resolves nothing. Each get() call asks every provider once and passes the
 * results to the view-model constructor in a fixed order. So each get() returns a new
 * LiveFeedViewModel, while its dependencies are shared only if their own bindings are scoped.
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

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class LiveFeedViewModel_Factory implements Factory<LiveFeedViewModel> {
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsProfileRepository> snsProfileRepositoryProvider;

  public final Provider<BattlesRepository> battleRepositoryProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<RxTransformer> rxTransformerProvider;

  public final Provider<SnsClock> clockProvider;

  public final Provider<LiveFlags> flagsProvider;

  public final Provider<SnsTracker> trackerProvider;

  public final Provider<FavoritesPushNagCardUseCase> useCaseProvider;

  /**
   * The tracker provider is the first parameter here but eighth in the call inside get(); the
   * other eight keep the same relative order. The argument must be a Provider of SnsTracker to fit
   * the trackerProvider field.
   */
  public LiveFeedViewModel_Factory(SnsLiveModule_ProvidesSnsTrackerFactory  trackerProvider, Provider<ConfigRepository> configRepositoryProvider, Provider<SnsProfileRepository> snsProfileRepositoryProvider, Provider<BattlesRepository> battleRepositoryProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<RxTransformer> rxTransformerProvider, Provider<SnsClock> clockProvider, Provider<LiveFlags> flagsProvider, Provider<FavoritesPushNagCardUseCase> useCaseProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.snsProfileRepositoryProvider = snsProfileRepositoryProvider;
    this.battleRepositoryProvider = battleRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.rxTransformerProvider = rxTransformerProvider;
    this.clockProvider = clockProvider;
    this.flagsProvider = flagsProvider;
    this.trackerProvider = trackerProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public final LiveFeedViewModel get() {
    // Arguments go in this order: config, profile, battles, search, Rx transformer, clock, flags,
    // tracker, then the favorites push nag-card use case.
    return new LiveFeedViewModel(configRepositoryProvider.get(), snsProfileRepositoryProvider.get(), battleRepositoryProvider.get(), searchRepositoryProvider.get(), rxTransformerProvider.get(), clockProvider.get(), flagsProvider.get(), trackerProvider.get(), useCaseProvider.get());
  }
}
