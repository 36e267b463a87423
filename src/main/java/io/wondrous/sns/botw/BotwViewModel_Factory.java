/*
 * Creates a BotwViewModel on each get call. It pulls a tracker and the config, leaderboards and
 * profile repositories from their providers, and a fresh modal show preference from
 * BotwModalShowPreference_Factory. Nothing is stored between calls, so each call yields a separate
 * view model with its own preference object.
 */
package io.wondrous.sns.botw;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.ProfileRepository;
import io.wondrous.sns.data.SnsLeaderboardsRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BotwViewModel_Factory implements Factory {
  public final Provider<SnsTracker> snsTrackerProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsLeaderboardsRepository> snsLeaderboardsRepositoryProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Typed as the concrete generated factory rather than a Provider, so its get returns Object and
   * must be cast when the view model is built.
   */
  public final BotwModalShowPreference_Factory botwModalShowPreferenceProvider;

  public BotwViewModel_Factory(SnsLiveModule_ProvidesSnsTrackerFactory snsTrackerProvider,
      Provider configRepositoryProvider,
      Provider snsLeaderboardsRepositoryProvider,
      Provider profileRepositoryProvider,
      BotwModalShowPreference_Factory botwModalShowPreferenceProvider) {
    this.snsTrackerProvider = snsTrackerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.snsLeaderboardsRepositoryProvider = snsLeaderboardsRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.botwModalShowPreferenceProvider = botwModalShowPreferenceProvider;
  }

  @Override
  public final Object get() {
    // Java evaluates arguments left to right, so the providers are called in this order, tracker
    // first. The cast is needed because this class implements the raw Factory, whose get returns
    // Object.
    return new BotwViewModel(snsTrackerProvider.get(), configRepositoryProvider.get(), snsLeaderboardsRepositoryProvider.get(), profileRepositoryProvider.get(), (BotwModalShowPreference) botwModalShowPreferenceProvider.get());
  }
}
