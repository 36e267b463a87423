/*
 * Dagger factory that builds a ContestResultsViewModel from five dependencies: a broadcasting
 * flag, the contests, profile and config repositories, and a viewed-results preference. The
 * constructor only stores the providers, and nothing is resolved until get(), which pulls each
 * dependency and calls the view model constructor.
 */
package io.wondrous.sns.broadcast.contest.results;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ContestsRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesContestsViewedPreferenceFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContestResultsViewModel_Factory implements Factory {
  /**
   * This field is held as the concrete factory type, so its get() returns Object and the value
   * must be cast before use.
   */
  public final ContestResultsModule_ProvidesIsBroadcastingFactory isBroadcastingProvider;

  public final Provider<ContestsRepository> contestsRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<ContestResultsViewedPreference> contestResultsViewedPreferenceProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public ContestResultsViewModel_Factory(
      ContestResultsModule_ProvidesIsBroadcastingFactory isBroadcastingProvider,
      Provider contestsRepositoryProvider,
      Provider profileRepositoryProvider,
      SnsLiveModule_ProvidesContestsViewedPreferenceFactory contestResultsViewedPreferenceProvider,
      Provider configRepositoryProvider) {
    this.isBroadcastingProvider = isBroadcastingProvider;
    this.contestsRepositoryProvider = contestsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.contestResultsViewedPreferenceProvider = contestResultsViewedPreferenceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Unboxing to a primitive throws a NullPointerException if the flag provider yields null, and
    // that happens before any repository is requested.
    boolean isBroadcasting = (Boolean) isBroadcastingProvider.get();
    ContestsRepository contestsRepository = contestsRepositoryProvider.get();
    SnsProfileRepository profileRepository = profileRepositoryProvider.get();
    ContestResultsViewedPreference contestResultsViewedPreference = contestResultsViewedPreferenceProvider.get();
    ConfigRepository configRepository = configRepositoryProvider.get();
    // Each get() creates a new view model, and the providers are queried in field order, once per
    // call.
    return new ContestResultsViewModel(isBroadcasting, contestsRepository, profileRepository, contestResultsViewedPreference, configRepository);
  }
}
