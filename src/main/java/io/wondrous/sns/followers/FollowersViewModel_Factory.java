/*
 * Creates a FollowersViewModel on every get() from three repositories, a tracker and a followers
 * data source factory. The repositories come from untyped Providers, the tracker from the tracker
 * module's factory, and the data source factory from FollowersDataSource_Factory_Factory, whose
 * get() result is cast to FollowersDataSource.Factory before use.
 */
package io.wondrous.sns.followers;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.FollowRepository;
import io.wondrous.sns.data.SnsProfileRepository;
import io.wondrous.sns.di.SnsLiveModule_ProvidesSnsTrackerFactory;
import io.wondrous.sns.favorites.FollowersDataSource;
import io.wondrous.sns.favorites.FollowersDataSource_Factory_Factory;
import io.wondrous.sns.tracker.SnsTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FollowersViewModel_Factory implements Factory {
  public final Provider<FollowRepository> repositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<SnsProfileRepository> profileRepositoryProvider;

  public final Provider<SnsTracker> trackerProvider;

  /**
   * Held as the concrete factory class rather than a typed Provider, which is why get() needs a
   * cast on its result.
   */
  public final FollowersDataSource_Factory_Factory followersFactoryProvider;

  public FollowersViewModel_Factory(Provider repositoryProvider,
      Provider configRepositoryProvider,
      Provider profileRepositoryProvider,
      SnsLiveModule_ProvidesSnsTrackerFactory trackerProvider,
      FollowersDataSource_Factory_Factory followersFactoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.followersFactoryProvider = followersFactoryProvider;
  }

  @Override
  public final Object get() {
    // Arguments are resolved left to right in constructor order; a value of the wrong type from
    // followersFactoryProvider fails here with a ClassCastException.
    return new FollowersViewModel(repositoryProvider.get(), configRepositoryProvider.get(), profileRepositoryProvider.get(), trackerProvider.get(), (FollowersDataSource.Factory) followersFactoryProvider.get());
  }
}
